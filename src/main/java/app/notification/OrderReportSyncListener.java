/*
 * Appends a sales report entry to the user's document in the reports collection after a read of
 * that document completes. An existing document gets the model added to its sales_report array. A
 * missing one is first created from the supplied data map and then gets the same append.
 */
package app.notification;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.SalesReportModel;
import com.brarenix.restaurant.common.notification.OrderNotifDetailsAct;

import java.util.Map;

public class OrderReportSyncListener implements OnCompleteListener<DocumentSnapshot> {
    public final OrderNotifDetailsAct activity;
    public final SalesReportModel model;
    /**
     * Initial contents for a new reports document; used only when the read finds no document.
     */
    public final Map data;
    public final FirebaseFirestore firestore;

    public OrderReportSyncListener(OrderNotifDetailsAct activity, FirebaseFirestore firestore, SalesReportModel model, Map data) {
        this.activity = activity;
        this.firestore = firestore;
        this.model = model;
        this.data = data;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // arrayUnion adds the model only if no equal element is already in sales_report,
                // so an identical report is not stored twice.
                firestore
                        .collection("reports").document(activity.userId)
                        .update("sales_report", FieldValue.arrayUnion(model));

            } else {
                Log.d("check", "No such document");
                // The set is issued before the update so the append targets a document that now
                // exists; Firestore applies one client's writes in the order they are issued.
                firestore
                        .collection("reports").document(activity.userId)
                        .set(data);
                // The flag is set as soon as the writes are issued, before either has completed.
                activity.reportsCreated = true;
                firestore
                        .collection("reports").document(activity.userId)
                        .update("sales_report", FieldValue.arrayUnion(model));
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
