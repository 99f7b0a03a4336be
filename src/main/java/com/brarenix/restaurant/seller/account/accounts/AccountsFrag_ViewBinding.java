package com.brarenix.restaurant.seller.account.accounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.brarenix.restaurant.R;

public class AccountsFrag_ViewBinding implements Unbinder {
  public AccountsFrag_ViewBinding(AccountsFrag target, View source) {
    target.totalCashTv = c_2.c(source, R.id.dateTv, "field 'totalCashTv'", TextView.class);
    TextView toolbarName = c_2.c(source, R.id.toolbarName, "field 'toolbarName'", TextView.class);
    target.netBalanceTv = c_2.c(source, R.id.netBalanceTv, "field 'netBalanceTv'", TextView.class);
    target.totalBankTv = c_2.c(source, R.id.nameTv, "field 'totalBankTv'", TextView.class);
    target.totalWalletTv = c_2.c(source, R.id.descTv, "field 'totalWalletTv'", TextView.class);
    View plusButton = c_2.b(source, R.id.plusButton, "field 'plusButton' and method 'onViewClicked'");
    target.plusButton = c_2.a(plusButton, R.id.plusButton, "field 'plusButton'", ImageView.class);
    plusButton.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    Toolbar toolbar = c_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    LinearLayout tvHeaderPersional = c_2.c(source, R.id.tv_header_persional, "field 'tvHeaderPersional'", LinearLayout.class);
    ImageView imageView = c_2.c(source, R.id.imageView, "field 'imageView'", ImageView.class);
    TextView cashTv = c_2.c(source, R.id.cashTv, "field 'cashTv'", TextView.class);
    LinearLayout llSettings = c_2.c(source, R.id.ll_settings, "field 'llSettings'", LinearLayout.class);
    TextView bankTv = c_2.c(source, R.id.bankTv, "field 'bankTv'", TextView.class);
    View plusBankBtn = c_2.b(source, R.id.plusBankBtn, "field 'plusBankBtn' and method 'onViewClicked'");
    target.plusBankBtn = c_2.a(plusBankBtn, R.id.plusBankBtn, "field 'plusBankBtn'", ImageView.class);
    plusBankBtn.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    TextView walletTv = c_2.c(source, R.id.walletTv, "field 'walletTv'", TextView.class);
    View plusWalletBtn = c_2.b(source, R.id.plusWalletBtn, "field 'plusWalletBtn' and method 'onViewClicked'");
    target.plusWalletBtn = c_2.a(plusWalletBtn, R.id.plusWalletBtn, "field 'plusWalletBtn'", ImageView.class);
    plusWalletBtn.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
