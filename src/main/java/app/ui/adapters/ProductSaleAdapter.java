/*
 * Drives the rows of a sale entry list, where each row holds one product with its unit price,
 * quantity and line total. Rows are bound from products. Tapping a row, or binding a row with no
 * product name, opens a picker dialog over filteredProducts. A pick fills the row's model and is
 * followed by a quantity dialog that writes into the row's quantity field. Two ProductInputWatcher
 * instances per row react to price and quantity edits and recompute the total. The picker, the
 * watchers and updateItemTotal pass values through the adapter's shared scratch fields, and each
 * change ends by calling listener.onDataChanged.
 */
package app.ui.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.product.ProductModel;

import app.database.DatabaseHelper;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.navigation.RecyclerItemClickListener;

import java.util.ArrayList;

/**
 * One set of scratch fields, unitPrice through perQnty, is shared by all rows. Each pick or
 * keystroke overwrites them from the row being edited before using them, so they only describe the
 * row touched last.
 */
public class ProductSaleAdapter extends RecyclerView.Adapter {

    /**
     * Called with no null check after removals, picks and edits, so it must be assigned before the
     * rows can be interacted with.
     */
    public ProductSaleAdapter.UpdateListener listener;
    /**
     * Backing list for the visible rows, read by position in onBindViewHolder and getItemCount.
     * The constructor does not fill it, so it stays empty until it is assigned.
     */
    public ArrayList<ProductModel> products = new ArrayList<>();
    /**
     * Holds the constructor's list itself, not a copy of it.
     */
    public ArrayList<ProductModel> allProducts = new ArrayList<>();
    public ProductModel selectedProduct;
    public Activity activity;
    /**
     * Copy of the constructor's products that the picker lists. Each pick removes the chosen item,
     * so a product can be picked only once per adapter.
     */
    public ArrayList<ProductModel> filteredProducts = new ArrayList<>();
    public double unitPrice = 0;
    public int productId = 0;
    public int productCode = 0;
    public String productName = "";
    public double openingQnty=0;
    public int catId=0;
    public String img="";
    public String unitType = "";
    public double givenQnty= 0;
    public double buyPrice = 0;
    public double sellPrice = 0;
    public double perQnty = 0;

    /**
     * Counts binds while AppState.isSyncing is set and stops at 2. It is not reset here, so once
     * it reaches 2, each later bind of a nameless row during a sync opens the picker.
     */
    public int bindCount=0;




    public ProductSaleAdapter(ArrayList<ProductModel> products, Activity activity) {
        this.allProducts = products;
        this.filteredProducts.addAll(products);
        this.activity = activity;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_product_layout, parent, false);
        // The watcher built with mode 1 goes to the price field and the one with mode 2 to the
        // quantity field, matching the order of the ViewHolder constructor's parameters.
        return new ProductSaleAdapter.ViewHolder(view, new ProductSaleAdapter.ProductInputWatcher(1),new ProductSaleAdapter.ProductInputWatcher(2));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView productNameTv;
        public TextView totalPriceTv;
        public TextInputLayout qntyLayout;
        public TextInputLayout priceLayout;
        public LinearLayout container;
        public ProductSaleAdapter.ProductInputWatcher priceWatcher;
        public ProductSaleAdapter.ProductInputWatcher qntyWatcher;
        public ImageView removeIv;

        public ViewHolder(@NonNull View itemView, ProductSaleAdapter.ProductInputWatcher priceWatcher, ProductSaleAdapter.ProductInputWatcher qntyWatcher) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_prod_spinner);
            productNameTv = itemView.findViewById(R.id.prodSpinnerTv);
            qntyLayout = itemView.findViewById(R.id.totalQnty);
            priceLayout = itemView.findViewById(R.id.ppqTil);
            removeIv = itemView.findViewById(R.id.closeIv);
            totalPriceTv = itemView.findViewById(R.id.totalPriceTv);
            this.priceWatcher = priceWatcher;
            this.qntyWatcher = qntyWatcher;

            // Watchers are attached once per holder, and only their product and holder fields
            // change on bind, so recycled views do not collect extra listeners.
            priceLayout.getEditText().addTextChangedListener(priceWatcher);
            qntyLayout.getEditText().addTextChangedListener(qntyWatcher);

        }

        public static TextInputLayout getQntyLayout(ProductSaleAdapter.ViewHolder holder) {
            return holder.qntyLayout;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProductSaleAdapter.ViewHolder viewHolder = (ProductSaleAdapter.ViewHolder) holder;
        selectedProduct = products.get(position);
        // The watchers must point at this position's product before the setText calls below.
        // Setting text fires onTextChanged, which reads and writes the watcher's product.
        viewHolder.priceWatcher.product = selectedProduct;
        viewHolder.priceWatcher.holder = viewHolder;
        viewHolder.qntyWatcher.product = selectedProduct;
        viewHolder.qntyWatcher.holder = viewHolder;

        try {
            if (selectedProduct.getProductName() != null && !selectedProduct.getProductName().isEmpty()) {
                viewHolder.productNameTv.setText(selectedProduct.getProductName());
            }
            if (selectedProduct.getGivenQnty() != 0) {
                viewHolder.qntyLayout.getEditText().setText(String.valueOf(selectedProduct.getGivenQnty()));
            }
            if (selectedProduct.getProductSellPrice() != 0) {
                viewHolder.priceLayout.getEditText().setText(String.valueOf(selectedProduct.getProductSellPrice()));
            }
            if (selectedProduct.getTotalPrice() != 0) {
                // Stored totals are formatted with CommonUtils.formatCurrencyValue here, while the
                // watchers and the picker write the raw number text.
                viewHolder.totalPriceTv.setText(CommonUtils.formatCurrencyValue(selectedProduct.getTotalPrice()));

            }else{
                viewHolder.totalPriceTv.setText("0");
            }

        } catch (Exception ex) {
            // Any failure while filling the row shows as a long toast, and binding goes on with
            // the picker and click setup.
            Toast.makeText(activity, ex.getMessage(), Toast.LENGTH_LONG).show();
        }

        // While syncing, the picker only opens once two binds have been counted
        if(!AppState.isSyncing && selectedProduct.getProductName() == null){
            showProductPicker(viewHolder, selectedProduct);
        }else{
            if(AppState.isSyncing && bindCount!=2){
                bindCount++;
            }
        }
        // Example during a sync: the first bind moves bindCount from 0 to 1 and skips this check.
        // The second moves it to 2 and opens the picker if the row has no name. Later binds leave
        // it at 2 and open the picker again for nameless rows.
        if(bindCount==2 && AppState.isSyncing && selectedProduct.getProductName() == null) {
            showProductPicker(viewHolder, selectedProduct);
        }

        viewHolder.container.setOnClickListener(v -> {
            Log.d("spinner_test", "clicked");
            // The adapter position is read at click time, so the row's current model is used even
            // after earlier rows were removed.
            showProductPicker(viewHolder, products.get(viewHolder.getAdapterPosition()));
        });

        // The tag carries the row's model, so removeProduct finds it by value rather than by a
        // position captured at bind time.
        viewHolder.removeIv.setTag(selectedProduct);
        viewHolder.removeIv.setOnClickListener(this::removeProduct);
    }



    public void removeProduct(View v) {
        // The last remaining row is never removed; with one row the tap does nothing.
        if (products.size() > 1) {
            ProductModel product = (ProductModel) v.getTag();

            // The index is taken before removal so notifyItemRemoved gets the row's old position.
            // indexOf and remove both match with equals, so the first equal model is the one
            // removed.
            int index = products.indexOf(product);
            products.remove(product);
            notifyItemRemoved(index);
            listener.onDataChanged();
        }
    }
    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * row is the model a pick is written into, and holder holds the views it updates. Both lists
     * run the same flow: copy the chosen product into the adapter fields and into row, notify,
     * close, drop the product from filteredProducts, then ask for a quantity.
     */
    public final void showProductPicker(ProductSaleAdapter.ViewHolder holder, ProductModel row) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_sale_purchase_product);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RecyclerView productListRv = dialog.findViewById(R.id.productListRv);

        RecyclerView searchRv = dialog.findViewById(R.id.searchRv);

        TextView closeTv = dialog.findViewById(R.id.closeTv);

        searchRv.setVisibility(View.GONE);
        productListRv.setVisibility(View.VISIBLE);

        EditText searchEt = dialog.findViewById(R.id.searchEt);

        productListRv.setLayoutManager(new LinearLayoutManager(activity));
        searchRv.setLayoutManager(new LinearLayoutManager(activity));


        // The list adapter is built over filteredProducts itself, so the removal after a pick also
        // shrinks what later pickers show.
        RecyclerView.Adapter productListAdapter = new ProductListAdapter(filteredProducts);
        productListRv.setAdapter(productListAdapter);
        productListAdapter.notifyDataSetChanged();

        // Search text goes to ProductSearchWatcher together with this adapter and both lists.
        searchEt.addTextChangedListener(new ProductSearchWatcher(this, productListRv, searchRv));

        productListRv.addOnItemTouchListener(
                new RecyclerItemClickListener(activity, (view, position) -> {
                    // The position indexes filteredProducts because productListRv shows that list.
                    ProductModel selectedProduct = filteredProducts.get(position);
                    productName = selectedProduct.getProductName();
                    String unitPriceText = String.valueOf(selectedProduct.getProductSellPrice());
                    // The quantity already typed in the row is kept, so picking another product
                    // reprices the existing quantity.
                    String totalQnty = holder.qntyLayout.getEditText().getText().toString().trim();
                    openingQnty = selectedProduct.getOpeningQnty();
                    catId = selectedProduct.getCat_id();
                    img = selectedProduct.getImg();
                    unitType = selectedProduct.getUnitType();
                     buyPrice = selectedProduct.getProductBuyPrice();
                     sellPrice = selectedProduct.getProductSellPrice();

                    Log.d("totalQnty",totalQnty);

                    unitPrice = Double.parseDouble(unitPriceText);
                    productId = selectedProduct.getProduct_id();
                    productCode = selectedProduct.getProduct_code();
                    double given_qnty = !totalQnty.isEmpty()?Double.parseDouble(totalQnty):0;
                    // Example: a sell price of 50 and a row quantity of 3 give a total of 150.0;
                    // an empty quantity field gives 0.
                    double totalPrice = unitPrice* given_qnty;
                    holder.totalPriceTv.setText(String.valueOf(totalPrice + AppState.currencySymbol));
                    row.setTotalPrice(totalPrice);
                    // row is filled before the price text is set below. That setText fires the
                    // row's price watcher, which copies its fields from the product.
                    row.setProductName(productName);
                    row.setGivenQnty(given_qnty);
                    row.setProduct_id(productId);
                    row.setProduct_code(productCode);
                    row.setUnitType(unitType);
                    row.setOpeningQnty(openingQnty);
                    row.setCat_id(catId);
                    row.setImg(img);
                    row.setProductBuyPrice(buyPrice);
                    row.setProductSellPrice(sellPrice);
                    holder.productNameTv.setText(row.getProductName());
                    // This triggers the mode 1 watcher, which recomputes the total from the
                    // quantity stored on the product.
                    holder.priceLayout.getEditText().setText(String.valueOf(unitPrice));

                    listener.onDataChanged();

                    dialog.dismiss();
                    // Removing by position keeps the picked product out of later pickers. The
                    // quantity dialog then fills the row's quantity field.
                    filteredProducts.remove(position);
                    showQuantityDialog(holder);
                })
        );
        searchRv.addOnItemTouchListener(new RecyclerItemClickListener(activity,
                (view, position) -> {

                    // Search results come from the search list's own adapter, so this position
                    // does not index filteredProducts.
                    ProductModel selectedProduct = ((ProductListAdapter) searchRv.getAdapter()).products.get(position);
                    productName = selectedProduct.getProductName();
                    String unitPriceText = String.valueOf(selectedProduct.getProductSellPrice());
                    String totalQnty = holder.qntyLayout.getEditText().getText().toString().trim();
                    openingQnty = selectedProduct.getOpeningQnty();
                    catId = selectedProduct.getCat_id();
                    productId = selectedProduct.getProduct_id();
                    img = selectedProduct.getImg();
                    unitType = selectedProduct.getUnitType();
                    buyPrice = selectedProduct.getProductBuyPrice();
                    sellPrice = selectedProduct.getProductSellPrice();
                    productCode = selectedProduct.getProduct_code();

                    Log.d("totalQnty",totalQnty);

                    unitPrice = (unitPriceText.isEmpty() || unitPriceText.equals("Selling Price")) ?0:Double.parseDouble(unitPriceText);
                    double given_qnty = !totalQnty.isEmpty()?Double.parseDouble(totalQnty):0;
                    double totalPrice = unitPrice* given_qnty;
                    holder.totalPriceTv.setText(String.valueOf(totalPrice + AppState.currencySymbol));
                    row.setTotalPrice(totalPrice);
                    row.setProductName(productName);
                    row.setGivenQnty(given_qnty);
                    row.setCat_id(catId);
                    row.setImg(img);
                    row.setProduct_id(productId);
                    row.setProduct_code(productCode);
                    row.setUnitType(unitType);
                    row.setOpeningQnty(openingQnty);
                    row.setProductBuyPrice(buyPrice);
                    row.setProductSellPrice(sellPrice);
                    holder.productNameTv.setText(row.getProductName());
                    holder.priceLayout.getEditText().setText(String.valueOf(unitPrice));

                    listener.onDataChanged();

                    dialog.dismiss();
                    // Removed by object because the position here belongs to the search list.
                    filteredProducts.remove(selectedProduct);
                    showQuantityDialog(holder);

                })
        );

        closeTv.setOnClickListener(new DialogDismissListener(dialog));

        dialog.show();
    }

    /**
     * Its only output is the text written into the row's quantity field. That text fires the row's
     * mode 2 watcher, which checks stock and updates the total.
     */
    public final void showQuantityDialog(ProductSaleAdapter.ViewHolder holder) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_select_qnty);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextInputLayout qntyTil = dialog.findViewById(R.id.qntyDlgTil);
        Button submitBtn = dialog.findViewById(R.id.submitQntyDlgBtn);
        TextView closeTv = dialog.findViewById(R.id.closeTv);

        submitBtn.setOnClickListener(v -> {
            String qnty = qntyTil.getEditText().getText().toString().trim();
            // An empty entry shows a toast and keeps the dialog open. Closing the dialog leaves
            // the row's quantity unchanged.
            if (!qnty.isEmpty()) {
                ProductSaleAdapter.ViewHolder.getQntyLayout(holder).getEditText().setText(qnty);
                dialog.dismiss();
            } else {
                Toast.makeText(activity, R.string.enter_qnty_toast, Toast.LENGTH_SHORT).show();
            }
        });

        closeTv.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }


    /**
     * Reads the adapter's scratch fields, so the watcher must load them from product first.
     * Example: unitPrice 25 and givenQnty 4 store a total of 100.0. Unit type, prices and stock
     * are not written back here.
     */
    public static void updateItemTotal(ProductSaleAdapter adapter, ProductSaleAdapter.ViewHolder holder, ProductModel product) {
        double itemTotal = adapter.unitPrice * adapter.givenQnty;
        holder.totalPriceTv.setText(String.valueOf(itemTotal + AppState.currencySymbol));
        product.setTotalPrice(itemTotal);
        product.setProductName(adapter.productName);
        product.setGivenQnty(adapter.givenQnty);
        product.setProduct_id(adapter.productId);
        product.setProduct_code(adapter.productCode);
        product.setCat_id(adapter.catId);
        product.setImg(adapter.img);
        product.setProduct_id(adapter.productId);

        adapter.listener.onDataChanged();
    }



    // Mode 1 watches the unit price field, mode 2 the quantity field
    public class ProductInputWatcher implements TextWatcher {
        /**
         * These are the model and holder of the row this watcher serves, reassigned on every bind.
         * They must be set before any text change reaches onTextChanged.
         */
        public ProductModel product;
        public ProductSaleAdapter.ViewHolder holder;
        public int mode;

        public ProductInputWatcher(int mode) {
            this.mode = mode;
        }



        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // the row's own product and price, not those of the row last picked or typed in
            productName = product.getProductName();
            productId = product.getProduct_id();
            productCode = product.getProduct_code();
            unitType = product.getUnitType();
            perQnty = product.getPerQnty();
            buyPrice = product.getProductBuyPrice();
            sellPrice = product.getProductSellPrice();
            openingQnty = product.getOpeningQnty();
            catId = product.getCat_id();
            img = product.getImg();
            givenQnty = product.getGivenQnty();
            String priceText = holder.priceLayout.getEditText().getText().toString();
            // Price is re-read from the field on each change to either field, so a quantity edit
            // uses the price currently shown. Text with no digit counts as 0.
            unitPrice = priceText.matches(".*\\d.*") ? Double.parseDouble(priceText) : 0;
            // Clearing either field sets the line total to 0 and notifies the listener without
            // touching the other stored values.
            if (s.length()<=0){
                double price = unitPrice * 0;
                holder.totalPriceTv.setText(String.valueOf(price+AppState.currencySymbol));
                product.setTotalPrice(price);
                listener.onDataChanged();
                return;
            }

            switch (mode) {
                case 1:
                    Log.d("smd_error","working on text change1");
                    DatabaseHelper db = new DatabaseHelper(activity);
                    if (s.toString().matches(".*\\d.*")) {
                        unitPrice = Double.parseDouble(s.toString());
                    } else {
                        unitPrice = 0;
                    }

                    // Uses the quantity stored on the product: a price of 12.5 with a stored
                    // quantity of 2 gives 25.0.
                    double itemTotal = unitPrice * givenQnty;
                    holder.totalPriceTv.setText(String.valueOf(itemTotal + AppState.currencySymbol));
                    product.setTotalPrice(itemTotal);
                    product.setProductName(productName);
                    product.setGivenQnty(givenQnty);
                    product.setProduct_id(productId);
                    product.setProduct_code(productCode);
                    product.setUnitType(unitType);
                    product.setPerQnty(perQnty);
                    product.setProductBuyPrice(buyPrice);
                    product.setProductSellPrice(sellPrice);
                    product.setOpeningQnty(openingQnty);
                    product.setCat_id(catId);
                    product.setImg(img);




                    break;
                case 2:
                    Log.d("smd_error","working on text change2");
                    if (s.toString().matches(".*\\d.*")) {
                        givenQnty = Double.parseDouble(s.toString());
                    } else {
                        givenQnty = 0;
                    }
                    Log.d("opening",String.valueOf(openingQnty));
                    // A null product name passes both checks, because equals is called on the
                    // literal. A name of Select skips any update.
                    if (givenQnty <= openingQnty && !"Select".equals(productName)) {
                        // updateItemTotal already calls the listener, so this branch returns
                        // before the call at the end.
                        updateItemTotal(ProductSaleAdapter.this, holder, product);
                        holder.qntyLayout.setErrorEnabled(false);
                        holder.qntyLayout.setHint(unitType);
                        return;
                    } else if (givenQnty > openingQnty && !"Select".equals(productName)) {
                        // Over-stock quantities are still priced. The field then shows an error,
                        // for example 10.0 pcs in stock when openingQnty is 10 and unitType is
                        // pcs, and focus returns to it.
                        updateItemTotal(ProductSaleAdapter.this, holder, product);

                        holder.qntyLayout.getEditText().setError(openingQnty +" "+ unitType+" in stock");
                        holder.qntyLayout.getEditText().requestFocus();
                    } else {
                        return;
                    }

                    break;
                default:
                    return;

            }
            // Reached after a price change or an over-stock quantity.
            listener.onDataChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {}
    }

    /**
     * Implemented by the adapter's owner to react whenever a row's model changes.
     */
    public interface UpdateListener {
        void onDataChanged();
    }
}
