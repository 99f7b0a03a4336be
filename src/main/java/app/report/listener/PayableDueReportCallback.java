/*
 * Loads the supplier list for the payable-due report from a Firestore document. The snapshot is
 * mapped to CloudGetModel, its suppliers are stored on the fragment, and a SupplierAdapter using
 * the customer row layout is set on the fragment's list view.
 */
package app.report.listener;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.reports.PayableDueReportFrag;

import app.ui.adapters.SupplierAdapter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Objects;

public class PayableDueReportCallback implements OnSuccessListener {

    public final PayableDueReportFrag payableDueReportFrag;

    public PayableDueReportCallback(PayableDueReportFrag payableDueReportFrag) {
        this.payableDueReportFrag = payableDueReportFrag;
    }

    @Override
    public void onSuccess(Object suppliersDetails) {
        DocumentSnapshot snapshot = (DocumentSnapshot) suppliersDetails;
        if (snapshot.exists()){

            // The empty list made here is replaced on the next line, so the field ends up holding
            // whatever getSuppliers returns, null included.
            payableDueReportFrag.supplierList = new ArrayList<>();
            payableDueReportFrag.supplierList = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getSuppliers();

            // The attachment check comes after the field is written, so a detached fragment still
            // receives the list but gets no adapter.
            if (payableDueReportFrag.supplierList != null && payableDueReportFrag.getActivity()!=null) {
                SupplierAdapter adapter = new SupplierAdapter(payableDueReportFrag.getContext(), R.layout.sample_customer_layout, payableDueReportFrag.supplierList);
                payableDueReportFrag.salesLv.setAdapter(adapter);
            }
        }
    }
}
