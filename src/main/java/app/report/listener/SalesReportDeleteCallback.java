/*
 * Shows a success toast once a task tied to sales-report deletion finishes, and stays silent when
 * the task failed.
 */
package app.report.listener;

import android.widget.Toast;

import com.brarenix.restaurant.seller.reports.SalesReportFrag;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import es.dmoral.toasty.Toasty;

public class SalesReportDeleteCallback implements OnCompleteListener<Void> {
    public final SalesReportFrag salesReportFrag;

    public SalesReportDeleteCallback(SalesReportFrag salesReportFrag) {
        this.salesReportFrag = salesReportFrag;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // On failure it returns with no log or message, so only a successful task reaches the
        // toast.
        if (!task.isSuccessful()) return;
        Toasty.success(salesReportFrag.getContext(), "Deleted Status Added Successfully On CashFlow", Toast.LENGTH_SHORT).show();
    }

}
