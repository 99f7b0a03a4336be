/*
 * Filters the pick dialog's product list as the search text changes. The candidates come from the
 * sale adapter's allProducts. A non-empty query hides the full list and fills the search list with
 * matching products; clearing the query brings the full list back.
 */
package app.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.common.product.ProductModel;

import java.util.ArrayList;

public class ProductSearchWatcher2 implements TextWatcher {
	public final ProductSaleAdapter2 adapter;
	public final RecyclerView defaultList;
	public final RecyclerView searchList;

	public ProductSearchWatcher2(ProductSaleAdapter2 adapter, RecyclerView defaultList, RecyclerView searchList) {
		this.adapter = adapter;
		this.defaultList = defaultList;
		this.searchList = searchList;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (!s.toString().isEmpty()) {
			defaultList.setVisibility(View.GONE);
			searchList.setVisibility(View.VISIBLE);

			ArrayList<ProductModel> productList = new ArrayList<>();
			// An empty adapter is set first, so a query with no matches shows an empty list
			// instead of the previous results.
			searchList.setAdapter(new ProductListAdapter(productList));
			for (ProductModel product : adapter.allProducts) {

				// Matches if the upper-cased name contains the query as typed, or the lower-cased
				// name contains the lower-cased query: "ric" matches "Fried Rice".
				if (product.getProductName() != null && (product.getProductName().toUpperCase().contains(s.toString()) || product.getProductName().toLowerCase().contains(s.toString().toLowerCase()))) {
					productList.add(product);
					// A new adapter is set for each match, so the last one shown holds every
					// match.
					ProductListAdapter productSearchAdapter = new ProductListAdapter(productList);
					searchList.setAdapter(productSearchAdapter);
					productSearchAdapter.notifyDataSetChanged();

				}
			}
		} else {
			searchList.setVisibility(View.GONE);
			defaultList.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
