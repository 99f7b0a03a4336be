package app.report.listener;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.reports.RecDueReportFrag;

import app.ui.adapters.CustomerArrayAdapter;
import e.i.a.a.i.f_2;
import e.i.c.m.g_2;

import java.util.ArrayList;
import java.util.Objects;

public class RecDueReportCallback implements f_2 {
    public final RecDueReportFrag recDueReportFrag;

    public RecDueReportCallback(RecDueReportFrag recDueReportFrag) {
        this.recDueReportFrag = recDueReportFrag;
    }

    @Override
    public void d(Object customersDetails) {
        g_2 snapshot = (g_2) customersDetails;
        if (snapshot.a()){

            recDueReportFrag.customers = new ArrayList<>();
            recDueReportFrag.customers = Objects.requireNonNull(snapshot.g(CloudGetModel.class)).getCustomers();

            if (recDueReportFrag.customers != null && recDueReportFrag.g()!=null) {
                CustomerArrayAdapter adapter = new CustomerArrayAdapter(recDueReportFrag.l(), R.layout.sample_customer_layout, recDueReportFrag.customers);
                recDueReportFrag.salesLv.setAdapter(adapter);
            }
        }
    }
}
