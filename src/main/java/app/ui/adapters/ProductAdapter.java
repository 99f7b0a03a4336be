/*
 * Keeps an editable list of product lines, each with a product name, a unit price field, a
 * quantity field and a total. Tapping a line's name opens showProductPicker, which offers entries
 * from filteredProducts, a copy of the catalogue made at construction. Picking an entry copies its
 * fields through adapter-level fields into that line's ProductModel, fills in price and total,
 * calls the listener, drops the entry from filteredProducts and opens showQuantityDialog. That
 * dialog writes the entered quantity into the line's quantity field. The adapter-level fields such
 * as unitPrice and selectedProduct hold the values of the row last bound or picked, not per-row
 * state, and the listener must be set before rows are bound.
 */
package app.ui.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.product.ProductModel;

import app.database.DatabaseHelper;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.navigation.RecyclerItemClickListener;
import util.text.StringUtils;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter {

    /**
     * The rows on screen, one ProductModel per line; getItemCount and every binding and removal
     * use this list.
     */
    public ArrayList<ProductModel> products = new ArrayList<>();
    /**
     * The full catalogue given to the constructor.
     */
    public ArrayList<ProductModel> allProducts = new ArrayList<>();
    /**
     * The entries the picker offers; each pick removes the chosen entry here, so the same product
     * is not offered for a second line.
     */
    public ArrayList<ProductModel> filteredProducts = new ArrayList<>();
    public Activity activity;
    public ProductChangeListener listener;
    /**
     * Holds the name of the product last picked; the quantity watcher compares it with the text
     * "Select".
     */
    public String selectedName = "";
    public String image = "", unitType = "";
    /**
     * Unit price of the current line, written by binding, by a pick and by the price watcher in
     * mode 1.
     */
    public double unitPrice = 0.0;
    public int productId = 0, productCode = 0;
    public double openingQty = 0.0;
    public int catId = 0;
    public double givenQty = 0.0;
    public double buyPrice = 0.0;
    public double sellPrice = 0.0;
    public double extraAmount = 0.0;
    /**
     * Set to the model of each row as it is bound, so after a full bind it refers to the last row
     * bound, not to the row a user touches.
     */
    public ProductModel selectedProduct;


    /**
     * Called after each row is bound, after each product pick and after each row removal.
     */
    public interface ProductChangeListener {
        void onChanged();
    }


    // Logs the entered price and quantity, then fails with a NullPointerException.
    public static void logProductState(ProductAdapter adapter, ProductViewHolder holder, ProductModel product) {
        Log.d("product_price", String.valueOf(adapter.unitPrice));
        Log.d("product_qty", String.valueOf(adapter.givenQty));
        Log.d("product_id", String.valueOf(adapter.selectedProduct.getProduct_id()));
        throw null;
    }


    /**
     * Its mode picks what the text means: mode 1 parses it as the unit price into unitPrice, and
     * mode 2 parses it as a quantity into givenQty and compares that with openingQty.
     */
    public class ProductInputWatcher implements TextWatcher {

        public int mode;

        public ProductInputWatcher(int mode) {
            this.mode = mode;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() <= 0) {
                double price = unitPrice;
                throw null;
            }
            if (mode == 1) {
                Log.d("smd_error", "working on text change1");
                DatabaseHelper db = new DatabaseHelper(activity);

                if (s.toString().equals("") || s.toString().isEmpty()) {
                    unitPrice = 0.0;
                } else {
                    // Double.parseDouble throws NumberFormatException on text that is not a
                    // number, such as a lone ".".
                    unitPrice = Double.parseDouble(s.toString());
                }

                double price = unitPrice;
                throw null;
            } else if (mode == 2) {
                Log.d("smd_error", "working on text change2");
                givenQty = Double.parseDouble(s.toString());
                Log.d("opening", String.valueOf(openingQty));

                if (givenQty <= openingQty && !selectedName.equals("Select")) {
                    logProductState(ProductAdapter.this, null, null);
                    throw null;
                } else if (givenQty > openingQty && !selectedName.equals("Select")) {
                    logProductState(ProductAdapter.this, null, null);
                    throw null;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * Looks up the row's views once; qntyWatcher and priceWatcher keep the watchers currently
     * attached, so the next bind can detach them before refilling the fields.
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout spinnerLayout;
        public TextView nameText, totalText;
        public TextInputLayout quantityLayout, priceLayout;
        public ImageView removeButton;
        public GivenQntyWatcher qntyWatcher;
        public TotalPriceWatcher priceWatcher;

        public ProductViewHolder(View itemView, ProductInputWatcher unitChangeListener, ProductInputWatcher quantityChangeListener) {
            super(itemView);
            spinnerLayout = itemView.findViewById(R.id.ll_prod_spinner);
            nameText = itemView.findViewById(R.id.prodSpinnerTv);
            quantityLayout = itemView.findViewById(R.id.totalQnty);
            priceLayout = itemView.findViewById(R.id.ppqTil);
            removeButton = itemView.findViewById(R.id.closeIv);
            totalText = itemView.findViewById(R.id.totalPriceTv);
        }

        public static TextInputLayout getQuantityLayout(ProductViewHolder holder) {
            return holder.quantityLayout;
        }
    }

    /**
     * indexOf returns the first matching position, which is the new last position only if no
     * earlier entry equals this model.
     */
    public void addProduct(ProductModel product) {
        products.add(product);
        notifyItemInserted(products.indexOf(product));
    }

    public void setTotalChangeListener(ProductChangeListener listener) {
        this.listener = listener;
    }

    // Replaces the rows shown
    public void setNewList(ArrayList<ProductModel> list) {
        // The given list becomes the backing list itself, so later changes the caller makes to it
        // change the rows.
        products = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, including the values the picker and watchers have written
     * into each model.
     */
    public ArrayList<ProductModel> getCurrentSelectedProducts() {
        return products;
    }

    /**
     * filteredProducts gets its own list of the same models, so removing picks from it leaves
     * allProducts unchanged; products starts empty until rows are added.
     */
    public ProductAdapter(ArrayList<ProductModel> allProducts, Activity activity) {
        this.allProducts = allProducts;
        filteredProducts.addAll(allProducts);
        this.activity = activity;
    }


    /**
     * The full refresh after the removal rebinds every row, which also renews the positions
     * captured by each row's remove listener.
     */
    public void removeItemAt(int position) {
        products.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_product_layout, parent, false);
        // Each holder gets a price watcher in mode 1 and a quantity watcher in mode 2.
        return new ProductViewHolder(view, new ProductInputWatcher(1), new ProductInputWatcher(2));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ProductViewHolder productViewHolder = (ProductViewHolder) holder;

        selectedProduct = products.get(position);
        // The previous watchers are detached before the fields are cleared and refilled, so this
        // row's text does not fire watchers bound to another model.
        productViewHolder.quantityLayout.getEditText().removeTextChangedListener(productViewHolder.qntyWatcher);
        productViewHolder.priceLayout.getEditText().removeTextChangedListener(productViewHolder.priceWatcher);
        // Clearing first keeps a recycled row from showing the last row's price or quantity when
        // this model has zero in those fields.
        productViewHolder.priceLayout.getEditText().setText("");
        productViewHolder.quantityLayout.getEditText().setText("");

        try {

            if (selectedProduct.getProductName() != null && !selectedProduct.getProductName().isEmpty()) {
                productViewHolder.nameText.setText(selectedProduct.getProductName());
            }

            // A zero price or quantity counts as not entered and leaves the field empty.
            if (selectedProduct.getProductSellPrice() != 0.0) {
                productViewHolder.priceLayout.getEditText().setText(String.valueOf(selectedProduct.getProductSellPrice()));
            }

            if (selectedProduct.getGivenQnty() != 0.0) {
                productViewHolder.quantityLayout.getEditText().setText(String.valueOf(selectedProduct.getGivenQnty()));
            }

            // unitPrice is taken from the model only when a total exists; otherwise the total
            // reads "0".
            if (selectedProduct.getTotalPrice() != 0.0) {
                unitPrice = selectedProduct.getProductSellPrice();
                productViewHolder.totalText.setText(CommonUtils.formatCurrencyValue(selectedProduct.getTotalPrice()));
            } else {
                productViewHolder.totalText.setText("0");
            }


            // The listener must be set beforehand. Any exception in this block, including one from
            // a missing listener, is shown as a long Toast, and the watchers below are then not
            // attached.
            listener.onChanged();

            // New watchers are attached only after the fields are filled, so the setText calls
            // above do not fire them. Each is stored on the holder for the next bind to detach.
            productViewHolder.quantityLayout.getEditText().addTextChangedListener(productViewHolder.qntyWatcher = new GivenQntyWatcher(this, productViewHolder, selectedProduct));

            productViewHolder.priceLayout.getEditText().addTextChangedListener(productViewHolder.priceWatcher = new TotalPriceWatcher(this, productViewHolder, selectedProduct));


        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }


        productViewHolder.spinnerLayout.setOnClickListener(view -> {
            Log.d("spinner_test", "clicked");
            // getAdapterPosition reads the row's position at click time rather than the position
            // it was bound at.
            showProductPicker(productViewHolder, products.get(productViewHolder.getAdapterPosition()));
        });

        productViewHolder.removeButton.setOnClickListener(view -> {

            // The last remaining line cannot be removed, so with a single row the click does
            // nothing. position is the one captured at bind and is refreshed by the full rebind
            // after each removal.
            if (products.size() > 1) {
                Log.d("index_pos", String.valueOf(position));
                removeProduct(selectedProduct, position);
                listener.onChanged();

            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }


    /**
     * Removes by index when one is given. For -1 it finds the model with indexOf; for example,
     * removeProduct(p, 2) drops index 2, while removeProduct(p, -1) drops the first entry equal to
     * p.
     */
    public void removeProduct(ProductModel product, int position) {
        if (position != -1) {
            products.remove(position);
            notifyItemRemoved(position);
            notifyDataSetChanged();
        } else {
            int index = products.indexOf(product);
            Log.d("index", String.valueOf(index));
            products.remove(product);

            notifyItemRemoved(index);
        }
    }

    /**
     * Asks for a quantity and writes it into the row's quantity field, which fires the quantity
     * watcher attached there. An empty entry keeps the dialog open and shows a Toast.
     */
    public final void showQuantityDialog(ProductViewHolder productViewHolder) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_select_qnty);

        TextInputLayout qntyDlgTil = (TextInputLayout) StringUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.qntyDlgTil);
        Button submitQntyDlgBtn = dialog.findViewById(R.id.submitQntyDlgBtn);
        TextView closeTv = dialog.findViewById(R.id.closeTv);

        submitQntyDlgBtn.setOnClickListener(v -> {
            String totalQntyStr = StringUtils.getInputText(qntyDlgTil);
            if (!totalQntyStr.isEmpty()) {
                ProductViewHolder.getQuantityLayout(productViewHolder).getEditText().setText(totalQntyStr);
                dialog.dismiss();
            } else {
                Toast.makeText(activity, R.string.enter_qnty_toast, Toast.LENGTH_SHORT).show();
            }

        });

        closeTv.setOnClickListener(view -> dialog.dismiss());

        dialog.show();
    }


    /**
     * Shows filteredProducts in productListRv and keeps searchRv hidden at first. Both lists share
     * one pick flow, which fills prodModel, the model of the tapped row, and then asks for a
     * quantity.
     */
    public final void showProductPicker(ProductViewHolder productViewHolder, ProductModel prodModel) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_sale_purchase_product);

        RecyclerView productListRv = (RecyclerView) StringUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.productListRv);
        RecyclerView searchRv = dialog.findViewById(R.id.searchRv);
        TextView closeTv = dialog.findViewById(R.id.closeTv);
        searchRv.setVisibility(View.GONE);
        productListRv.setVisibility(View.VISIBLE);
        EditText searchEt = dialog.findViewById(R.id.searchEt);

        productListRv.setLayoutManager(new LinearLayoutManager(activity));
        searchRv.setLayoutManager(new LinearLayoutManager(activity));

        RecyclerView.Adapter adapter = new ProductListAdapter(filteredProducts);
        productListRv.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The search watcher gets the adapter and both lists.
        searchEt.addTextChangedListener(new ProductSearchWatcher3(this, productListRv, searchRv));


        // position indexes filteredProducts, the list ProductListAdapter shows here. For a sell
        // price of 12.5 and a quantity field holding "2", the total is 25.0 and shows as "25.0"
        // followed by the currency symbol.
        productListRv.addOnItemTouchListener(new RecyclerItemClickListener(activity, (view, position) -> {
            ProductModel productModel = filteredProducts.get(position);
            selectedName = productModel.getProductName();
            String sell_price = String.valueOf(productModel.getProductSellPrice());
            String sellingQnty = StringUtils.getInputText(productViewHolder.quantityLayout);
            openingQty = productModel.getOpeningQnty();
            catId = productModel.getCat_id();
            image = productModel.getImg();
            unitType = productModel.getUnitType();
            buyPrice = productModel.getProductBuyPrice();
            sellPrice = productModel.getProductSellPrice();
            Log.d("totalQnty", sellingQnty);
            unitPrice = Double.parseDouble(sell_price);
            productId = productModel.getProduct_id();
            productCode = productModel.getProduct_code();
            // If a price watcher is attached to this row, setting the price text fires it.
            productViewHolder.priceLayout.getEditText().setText(String.valueOf(unitPrice));


            // An empty quantity field gives a quantity and total of 0.0 until the quantity dialog
            // fills it.
            double qnty = !sellingQnty.isEmpty() ? Double.parseDouble(sellingQnty) : 0.0;

            double totalAmount = unitPrice * qnty;
            productViewHolder.totalText.setText(String.valueOf(totalAmount) + AppState.currencySymbol);

            prodModel.setTotalPrice(totalAmount);
            prodModel.setProductName(selectedName);
            prodModel.setGivenQnty(qnty);
            prodModel.setProduct_id(productId);
            prodModel.setProduct_code(productCode);
            prodModel.setUnitType(unitType);
            prodModel.setOpeningQnty(openingQty);
            prodModel.setCat_id(catId);
            prodModel.setImg(image);
            prodModel.setProductBuyPrice(buyPrice);
            prodModel.setProductSellPrice(sellPrice);
            productViewHolder.nameText.setText(prodModel.getProductName());

            listener.onChanged();
            dialog.dismiss();
            // The entry is removed after use, so it no longer appears for other lines. The
            // picker's adapter is not notified, but the dialog is already dismissed.
            filteredProducts.remove(position);

            showQuantityDialog(productViewHolder);

        }));


        // Positions here refer to the search results held by searchRv's current adapter, so the
        // pick is removed from filteredProducts by object, not by index.
        searchRv.addOnItemTouchListener(new RecyclerItemClickListener(activity, (view, position) -> {
            ProductModel productModel = ((ProductListAdapter) searchRv.getAdapter()).products.get(position);
            selectedName = productModel.getProductName();
            String sell_price = String.valueOf(productModel.getProductSellPrice());
            String sellingQnty = StringUtils.getInputText(productViewHolder.quantityLayout);
            openingQty = productModel.getOpeningQnty();
            catId = productModel.getCat_id();
            productId = productModel.getProduct_id();
            image = productModel.getImg();
            unitType = productModel.getUnitType();
            buyPrice = productModel.getProductBuyPrice();
            sellPrice = productModel.getProductSellPrice();
            productCode = productModel.getProduct_code();

            Log.d("totalQnty", sellingQnty);
            if (sell_price.isEmpty() || sell_price.equals("Selling Price")) {
                unitPrice = 0.0;
            } else {
                unitPrice = Double.parseDouble(sell_price);
            }

            double qnty = !sellingQnty.isEmpty() ? Double.parseDouble(sellingQnty) : 0.0;

            double totalAmount = unitPrice * qnty;
            productViewHolder.totalText.setText(String.valueOf(totalAmount + AppState.currencySymbol));
            productViewHolder.priceLayout.getEditText().setText(String.valueOf(unitPrice));

            prodModel.setTotalPrice(totalAmount);
            prodModel.setProductName(selectedName);
            prodModel.setGivenQnty(qnty);
            prodModel.setCat_id(catId);
            prodModel.setImg(image);
            prodModel.setProduct_id(productId);
            prodModel.setProduct_code(productCode);
            prodModel.setUnitType(unitType);
            prodModel.setOpeningQnty(openingQty);
            prodModel.setProductBuyPrice(buyPrice);
            prodModel.setProductSellPrice(sellPrice);
            productViewHolder.nameText.setText(prodModel.getProductName());

            listener.onChanged();
            dialog.dismiss();
            filteredProducts.remove(productModel);
            showQuantityDialog(productViewHolder);
        }));

        // The close label dismisses the picker without changing the row.
        closeTv.setOnClickListener(new DialogDismissListener(dialog));

        dialog.show();
    }


}
