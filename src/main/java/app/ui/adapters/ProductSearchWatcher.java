/*
 * Filters products as the user types in a search field. While the text is non-empty, it hides the
 * main list, shows the result list and fills it with those of the owner's filteredProducts whose
 * names match. When the text is cleared, it swaps the two lists back. It reads
 * owner.filteredProducts on every change, so that list must be filled before typing starts.
 */
package app.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.common.product.ProductModel;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchWatcher implements TextWatcher {
    public final ProductSaleAdapter owner;
    public final RecyclerView productListView;
    public final RecyclerView searchResultView;

    public ProductSearchWatcher(ProductSaleAdapter owner, RecyclerView productListView, RecyclerView searchResultView) {
        this.owner = owner;
        this.productListView = productListView;
        this.searchResultView = searchResultView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A fresh list on each change, so results from earlier keystrokes never carry over.
        List<ProductModel> products = new ArrayList<>();
        if (!s.toString().isEmpty()) {
            productListView.setVisibility(View.GONE);
            searchResultView.setVisibility(View.VISIBLE);
            // Setting an empty adapter first means a search with no match shows an empty list
            // rather than the previous results.
            searchResultView.setAdapter(new ProductListAdapter(products));
            for (ProductModel prod : owner.filteredProducts) {
                // Matches if the upper-cased name contains the text as typed, or the lower-cased
                // name contains the lower-cased text. For example, typing "ric" against "Fried
                // Rice" matches through "fried rice". Products with a null name are skipped.
                if (prod.getProductName() != null && (prod.
                        getProductName().toUpperCase().contains(s.toString())
                        || prod.getProductName().toLowerCase().contains(s.toString().toLowerCase()))) {
                    products.add(prod);
                    // A new adapter is set after each match, and the last one holds every match
                    // found.
                    RecyclerView.Adapter adapter = new ProductListAdapter(products);
                    searchResultView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            searchResultView.setVisibility(View.GONE);
            productListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
