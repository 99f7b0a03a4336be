/*
 * Shows SalesReportModel items in a list, one row each with date, name, description and amount.
 * Rows alternate between event_report_color and white. getView reuses a recycled row when one is
 * passed in and inflates layoutResID otherwise. That layout must contain the four sample_inc text
 * view ids.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.SalesReportModel;

import java.util.ArrayList;

public class SalesReportAdapter extends ArrayAdapter<SalesReportModel> {

    /**
     * Row layout used for new rows; the same id is also handed to ArrayAdapter.
     */
    public int layoutResID;
    public Context context;

    public SalesReportAdapter(Context context, int layoutResID, ArrayList<SalesReportModel> items) {
        super(context, layoutResID, items);
        this.layoutResID = layoutResID;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A non-null convertView is a row scrolled out of view; reusing it skips inflation.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the root's layout_ attributes from the XML are not
            // applied.
            convertView = inflater.inflate(layoutResID, null);
        }

        // getItem reads from the list passed to the constructor.
        SalesReportModel item = getItem(position);

        // A null item leaves the row's contents as they were.
        if (item != null) {


            TextView date = convertView.findViewById(R.id.sample_inc_date);
            TextView name = convertView.findViewById(R.id.sample_inc_name);
            TextView desc = convertView.findViewById(R.id.sample_inc_desc);
            TextView amount = convertView.findViewById(R.id.sample_inc_amount);
            date.setText(item.getDate());
            name.setText(item.getName());
            desc.setText(item.getDesc());
            amount.setText(String.valueOf(item.getAmount()));
            // Even positions (0, 2, 4) get event_report_color and odd ones (1, 3) get white. Both
            // branches set all four cells, because a recycled row still carries the colour from
            // its earlier position.
            if (position % 2 == 0) {
                date.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                name.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                desc.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                amount.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
            } else {
                date.setBackgroundColor(context.getResources().getColor(R.color.white));
                name.setBackgroundColor(context.getResources().getColor(R.color.white));
                desc.setBackgroundColor(context.getResources().getColor(R.color.white));
                amount.setBackgroundColor(context.getResources().getColor(R.color.white));
            }

        }
        return convertView;
    }

}
