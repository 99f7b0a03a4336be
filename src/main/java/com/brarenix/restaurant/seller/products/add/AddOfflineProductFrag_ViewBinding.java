/*
 * Binds AddOfflineProductFrag's views and runs its submit action. On click the handler reads the
 * form and checks the fields one after another. It rejects a name already in LocalStore's product
 * list and inserts a row into product_table through DatabaseHelper. A successful insert advances
 * the stored product code and clears part of the form. unbind clears the fields and the button
 * listener, and may be called only once per binding.
 */
package com.brarenix.restaurant.seller.products.add;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Toast;

import app.prefs.DayBalancePrefs;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.product.ProductModel;

import app.store.LocalStore;
import app.database.DatabaseHelper;
import app.navigation.CommonUtils;

import java.util.ArrayList;

public class AddOfflineProductFrag_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    private AddOfflineProductFrag target;
    /**
     * Held so unbind can detach the click listener.
     */
    private View submitBtnView;

    public AddOfflineProductFrag_ViewBinding(AddOfflineProductFrag target, View source) {
        this.target = target;
        target.prodNameTil = Utils.findRequiredViewAsType(source, R.id.prodNameTil, "field 'prodNameTil'", TextInputLayout.class);
        target.prodCodeTil = Utils.findRequiredViewAsType(source, R.id.prodCodeTil, "field 'prodCodeTil'", TextInputLayout.class);
        target.openingQntyTil = Utils.findRequiredViewAsType(source, R.id.openingQntyTil, "field 'openingQntyTil'", TextInputLayout.class);
        TextInputLayout unitTypeTil = Utils.findRequiredViewAsType(source, R.id.unitTypetil, "field 'unitTypetil'", TextInputLayout.class);
        View view = Utils.findRequiredView(source, R.id.addMoreProductSubmitBtn, "field 'submitBtn' and method 'onViewClicked'");
        submitBtnView = view;
        MaterialButton submitBtn = Utils.castView(view, R.id.addMoreProductSubmitBtn, "field 'submitBtn'", MaterialButton.class);
        // DebouncingOnClickListener ignores further clicks until the main thread has run its
        // posted reset, so a fast double tap yields one submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                String prodNameStr = target.prodNameTil.getEditText().getText().toString().trim();
                String prodCodeStr = target.prodCodeTil.getEditText().getText().toString().trim();
                String productBuyingPriceStr = target.productBuyingPriceTil.getEditText().getText().toString().trim();
                String productSellingPriceStr = target.productSellingPriceTil.getEditText().getText().toString().trim();
                String openingQntyStr = target.openingQntyTil.getEditText().getText().toString().trim();
                // Not trimmed; only emptiness is checked below.
                String unitTypeStr = target.unitTypeDropdown.getText().toString();
                // Fields are validated in order; validation stops at the first invalid one
                boolean productNameValid = CommonUtils.validateNotEmpty(target.getContext(), prodNameStr, target.prodNameTil);
                // A code that is not 1 to 9 digits becomes an empty string, so validateNotEmpty
                // marks the field; e.g. "12a" fails and "120" passes. At most nine digits
                // (999999999) stays below the int limit, so Integer.parseInt further down cannot
                // overflow.
                boolean productCodeValid = productNameValid && CommonUtils.validateNotEmpty(target.getContext(), prodCodeStr.matches("\\d{1,9}") ? prodCodeStr : "", target.prodCodeTil);
                // Quantity and prices only need a digit somewhere in the text: "2.5" passes, "kg"
                // fails.
                boolean openingQntyValid = productCodeValid && CommonUtils.validateNotEmpty(target.getContext(), openingQntyStr.matches(".*\\d.*") ? openingQntyStr : "", target.openingQntyTil);
                boolean buyingPriceValid = openingQntyValid && CommonUtils.validateNotEmpty(target.getContext(), productBuyingPriceStr.matches(".*\\d.*") ? productBuyingPriceStr : "", target.productBuyingPriceTil);
                boolean sellingPriceValid = buyingPriceValid && CommonUtils.validateNotEmpty(target.getContext(), productSellingPriceStr.matches(".*\\d.*") ? productSellingPriceStr : "", target.productSellingPriceTil);
                // Each flag is chained to the previous one, so sellingPriceValid alone already
                // implies the rest.
                if (productNameValid && productCodeValid && openingQntyValid && buyingPriceValid && sellingPriceValid) {
                    // The unit dropdown is checked only once every text field has passed.
                    boolean unitTypeChosen = !unitTypeStr.isEmpty();
                    if (unitTypeChosen) {
                        target.unitTypeDropdown.setError(null);
                    } else {
                        target.unitTypeDropdown.setError("This field can't be empty!!");
                    }
                    if (unitTypeChosen) {
                        // DATABASE OPERATION
                        DatabaseHelper db = new DatabaseHelper(target.getContext());

                        int productCodeInt = Integer.parseInt(prodCodeStr);
                        double productBuyingPriceDouble = Double.parseDouble(productBuyingPriceStr);
                        double productSellingPriceDouble = Double.parseDouble(productSellingPriceStr);
                        double openingQntyDouble = Double.parseDouble(openingQntyStr);

                        // Gets the data repository in write mode
                        SQLiteDatabase dbWriter = db.getWritableDatabase();

                        // getProducts may yield null, which is handled below like an empty list.
                        // The name match is exact and case-sensitive: "Tea" and "tea" count as
                        // different products.
                        ArrayList<ProductModel> localProducts = null;
                        localProducts = LocalStore.getProducts(target.getContext());
                        boolean isAlreadyExist = false;
                        if (localProducts != null) {
                            // No early exit; any matching entry sets the flag.
                            for (int i = 0; i < localProducts.size(); i++) {
                                if (localProducts.get(i).getProductName().equals(prodNameStr)) {
                                    isAlreadyExist = true;
                                }
                            }
                        }

                        // Stays null for a duplicate name, which sends the flow to the failure
                        // toast below as well.
                        Long newRowId = null;
                        // Create a new map of values, where column names are the keys
                        ContentValues newRowValues = new ContentValues();
                        if (!isAlreadyExist) {
                            newRowValues.put("product_name", prodNameStr);
                            newRowValues.put("product_code", productCodeInt);
                            // Always 1.0 here; the entered amount goes to opening_quantity.
                            newRowValues.put("product_quantity", 1.0);
                            newRowValues.put("product_buy_price", productBuyingPriceDouble);
                            newRowValues.put("product_sell_price", productSellingPriceDouble);
                            newRowValues.put("opening_quantity", openingQntyDouble);
                            newRowValues.put("unit_type", unitTypeStr);

                            // SQLiteDatabase.insert returns the new row id, or -1 on error.
                            newRowId = dbWriter.insert("product_table", null, newRowValues);

                        } else {
                            Toast.makeText(target.getContext(), "That product already exist!!!", Toast.LENGTH_SHORT).show();
                        }

                        db.close();
                        // Both a duplicate (null) and an insert error (-1) land in the else
                        // branch.
                        if (newRowId != null && newRowId > 0) {
                            // Advances the stored code by one, e.g. 5 to 6, and the code field is
                            // refilled with the new value below.
                            DayBalancePrefs.setProductCode(target.getContext(), DayBalancePrefs.getProductCode(target.getContext()) + 1);
                            Toast.makeText(target.getContext(), R.string.produce_success_toast, Toast.LENGTH_SHORT).show();
                            // Name, selling price and quantity are cleared; the buying price and
                            // the unit choice stay for the next entry.
                            target.prodNameTil.getEditText().setText("");
                            target.prodCodeTil.getEditText().setText(String.valueOf(DayBalancePrefs.getProductCode(target.getContext())));
                            target.productSellingPriceTil.getEditText().setText("");
                            target.openingQntyTil.getEditText().setText("");
                        } else {
                            Toast.makeText(target.getContext(), R.string.faild_to_add_product, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
        // Bound after the listener is set; the listener reads these fields only when clicked, so
        // this order holds.
        target.productSellingPriceTil = Utils.findRequiredViewAsType(source, R.id.productSellingPriceTil, "field 'productSellingPriceTil'", TextInputLayout.class);
        target.productBuyingPriceTil = Utils.findRequiredViewAsType(source, R.id.productBuyingPriceTil, "field 'productBuyingPriceTil'", TextInputLayout.class); }

    @Override
    public void unbind() {
        AddOfflineProductFrag target = this.target;
        // A second unbind throws instead of running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.prodNameTil = null;
        target.prodCodeTil = null;
        target.openingQntyTil = null;
        target.productSellingPriceTil = null;
        target.productBuyingPriceTil = null;

        // Detaching the listener releases the handler, which refers to target.
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
    }
}
