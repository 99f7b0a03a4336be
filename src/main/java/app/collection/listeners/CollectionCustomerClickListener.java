/*
 * When clicked, replaces the current fragment with a new customer list fragment and passes one
 * "from" extra set to "^collection". The context comes from the held collection fragment.
 */
package app.collection.listeners;

import android.view.View;

import app.navigation.CommonUtils;

import com.brarenix.restaurant.seller.sale.collection.CollectionFrag;
import com.brarenix.restaurant.seller.sale.customer.CustomerListFrag;

import java.util.HashMap;

public class CollectionCustomerClickListener implements View.OnClickListener{

    public final CollectionFrag collectionFrag;

    public CollectionCustomerClickListener(CollectionFrag collectionFrag) {
        this.collectionFrag = collectionFrag;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("from", "^collection");
        CommonUtils.replaceFragmentWithArgs(collectionFrag.getContext(), new CustomerListFrag(), extras);
    }
}
