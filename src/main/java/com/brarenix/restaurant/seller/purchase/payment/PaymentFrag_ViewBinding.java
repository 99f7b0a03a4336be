/*
 * Binds PaymentFrag's six view fields and routes clicks on descTv and submitDueBtn to
 * onViewClicked, each through its own DebouncingOnClickListener. Several other views are looked up
 * only into local variables.
 */
package com.brarenix.restaurant.seller.purchase.payment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PaymentFrag_ViewBinding implements Unbinder {

  /**
   * Each required lookup throws if its id is absent or of another type. The layout therefore needs
   * all these ids, including current_date, sample_supplier_img, imageView2 and the two linear
   * layouts that are kept only in locals.
   */
  public PaymentFrag_ViewBinding(PaymentFrag target, View source) {
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.transactionsType = Utils.findRequiredViewAsType(source, R.id.transactionsType, "field 'transactionsType'", TextView.class);
    target.transactionsQnty = Utils.findRequiredViewAsType(source, R.id.transactionsQnty, "field 'transactionsQnty'", TextView.class);
    TextView currentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.descTv, "field 'descTv' and method 'onViewClicked'");
    TextView descTv = Utils.castView(view, R.id.descTv, "field 'descTv'", TextView.class);
    // DebouncingOnClickListener drops clicks that come in quick succession after one is handled,
    // so a fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dueTil = Utils.findRequiredViewAsType(source, R.id.dueTil, "field 'dueTil'", TextInputLayout.class);
    target.paymentTil = Utils.findRequiredViewAsType(source, R.id.paymentTil, "field 'paymentTil'", TextInputLayout.class);
    // The view variable is reused here; the submit button gets its own listener instance, and
    // onViewClicked tells the two views apart by id.
    view = Utils.findRequiredView(source, R.id.submitDueBtn, "field 'submitDueBtn' and method 'onViewClicked'");
    Button submitDueBtn = Utils.castView(view, R.id.submitDueBtn, "field 'submitDueBtn'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    CircleImageView sampleCustomerImg = Utils.findRequiredViewAsType(source, R.id.sample_supplier_img, "field 'sampleCustomerImg'", CircleImageView.class);
    ImageView imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    LinearLayout linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    LinearLayout linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
    // mobTv is bound from the mobNbTv id, whose name differs from the field's.
    target.mobTv = Utils.findRequiredViewAsType(source, R.id.mobNbTv, "field 'mobTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // No reference to the target is held, so there is nothing to release
  }
}
