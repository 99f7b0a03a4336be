/*
 * Recomputes the order total whenever the product adapter reports a change: it sums every
 * product's total price, stores the sum on the fragment and writes it into the shared total field.
 * For example, 50.0 and 25.5 show "75.5", and an empty list shows "0.0".
 */
package app.order;

import com.brarenix.restaurant.common.home.HomeOrderDetailsFrag;

import app.ui.adapters.ProductAdapter;

public class OrderTotalUpdater implements ProductAdapter.ProductChangeListener {

    public final HomeOrderDetailsFrag fragment;

    public OrderTotalUpdater(HomeOrderDetailsFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged()
    {
        Double total = 0.0;
        for(int i = 0; i < fragment.editDeleteAdapter.products.size(); i++) {
            total += fragment.editDeleteAdapter.products.get(i).getTotalPrice();
        }
        fragment.totalSellPrice = total;
        HomeOrderDetailsFrag.totalEditDeleteAmountTil.getEditText().setText(String.valueOf(fragment.totalSellPrice));
    }
}
