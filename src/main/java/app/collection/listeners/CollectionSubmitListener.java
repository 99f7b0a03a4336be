/*
 * Finishes a collection once a Firestore document read completes, by rewriting the current
 * customer's entry in the user's "customers" array. The old entry, carrying the due amount, is
 * removed with arrayRemove. A new entry with the same id, displayed name and mobile number but the
 * new balance is then added with arrayUnion. With a network connection, it waits for that add to
 * succeed before it closes the progress dialog, shows a toast and starts MainActivity. Offline,
 * those steps run at once. A missing document stops everything, and a failed read is only logged.
 */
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

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

public class CollectionSubmitListener implements OnCompleteListener<DocumentSnapshot> {
    public final CollectionFrag collectionFrag;
    public final FirebaseFirestore firestore;

    public CollectionSubmitListener(CollectionFrag collectionFrag, FirebaseFirestore firestore) {
        this.collectionFrag = collectionFrag;
        this.firestore = firestore;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (!document.exists())
                return;

            // arrayRemove removes only elements equal to this model, so the id, name, mobile
            // number and due amount must all match the stored entry for it to be dropped.
            CustomerModel customer = new CustomerModel(
                    collectionFrag.customerId,
                    collectionFrag.nameTv.getText().toString(),
                    collectionFrag.customerMob,
                    collectionFrag.dueAmount);

            firestore.collection("customers")
                    .document(collectionFrag.userId)
                    .update("customers", FieldValue.arrayRemove(customer));

            ConnectivityManager cm = (ConnectivityManager) collectionFrag.getContext().
                    getSystemService(Context.CONNECTIVITY_SERVICE);

            // getActiveNetworkInfo returns null when no network is active, and that case counts as
            // offline.
            boolean isConnected = cm.getActiveNetworkInfo() != null &&
                    cm.getActiveNetworkInfo().isConnectedOrConnecting();

            if (isConnected) {
                CustomerModel updatedCustomer = new CustomerModel(collectionFrag.customerId,
                        collectionFrag.nameTv.getText().toString(),
                        collectionFrag.customerMob, collectionFrag.balance);

                firestore.collection("customers").document(collectionFrag.userId)
                        .update("customers", FieldValue.arrayUnion(updatedCustomer))
                        .addOnCompleteListener(new OnCompleteListener<Void>() {

                            @Override
                            public void onComplete(Task<Void> task) {
                                if (task.isSuccessful()) {
                                    collectionFrag.progressDialog.dismiss();
                                    Toast.makeText(collectionFrag.getContext(),
                                            "Submitted....!!!", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(collectionFrag.getContext(), MainActivity.class);
                                    collectionFrag.startActivity(intent);
                                }
                            }
                        });

            } else {
                // Offline, a Firestore write task does not complete until the server confirms it,
                // so here the dialog, toast and navigation run immediately rather than inside a
                // completion callback.
                CustomerModel updatedCustomer = new CustomerModel(collectionFrag.customerId,
                        collectionFrag.nameTv.getText().toString(),
                        collectionFrag.customerMob, collectionFrag.balance);

                firestore.collection("customers").document(collectionFrag.userId)
                        .update("customers", FieldValue.arrayUnion(updatedCustomer));
                collectionFrag.progressDialog.dismiss();

                Toast.makeText(collectionFrag.getContext(),
                        "Submitted....!!!", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(collectionFrag.getContext(), MainActivity.class);
                collectionFrag.startActivity(intent);
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
