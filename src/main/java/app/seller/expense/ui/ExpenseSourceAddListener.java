/*
 * Adds a new party to the parties document once it has been read. It builds a PartyModel from the
 * name and mobile number held on the fragment. The party's id is taken from a running party_count.
 * After writing, it shows a toast and opens SellerHomeFrag.
 */
package app.seller.expense.ui;

import android.util.Log;
import android.widget.Toast;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.PartyModel;
import com.brarenix.restaurant.seller.account.expense.ExpenseSourceAddFrag;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import app.navigation.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ExpenseSourceAddListener implements OnCompleteListener<DocumentSnapshot> {
    public final ExpenseSourceAddFrag fragment;
    public final DocumentReference docRef;

    public ExpenseSourceAddListener(ExpenseSourceAddFrag fragment, DocumentReference docRef) {
        this.fragment = fragment;
        this.docRef = docRef;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());

                // party_count may come back as a Long, so it goes through its string form before
                // parsing. For example, a stored 4 becomes "4", then 4, and the new party gets id
                // 5.
                int partyCount = Integer.parseInt(String.valueOf(document.get("party_count")));

                partyCount += 1;

                PartyModel partyModel = new PartyModel(partyCount,
                        fragment.customerName, fragment.mobNb);

                // Loads the stored parties list so the new party can be appended to it locally
                // before the whole list is written back.
                ArrayList<PartyModel> parties = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getParties();

                parties.add(partyModel);

                Map map = new HashMap();

                map.put("party_count", partyCount);
                map.put("parties", parties);

                // set() replaces the whole document with just party_count and the enlarged parties
                // list.
                docRef.set(map);
                Toast.makeText(fragment.getContext(), R.string.source_added, Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(fragment.getContext(), new SellerHomeFrag());

            } else {
                Log.d("check", "No such document");

                Map map = new HashMap();

                // The first party always gets id 1, so the next party added through the other
                // branch gets 2.
                map.put("party_count", 1);

                PartyModel partyModel = new PartyModel(1,
                        fragment.customerName, fragment.mobNb);

                // This creates the document holding only party_count. The arrayUnion update after
                // it then creates the parties array with this one entry; update() needs the
                // document to exist, which is why set() comes first.
                docRef.set(map);
                docRef.update("parties", FieldValue.arrayUnion(partyModel));
                Toast.makeText(fragment.getContext(), R.string.source_added, Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(fragment.getContext(), new SellerHomeFrag());
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
