package app.voucher.coa;

import android.util.Log;

import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.seller.account.common.VoucherFrag;

import e.b.a.a.a_2;
import e.i.a.a.i.d_2;
import e.i.a.a.i.h_2;
import e.i.c.m.f_2;
import e.i.c.m.g_2;
import e.i.c.m.k;

import java.util.Map;

public class CashFlowSaver implements d_2<g_2> {
    public final f_2 docRef;
    public final CashFlowModel model;
    public final Map data;

    public CashFlowSaver(
            VoucherFrag frag,
            f_2 docRef,
            CashFlowModel model,
            Map d
    ) {
        this.docRef = docRef;
        this.model = model;
        data = d;
    }

    @Override
    public void a(h_2<g_2> task) {
        if (task.p()) {
            g_2 document = task.m();
            if (document.a()) {
                Log.d("check", a_2.j("DocumentSnapshot data: ").append(document.d()).toString());
                docRef.d("cash_flow", k.b(model));
            } else {
                Log.d("check", "No such document");
                docRef.c(data);
                docRef.d("cash_flow", k.b(model));
            }
        } else {
            Log.d("check", "get failed with ", task.l());
        }
    }
}
