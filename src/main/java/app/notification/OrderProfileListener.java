/*
 * Once a Firestore document read completes, maps the document to a SellerProfileModel kept on the
 * activity and shows its full name, location and email in the order details screen's three text
 * views.
 */
package app.notification;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.brarenix.restaurant.common.model.SellerProfileModel;
import com.brarenix.restaurant.common.notification.OrderNotifDetailsAct;

import java.util.Objects;

public class OrderProfileListener implements OnCompleteListener<DocumentSnapshot> {
    public final OrderNotifDetailsAct activity;

    public OrderProfileListener(OrderNotifDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // requireNonNull throws if the document cannot be mapped, which stops the method
                // before any text view is set.
                activity.sellerProfile = Objects.requireNonNull(document.toObject(SellerProfileModel.class));
                activity.customerNameTv.setText(activity.sellerProfile.getFull_name());
                activity.locationTv.setText(activity.sellerProfile.getGeoLocation());
                activity.emailTv.setText(activity.sellerProfile.getEmail());
            } else {
                // A missing document, like a failed read below, is only logged and leaves the
                // screen's fields unchanged.
                Log.d("check", "No such document");
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
