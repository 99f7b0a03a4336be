/*
 * Filters the supplier list as the user types. Each text change hides the full list, shows the
 * search list, and rebuilds a SupplierAdapter over suppliers whose names contain the typed text in
 * either case. Empty text brings the full list back. It iterates the supplierList that
 * SupplierListCallback stores, so that list must be set before the first keystroke.
 */
package app.supplier.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.SupplierModel;
import com.brarenix.restaurant.seller.purchase.SupplierListFrag;

import app.ui.adapters.SupplierAdapter;

import java.util.ArrayList;

public class SupplierSearchWatcher implements TextWatcher {
    public final SupplierListFrag supplierListFrag;

    public SupplierSearchWatcher(SupplierListFrag supplierListFrag) {
        this.supplierListFrag = supplierListFrag;
    }

    @Override
    public void onTextChanged(CharSequence charFilterText, int i, int i1, int i2) {

        // The full list is hidden before filtering starts. Only the empty-text branch inside the
        // loop shows it again.
        supplierListFrag.supplierLv.setVisibility(View.GONE);
        supplierListFrag.searchLv.setVisibility(View.VISIBLE);
        Log.d("name_home",charFilterText.toString());
        ArrayList<SupplierModel>searchSuppliers= new ArrayList<>();
        SupplierAdapter adapter;
        for (SupplierModel supplier:supplierListFrag.supplierList){
            // A name matches if its upper-case form contains the upper-cased text or its
            // lower-case form contains the lower-cased text. For "ab", "CABIN" matches because
            // "CABIN" contains "AB". Suppliers with a null name are never added.
            if (supplier.getSupplier_name()!=null &&( supplier.getSupplier_name().toUpperCase().contains(charFilterText.toString().toUpperCase()) ||supplier.getSupplier_name().toLowerCase().contains(charFilterText.toString().toLowerCase()))){
                searchSuppliers.add(supplier);
            }

            // Empty text would match every name, so the results are cleared and the full list is
            // shown instead.
            if (charFilterText.toString().isEmpty()){
                Log.d("status","inflating");
                searchSuppliers.clear();
                supplierListFrag.supplierLv.setVisibility(View.VISIBLE);
                supplierListFrag.searchLv.setVisibility(View.GONE);
            }
            // The adapter and click listener are rebuilt on every pass, and the last pass leaves
            // all matches in view. Clicks go to onSupplierItemClick with positions counted within
            // the search results.
            adapter = new SupplierAdapter(supplierListFrag.getContext(),R.layout.sample_customer_layout,searchSuppliers);
            supplierListFrag.searchLv.setAdapter(adapter);
            supplierListFrag.searchLv.setOnItemClickListener((adapterView, view, position, id) -> supplierListFrag.onSupplierItemClick(adapterView, view, position, id));
        }

    }
    /**
     * Only onTextChanged reacts to input; this hook and afterTextChanged are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
    @Override
    public void afterTextChanged(Editable editable) {
    }

}
