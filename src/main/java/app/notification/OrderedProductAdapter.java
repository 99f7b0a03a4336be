/*
 * Fills one sample_ordered_products cell per ProductModel with a running row number, the product
 * name, the given quantity and the total price. The list passed in is also handed to ArrayAdapter,
 * so the adapter's count and these reads refer to the same list, and edits to it appear after
 * notifyDataSetChanged.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.product.ProductModel;

import java.util.ArrayList;

public class OrderedProductAdapter extends ArrayAdapter<ProductModel> {
    public final Context context;
    public ArrayList<ProductModel> products = null;

    public OrderedProductAdapter(Context context, ArrayList<ProductModel> products) {
        super(context, R.layout.sample_ordered_products, products);
        this.context = context;
        this.products = products;
    }

    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sample_ordered_products, parent, false);
        TextView prodCode = view.findViewById(R.id.sample_prod_code);
        TextView prodName = view.findViewById(R.id.sample_prod_name);
        TextView stock = view.findViewById(R.id.sample_stock);
        TextView price = view.findViewById(R.id.sample_price);

        // Shows position + 1 rather than a product code, so the first row reads "1".
        prodCode.setText(String.valueOf((position + 1)));
        prodName.setText(products.get(position).getProductName());
        // Quantity and price are printed with String.valueOf, without the two-decimal or currency
        // formatting used elsewhere.
        stock.setText(String.valueOf(products.get(position).getGivenQnty()));
        price.setText(String.valueOf(products.get(position).getTotalPrice()));

        return view;
    }
}
