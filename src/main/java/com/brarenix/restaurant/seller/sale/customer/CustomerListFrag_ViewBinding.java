package com.brarenix.restaurant.seller.sale.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brarenix.restaurant.R;

import app.navigation.CommonUtils;

public class CustomerListFrag_ViewBinding implements Unbinder {
    public CustomerListFrag_ViewBinding(CustomerListFrag target, View view) {
        View fabView = c_2.b(view, R.id.fab, "field 'fab' and method 'onViewClicked'");
        target.fab = c_2.a(fabView, R.id.fab, "field 'fab'", FloatingActionButton.class);
        fabView.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                CommonUtils.addFragmentToBackStack(target.l(), new CustomerSearchFrag());
            }
        });
        c_2.c(view, R.id.searchView, "field 'searchView'", LinearLayout.class);
        c_2.c(view, R.id.get, "field 'get'", TextView.class);
        c_2.c(view, R.id.textView9, "field 'textView9'", TextView.class);
        c_2.c(view, R.id.textView10, "field 'textView10'", TextView.class);
        c_2.c(view, R.id.codeNumber, "field 'codeNumber'", ImageView.class);
        target.searchEt = c_2.c(view, R.id.searchEt, "field 'searchEt'", EditText.class);
        target.searchLv = c_2.c(view, R.id.searchLv, "field 'searchLv'", ListView.class);
        target.customerLv = c_2.c(view, R.id.supplierLv, "field 'customerLv'", ListView.class);
    }

    
}
