/*
 * Takes a Firestore document read, maps it to CloudGetModel and puts its customer list on
 * SellerHomeFrag, where CustomerSearchWatcher later filters it, then fills customerLv with a
 * CustomerArrayAdapter.
 */
package app.seller.home;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import app.ui.adapters.CustomerArrayAdapter;

import java.util.Objects;

/**
 * This class is the handler for response comes from networking. It also
 * updates the layout
 */

public class CustomerResponseHandler implements OnSuccessListener {
    public final SellerHomeFrag home;

    public CustomerResponseHandler(SellerHomeFrag home) {
        this.home = home;
    }

    @Override
    public void onSuccess(Object object) {
        DocumentSnapshot dataSnapshot = (DocumentSnapshot)object;
        if(dataSnapshot.exists()){
            // requireNonNull throws a NullPointerException if the snapshot maps to null, rather
            // than calling getCustomers on null.
            home.customers = Objects.requireNonNull(dataSnapshot.toObject(CloudGetModel.class)).getCustomers();
            if(home.customers==null)return;
            // home.customers is assigned before this check, so the list is kept for searching even
            // when the fragment is detached and no adapter is set.
            if(home.getActivity()==null)return;
            CustomerArrayAdapter customerArrayAdapter = new CustomerArrayAdapter(home.getContext(),R.layout.sample_customer_layout,home.customers);
            home.customerLv.setAdapter(customerArrayAdapter);

        }
    }
}
