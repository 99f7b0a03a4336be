/*
 * Handles a pick in the sale/purchase product dialog for one row of SaleProductAdapter. It loads
 * the chosen product into the adapter's shared fields, prices the row and fills the row's model
 * and views. It then closes the dialog, drops the product from the adapter's list and asks for a
 * quantity.
 */
package app.ui.adapters;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import com.brarenix.restaurant.common.product.ProductModel;

import app.navigation.RecyclerItemClickListener;

/**
 * Product select click listener on product selection of product dialog in sale/purchase
 */
public class ProductSelectListener implements RecyclerItemClickListener.OnItemClickListener {

	public final SaleProductAdapter adapter;
	public final SaleProductAdapter.ProductViewHolder holder;
	public final ProductModel product;
	public final Dialog dialog;

	public ProductSelectListener(SaleProductAdapter adapter, SaleProductAdapter.ProductViewHolder holder, ProductModel product, Dialog dialog) {
		this.adapter = adapter;
		this.holder = holder;
		this.product = product;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(View v, int position) {

		// The clicked position is used as an index into adapter.productList.
		ProductModel selectedProduct = adapter.productList.get(position);
		adapter.productName = selectedProduct.getProductName();
		// The row is priced from the buy price: buy price 15.0 and quantity "2" give a total of
		// 30.0.
		String unitPriceText = String.valueOf(selectedProduct.getProductBuyPrice());
		String totalQnty = holder.totalQntyLayout.getEditText().getText().toString();
		adapter.openingQnty = selectedProduct.getOpeningQnty();
		adapter.unitType = selectedProduct.getUnitType();
		adapter.productId = selectedProduct.getProduct_id();
		adapter.catId = selectedProduct.getCat_id();
		adapter.imageUrl = selectedProduct.getImg();
		adapter.buyPrice = selectedProduct.getProductBuyPrice();
		adapter.sellPrice = selectedProduct.getProductSellPrice();
		adapter.productCode = selectedProduct.getProduct_code();
		Log.d("totalQnty", totalQnty);

		if (!unitPriceText.isEmpty() && !unitPriceText.equals("Selling Price")) {
			adapter.unitPrice = Double.parseDouble(unitPriceText);
		} else {
			adapter.unitPrice = 0.0;
		}
		double totalQntyNew = 0;
		// An empty quantity field counts as zero, giving a zero total.
		if (!totalQnty.isEmpty()) {
			totalQntyNew = Double.parseDouble(totalQnty);
		}
		double totalPrice = adapter.unitPrice * totalQntyNew;
		holder.totalPriceText.setText(String.valueOf(totalPrice) + "\u09f3");
		product.setTotalPrice(totalPrice);
		product.setProductName(adapter.productName);
		product.setGivenQnty(totalQntyNew);
		product.setProduct_id(adapter.productId);
		product.setProduct_code(adapter.productCode);
		product.setUnitType(adapter.unitType);
		// perQnty is not taken from the chosen product, so the model gets whatever the adapter
		// last held.
		product.setPerQnty(adapter.perQnty);
		product.setProductBuyPrice(adapter.buyPrice);
		product.setProductSellPrice(adapter.sellPrice);
		product.setOpeningQnty(adapter.openingQnty);
		product.setCat_id(adapter.catId);
		product.setImg(adapter.imageUrl);
		// Totals are notified before the price field is written.
		adapter.totalsListener.onTotalsChanged();
		holder.spinnerText.setText(product.getProductName());
		holder.priceLayout.getEditText().setText(String.valueOf(adapter.unitPrice));
		dialog.dismiss();
		// Removing by position drops the picked product so it is not offered again.
		adapter.productList.remove(position);
		SaleProductAdapter.showQuantityDialog(adapter, holder);
	}
}
