/*
 * When the dialog is dismissed, requests READ_CONTACTS for IncomeSourceSearchFrag with request
 * code 101. The fragment's permission result callback receives that code.
 */
package app.income.ui;

import android.Manifest;
import android.content.DialogInterface;

import com.brarenix.restaurant.seller.account.income.IncomeSourceSearchFrag;

public class PermissionDismissListener implements DialogInterface.OnDismissListener {
    public final IncomeSourceSearchFrag fragment;

    public PermissionDismissListener(IncomeSourceSearchFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 101);
    }
}
