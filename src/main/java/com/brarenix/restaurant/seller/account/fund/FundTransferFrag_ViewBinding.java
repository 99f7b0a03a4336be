/*
 * Wires the fund transfer form's views into FundTransferFrag and holds its submit logic.
 * ButterKnife.bind in the fragment locates this class by name and calls its constructor with the
 * fragment and its inflated root view. The constructor assigns the dropdown and input fields,
 * sends dropdown clicks to onViewClicked and attaches the submit listener. On submit the listener
 * validates the amount and the account pair and checks the source balance the fragment loaded. It
 * then calls recordTransferOut and recordTransferIn with the account codes, shows a toast and
 * opens CashFlowFrag.
 */
package com.brarenix.restaurant.seller.account.fund;

import android.view.View;
import android.widget.Toast;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.seller.cashflow.CashFlowFrag;

import util.text.StringUtils;
import app.navigation.CommonUtils;

public class FundTransferFrag_ViewBinding implements Unbinder {
    @Override
    public void unbind() {

    }

    public FundTransferFrag_ViewBinding(final FundTransferFrag fragment, View source) {

        View view;
        // findRequiredView throws if the id is missing from the inflated layout; the description
        // string only appears in that error message.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.from_exposed_dropdown, "field 'fromExposedDropdown' and method 'onViewClicked'");
        fragment.fromExposedDropdown = butterknife.internal.Utils.castView(view, R.id.from_exposed_dropdown, "field 'fromExposedDropdown'", MaterialAutoCompleteTextView.class);
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still
        // pending, so rapid taps do not run doClick repeatedly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
        // fromTil is looked up and then discarded, but the lookup still requires that view to
        // exist in the layout; the same holds for toTil below.
        TextInputLayout fromTil = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fromTil, "field 'fromTil'", TextInputLayout.class);

        view = butterknife.internal.Utils.findRequiredView(source, R.id.to_exposed_dropdown, "field 'toExposedDropdown' and method 'onViewClicked'");
        fragment.toExposedDropdown = butterknife.internal.Utils.castView(view, R.id.to_exposed_dropdown, "field 'toExposedDropdown'", MaterialAutoCompleteTextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onViewClicked(view);
            }
        });
        TextInputLayout toTil = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toTil, "field 'toTil'", TextInputLayout.class);

        // The submit listener reads amountTil and descTil, so they must be assigned in this
        // constructor before any click can reach it.
        fragment.amountTil = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.amountTil, "field 'amountTil'", TextInputLayout.class);
        fragment.descTil = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.descTil, "field 'descTil'", TextInputLayout.class);

        view = butterknife.internal.Utils.findRequiredView(source, R.id.fundSubmitBtn, "field 'fundSubmitBtn' and method 'onViewClicked'");
        MaterialButton fundSubmitBtn = butterknife.internal.Utils.castView(view, R.id.fundSubmitBtn, "field 'fundSubmitBtn'", MaterialButton.class);
        // Submit logic lives here rather than in the fragment. It uses the fragment's fields as
        // shared state, and transferAmount stays set even when a later check rejects the transfer.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The dropdown values are whatever text each field shows, normally one of the
                // labels from the fragment's adapters.
                String amount = StringUtils.getInputText(fragment.amountTil),
                        desc = fragment.descTil.getEditText().getText().toString(),
                        from = fragment.fromExposedDropdown.getText().toString(),
                        to = fragment.toExposedDropdown.getText().toString();
                // An amount with no digit is passed to validateNotEmpty as an empty string, so it
                // fails the same way a blank field does. For example, "12.5" passes and parses to
                // 12.5, while "." is treated as empty.
                if (CommonUtils.validateNotEmpty(fragment.getContext(), amount.matches(".*\\d.*") ? amount : "", fragment.amountTil)) {
                    fragment.transferAmount = Double.parseDouble(amount);
                    // Equal labels are rejected first, including two empty dropdowns. Both fields
                    // get the error, and focus ends on the destination because it is requested
                    // last.
                    if (from.equals(to)) {
                        fragment.fromExposedDropdown.setError("From and To can't be same!!");
                        fragment.toExposedDropdown.setError("From and To can't be same!!");
                        fragment.fromExposedDropdown.requestFocus();
                        fragment.toExposedDropdown.requestFocus();
                    } else if (fragment.transferAmount <= 0) {
                        fragment.amountTil.setError("Please input a valid amount");
                        fragment.amountTil.requestFocus();
                    } else if (from.equals("Cash") && to.equals("Bank")) {
                        if (fragment.cashBalance >= fragment.transferAmount) {
                            // Out is recorded before in. The toast and navigation follow at once
                            // and do not wait for the Firestore fetch that the non-local path
                            // starts.
                            fragment.recordTransferOut(1);
                            fragment.recordTransferIn(2);
                            Toast.makeText(fragment.getContext(), "Transferred Successfully", Toast.LENGTH_SHORT).show();
                            CommonUtils.addFragmentToBackStack(fragment.getContext(), new CashFlowFrag());
                        } else {
                            fragment.amountTil.setError("Insufficient Balance");
                            fragment.amountTil.requestFocus();
                        }
                    } else if (from.equals("Cash") && to.equals("Mobile Wallet")) {
                        if (fragment.cashBalance >= fragment.transferAmount) {
                            fragment.recordTransferOut(1);
                            fragment.recordTransferIn(3);
                            Toast.makeText(fragment.getContext(), "Transferred Successfully", Toast.LENGTH_SHORT).show();
                            CommonUtils.addFragmentToBackStack(fragment.getContext(), new CashFlowFrag());
                        } else {
                            fragment.amountTil.setError("Insufficient Balance");
                            fragment.amountTil.requestFocus();
                        }
                    } else if (from.equals("Bank") && to.equals("Cash")) {
                        // Bank-sourced branches check bankBalance and send code 2 as the outgoing
                        // account.
                        if (fragment.bankBalance >= fragment.transferAmount) {
                            fragment.recordTransferOut(2);
                            fragment.recordTransferIn(1);
                            Toast.makeText(fragment.getContext(), "Transferred Successfully", Toast.LENGTH_SHORT).show();
                            CommonUtils.addFragmentToBackStack(fragment.getContext(), new CashFlowFrag());
                        } else {
                            fragment.amountTil.setError("Insufficient Balance");
                            fragment.amountTil.requestFocus();
                        }
                    } else if (from.equals("Bank") && to.equals("Mobile Wallet")) {
                        if (fragment.bankBalance >= fragment.transferAmount) {
                            fragment.recordTransferOut(2);
                            fragment.recordTransferIn(3);
                            Toast.makeText(fragment.getContext(), "Transferred Successfully", Toast.LENGTH_SHORT).show();
                            CommonUtils.addFragmentToBackStack(fragment.getContext(), new CashFlowFrag());
                        } else {
                            fragment.amountTil.setError("Insufficient Balance");
                            fragment.amountTil.requestFocus();
                        }
                    } else if (from.equals("Mobile Wallet") && to.equals("Bank")) {
                        // Wallet-sourced branches check walletBalance and send code 3 as the
                        // outgoing account.
                        if (fragment.walletBalance >= fragment.transferAmount) {
                            fragment.recordTransferOut(3);
                            fragment.recordTransferIn(2);
                            Toast.makeText(fragment.getContext(), "Transferred Successfully", Toast.LENGTH_SHORT).show();
                            CommonUtils.addFragmentToBackStack(fragment.getContext(), new CashFlowFrag());
                        } else {
                            fragment.amountTil.setError("Insufficient Balance");
                            fragment.amountTil.requestFocus();
                        }
                    } else if (from.equals("Mobile Wallet") && to.equals("Cash")) {
                        if (fragment.walletBalance >= fragment.transferAmount) {
                            fragment.recordTransferOut(3);
                            fragment.recordTransferIn(1);
                            Toast.makeText(fragment.getContext(), "Transferred Successfully", Toast.LENGTH_SHORT).show();
                            CommonUtils.addFragmentToBackStack(fragment.getContext(), new CashFlowFrag());
                        } else {
                            fragment.amountTil.setError("Insufficient Balance");
                            fragment.amountTil.requestFocus();
                        }
                    }
                }
            }
        });
    }
}
