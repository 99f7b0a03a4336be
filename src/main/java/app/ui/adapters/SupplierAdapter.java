/*
 * Fills one list row per SupplierModel with the supplier's name and its previous balance, split
 * into due and advance columns. It reuses convertView when one is passed in.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.SupplierModel;

import app.navigation.AppState;

import java.util.ArrayList;

public class SupplierAdapter extends ArrayAdapter<SupplierModel> {

    public int layoutRes;
    public Context context;

    public SupplierAdapter(Context context, int resource, ArrayList<SupplierModel> list) {
        super(context, resource, list);
        this.layoutRes = resource;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        }


        SupplierModel data = getItem(position);

        if (data != null) {
            TextView supplier_name = convertView.findViewById(R.id.sample_customer_name_id);
            TextView due = convertView.findViewById(R.id.due);
            TextView advanced = convertView.findViewById(R.id.advance);
            if (supplier_name != null) {
                supplier_name.setText(data.getSupplier_name());
            }
            // A zero or positive balance goes to due, with advance shown as 0. A negative balance
            // is shown unchanged in the advance column, so -200 appears there as a negative number
            // and due shows 0.
            if (data.getSupplier_prev_due() >= 0) {
                due.setText(String.valueOf(data.getSupplier_prev_due()) + AppState.currencySymbol);
                advanced.setText(0 + AppState.currencySymbol);
            } else {
                advanced.setText(String.valueOf(data.getSupplier_prev_due()) + AppState.currencySymbol);
                due.setText(0 + AppState.currencySymbol);
            }
        }

        return convertView;
    }
}
