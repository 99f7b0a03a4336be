package app.notification;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.common.notification.OrderNotifDetailsAct;

import e.i.a.a.i.d_2;
import e.i.a.a.i.h_2;
import e.i.c.m.g_2;
import e.i.c.m.k;

import java.util.Map;

public class CashFlowReportListener implements d_2<g_2> {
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
    public void a(h_2<g_2> task) {
        if (task.p()) {
            g_2 document = task.m();
            if (document.a()) {
                Log.d("check", "DocumentSnapshot data: " + document.d());

                firestore.a("reports")
                        .c(activity.userId)
                        .d("cash_flow", k.b(cashFlowModel));
            } else {
                Log.d("check", "No such document");

                firestore.a("reports")
                        .c(activity.userId)
                        .c(dataMap);

                firestore.a("reports")
                        .c(activity.userId)
                        .d("cash_flow", k.b(cashFlowModel));
            }
        } else {
            Log.d("check", "get failed with ", task.l());
        }
    }
}
