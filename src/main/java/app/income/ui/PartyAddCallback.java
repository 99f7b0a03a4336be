/*
 * Adds a party made from IncomeSourceAddFrag's name and mobile number to a parties document after
 * reading it. It then shows a confirmation toast and moves to the seller home screen. For an
 * existing document, party_count is raised by one and becomes the new party's id. The whole
 * document is then rewritten with the extended list. A missing document is created with a count of
 * 1 and the party appended. Failed reads are only logged.
 */
package app.income.ui;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.PartyModel;
import com.brarenix.restaurant.seller.account.income.IncomeSourceAddFrag;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;

import app.navigation.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PartyAddCallback implements OnCompleteListener<DocumentSnapshot> {
    public final DocumentReference docRef;
    public final IncomeSourceAddFrag fragment;

    public PartyAddCallback(IncomeSourceAddFrag fragment, DocumentReference docRef) {
        this.fragment = fragment;
        this.docRef = docRef;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());
                // The stored count comes back as an Object, so it goes through its string form to
                // an int; a stored 4 gives the new party id 5. A missing field becomes "null", and
                // parseInt then throws NumberFormatException.
                int count = Integer.parseInt(String.valueOf(document.get("party_count")));
                count++;
                PartyModel model = new PartyModel(count, fragment.customerName, fragment.mobNb);
                // requireNonNull throws if the snapshot cannot be mapped to CloudGetModel, and the
                // new party is appended to the list that was read back.
                ArrayList<PartyModel> parties = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getParties();
                parties.add(model);
                Map data = new HashMap<>();
                data.put("party_count", count);
                data.put("parties", parties);
                // set() without merge replaces the document, so afterwards it holds only
                // party_count and parties.
                docRef.set(data);
                Toast.makeText(fragment.getContext(), R.string.source_added, Toast.LENGTH_SHORT).show();
                // The toast and navigation follow immediately after the write is issued, without
                // waiting for it to succeed.
                CommonUtils.addFragmentToBackStack(fragment.getContext(), new SellerHomeFrag());
            } else {
                Log.d("check", "No such document");
                Map data = new HashMap<>();
                data.put("party_count", 1);
                PartyModel model = new PartyModel(1, fragment.customerName, fragment.mobNb);
                docRef.set(data);
                docRef.update("parties", FieldValue.arrayUnion(model));
                Toast.makeText(fragment.getContext(), R.string.source_added, Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(fragment.getContext(), new SellerHomeFrag());
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }
}
