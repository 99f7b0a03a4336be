/*
 * Shows one ProductModel per row with a code, name and stock cell, tinting alternate rows.
 * Recycled rows get all three cells and their colours rewritten on each call.
 */
package app.seller.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.product.ProductModel;

import util.text.StringUtils;

import java.util.ArrayList;

public class ProductAdapter extends ArrayAdapter<ProductModel> {

    public int layoutRes;
    public Context context;

    public ProductAdapter(Context context, int layoutRes, ArrayList<ProductModel> list) {
        super(context, layoutRes, list);
        this.layoutRes = layoutRes;
        this.context = context;
    }

    @Override
    public
    View getView(final int position, View convertView, ViewGroup parent) {
        // With no recycled row, the layout is inflated fresh without a parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        }

        ProductModel item = getItem(position);
        // A null item leaves the row with whatever text it last showed.
        if (item != null) {
            TextView tvProdCode = convertView.findViewById(R.id.sample_prod_code);

            TextView tvProdName = convertView.findViewById(R.id.sample_prod_name);

            TextView tvStock = convertView.findViewById(R.id.sample_stock);

            // The product code is appended to a builder created from "000", so that prefix comes
            // before the number.
            tvProdCode.setText(StringUtils.builderOf("000").append(String.valueOf(item.getProduct_code())).toString());
            tvProdName.setText(item.getProductName());
            // Stock is the opening quantity, a space, then the unit type, so 12 and "kg" display
            // as "12 kg".
            tvStock.setText(String.valueOf(item.getOpeningQnty())+" "+
                    item.getUnitType());


            // Even positions 0, 2 and so on use event_report_color and odd ones white; both
            // branches set every cell.
            if (position % 2 == 0) {
                tvProdCode.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                tvProdName.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
                tvStock.setBackgroundColor(context.getResources().getColor(R.color.event_report_color));
            } else {
                tvProdCode.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvProdName.setBackgroundColor(context.getResources().getColor(R.color.white));
                tvStock.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
        return convertView;
    }
}
