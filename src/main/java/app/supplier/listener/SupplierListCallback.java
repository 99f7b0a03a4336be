package app.supplier.listener;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.purchase.SupplierListFrag;

import app.ui.adapters.SupplierAdapter;
import e.i.a.a.i.f_2;
import e.i.c.m.g_2;

import java.util.Objects;

public class SupplierListCallback implements f_2 {
    public final SupplierListFrag supplierListFrag;

    public SupplierListCallback(SupplierListFrag supplierListFrag) {
        this.supplierListFrag = supplierListFrag;
    }

    @Override
    public void d(Object suppliers) {
        g_2 documentSnapshot = (g_2) suppliers;
        if(documentSnapshot.a()){
            supplierListFrag.supplierList = Objects.requireNonNull(documentSnapshot.g(CloudGetModel.class)).getSuppliers();
            SupplierAdapter adapter=new SupplierAdapter(supplierListFrag.l(), R.layout.sample_customer_layout,supplierListFrag.supplierList);
            supplierListFrag.supplierLv.setAdapter(adapter);
        }
    }
}
