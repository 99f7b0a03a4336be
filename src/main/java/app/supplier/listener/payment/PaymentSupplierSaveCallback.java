/*
 * Records a supplier payment by swapping that supplier's entry in the shop's Firestore document.
 * After a successful read of an existing document, the entry with the old due is removed, and an
 * entry with the same id, name and mobile but the new due is added. Failed reads are only logged.
 */
package app.supplier.listener.payment;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.SupplierModel;
import com.brarenix.restaurant.seller.purchase.payment.PaymentFrag;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

public class PaymentSupplierSaveCallback implements OnCompleteListener<DocumentSnapshot> {
    public final PaymentFrag paymentFrag;
    public final FirebaseFirestore firestore;

    public PaymentSupplierSaveCallback(PaymentFrag paymentFrag, FirebaseFirestore firestore) {
        this.paymentFrag = paymentFrag;
        this.firestore = firestore;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            // A missing document has no supplier entry to swap, so nothing is written.
            if (document.exists()) {
                SupplierModel supplier;

                // supplier entry with the old due
                supplier = new SupplierModel(paymentFrag.supplierId, paymentFrag.nameTv.getText().toString(), paymentFrag.mobTv.getText().toString(), paymentFrag.dueAmount);
                // arrayRemove deletes only elements equal to the given value in every field. The
                // id, name, mobile text and dueAmount must all match the stored entry, or nothing
                // is removed.
                firestore.collection("suppliers")
                        .document(paymentFrag.shopId)
                        .update("suppliers", FieldValue.arrayRemove(supplier));

                // supplier entry with the new due
                supplier = new SupplierModel(paymentFrag.supplierId, paymentFrag.nameTv.getText().toString(), paymentFrag.mobTv.getText().toString(), paymentFrag.newDue);
                // This is sent as a separate update after the removal. arrayUnion adds the entry
                // only if no equal element is already in the array.
                firestore.collection("suppliers")
                        .document(paymentFrag.shopId)
                        .update("suppliers", FieldValue.arrayUnion(supplier));
            }

        } else {
            Log.d("check", "get failed with ", task.getException());
        }

    }
}
