/*
 * As soon as the attached dialog is dismissed, asks for the READ_CONTACTS runtime permission
 * through the customer search fragment with request code 101. That fragment's permission result
 * callback receives the same code.
 */
package app.customer.listeners;

import android.Manifest;
import android.content.DialogInterface;

import com.brarenix.restaurant.seller.sale.customer.CustomerSearchFrag;

public class ContactsPermissionDismissListener implements DialogInterface.OnDismissListener {

    public final CustomerSearchFrag customerSearchFrag;

    public ContactsPermissionDismissListener(CustomerSearchFrag customerSearchFrag) {
        this.customerSearchFrag = customerSearchFrag;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        customerSearchFrag.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                101);
    }
}
