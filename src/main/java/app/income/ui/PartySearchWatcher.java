/*
 * Filters the fragment's parties by name on each change of the search text. Matches are shown in
 * searchLv while partyLv is hidden, and empty text restores the full list. Only onTextChanged does
 * work, and the fragment's parties field must already hold the list, as PartyListListener sets it.
 */
package app.income.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.PartyModel;
import com.brarenix.restaurant.seller.account.income.IncomeSourceListFrag;

import app.ui.adapters.PartyAdapter;

import java.util.ArrayList;

public class PartySearchWatcher implements TextWatcher {
    public final IncomeSourceListFrag fragment;

    public PartySearchWatcher(IncomeSourceListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.partyLv.setVisibility(View.GONE);
        fragment.searchLv.setVisibility(View.VISIBLE);
        Log.d("name_home", s.toString());
        ArrayList<PartyModel> searchResults = new ArrayList<>();
        for (PartyModel model : fragment.parties) {
            if (model.getParty_name() != null) {
                // Both the upper-cased and the lower-cased forms are compared, so matching ignores
                // case; typing "ram" matches "Ramesh".
                if (model.getParty_name().toUpperCase().contains(s.toString().toUpperCase()) || model
                        .getParty_name().toLowerCase().contains(s.toString().toLowerCase())) {
                    searchResults.add(model);
                    Log.d("status", "inner");
                    Log.d("status", model.getParty_name());
                }
            }
            // An empty search resets the view to the full list
            if (s.toString().isEmpty()) {
                Log.d("status", "inflating");
                searchResults.clear();
                fragment.partyLv.setVisibility(View.VISIBLE);
                fragment.searchLv.setVisibility(View.GONE);
            }
            // The adapter and click listener are rebuilt after each party, so the one left after
            // the last pass shows every match.
            PartyAdapter adapter = new PartyAdapter(fragment.getContext(),
                    R.layout.sample_customer_layout, searchResults);
            fragment.searchLv.setAdapter(adapter);
            fragment.searchLv.setOnItemClickListener(new PartySearchItemClickListener(fragment));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
