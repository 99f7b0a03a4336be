/*
 * Handles the finished read of the user's document in "reports": in both outcomes it appends
 * cashFlowModel to the cash_flow array. When the document does not exist and
 * activity.reportsCreated is false, it writes dataMap to that document first. A failed read is
 * only logged, and nothing is written.
 */
package app.notification;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.common.notification.OrderNotifDetailsAct;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.Map;

public class CashFlowReportListener implements OnCompleteListener<DocumentSnapshot> {
    public final FirebaseFirestore firestore;
    public final CashFlowModel cashFlowModel;
    public final Map dataMap;
    public final OrderNotifDetailsAct activity;

    public CashFlowReportListener(OrderNotifDetailsAct ctx, FirebaseFirestore db, CashFlowModel model, Map map) {
        activity = ctx;
        firestore = db;
        cashFlowModel = model;
        dataMap = map;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());

                // arrayUnion adds the element only if an equal element is not already in the
                // array, so an identical entry sent twice is stored once.
                firestore.collection("reports")
                        .document(activity.userId)
                        .update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            } else {
                Log.d("check", "No such document");

                // dataMap is written only when reportsCreated is false; the update below is sent
                // in both cases without waiting for this write to finish.
                if (!activity.reportsCreated)
                firestore.collection("reports")
                        .document(activity.userId)
                        .set(dataMap);

                firestore.collection("reports")
                        .document(activity.userId)
                        .update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
