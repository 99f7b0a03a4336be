package app.seller.expense.ui;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.IncomeExpenseReportModel;
import com.brarenix.restaurant.seller.account.expense.AddExpenseFrag;

import e.i.a.a.i.d_2;
import e.i.a.a.i.h_2;
import e.i.c.m.g_2;
import e.i.c.m.k;

import java.util.Map;

public class IncomeExpenseReportSaver implements d_2<g_2> {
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
    public void a(h_2<g_2> task) {
        if (task.p()) {
            g_2 document = task.m();
            if (document.a()) {
                Log.d("check", "DocumentSnapshot data: " + document.d());
                firestore.a("reports").c(fragment.sellerId)
                        .d("expense_report", k.b(model));
            } else {
                Log.d("check", "No such document");
                // Write the initial report document before adding the entry
                firestore.a("reports").c(fragment.sellerId).c(data);
                firestore.a("reports").c(fragment.sellerId)
                        .d("expense_report", k.b(model));
            }

        } else {
            Log.d("check", "get failed with ", task.l());
        }

    }
}
