/*
 * Connects CustomerListFrag to its layout. It stores the fab, the search field and the two lists
 * in the fragment. Five other views are only checked for presence. A debounced fab click opens
 * CustomerSearchFrag directly, since the fragment has no click handler of its own. unbind clears
 * the stored fields and the fab listener, and it can run only once.
 */
package com.brarenix.restaurant.seller.sale.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brarenix.restaurant.R;

import app.navigation.CommonUtils;

public class CustomerListFrag_ViewBinding implements Unbinder {
    private CustomerListFrag target;
    /**
     * Kept only so that unbind can detach the fab listener.
     */
    private View fabView;

    public CustomerListFrag_ViewBinding(CustomerListFrag target, View view) {
        this.target = target;
        // This local variable hides the field of the same name; the next line copies it into the
        // field that unbind uses.
        View fabView = Utils.findRequiredView(view, R.id.fab, "field 'fab' and method 'onViewClicked'");
        this.fabView = fabView;
        target.fab = Utils.castView(fabView, R.id.fab, "field 'fab'", FloatingActionButton.class);
        fabView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The click uses the fragment's current context at click time to add
                // CustomerSearchFrag to the back stack.
                CommonUtils.addFragmentToBackStack(target.getContext(), new CustomerSearchFrag());
            }
        });
        // These five lookups only make binding fail if the view is missing or of the wrong type;
        // their results are not stored anywhere.
        Utils.findRequiredViewAsType(view, R.id.searchView, "field 'searchView'", LinearLayout.class);
        Utils.findRequiredViewAsType(view, R.id.get, "field 'get'", TextView.class);
        Utils.findRequiredViewAsType(view, R.id.textView9, "field 'textView9'", TextView.class);
        Utils.findRequiredViewAsType(view, R.id.textView10, "field 'textView10'", TextView.class);
        Utils.findRequiredViewAsType(view, R.id.codeNumber, "field 'codeNumber'", ImageView.class);
        target.searchEt = Utils.findRequiredViewAsType(view, R.id.searchEt, "field 'searchEt'", EditText.class);
        target.searchLv = Utils.findRequiredViewAsType(view, R.id.searchLv, "field 'searchLv'", ListView.class);
        // The layout id supplierLv is bound to the fragment's customerLv field.
        target.customerLv = Utils.findRequiredViewAsType(view, R.id.supplierLv, "field 'customerLv'", ListView.class);
    }

    
    @Override
    public void unbind() {
        CustomerListFrag target = this.target;
        // A null target means this binding was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fab = null;
        target.searchEt = null;
        target.searchLv = null;
        target.customerLv = null;

        // Removing the listener stops a later fab click from using a fragment that is no longer
        // bound.
        fabView.setOnClickListener(null);
        fabView = null;
    }
}
