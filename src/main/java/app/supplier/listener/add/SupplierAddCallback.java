package app.supplier.listener.add;

import android.util.Log;
import android.widget.Toast;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.SupplierModel;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;
import com.brarenix.restaurant.seller.purchase.supplier.SupplierAddFrag;

import app.navigation.CommonUtils;
import e.i.a.a.i.d_2;
import e.i.a.a.i.h_2;
import e.i.c.m.g_2;
import e.i.c.m.k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class SupplierAddCallback implements d_2<g_2> {
    public final SupplierAddFrag supplierAddFrag;
    public final FirebaseFirestore firestore;

    public SupplierAddCallback(SupplierAddFrag supplierAddFrag, FirebaseFirestore firestore) {
        this.supplierAddFrag = supplierAddFrag;
        this.firestore = firestore;
    }

    @Override
    public void a(h_2<g_2> task) {
        if (task.p()) {
            g_2 document = task.m();
            if (document.a()) {
                Log.d("check", "DocumentSnapshot data: " + document.d());

                int supplierCount = Integer.parseInt(String.valueOf(document.c("supplier_count")));

                supplierCount = supplierCount + 1;
                SupplierModel newSupplier = new SupplierModel(supplierCount, supplierAddFrag.customerName, supplierAddFrag.mobileNumber, supplierAddFrag.previousDueAmount);

                ArrayList<SupplierModel> supplierList = Objects.requireNonNull(document.g(CloudGetModel.class)).getSuppliers();
                supplierList.add(newSupplier);
                HashMap<String, Object> map = new HashMap<>();
                map.put("supplier_count", supplierCount);
                map.put("suppliers", supplierList);
                firestore.a("suppliers").c(supplierAddFrag.ownerId).c(map);

                Toast.makeText(supplierAddFrag.l(), "Supplier added successfully...", Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(supplierAddFrag.l(), new SellerHomeFrag());
            } else {
                Log.d("check", "No such document");
                HashMap<String, Object> map = new HashMap<>();
                map.put("supplier_count", 1);
                SupplierModel newSupplier = new SupplierModel(1, supplierAddFrag.customerName, supplierAddFrag.mobileNumber, supplierAddFrag.previousDueAmount);
                firestore.a("suppliers").c(supplierAddFrag.ownerId).c(map);
                firestore.a("suppliers").c(supplierAddFrag.ownerId).d("suppliers", k.b(newSupplier));

                Toast.makeText(supplierAddFrag.l(), "Supplier added successfully...", Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(supplierAddFrag.l(), new SellerHomeFrag());

            }

        } else {
            Log.d("check", "get failed with ", task.l());
        }

    }
}
