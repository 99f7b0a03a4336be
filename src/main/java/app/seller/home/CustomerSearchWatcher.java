/*
 * Filters the seller's customers by name as the search text changes, swapping the full customerLv
 * for searchLv holding the matches. Clicks on matches are routed to the fragment's
 * onCustomerClick. It reads home.customers, which CustomerResponseHandler fills, so that list must
 * be set before typing starts.
 */
package app.seller.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;

import app.ui.adapters.CustomerArrayAdapter;

import java.util.ArrayList;

public class CustomerSearchWatcher implements TextWatcher {
    public final SellerHomeFrag home;

    public CustomerSearchWatcher(SellerHomeFrag sellerHomeFrag) {
        this.home = sellerHomeFrag;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change first switches to the search list; the empty-text branch below switches
        // back.
        home.customerLv.setVisibility(View.GONE);
        home.searchLv.setVisibility(View.VISIBLE);
        Log.d("name_home",s.toString());
        ArrayList<CustomerModel> modelArrayList = new ArrayList<>();
        for (CustomerModel customerModel : home.customers) {
            // Case is ignored by comparing both upper-cased and lower-cased forms, so typing "ann"
            // matches "Joanna"; customers with no name are skipped.
            if(customerModel.getCustomer_name()!=null&&
                    (customerModel.getCustomer_name().toUpperCase().contains(s.toString().toUpperCase()) ||
                    customerModel.getCustomer_name().toLowerCase().contains(s.toString().toLowerCase()))){
                modelArrayList.add(customerModel);
                Log.d("status","inner");
                Log.d("status",customerModel.getCustomer_name());

            }


            // Empty text is contained in every name, so each customer is first added and then
            // cleared here, leaving the search list empty and the full customerLv visible again.
            if(s.toString().isEmpty()){
                Log.d("status","inflating");
                modelArrayList.clear();
                home.customerLv.setVisibility(View.VISIBLE);
                home.searchLv.setVisibility(View.GONE);

            }
            // The adapter is rebuilt from modelArrayList as it stands after each customer, so once
            // the last customer has been checked, searchLv shows every match.
            CustomerArrayAdapter customerArrayAdapter = new CustomerArrayAdapter(home.getContext(),R.layout.sample_customer_layout,modelArrayList);
            home.searchLv.setAdapter(customerArrayAdapter);
            home.searchLv.setOnItemClickListener(home::onCustomerClick);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
