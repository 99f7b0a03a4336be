/*
 * Lists a seller's income or expense heads from the same "chart_of_ac" document that AddCoaFrag
 * writes to, one ListView per type with two text tabs to switch between them. Each tab selection
 * styles the tabs at once, then reads the document and fills that type's list through a
 * CoaArrayAdapter once the read returns. AppState.lastIndex picks the tab that opens first.
 */
package com.brarenix.restaurant.seller.account.coa;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.GetIdModel;

import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.prefs.SessionPrefs;
import app.ui.adapters.CoaArrayAdapter;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Each tab switch rereads Firestore, so heads added elsewhere show up on the next switch.
 */
public class ViewEditCoaFrag extends Fragment {
    @BindView(R.id.toolbar1)
    public Toolbar toolbar1;
    @BindView(R.id.incomeBtn)
    public TextView incomeBtn;
    @BindView(R.id.expenseBtn)
    public TextView expenseBtn;
    @BindView(R.id.incomeCoaLv)
    public ListView incomeCoaLv;
    @BindView(R.id.expenseCoaLv)
    public ListView expenseCoaLv;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Replaced by each read, and set to null when the document lacks that list, in which case the
     * ListView keeps its old adapter.
     */
    public ArrayList<GetIdModel> incomeCoaList = new ArrayList<>();
    public ArrayList<GetIdModel> expenseCoaList = new ArrayList<>();
    public View rootView;
    public FirebaseFirestore firestore;

    public ViewEditCoaFrag() {
        // Required empty public constructor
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
        rootView = inflater.inflate(R.layout.fragment_view_edit_coa, container, false);
        ButterKnife.bind(this, rootView);
        // Removes the main margins and hides the main toolbar, so this screen uses its own
        // toolbar1.
        CommonUtils.resetMainLayoutMargins();
        CommonUtils.hideMainToolbar();
        firestore = FirebaseFirestore.getInstance();
        // A nonzero lastIndex opens the income tab; zero opens the expense tab.
        if (AppState.lastIndex != 0) {
            showIncomeCoas();
        } else showExpenseCoas();

        return rootView;
    }

    /**
     * Tab colours and visibility change right away, while the list is filled only when the read
     * returns, so the tab can show old or empty rows for a moment.
     */
    public final void showExpenseCoas() {
        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(requireContext())).get().addOnSuccessListener(snapshot -> {
            // The read can finish after the fragment has been detached; without this check,
            // requireContext would throw.
            if (!isAdded()) return;
            if (snapshot.exists()) {
                expenseCoaList = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getExpense_coa_list();
                Log.d("coa", String.valueOf(expenseCoaList));
                if (expenseCoaList != null) {
                    // Builds a new adapter on every read with the tag "expense", so the list shows
                    // only what the latest read returned.
                    ArrayAdapter<GetIdModel> adapter = new CoaArrayAdapter(requireContext(), R.layout.sample_coa_list,
                            expenseCoaList, "expense");
                    expenseCoaLv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }
        });
        // colorPrimaryDark marks the active tab and grey_light the inactive one.
        expenseBtn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        incomeBtn.setTextColor(getResources().getColor(R.color.grey_light));
        expenseCoaLv.setVisibility(View.VISIBLE);
        incomeCoaLv.setVisibility(View.GONE);
    }

    /**
     * Mirrors showExpenseCoas for income_coa_list: it reads the document, fills incomeCoaLv with
     * the tag "income", then styles the tabs and shows the income list.
     */
    public final void showIncomeCoas() {
        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(requireContext())).get().addOnSuccessListener(snapshot -> {
            if (!isAdded()) return;
            if (snapshot.exists()) {
                incomeCoaList = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getIncome_coa_list();
                if (incomeCoaList != null) {
                    ArrayAdapter<GetIdModel> adapter = new CoaArrayAdapter(requireContext(), R.layout.sample_coa_list,
                            incomeCoaList, "income");
                    incomeCoaLv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }
        });
        incomeBtn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        expenseBtn.setTextColor(getResources().getColor(R.color.grey_light));
        expenseCoaLv.setVisibility(View.GONE);
        incomeCoaLv.setVisibility(View.VISIBLE);
    }

    /**
     * Each tab tap starts a new Firestore read, even when that tab is already showing.
     */
    @OnClick({R.id.incomeBtn, R.id.expenseBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.incomeBtn:
                showIncomeCoas();
                break;
            case R.id.expenseBtn:
                showExpenseCoas();
                break;
        }
    }
}
