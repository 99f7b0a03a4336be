/*
 * Does ButterKnife's view binding for ExpenseSourceAddFrag and handles its submit. A tap reads the
 * three inputs into the fragment's fields and checks each one. It then saves the source either to
 * the local "expense_table" or through ExpenseSourceAddListener against the seller's "parties"
 * document in Firestore, chosen by the pack key. unbind clears the fields and the button listener.
 */
package com.brarenix.restaurant.seller.account.expense;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;

import com.google.firebase.firestore.DocumentReference;
import util.text.StringUtils;
import app.seller.expense.ui.ExpenseSourceAddListener;
import app.database.DatabaseHelper;
import app.prefs.PackPrefs;
import app.navigation.CommonUtils;

public class ExpenseSourceAddFrag_ViewBinding implements Unbinder {
  private ExpenseSourceAddFrag target;
  private View viewSubmitBtn;

  public ExpenseSourceAddFrag_ViewBinding(final ExpenseSourceAddFrag target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    viewSubmitBtn = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the current click finishes,
    // which limits duplicate inserts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerName = StringUtils.getInputText(target.customerNameTil);
                target.mobNb = StringUtils.getInputText(target.mobNbTil);
                target.prevDueText = StringUtils.getInputText(target.prevDueTil);

                // The && chain stops at the first failure, so only that field shows its error. A
                // previous due with no digit is passed as "" so it fails like an empty field:
                // "abc" is rejected and "0" is accepted.
                if (CommonUtils.validateNotEmpty(target.getContext(), target.customerName, target.customerNameTil) &&
                        CommonUtils.validateNotEmpty(target.getContext(), target.mobNb, target.mobNbTil) &&
                        CommonUtils.validateNotEmpty(target.getContext(), target.prevDueText.matches(".*\\d.*") ? target.prevDueText : "", target.prevDueTil)) {
                    // This parse runs only after all three checks pass; text such as "1a" passes
                    // the digit check but throws here.
                    target.prevDue = Double.parseDouble(target.prevDueText);


                    // Pack key 1 stores the row locally; any other value uses Firestore.
                    if (PackPrefs.getPackKey(target.getContext()) == 1) {

                        DatabaseHelper myDb = new DatabaseHelper(target.getContext());
                        boolean result = false;
                        SQLiteDatabase db = myDb.getWritableDatabase();
                        ContentValues values = StringUtils.newContentValues("_name",
                                        target.customerName, "_mob_nb", target.mobNb);
                        values.put("_prev_due", target.prevDue);
                        long insertedRowId = StringUtils.insertAndClose(db, "expense_table", null, values, myDb);

                        // A row id above 0 counts as success; on success the screen moves to
                        // ExpenseSourceListFrag, and otherwise the failure toast is shown.
                        if (insertedRowId > 0)
                            result = true;

                        if (result) {
                            Toast.makeText(target.getContext(), R.string.expense_source_added, Toast.LENGTH_SHORT).show();
                            CommonUtils.addFragmentToBackStack(target.getContext(), new ExpenseSourceListFrag());
                        } else
                            Toast.makeText(target.getContext(), R.string.failed_to_add, Toast.LENGTH_SHORT).show();

                    } else {
                        // Reads the "parties" document keyed by the seller's mobile. The listener
                        // gets both the fragment and the reference, so it can read the inputs and
                        // write back to that same document.
                        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();

                        DocumentReference reference = firebaseFirestore
                                .collection("parties")
                                .document(target.sellerId);
                        reference.get().addOnCompleteListener(new ExpenseSourceAddListener(target, reference));
                    }
                }
      }
    });
    // These layouts are bound after the listener is set; the handler reads them only on a tap,
    // after binding has finished.
    target.customerNameTil = Utils.findRequiredViewAsType(source, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
    target.mobNbTil = Utils.findRequiredViewAsType(source, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
    target.prevDueTil = Utils.findRequiredViewAsType(source, R.id.prev_due_til, "field 'prevDueTil'", TextInputLayout.class);
  }


  /**
   * A second call throws. Clearing the listener lets the button release the fragment.
   */
  @Override
  public void unbind() {
    ExpenseSourceAddFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.customerNameTil = null;
    target.mobNbTil = null;
    target.prevDueTil = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
