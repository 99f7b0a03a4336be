/*
 * Loads the seller's product catalogue from a Firestore document and sets up the buy screen's item
 * list. When the document exists, the products are mapped through CloudGetProductsModel and handed
 * to a new SaleProductAdapter, whose totals callback recalculates the buy total. The visible rows
 * are then reset to one empty ProductModel, so the list starts with a single blank entry. Finally
 * the adapter is attached to the recycler view with a linear layout.
 */
package app.transactions.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarenix.restaurant.common.product.ProductModel;
import com.brarenix.restaurant.seller.CloudGetProductsModel;
import com.brarenix.restaurant.seller.transactions.BuyTransactionFrag;

import app.ui.adapters.SaleProductAdapter;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Objects;

public class BuyProductsLoadListener implements OnSuccessListener {

    public final BuyTransactionFrag buyTransactionFrag;

    public BuyProductsLoadListener(BuyTransactionFrag buyTransactionFrag) {
        this.buyTransactionFrag = buyTransactionFrag;
    }

    @Override
    public void onSuccess(Object result) {

        // The listener is raw-typed, so the result arrives as Object and must be a
        // DocumentSnapshot for this cast to succeed.
        DocumentSnapshot snapshot = (DocumentSnapshot) result;
        if (snapshot.exists()) {
            buyTransactionFrag.products = Objects.requireNonNull(snapshot.
                    toObject(CloudGetProductsModel.class)).getProducts();

            // getProducts can return null, and in that case the screen's list is left unset.
            if (buyTransactionFrag.products != null) {

                buyTransactionFrag.itemsAdapter =
                        new SaleProductAdapter(buyTransactionFrag.products, buyTransactionFrag.getContext());
                buyTransactionFrag.itemsAdapter.totalsListener =
                        new BuyTransactionCallback(buyTransactionFrag);
                SaleProductAdapter adapter = buyTransactionFrag.itemsAdapter;
                ArrayList<ProductModel> rows = new ArrayList<>();
                rows.add(new ProductModel());
                adapter.visibleProducts.clear();
                adapter.visibleProducts.addAll(rows);
                // notify the adapter's observers that the rows changed
                adapter.notifyDataSetChanged();
                buyTransactionFrag.itemsRecyclerView.setLayoutManager(
                        new LinearLayoutManager(buyTransactionFrag.getContext()));
                buyTransactionFrag.itemsRecyclerView.setAdapter(buyTransactionFrag.itemsAdapter);
                buyTransactionFrag.itemsRecyclerView.setItemViewCacheSize(20);
            }
        }
    }
}
