package com.brarenix.restaurant.seller.account.expense;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;

import e.i.c.m.f_2;
import lib.build.tools.outline.StringUtils;
import app.seller.expense.ui.ExpenseSourceAddListener;
import app.database.DatabaseHelper;
import app.prefs.PackPrefs;
import app.navigation.CommonUtils;

public class ExpenseSourceAddFrag_ViewBinding implements Unbinder {

  public ExpenseSourceAddFrag_ViewBinding(final ExpenseSourceAddFrag target, View source) {
    View view;
    view = c_2.b(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = c_2.a(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.customerName = StringUtils.textOf(target.customerNameTil);
                target.mobNb = StringUtils.textOf(target.mobNbTil);
                target.prevDueText = StringUtils.textOf(target.prevDueTil);

                if (CommonUtils.validateNotEmpty(target.l(), target.customerName, target.customerNameTil) &&
                        CommonUtils.validateNotEmpty(target.l(), target.mobNb, target.mobNbTil) &&
                        CommonUtils.validateNotEmpty(target.l(), target.prevDueText, target.prevDueTil)) {
                    target.prevDue = Double.parseDouble(target.prevDueText);


                    if (PackPrefs.getPackKey(target.l()) == 1) {

                        DatabaseHelper myDb = new DatabaseHelper(target.l());
                        boolean result = false;
                        SQLiteDatabase db = myDb.getWritableDatabase();
                        ContentValues values = StringUtils.newContentValues("_name",
                                        target.customerName, "_mob_nb", target.mobNb);
                        values.put("_prev_due", target.prevDue);
                        long insertedRowId = StringUtils.insertRow(db, "expense_table", null, values, myDb);

                        if (insertedRowId > 0)
                            result = true;

                        if (result) {
                            Toast.makeText(target.l(), R.string.expense_source_added, Toast.LENGTH_SHORT).show();
                            CommonUtils.addFragmentToBackStack(target.l(), new ExpenseSourceListFrag());
                        } else
                            Toast.makeText(target.l(), R.string.failed_to_add, Toast.LENGTH_SHORT).show();

                    } else {
                        FirebaseFirestore firebaseFirestore = FirebaseFirestore.b();

                        f_2 reference = firebaseFirestore
                                .a("parties")
                                .c(target.sellerId);
                        reference.b().c(new ExpenseSourceAddListener(target, reference));
                    }
                }
      }
    });
    target.customerNameTil = c_2.c(source, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
    target.mobNbTil = c_2.c(source, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
    target.prevDueTil = c_2.c(source, R.id.prev_due_til, "field 'prevDueTil'", TextInputLayout.class);
  }

}
