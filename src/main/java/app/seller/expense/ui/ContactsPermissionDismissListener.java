/*
 * When a dialog is dismissed, asks the user for the READ_CONTACTS permission on behalf of the
 * search fragment.
 */
package app.seller.expense.ui;

import android.Manifest;
import android.content.DialogInterface;

import com.brarenix.restaurant.seller.account.expense.ExpenseSourceSearchFrag;

public class ContactsPermissionDismissListener implements DialogInterface.OnDismissListener {
    public final ExpenseSourceSearchFrag fragment;

    public ContactsPermissionDismissListener(ExpenseSourceSearchFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The answer comes back to the fragment's permission callback tagged with request code
        // 101.
        fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},
                101);
    }
}
