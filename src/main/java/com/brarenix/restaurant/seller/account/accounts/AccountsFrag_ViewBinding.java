/*
 * Connects an AccountsFrag to its inflated layout: each view is looked up by id, the TextView and
 * ImageView fields are assigned, and the three "+" buttons get click listeners that call
 * onViewClicked. Utils.findRequiredView throws when an id is missing, so the layout must contain
 * every id looked up here, including the ones whose views are not kept.
 */
package com.brarenix.restaurant.seller.account.accounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brarenix.restaurant.R;

public class AccountsFrag_ViewBinding implements Unbinder {
  public AccountsFrag_ViewBinding(AccountsFrag target, View source) {
    target.totalCashTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'totalCashTv'", TextView.class);
    // No reference to this view is kept; the lookup only requires that it exists, as with the
    // toolbar, header, image, label and settings lookups below.
    TextView toolbarName = Utils.findRequiredViewAsType(source, R.id.toolbarName, "field 'toolbarName'", TextView.class);
    target.netBalanceTv = Utils.findRequiredViewAsType(source, R.id.netBalanceTv, "field 'netBalanceTv'", TextView.class);
    target.totalBankTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'totalBankTv'", TextView.class);
    target.totalWalletTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'totalWalletTv'", TextView.class);
    View plusButton = Utils.findRequiredView(source, R.id.plusButton, "field 'plusButton' and method 'onViewClicked'");
    target.plusButton = Utils.castView(plusButton, R.id.plusButton, "field 'plusButton'", ImageView.class);
    // DebouncingOnClickListener ignores further clicks on bound views that arrive in the same
    // instant as one it has just handled, so a quick double tap calls onViewClicked only once.
    plusButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    Toolbar toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    LinearLayout tvHeaderPersional = Utils.findRequiredViewAsType(source, R.id.tv_header_persional, "field 'tvHeaderPersional'", LinearLayout.class);
    ImageView imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    TextView cashTv = Utils.findRequiredViewAsType(source, R.id.cashTv, "field 'cashTv'", TextView.class);
    LinearLayout llSettings = Utils.findRequiredViewAsType(source, R.id.ll_settings, "field 'llSettings'", LinearLayout.class);
    TextView bankTv = Utils.findRequiredViewAsType(source, R.id.bankTv, "field 'bankTv'", TextView.class);
    View plusBankBtn = Utils.findRequiredView(source, R.id.plusBankBtn, "field 'plusBankBtn' and method 'onViewClicked'");
    target.plusBankBtn = Utils.castView(plusBankBtn, R.id.plusBankBtn, "field 'plusBankBtn'", ImageView.class);
    plusBankBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    TextView walletTv = Utils.findRequiredViewAsType(source, R.id.walletTv, "field 'walletTv'", TextView.class);
    View plusWalletBtn = Utils.findRequiredView(source, R.id.plusWalletBtn, "field 'plusWalletBtn' and method 'onViewClicked'");
    target.plusWalletBtn = Utils.castView(plusWalletBtn, R.id.plusWalletBtn, "field 'plusWalletBtn'", ImageView.class);
    plusWalletBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears nothing, so after unbind the target keeps its view fields and the buttons keep their
   * listeners.
   */
  @Override
  public void unbind() {
  }
}
