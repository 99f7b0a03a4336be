package com.brarenix.restaurant.seller.inventory;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

/**
 * Throws while binding if the layout has no ListView with id inventoryLv.
 */
public class InventoryViewFrag_ViewBinding implements Unbinder {
  public InventoryViewFrag_ViewBinding(InventoryViewFrag target, View source) {
    target.inventoryLv = Utils.findRequiredViewAsType(source, R.id.inventoryLv, "field 'inventoryLv'", ListView.class);
  }

  @Override
  public void unbind() {
  }
}
