package com.brarenix.restaurant.seller.account.income;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CashFlowModel;

import de.hdodenhof.circleimageview.CircleImageView;

import app.database.DatabaseHelper;
import app.income.ui.CashFlowIncomeCallback;
import app.navigation.CommonUtils;
import app.prefs.SessionPrefs;
import app.util.StringUtils;
import e.i.a.a.i.d0;
import e.i.a.a.i.f_2;
import e.i.a.a.i.h_2;
import e.i.a.a.i.j_2;
import e.i.c.m.g_2;

import java.util.HashMap;
import java.util.Map;

public class AddIncomeFrag_ViewBinding implements Unbinder {
  public AddIncomeFrag_ViewBinding(AddIncomeFrag target, View source) {
    target.sampleCustomerImg = c_2.c(source, R.id.sample_supplier_img, "field 'sampleCustomerImg'", CircleImageView.class);
    target.nameTv = c_2.c(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    TextView transactionsType = c_2.c(source, R.id.transactionsType, "field 'transactionsType'", TextView.class);
    TextView transactionsQnty = c_2.c(source, R.id.transactionsQnty, "field 'transactionsQnty'", TextView.class);
    ImageView imageView2 = c_2.c(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    TextView currentDate = c_2.c(source, R.id.current_date, "field 'currentDate'", TextView.class);
    LinearLayout linearLayout2 = c_2.c(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.amountTil = c_2.c(source, R.id.amountTil, "field 'amountTil'", TextInputLayout.class);
    target.chartAcTil = c_2.c(source, R.id.chartAcTil, "field 'chartAcTil'", TextInputLayout.class);
    View filledExposedDropdownView = c_2.b(source, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown' and method 'onAcTypeClicked'");
    target.filledExposedDropdown = c_2.a(filledExposedDropdownView, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown'", MaterialAutoCompleteTextView.class);
    filledExposedDropdownView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        // hide the soft keyboard when the account type dropdown is clicked
        Fragment fragment = target;
        View currentFocus = fragment.g().getCurrentFocus();
        if (currentFocus != null) {
          ((InputMethodManager) fragment.g().getSystemService("input_method"))
                  .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
      }
    });
    TextInputLayout accountTypeTil = c_2.c(source, R.id.accountTypeTil, "field 'accountTypeTil'", TextInputLayout.class);
    LinearLayout linearLayout5 = c_2.c(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
    ConstraintLayout conId = c_2.c(source, R.id.conId, "field 'conId'", ConstraintLayout.class);
    View addMoreProductSubmitBtn = c_2.b(source, R.id.addMoreProductSubmitBtn, "field 'GeneratePdf' and method 'onViewClicked'");
    Button generatePdf = c_2.a(addMoreProductSubmitBtn, R.id.addMoreProductSubmitBtn, "field 'GeneratePdf'", Button.class);
    addMoreProductSubmitBtn.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.amountText = StringUtils.textOf(target.amountTil);
        target.chartAcName = StringUtils.textOf(target.chartAcTil);
        if (target.amountText.isEmpty()) {
          target.amountTil.setError(target.v(R.string.cant_be_empty));
          target.amountTil.requestFocus();
        }
        else {
          target.amount = Double.parseDouble(target.amountText);
          h_2<g_2> chartAcTask = target.firestore.a("chart_of_ac").c(SessionPrefs.getSellerMobile(target.l())).b();
          f_2<g_2> chartAcListener = snapshot -> target.resolveChartAccount(snapshot);
          ((d0<g_2>) chartAcTask).h(j_2.a, chartAcListener);
          int accountType;
          if (StringUtils.textEquals(target.filledExposedDropdown, "Cash")) {
            accountType = 1;
          }
          else if (StringUtils.textEquals(target.filledExposedDropdown, "Bank")) {
            accountType = 2;
          }
          else {
            accountType = 3;
          }
          if (target.offlineMode==1){
            DatabaseHelper databaseHelper = new DatabaseHelper(target.l());
            String date = CommonUtils.getCurrentDate();
            String name = target.chartAcName;
            int accType = 3;
            double amountIn = target.amount;
            double amountOut = 0.0;
            double balance = amountIn + target.previousBalance;
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("cash_flow_date", date);
            contentValues.put("cash_flow_desc", name);
            contentValues.put("cash_flow_ac_type", accountType);
            contentValues.put("cash_flow_type", accType);
            contentValues.put("cash_flow_in", amountIn);
            contentValues.put("cash_flow_out", amountOut);
            contentValues.put("cash_flow_balance", balance);
            Long rowID = StringUtils.insert(db, "cash_flow", null, contentValues, databaseHelper);
            target.saveLocally();
          }
          else {
            FirebaseFirestore firestore;
            firestore = FirebaseFirestore.b();
            Map<String, Object> customer = new HashMap<>();
            customer.put("created_date", CommonUtils.getCurrentDate());
            CashFlowModel cashFlowModel = new CashFlowModel(CommonUtils.getCurrentDate(), target.chartAcName, accountType, 3, target.customerId, target.amount, 0.0, Double.parseDouble(SessionPrefs.getNetBalance(target.l())) + target.amount, target.transactionId);
            firestore.a("reports").c(target.userId).b().c(new CashFlowIncomeCallback(target, firestore, cashFlowModel, accountType, customer));
          }
          Toast.makeText(target.l(), R.string.submitted_toast, Toast.LENGTH_SHORT).show();
          target.g0(new Intent(target.l(), MainActivity.class));
        }
      }
    });
    target.mobNbTv = c_2.c(source, R.id.mobNbTv, "field 'mobNbTv'", TextView.class);
    target.chartOfAcDrop = c_2.c(source, R.id.chartOfAcDrop, "field 'chartOfAcDrop'", MaterialAutoCompleteTextView.class);
  }

}
