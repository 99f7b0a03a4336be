/*
 * Connects IncomeSourceAddFrag's views and handles its submit button. A click copies the name,
 * mobile and due text into the fragment, checks the three fields in turn, and parses the due. With
 * offline mode 1, it inserts a row into the local "source_table" and, on success, opens
 * IncomeSourceListFrag. In any other mode, it reads the seller's "parties" document and hands the
 * result to PartyAddCallback along with the fragment. unbind clears the bound fields and the
 * listener once.
 */
package com.brarenix.restaurant.seller.account.income;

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

import util.text.StringUtils;
import com.google.firebase.firestore.DocumentReference;
import app.navigation.CommonUtils;
import app.prefs.PackPrefs;
import app.database.DatabaseHelper;
import app.income.ui.PartyAddCallback;

public class IncomeSourceAddFrag_ViewBinding implements Unbinder {
  private IncomeSourceAddFrag target;
  private View viewSubmitBtn;

  public IncomeSourceAddFrag_ViewBinding(IncomeSourceAddFrag target, View source) {
    this.target = target;
    // The listener is attached before the three input layouts are assigned below, which works
    // because it reads them only when clicked, after this constructor has finished.
    View submitBtnView = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(submitBtnView, R.id.submit_btn, "field 'submitBtn'", Button.class);
    viewSubmitBtn = submitBtnView;
    submitBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.customerName = StringUtils.getInputText(target.customerNameTil);
        target.mobNb = StringUtils.getInputText(target.mobNbTil);
        target.prevDue = StringUtils.getInputText(target.prevDueTil);
        // The && chain stops at the first failing field, so at most one field is checked and
        // flagged per click. Due text with no digit is passed as "", so "abc" gets the same check
        // as an empty field.
        if (CommonUtils.validateNotEmpty(target.getContext(), target.customerName, target.customerNameTil) && CommonUtils.validateNotEmpty(target.getContext(), target.mobNb, target.mobNbTil) && CommonUtils.validateNotEmpty(target.getContext(), target.prevDue.matches(".*\\d.*") ? target.prevDue : "", target.prevDueTil)) {
          // Only the presence of a digit was checked, so "250" parses to 250.0, while text such as
          // "2a" would make parseDouble throw.
          target.prevDueAmount = Double.parseDouble(target.prevDue);
          int offlineMode = PackPrefs.getPackKey(target.getContext());
          if (offlineMode == 1) {
            boolean success;
            DatabaseHelper databaseHelper = new DatabaseHelper(target.getContext());
            String name = target.customerName;
            String mob = target.mobNb;
            double prevDue = target.prevDueAmount;

            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_name", name);
            contentValues.put("_mob_nb", mob);
            contentValues.put("_prev_due", prevDue);
            long rowID = StringUtils.insertAndClose(db, "source_table", null, contentValues, databaseHelper);
            // Any non-positive row id is treated as a failed insert.
            success = rowID > 0;
            if (success) {
              Toast.makeText(target.getContext(), "Income Source added successfully...", Toast.LENGTH_SHORT)
                      .show();
              CommonUtils.addFragmentToBackStack(target.getContext(), new IncomeSourceListFrag());
            } else {
              Toast.makeText(target.getContext(), "Failed to add!!", Toast.LENGTH_SHORT)
                      .show();
            }
          } else {
            FirebaseFirestore firestore;
            firestore = FirebaseFirestore.getInstance();
            DocumentReference partiesRef = firestore.collection("parties").document(target.userId);
            // The fragment itself goes to the callback, so the callback works from the
            // customerName, mobNb and prevDueAmount fields set above.
            partiesRef.get().addOnCompleteListener(new PartyAddCallback(target, partiesRef));
          }
        }
      }
    });
    target.customerNameTil = Utils.findRequiredViewAsType(source, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
    target.mobNbTil = Utils.findRequiredViewAsType(source, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
    target.prevDueTil = Utils.findRequiredViewAsType(source, R.id.prev_due_til, "field 'prevDueTil'", TextInputLayout.class);
  }


  @Override
  public void unbind() {
    IncomeSourceAddFrag target = this.target;
    // The target is cleared after the first unbind, which makes a second call throw here.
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
