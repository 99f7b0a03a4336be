/*
 * Removes a given product's row from SaleProductAdapter when its close icon is clicked, keeping at
 * least one row and updating totals.
 */
package app.ui.adapters;

import android.view.View;

import com.brarenix.restaurant.common.product.ProductModel;

/**
 * On close icon click listener for a product item
 */
public class RemoveProductClickListener implements View.OnClickListener {

	public final SaleProductAdapter adapter;
	public final ProductModel product;

	public RemoveProductClickListener(SaleProductAdapter adapter, ProductModel product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View view) {
		if (adapter.visibleProducts.size() > 1) {
			// The index is taken before removal so the notification names the row's old position.
			int index = adapter.visibleProducts.indexOf(product);
			adapter.visibleProducts.remove(product);
			adapter.notifyItemRemoved(index);
			adapter.totalsListener.onTotalsChanged();
		}
	}
}
