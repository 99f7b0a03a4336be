/*
 * Lets the product sale adapter trigger the sell transaction fragment's totals update whenever the
 * adapter reports that its data changed.
 */
package app.transactions.listeners;

import com.brarenix.restaurant.seller.transactions.SellTransactionFrag;

import app.ui.adapters.ProductSaleAdapter;

public class SellTransactionCallback implements ProductSaleAdapter.UpdateListener {
    public final SellTransactionFrag sellTransactionFrag;

    public SellTransactionCallback(SellTransactionFrag sellTransactionFrag) {
        this.sellTransactionFrag = sellTransactionFrag;
    }

    @Override
    public void onDataChanged() {
        sellTransactionFrag.updateTotals();
    }
}
