/*
 * Opens the adapter's product dialog for the row this listener was built with when the row's
 * picker is clicked.
 */
package app.ui.adapters;

import android.util.Log;
import android.view.View;

import com.brarenix.restaurant.common.product.ProductModel;

/**
 * Click listener for the product spinner to show product list dialog
 */
public class ProductSpinnerClickListener implements View.OnClickListener {

	public final SaleProductAdapter adapter;
	public final SaleProductAdapter.ProductViewHolder holder;
	public final ProductModel product;

	public ProductSpinnerClickListener(SaleProductAdapter adapter, SaleProductAdapter.ProductViewHolder holder, ProductModel product) {
		this.adapter = adapter;
		this.holder = holder;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		Log.d("spinner_test", "clicked");
		// The holder and model are fixed when the listener is created.
		adapter.showProductDialog(holder, product);
	}
}
