/*
 * Binds SupplierListFrag's three view fields from the inflated layout and looks up five more views
 * that are kept only in local variables.
 */
package com.brarenix.restaurant.seller.purchase;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class SupplierListFrag_ViewBinding implements Unbinder {

  /**
   * findRequiredViewAsType throws when an id is missing or has another view type. The layout must
   * therefore contain every id looked up here, including codeNumber, searchView, get, textView9
   * and textView10, which the target never stores.
   */
  public SupplierListFrag_ViewBinding(SupplierListFrag target, View source) {
    target.supplierLv = Utils.findRequiredViewAsType(source, R.id.supplierLv, "field 'supplierLv'", ListView.class);
    ImageView codeNumber = Utils.findRequiredViewAsType(source, R.id.codeNumber, "field 'codeNumber'", ImageView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.searchEt, "field 'searchEt'", EditText.class);
    LinearLayout searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", LinearLayout.class);
    target.searchLv = Utils.findRequiredViewAsType(source, R.id.searchLv, "field 'searchLv'", ListView.class);
    TextView get = Utils.findRequiredViewAsType(source, R.id.get, "field 'get'", TextView.class);
    TextView textView9 = Utils.findRequiredViewAsType(source, R.id.textView9, "field 'textView9'", TextView.class);
    TextView textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
  }

  @Override
  public void unbind() {
    // No reference to the target is held, so there is nothing to release
  }
}
