/*
 * Lowers stock in the user's Firestore products array for each product in the order, once the
 * products document is confirmed to exist. Array elements can't be edited in place, so each
 * product is removed as an element rebuilt from its current values and added back with its opening
 * quantity reduced by the given quantity. If the document is missing, nothing is written.
 */
package app.notification;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.common.notification.OrderNotifDetailsAct;
import com.brarenix.restaurant.common.product.ProductModel;

public class OrderSyncListener implements OnCompleteListener<DocumentSnapshot> {
    public final OrderNotifDetailsAct activity;

    public OrderSyncListener(OrderNotifDetailsAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                // Both writes for a product go to the same document without waiting for
                // completion, so they apply in the order issued: remove first, then add.
                for (int i = 0; i < activity.selectedProducts.size(); i++) {
                    ProductModel prod = activity.selectedProducts.get(i);
                    // Quantity is fixed at 1.0 in both elements, so the removal matches only
                    // stored entries whose quantity is 1.0.
                    Double productQnty = 1.0;
                    // Example: an opening quantity of 20 and a given quantity of 3 remove the
                    // element holding 20 and add one holding 17.
                    Double productOpeningQnty = prod.getOpeningQnty();

                    OnlineProductModel onlineProductModel = new OnlineProductModel(
                            prod.getProduct_id(),
                            prod.getImg(),
                            prod.getProduct_code(),
                            prod.getProductName(),
                            prod.getUnitType(),
                            prod.getProductBuyPrice(),
                            prod.getProductSellPrice(),
                            productQnty,
                            productOpeningQnty,
                            prod.getCat_id()
                    );

                    // remove the entry with the old quantity
                    activity.firestore
                            .collection("products").document(activity.userId)
                            .update("products", FieldValue.arrayRemove(onlineProductModel));

                    // arrayRemove above deletes only elements equal in every field, so if the
                    // stored entry differs from the rebuilt one, nothing is removed and the union
                    // below adds a second entry.
                    OnlineProductModel onlinePM = new OnlineProductModel(
                            prod.getProduct_id(),
                            prod.getImg(),
                            prod.getProduct_code(),
                            prod.getProductName(),
                            prod.getUnitType(),
                            prod.getProductBuyPrice(),
                            prod.getProductSellPrice(),
                            productQnty,
                            productOpeningQnty - prod.getGivenQnty(),
                            prod.getCat_id()
                    );

                    // add the entry with the reduced quantity
                    activity.firestore
                            .collection("products").document(activity.userId)
                            .update("products", FieldValue.arrayUnion(onlinePM));


                }
            }
        } else {
            // A failed read is only logged and no stock change is written.
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
