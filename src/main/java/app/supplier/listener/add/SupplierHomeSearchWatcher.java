package app.supplier.listener.add;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.SupplierModel;
import com.brarenix.restaurant.seller.purchase.supplier.SupplierHomeFrag;

import app.ui.adapters.SupplierAdapter;

import java.util.ArrayList;

/**
 * Filters the home screen's suppliers by name as the user types, swapping the full list view for a
 * search list view.
 */
public class SupplierHomeSearchWatcher implements TextWatcher {
    public final SupplierHomeFrag supplierHomeFrag;

    public SupplierHomeSearchWatcher(SupplierHomeFrag supplierHomeFrag) {
        this.supplierHomeFrag = supplierHomeFrag;
    }

    @Override
    public void onTextChanged(CharSequence charFilterText, int i, int i1, int i2) {

        supplierHomeFrag.supplierLv.setVisibility(View.GONE);
        supplierHomeFrag.searchLv.setVisibility(View.VISIBLE);
        Log.d("name_home",charFilterText.toString());
        ArrayList<SupplierModel>searchSuppliers= new ArrayList<>();
        SupplierAdapter adapter;
        for (SupplierModel supplier:supplierHomeFrag.suppliers){
            // Case-insensitive substring match, so "ab" matches "Kabir". Suppliers with a null
            // name never match.
            if (supplier.getSupplier_name()!=null &&( supplier.getSupplier_name().toUpperCase().contains(charFilterText.toString().toUpperCase()) ||supplier.getSupplier_name().toLowerCase().contains(charFilterText.toString().toLowerCase()))){
                searchSuppliers.add(supplier);
                Log.d("status","inner");
                Log.d("status",supplier.getSupplier_name());
            }

            // This check sits inside the loop, so an empty suppliers list leaves the search view
            // shown even for an empty query.
            if (charFilterText.toString().isEmpty()){
                Log.d("status","inflating");
                searchSuppliers.clear();
                supplierHomeFrag.supplierLv.setVisibility(View.VISIBLE);
                supplierHomeFrag.searchLv.setVisibility(View.GONE);
            }
            // A new adapter is set on every pass; the one from the last pass, holding all matches,
            // is what stays.
            adapter = new SupplierAdapter(supplierHomeFrag.getContext(),R.layout.sample_customer_layout,searchSuppliers);
            supplierHomeFrag.searchLv.setAdapter(adapter);
            supplierHomeFrag.searchLv.setOnItemClickListener((adapterView, view, position, id) -> supplierHomeFrag.onSupplierClicked(adapterView, view, position, id));
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
