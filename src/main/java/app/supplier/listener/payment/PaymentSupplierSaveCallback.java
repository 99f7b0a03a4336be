package app.supplier.listener.payment;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.SupplierModel;
import com.brarenix.restaurant.seller.purchase.payment.PaymentFrag;

import e.i.a.a.i.d_2;
import e.i.a.a.i.h_2;
import e.i.c.m.g_2;
import e.i.c.m.k;

public class PaymentSupplierSaveCallback implements d_2<g_2> {
    public final PaymentFrag paymentFrag;
    public final FirebaseFirestore firestore;

    public PaymentSupplierSaveCallback(PaymentFrag paymentFrag, FirebaseFirestore firestore) {
        this.paymentFrag = paymentFrag;
        this.firestore = firestore;
    }

    @Override
    public void a(h_2<g_2> task) {
        if (task.p()) {
            g_2 document = task.m();
            if (document.a()) {
                SupplierModel customer;

                // supplier entry with the old due
                customer = new SupplierModel(paymentFrag.supplierId, paymentFrag.nameTv.getText().toString(), paymentFrag.mobTv.getText().toString(), paymentFrag.dueAmount);
                firestore.a("suppliers")
                        .c(paymentFrag.shopId)
                        .d("suppliers", k.a(customer));

                // supplier entry with the new due
                customer = new SupplierModel(paymentFrag.supplierId, paymentFrag.nameTv.getText().toString(), paymentFrag.mobTv.getText().toString(), paymentFrag.newDue);
                firestore.a("suppliers")
                        .c(paymentFrag.shopId)
                        .d("suppliers", k.b(customer));
            }

        } else {
            Log.d("check", "get failed with ", task.l());
        }

    }
}
