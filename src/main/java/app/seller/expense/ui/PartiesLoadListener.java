/*
 * Fills the party list from a loaded Firestore document. It stores the parties on the fragment as
 * onlineParties. It also points the fragment's partyList at them so that PartySearchWatcher
 * searches the same data. Finally it attaches a PartyAdapter to expensePartyLv.
 */
package app.seller.expense.ui;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.account.expense.ExpenseSourceListFrag;

import app.ui.adapters.PartyAdapter;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Objects;

public class PartiesLoadListener implements OnSuccessListener {
    public final ExpenseSourceListFrag fragment;

    public PartiesLoadListener(ExpenseSourceListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        // The listener is registered without a type argument, so the result arrives as Object and
        // is cast here.
        DocumentSnapshot document = (DocumentSnapshot) result;
        // Skipping this when getActivity() is null avoids touching views and context of a fragment
        // that is no longer attached.
        if (document.exists() && fragment.getActivity() != null) {
            fragment.onlineParties = Objects
                    .requireNonNull(document.toObject(CloudGetModel.class))
                    .getParties();
            // the search (PartySearchWatcher) runs over partyList
            if (fragment.onlineParties != null) fragment.partyList = fragment.onlineParties;
            PartyAdapter partyAdapter = new PartyAdapter(
                    fragment.getContext(),
                    R.layout.sample_income_source,
                    fragment.onlineParties);

            fragment.expensePartyLv.setAdapter(partyAdapter);

        }
    }
}
