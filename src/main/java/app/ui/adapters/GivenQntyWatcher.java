/*
 * Recomputes a ProductAdapter row's total when its quantity text changes. Price is read from the
 * same row's price field, and the total is price × quantity. The result is written to the total
 * text and to the product's quantity and total, and then the adapter's listener is notified.
 */
package app.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarenix.restaurant.common.product.ProductModel;

import util.text.StringUtils;

public class GivenQntyWatcher implements TextWatcher {
    /** Computes total when quantity changes. */
    public final ProductAdapter.ProductViewHolder holder;
    public final ProductModel product;
    public final ProductAdapter adapter;
    public GivenQntyWatcher(ProductAdapter adapter,
                            ProductAdapter.ProductViewHolder holder,
                            ProductModel product) {
        this.adapter = adapter;
        this.holder = holder;
        this.product = product;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text changes nothing, so the row keeps its previous quantity and total.
        if (s.length() > 0) {
            String priceText = StringUtils.getInputText(this.holder.priceLayout);
            // Any text containing a digit passes this check; it keeps digit-free input such as "."
            // or "-" from reaching parseDouble.
            if (priceText.matches(".*\\d.*") && s.toString().matches(".*\\d.*")) {
                double qty = Double.parseDouble(s.toString());
                double price = Double.parseDouble(priceText);
                // Example: price "12.5" and quantity "4" give 50.0, shown as "50.0" with no
                // currency suffix.
                double total = price * qty;
                this.holder.totalText.setText(String.valueOf(total));
                this.product.setGivenQnty(qty);
                this.product.setTotalPrice(total);
                this.adapter.listener.onChanged();
            }
        }
    }
}
