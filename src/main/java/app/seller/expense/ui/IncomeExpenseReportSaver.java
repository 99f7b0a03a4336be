/*
 * Once the seller's report document has been read, adds an income or expense entry to the
 * expense_report array of the "reports" document keyed by sellerId. If that document is missing,
 * it first writes the given data map to create it. Unlike the cash-flow saver, it does not call
 * back into the fragment afterwards.
 */
package app.seller.expense.ui;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.IncomeExpenseReportModel;
import com.brarenix.restaurant.seller.account.expense.AddExpenseFrag;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.Map;

public class IncomeExpenseReportSaver implements OnCompleteListener<DocumentSnapshot> {
    public final AddExpenseFrag fragment;
    public final FirebaseFirestore firestore;
    public final IncomeExpenseReportModel model;
    public final Map data;

    public IncomeExpenseReportSaver(AddExpenseFrag fragment, FirebaseFirestore firestore, IncomeExpenseReportModel model, Map data) {
        this.fragment = fragment;
        this.firestore = firestore;
        this.model = model;
        this.data = data;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            // arrayUnion skips the entry if an equal element already exists in expense_report.
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                firestore.collection("reports").document(fragment.sellerId)
                        .update("expense_report", FieldValue.arrayUnion(model));
            } else {
                Log.d("check", "No such document");
                // Write the initial report document before adding the entry
                firestore.collection("reports").document(fragment.sellerId).set(data);
                firestore.collection("reports").document(fragment.sellerId)
                        .update("expense_report", FieldValue.arrayUnion(model));
            }

        } else {
            // A failed read is only logged; nothing is written.
            Log.d("check", "get failed with ", task.getException());
        }

    }
}
