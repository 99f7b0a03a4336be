/*
 * Filters the owner adapter's filteredProducts by the typed text and shows the matches in a
 * separate results list. Non-empty text hides the full list and shows the results list; empty text
 * swaps them back. Products with a null name are skipped.
 */
package app.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.common.product.ProductModel;

import java.util.ArrayList;
import java.util.Iterator;

public class ProductSearchWatcher3 implements TextWatcher {
    /** Filters the products list by search term. */
    public final ProductAdapter owner;
    public final RecyclerView productListView;
    public final RecyclerView searchResultView;
    public ProductSearchWatcher3(ProductAdapter adapter,
                                 RecyclerView productListView,
                                 RecyclerView searchResultView) {
        this.owner = adapter;
        this.productListView = productListView;
        this.searchResultView = searchResultView;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().isEmpty()) {
            this.productListView.setVisibility(View.GONE);
            this.searchResultView.setVisibility(View.VISIBLE);

            ArrayList<ProductModel> resultProducts = new ArrayList<ProductModel>();
            // An empty adapter is set first, so a query with no match clears any earlier results.
            this.searchResultView.setAdapter(new ProductListAdapter(resultProducts));
            Iterator iterator = this.owner.filteredProducts.iterator();
            while (iterator.hasNext()) {
                ProductModel product = (ProductModel) iterator.next();
                // The lowercase comparison alone makes the match case-insensitive. For example,
                // "PIZ" and "piz" both match "Pizza".
                if (!(product.getProductName() == null) && (product.getProductName().toUpperCase().contains(s.toString()) || product.getProductName().toLowerCase().contains(s.toString().toLowerCase()))) {
                    resultProducts.add(product);
                    // A fresh adapter over the growing list is set on each match, so the last one
                    // set holds every match.
                    RecyclerView.Adapter resultAdapter = new ProductListAdapter(resultProducts);
                    this.searchResultView.setAdapter(resultAdapter);
                    resultAdapter.notifyDataSetChanged();
                }
            }
            return;
        }
        this.searchResultView.setVisibility(View.GONE);
        this.productListView.setVisibility(View.VISIBLE);
    }
}
