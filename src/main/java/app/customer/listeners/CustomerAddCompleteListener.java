/*
 * Adds a new customer to the current user's document in the Firestore "customers" collection after
 * that document has been read. Customer ids are sequential: the stored "customer_count" plus one
 * becomes both the new id and the new count. If the document exists, its customers list is read
 * into a model, extended, and written back together with the count using set. If it does not
 * exist, the count is set to 1 and the customer with id 1 is appended through arrayUnion. Both
 * paths show a toast and push the seller home screen; a failed read is only logged.
 */
package app.customer.listeners;

import android.util.Log;
import android.widget.Toast;

import app.navigation.CommonUtils;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;
import com.brarenix.restaurant.seller.sale.customer.CustomerAddFrag;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class CustomerAddCompleteListener implements OnCompleteListener<DocumentSnapshot> {

    public final CustomerAddFrag customerAddFrag;
    public final FirebaseFirestore firestore;

    public CustomerAddCompleteListener(CustomerAddFrag customerAddFrag, FirebaseFirestore firestore) {
        this.customerAddFrag = customerAddFrag;
        this.firestore = firestore;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (Boolean.TRUE.equals(document.exists())) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());

                // String.valueOf turns the stored number into text before parsing. For example, a
                // stored 4 gives "4", which parses to 4, so the new customer gets id 5 and the
                // count becomes 5. A missing field yields "null", and parseInt then throws
                // NumberFormatException.
                int customerCount = Integer.parseInt(String.valueOf(document.get("customer_count")));

                CustomerModel customer = new CustomerModel(
                        customerCount + 1,
                        customerAddFrag.customerName,
                        customerAddFrag.mobNumber,
                        customerAddFrag.prevDue);

                ArrayList<CustomerModel> customers =
                        Objects.requireNonNull(document.toObject(CloudGetModel.class)).getCustomers();

                customers.add(customer);

                HashMap<String, Object> customerCountMap = new HashMap<>();
                customerCountMap.put("customer_count", customerCount + 1);
                customerCountMap.put("customers", customers);

                // set replaces the whole document, so any fields other than customer_count and
                // customers are dropped.
                firestore.collection("customers")
                        .document(customerAddFrag.userId)
                        .set(customerCountMap);

                Toast.makeText(customerAddFrag.getContext(),
                        "Customer added successfully...", Toast.LENGTH_SHORT).show();

                CommonUtils.addFragmentToBackStack(customerAddFrag.getContext(), new SellerHomeFrag());
            } else {
                Log.d("check", "No such document");
                HashMap<String, Object> customerCountMap = new HashMap<>();
                customerCountMap.put("customer_count", 1);

                CustomerModel customer = new CustomerModel(
                        1,
                        customerAddFrag.customerName,
                        customerAddFrag.mobNumber,
                        customerAddFrag.prevDue);

                // This set writes only the count. The update that follows then creates the
                // customers array holding the single new entry.
                firestore.collection("customers")
                        .document(customerAddFrag.userId)
                        .set(customerCountMap);

                firestore.collection("customers").document(customerAddFrag.userId)
                        .update("customers", FieldValue.arrayUnion(customer));

                Toast.makeText(customerAddFrag.getContext(),
                        "Customer added successfully...", Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(customerAddFrag.getContext(), new SellerHomeFrag());
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
