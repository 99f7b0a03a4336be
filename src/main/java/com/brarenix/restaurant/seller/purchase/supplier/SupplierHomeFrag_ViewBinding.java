package com.brarenix.restaurant.seller.purchase.supplier;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.navigation.CommonUtils;

public class SupplierHomeFrag_ViewBinding implements Unbinder
{
    public SupplierHomeFrag_ViewBinding(SupplierHomeFrag target, View view)
    {
        target.profilePic = Utils.findRequiredViewAsType(view, R.id.profile_pic, "field 'profilePic'", CircleImageView.class);
        TextView textView = Utils.findRequiredViewAsType(view, R.id.textView3, "field 'textView3'", TextView.class);
        TextView textView2 = Utils.findRequiredViewAsType(view, R.id.current_date, "field 'textView4'", TextView.class);
        ConstraintLayout constraintLayout = Utils.findRequiredViewAsType(view, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        View view2 = Utils.findRequiredView(view, R.id.fab, "field 'fab' and method 'onViewClicked'");
        FloatingActionButton fab = Utils.castView(view2, R.id.fab, "field 'fab'", FloatingActionButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View param1View)
            {
                MainActivity.contentLayoutParams.setMargins(0, 0, 0, MainActivity.actionBarHeight);
                MainActivity.fragmentContainer.setLayoutParams(MainActivity.contentLayoutParams);
                CommonUtils.addFragmentToBackStack(target.getContext(), new SupplierSearchFrag());
            }
        });
        target.supplierLv = Utils.findRequiredViewAsType(view, R.id.customerLv, "field 'supplierLv'", ListView.class);
        TextView textView3 = Utils.findRequiredViewAsType(view, R.id.get, "field 'get'", TextView.class);
        TextView TextView4 = Utils.findRequiredViewAsType(view, R.id.textView9, "field 'textView9'", TextView.class);
        TextView TextView5 = Utils.findRequiredViewAsType(view, R.id.textView10, "field 'textView10'", TextView.class);
        target.searchEt = Utils.findRequiredViewAsType(view, R.id.searchEt, "field 'searchEt'", EditText.class);
        target.searchLv = Utils.findRequiredViewAsType(view, R.id.searchLv, "field 'searchLv'", ListView.class);
    }

    public void unbind() {}
}
