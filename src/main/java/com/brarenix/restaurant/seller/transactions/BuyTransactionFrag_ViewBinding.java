/*
 * Connects a BuyTransactionFrag to the views of its inflated layout. The constructor finds each
 * required view under source by resource id, casts it to the field's declared type and assigns it
 * into target. For the submit button, the date-edit icon and the purchase-report button it also
 * installs debounced click listeners that call the matching handler on target. Lookups run once,
 * top to bottom, and the first missing or mistyped view throws, so the views after it are left
 * unbound.
 */
package com.brarenix.restaurant.seller.transactions;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps no state of its own; every view it finds is written into the fragment passed in, so those
 * fragment fields must be visible from this package.
 */
public class BuyTransactionFrag_ViewBinding implements Unbinder {
  public BuyTransactionFrag_ViewBinding(final BuyTransactionFrag target, View source) {
    // Reused for each view that also gets a listener: the listener goes on this untyped View,
    // while the cast copy is stored in the field.
    View view;
    // Looked up under the id totalSellAmountTil, the same id the sell binding uses, so the buy
    // layout must hold a TextInputLayout with that id or binding throws.
    target.totalBuyAmountTil = Utils.findRequiredViewAsType(source, R.id.totalSellAmountTil, "field 'totalBuyAmountTil'", TextInputLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.transactionsType = Utils.findRequiredViewAsType(source, R.id.transactionsType, "field 'transactionsType'", TextView.class);
    target.transactionsQnty = Utils.findRequiredViewAsType(source, R.id.transactionsQnty, "field 'transactionsQnty'", TextView.class);
    target.currentDateTv = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDateTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
    target.paymentTil = Utils.findRequiredViewAsType(source, R.id.paymentTil, "field 'paymentTil'", TextInputLayout.class);
    // The quoted text only feeds the exception message if the view is absent, which is why it says
    // GeneratePdf although the field filled is submitBtn.
    view = Utils.findRequiredView(source, R.id.addMoreProductSubmitBtn, "field 'GeneratePdf' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.addMoreProductSubmitBtn, "field 'GeneratePdf'", Button.class);
    // A tap arriving while an earlier one is still being handled is ignored, so a quick double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mobNbTv = Utils.findRequiredViewAsType(source, R.id.mobNbTv, "field 'mobNbTv'", TextView.class);
    // The icon is both stored and made clickable, and its taps go to onDateEditClicked.
    view = Utils.findRequiredView(source, R.id.dateEditIv, "field 'dateEditIv' and method 'onDateEditClicked'");
    target.dateEditIv = Utils.castView(view, R.id.dateEditIv, "field 'dateEditIv'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateEditClicked();
      }
    });
    target.llVoucher = Utils.findRequiredViewAsType(source, R.id.ll_voucher, "field 'llVoucher'", LinearLayout.class);
    target.sampleSupplierImg = Utils.findRequiredViewAsType(source, R.id.sample_supplier_img, "field 'sampleSupplierImg'", CircleImageView.class);
    // Cast to MaterialButton, so a plain Button under this id in the layout would make the cast
    // throw.
    view = Utils.findRequiredView(source, R.id.purchaseReportBtn, "field 'purchaseReportBtn' and method 'onPurchaseReportClicked'");
    target.purchaseReportBtn = Utils.castView(view, R.id.purchaseReportBtn, "field 'purchaseReportBtn'", MaterialButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPurchaseReportClicked();
      }
    });
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
    target.customerNameTil = Utils.findRequiredViewAsType(source, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
    target.mobNbTil = Utils.findRequiredViewAsType(source, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
    target.prevDueTil = Utils.findRequiredViewAsType(source, R.id.prev_due_til, "field 'prevDueTil'", TextInputLayout.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.closeIv, "field 'closeIv'", ImageView.class);
    target.headerLay = Utils.findRequiredViewAsType(source, R.id.headerLay, "field 'headerLay'", LinearLayout.class);
    // Only the RecyclerView reference is stored; no adapter or layout manager is attached here.
    target.itemsRv = Utils.findRequiredViewAsType(source, R.id.itemsRv, "field 'itemsRv'", RecyclerView.class);
    target.rvLayout = Utils.findRequiredViewAsType(source, R.id.rvLayout, "field 'rvLayout'", LinearLayout.class);
    // addItemIv is cast to LinearLayout, so the layout element with this id must be a LinearLayout
    // or a subclass of it.
    target.addItemIv = Utils.findRequiredViewAsType(source, R.id.addItemIv, "field 'addItemIv'", LinearLayout.class);
    target.conId = Utils.findRequiredViewAsType(source, R.id.conId, "field 'conId'", ConstraintLayout.class);
    target.mainLay = Utils.findRequiredViewAsType(source, R.id.mainLay, "field 'mainLay'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
