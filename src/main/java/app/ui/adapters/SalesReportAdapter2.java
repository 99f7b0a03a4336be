/*
 * Fills one row per SalesReportModel with a 1-based serial number, the date, the order number and
 * a status text from CommonUtils, and gives alternate rows alternating backgrounds. Tapping a row
 * stores its report in AppState.salesReport and then pushes a HomeOrderDetailsFrag onto the back
 * stack.
 */
package app.ui.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.home.HomeOrderDetailsFrag;
import com.brarenix.restaurant.common.model.SalesReportModel;

import app.navigation.AppState;
import app.navigation.CommonUtils;

import java.util.ArrayList;

public class SalesReportAdapter2 extends ArrayAdapter<SalesReportModel> {

    public int layoutId;
    public Context context;

    public SalesReportAdapter2(@NonNull Context context, int layoutId, ArrayList<SalesReportModel> salesReportList) {
        super(context, layoutId, salesReportList);
        this.layoutId = layoutId;
        this.context = context;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused, and a new one is inflated only when none is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
        }

        final SalesReportModel salesReport = getItem(position);
        if (salesReport != null) {
            try {
                TextView sl_tv = convertView.findViewById(R.id.sample_sl_tv);
                TextView date_tv = convertView.findViewById(R.id.sample_date_tv);
                TextView order_no_tv = convertView.findViewById(R.id.sample_order_no_tv);
                TextView status_tv = convertView.findViewById(R.id.sample_status_tv);
                LinearLayout backLinearLayout = convertView.findViewById(R.id.sales_report_back_ll_id);

                // Serial numbers count from one: position 0 shows "1".
                sl_tv.setText(String.valueOf(position + 1));
                date_tv.setText(salesReport.getDate());
                order_no_tv.setText(salesReport.getOrder_no());
                status_tv.setText(CommonUtils.getOrderStatusText(salesReport.getStatus_code()));

                // Even positions, the first, third and so on, get event_report_color and odd ones
                // get white. Both cases set a colour, so a recycled row never keeps the colour of
                // its last position.
                if (position % 2 == 0) {
                    backLinearLayout.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                } else {
                    backLinearLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                }

                // The click listener is set again on every bind, so a reused row opens the report
                // it shows now. The report is stored before the fragment is pushed.
                backLinearLayout.setOnClickListener(view -> {
                    AppState.salesReport = salesReport;
                    CommonUtils.addFragmentToBackStack(getContext(), new HomeOrderDetailsFrag());
                });
            } catch (Exception e) {
                Log.d("error: ", e.getMessage());
            }
        }

        return convertView;
    }

}
