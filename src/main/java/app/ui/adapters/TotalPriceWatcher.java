/*
 * Recomputes a ProductAdapter row's total when its price text changes. Both quantity and price are
 * read from the row's input fields, not from the changed text. The total is stored in the product
 * and the adapter's listener is notified; unlike the quantity watcher, it leaves the stored
 * quantity untouched.
 */
package app.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import com.brarenix.restaurant.common.product.ProductModel;

import util.text.StringUtils;

public class TotalPriceWatcher implements TextWatcher {
    /** Computes line total when price changes. */
    public final ProductAdapter.ProductViewHolder holder;
    public final ProductModel product;
    public final ProductAdapter adapter;
    public TotalPriceWatcher(ProductAdapter adapter,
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
        // Empty text changes nothing, so the previous total stays shown and stored.
        if (s.length() > 0) {
            String qtyText = StringUtils.getInputText(this.holder.quantityLayout);
            String unitPriceText = StringUtils.getInputText(this.holder.priceLayout);
            // Both fields must contain a digit. For example, quantity "3" and price "7.5" give
            // 22.5, shown without a currency suffix.
            if (qtyText.matches(".*\\d.*") && unitPriceText.matches(".*\\d.*")) {
                double qty = Double.parseDouble(qtyText);
                double unitPrice = Double.parseDouble(unitPriceText);
                double total = unitPrice * qty;
                this.holder.totalText.setText(String.valueOf(total));
                this.product.setTotalPrice(total);
                this.adapter.listener.onChanged();
            }
        }
    }
}
