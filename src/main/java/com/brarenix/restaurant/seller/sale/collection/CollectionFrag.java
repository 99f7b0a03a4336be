/*
 * Records a cash collection from one customer against that customer's due. onCreateView takes a
 * customer map from the "hashmap" argument and shows its name, mobile and due. It colours the due
 * by its sign and opens the three local stores. The submit click turns the due and received
 * amounts into a new balance, then writes it either to the local stores or through Firestore
 * listeners. Those listeners receive this fragment, so the public fields set during the click
 * (customerId, dueAmount, receivedAmount, balance, progressDialog) form the state they share.
 */
package com.brarenix.restaurant.seller.sale.collection;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CashFlowModel;

import dmax.dialog.SpotsDialog;

import app.restaurant.core.common.db.DueReportStore;
import app.restaurant.core.common.db.DueStore;
import app.restaurant.core.common.db.ReportStore;
import app.core.base.util.balance.BalanceHelper;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.cashflow.CashFlowSync;
import app.collection.listeners.CashFlowSaveListener;
import app.collection.listeners.CollectionCustomerClickListener;
import app.collection.listeners.CollectionSubmitListener;

import java.util.HashMap;

public class CollectionFrag extends Fragment {
    @BindView(R.id.current_date)
    public TextView currentDate;
    @BindView(R.id.nameTv)
    public TextView nameTv;
    @BindView(R.id.transactionsType)
    public TextView transactionsType;
    @BindView(R.id.transactionsQnty)
    public TextView transactionsQnty;
    @BindView(R.id.dueTil)
    public TextInputLayout dueTil;
    @BindView(R.id.receivedTil)
    public TextInputLayout receivedTil;
    @BindView(R.id.mobNbTv) public TextView customerMobTv;

    /**
     * Customer map from the arguments, read through the keys "customer_id", "name", "mob" and
     * "due".
     */
    public HashMap<String,String> customerData;
    /**
     * Both amounts are parsed during the submit click; balance below is their difference.
     */
    public double dueAmount, receivedAmount;
    public DueReportStore customerDb;
    public DueStore dueDb;
    public ReportStore reportDb;
    public String userId;
    public View rootView;
    public double balance=0;
    /**
     * Stays 0 when no "hashmap" argument was given, because it is only set from customerData.
     */
    public int customerId=0;
    public String customerMob;
    /**
     * Created and shown at the start of each submit; the offline path and the empty-input case
     * dismiss it here.
     */
    public AlertDialog progressDialog;

    public CollectionFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_collection, container, false);
        ButterKnife.bind(this, rootView);

        // The seller mobile is the Firestore document id for both the "customers" and the
        // "reports" collections used on submit.
        userId = SessionPrefs.getSellerMobile(getContext());
        CashFlowSync.syncTotalBalance(getContext());

        CommonUtils.hideMainToolbar();
        CommonUtils.resetMainLayoutMargins();

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setTitle(R.string.back);
        // The back arrow is handled by CollectionCustomerClickListener, which is handed this
        // fragment.
        toolbar.setNavigationOnClickListener(new CollectionCustomerClickListener(this));

        Bundle bundle = getArguments();
        // getArguments() is dereferenced without a null check, so the fragment must be created
        // with an arguments bundle even when it has no customer map.
        if (bundle.getSerializable("hashmap") != null) {
            customerData = (HashMap<String, String>) bundle.getSerializable("hashmap");
            customerId = Integer.parseInt(customerData.get("customer_id"));

            nameTv.setText(customerData.get("name"));
            customerMob = customerData.get("mob");
            customerMobTv.setText(customerMob);
            transactionsQnty.setText(customerData.get("due") + AppState.currencySymbol);
            // The due field is filled as the amount followed by AppState.currencySymbol;
            // onViewClicked passes this text through removeLastChar before parsing it.
            dueTil.getEditText().setText(customerData.get("due") + AppState.currencySymbol);

            // Zero counts as non-negative. For example, a due of "0" or "250" shows the pabo label
            // in red, and "-80" shows the give label in green.
            if (Double.parseDouble(customerData.get("due")) >= 0) {
                transactionsType.setText(R.string.pabo);
                transactionsType.setTextColor(getResources().getColor(R.color.red));
                transactionsQnty.setTextColor(getResources().getColor(R.color.red));
            } else {
                transactionsType.setText(R.string.give);
                transactionsType.setTextColor(getResources().getColor(R.color.green));
                transactionsQnty.setTextColor(getResources().getColor(R.color.green));
            }
        }

        customerDb = new DueReportStore(getContext());
        dueDb = new DueStore(getContext());
        reportDb = new ReportStore(getContext());

        return rootView;
    }

    @OnClick({R.id.descTv, R.id.submitDueBtn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submitDueBtn) {
            Context c = getContext();
            progressDialog = new SpotsDialog.Builder()
                    .setContext(c)
                    .setMessage("Processing")
                    .setCancelable(false)
                    .build();
            progressDialog.show();

            // dueText comes from the due field that onCreateView filled as amount plus currency
            // symbol.
            String dueText = CommonUtils.removeLastChar(dueTil.getEditText().getText().toString());
            String receivedStr = receivedTil.getEditText().getText().toString();
            // Empty received input closes the progress dialog and saves nothing; the next check
            // skips all the work in that case.
            if (receivedStr.isEmpty()) progressDialog.dismiss();
            if (!receivedStr.isEmpty()) {
                dueAmount = Double.parseDouble(dueText);
                receivedAmount = Double.parseDouble(receivedStr);
                // Remaining due after this payment. For example, a due of 500 with 200 received
                // gives 300, and 500 with 700 received gives -200.
                balance = dueAmount - receivedAmount;
                Log.d("customer_id",String.valueOf(customerId));

                // A pack key equal to 1 writes to the local stores; any other value goes through
                // Firestore.
                if (PackPrefs.getPackKey(getContext()) == 1) {
                    // The same customerId and new balance go to both DueReportStore and DueStore.
                    customerDb.saveDue(customerId, balance);
                    dueDb.saveDue(customerId, balance);
                    // A report row is written only for a nonzero payment. Its running balance is
                    // the current balance plus the payment; for example, 1000 plus 200 gives 1200.
                    if (receivedAmount != 0) {
                        reportDb.saveReport(CommonUtils.getCurrentDate(), "Collection", 1, 6, receivedAmount, 0, BalanceHelper.getCurrentBalance(getContext()) + receivedAmount);
                    }
                    progressDialog.dismiss();
                    Toast.makeText(getContext(), "Submitted....!!!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getContext(), MainActivity.class));
                } else {
                    FirebaseFirestore fireStore = FirebaseFirestore.getInstance();
                    // The listener receives this fragment and the Firestore instance, so the
                    // fields assigned above are already set when it runs.
                    fireStore.collection("customers").document(userId).get().addOnCompleteListener(new CollectionSubmitListener(this,fireStore));

                    FirebaseFirestore db = FirebaseFirestore.getInstance();
                    HashMap<String,Object> map = new HashMap<>();
                    map.put("created_date",CommonUtils.getCurrentDate());
                    // The cash-flow balance here starts from SessionPrefs' net cash balance string
                    // rather than BalanceHelper; for example, "1000" plus 200 received gives
                    // 1200.0.
                    CashFlowModel model = new CashFlowModel(CommonUtils.getCurrentDate(),"Collection",1,6,receivedAmount,0,
                            Double.parseDouble(SessionPrefs.getNetCashBalance(getContext()))+ receivedAmount);
                    // The model and the created_date map are handed to CashFlowSaveListener, which
                    // runs after the seller's "reports" document has been fetched.
                    db.collection("reports").document(userId).get().addOnCompleteListener(new CashFlowSaveListener(this,db,model,map));
                }
            }
        }
    }
}
