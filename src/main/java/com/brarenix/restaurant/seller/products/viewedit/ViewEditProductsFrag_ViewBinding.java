package com.brarenix.restaurant.seller.products.viewedit;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

/**
 * findRequiredViewAsType throws if the layout lacks inventoryLv or it is not a ListView.
 */
public class ViewEditProductsFrag_ViewBinding implements Unbinder {

  public ViewEditProductsFrag_ViewBinding(ViewEditProductsFrag target, View source) {
    target.inventoryLv = Utils.findRequiredViewAsType(source, R.id.inventoryLv, "field 'inventoryLv'", ListView.class);
  }

  @Override
  public void unbind() {
    // No reference to the target is held, so there is nothing to release
  }
}
