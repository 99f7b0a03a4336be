/*
 * Wires the order-details screen's views into a HomeOrderDetailsFrag and routes their taps to the
 * fragment's methods. The constructor looks up each view by id and stores some in fragment fields.
 * It keeps each clickable view in a field of this object so that unbind can later detach its
 * listener. The main button picks its action from its current label: an invoice dialog, a reprint
 * prompt, or advancing the order status. The edit/delete submit works out the quantity change for
 * each product, starts one Firestore read per changed product to adjust stock, then submits the
 * order. unbind may run only once, and afterwards the fragment's bound fields are null.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.IdQntyModel;

import util.text.StringUtils;
import e.g.a.a_2.d_2;
import e.g.a.a_2.g_2;
import com.google.android.gms.tasks.TaskExecutors;
import app.prefs.SessionPrefs;

import java.util.HashMap;

public class HomeOrderDetailsFrag_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private HomeOrderDetailsFrag target;
  /**
   * The clickable views are kept only so that unbind can remove their listeners, each of which
   * holds the fragment.
   */
  private View startCookingView;
  private View addMoreView;
  private View submitBtnView;
  private View editTvView;
  private View deleteTvView;
  private View editDltSubmitBtnView;

  public HomeOrderDetailsFrag_ViewBinding(final HomeOrderDetailsFrag fragment, View view) {
    this.target = fragment;
    // Each required lookup throws if the id is missing from the inflated layout or has another
    // type, and its message uses the quoted description; so every view looked up here must exist
    // in the layout.
    fragment.productLv = Utils.findRequiredViewAsType(view, R.id.productLv, "field 'productLv'", ListView.class);
    fragment.orderNoTv = Utils.findRequiredViewAsType(view, R.id.orderNoTv, "field 'orderNoTv'", TextView.class);
    fragment.paymentStatusTv = Utils.findRequiredViewAsType(view, R.id.paymentStatusTv, "field 'paymentStatusTv'", TextView.class);
    fragment.txIdTv = Utils.findRequiredViewAsType(view, R.id.txIdTv, "field 'txIdTv'", TextView.class);
    fragment.totalPriceTv = Utils.findRequiredViewAsType(view, R.id.totalPriceTv, "field 'totalPriceTv'", TextView.class);

    // The view with id submit_btn becomes the fragment's startCookingBtn, and its click handling
    // is defined here rather than in the fragment.
    View startCookingView = Utils.findRequiredView(view, R.id.submit_btn, "field 'startCookingBtn' and method 'onViewClicked'");
    this.startCookingView = startCookingView;
    fragment.startCookingBtn = Utils.castView(startCookingView, R.id.submit_btn, "field 'startCookingBtn'", Button.class);
    // The debouncing listener filters out rapid repeat taps before doClick runs.
    startCookingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The action depends on the exact label text, so a reworded or translated label falls
        // through to the else branch and advances the order status.
        String btn_text = fragment.startCookingBtn.getText().toString();
        Log.d("btn_text", btn_text);
        if (btn_text.equals("Generate Invoice")) {
          Dialog dialog = new Dialog(fragment.getContext());
          dialog.setContentView(R.layout.dialog_recieve_and_discount);
          TextInputLayout discountTil = (TextInputLayout) StringUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.discountTil);
          TextInputLayout receiveTil = dialog.findViewById(R.id.receiveTil);
          Button submitDlgBtn = dialog.findViewById(R.id.submitDlgBtn);
          TextView closeTv = dialog.findViewById(R.id.closeTv);
          CheckBox checkbox = dialog.findViewById(R.id.checkbox);
          // The amount field starts out holding the fragment's runningTotal, so the user edits it
          // only when the amount received is different.
          receiveTil.getEditText().setText(String.valueOf(fragment.runningTotal));

          checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> fragment.onPercentageToggled(buttonView, isChecked));
          // The dialog's submit passes both input layouts, the dialog itself and the mode string
          // "with_invoice" to applyDiscount; close goes through the static dismissDialog with the
          // same dialog.
          submitDlgBtn.setOnClickListener(view -> fragment.applyDiscount(discountTil, receiveTil, dialog, "with_invoice", view));
          closeTv.setOnClickListener(view -> HomeOrderDetailsFrag.dismissDialog(dialog, view));
          dialog.show();
        } else if (btn_text.equals("Completed")) {
          // For a completed order, a d_2 is filled field by field with colors, the printer
          // drawable, the prompt and button texts, and two callbacks: h calls dismissAndPrint and
          // i calls the static dismissDialogWithView; a() is called only after every field is set.
          d_2 builder = new d_2(fragment.getContext());
          builder.m = R.color.white;
          builder.r = R.drawable.printer;
          builder.g = "Wanna Print Again?";
          builder.c = "Yes";
          builder.d = "Cancel";
          builder.n = R.color.red;
          builder.w = true;
          builder.l = R.color.green;
          builder.h = (view, dialog) -> fragment.dismissAndPrint(view, dialog);
          builder.i = HomeOrderDetailsFrag::dismissDialogWithView;

          // The same g_2 value is assigned to v, t and u.
          g_2 gravity = g_2.CENTER;
          builder.v = gravity;
          builder.t = gravity;
          builder.u = gravity;
          builder.a();
        } else {
          // Any other label, including an empty one, advances the order through the fragment.
          fragment.advanceOrderStatus();
        }
      }
    });

    fragment.btnsLay = Utils.findRequiredViewAsType(view, R.id.btnsLay, "field 'btnsLay'", LinearLayout.class);

    // The add-more, edit and delete texts all call fragment.onViewClicked; the tapped view it
    // receives is the only thing that tells the three calls apart.
    View addMoreView = Utils.findRequiredView(view, R.id.addMoreTv, "field 'addMoreTv' and method 'onViewClicked'");
    this.addMoreView = addMoreView;
    fragment.addMoreTv = Utils.castView(addMoreView, R.id.addMoreTv, "field 'addMoreTv'", TextView.class);
    addMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });

    // These views are looked up only so that binding fails when one is absent; they are never
    // stored and get no listeners.
    ImageView closeIv = Utils.findRequiredViewAsType(view, R.id.closeIv, "field 'closeIv'", ImageView.class);
    LinearLayout headerLay = Utils.findRequiredViewAsType(view, R.id.headerLay, "field 'headerLay'", LinearLayout.class);
    RecyclerView itemsRv = Utils.findRequiredViewAsType(view, R.id.itemsRv, "field 'itemsRv'", RecyclerView.class);
    LinearLayout rvLayout = Utils.findRequiredViewAsType(view, R.id.rvLayout, "field 'rvLayout'", LinearLayout.class);
    LinearLayout addItemIv = Utils.findRequiredViewAsType(view, R.id.addItemIv, "field 'addItemIv'", LinearLayout.class);
    ConstraintLayout conId = Utils.findRequiredViewAsType(view, R.id.conId, "field 'conId'", ConstraintLayout.class);

    // Unlike the edit/delete submit below, this button calls submitOrder("add_edit_delete") with
    // no stock adjustment.
    View submitBtnView = Utils.findRequiredView(view, R.id.addMoreProductSubmitBtn, "field 'submitBtn' and method 'onAddMoreProductSubmitClicked'");
    this.submitBtnView = submitBtnView;
    Button submitBtn = Utils.castView(submitBtnView, R.id.addMoreProductSubmitBtn, "field 'submitBtn'", Button.class);
    submitBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.submitOrder("add_edit_delete");
      }
    });

    fragment.mainLay = Utils.findRequiredViewAsType(view, R.id.mainLay, "field 'mainLay'", NestedScrollView.class);
    fragment.rlAddProduct = Utils.findRequiredViewAsType(view, R.id.rl_add_product, "field 'rlAddProduct'", RelativeLayout.class);
    fragment.totalSellAmountTil = Utils.findRequiredViewAsType(view, R.id.totalSellAmountTil, "field 'totalSellAmountTil'", TextInputLayout.class);
    fragment.recTil = Utils.findRequiredViewAsType(view, R.id.recTil, "field 'recTil'", TextInputLayout.class);
    LinearLayout linearLayout5 = Utils.findRequiredViewAsType(view, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);

    View editTvView = Utils.findRequiredView(view, R.id.editTv, "field 'editTv' and method 'onViewClicked'");
    this.editTvView = editTvView;
    TextView editTv = Utils.castView(editTvView, R.id.editTv, "field 'editTv'", TextView.class);
    editTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });

    View deleteTvView = Utils.findRequiredView(view, R.id.deleteTv, "field 'deleteTv' and method 'onViewClicked'");
    this.deleteTvView = deleteTvView;
    TextView deleteTv = Utils.castView(deleteTvView, R.id.deleteTv, "field 'deleteTv'", TextView.class);
    deleteTvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });

    fragment.rlEditDeleteProduct = Utils.findRequiredViewAsType(view, R.id.rl_edit_delete_product, "field 'rlEditDeleteProduct'", RelativeLayout.class);
    fragment.recEditDltTil = Utils.findRequiredViewAsType(view, R.id.recEditDltTil, "field 'recEditDltTil'", TextInputLayout.class);
    RecyclerView itemsEditDeleteRv = Utils.findRequiredViewAsType(view, R.id.itemsEditDeleteRv, "field 'itemsEditDeleteRv'", RecyclerView.class);

    View editDltSubmitBtnView = Utils.findRequiredView(view, R.id.editDltSubmitBtn, "field 'submitOrderEditDltBtn' and method 'onSubmitOrderEditDltBtnClicked'");
    this.editDltSubmitBtnView = editDltSubmitBtnView;
    Button submitOrderEditDltBtn = Utils.castView(editDltSubmitBtnView, R.id.editDltSubmitBtn, "field 'submitOrderEditDltBtn'", Button.class);
    editDltSubmitBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // productsToSave now refers to the adapter's own list, not a copy, so later changes to the
        // adapter's rows show up in it.
        fragment.productsToSave = fragment.editDeleteAdapter.products;
        // per product: the kept quantity less the ordered one (a removed line gives its quantity back)
        HashMap<Integer, Double> quantityDiffs = new HashMap<>();
        // Each ordered product starts at minus its ordered quantity, and each kept quantity is
        // then added, which leaves the change for each id; merge sums duplicate ids. Example:
        // ordered id 5 ×3 and id 7 ×2, kept id 5 ×4, gives 5 → +1 and 7 → −2.
        for (IdQntyModel ordered : fragment.salesProducts) quantityDiffs.merge(ordered.getId(), -ordered.getQuantity(), Double::sum);

        for (int i = 0; i < fragment.productsToSave.size(); i++) {
          // Adds one id and quantity pair for each kept row to idQuantities, without clearing that
          // list first.
          fragment.idQuantities.add(new IdQntyModel(fragment.productsToSave.get(i).getProduct_id(), fragment.productsToSave.get(i).getGivenQnty()));
          Log.d("old_prod_qty", String.valueOf(fragment.salesProducts.get(i).getQuantity()));
          Log.d("new_prod_qty", String.valueOf(fragment.productsToSave.get(i).getGivenQnty()));
          quantityDiffs.merge(fragment.productsToSave.get(i).getProduct_id(), fragment.productsToSave.get(i).getGivenQnty(), Double::sum);
        }
        // Each changed id gets its own read of the seller's document in the products collection.
        // The reads run asynchronously, and their success listeners run on the main thread.
        for (int product_id : quantityDiffs.keySet()) {

          // only products whose quantity changed need a stock update
          if (quantityDiffs.get(product_id) != 0) {
            // The value is copied into a local so the lambda captures it for this id; a positive
            // value means more was kept than was ordered.
            double quantityDiff = quantityDiffs.get(product_id);
            FirebaseFirestore firestore = FirebaseFirestore.getInstance();
            // The document id is the seller's mobile number from SessionPrefs. updateProductStock
            // receives the id, the Firestore instance, the signed change and the fetched snapshot.
            // Only a success listener is attached, so a failed read makes no stock change.
            firestore.collection("products").document(SessionPrefs.getSellerMobile(fragment.getContext())).get().addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                    snapshot -> fragment.updateProductStock(product_id, firestore, quantityDiff, snapshot));
          }
        }
        // submitOrder runs as soon as the reads have started, without waiting for any
        // updateProductStock call.
        fragment.submitOrder("add_edit_delete");
      }
    });

    fragment.llHomeDetails = Utils.findRequiredViewAsType(view, R.id.ll_home_details, "field 'llHomeDetails'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeOrderDetailsFrag target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment fields assigned in the constructor are cleared; the local lookups were
    // never stored.
    target.productLv = null;
    target.orderNoTv = null;
    target.paymentStatusTv = null;
    target.txIdTv = null;
    target.totalPriceTv = null;
    target.startCookingBtn = null;
    target.btnsLay = null;
    target.addMoreTv = null;
    target.mainLay = null;
    target.rlAddProduct = null;
    target.totalSellAmountTil = null;
    target.recTil = null;
    target.recEditDltTil = null;
    target.rlEditDeleteProduct = null;
    target.llHomeDetails = null;

    // Removing each listener releases the anonymous classes, which hold the fragment, from views
    // that may outlive it.
    startCookingView.setOnClickListener(null);
    startCookingView = null;
    addMoreView.setOnClickListener(null);
    addMoreView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    editTvView.setOnClickListener(null);
    editTvView = null;
    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
    editDltSubmitBtnView.setOnClickListener(null);
    editDltSubmitBtnView = null;
  }
}
