package app.customer.listeners;

import android.util.Log;
import android.widget.Toast;

import app.navigation.CommonUtils;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;
import com.brarenix.restaurant.seller.sale.customer.CustomerAddFrag;

import e.i.a.a.i.d_2;
import e.i.a.a.i.h_2;
import e.i.c.m.g_2;
import e.i.c.m.k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class CustomerAddCompleteListener implements d_2<g_2> {

    public final CustomerAddFrag customerAddFrag;
    public final FirebaseFirestore firestore;

    public CustomerAddCompleteListener(CustomerAddFrag customerAddFrag, FirebaseFirestore firestore) {
        this.customerAddFrag = customerAddFrag;
        this.firestore = firestore;
    }

    @Override
    public void a(h_2<g_2> task) {
        if (task.p()) {
            g_2 document = task.m();
            if (Boolean.TRUE.equals(document.a())) {
                Log.d("check", "DocumentSnapshot data: " + document.d());

                int customerCount = Integer.parseInt(String.valueOf(document.c("customer_count")));

                CustomerModel customer = new CustomerModel(
                        customerCount + 1,
                        customerAddFrag.customerName,
                        customerAddFrag.mobNumber,
                        customerAddFrag.prevDue);

                ArrayList<CustomerModel> customers =
                        Objects.requireNonNull(document.g(CloudGetModel.class)).getCustomers();

                customers.add(customer);

                HashMap<String, Object> customerCountMap = new HashMap<>();
                customerCountMap.put("customer_count", customerCount + 1);
                customerCountMap.put("customers", customers);

                firestore.a("customers")
                        .c(customerAddFrag.userId)
                        .c(customerCountMap);

                Toast.makeText(customerAddFrag.l(),
                        "Customer added successfully...", Toast.LENGTH_SHORT).show();

                CommonUtils.addFragmentToBackStack(customerAddFrag.l(), new SellerHomeFrag());
            } else {
                Log.d("check", "No such document");
                HashMap<String, Object> customerCountMap = new HashMap<>();
                customerCountMap.put("customer_count", 1);

                CustomerModel customer = new CustomerModel(
                        1,
                        customerAddFrag.customerName,
                        customerAddFrag.mobNumber,
                        customerAddFrag.prevDue);

                firestore.a("customers")
                        .c(customerAddFrag.userId)
                        .c(customerCountMap);

                firestore.a("customers").c(customerAddFrag.userId)
                        .d("customers", k.b(customer));

                Toast.makeText(customerAddFrag.l(),
                        "Customer added successfully...", Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(customerAddFrag.l(), new SellerHomeFrag());
            }
        } else {
            Log.d("check", "get failed with ", task.l());
        }
    }
}
