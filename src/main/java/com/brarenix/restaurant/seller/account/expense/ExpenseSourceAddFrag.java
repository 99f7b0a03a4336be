/*
 * Form for adding an expense source with a name, a mobile number and a previous due. The companion
 * binding class does the submit work by reading these inputs into the public fields. When the
 * "hashmap" argument has "from" equal to "contact_add", the name and phone fields are prefilled
 * from it. The action bar is hidden while the screen is resumed and shown again when it stops.
 */
package com.brarenix.restaurant.seller.account.expense;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;

import app.prefs.SessionPrefs;
import app.navigation.CommonUtils;

import java.util.HashMap;

public class ExpenseSourceAddFrag extends Fragment {
    public String sellerId, customerName, mobNb, prevDueText;
    public double prevDue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @BindView(R.id.submit_btn)
    public Button submitBtn;

    @BindView(R.id.customer_name_til)
    public TextInputLayout customerNameTil;

    @BindView(R.id.mob_nb_til)
    public TextInputLayout mobNbTil;

    @BindView(R.id.prev_due_til)
    public TextInputLayout prevDueTil;
    /**
     * argsMap holds the serialized argument map, which supplies "from", "contact_name" and
     * "contact_phone".
     */
    public HashMap<String, String> argsMap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view =  inflater.inflate(R.layout.fragment_income_source_add, container, false);
        ButterKnife.bind(this, view);

        //////////////// BACK BUTTON //////////////////////

        sellerId = SessionPrefs.getSellerMobile(getContext());
        CommonUtils.setupBackButton(view, getActivity(), new DashboardFrag());

        Bundle bundle = getArguments();

        // The bundle must be non-null, and when the map is present, its "from" entry must be
        // non-null too.
        if (bundle.getSerializable("hashmap")!= null) {

            argsMap = (HashMap<String, String>) bundle.getSerializable("hashmap");
            String source = argsMap.get("from");
            if (source.equals("contact_add")) {
                customerNameTil.getEditText().setText(argsMap.get("contact_name"));
                mobNbTil.getEditText().setText(argsMap.get("contact_phone"));
            }

        }
        return view;
    }

    // Hides the action bar while this screen is shown
    @Override
    public void onResume() {
        // The activity must be an AppCompatActivity with a support action bar, or the cast or call
        // fails.
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    // Shows the action bar again when leaving this screen
    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

}
