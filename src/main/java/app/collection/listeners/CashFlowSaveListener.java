/*
 * Handles the result of reading the current user's document in the Firestore "reports" collection,
 * then appends a cash-flow entry to its "cash_flow" array. If the read succeeds and the document
 * exists, the entry is added with arrayUnion. If the document is missing, it is first written from
 * the supplied report map, and then the same arrayUnion update is issued. A failed read is only
 * logged, so nothing is written.
 */
package app.collection.listeners;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.seller.sale.collection.CollectionFrag;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.Map;

public class CashFlowSaveListener implements OnCompleteListener<DocumentSnapshot> {

    public final CollectionFrag collectionFrag;
    public final FirebaseFirestore firestore;
    public final CashFlowModel cashFlowModel;
    public final Map reportData;

    public CashFlowSaveListener(CollectionFrag collectionFrag, FirebaseFirestore firestore,
                                CashFlowModel cashFlowModel, Map reportData) {
        this.collectionFrag = collectionFrag;
        this.firestore = firestore;
        this.cashFlowModel = cashFlowModel;
        this.reportData = reportData;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {

        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (Boolean.TRUE.equals(document.exists())) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());

                // arrayUnion adds the model only if no equal element is already in the array, so
                // an identical entry is not stored twice.
                firestore.collection("reports").document(collectionFrag.userId)
                        .update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            } else {
                Log.d("check", "No such document");
                // set replaces the whole document with reportData. The update below then adds the
                // cash_flow entry on top of it.
                firestore.collection("reports").document(collectionFrag.userId).set(reportData);

                firestore.collection("reports").document(collectionFrag.userId)
                        .update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
