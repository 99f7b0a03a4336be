/*
 * Butter Knife binding for OnlineProductViewFrag. Its constructor finds R.id.cartRelativeLayout
 * inside the given root view and casts it to RelativeLayout. It fails with an exception naming the
 * field if the id is missing or the view has another class.
 */
package com.brarenix.restaurant.common.product;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class OnlineProductViewFrag_ViewBinding implements Unbinder {

  public OnlineProductViewFrag_ViewBinding(final OnlineProductViewFrag target, View source) {
    View view = Utils.findRequiredView(source, R.id.cartRelativeLayout, "field 'cartRelativeLayout' and method 'onViewClicked'");
    RelativeLayout cartRelativeLayout = Utils.castView(view, R.id.cartRelativeLayout, "field 'cartRelativeLayout'", RelativeLayout.class);
    throw null;
  }

  @Override
  public void unbind() {

  }
}
