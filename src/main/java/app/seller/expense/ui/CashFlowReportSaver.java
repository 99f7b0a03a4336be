package app.seller.expense.ui;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.seller.account.expense.AddExpenseFrag;

import e.i.a.a.i.d_2;
import e.i.a.a.i.h_2;
import e.i.c.m.g_2;
import e.i.c.m.k;

import java.util.Map;

public class CashFlowReportSaver implements d_2<g_2> {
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
    public void a(h_2<g_2> task) {
        if (task.p()) {
            g_2 document = task.m();
            if (document.a()) {
                Log.d("check", "DocumentSnapshot data: " + document.d());
                firestore.a("reports").c(fragment.sellerId)
                        .d("cash_flow", k.b(model));
            } else {
                Log.d("check", "No such document");
                // Write the initial report document before adding the entry
                firestore.a("reports").c(fragment.sellerId).c(map);
                firestore.a("reports").c(fragment.sellerId)
                        .d("cash_flow", k.b(model));
            }
            AddExpenseFrag.saveExpenseReport(fragment);
        } else {
            Log.d("check", "get failed with ", task.l());
        }

    }
}
