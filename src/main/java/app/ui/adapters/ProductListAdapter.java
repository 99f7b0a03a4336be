/*
 * Shows ProductModel items in a RecyclerView, one row per product with its name and sell price.
 * Each product's getViewType picks the row kind. Only type 0 has a layout: sample_spinner_layout,
 * bound through ProductViewHolder. A null list counts as empty.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.product.ProductModel;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ProductModel> products;

    public ProductListAdapter(List<ProductModel> products) {
        this.products = products;
    }

    @Override
    public int getItemViewType(int position) {
        if (products != null) {
            ProductModel product = products.get(position);
            if (product != null) {
                return product.getViewType();
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // Inflated against the parent but not attached, as RecyclerView attaches the row
                // itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sample_spinner_layout, parent, false);
                return new ProductViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item skips binding, so the holder's text views keep whatever they showed before.
        ProductModel productModel = products.get(position);
        if (productModel != null) {
            switch (productModel.getViewType()) {
                case 0:
                    ((ProductViewHolder) holder).nameView.setText(productModel.getProductName());
                    ((ProductViewHolder) holder).priceView.setText(String.valueOf(productModel.getProductSellPrice()));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView asks for no positions at all.
        return products == null ? 0 : products.size();
    }

    /**
     * Looks up the name and price views once per inflated row, so binding needs no further
     * searches of the view tree.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView priceView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.prod_name);
            priceView = itemView.findViewById(R.id.prod_price_per_qnty);
        }
    }
}
