/*
 * Filters the product dialog of SaleProductAdapter as the search text changes. The candidates come
 * from the adapter's productList. A non-empty query hides the full list and shows matching
 * products in the search list; an empty query shows the full list again.
 */
package app.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.common.product.ProductModel;

import java.util.ArrayList;

/**
 * This watcher watches the search term entered on product search dialog in sale/purchase.
 */
public class SpinnerSearchWatcher implements TextWatcher {
	public final SaleProductAdapter adapter;
	public final RecyclerView listView;
	public final RecyclerView searchList;

	public SpinnerSearchWatcher(SaleProductAdapter adapter, RecyclerView listView, RecyclerView searchList) {
		this.adapter = adapter;
		this.listView = listView;
		this.searchList = searchList;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!s.toString().isEmpty()) {
			listView.setVisibility(View.GONE);
			searchList.setVisibility(View.VISIBLE);

			ArrayList<ProductModel> productList = new ArrayList<>();
			// An empty adapter goes in first, so a query with no matches clears the previous
			// results.
			searchList.setAdapter(new ProductListAdapter(productList));
			for (ProductModel product : adapter.productList) {

				// A name matches if its upper-cased form contains the query as typed, or its
				// lower-cased form contains the lower-cased query; "ch" matches "Chicken".
				if (product.getProductName() != null && (product.getProductName().toUpperCase().contains(s.toString()) || product.getProductName().toLowerCase().contains(s.toString().toLowerCase()))) {
					productList.add(product);
					// A new adapter is set for each match, so the last one holds every match.
					ProductListAdapter productSearchAdapter = new ProductListAdapter(productList);
					searchList.setAdapter(productSearchAdapter);
					productSearchAdapter.notifyDataSetChanged();

				}
			}
		} else {
			// Clearing the query hides the search results and shows the full list again.
			searchList.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
