/*
 * Binds each CashFlowModel in the list to one row of the given layout, filling the date,
 * description, in, out and balance cells and striping rows by their index. Rows are reused through
 * convertView, so each call rewrites every cell's text and background rather than relying on what
 * was set when the row was first inflated.
 */
package app.seller.cashflow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CashFlowModel;

import java.util.ArrayList;

public class CashFlowAdapter extends ArrayAdapter<CashFlowModel> {

    /**
     * Layout inflated for each new row; it must contain the five sample_cash_flow_* TextViews that
     * getView looks up.
     */
    public int layoutRes;
    public Context context;

    public CashFlowAdapter(Context context, int layoutRes, ArrayList<CashFlowModel> list) {
        super(context, layoutRes, list);
        this.layoutRes = layoutRes;
        this.context = context;
    }

    @Override
    public
    View getView(final int position, View convertView, ViewGroup parent) {
        // Inflation happens only when the ListView offers no recycled row; passing null as the
        // parent means no parent layout params are applied to the inflated root.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        }

        CashFlowModel item = getItem(position);
        // A null item leaves the row as it was inflated or recycled, still showing any text it
        // held before.
        if (item != null) {
            TextView tvDate = convertView.findViewById(R.id.sample_cash_flow_date);

            TextView tvDesc = convertView.findViewById(R.id.sample_cash_flow_desc);

            TextView tvIn = convertView.findViewById(R.id.sample_cash_flow_in);

            TextView tvOut = convertView.findViewById(R.id.sample_cash_flow_out);

            TextView tvBalance = convertView.findViewById(R.id.sample_cash_flow_balance);

            tvDate.setText(item.getDate());
            tvDesc.setText(item.getDesc());
            tvIn.setText(String.valueOf(item.getIn()));
            tvOut.setText(String.valueOf(item.getOut()));
            tvBalance.setText(String.valueOf(item.getBalance()));

            // Even positions get event_report_color and odd ones white, so rows 0, 2 and 4 are
            // tinted while 1 and 3 stay white; both branches set all five cells so a recycled row
            // never keeps the other stripe.
            if (position % 2 == 0) {
                tvDate.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                tvDesc.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                tvBalance.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                tvIn.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                tvOut.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
            } else {
                tvDate.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvDesc.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvBalance.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvIn.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvOut.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
        return convertView;
    }
}
