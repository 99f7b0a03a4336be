/*
 * Opens a customer's detail screen when a row in the customer list is tapped. The row's
 * CustomerModel is turned into string extras for id, name, previous due and mobile number. The
 * fragment's selectable flag picks the destination: a collection screen when true, a sell
 * transaction screen otherwise.
 */
package app.customer.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.navigation.CommonUtils;

import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.seller.sale.collection.CollectionFrag;
import com.brarenix.restaurant.seller.sale.customer.CustomerListFrag;
import com.brarenix.restaurant.seller.transactions.SellTransactionFrag;

import java.util.HashMap;

public class CustomerItemClickListener implements AdapterView.OnItemClickListener {

    public final CustomerListFrag customerListFrag;

    public CustomerItemClickListener(CustomerListFrag customerListFrag) {
        this.customerListFrag = customerListFrag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        HashMap<String, String> cusDetailMap = new HashMap<>();
        // The adapter's items must be CustomerModel objects, or this cast throws
        // ClassCastException.
        CustomerModel customer = (CustomerModel) parent.getItemAtPosition(position);
        cusDetailMap.put("customer_id", String.valueOf(customer.getCustomer_id()));
        cusDetailMap.put("name", customer.getCustomer_name());
        cusDetailMap.put("due", String.valueOf(customer.getCustomer_prev_due()));
        cusDetailMap.put("mob", String.valueOf(customer.getCustomer_mob_nb()));

        CommonUtils.replaceFragmentWithArgs(customerListFrag.getContext(),
                customerListFrag.selectable ? new CollectionFrag() : new SellTransactionFrag(),
                cusDetailMap);
    }
}
