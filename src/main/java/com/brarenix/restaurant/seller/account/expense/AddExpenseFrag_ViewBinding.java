/*
 * Does ButterKnife's view binding for AddExpenseFrag by hand and holds both of its click handlers.
 * Some views are looked up only to require that they exist in the layout. The submit handler
 * checks the amount, starts head-id resolution through onLastIdLoaded, and then writes the
 * expense. With storageMode 1 it writes two local SQLite rows; otherwise it hands a CashFlowModel
 * to CashFlowReportSaver against the seller's Firestore reports document. unbind clears the
 * fragment's fields and both listeners.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.seller.reports.ExpenseReportsFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import util.text.StringUtils;
import app.seller.expense.ui.CashFlowReportSaver;
import app.database.DatabaseHelper;
import app.prefs.SessionPrefs;
import app.navigation.CommonUtils;

import java.util.HashMap;

public class AddExpenseFrag_ViewBinding implements Unbinder {
  private AddExpenseFrag target;
  private View viewFilledExposedDropdown;
  private View viewSubmitBtn;

  public AddExpenseFrag_ViewBinding(final AddExpenseFrag target, View source) {
    this.target = target;
    target.sampleCustomerImg = Utils.findRequiredViewAsType(source, R.id.sample_supplier_img, "field 'sampleCustomerImg'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    // These views are kept only in locals, but findRequiredViewAsType still throws if the id is
    // missing or has another type, so the layout must contain them.
    TextView transactionsType = Utils.findRequiredViewAsType(source, R.id.transactionsType, "field 'transactionsType'", TextView.class);
    TextView transactionsQnty = Utils.findRequiredViewAsType(source, R.id.transactionsQnty, "field 'transactionsQnty'", TextView.class);
    ImageView imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    TextView currentDate = Utils.findRequiredViewAsType(source, R.id.current_date, "field 'currentDate'", TextView.class);
    LinearLayout linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.amountTil = Utils.findRequiredViewAsType(source, R.id.amountTil, "field 'amountTil'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown' and method 'onAcTypeClicked'");
    target.filledExposedDropdown = Utils.castView(view, R.id.filled_exposed_dropdown, "field 'filledExposedDropdown'", MaterialAutoCompleteTextView.class);
    viewFilledExposedDropdown = view;
    // Only hides the soft keyboard if some view in the activity currently has focus.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Hide the soft keyboard when the account type dropdown is tapped
        View view = target.getActivity().getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager)target.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
      }
    });
    TextInputLayout accountTypeTil = Utils.findRequiredViewAsType(source, R.id.accountTypeTil, "field 'accountTypeTil'", TextInputLayout.class);
    LinearLayout linearLayout5 = Utils.findRequiredViewAsType(source, R.id.linearLayout5, "field 'linearLayout5'", LinearLayout.class);
    ConstraintLayout conId = Utils.findRequiredViewAsType(source, R.id.conId, "field 'conId'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.addMoreProductSubmitBtn, "field 'GeneratePdf' and method 'onViewClicked'");
    Button submitBtn = Utils.castView(view, R.id.addMoreProductSubmitBtn, "field 'GeneratePdf'", Button.class);
    viewSubmitBtn = view;
    // DebouncingOnClickListener drops further taps that arrive before the current click is
    // handled, so one tap writes one expense.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
            final int updateAcType;
            // Every record from this screen carries cash-flow type 4, on both storage paths.
            int cashFlowType = 4;
            // Tests the "Cash" label first, then "Bank"; empty or other text falls through to 3.
            updateAcType = StringUtils.textEquals(target.filledExposedDropdown, "Cash") ? 1 : StringUtils.textEquals(target.filledExposedDropdown, "Bank") ? 2 :3;
            target.amountText = StringUtils.getInputText(target.amountTil);
            target.chartAcName = StringUtils.getInputText(target.chartAcTil);

            // The only check is that the text contains at least one digit. Text without one shows
            // the empty error and nothing is written.
            if (!target.amountText.matches(".*\\d.*")) {
                target.amountTil.setError(target.getString(R.string.cant_be_empty));
                target.amountTil.requestFocus();
            } else {
                target.amount = Double.parseDouble(target.amountText);
                // The chart document is read again, and onLastIdLoaded assigns chartAcId when the
                // read succeeds; the writes below do not wait for it.
                Task<DocumentSnapshot> chartAcTask = target.firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(target.getContext())).get();
                chartAcTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, documentSnapshot -> target.onLastIdLoaded(documentSnapshot));

                if (target.storageMode == 1) {
                    DatabaseHelper myDb = new DatabaseHelper(target.getContext());
                    String curr_date = CommonUtils.getCurrentDate();
                    // The stored balance is the balance read at view creation minus this amount;
                    // for example, 500 minus 120 stores 380 with cash_flow_in 0.0.
                    double newCashBalance = target.balance - target.amount;
                    SQLiteDatabase db = myDb.getWritableDatabase();
                    ContentValues values = StringUtils.newContentValues("cash_flow_date", curr_date,
                            "cash_flow_desc", target.chartAcName);
                    StringUtils.putIntIntDouble(updateAcType, values, "cash_flow_ac_type",
                            cashFlowType, "cash_flow_type", 0.0, "cash_flow_in");
                    StringUtils.putDoubleDouble(target.amount, values, "cash_flow_out",
                            newCashBalance, "cash_flow_balance");
                    Long insertedRowId = StringUtils.insertAndClose(db, "cash_flow", null, values, myDb);

                    // A second helper writes the party-side row: name, head and amount, with the
                    // amount stored under expense_cash_flow_in.
                    myDb = new DatabaseHelper(target.getContext());
                    String expense_date = CommonUtils.getCurrentDate();
                    double expense_amount = Double.parseDouble(target.amountText);
                    SQLiteDatabase expenseDb = myDb.getWritableDatabase();
                    ContentValues expenseValues = StringUtils.newContentValues("expense_cash_flow_date", expense_date,
                            "expense_cash_flow_name", target.name);
                    StringUtils.putStringDouble(expenseValues, "expense_cash_flow_desc", target.chartAcName,
                            expense_amount, "expense_cash_flow_in");
                    Long id = StringUtils.insertAndClose(expenseDb, "expense_cash_flow", null, expenseValues, myDb);

                    // Only the expense_cash_flow insert decides the toast and the move to
                    // ExpenseReportsFrag.
                    if (id != null && id > 0) {
                        Toast.makeText(target.getContext(), "Submitted Successfully", Toast.LENGTH_SHORT).show();
                        CommonUtils.addFragmentToBackStack(target.getContext(), new ExpenseReportsFrag());
                    } else
                        Toast.makeText(target.getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
                    // offline the toast above tells the outcome and a success opens the report
                    return;

                }
                else {
                    // The running balance comes from the string in SessionPrefs minus the amount;
                    // for example, "1000" and 250 give 750. In this path, cash_flow_in is 0.0 and
                    // the out amount is target.amount.
                    FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
                    HashMap<String, Object> docData = new HashMap<>();
                    docData.put("created_date", CommonUtils.getCurrentDate());
                    CashFlowModel model = new CashFlowModel(CommonUtils.getCurrentDate(),
                            target.chartAcName,
                            updateAcType,
                            cashFlowType,
                            0,
                            0.0,
                            target.amount,
                            Double.parseDouble(SessionPrefs.getNetCashBalance(target.getContext())) - target.amount,
                            target.reference
                    );
                    firebaseFirestore
                            .collection("reports")
                            .document(target.sellerId)
                            .get()
                            .addOnCompleteListener(new CashFlowReportSaver(target, firebaseFirestore, model, docData));
                }
                // Only the Firestore path reaches this line, and it runs as soon as the read is
                // issued, before the saver has finished.
                Toast.makeText(target.getContext(), R.string.submitted_toast, Toast.LENGTH_SHORT).show();
                target.startActivity(new Intent(target.getContext(), MainActivity.class));
            }
      }
    });
    // These are bound after the listeners are set, which works because the listeners read them
    // only on a click.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    Toolbar toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mobNbTv = Utils.findRequiredViewAsType(source, R.id.mobNbTv, "field 'mobNbTv'", TextView.class);
    ImageView notifIv = Utils.findRequiredViewAsType(source, R.id.notifIv, "field 'notifIv'", ImageView.class);
    target.chartOfAcDrop = Utils.findRequiredViewAsType(source, R.id.chartOfAcDrop, "field 'chartOfAcDrop'", MaterialAutoCompleteTextView.class);
    target.chartAcTil = Utils.findRequiredViewAsType(source, R.id.chartAcTil, "field 'chartAcTil'", TextInputLayout.class);
  }


  /**
   * A second call throws. Clearing the listeners stops the views from holding the fragment through
   * the anonymous handlers.
   */
  @Override
  public void unbind() {
    AddExpenseFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sampleCustomerImg = null;
    target.nameTv = null;
    target.amountTil = null;
    target.filledExposedDropdown = null;
    target.toolbarTitle = null;
    target.mobNbTv = null;
    target.chartOfAcDrop = null;
    target.chartAcTil = null;

    viewFilledExposedDropdown.setOnClickListener(null);
    viewFilledExposedDropdown = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
