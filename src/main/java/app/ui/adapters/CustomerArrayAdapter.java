/*
 * Lists customers by name with their balance split across two fields. A non-negative previous due
 * is shown in the due field with advance at zero. A negative one is shown, sign included, in the
 * advance field with due at zero. Both amounts carry a currency suffix.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CustomerModel;

import util.text.StringUtils;

import java.util.ArrayList;

public class CustomerArrayAdapter extends ArrayAdapter<CustomerModel> {
    public int layoutResId;
    public Context context;

    public CustomerArrayAdapter(Context context,
                               int layoutResId,
                               ArrayList<CustomerModel> customers) {
        super(context, layoutResId, customers);
        this.layoutResId = layoutResId;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context)
                    .inflate(this.layoutResId, null);
        }

        CustomerModel customerModel = getItem(position);
        if (customerModel != null) {
            TextView customerName = convertView.findViewById(
                    R.id.sample_customer_name_id);
            // Both views are written below without null checks, so the row layout must contain due
            // and advance.
            TextView due = convertView.findViewById(R.id.due);
            TextView advance = convertView.findViewById(R.id.advance);

            if (customerName != null) {
                customerName.setText(customerModel.getCustomer_name());
            }
            StringBuilder dueText = new StringBuilder()
                    .append(String.valueOf(customerModel.getCustomer_prev_due()));
            // A due of exactly zero takes this branch, so it shows as a zero due rather than a
            // zero advance.
            if (customerModel.getCustomer_prev_due() >= 0) {
                StringUtils.appendSuffix(dueText, "\u09f3", due);
                advance.setText("0\u09f3");
            } else {
                StringUtils.appendSuffix(dueText, "\u09f3", advance);
                due.setText("0\u09f3");
            }
        }

        return convertView;
    }

}
