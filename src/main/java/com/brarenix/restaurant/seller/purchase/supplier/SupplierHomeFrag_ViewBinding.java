/*
 * Binds SupplierHomeFrag's views and wires one floating button to the contact search screen. It
 * assigns the profile picture, supplier list, search field and search list to the fragment.
 * Several other views are looked up only into locals, so binding still requires that they exist in
 * the layout. Before opening search, the click sets the shared container's top margin to zero and
 * keeps the bottom margin.
 */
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
    public SupplierHomeFrag_ViewBinding(SupplierHomeFrag target, View source)
    {
        // Each findRequired call throws during binding if its id is missing or has the wrong type,
        // so every layout using this fragment must contain all these views.
        target.profilePic = Utils.findRequiredViewAsType(source, R.id.profile_pic, "field 'profilePic'", CircleImageView.class);
        // Bound into locals that are not stored, so they serve only to require the views in the
        // layout.
        TextView textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
        TextView currentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'textView4'", TextView.class);
        ConstraintLayout constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        // This button is a separate view from the menu buttons the fragment wires itself, under
        // its own id.
        View fabView = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
        FloatingActionButton fab = Utils.castView(fabView, R.id.fab, "field 'fab'", FloatingActionButton.class);
        fabView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Clears the top margin that SupplierHomeFrag reserves, because the search screen
                // hides the main toolbar.
                MainActivity.contentLayoutParams.setMargins(0, 0, 0, MainActivity.actionBarHeight);
                MainActivity.fragmentContainer.setLayoutParams(MainActivity.contentLayoutParams);
                CommonUtils.addFragmentToBackStack(target.getContext(), new SupplierSearchFrag());
            }
        });
        // Must be assigned before the fragment's loadSuppliers runs, since that method sets the
        // adapter on this list.
        target.supplierLv = Utils.findRequiredViewAsType(source, R.id.customerLv, "field 'supplierLv'", ListView.class);
        TextView get = Utils.findRequiredViewAsType(source, R.id.get, "field 'get'", TextView.class);
        TextView textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
        TextView textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
        target.searchLv = Utils.findRequiredViewAsType(source, R.id.searchLv, "field 'searchLv'", ListView.class);
    }

    public void unbind() {}
}
