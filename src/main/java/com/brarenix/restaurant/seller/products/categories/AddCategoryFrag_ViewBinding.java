/*
 * Binds the category name field and submit button of `AddCategoryFrag`. On submit it reads and
 * validates the name. It then fetches the seller's "products" document and passes the snapshot to
 * `target.handleCategoriesSnapshot`, which decides whether and how to save. No failure listener is
 * attached, so a failed fetch does nothing visible. `unbind` clears the field and the listener,
 * and throws if called twice.
 */
package com.brarenix.restaurant.seller.products.categories;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentSnapshot;
import com.brarenix.restaurant.R;

import app.navigation.CommonUtils;
import app.prefs.SessionPrefs;
import util.text.StringUtils;

public class AddCategoryFrag_ViewBinding implements Unbinder {
  private AddCategoryFrag target;
  /**
   * Kept so that `unbind` can detach the click listener.
   */
  private View submitBtnView;

  public AddCategoryFrag_ViewBinding(final AddCategoryFrag target, View source) {
    this.target = target;
    target.coaNameTil = Utils.findRequiredViewAsType(source,R.id.coaNameTil,"field 'coaNameTil'", TextInputLayout.class);
    View submitView = Utils.findRequiredView(source,R.id.addMoreProductSubmitBtn,"field 'submitBtn' and method 'onViewClicked'");
    submitBtnView = submitView;
    MaterialButton submitBtn = Utils.castView(submitView,R.id.addMoreProductSubmitBtn,"field 'submitBtn'", MaterialButton.class);
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This listener is attached only to the submit button, so the id check passes on each
        // click.
        if (v.getId() == R.id.addMoreProductSubmitBtn) {
          // The name is stored on the fragment before the asynchronous fetch because the save
          // methods read it later from there.
          target.categoryName = StringUtils.getInputText(target.coaNameTil);
          if ((CommonUtils.validateNotEmpty(target.getActivity(),target.categoryName,target.coaNameTil))) {
            // A fresh fetch at click time supplies the current `last_cat_id` for the next id.
            Task<DocumentSnapshot> categoriesTask = target.database.collection("products")
                    .document(SessionPrefs.getSellerMobile(target.getContext())).get();
            // The callback runs on the main thread because `handleCategoriesSnapshot` shows toasts
            // and starts an activity.
            categoriesTask.addOnSuccessListener(
                    TaskExecutors.MAIN_THREAD,  (result)
                            -> target.handleCategoriesSnapshot(result));
          }

        }
      }

    });
  }

  @Override
  public void unbind() {
    AddCategoryFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coaNameTil = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
