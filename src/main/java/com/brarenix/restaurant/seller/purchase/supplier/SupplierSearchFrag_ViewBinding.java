/*
 * Wires SupplierSearchFrag's two cards. One opens SupplierAddFrag with blank prefill values for a
 * manual entry. The other opens the supplier list.
 */
package com.brarenix.restaurant.seller.purchase.supplier;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

import app.navigation.CommonUtils;

import java.util.HashMap;

public class SupplierSearchFrag_ViewBinding implements Unbinder
{
    public SupplierSearchFrag_ViewBinding(final SupplierSearchFrag target, View source)
    {
        // Binding fails if the layout lacks this card, even though the fragment declares only this
        // one as a bound field.
        View newCustomerCard = Utils.findRequiredView(source, R.id.newCustomerCv, "field 'newCustomerCv' and method 'onViewClicked'");
        target.newCustomerCv = Utils.castView(newCustomerCard, R.id.newCustomerCv, "field 'newCustomerCv'", CardView.class);
        newCustomerCard.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // The keys match those SupplierAddFrag reads from its prefill map; empty values
                // leave its name and phone fields blank.
                HashMap<String, String> contactMap = new HashMap<>();
                contactMap.put("contact_name", "");
                contactMap.put("contact_phone", "");
                contactMap.put("from", "custom_add");
                // Replaces the search screen with the add form instead of stacking the form on top
                // of it.
                CommonUtils.replaceFragmentWithArgs(target.getContext(), new SupplierAddFrag(), contactMap);
            }
        });
        // This card is cast to CardView only to attach the listener; no field holds it.
        View viewSupplierCard = Utils.findRequiredView(source, R.id.viewSupplierCv, "field 'viewSupplierCv' and method 'onViewSupplierClicked'");
        Utils.castView(viewSupplierCard, R.id.viewSupplierCv, "field 'viewSupplierCv'", CardView.class).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                CommonUtils.addFragmentToBackStack(target.getContext(), new SupplierHomeFrag());
            }
        });
    }

    public void unbind() {}
}
