/*
 * Loads customers for the receivable-due report from a Firestore document, stores them on the
 * fragment and shows them through a CustomerArrayAdapter on its list view.
 */
package app.report.listener;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.reports.RecDueReportFrag;

import app.ui.adapters.CustomerArrayAdapter;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Objects;

public class RecDueReportCallback implements OnSuccessListener {
    public final RecDueReportFrag recDueReportFrag;

    public RecDueReportCallback(RecDueReportFrag recDueReportFrag) {
        this.recDueReportFrag = recDueReportFrag;
    }

    @Override
    public void onSuccess(Object customersDetails) {
        DocumentSnapshot snapshot = (DocumentSnapshot) customersDetails;
        if (snapshot.exists()){

            // This empty list is overwritten right away by the model's customers, so the field may
            // become null when the document has none.
            recDueReportFrag.customers = new ArrayList<>();
            recDueReportFrag.customers = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getCustomers();

            // A null list or a detached fragment skips the adapter, and the list view keeps
            // whatever it showed before.
            if (recDueReportFrag.customers != null && recDueReportFrag.getActivity()!=null) {
                CustomerArrayAdapter adapter = new CustomerArrayAdapter(recDueReportFrag.getContext(), R.layout.sample_customer_layout, recDueReportFrag.customers);
                recDueReportFrag.salesLv.setAdapter(adapter);
            }
        }
    }
}
