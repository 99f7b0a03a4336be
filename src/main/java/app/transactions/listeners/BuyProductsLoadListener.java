package app.transactions.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarenix.restaurant.common.product.ProductModel;
import com.brarenix.restaurant.seller.CloudGetProductsModel;
import com.brarenix.restaurant.seller.transactions.BuyTransactionFrag;

import app.ui.adapters.SaleProductAdapter;

import e.i.a.a.i.f_2;
import e.i.c.m.g_2;

import java.util.ArrayList;
import java.util.Objects;

public class BuyProductsLoadListener implements f_2 {

    public final BuyTransactionFrag buyTransactionFrag;

    public BuyProductsLoadListener(BuyTransactionFrag buyTransactionFrag) {
        this.buyTransactionFrag = buyTransactionFrag;
    }

    @Override
    public void d(Object o) {

        g_2 snapshot = (g_2) o;
        if (snapshot.a()) {
            buyTransactionFrag.products = Objects.requireNonNull(snapshot.
                    g(CloudGetProductsModel.class)).getProducts();

            if (buyTransactionFrag.products != null) {

                buyTransactionFrag.itemsAdapter =
                        new SaleProductAdapter(buyTransactionFrag.products, buyTransactionFrag.l());
                buyTransactionFrag.itemsAdapter.totalsListener =
                        new BuyProductsRefreshCallback(this);
                SaleProductAdapter adapter = buyTransactionFrag.itemsAdapter;
                ArrayList<ProductModel> rows = new ArrayList<>();
                rows.add(new ProductModel());
                adapter.items.clear();
                adapter.items.addAll(rows);
                // notify the adapter's observers that the rows changed
                adapter.a.b();
                buyTransactionFrag.itemsRecyclerView.setLayoutManager(
                        new LinearLayoutManager(buyTransactionFrag.l()));
                buyTransactionFrag.itemsRecyclerView.setAdapter(buyTransactionFrag.itemsAdapter);
                buyTransactionFrag.itemsRecyclerView.setItemViewCacheSize(20);
            }
        }
    }
}
