/*
 * Binds SupplierAddFrag's views and handles its submit click. The handler copies the three inputs
 * into the fragment's fields and stops at the first one that fails the empty check. It then saves
 * the supplier in one of two ways, chosen by the pack key. Pack 1 writes the supplier row and an
 * opening due row to local SQLite. Any other pack fetches the seller's Firestore document and lets
 * SupplierAddCallback finish.
 */
package com.brarenix.restaurant.seller.purchase.supplier;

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

import app.database.DatabaseHelper;
import app.navigation.CommonUtils;
import app.prefs.PackPrefs;
import app.supplier.listener.add.SupplierAddCallback;

public class SupplierAddFrag_ViewBinding implements Unbinder
{
    public SupplierAddFrag_ViewBinding(final SupplierAddFrag target, View source)
    {
        // findRequiredView fails fast if the layout has no submit button, so a missing id shows up
        // when the view is bound, not on click.
        View submitView = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(submitView, R.id.submit_btn, "field 'submitBtn'", Button.class);
        // The listener is attached before the text layouts are assigned below; this works because
        // clicks can only arrive after the constructor returns.
        submitView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // Copied into the fragment's public fields so that SupplierAddCallback, which is
                // given the fragment, can read the same values.
                target.customerName = target.customerNameTil.getEditText().getText().toString();
                target.mobileNumber = target.mobNbTil.getEditText().getText().toString();
                target.previousDue = target.prevDueTil.getEditText().getText().toString();
                // The checks run in order: name, then mobile, then due. Only the first empty field
                // is flagged, and nothing is saved.
                if (!CommonUtils.validateNotEmpty(target.getContext(), target.customerName, target.customerNameTil)) {
                    return;
                }
                if (!CommonUtils.validateNotEmpty(target.getContext(), target.mobileNumber, target.mobNbTil)) {
                    return;
                }
                if (!CommonUtils.validateNotEmpty(target.getContext(), target.previousDue, target.prevDueTil)) {
                    return;
                }
                // The due text must parse as a double; for example, "250.5" gives 250.5.
                target.previousDueAmount = Double.parseDouble(target.previousDue);
                int packKey = PackPrefs.getPackKey(target.getContext());
                // Pack key 1 selects local SQLite storage; every other value takes the Firestore
                // branch.
                if (packKey == 1) {
                    DatabaseHelper db = new DatabaseHelper(target.getContext());
                    String name = target.customerName;
                    String mobile = target.mobileNumber;
                    double prevDue = Double.parseDouble(target.previousDue);
                    SQLiteDatabase writableDb = db.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("supplier_name", name);
                    values.put("supplier_mob_nb", mobile);
                    values.put("supplier_prev_due", prevDue);
                    // SQLiteDatabase.insert returns -1 on failure, so the check below treats only
                    // a positive row id as success.
                    long rowId = writableDb.insert("supplier_table", null, values);
                    db.close();
                    if (rowId > 0L) {
                        // The opening due row is written only after the supplier row is inserted.
                        // Its "_amount" is the previous due, for example 250.5 with description
                        // "Opening". Its result is not checked.
                        DatabaseHelper dueDb = new DatabaseHelper(target.getContext());
                        String date = CommonUtils.getCurrentDate();
                        String dueName = target.customerName;
                        double previousDueAmount = target.previousDueAmount;
                        SQLiteDatabase writableDueDb = dueDb.getWritableDatabase();
                        ContentValues dueValues = new ContentValues();
                        dueValues.put("_date", date);
                        dueValues.put("_customer_name", dueName);
                        dueValues.put("_desc", "Opening");
                        dueValues.put("_amount", previousDueAmount);
                        writableDueDb.insert("p_due_reports", null, dueValues);
                        dueDb.close();
                        Toast.makeText(target.getContext(), "Supplier added successfully...", Toast.LENGTH_SHORT).show();
                        // On success, the screen moves to the supplier list, which reloads from
                        // the table just written.
                        CommonUtils.addFragmentToBackStack(target.getContext(), new SupplierHomeFrag());
                    } else {
                        Toast.makeText(target.getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    // Reads the seller's whole "suppliers" document; SupplierAddCallback gets the
                    // fragment and the Firestore instance to complete the add.
                    firestore.collection("suppliers").document(target.ownerId).get().addOnCompleteListener(new SupplierAddCallback(target, firestore));
                }
            }
        });
        target.customerNameTil = Utils.findRequiredViewAsType(source, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
        target.mobNbTil = Utils.findRequiredViewAsType(source, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
        target.prevDueTil = Utils.findRequiredViewAsType(source, R.id.prev_due_til, "field 'prevDueTil'", TextInputLayout.class);
    }

    public void unbind() {}
}
