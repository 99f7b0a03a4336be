/*
 * Binds IncomeCashFlowModel items to list rows. Each row shows amount, date, description and party
 * name in four TextViews. Row backgrounds alternate between two colours by position.
 */
package app.seller.expense.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.IncomeCashFlowModel;

import java.util.ArrayList;

public class IncomeCashFlowAdapter extends ArrayAdapter<IncomeCashFlowModel> {
    /**
     * Kept so that getView can inflate rows and read colour resources.
     */
    public Context context;
    /**
     * The row layout; it must contain the four sample_inc_* TextViews that getView looks up.
     */
    public int layoutResource;

    public IncomeCashFlowAdapter(Context context, int layoutResource, ArrayList<IncomeCashFlowModel> data) {
        super(context, layoutResource, data);
        this.layoutResource = layoutResource;
        this.context = context;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IncomeCashFlowModel cashFlowModel;
        View view = convertView;
        // A recycled row is reused as is; a new one is inflated only when none is offered.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutResource, null);
        }

        cashFlowModel = getItem(position);


        // For a null item the view is returned unfilled. A recycled view still shows whatever its
        // previous row held.
        if (cashFlowModel != null) {

            TextView inc_amount = view.findViewById(R.id.sample_inc_amount);
            TextView inc_date = view.findViewById(R.id.sample_inc_date);
            TextView inc_desc = view.findViewById(R.id.sample_inc_desc);
            TextView inc_name = view.findViewById(R.id.sample_inc_name);

            // Amount and party name go through String.valueOf so that non-string values can be
            // shown as text.
            inc_amount.setText(String.valueOf(cashFlowModel.getAmount()));
            inc_date.setText(cashFlowModel.getDate());
            inc_desc.setText(cashFlowModel.getDesc());
            inc_name.setText(String.valueOf(cashFlowModel.getParty_name()));

            // Alternate row colours
            if (position % 2 == 0) {
                // Even positions (0, 2, 4…) use event_report_color and odd ones (1, 3…) use white.
                // Both branches set every field, because a recycled view keeps the colour it had
                // at its previous position.
                inc_amount.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                inc_date.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                inc_desc.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                inc_name.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
            } else {
                inc_amount.setBackgroundColor(context.getResources().getColor(R.color.white));
                inc_date.setBackgroundColor(context.getResources().getColor(R.color.white));
                inc_desc.setBackgroundColor(context.getResources().getColor(R.color.white));
                inc_name.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
        return view;
    }
}
