/*
 * Handles a tap in the picker's search results. It reads the tapped product from the adapter of
 * the tapped row's parent list, copies its fields into the SaleProductAdapter scratch fields, and
 * computes a total from its buy price and the row's current quantity. All of this is written into
 * the row's product and totals are notified. It then updates the row's name and price fields,
 * closes the picker, removes the product from productList and opens the quantity dialog.
 */
package app.ui.adapters;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.common.product.ProductModel;

import app.navigation.RecyclerItemClickListener;
import util.text.StringUtils;

/** Handles selection in search results and opens quantity dialog. */
public class SearchResultSelectListener implements RecyclerItemClickListener.OnItemClickListener {
    public final SaleProductAdapter owner;
    public final SaleProductAdapter.ProductViewHolder holder;
    public final ProductModel product;
    public final Dialog dialog;
    public SearchResultSelectListener(SaleProductAdapter adapter,
                                      SaleProductAdapter.ProductViewHolder holder,
                                      ProductModel product,
                                      Dialog dialog) {
        this.owner = adapter;
        this.holder = holder;
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Looking the product up through the tapped view's parent uses the results list's own
        // adapter, so position indexes the filtered matches, not the full list.
        ProductModel selectedProduct = ((ProductListAdapter) ((RecyclerView) view.getParent()).getAdapter()).products.get(position);

        this.owner.productName = selectedProduct.getProductName();
        // The row's unit price comes from the product's buy price.
        String prodPrice = String.valueOf(selectedProduct.getProductBuyPrice());
        String totalQnty = StringUtils.getInputText(this.holder.totalQntyLayout);
        this.owner.openingQnty = selectedProduct.getOpeningQnty();
        this.owner.unitType = selectedProduct.getUnitType();
        this.owner.productId = selectedProduct.getProduct_id();
        this.owner.catId = selectedProduct.getCat_id();
        this.owner.imageUrl = selectedProduct.getImg();
        this.owner.buyPrice = selectedProduct.getProductBuyPrice();
        this.owner.sellPrice = selectedProduct.getProductSellPrice();
        this.owner.productCode = selectedProduct.getProduct_code();
        Log.d("totalQnty", totalQnty);

        if (prodPrice.isEmpty() || prodPrice.equals("Selling Price")) {
            this.owner.unitPrice = 0.0;
        } else {
            this.owner.unitPrice = Double.parseDouble(prodPrice);
        }

        // Example: buy price 40 and quantity field "2" give a total of 80.0. An empty quantity
        // field counts as 0.
        double qnty = totalQnty.isEmpty() ? 0.0 : Double.parseDouble(totalQnty);
        double totalPrice = this.owner.unitPrice * qnty;

        StringUtils.appendSuffix(
                new StringBuilder().append(String.valueOf(totalPrice)), "\u09f3", holder.totalPriceText);

        //set values to products list
        this.product.setTotalPrice(totalPrice);
        this.product.setProductName(this.owner.productName);
        this.product.setGivenQnty(qnty);
        this.product.setTotalPrice(totalPrice);
        this.product.setProductName(this.owner.productName);
        this.product.setGivenQnty(qnty);
        this.product.setProduct_id(this.owner.productId);
        this.product.setProduct_code(this.owner.productCode);
        this.product.setUnitType(this.owner.unitType);
        // perQnty is not taken from the selected product; it carries whatever the adapter's
        // scratch field holds at this point.
        this.product.setPerQnty(this.owner.perQnty);
        this.product.setProductBuyPrice(this.owner.buyPrice);
        this.product.setProductSellPrice(this.owner.sellPrice);
        this.product.setOpeningQnty(this.owner.openingQnty);
        this.product.setCat_id(this.owner.catId);
        this.product.setImg(this.owner.imageUrl);

        this.owner.totalsListener.onTotalsChanged();

        this.holder.spinnerText.setText(this.product.getProductName());
        // Setting the price text fires the row's mode-1 watcher. The product is filled before this
        // line so that the watcher reloads the new product's values.
        this.holder.priceLayout.getEditText().setText(String.valueOf(owner.unitPrice));
        this.dialog.dismiss();
        // Removed from the picker's copy only, so this product is not offered again in later
        // picker dialogs while sourceProducts keeps it.
        this.owner.productList.remove(selectedProduct);
        // The quantity entered there goes into the row's quantity field, where the mode-2 watcher
        // recomputes the total.
        SaleProductAdapter.showQuantityDialog(this.owner,this.holder);

    }
}
