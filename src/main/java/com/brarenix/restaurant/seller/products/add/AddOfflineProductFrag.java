/*
 * Shows the form for adding a product to the local database. onCreateView inflates the layout,
 * lets ButterKnife fill the annotated fields through AddOfflineProductFrag_ViewBinding (which also
 * runs the submit action), prefills the product code from DayBalancePrefs and gives the unit
 * dropdown its three choices. onResume hides the activity's support action bar and onStop shows it
 * again, so the bar stays hidden only while this form is in front.
 */
package com.brarenix.restaurant.seller.products.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import app.prefs.DayBalancePrefs;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;

import app.navigation.CommonUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class AddOfflineProductFrag extends Fragment {

    @BindView(R.id.prodNameTil)
    public TextInputLayout prodNameTil;
    @BindView(R.id.prodCodeTil)
    public TextInputLayout prodCodeTil;
    @BindView(R.id.openingQntyTil)
    public TextInputLayout openingQntyTil;
    public View rootView;
    /**
     * Not annotated, so ButterKnife leaves it alone; onCreateView assigns it with findViewById,
     * and the submit handler reads its text as the unit type.
     */
    public AutoCompleteTextView unitTypeDropdown;
    @BindView(R.id.productBuyingPriceTil)
    public TextInputLayout productBuyingPriceTil;
    @BindView(R.id.productSellingPriceTil)
    public TextInputLayout productSellingPriceTil;


    public AddOfflineProductFrag() {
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
         rootView = inflater.inflate(R.layout.fragment_add_product, container, false);
        // Must run before the field reads below, because prodCodeTil stays null until binding
        // fills it.
        ButterKnife.bind(this, rootView);
        CommonUtils.setupBackButton(rootView, getContext(), new DashboardFrag());
        // Shows the next code to use; after a successful insert the submit handler raises the
        // stored code by one and writes it back into this field.
        prodCodeTil.getEditText().setText(String.valueOf(DayBalancePrefs.getProductCode(getContext())));

        // The chosen label is stored unchanged in the unit_type column.
        String[] items = new String[]{"Kg", "Gram", "Piece"};
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.dropdown_menu_popup_item, items);

        unitTypeDropdown = rootView.findViewById(R.id.filled_exposed_dropdown);
        unitTypeDropdown.setAdapter(adapter);
        return rootView;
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
