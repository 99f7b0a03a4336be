package app.seller.home;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;

import e.i.a.a.i.f_2;
import e.i.c.m.g_2;
import app.ui.adapters.CustomerArrayAdapter;

import java.util.Objects;

/**
 * This class is the handler for response comes from networking. It also
 * updates the layout
 */

public class CustomerResponseHandler implements f_2 {
    public final SellerHomeFrag home;

    public CustomerResponseHandler(SellerHomeFrag home) {
        this.home = home;
    }

    @Override
    public void d(Object object) {
        g_2 dataSnapshot = (g_2)object;
        if(dataSnapshot.a()){
            home.customers = Objects.requireNonNull(dataSnapshot.g(CloudGetModel.class)).getCustomers();
            if(home.customers==null)return;
            if(home.g()==null)return;
            CustomerArrayAdapter customerArrayAdapter = new CustomerArrayAdapter(home.l(),R.layout.sample_customer_layout,home.customers);
            home.customerLv.setAdapter(customerArrayAdapter);

        }
    }
}
