/*
 * Filters the fragment's partyList as the search text changes. While text is present it shows
 * searchLv in place of expensePartyLv. It fills searchLv with the parties whose names contain the
 * text, and taps on those results go through PartyItemClickListener.
 */
package app.seller.expense.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.PartyModel;
import com.brarenix.restaurant.seller.account.expense.ExpenseSourceListFrag;

import app.ui.adapters.PartyAdapter;

import java.util.ArrayList;

public class PartySearchWatcher implements TextWatcher {
    public final ExpenseSourceListFrag fragment;

    public PartySearchWatcher(ExpenseSourceListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The visibility swap happens on every change. If partyList is empty the loop below never
        // runs, so searchLv is shown with whatever adapter it already had.
        fragment.expensePartyLv.setVisibility(View.GONE);
        fragment.searchLv.setVisibility(View.VISIBLE);
        ArrayList<PartyModel> tempParties = new ArrayList<>();
        Log.d("name_home", s.toString());

        PartyAdapter partyAdapter;
        for (PartyModel party : fragment.partyList) {

            if (party.getParty_name() != null) {
                // Matching ignores case. For example, the text "ab" matches "Cabin" because
                // "CABIN" contains "AB". Parties with a null name are never matched.
                if (party.getParty_name().toUpperCase().contains(s.toString().toUpperCase()) || party
                        .getParty_name().toLowerCase().contains(s.toString().toLowerCase())) {
                    tempParties.add(party);
                    Log.d("status", "inner");
                    Log.d("status", party.getParty_name());
                }
            }

            // Fall back to the full list when the search text is empty
            if (s.toString().isEmpty()) {
                Log.d("status", "inflating");
                tempParties.clear();
                fragment.expensePartyLv.setVisibility(View.VISIBLE);
                fragment.searchLv.setVisibility(View.GONE);
            }


            // The adapter and click listener are rebuilt inside the loop. The adapter left in
            // place is the one built on the final pass, by which point tempParties holds all the
            // matches.
            partyAdapter = new PartyAdapter(fragment.getContext(), R.layout.sample_customer_layout, tempParties);

            fragment.searchLv.setAdapter(partyAdapter);
            fragment.searchLv.setOnItemClickListener(new PartyItemClickListener(fragment));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
