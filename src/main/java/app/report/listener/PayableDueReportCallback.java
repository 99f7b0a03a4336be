package app.report.listener;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.reports.PayableDueReportFrag;

import app.ui.adapters.SupplierAdapter;
import e.i.a.a.i.f_2;
import e.i.c.m.g_2;

import java.util.ArrayList;
import java.util.Objects;

public class PayableDueReportCallback implements f_2 {

    public final PayableDueReportFrag payableDueReportFrag;

    public PayableDueReportCallback(PayableDueReportFrag payableDueReportFrag) {
        this.payableDueReportFrag = payableDueReportFrag;
    }

    @Override
    public void d(Object suppliersDetails) {
        g_2 snapshot = (g_2) suppliersDetails;
        if (snapshot.a()){

            payableDueReportFrag.supplierList = new ArrayList<>();
            payableDueReportFrag.supplierList = Objects.requireNonNull(snapshot.g(CloudGetModel.class)).getSuppliers();

            if (payableDueReportFrag.supplierList != null && payableDueReportFrag.g()!=null) {
                SupplierAdapter adapter = new SupplierAdapter(payableDueReportFrag.l(), R.layout.sample_customer_layout, payableDueReportFrag.supplierList);
                payableDueReportFrag.salesLv.setAdapter(adapter);
            }
        }
    }
}
