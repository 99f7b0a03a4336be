/*
 * Records an income entry in the "cash_flow" array of the user's report document after reading it,
 * then calls AddIncomeFrag.saveIncome. Both branches of a successful read reach that call, but a
 * failed read does not. An existing document gets the prepared entry. A missing one first has the
 * summary values reset, then gets a new entry whose balance is the stored net cash plus the
 * fragment's amount. It is then created from the supplied map, and that new entry is appended.
 */
package app.income.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.seller.account.income.AddIncomeFrag;

import app.navigation.CommonUtils;
import app.prefs.SessionPrefs;

import java.util.Map;

public class CashFlowIncomeCallback implements OnCompleteListener<DocumentSnapshot> {
    public final FirebaseFirestore firestore;
    public final CashFlowModel cashFlow;
    public final int index;
    public final Map data;
    public final AddIncomeFrag fragment;

    public CashFlowIncomeCallback(AddIncomeFrag fragment, FirebaseFirestore firestore, CashFlowModel cashFlow, int index, Map data) {
        this.fragment = fragment;
        this.firestore = firestore;
        this.cashFlow = cashFlow;
        this.index = index;
        this.data = data;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // Only this branch uses the cashFlow passed in; the index field is used only when
                // the document has to be created.
                firestore.collection("reports").document(fragment.userId)
                        .update("cash_flow", FieldValue.arrayUnion(cashFlow));
            } else {
                // First entry: start from a fresh balance built from the stored net cash
                CommonUtils.resetSummaryValues(fragment.getContext());
                // The balance is the stored net cash parsed as a double, plus the amount; for
                // example a stored "500.0" and an amount of 200.0 give 700.0. A stored value that
                // is not numeric makes parseDouble throw before either write is issued.
                CashFlowModel model =
                        new CashFlowModel(CommonUtils.getCurrentDate(), fragment.chartAcName, index,
                                3, fragment.customerId, fragment.amount, 0.0,
                                Double.parseDouble(SessionPrefs.getNetCashBalance(fragment.getContext()))
                                        + fragment.amount, fragment.transactionId);
                Log.d("check", "No such document");
                firestore.collection("reports").document(fragment.userId).set(data);
                firestore.collection("reports").document(fragment.userId)
                        .update("cash_flow", FieldValue.arrayUnion(model));
            }
            // Runs once the writes have been issued, not when they finish, because the Firestore
            // calls above return without waiting.
            AddIncomeFrag.saveIncome(fragment);
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
