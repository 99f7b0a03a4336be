package com.brarenix.restaurant.common.home;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.IdQntyModel;

import e.b.a.a.a_2;
import e.g.a.a_2.d_2;
import e.g.a.a_2.g_2;
import e.i.a.a.i.j_2;
import app.prefs.SessionPrefs;

public class HomeOrderDetailsFrag_ViewBinding implements Unbinder {
  public HomeOrderDetailsFrag_ViewBinding(final HomeOrderDetailsFrag fragment, View view) {
    fragment.productLv = c_2.c(view, R.id.productLv, "field 'productLv'", ListView.class);
    fragment.orderNoTv = c_2.c(view, R.id.orderNoTv, "field 'orderNoTv'", TextView.class);
    fragment.paymentStatusTv = c_2.c(view, R.id.paymentStatusTv, "field 'paymentStatusTv'", TextView.class);
    fragment.txIdTv = c_2.c(view, R.id.txIdTv, "field 'txIdTv'", TextView.class);
    fragment.totalPriceTv = c_2.c(view, R.id.totalPriceTv, "field 'totalPriceTv'", TextView.class);

    View startCookingView = c_2.b(view, R.id.submit_btn, "field 'startCookingBtn' and method 'onViewClicked'");
    fragment.startCookingBtn = c_2.a(startCookingView, R.id.submit_btn, "field 'startCookingBtn'", Button.class);
    startCookingView.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        String btn_text = fragment.startCookingBtn.getText().toString();
        Log.d("btn_text", btn_text);
        if (btn_text.equals("Generate Invoice")) {
          Dialog dialog = new Dialog(fragment.l());
          dialog.setContentView(R.layout.dialog_recieve_and_discount);
          TextInputLayout discountTil = (TextInputLayout) a_2.w(0, dialog.getWindow(), dialog, R.id.discountTil);
          TextInputLayout receiveTil = dialog.findViewById(R.id.receiveTil);
          Button submitDlgBtn = dialog.findViewById(R.id.submitDlgBtn);
          TextView closeTv = dialog.findViewById(R.id.closeTv);
          CheckBox checkbox = dialog.findViewById(R.id.checkbox);
          receiveTil.getEditText().setText(String.valueOf(fragment.runningTotal));

          checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> fragment.onPercentageToggled(buttonView, isChecked));
          submitDlgBtn.setOnClickListener(view -> fragment.applyDiscount(discountTil, receiveTil, dialog, "with_invoice", view));
          closeTv.setOnClickListener(view -> HomeOrderDetailsFrag.dismissDialog(dialog, view));
          dialog.show();
        } else if (btn_text.equals("Completed")) {
          d_2 builder = new d_2(fragment.l());
          builder.m = R.color.white;
          builder.r = R.drawable.printer;
          builder.g = "Wanna Print Again?";
          builder.c = "Yes";
          builder.d = "Cancel";
          builder.n = R.color.red;
          builder.w = true;
          builder.l = R.color.green;
          builder.h = (view, builder1) -> fragment.dismissAndPrint(view, builder1);
          builder.i = HomeOrderDetailsFrag::dismissDialogWithView;

          g_2 gravity = g_2.CENTER;
          builder.v = gravity;
          builder.t = gravity;
          builder.u = gravity;
          builder.a();
        } else {
          fragment.advanceOrderStatus();
        }
      }
    });

    fragment.btnsLay = c_2.c(view, R.id.btnsLay, "field 'btnsLay'", LinearLayout.class);

    View addMoreView = c_2.b(view, R.id.addMoreTv, "field 'addMoreTv' and method 'onViewClicked'");
    fragment.addMoreTv = c_2.a(addMoreView, R.id.addMoreTv, "field 'addMoreTv'", TextView.class);
    addMoreView.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });

    ImageView closeIv = c_2.c(view, R.id.closeIv, "field 'closeIv'", ImageView.class);
    LinearLayout headerLay = c_2.c(view, R.id.headerLay, "field 'headerLay'", LinearLayout.class);
    RecyclerView itemsRv = c_2.c(view, R.id.itemsRv, "field 'itemsRv'", RecyclerView.class);
    LinearLayout rvLayout = c_2.c(view, R.id.rvLayout, "field 'rvLayout'", LinearLayout.class);
    LinearLayout addItemIv = c_2.c(view, R.id.addItemIv, "field 'addItemIv'", LinearLayout.class);
    ConstraintLayout conId = c_2.c(view, R.id.conId, "field 'conId'", ConstraintLayout.class);

    View submitBtnView = c_2.b(view, R.id.addMoreProductSubmitBtn, "field 'submitBtn' and method 'onAddMoreProductSubmitClicked'");
    Button submitBtn = c_2.a(submitBtnView, R.id.addMoreProductSubmitBtn, "field 'submitBtn'", Button.class);
    submitBtnView.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        fragment.submitOrder("add_edit_delete");
      }
    });

    fragment.mainLay = c_2.c(view, R.id.mainLay, "field 'mainLay'", NestedScrollView.class);
    fragment.rlAddProduct = c_2.c(view, R.id.rl_add_product, "field 'rlAddProduct'", RelativeLayout.class);
    fragment.totalSellAmountTil = c_2.c(view, R.id.totalSellAmountTil, "field 'totalSellAmountTil'", TextInputLayout.class);
    fragment.recTil = c_2.c(view, R.id.recTil, "field 'recTil'", TextInputLayout.class);
    LinearLayout linearLayout5 = c_2.c(view, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);

    View editTvView = c_2.b(view, R.id.editTv, "field 'editTv' and method 'onViewClicked'");
    TextView editTv = c_2.a(editTvView, R.id.editTv, "field 'editTv'", TextView.class);
    editTvView.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });

    View deleteTvView = c_2.b(view, R.id.deleteTv, "field 'deleteTv' and method 'onViewClicked'");
    TextView deleteTv = c_2.a(deleteTvView, R.id.deleteTv, "field 'deleteTv'", TextView.class);
    deleteTvView.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });

    fragment.rlEditDeleteProduct = c_2.c(view, R.id.rl_edit_delete_product, "field 'rlEditDeleteProduct'", RelativeLayout.class);
    TextInputLayout recEditDltTil = c_2.c(view, R.id.recEditDltTil, "field 'recEditDltTil'", TextInputLayout.class);
    RecyclerView itemsEditDeleteRv = c_2.c(view, R.id.itemsEditDeleteRv, "field 'itemsEditDeleteRv'", RecyclerView.class);

    View editDltSubmitBtnView = c_2.b(view, R.id.editDltSubmitBtn, "field 'submitOrderEditDltBtn' and method 'onSubmitOrderEditDltBtnClicked'");
    Button submitOrderEditDltBtn = c_2.a(editDltSubmitBtnView, R.id.editDltSubmitBtn, "field 'submitOrderEditDltBtn'", Button.class);
    editDltSubmitBtnView.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        fragment.productsToSave = fragment.editDeleteAdapter.items;

        for (int i = 0; i < fragment.productsToSave.size(); i++) {
          fragment.idQuantities.add(new IdQntyModel(fragment.productsToSave.get(i).getProduct_id(), fragment.productsToSave.get(i).getGivenQnty()));
          Log.d("old_prod_qty", String.valueOf(fragment.salesProducts.get(i).getQuantity()));
          Log.d("new_prod_qty", String.valueOf(fragment.productsToSave.get(i).getGivenQnty()));

          // only products whose quantity changed need a stock update
          if (fragment.salesProducts.get(i).getQuantity() != fragment.productsToSave.get(i).getGivenQnty()) {
            double quantityDiff = fragment.productsToSave.get(i).getGivenQnty() - fragment.salesProducts.get(i).getQuantity();
            int product_id = fragment.productsToSave.get(i).getProduct_id();
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            firestore.a("products").c(SessionPrefs.getSellerMobile(fragment.l())).b().h(j_2.a,
                    snapshot -> fragment.updateProductStock(product_id, firestore, quantityDiff, snapshot));
          }
        }
        fragment.submitOrder("add_edit_delete");
      }
    });

    fragment.llHomeDetails = c_2.c(view, R.id.ll_home_details, "field 'llHomeDetails'", LinearLayout.class);
  }
}
