package com.brarenix.restaurant.seller.account.income;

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

import app.util.StringUtils;
import e.i.c.m.f_2;
import app.navigation.CommonUtils;
import app.prefs.PackPrefs;
import app.database.DatabaseHelper;
import app.income.ui.PartyAddCallback;

public class IncomeSourceAddFrag_ViewBinding implements Unbinder {

  public IncomeSourceAddFrag_ViewBinding(IncomeSourceAddFrag target, View source) {
    View submitBtnView = c_2.b(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = c_2.a(submitBtnView, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.customerName = StringUtils.textOf(target.customerNameTil);
        target.mobNb = StringUtils.textOf(target.mobNbTil);
        target.prevDue = StringUtils.textOf(target.prevDueTil);
        if (CommonUtils.validateInput(target.l(), target.customerName, target.customerNameTil) && CommonUtils.validateInput(target.l(), target.mobNb, target.mobNbTil) && CommonUtils.validateInput(target.l(), target.prevDue, target.prevDueTil)) {
          target.prevDueAmount = Double.parseDouble(target.prevDue);
          int offlineMode = PackPrefs.getPackKey(target.l());
          if (offlineMode == 1) {
            boolean success;
            DatabaseHelper databaseHelper = new DatabaseHelper(target.l());
            String name = target.customerName;
            String mob = target.mobNb;
            double prevDue = target.prevDueAmount;

            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_name", name);
            contentValues.put("_mob_nb", mob);
            contentValues.put("_prev_due", prevDue);
            long rowID = StringUtils.insertRow(db, "source_table", null, contentValues, databaseHelper);
            success = rowID > 0;
            if (success) {
              Toast.makeText(target.l(), "Income Source added successfully...", Toast.LENGTH_SHORT)
                      .show();
              CommonUtils.replaceFragment(target.l(), new IncomeSourceListFrag());
            } else {
              Toast.makeText(target.l(), "Failed to add!!", Toast.LENGTH_SHORT)
                      .show();
            }
          } else {
            FirebaseFirestore firestore;
            firestore = FirebaseFirestore.b();
            f_2 dfCustomer = firestore.a("parties").c(target.userId);
            dfCustomer.b().c(new PartyAddCallback(target, dfCustomer));
          }
        }
      }
    });
    target.customerNameTil = c_2.c(source, R.id.customer_name_til, "field 'customerNameTil'", TextInputLayout.class);
    target.mobNbTil = c_2.c(source, R.id.mob_nb_til, "field 'mobNbTil'", TextInputLayout.class);
    target.prevDueTil = c_2.c(source, R.id.prev_due_til, "field 'prevDueTil'", TextInputLayout.class);
  }

}
