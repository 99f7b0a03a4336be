/*
 * Fills the supplier list screen from a Firestore document. Suppliers from the mapped
 * CloudGetModel are stored in the fragment's supplierList and shown through a SupplierAdapter.
 */
package app.supplier.listener;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.purchase.SupplierListFrag;

import app.ui.adapters.SupplierAdapter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;

public class SupplierListCallback implements OnSuccessListener {
    public final SupplierListFrag supplierListFrag;

    public SupplierListCallback(SupplierListFrag supplierListFrag) {
        this.supplierListFrag = supplierListFrag;
    }

    @Override
    public void onSuccess(Object suppliers) {
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) suppliers;
        if(documentSnapshot.exists()){
            // supplierList is replaced on each successful read, and SupplierSearchWatcher filters
            // this stored list.
            supplierListFrag.supplierList = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class)).getSuppliers();
            SupplierAdapter adapter=new SupplierAdapter(supplierListFrag.getContext(), R.layout.sample_customer_layout,supplierListFrag.supplierList);
            supplierListFrag.supplierLv.setAdapter(adapter);
        }
    }
}
