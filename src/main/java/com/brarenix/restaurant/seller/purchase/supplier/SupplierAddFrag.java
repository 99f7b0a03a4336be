/*
 * Shows the form for adding a supplier, with name, mobile number and previous due, and can prefill
 * name and phone from a map passed in its arguments. The companion _ViewBinding class fills the
 * view fields and wires the submit button. Its click handler writes the entered text into the
 * public string fields below and reads ownerId, so this class and that handler share state through
 * these fields. The action bar is hidden while the form is resumed and shown again once it stops.
 */
package com.brarenix.restaurant.seller.purchase.supplier;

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

import app.navigation.CommonUtils;
import app.prefs.SessionPrefs;

import java.util.HashMap;

public class SupplierAddFrag extends Fragment {
    /**
     * Raw text of the previous-due input, copied in by the submit handler before it is parsed into
     * previousDueAmount.
     */
    public String previousDue;
    public double previousDueAmount;
    public String customerName;
    public String mobileNumber;
    /**
     * Seller mobile number from the session, set when the view is created; the cloud save path
     * uses it as the supplier document id.
     */
    public String ownerId;
    /**
     * Serialized map from the arguments; only its "contact_name" and "contact_phone" entries are
     * read.
     */
    public HashMap<String, String> prefillData;

    @BindView(R.id.submit_btn)
    public Button submitBtn;
    @BindView(R.id.customer_name_til)
    public TextInputLayout customerNameTil;
    @BindView(R.id.mob_nb_til)
    public TextInputLayout mobNbTil;
    @BindView(R.id.prev_due_til)
    public TextInputLayout prevDueTil;

    public SupplierAddFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_supplier_add, container, false);
        ButterKnife.bind(this, view);
        ownerId = SessionPrefs.getSellerMobile(getContext());

        // The back button returns to the contact search screen that opens this form.
        CommonUtils.setupBackButton(view, getContext(), new SupplierSearchFrag());

        Bundle detail = getArguments();
        // The prefill step is skipped when no "hashmap" entry was passed, which leaves both fields
        // blank.
        if (detail.getSerializable("hashmap") != null) {
            prefillData = (HashMap<String, String>) detail.getSerializable("hashmap");
            customerNameTil.getEditText().setText(prefillData.get("contact_name"));
            mobNbTil.getEditText().setText(prefillData.get("contact_phone"));
        }
        return view;

    }

    @Override
    public void onResume() {
        // Hidden on resume and shown again in onStop, so the action bar is restored whenever this
        // screen leaves the foreground.
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }
}
