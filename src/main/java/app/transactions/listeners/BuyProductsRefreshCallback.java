package app.transactions.listeners;

import com.brarenix.restaurant.seller.transactions.BuyTransactionFrag;

import app.ui.adapters.SaleProductAdapter;

public class BuyProductsRefreshCallback implements SaleProductAdapter.OnTotalsChangedListener {
    public final BuyProductsLoadListener productsListener;

    public BuyProductsRefreshCallback(BuyProductsLoadListener productsListener) {
        this.productsListener = productsListener;
    }

    @Override
    public void onTotalsChanged() {
        BuyTransactionFrag.updateTotalBuyAmount(productsListener.buyTransactionFrag);
    }
}
