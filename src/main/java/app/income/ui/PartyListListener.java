/*
 * Maps a successfully read parties document to CloudGetModel and shows its party list in the
 * fragment's partyLv. It also stores the list in both onlineParties and parties, so the name
 * search filters the same data.
 */
package app.income.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.account.income.IncomeSourceListFrag;

import app.ui.adapters.PartyAdapter;

import java.util.Objects;

public class PartyListListener implements OnSuccessListener {
    public final IncomeSourceListFrag fragment;

    public PartyListListener(IncomeSourceListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        DocumentSnapshot document = (DocumentSnapshot) result;
        if (document.exists()) {
            // A detached fragment has no context for the adapter, so the result is dropped.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.onlineParties = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getParties();
            // A document without a party list leaves the current adapter and the parties field
            // unchanged.
            if (fragment.onlineParties != null) {
                // the search (PartySearchWatcher) runs over parties
                fragment.parties = fragment.onlineParties;
                PartyAdapter adapter = new PartyAdapter(fragment.getContext(),
                        R.layout.sample_income_source, fragment.onlineParties);
                fragment.partyLv.setAdapter(adapter);
            }
        }
    }
}
