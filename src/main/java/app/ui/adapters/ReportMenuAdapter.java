/*
 * Lists report menu entries and opens a report screen when an entry is tapped. Each row shows the
 * entry's name. The screen opened depends only on the row's position, so the list order must match
 * the position checks in onBindViewHolder.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.AllReportsRvModel;
import com.brarenix.restaurant.seller.cashflow.CashFlowFrag;
import com.brarenix.restaurant.seller.inventory.InventoryViewFrag;
import com.brarenix.restaurant.seller.reports.PayableDueReportFrag;
import com.brarenix.restaurant.seller.reports.PurchaseReportsFrag;
import com.brarenix.restaurant.seller.reports.RecDueReportFrag;
import com.brarenix.restaurant.seller.reports.SalesReportFrag;

import app.navigation.CommonUtils;
import util.text.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * This adapter is used to show All reports sample menu on All reports view.
 */
public class ReportMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<AllReportsRvModel> reportItems;
    public Context context;

    /**
     * Constructor of All reports Adapter
     *
     * @param context the app context
     * @param list    list of AllReportsRvModel
     */
    public ReportMenuAdapter(Context context, List<AllReportsRvModel> list) {
        this.context = context;
        reportItems = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sample_all_reports_lay, viewGroup, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The position is captured here and used in the click handler below.
        final AllReportsRvModel model = reportItems.get(position);

        // A null entry gets neither a name nor a click handler.
        if (model != null) {
            ReportViewHolder reportViewHolder = (ReportViewHolder) viewHolder;
            reportViewHolder.nameView.setText(model.getName());

            //setting on click listener for click items
            reportViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fixed mapping from position to screen: 0 CashFlowFrag, 1 InventoryViewFrag,
                    // 2 SalesReportFrag, 3 PurchaseReportsFrag, 4 RecDueReportFrag and 5
                    // PayableDueReportFrag. Any later position does nothing.
                    if (position == 0) {
                        CommonUtils.addFragmentToBackStack(context, new CashFlowFrag());
                    } else if (position == 1) {
                        // Only this screen is opened through replaceFragmentWithArgs, and it
                        // receives "from" set to "inventory_view"; the others go through
                        // addFragmentToBackStack without arguments.
                        HashMap<String, String> hashMap = StringUtils.buildMap("from", "inventory_view");
                        CommonUtils.replaceFragmentWithArgs(context, new InventoryViewFrag(), hashMap);
                    } else if (position == 2) {
                        CommonUtils.addFragmentToBackStack(context, new SalesReportFrag());
                    } else if (position == 3) {
                        CommonUtils.addFragmentToBackStack(context, new PurchaseReportsFrag());
                    } else if (position == 4) {
                        CommonUtils.addFragmentToBackStack(context, new RecDueReportFrag());
                    } else if (position == 5) {
                        CommonUtils.addFragmentToBackStack(context, new PayableDueReportFrag());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (reportItems == null) {
            return 0;
        }
        return reportItems.size();
    }

    /**
     * Reports view holder class for all reports menu
     */
    public static class ReportViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        /**
         * Constructor of reports view holder
         *
         * @param view the menu item view
         */
        public ReportViewHolder(View view) {
            super(view);
            // Holds the text view for the report name.
            nameView = view.findViewById(R.id.sampleNameTv);
        }
    }
}
