/*
 * Appends a cash-flow entry to the "cash_flow" array of one Firestore document once a read of that
 * document completes. If the read finds no document, the entry is first tried as a plain update,
 * in case another writer has since created it. If that update fails, the document is created from
 * the given map and the entry is appended to it. A failed read is only logged.
 */
package app.voucher.coa;

import android.util.Log;

import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.seller.account.common.VoucherFrag;

import util.text.StringUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.Map;

public class CashFlowSaver implements OnCompleteListener<DocumentSnapshot> {
    public final DocumentReference docRef;
    public final CashFlowModel model;
    public final Map data;

    public CashFlowSaver(
            VoucherFrag frag,
            DocumentReference docRef,
            CashFlowModel model,
            Map data
    ) {
        this.docRef = docRef;
        this.model = model;
        this.data = data;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            // Only a read that succeeded but found nothing reaches this path; the return below
            // keeps the later branch from writing the entry a second time.
            if (!document.exists()) {
                // the voucher's report saver, run just before, may have created the document: append to it then
                docRef.update("cash_flow", FieldValue.arrayUnion(model)).addOnFailureListener(e -> {
                    // The set must come before the update, because an update on a missing document
                    // fails. The set also replaces any fields already stored with the map's
                    // contents.
                    docRef.set(data);
                    docRef.update("cash_flow", FieldValue.arrayUnion(model));
                });
                return;
            }
            if (document.exists()) {
                Log.d("check", StringUtils.builderOf("DocumentSnapshot data: ").append(document.getData()).toString());
                // arrayUnion adds the model only if an equal element is not already in the array,
                // so the same entry saved twice is stored once.
                docRef.update("cash_flow", FieldValue.arrayUnion(model));
            } else {
                Log.d("check", "No such document");
                docRef.set(data);
                docRef.update("cash_flow", FieldValue.arrayUnion(model));
            }
        } else {
            // Nothing is written when the read fails.
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
