package com.brarenix.restaurant.seller.account.expense;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import b.b.k.j_2;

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
    public void D(Bundle savedInstanceState) {
        super.D(savedInstanceState);
        if (h != null) {
            String mParam1 = h.getString("param1");
            String mParam2 = h.getString("param2");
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
    public HashMap<String, String> argsMap;

    @Override
    public View E(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view =  inflater.inflate(R.layout.fragment_income_source_add, container, false);
        ButterKnife.b(this, view);

        //////////////// BACK BUTTON //////////////////////

        sellerId = SessionPrefs.getSellerMobile(l());
        CommonUtils.setupBackButton(view, g(), new DashboardFrag());

        Bundle bundle = h;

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
    public void M() {
        F = true;
        ((j_2) g()).t().f();
    }

    // Shows the action bar again when leaving this screen
    @Override
    public void P() {
        F = true;
        ((j_2) g()).t().v();
    }

}
