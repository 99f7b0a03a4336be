/*
 * Binds the package screen's views. It assigns the animation view and the three package panels to
 * PackageFrag's fields. The type, description, amount and arrow views are looked up into locals
 * only, which still requires each to exist in the layout with the stated type, or binding throws.
 * Each panel's clicks go to onViewClicked(View) through a debouncing listener.
 */
package com.brarenix.restaurant.seller.pack;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.brarenix.restaurant.R;

public class PackageFrag_ViewBinding implements Unbinder {
  public PackageFrag_ViewBinding(final PackageFrag target, View source) {
    // Each findRequired lookup throws when the id is absent or the view cannot be cast, naming the
    // field in its message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", LottieAnimationView.class);
    TextView packType1 = Utils.findRequiredViewAsType(source, R.id.packType1, "field 'packType1'", TextView.class);
    TextView packDesc1 = Utils.findRequiredViewAsType(source, R.id.packDesc1, "field 'packDesc1'", TextView.class);
    TextView packAmount1 = Utils.findRequiredViewAsType(source, R.id.packAmount1, "field 'packAmount1'", TextView.class);
    ImageView rightArrow = Utils.findRequiredViewAsType(source, R.id.rightArrow, "field 'rightArrow'", ImageView.class);
    TextView packType2 = Utils.findRequiredViewAsType(source, R.id.packType2, "field 'packType2'", TextView.class);
    TextView packDesc2 = Utils.findRequiredViewAsType(source, R.id.packDesc2, "field 'packDesc2'", TextView.class);
    TextView packAmount2 = Utils.findRequiredViewAsType(source, R.id.packAmount2, "field 'packAmount2'", TextView.class);
    ImageView rightArrow2 = Utils.findRequiredViewAsType(source, R.id.rightArrow2, "field 'rightArrow2'", ImageView.class);
    TextView packType3 = Utils.findRequiredViewAsType(source, R.id.packType3, "field 'packType3'", TextView.class);
    TextView packDesc3 = Utils.findRequiredViewAsType(source, R.id.packDesc3, "field 'packDesc3'", TextView.class);
    TextView packAmount3 = Utils.findRequiredViewAsType(source, R.id.packAmount3, "field 'packAmount3'", TextView.class);
    ImageView rightArrow3 = Utils.findRequiredViewAsType(source, R.id.rightArrow3, "field 'rightArrow3'", ImageView.class);
    // One variable is reused for all three panels: for each one, the view is found, cast into its
    // field, and then given its click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.pack1, "field 'pack1' and method 'onViewClicked'");
    target.pack1 = Utils.castView(view, R.id.pack1, "field 'pack1'", RelativeLayout.class);
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Passes the clicked panel itself, so onViewClicked can switch on its id to tell pack1,
        // pack2 and pack3 apart.
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.pack2, "field 'pack2' and method 'onViewClicked'");
    target.pack2 = Utils.castView(view, R.id.pack2, "field 'pack2'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.pack3, "field 'pack3' and method 'onViewClicked'");
    target.pack3 = Utils.castView(view, R.id.pack3, "field 'pack3'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
