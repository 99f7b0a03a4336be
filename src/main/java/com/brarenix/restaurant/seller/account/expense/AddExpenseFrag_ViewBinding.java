package com.brarenix.restaurant.seller.account.expense;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import c.b.b_2;
import c.b.c_2;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.seller.reports.ExpenseReportsFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import e.i.a.a.i.f_2;
import e.i.a.a.i.h_2;
import e.i.a.a.i.j_2;
import e.i.c.m.g_2;
import lib.build.tools.outline.StringUtils;
import app.seller.expense.ui.CashFlowReportSaver;
import app.database.DatabaseHelper;
import app.prefs.SessionPrefs;
import app.navigation.CommonUtils;

import java.util.HashMap;

public class AddExpenseFrag_ViewBinding implements Unbinder {

  public AddExpenseFrag_ViewBinding(final AddExpenseFrag target, View source) {
    target.sampleCustomerImg = c_2.c(source, R.id.sample_supplier_img, "field 'sampleCustomerImg'", CircleImageView.class);
    target.nameTv = c_2.c(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    TextView sf1 = c_2.c(source, R.id.transactionsType, "field 'transactionsType'", TextView.class);
    TextView sf2 = c_2.c(source, R.id.transactionsQnty, "field 'transactionsQnty'", TextView.class);
    ImageView sf3 = c_2.c(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    TextView sf4 = c_2.c(source, R.id.current_date, "field 'currentDate'", TextView.class);
    LinearLayout sf5 = c_2.c(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.amountTil = c_2.c(source, R.id.amountTil, "field 'amountTil'", TextInputLayout.class);
    View view;
    view = c_2.b(source, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown' and method 'onAcTypeClicked'");
    target.filledExposedDropdown = c_2.a(view, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown'", MaterialAutoCompleteTextView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        // Hide the soft keyboard when the account type dropdown is tapped
        View view = target.g().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)target.g().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
      }
    });
    TextInputLayout sf6 = c_2.c(source, R.id.accountTypeTil, "field 'accountTypeTil'", TextInputLayout.class);
    LinearLayout sf7 = c_2.c(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
    ConstraintLayout sf8 = c_2.c(source, R.id.conId, "field 'conId'", ConstraintLayout.class);
    view = c_2.b(source, R.id.addMoreProductSubmitBtn, "field 'GeneratePdf' and method 'onViewClicked'");
    Button generatePdf = c_2.a(view, R.id.addMoreProductSubmitBtn, "field 'GeneratePdf'", Button.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
            final int updateAcType;
            int incomeActypeId = 4;
            updateAcType = StringUtils.textEquals(target.filledExposedDropdown, "Cash") ? 1 : StringUtils.textEquals(target.filledExposedDropdown, "Bank") ? 2 :3;
            target.amountText = StringUtils.textOf(target.amountTil);
            target.chartAcName = StringUtils.textOf(target.chartAcTil);

            if (target.amountText.isEmpty()) {
                target.amountTil.setError(target.v(R.string.cant_be_empty));
                target.amountTil.requestFocus();
            } else {
                target.amount = Double.parseDouble(target.amountText);
                h_2<g_2> fbFirestore = target.firestore.a("chart_of_ac").c(SessionPrefs.getSellerMobile(target.l())).b();
                fbFirestore.h(j_2.a, (f_2<g_2>) documentSnapshot -> target.onLastIdLoaded(documentSnapshot));

                if (target.storageMode == 1) {
                    DatabaseHelper myDb = new DatabaseHelper(target.l());
                    String curr_date = CommonUtils.getCurrentDate();
                    double newCashBalance = target.balance - target.amount;
                    SQLiteDatabase db = myDb.getWritableDatabase();
                    ContentValues values = StringUtils.newContentValues("cash_flow_date", curr_date,
                            "cash_flow_desc", target.chartAcName);
                    StringUtils.putIntIntDouble(updateAcType, values, "cash_flow_ac_type",
                            incomeActypeId, "cash_flow_type", 0.0, "cash_flow_in");
                    StringUtils.putDoubleDouble(target.amount, values, "cash_flow_out",
                            newCashBalance, "cash_flow_balance");
                    Long insertedRowId = StringUtils.insertBoxed(db, "cash_flow", null, values, myDb);

                    myDb = new DatabaseHelper(target.l());
                    String expense_date = CommonUtils.getCurrentDate();
                    double expense_amount = Double.parseDouble(target.amountText);
                    SQLiteDatabase expenseDb = myDb.getWritableDatabase();
                    ContentValues expenseValues = StringUtils.newContentValues("expense_cash_flow_date", expense_date,
                            "expense_cash_flow_name", target.name);
                    StringUtils.putStringDouble(expenseValues, "expense_cash_flow_desc", target.chartAcName,
                            expense_amount, "expense_cash_flow_in");
                    Long id = StringUtils.insertBoxed(expenseDb, "expense_cash_flow", null, expenseValues, myDb);

                    if (id != null && id > 0) {
                        Toast.makeText(target.l(), "Submitted Successfully", Toast.LENGTH_SHORT).show();
                        CommonUtils.addFragmentToBackStack(target.l(), new ExpenseReportsFrag());
                    } else
                        Toast.makeText(target.l(), "Failed to add!!", Toast.LENGTH_SHORT).show();

                }
                else {
                    FirebaseFirestore firebaseFirestore = FirebaseFirestore.b();
                    HashMap<String, Object> docData = new HashMap<>();
                    docData.put("created_date", CommonUtils.getCurrentDate());
                    CashFlowModel model = new CashFlowModel(CommonUtils.getCurrentDate(),
                            target.chartAcName,
                            updateAcType,
                            incomeActypeId,
                            0,
                            0.0,
                            target.amount,
                            Double.parseDouble(SessionPrefs.getNetCashBalance(target.l())) - target.amount,
                            target.reference
                    );
                    firebaseFirestore
                            .a("reports")
                            .c(target.sellerId)
                            .b()
                            .c(new CashFlowReportSaver(target, firebaseFirestore, model, docData));
                }
                Toast.makeText(target.l(), R.string.submitted_toast, Toast.LENGTH_SHORT).show();
                target.g0(new Intent(target.l(), MainActivity.class));
            }
      }
    });
    target.toolbarTitle = c_2.c(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    Toolbar sf9 = c_2.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mobNbTv = c_2.c(source, R.id.mobNbTv, "field 'mobNbTv'", TextView.class);
    ImageView sf10 = c_2.c(source, R.id.notifIv, "field 'notifIv'", ImageView.class);
    target.chartOfAcDrop = c_2.c(source, R.id.chartOfAcDrop, "field 'chartOfAcDrop'", MaterialAutoCompleteTextView.class);
    target.chartAcTil = c_2.c(source, R.id.chartAcTil, "field 'chartAcTil'", TextInputLayout.class);
  }

}
