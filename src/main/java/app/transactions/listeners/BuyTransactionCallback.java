/*
 * Forwards each totals change reported by the sale product adapter to the buy transaction
 * fragment's static total recalculation, passing the held fragment.
 */
package app.transactions.listeners;

import com.brarenix.restaurant.seller.transactions.BuyTransactionFrag;

import app.ui.adapters.SaleProductAdapter;

public class BuyTransactionCallback implements SaleProductAdapter.OnTotalsChangedListener{

    public final BuyTransactionFrag buyTransactionFrag;

    public BuyTransactionCallback(BuyTransactionFrag buyTransactionFrag) {
        this.buyTransactionFrag = buyTransactionFrag;
    }

    @Override
    public void onTotalsChanged() {
        BuyTransactionFrag.updateTotalBuyAmount(buyTransactionFrag);
    }
}
