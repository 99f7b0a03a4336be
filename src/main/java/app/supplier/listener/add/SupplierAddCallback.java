/*
 * Adds a supplier once the owner's supplier document has been read. If the document exists, the
 * stored count is incremented to number the new supplier, the supplier is appended to the stored
 * list, and the document is overwritten with both. Otherwise a new document is started at count 1
 * holding just this supplier. In both cases a toast is shown and SellerHomeFrag is opened. A
 * failed read is only logged.
 */
package app.supplier.listener.add;

import android.util.Log;
import android.widget.Toast;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.SupplierModel;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;
import com.brarenix.restaurant.seller.purchase.supplier.SupplierAddFrag;

import app.navigation.CommonUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class SupplierAddCallback implements OnCompleteListener<DocumentSnapshot> {
    public final SupplierAddFrag supplierAddFrag;
    public final FirebaseFirestore firestore;

    public SupplierAddCallback(SupplierAddFrag supplierAddFrag, FirebaseFirestore firestore) {
        this.supplierAddFrag = supplierAddFrag;
        this.firestore = firestore;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());

                // The field is read untyped and parsed from its string form, so a stored 4 becomes
                // 4. A missing field yields "null", which parseInt rejects with
                // NumberFormatException.
                int supplierCount = Integer.parseInt(String.valueOf(document.get("supplier_count")));

                // The incremented value is both the new supplier's id and the new stored count. A
                // stored count of 4 gives the supplier id 5 and stores 5.
                supplierCount = supplierCount + 1;
                SupplierModel newSupplier = new SupplierModel(supplierCount, supplierAddFrag.customerName, supplierAddFrag.mobileNumber, supplierAddFrag.previousDueAmount);

                // The new supplier is appended to the list read from the document. set then
                // replaces the whole document with just the two fields in the map.
                ArrayList<SupplierModel> supplierList = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getSuppliers();
                supplierList.add(newSupplier);
                HashMap<String, Object> map = new HashMap<>();
                map.put("supplier_count", supplierCount);
                map.put("suppliers", supplierList);
                // The write is started but not awaited, so the toast and navigation run right
                // away.
                firestore.collection("suppliers").document(supplierAddFrag.ownerId).set(map);

                Toast.makeText(supplierAddFrag.getContext(), "Supplier added successfully...", Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(supplierAddFrag.getContext(), new SellerHomeFrag());
            } else {
                Log.d("check", "No such document");
                HashMap<String, Object> map = new HashMap<>();
                // A first supplier starts the document at count 1. The set creates the document,
                // then arrayUnion adds the supplier to a new "suppliers" array.
                map.put("supplier_count", 1);
                SupplierModel newSupplier = new SupplierModel(1, supplierAddFrag.customerName, supplierAddFrag.mobileNumber, supplierAddFrag.previousDueAmount);
                firestore.collection("suppliers").document(supplierAddFrag.ownerId).set(map);
                firestore.collection("suppliers").document(supplierAddFrag.ownerId).update("suppliers", FieldValue.arrayUnion(newSupplier));

                Toast.makeText(supplierAddFrag.getContext(), "Supplier added successfully...", Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(supplierAddFrag.getContext(), new SellerHomeFrag());

            }

        } else {
            Log.d("check", "get failed with ", task.getException());
        }

    }
}
