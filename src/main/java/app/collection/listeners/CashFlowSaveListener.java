package app.collection.listeners;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.seller.sale.collection.CollectionFrag;

import e.i.a.a.i.d_2;
import e.i.a.a.i.h_2;
import e.i.c.m.g_2;
import e.i.c.m.k;

import java.util.Map;

public class CashFlowSaveListener implements d_2<g_2> {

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
    public void a(h_2<g_2> task) {

        if (task.p()) {
            g_2 document = task.m();
            if (Boolean.TRUE.equals(document.a())) {
                Log.d("check", "DocumentSnapshot data: " + document.d());

                firestore.a("reports").c(collectionFrag.userId)
                        .d("cash_flow", k.b(cashFlowModel));
            } else {
                Log.d("check", "No such document");
                firestore.a("reports").c(collectionFrag.userId).c(reportData);

                firestore.a("reports").c(collectionFrag.userId)
                        .d("cash_flow", k.b(cashFlowModel));
            }
        } else {
            Log.d("check", "get failed with ", task.l());
        }
    }
}
