package app.collection.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.Toast;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.seller.sale.collection.CollectionFrag;

import e.i.a.a.i.d_2;
import e.i.a.a.i.h_2;
import e.i.c.m.g_2;
import e.i.c.m.k;

public class CollectionSubmitListener implements d_2<g_2> {
    public final CollectionFrag collectionFrag;
    public final FirebaseFirestore firestore;

    public CollectionSubmitListener(CollectionFrag collectionFrag, FirebaseFirestore firestore) {
        this.collectionFrag = collectionFrag;
        this.firestore = firestore;
    }

    @Override
    public void a(h_2<g_2> task) {
        if (task.p()) {
            g_2 document = task.m();
            if (!document.a())
                return;

            CustomerModel customer = new CustomerModel(
                    collectionFrag.customerId,
                    collectionFrag.nameTv.getText().toString(),
                    collectionFrag.customerMob,
                    collectionFrag.dueAmount);

            firestore.a("customers")
                    .c(collectionFrag.userId)
                    .d("customers", k.a(customer));

            ConnectivityManager cm = (ConnectivityManager) collectionFrag.l().
                    getSystemService(Context.CONNECTIVITY_SERVICE);

            boolean isConnected = cm.getActiveNetworkInfo() != null &&
                    cm.getActiveNetworkInfo().isConnectedOrConnecting();

            if (isConnected) {
                CustomerModel customer1 = new CustomerModel(collectionFrag.customerId,
                        collectionFrag.nameTv.getText().toString(),
                        collectionFrag.customerMob, collectionFrag.balance);

                firestore.a("customers").c(collectionFrag.userId)
                        .d("customers", k.b(customer1))
                        .c(new d_2<Void>() {

                            @Override
                            public void a(h_2<Void> task) {
                                if (task.p()) {
                                    Toast.makeText(collectionFrag.l(),
                                            "Submitted....!!!", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(collectionFrag.l(), MainActivity.class);
                                    collectionFrag.g0(intent);
                                }
                            }
                        });

            } else {
                CustomerModel customer12 = new CustomerModel(collectionFrag.customerId,
                        collectionFrag.nameTv.getText().toString(),
                        collectionFrag.customerMob, collectionFrag.balance);

                firestore.a("customers").c(collectionFrag.userId)
                        .d("customers", k.b(customer12));

                Toast.makeText(collectionFrag.l(),
                        "Submitted....!!!", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(collectionFrag.l(), MainActivity.class);
                collectionFrag.g0(intent);
            }
        } else {
            Log.d("check", "get failed with ", task.l());
        }
    }
}
