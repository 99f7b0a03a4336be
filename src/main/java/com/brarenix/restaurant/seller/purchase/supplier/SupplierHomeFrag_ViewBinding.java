package com.brarenix.restaurant.seller.purchase.supplier;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.navigation.CommonUtils;

public class SupplierHomeFrag_ViewBinding implements Unbinder
{
    public SupplierHomeFrag_ViewBinding(SupplierHomeFrag target, View view)
    {
        target.profilePic = c_2.c(view, R.id.profile_pic, "field 'profilePic'", CircleImageView.class);
        TextView textView = c_2.c(view, R.id.textView3, "field 'textView3'", TextView.class);
        TextView textView2 = c_2.c(view, R.id.current_date, "field 'textView4'", TextView.class);
        ConstraintLayout constraintLayout = c_2.c(view, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        View view2 = c_2.b(view, R.id.fab, "field 'fab' and method 'onViewClicked'");
        FloatingActionButton fab = c_2.a(view2, R.id.fab, "field 'fab'", FloatingActionButton.class);
        view2.setOnClickListener(new b_2()
        {
            @Override
            public void a(View param1View)
            {
                MainActivity.contentParams.setMargins(0, 0, 0, MainActivity.contentMargin);
                MainActivity.contentFrame.setLayoutParams(MainActivity.contentParams);
                CommonUtils.addFragmentToBackStack(target.l(), new SupplierSearchFrag());
            }
        });
        target.supplierLv = c_2.c(view, R.id.customerLv, "field 'supplierLv'", ListView.class);
        TextView textView3 = c_2.c(view, R.id.get, "field 'get'", TextView.class);
        TextView TextView4 = c_2.c(view, R.id.textView9, "field 'textView9'", TextView.class);
        TextView TextView5 = c_2.c(view, R.id.textView10, "field 'textView10'", TextView.class);
        target.searchEt = c_2.c(view, R.id.searchEt, "field 'searchEt'", EditText.class);
        target.searchLv = c_2.c(view, R.id.searchLv, "field 'searchLv'", ListView.class);
    }

    public void unbind() {}
}
