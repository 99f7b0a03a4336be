package com.brarenix.restaurant.common.product;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import binding.util.ViewBindingUtils;

import com.brarenix.restaurant.R;

public class OnlineProductViewFrag_ViewBinding implements Unbinder {

  public OnlineProductViewFrag_ViewBinding(final OnlineProductViewFrag target, View source) {
    View view = ViewBindingUtils.findRequiredView(source, R.id.cartRelativeLayout, "field 'cartRelativeLayout' and method 'onViewClicked'");
    RelativeLayout cartRelativeLayout = ViewBindingUtils.castView(view, R.id.cartRelativeLayout, "field 'cartRelativeLayout'", RelativeLayout.class);
    throw null;
  }

  @Override
  public void unbind() {

  }
}
