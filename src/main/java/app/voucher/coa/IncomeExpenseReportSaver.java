package app.voucher.coa;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.IncomeExpenseReportModel;
import com.brarenix.restaurant.seller.account.common.VoucherFrag;

import e.b.a.a.a_2;
import e.i.a.a.i.d_2;
import e.i.a.a.i.h_2;
import e.i.c.m.g_2;
import e.i.c.m.k;

import java.util.Map;

public class IncomeExpenseReportSaver implements d_2<g_2> {
    public final VoucherFrag frag;
    public final FirebaseFirestore db;
    public final Map idReport;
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
        idReport = doc;
    }

    @Override
    public void a(h_2<g_2> task) {
        if (task.p()) {
            g_2 document = task.m();
            if (document.a()) {
                Log.d("check", a_2.j("DocumentSnapshot data: ").append(document.d()).toString());

                Object docData = k.b(incomeExpenseReportModel);
                db.a("reports").c(frag.userId).d("expense_report", docData);

            } else {
                Log.d("check", "No such document");
                db.a("reports").c(frag.userId).c(idReport);
                db.a("reports").c(frag.userId).d("expense_report", k.b(incomeExpenseReportModel));
            }
        } else {
            Log.d("check", "get failed with ", task.l());
        }
    }
}
