/*
 * Once a seller's report document has been read, adds a cash-flow entry to it. It is given the
 * fragment, the Firestore instance, the entry and a starting map. It writes to the "reports"
 * document keyed by the fragment's sellerId. If that document does not exist yet, the map is
 * written first so the entry has somewhere to go. It then hands control back to
 * AddExpenseFrag.saveExpenseReport.
 */
package app.seller.expense.ui;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.seller.account.expense.AddExpenseFrag;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.Map;

public class CashFlowReportSaver implements OnCompleteListener<DocumentSnapshot> {
    public final AddExpenseFrag fragment;
    public final FirebaseFirestore firestore;
    public final CashFlowModel model;
    public final Map map;

    public CashFlowReportSaver(AddExpenseFrag fragment, FirebaseFirestore firestore, CashFlowModel model, Map map) {
        this.fragment = fragment;
        this.firestore = firestore;
        this.model = model;
        this.map = map;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            // FieldValue.arrayUnion adds the entry to cash_flow only if no equal element is
            // already there, so an identical entry is not stored twice.
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                firestore.collection("reports").document(fragment.sellerId)
                        .update("cash_flow", FieldValue.arrayUnion(model));
            } else {
                Log.d("check", "No such document");
                // Write the initial report document before adding the entry
                firestore.collection("reports").document(fragment.sellerId).set(map);
                firestore.collection("reports").document(fragment.sellerId)
                        .update("cash_flow", FieldValue.arrayUnion(model));
            }
            // Runs after both the existing-document and new-document branches, but not when the
            // read fails.
            AddExpenseFrag.saveExpenseReport(fragment);
        } else {
            Log.d("check", "get failed with ", task.getException());
        }

    }
}
