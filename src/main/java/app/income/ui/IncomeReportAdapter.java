/*
 * Fills the rows of an income and expense report list. Each row is inflated from the layout id
 * given to the constructor, or reused when the list hands back a recycled view. The row then shows
 * the amount, date, description and name of the model at that position. Even positions get the
 * event_report_color background on all four text views and odd positions get white.
 */
package app.income.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.IncomeExpenseReportModel;

import java.util.ArrayList;

public class IncomeReportAdapter extends ArrayAdapter<IncomeExpenseReportModel> {
    public int layoutId;
    public Context context;

    public IncomeReportAdapter(Context context, int resource,
                               ArrayList<IncomeExpenseReportModel> arrayList) {
        super(context, resource, arrayList);
        layoutId = resource;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the inflated root's layout parameters from XML are not applied,
            // and the view is not attached here; the list attaches the returned view itself.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
        }

        IncomeExpenseReportModel reportModel = getItem(position);
        // A null item leaves the view untouched, so a recycled view would keep the previous row's
        // text and colours.
        if (reportModel != null) {
            TextView amount = convertView.findViewById(R.id.sample_inc_amount);
            TextView date = convertView.findViewById(R.id.sample_inc_date);
            TextView desc = convertView.findViewById(R.id.sample_inc_desc);
            TextView name = convertView.findViewById(R.id.sample_inc_name);

            amount.setText(String.valueOf(reportModel.getAmount()));
            date.setText(reportModel.getDate());
            desc.setText(reportModel.getDesc());
            // String.valueOf turns a null name into the text "null" instead of throwing.
            name.setText(String.valueOf(reportModel.getName()));

            // Alternate row background colours
            if (position % 2 == 0) {
                // Both branches must set every background, because a recycled view from an even
                // row would otherwise keep its shaded colour in an odd row.
                amount.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                date.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                desc.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                name.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
            }else {
                amount.setBackgroundColor(context.getResources().getColor(R.color.white));
                date.setBackgroundColor(context.getResources().getColor(R.color.white));
                desc.setBackgroundColor(context.getResources().getColor(R.color.white));
                name.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
        return convertView;
    }
}
