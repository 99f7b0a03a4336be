/*
 * Connects AddIncomeFrag's fields to views in the inflated layout and attaches two debounced click
 * listeners. A click on the payment-mode dropdown only hides the soft keyboard. The submit button
 * reads the amount and account name, checks that the amount has a digit, and queues
 * resolveChartAccount on a Firestore read of the chart document. It then maps the payment mode to
 * an account type and takes one of two paths: offline, it writes a "cash_flow" row and calls
 * saveLocally; online, it passes a CashFlowModel to CashFlowIncomeCallback, shows a toast and
 * opens MainActivity. unbind clears the fields and listeners, and calling it a second time throws.
 */
package com.brarenix.restaurant.seller.account.income;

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

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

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
import util.text.StringUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.HashMap;
import java.util.Map;

public class AddIncomeFrag_ViewBinding implements Unbinder {
  private AddIncomeFrag target;
  private View viewFilledExposedDropdown;
  private View viewSubmitBtn;

  /**
   * The raw dropdown and button views are kept in fields so that unbind can detach their
   * listeners.
   */
  public AddIncomeFrag_ViewBinding(AddIncomeFrag target, View source) {
    this.target = target;
    target.sampleCustomerImg = Utils.findRequiredViewAsType(source, R.id.sample_supplier_img, "field 'sampleCustomerImg'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    // These views are looked up but never stored; findRequiredViewAsType still throws if an id is
    // absent or has another type, so the layout must contain each of them.
    TextView transactionsType = Utils.findRequiredViewAsType(source, R.id.transactionsType, "field 'transactionsType'", TextView.class);
    TextView transactionsQnty = Utils.findRequiredViewAsType(source, R.id.transactionsQnty, "field 'transactionsQnty'", TextView.class);
    ImageView imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    TextView currentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDate'", TextView.class);
    LinearLayout linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.amountTil = Utils.findRequiredViewAsType(source, R.id.amountTil, "field 'amountTil'", TextInputLayout.class);
    target.chartAcTil = Utils.findRequiredViewAsType(source, R.id.chartAcTil, "field 'chartAcTil'", TextInputLayout.class);
    View filledExposedDropdownView = Utils.findRequiredView(source, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown' and method 'onAcTypeClicked'");
    target.filledExposedDropdown = Utils.castView(filledExposedDropdownView, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown'", MaterialAutoCompleteTextView.class);
    viewFilledExposedDropdown = filledExposedDropdownView;
    filledExposedDropdownView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // hide the soft keyboard when the account type dropdown is clicked
        View currentFocus = target.getActivity().getCurrentFocus();
        if (currentFocus != null) {
          ((InputMethodManager) target.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                  .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
      }
    });
    TextInputLayout accountTypeTil = Utils.findRequiredViewAsType(source, R.id.accountTypeTil, "field 'accountTypeTil'", TextInputLayout.class);
    LinearLayout linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
    ConstraintLayout conId = Utils.findRequiredViewAsType(source, R.id.conId, "field 'conId'", ConstraintLayout.class);
    View addMoreProductSubmitBtn = Utils.findRequiredView(source, R.id.addMoreProductSubmitBtn, "field 'GeneratePdf' and method 'onViewClicked'");
    Button submitBtn = Utils.castView(addMoreProductSubmitBtn, R.id.addMoreProductSubmitBtn, "field 'GeneratePdf'", Button.class);
    viewSubmitBtn = addMoreProductSubmitBtn;
    addMoreProductSubmitBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.amountText = StringUtils.getInputText(target.amountTil);
        target.chartAcName = StringUtils.getInputText(target.chartAcTil);
        // The amount only has to contain a digit somewhere: "12.5" passes, while "" fails, sets an
        // error on the field and moves focus back to it.
        if (!target.amountText.matches(".*\\d.*")) {
          target.amountTil.setError(target.getString(R.string.cant_be_empty));
          target.amountTil.requestFocus();
        }
        else {
          target.amount = Double.parseDouble(target.amountText);
          // resolveChartAccount runs on the main thread once this read succeeds, which is after
          // this handler returns; the steps below go ahead without waiting for it.
          Task<DocumentSnapshot> chartAcTask = target.firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(target.getContext())).get();
          OnSuccessListener<DocumentSnapshot> chartAcListener = snapshot -> target.resolveChartAccount(snapshot);
          chartAcTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, chartAcListener);
          int accountType;
          // Only exact "Cash" and "Bank" get 1 and 2; "Mobile Wallet", empty text or any other
          // text gives 3.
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
            DatabaseHelper databaseHelper = new DatabaseHelper(target.getContext());
            String date = CommonUtils.getCurrentDate();
            String name = target.chartAcName;
            // 3 is the cash-flow type written for income here, and the online CashFlowModel
            // receives the same value.
            int cashFlowType = 3;
            double amountIn = target.amount;
            double amountOut = 0.0;
            // Running balance as of onCreateView: previous 500 plus amount 120 stores 620.
            double balance = amountIn + target.previousBalance;
            SQLiteDatabase db = databaseHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("cash_flow_date", date);
            contentValues.put("cash_flow_desc", name);
            contentValues.put("cash_flow_ac_type", accountType);
            contentValues.put("cash_flow_type", cashFlowType);
            contentValues.put("cash_flow_in", amountIn);
            contentValues.put("cash_flow_out", amountOut);
            contentValues.put("cash_flow_balance", balance);
            Long rowID = StringUtils.insertAndClose(db, "cash_flow", null, contentValues, databaseHelper);
            // After the cash_flow row, saveLocally writes the matching income_cash_flow row.
            target.saveLocally();
            // saveLocally tells the outcome and a success opens the report
            return;
          }
          else {
            FirebaseFirestore firestore;
            firestore = FirebaseFirestore.getInstance();
            Map<String, Object> data = new HashMap<>();
            data.put("created_date", CommonUtils.getCurrentDate());
            // The balance here comes from the stored net cash balance string plus the amount, so
            // "1000" with 250 gives 1250, and a non-numeric string makes parseDouble throw. This
            // model also carries the customer id and transactionId.
            CashFlowModel cashFlowModel = new CashFlowModel(CommonUtils.getCurrentDate(), target.chartAcName, accountType, 3, target.customerId, target.amount, 0.0, Double.parseDouble(SessionPrefs.getNetCashBalance(target.getContext())) + target.amount, target.transactionId);
            firestore.collection("reports").document(target.userId).get().addOnCompleteListener(new CashFlowIncomeCallback(target, firestore, cashFlowModel, accountType, data));
          }
          // The toast and the MainActivity start happen right after the reports read is queued,
          // not after CashFlowIncomeCallback runs.
          Toast.makeText(target.getContext(), R.string.submitted_toast, Toast.LENGTH_SHORT).show();
          target.startActivity(new Intent(target.getContext(), MainActivity.class));
        }
      }
    });
    target.mobNbTv = Utils.findRequiredViewAsType(source, R.id.mobNbTv, "field 'mobNbTv'", TextView.class);
    target.chartOfAcDrop = Utils.findRequiredViewAsType(source, R.id.chartOfAcDrop, "field 'chartOfAcDrop'", MaterialAutoCompleteTextView.class);
  }


  @Override
  public void unbind() {
    AddIncomeFrag target = this.target;
    // The target is cleared after the first unbind, which makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sampleCustomerImg = null;
    target.nameTv = null;
    target.amountTil = null;
    target.chartAcTil = null;
    target.filledExposedDropdown = null;
    target.mobNbTv = null;
    target.chartOfAcDrop = null;

    // Detaching through the stored raw views releases the listeners, which capture target.
    viewFilledExposedDropdown.setOnClickListener(null);
    viewFilledExposedDropdown = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
