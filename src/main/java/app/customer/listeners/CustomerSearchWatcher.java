/*
 * Filters the customer list as the search text changes, hiding the full list view and showing a
 * search results list in its place. On each change it scans the customers with a non-null name and
 * keeps those whose name contains the typed text, ignoring case. It then shows the matches through
 * a new adapter whose rows use the same item click handling as the main list. Clearing the text
 * brings the full list back.
 */
package app.customer.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import app.ui.adapters.CustomerArrayAdapter;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.seller.sale.customer.CustomerListFrag;

import java.util.ArrayList;

public class CustomerSearchWatcher implements TextWatcher {

    public final CustomerListFrag customerListFrag;

    public CustomerSearchWatcher(CustomerListFrag customerListFrag) {
        this.customerListFrag = customerListFrag;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        customerListFrag.customerLv.setVisibility(View.GONE);

        customerListFrag.searchLv.setVisibility(View.VISIBLE);

        Log.d("name_home", s.toString());

        ArrayList<CustomerModel> matchingCustomers = new ArrayList<>();

        for (CustomerModel customer : customerListFrag.customers) {

            if (customer.getCustomer_name() != null) {
                // Checking both the upper-case and lower-case forms lets "ann" match "Anna"; if
                // either test passes, the customer is added.
                if (customer.getCustomer_name().toUpperCase().contains(s.toString().toUpperCase())
                        || customer.getCustomer_name().toLowerCase().contains(s.toString().toLowerCase())) {
                    matchingCustomers.add(customer);
                    Log.d("status", "inner");
                    Log.d("status", customer.getCustomer_name());
                }
            }

            // With empty text every name would match, so the results are cleared and the full list
            // is shown again instead.
            if (s.toString().isEmpty()) {
                Log.d("status", "inflating");
                matchingCustomers.clear();
                customerListFrag.customerLv.setVisibility(View.VISIBLE);
                customerListFrag.searchLv.setVisibility(View.GONE);
            }

            CustomerArrayAdapter customerArrayAdapter =
                    new CustomerArrayAdapter(customerListFrag.getContext(),
                            R.layout.sample_customer_layout, matchingCustomers);

            customerListFrag.searchLv.setAdapter(customerArrayAdapter);

            customerListFrag.searchLv.setOnItemClickListener(
                    new CustomerItemClickListener(customerListFrag));

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
