package com.brarenix.restaurant.seller.purchase.supplier;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.brarenix.restaurant.R;

import app.navigation.CommonUtils;

import java.util.HashMap;

public class SupplierSearchFrag_ViewBinding implements Unbinder
{
    public SupplierSearchFrag_ViewBinding(final SupplierSearchFrag target, View view)
    {
        View view1 = c_2.b(view, R.id.newCustomerCv, "field 'newCustomerCv' and method 'onViewClicked'");
        target.newCustomerCv = c_2.a(view1, R.id.newCustomerCv, "field 'newCustomerCv'", CardView.class);
        view1.setOnClickListener(new b_2()
        {
            @Override
            public void a(View param1View)
            {
                Fragment fragment = target;
                HashMap<String, String> contactMap = new HashMap<>();
                contactMap.put("contact_name", "");
                contactMap.put("contact_phone", "");
                contactMap.put("from", "custom_add");
                CommonUtils.replaceFragmentWithArgs(fragment.l(), new SupplierAddFrag(), contactMap);
            }
        });
        View viewSupplierCard = c_2.b(view, R.id.viewSupplierCv, "field 'viewSupplierCv' and method 'onViewSupplierClicked'");
        c_2.a(viewSupplierCard, R.id.viewSupplierCv, "field 'viewSupplierCv'", CardView.class).setOnClickListener(new b_2()
        {
            @Override
            public void a(View param1View)
            {
                CommonUtils.addFragmentToBackStack(target.l(), new SupplierHomeFrag());
            }
        });
    }

    public void unbind() {}
}
