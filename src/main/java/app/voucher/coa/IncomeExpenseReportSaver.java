/*
 * Appends an income/expense report entry to the "expense_report" array of the user's document in
 * "reports" once a read completes. If the read found no document, the document is first created
 * from the given map. The writes always target reports/{frag.userId}, whatever document the read
 * task was for. A failed read writes nothing.
 */
package app.voucher.coa;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.IncomeExpenseReportModel;
import com.brarenix.restaurant.seller.account.common.VoucherFrag;

import util.text.StringUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.Map;

public class IncomeExpenseReportSaver implements OnCompleteListener<DocumentSnapshot> {
    public final VoucherFrag frag;
    public final FirebaseFirestore db;
    public final Map reportData;
    public final IncomeExpenseReportModel incomeExpenseReportModel;

    public IncomeExpenseReportSaver(
            VoucherFrag frag,
            FirebaseFirestore firestore,
            IncomeExpenseReportModel model,
            Map doc
    ) {
        this.frag = frag;
        db = firestore;
        incomeExpenseReportModel = model;
        reportData = doc;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", StringUtils.builderOf("DocumentSnapshot data: ").append(document.getData()).toString());

                // arrayUnion adds the entry only if no equal element is already in the array, so
                // repeating the same report leaves one copy.
                db.collection("reports").document(frag.userId).update("expense_report", FieldValue.arrayUnion(incomeExpenseReportModel));

            } else {
                Log.d("check", "No such document");
                // The set must run before the update, since an update on a missing document fails.
                // The set also fixes the document's initial fields from reportData.
                db.collection("reports").document(frag.userId).set(reportData);
                db.collection("reports").document(frag.userId).update("expense_report", FieldValue.arrayUnion(incomeExpenseReportModel));
            }
        } else {
            // Only logged; the report entry is dropped and the user gets no feedback.
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
