/*
 * Lists the product rows of a sale; each row has a product picker, price and quantity fields, a
 * total and a remove icon. Rows are read from visibleProducts. productList, a copy made at
 * construction, feeds the picker dialog. Picking a product fills the row's model and leads to a
 * quantity dialog, whose value lands in the quantity field. The row's two ProductInputWatcher
 * instances then recompute price × quantity into the model and call totalsListener. The
 * adapter-level product fields are scratch values shared by watchers and select listeners, so each
 * watcher reloads them from its own row's product before using them.
 */
package app.ui.adapters;

import android.app.Dialog;
import android.content.Context;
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

import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.navigation.RecyclerItemClickListener;
import app.store.LocalStore;
import util.text.StringUtils;

import java.util.ArrayList;

public class SaleProductAdapter extends RecyclerView.Adapter<SaleProductAdapter.ProductViewHolder> {
    /**
     * The constructor replaces this with the caller's list reference, so it is the caller's own
     * list.
     */
    public ArrayList<ProductModel> sourceProducts = new ArrayList<>();
    public ArrayList<ProductModel> visibleProducts = new ArrayList<>();
    /**
     * A shallow copy shown in the picker dialog. Removing a picked product from it leaves
     * sourceProducts untouched.
     */
    public ArrayList<ProductModel> productList;
    /**
     * These fields down to givenQnty hold the product being worked on. The latest select listener
     * or watcher call overwrites them, and the next writer copies them into a row's product.
     */
    public String productName;
    public double buyPrice;
    public double sellPrice;
    public double unitPrice;
    public double perQnty;
    public double openingQnty;
    public String unitType;

    public Context context;
    public int productId;
    public int productCode;
    public int catId;
    public String imageUrl;
    public double givenQnty;
    public LocalStore localStore;
    /**
     * Counts binds while AppState.isSyncing is set, stopping at 2. From then on, rows without a
     * product name open the picker when bound.
     */
    public int bindCount;


    /** Callback for total price updates. */
    public interface OnTotalsChangedListener {
        /**
         * Called after a row total changes. Watchers and SearchResultSelectListener call it
         * without a null check, so totalsListener must be set before any row's price or quantity
         * text changes.
         */
        void onTotalsChanged();
    }

    // Hook to recompute overall totals when any row changes
    public OnTotalsChangedListener totalsListener;

    /**
     * The scratch values start empty or at zero until a selection or text change fills them.
     */
    public SaleProductAdapter(ArrayList<ProductModel> sourceProducts, Context context) {
        this.bindCount = 0;
        this.productList = new ArrayList<>();
        this.unitPrice = 0.0;
        this.openingQnty = 0.0;
        this.unitType = "";
        this.imageUrl = "";
        this.givenQnty = 0.0;
        this.sourceProducts = sourceProducts;
        this.productList.addAll(sourceProducts);
        this.context = context;
    }

    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout spinnerLayout;
        public TextView spinnerText;
        public TextInputLayout totalQntyLayout;
        public TextInputLayout priceLayout;
        public ImageView closeButton;
        public TextView totalPriceText;
        public ProductInputWatcher priceWatcher, qntyWatcher;

        /**
         * The watchers are attached once, when the view is created. Binding only retargets their
         * product and holder fields, so a recycled view never collects extra listeners.
         */
        public ProductViewHolder(final View itemView,
                                 ProductInputWatcher priceWatcher,
                                 ProductInputWatcher qntyWatcher) {
            super(itemView);
            this.spinnerLayout = itemView.findViewById(R.id.ll_prod_spinner);
            this.spinnerText = itemView.findViewById(R.id.prodSpinnerTv);
            this.totalQntyLayout = itemView.findViewById(R.id.totalQnty);
            this.priceLayout = itemView.findViewById(R.id.ppqTil);
            this.closeButton = itemView.findViewById(R.id.closeIv);
            this.totalPriceText = itemView.findViewById(R.id.totalPriceTv);
            this.priceWatcher = priceWatcher;
            this.qntyWatcher = qntyWatcher;

            priceLayout.getEditText().addTextChangedListener(priceWatcher);
            totalQntyLayout.getEditText().addTextChangedListener(qntyWatcher);
        }

        public static TextInputLayout getTotalQntyLayout(ProductViewHolder holder) {
            return holder.totalQntyLayout;
        }
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_product_layout, parent, false);
        // Mode 1 watches the price field and mode 2 the quantity field, matching the order in
        // which the holder attaches them.
        return new ProductViewHolder(view, new ProductInputWatcher(1)
                , new ProductInputWatcher(2));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        ProductModel product = this.visibleProducts.get(position);

        TextView totalPriceText = holder.totalPriceText;
        // A row with no quantity shows a plain "0" instead of a formatted total.
        if (product.getGivenQnty() != 0) {
            totalPriceText.setText(CommonUtils.formatCurrencyValue(product.getTotalPrice()));
        } else {
            totalPriceText.setText("0");
        }

        // Outside sync, binding a row that has no product name opens the picker at once. During
        // sync the first bind only raises bindCount to 1. The second raises it to 2, so the check
        // below opens the picker for an unnamed row, and later binds keep doing so.
        if (!AppState.isSyncing && product.getProductName() == null) {
            showProductDialog(holder, product);
        } else if (AppState.isSyncing && this.bindCount != 2) {
            this.bindCount++;
        }
        if (this.bindCount == 2 && AppState.isSyncing && product.getProductName() == null) {
            showProductDialog(holder, product);
        }

        // A new listener per bind ties the click to the product now shown in this recycled row.
        holder.spinnerLayout.setOnClickListener(
                new ProductSpinnerClickListener(this, holder, product));
        // Pointing the shared watchers at the current product and holder makes text edits update
        // this row's model and not the one the view showed before.
        holder.priceWatcher.product = product;
        holder.priceWatcher.holder = holder;
        holder.qntyWatcher.product = product;
        holder.qntyWatcher.holder = holder;

        holder.closeButton.setOnClickListener(new RemoveProductClickListener(this, product));
    }

    @Override
    public int getItemCount() {
        return this.visibleProducts.size();
    }

    /**
     * Builds the picker dialog with the full list visible and the results list hidden. A tap in
     * either list goes to a listener that fills this row's product and closes the dialog.
     */
    public final void showProductDialog(ProductViewHolder holder, final ProductModel product) {
        final Dialog dialog = new Dialog(this.context);
        dialog.setContentView(R.layout.dialog_sale_purchase_product);

        RecyclerView productListView = (RecyclerView) StringUtils.findDialogView(
                0, dialog.getWindow(), dialog, R.id.productListRv);
        RecyclerView searchResultView = dialog.findViewById(R.id.searchRv);
        TextView closeView = dialog.findViewById(R.id.closeTv);
        searchResultView.setVisibility(View.GONE);
        productListView.setVisibility(View.VISIBLE);
        EditText searchInput = dialog.findViewById(R.id.searchEt);

        productListView.setLayoutManager(new LinearLayoutManager(this.context));
        searchResultView.setLayoutManager(new LinearLayoutManager(this.context));

        // The adapter wraps productList itself, so products removed after a pick are missing the
        // next time the dialog opens.
        RecyclerView.Adapter productListAdapter = new ProductListAdapter(this.productList);
        productListView.setAdapter(productListAdapter);
        productListAdapter.notifyDataSetChanged();

        searchInput.addTextChangedListener(new SpinnerSearchWatcher(this, productListView, searchResultView));
        // Each list gets its own click listener, since a position in the full list and a position
        // in the results list point to different products.
        productListView.addOnItemTouchListener(new RecyclerItemClickListener(
                this.context, new ProductSelectListener(this, holder, product, dialog)));
        searchResultView.addOnItemTouchListener(new RecyclerItemClickListener(
                this.context, new SearchResultSelectListener(this, holder, product, dialog)));

        closeView.setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }

    /**
     * A non-empty entry is written into the row's quantity field, which fires the mode-2 watcher
     * to recompute the total. An empty entry shows a toast and keeps the dialog open.
     */
    public static void showQuantityDialog(SaleProductAdapter adapter,
                                            ProductViewHolder holder) {
        Dialog dialog = new Dialog(adapter.context);
        dialog.setContentView(R.layout.dialog_select_qnty);
        final TextInputLayout qntyDlgTil = (TextInputLayout) StringUtils.findDialogView(
                0, dialog.getWindow(), dialog, R.id.qntyDlgTil);
        Button submitQntyDlgBtn = dialog.findViewById(R.id.submitQntyDlgBtn);
        TextView closeView = dialog.findViewById(R.id.closeTv);

        submitQntyDlgBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String qnty = StringUtils.getInputText(qntyDlgTil);
                if (!qnty.isEmpty()) {
                    ProductViewHolder.getTotalQntyLayout(holder).getEditText().setText(qnty);
                    dialog.dismiss();
                } else {
                    Toast.makeText(adapter.context, "Please Enter Quantity",Toast.LENGTH_SHORT).show();
                }
            }
        });
        closeView.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * An inner class so it can write the adapter's scratch fields and reach totalsListener.
     * product and holder must be set by binding before any text change reaches it.
     */
    public class ProductInputWatcher implements TextWatcher {
        public ProductModel product;
        public ProductViewHolder holder;
        public int mode;

        public ProductInputWatcher(int mode) {
            this.mode = mode;
        }

        public void afterTextChanged(Editable editable) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Reloads every scratch field from this row's product, then applies the typed price (mode
         * 1) or quantity (mode 2). The result is written back to the same product.
         */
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
            imageUrl = product.getImg();
            givenQnty = product.getGivenQnty();
            String priceText = StringUtils.getInputText(holder.priceLayout);
            // The current price field supplies unitPrice, or 0.0 when it holds no digit, so a
            // quantity edit always uses this row's own price.
            unitPrice = priceText.matches(".*\\d.*") ? Double.parseDouble(priceText) : 0.0;
            // Digit-free text, such as a field just cleared, takes the final branch, which zeroes
            // the total.
            if (s.toString().matches(".*\\d.*")) {
                if (s.length() > 0 && this.mode == 1) {
                    SaleProductAdapter.this.localStore = new LocalStore(SaleProductAdapter.this.context);

                    unitPrice = Double.parseDouble(s.toString());
                    // Example: the row product holds givenQnty 3 and the typed price is 20, so the
                    // total is 60.0, shown with the currency suffix. This branch then falls
                    // through to the totals callback at the end.
                    double price = unitPrice * SaleProductAdapter.this.givenQnty;
                    StringUtils.appendSuffix(
                            new StringBuilder().append(String.valueOf(price)), "\u09f3", holder.totalPriceText);
                    //set to product list
                    product.setTotalPrice(price);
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
                    product.setImg(imageUrl);

                } else if (s.length() > 0 && this.mode == 2) {
                    if (!(s.toString().equals("") || s.toString().isEmpty())) {
                        givenQnty = Double.parseDouble(s.toString());
                    } else {
                        givenQnty = 0.0;
                    }
                    Log.d("opening", String.valueOf(openingQnty));
                    // A row whose name is "Select" is skipped without updating the model or
                    // notifying totals. Otherwise, for example, price 15 in the price field and
                    // quantity 2 give 30.0.
                    if (!"Select".equals(productName)) {
                        double price = unitPrice * givenQnty;
                        StringUtils.appendSuffix(
                                new StringBuilder().append(String.valueOf(price)),
                                "\u09f3", holder.totalPriceText);
                        product.setTotalPrice(price);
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
                        product.setImg(imageUrl);
                        // The mode-2 path notifies totals here and returns, so the call at the end
                        // runs once per edit.
                        SaleProductAdapter.this.totalsListener.onTotalsChanged();
                        holder.totalQntyLayout.setErrorEnabled(false);
                        // After a valid quantity the field drops any error and uses the unit type
                        // as its hint.
                        holder.totalQntyLayout.setHint(unitType);
                    }
                    return;
                } else {
                    return;
                }
            } else {
                // Clearing either field shows a zero total. Only clearing the quantity field also
                // resets the stored quantity, so clearing the price keeps the quantity.
                double price = unitPrice * 0.0;
                StringUtils.appendSuffix(new StringBuilder().append(String.valueOf(price)), "\u09f3", holder.totalPriceText);
                product.setTotalPrice(price);
                if (this.mode == 2) product.setGivenQnty(0.0);
            }
            SaleProductAdapter.this.totalsListener.onTotalsChanged();
        }
    }
}
