package app.report.listener;

import android.widget.Toast;

import com.brarenix.restaurant.seller.reports.SalesReportFrag;

import e.i.a.a.i.d_2;
import e.i.a.a.i.h_2;

import g.a.a.e_2;

public class SalesReportDeleteCallback implements d_2<Void> {
    public final SalesReportFrag salesReportFrag;

    public SalesReportDeleteCallback(SalesReportFrag salesReportFrag) {
        this.salesReportFrag = salesReportFrag;
    }

    @Override
    public void a(h_2<Void> task) {
        e_2.e(salesReportFrag.l(), "Deleted Status Added Successfully On CashFlow", Toast.LENGTH_SHORT).show();
    }

}
