/*
 * Shows the rows of a sale in shownProducts, each with a product picker, a unit price field, a
 * quantity field and a total. Tapping the picker opens a dialog listing allProducts with a search
 * box. Picking a product copies its data into the row's model, fills the price field, drops the
 * product from allProducts and opens a quantity dialog. Submitting that dialog writes the row's
 * quantity field, which fires the row's quantity watcher. The adapter-wide fields below are a
 * scratch area shared by all rows: each watcher reloads them from its own row's model, and the
 * pick dialog loads them from the chosen product. Every edit, pick and removal ends by calling
 * changeListener.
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
import app.navigation.CommonUtils;
import app.navigation.RecyclerItemClickListener;
import util.text.StringUtils;

import java.util.ArrayList;

public class ProductSaleAdapter2 extends RecyclerView.Adapter {

	/**
	 * Rows actually displayed and counted by getItemCount; empty until setNewList or addObject
	 * supplies rows.
	 */
	public ArrayList<ProductModel> shownProducts = new ArrayList<>();
	public Activity context;
	public ArrayList<ProductModel> products = new ArrayList<>();
	public ProductModel selectedProduct;
	/**
	 * Candidates for the pick dialog, copied element by element from the constructor's list. A
	 * product is removed once picked, so it is not offered to other rows; the search watcher
	 * filters this same list.
	 */
	public ArrayList<ProductModel> allProducts = new ArrayList<>();


	/**
	 * Scratch values shared by every row. A text change reloads them from that row's model, and
	 * the pick dialog reloads them from the chosen product, so they only describe one row for the
	 * length of one callback.
	 */
	public double unitPrice = 0;
	public int productId = 0;
	public int productCode = 0;
	public String productName = "";
	public double openingQnty = 0;


	public int catId = 0;
	public String img = "";
	public String unitType = "";
	public double givenQnty = 0;
	public double buyPrice = 0;
	public double sellPrice = 0;
	public double perQnty = 0;
	/**
	 * Receives onDataChanged after edits, picks and removals; it is called without a null check,
	 * so setTotalChangeListener must run before the first row is shown.
	 */
	public OnChangeListener changeListener;

	/**
	 * The given list seeds the picker only; no row is shown until one is added.
	 */
	public ProductSaleAdapter2(ArrayList<ProductModel> products, Activity context) {
		this.products = products;
		allProducts.addAll(products);
		this.context = context;
	}

	@Override
	public int getItemCount() {
		return shownProducts.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_product_layout, parent, false);
		// Each holder gets its own pair of watchers; binding later points them at whichever row
		// the holder shows.
		return new ProductViewHolder(view, new ProductInputWatcher(1), new ProductInputWatcher(2));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		ProductViewHolder productViewHolder = (ProductViewHolder) holder;
		// Pointing the recycled holder's watchers at this row must come before the setText calls
		// below, because setText fires the watchers synchronously and they write into their model.
		selectedProduct = shownProducts.get(position);
		productViewHolder.priceWatcher.model = selectedProduct;
		productViewHolder.priceWatcher.holder = productViewHolder;
		productViewHolder.quantityWatcher.model = selectedProduct;
		productViewHolder.quantityWatcher.holder = productViewHolder;
		try {
			if (selectedProduct.getProductName() != null && !selectedProduct.getProductName().isEmpty()) {
				productViewHolder.spinnerText.setText(selectedProduct.getProductName());
			}
			// A zero quantity or price leaves that field's current text untouched.
			if (selectedProduct.getGivenQnty() != 0) {
				// Setting this text fires the quantity watcher, which recomputes the row total and
				// notifies changeListener.
				productViewHolder.quantityLayout.getEditText().setText(String.valueOf(selectedProduct.getGivenQnty()));
			}
			if (selectedProduct.getProductSellPrice() != 0) {
				productViewHolder.priceLayout.getEditText().setText(String.valueOf(selectedProduct.getProductSellPrice()));
			}
			// A nonzero total goes through CommonUtils.formatCurrencyValue; zero is shown as plain
			// "0".
			if (selectedProduct.getTotalPrice() != 0) {
				productViewHolder.totalPriceView.setText(CommonUtils.formatCurrencyValue(selectedProduct.getTotalPrice()));
			}
			else {
				productViewHolder.totalPriceView.setText("0");
			}
		}
		catch (Exception e) {
			Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
		}

		// A row whose model has no name yet, such as one just added, opens the pick dialog as soon
		// as it is bound.
		if (selectedProduct.getProductName() == null) showProductDialog(productViewHolder, selectedProduct);

		productViewHolder.spinnerLayout.setOnClickListener(view ->
		{
			Log.d("spinner_test", "clicked");
			// The position is read at click time, so the click still finds the right model after
			// rows above it are removed.
			showProductDialog(productViewHolder, shownProducts.get(productViewHolder.getAdapterPosition()));

		});

		// The tag carries the row's model so onRemoveClick can find the row without a captured
		// position.
		productViewHolder.closeIcon.setTag(selectedProduct);
		productViewHolder.closeIcon.setOnClickListener(this::onRemoveClick);

	}

	/**
	 * Removes the tapped row unless it is the last one. indexOf runs before the removal so it
	 * yields the row's old position: with three rows, tapping the middle one removes index 1 and
	 * notifies item 1.
	 */
	public void onRemoveClick(View view) {
		if (shownProducts.size() > 1) {
			ProductModel productModel = (ProductModel) view.getTag();
			int index = shownProducts.indexOf(productModel);
			shownProducts.remove(productModel);
			this.notifyItemRemoved(index);
			changeListener.onDataChanged();
		}
	}



	/**
	 * Inner class so it can write the adapter's scratch fields and reach context and
	 * changeListener.
	 */
	public class ProductInputWatcher implements TextWatcher {
		public ProductModel model;
		// 1 watches the unit price field, 2 watches the quantity field
		public int mode;
		public ProductViewHolder holder;

		public ProductInputWatcher(int mode) {
			this.mode = mode;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// the row's own product and price, not those of the row last picked or typed in
			productName = model.getProductName();
			productId = model.getProduct_id();
			productCode = model.getProduct_code();
			unitType = model.getUnitType();
			perQnty = model.getPerQnty();
			buyPrice = model.getProductBuyPrice();
			sellPrice = model.getProductSellPrice();
			openingQnty = model.getOpeningQnty();
			catId = model.getCat_id();
			img = model.getImg();
			givenQnty = model.getGivenQnty();
			String priceText = holder.priceLayout.getEditText().getText().toString();
			// Only text containing a digit is parsed, so "" or "." gives 0 and "12.5" gives 12.5.
			// Text that has a digit goes to Double.parseDouble as it is.
			unitPrice = priceText.matches(".*\\d.*") ? Double.parseDouble(priceText) : 0;
			// Empty text in either field skips the switch and sets the row total to zero below.
			if (s.length() > 0) {
				switch (mode) {
					case 1:
						Log.d("smd_error", "working on text change1");
						DatabaseHelper db = new DatabaseHelper(context);
						String unitPriceText;
						if (s.toString().matches(".*\\d.*")) {
							unitPriceText = s.toString();
							unitPrice = Double.parseDouble(unitPriceText);
						}
						else {
							unitPrice = 0;
						}
						// Typed price times the row's stored quantity: 12.5 × 4 gives 50.0, shown
						// as "50.0" followed by the taka sign U+09F3.
						double totalPrice = unitPrice * givenQnty;
						holder.totalPriceView.setText(String.valueOf(totalPrice) + "\u09f3");
						model.setTotalPrice(totalPrice);
						model.setProductName(productName);
						model.setGivenQnty(givenQnty);
						model.setProduct_id(productId);
						model.setProduct_code(productCode);
						model.setUnitType(unitType);
						model.setPerQnty(perQnty);
						model.setProductBuyPrice(buyPrice);
						model.setProductSellPrice(sellPrice);
						model.setOpeningQnty(openingQnty);
						model.setCat_id(catId);
						model.setImg(img);

						break;
					case 2:
						Log.d("smd_error", "working on text change2");
						if (s.toString().matches(".*\\d.*")) {
							// The digit check works as in the price field above: "3" gives 3.0 and
							// a digit-free entry gives 0.
							givenQnty = Double.parseDouble(s.toString());
						}
						else {
							givenQnty = 0;
						}
						Log.d("opening", String.valueOf(openingQnty));
						// A quantity within stock for a picked row (not the "Select" placeholder)
						// is applied and clears any error. The early return skips the notification
						// at the end because applyToModel has already notified.
						if (givenQnty <= openingQnty && !"Select".equals(productName)) {
							applyToModel(ProductSaleAdapter2.this, holder, model);
							holder.quantityLayout.setErrorEnabled(false);
							holder.quantityLayout.setHint(unitType);
							return;
						}
						else if (givenQnty > openingQnty && !"Select".equals(productName)) {
							applyToModel(ProductSaleAdapter2.this, holder, model);
							holder.quantityLayout.getEditText().setError(openingQnty + " " + unitType + " in stock");
							holder.quantityLayout.getEditText().requestFocus();
						}
						else {
							return;
						}
						break;
					default:
						return;
				}

			}
			else {
				// Clearing a field leaves the row with a total of zero, both shown and stored.
				double totalPrice = unitPrice * 0;
				holder.totalPriceView.setText(String.valueOf(totalPrice) + "\u09f3");
				model.setTotalPrice(totalPrice);

			}
			// Reached after a price edit, an over-stock quantity or an emptied field.
			changeListener.onDataChanged();
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}

	/**
	 * Builds a new dialog on every call, starting with the full list. Typing switches to a
	 * filtered list. Both lists copy the chosen product into model, write the price field, notify,
	 * close the dialog, remove the product from allProducts and then open the quantity dialog.
	 */
	public void showProductDialog(ProductViewHolder holder, ProductModel model) {

		Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.dialog_sale_purchase_product);
		RecyclerView productListRv = (RecyclerView) StringUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.productListRv);
		RecyclerView searchRv = dialog.findViewById(R.id.searchRv);
		TextView closeTv = dialog.findViewById(R.id.closeTv);
		// Starts in full-list mode; ProductSearchWatcher2 swaps the two lists as the query
		// changes.
		searchRv.setVisibility(View.GONE);
		productListRv.setVisibility(View.VISIBLE);
		EditText searchEt = dialog.findViewById(R.id.searchEt);

		productListRv.setLayoutManager(new LinearLayoutManager(context));
		searchRv.setLayoutManager(new LinearLayoutManager(context));
		ProductListAdapter productAdapter = new ProductListAdapter(allProducts);
		productListRv.setAdapter(productAdapter);
		productAdapter.notifyDataSetChanged();

		searchEt.addTextChangedListener(new ProductSearchWatcher2(ProductSaleAdapter2.this, productListRv, searchRv));
		RecyclerItemClickListener listSelectListener = new RecyclerItemClickListener(context, (v, position) ->
		{
			// The position indexes allProducts directly, which holds because productListRv shows
			// that list in order.
			ProductModel product = allProducts.get(position);
			productName = product.getProductName();
			String unitPriceText = String.valueOf(product.getProductSellPrice());
			// Any quantity already typed in the row is kept, so picking reprices it: quantity "3"
			// at sell price 20.0 gives 60.0.
			String totalQnty = holder.quantityLayout.getEditText().getText().toString();
			openingQnty = product.getOpeningQnty();
			catId = product.getCat_id();
			img = product.getImg();
			unitType = product.getUnitType();
			buyPrice = product.getProductBuyPrice();
			sellPrice = product.getProductSellPrice();
			Log.d("totalQnty", totalQnty);
			// This text always parses, since it comes from String.valueOf of a double.
			unitPrice = Double.parseDouble(unitPriceText);
			productId = product.getProduct_id();
			productCode = product.getProduct_code();

			double totalQntyNew = 0;
			if (!totalQnty.isEmpty()) {
				totalQntyNew = Double.parseDouble(totalQnty);
			}

			double totalPrice = unitPrice * totalQntyNew;
			holder.totalPriceView.setText(String.valueOf(totalPrice) + "\u09f3");
			model.setTotalPrice(totalPrice);
			model.setProductName(productName);
			model.setGivenQnty(totalQntyNew);
			model.setProduct_id(productId);
			model.setProduct_code(productCode);
			model.setUnitType(unitType);
			model.setOpeningQnty(openingQnty);
			model.setCat_id(catId);
			model.setImg(img);
			model.setProductBuyPrice(buyPrice);
			model.setProductSellPrice(sellPrice);
			holder.spinnerText.setText(model.getProductName());
			// The model is filled before this line because setting the price text fires the row's
			// price watcher, which reads from the model.
			holder.priceLayout.getEditText().setText(String.valueOf(unitPrice));
			changeListener.onDataChanged();
			dialog.dismiss();
			// Taken out after use so the same product is not offered again for another row.
			allProducts.remove(position);
			showQuantityDialog(holder);
		});
		productListRv.addOnItemTouchListener(listSelectListener);
		RecyclerItemClickListener searchSelectListener = new RecyclerItemClickListener(context, (v, position) ->
		{
			// The position indexes the filtered list held by the search list's current adapter,
			// not allProducts, so the removal below goes by object.
			ProductModel product = ((ProductListAdapter) searchRv.getAdapter()).products.get(position);
			productName = product.getProductName();
			String unitPriceText = String.valueOf(product.getProductSellPrice());
			String totalQnty = holder.quantityLayout.getEditText().getText().toString();
			openingQnty = product.getOpeningQnty();
			catId = product.getCat_id();
			productId = product.getProduct_id();
			img = product.getImg();
			unitType = product.getUnitType();
			buyPrice = product.getProductBuyPrice();
			sellPrice = product.getProductSellPrice();
			productCode = product.getProduct_code();
			Log.d("totalQnty", totalQnty);
			if (!unitPriceText.isEmpty() && !unitPriceText.equals("Selling Price")) {
				unitPrice = Double.parseDouble(unitPriceText);
			}
			else {
				unitPrice = 0.0;
			}
			double totalQntyNew = 0;
			if (!totalQnty.isEmpty()) {
				totalQntyNew = Double.parseDouble(totalQnty);
			}
			double totalPrice = unitPrice * totalQntyNew;
			holder.totalPriceView.setText(String.valueOf(totalPrice) + "\u09f3");

			model.setTotalPrice(totalPrice);
			model.setProductName(productName);
			model.setGivenQnty(totalQntyNew);
			model.setCat_id(catId);
			model.setImg(img);
			model.setProduct_id(productId);
			model.setProduct_code(productCode);
			model.setUnitType(unitType);
			model.setOpeningQnty(openingQnty);
			model.setProductBuyPrice(buyPrice);
			model.setProductSellPrice(sellPrice);
			holder.spinnerText.setText(model.getProductName());
			holder.priceLayout.getEditText().setText(String.valueOf(unitPrice));
			changeListener.onDataChanged();
			dialog.dismiss();
			allProducts.remove(product);
			showQuantityDialog(holder);

		});
		searchRv.addOnItemTouchListener(searchSelectListener);

		// Closing without a pick leaves the row and allProducts unchanged.
		closeTv.setOnClickListener(new DialogDismissListener(dialog));
		dialog.show();
	}

	/**
	 * Recomputes the row total from the scratch unit price and quantity, then writes name,
	 * quantity, id, code, category and image into the model. Unit type, prices and stock stay as
	 * the model holds them. Example: unitPrice 20.0 and givenQnty 2.5 give 50.0. Notifies
	 * changeListener itself.
	 */
	public static void applyToModel(ProductSaleAdapter2 adapter, ProductViewHolder holder, ProductModel model) {
		double totalPrice = adapter.unitPrice * adapter.givenQnty;
		holder.totalPriceView.setText(String.valueOf(totalPrice) + "\u09f3");
		model.setTotalPrice(totalPrice);
		model.setProductName(adapter.productName);
		model.setGivenQnty(adapter.givenQnty);
		model.setProduct_id(adapter.productId);
		model.setProduct_code(adapter.productCode);
		model.setCat_id(adapter.catId);
		model.setImg(adapter.img);
		model.setProduct_id(adapter.productId);

		adapter.changeListener.onDataChanged();
	}

	/**
	 * Asks for a quantity after a pick. Submitting writes the text into the row's quantity field,
	 * so the quantity watcher applies it. Empty input keeps the dialog open and shows a toast.
	 */
	public void showQuantityDialog(ProductViewHolder productViewHolder) {


		Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.dialog_select_qnty);
		TextInputLayout qntyDlgTil = (TextInputLayout) StringUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.qntyDlgTil);
		Button submitBtn = dialog.findViewById(R.id.submitQntyDlgBtn);
		TextView closeTv = dialog.findViewById(R.id.closeTv);


		submitBtn.setOnClickListener(v ->
		{

			String qnty = qntyDlgTil.getEditText().getText().toString();
			if (!qnty.isEmpty()) {
				ProductViewHolder.getQuantityLayout(productViewHolder).getEditText().setText(qnty);
				dialog.dismiss();
			}
			else {
				Toast.makeText(context, R.string.enter_qnty_toast, Toast.LENGTH_SHORT).show();
			}
		});

		closeTv.setOnClickListener(v -> dialog.dismiss());
		dialog.show();
	}

	public void setTotalChangeListener(OnChangeListener listener) {
		this.changeListener = listener;
	}

	// Replaces the rows shown
	public void setNewList(ArrayList<ProductModel> list) {
		// The given list is kept, not copied, so removals and additions here also change the
		// caller's list.
		shownProducts = list;
		notifyDataSetChanged();
	}

	public ArrayList<ProductModel> getCurrentSelectedProducts() {
		// Returns the live list of rows, including the models the watchers keep updating.
		return shownProducts;
	}

	public void addObject(ProductModel product) {
		shownProducts.add(product);
		// An added model with no name opens the pick dialog when its row is bound.
		notifyItemInserted(shownProducts.size() - 1);
	}

	public interface OnChangeListener {
		void onDataChanged();
	}

	/**
	 * Holds one row's views and its two watchers.
	 */
	public static class ProductViewHolder extends RecyclerView.ViewHolder {
		public TextInputLayout priceLayout, quantityLayout;
		public LinearLayout spinnerLayout;
		public TextView spinnerText, totalPriceView;
		public ProductInputWatcher priceWatcher, quantityWatcher;
		public ImageView closeIcon;


		public ProductViewHolder(View view, ProductInputWatcher priceWatcher, ProductInputWatcher quantityWatcher) {
			super(view);

			spinnerLayout = view.findViewById(R.id.ll_prod_spinner);
			spinnerText = view.findViewById(R.id.prodSpinnerTv);
			quantityLayout = view.findViewById(R.id.totalQnty);
			priceLayout = view.findViewById(R.id.ppqTil);
			closeIcon = view.findViewById(R.id.closeIv);
			totalPriceView = view.findViewById(R.id.totalPriceTv);
			this.priceWatcher = priceWatcher;
			this.quantityWatcher = quantityWatcher;

			// Watchers are attached only here, once per holder, so rebinding never stacks
			// listeners on the fields.
			priceLayout.getEditText().addTextChangedListener(this.priceWatcher);
			quantityLayout.getEditText().addTextChangedListener(this.quantityWatcher);


		}

		public static TextInputLayout getQuantityLayout(ProductViewHolder productViewHolder) {
			return productViewHolder.quantityLayout;
		}
	}
}
