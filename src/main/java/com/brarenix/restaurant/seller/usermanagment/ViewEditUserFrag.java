/*
 * Lists the users whose admin_phone field equals the signed-in seller's mobile, read from the
 * Firestore "auth" collection into a ListView through UserAdapter. onCreateView binds the views,
 * hides the main toolbar, resets the layout margins, and then starts a single query. Results come
 * back asynchronously, replace the contents of mData, and are shown through an adapter built on
 * that list.
 */
package com.brarenix.restaurant.seller.usermanagment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.AddUserModel;

import app.navigation.CommonUtils;
import app.prefs.SessionPrefs;
import app.ui.adapters.UserAdapter;

import java.util.ArrayList;

public class ViewEditUserFrag extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.toolbar1)
    public Toolbar toolbar1;
    @BindView(R.id.incomeCoaLv)
    public ListView incomeCoaLv;


    public View rootView;
    public FirebaseFirestore firebaseFirestore;

    /**
     * This list outlives the fragment's view, so it still holds the earlier rows when the view is
     * created again from the back stack.
     */
    public ArrayList<AddUserModel> mData = new ArrayList<>();

    public ViewEditUserFrag() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = inflater.inflate(R.layout.fragment_view_edit_user, container, false);
        ButterKnife.bind(this, rootView);
        CommonUtils.hideMainToolbar();
        CommonUtils.resetMainLayoutMargins();
        loadUsers();

        return rootView;
    }


    /**
     * Runs a single get rather than a snapshot listener, so the list refreshes only when the view
     * is created again.
     */
    private void loadUsers() {
        firebaseFirestore = FirebaseFirestore.getInstance();
        // users whose admin phone is the logged-in seller's mobile
        firebaseFirestore.collection("auth")
                .whereEqualTo("admin_phone", SessionPrefs.getSellerMobile(getContext()))
                .get()
                .addOnSuccessListener(value -> {
                    // The result can arrive after the fragment has been detached, and returning
                    // here avoids using a missing context or view.
                    if (!isAdded()) return;
                    // Clearing first stops a repeated load from adding the same users a second
                    // time.
                    mData.clear();
                    // If no documents match, the loop body never runs and no adapter is set by
                    // this call.
                    for (QueryDocumentSnapshot doc : value) {
                        // The document's fields are mapped onto AddUserModel by property name.
                        AddUserModel addUserModel = doc.toObject(AddUserModel.class);
                        mData.add(addUserModel);
                        // The adapter wraps mData itself, so the last adapter set holds every row
                        // added so far.
                        ArrayAdapter<AddUserModel> listAdapter = new UserAdapter(getContext(),
                                R.layout.sample_view_edit_user, mData, "categories");
                        incomeCoaLv.setAdapter(listAdapter);
                        listAdapter.notifyDataSetChanged();
                    }
                });
    }
}
