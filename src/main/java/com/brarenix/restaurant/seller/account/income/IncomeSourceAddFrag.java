/*
 * Shows a form for adding an income source, made of a name, a mobile number and a previous due. It
 * is prefilled from the contact map in the "hashmap" argument when that map's "from" value is
 * "contact_add". The matching binding class validates and saves the input on submit. The action
 * bar is hidden while the fragment is resumed and shown again when it stops.
 */
package com.brarenix.restaurant.seller.account.income;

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

import app.navigation.CommonUtils;
import app.prefs.SessionPrefs;

import java.util.HashMap;

public class IncomeSourceAddFrag extends Fragment {

    @BindView(R.id.customer_name_til)
    public TextInputLayout customerNameTil;
    @BindView(R.id.mob_nb_til)
    public TextInputLayout mobNbTil;
    @BindView(R.id.prev_due_til)
    public TextInputLayout prevDueTil;
    @BindView(R.id.submit_btn)
    public Button submitBtn;
    // HashMap data from contacts
    public HashMap<String, String> contactData;
    /**
     * These are filled by the binding's submit listener from the three input layouts;
     * prevDueAmount is the parsed due.
     */
    public String customerName, mobNb, prevDue;
    public double prevDueAmount;
    public String userId;

    public IncomeSourceAddFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_income_source_add, container, false);
        ButterKnife.bind(this, v);
        userId = SessionPrefs.getSellerMobile(getContext());
        // The back button leads to DashboardFrag.
        CommonUtils.setupBackButton(v,getActivity(), new DashboardFrag());
        Bundle bundle = getArguments();
        // Requires arguments to be set. When the map is present, it must contain "from", since
        // calling equals on a missing value throws NullPointerException.
        if (bundle.getSerializable("hashmap") != null) {
            contactData = (HashMap) bundle.getSerializable("hashmap");
            if (contactData.get("from").equals("contact_add")) {
                customerNameTil.getEditText().setText(contactData.get("contact_name"));
                mobNbTil.getEditText().setText(contactData.get("contact_phone"));
            }
        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }


}
