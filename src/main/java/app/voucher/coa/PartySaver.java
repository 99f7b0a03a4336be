/*
 * Adds a new party, built from the fragment's customer name and mobile number, to a Firestore
 * party document once a read of it completes. The new party is numbered one past the stored
 * "party_count", and the count is raised to match. If the document exists, the whole document is
 * rewritten with the new count and the full party list. If it does not, the document is created
 * with a count of 1 and the party is appended. Both paths show a toast and move to the seller home
 * screen; a failed read only logs.
 */
package app.voucher.coa;

import android.util.Log;
import android.widget.Toast;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.PartyModel;
import com.brarenix.restaurant.seller.account.common.VoucherFrag;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;

import util.text.StringUtils;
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

public class PartySaver implements OnCompleteListener<DocumentSnapshot> {
    public final VoucherFrag frag;
    public final DocumentReference docRef;

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", StringUtils.builderOf("DocumentSnapshot data: ").append(document.getData()).toString());
                // A missing count becomes the string "null" and throws NumberFormatException, so
                // every existing document must hold "party_count".
                int partyCount = Integer.parseInt(String.valueOf(document.get("party_count")));
                // For example, a stored count of 3 makes the new party number 4, and 4 is written
                // back as the count.
                int newPartyCount = partyCount + 1;
                PartyModel newParty = new PartyModel(newPartyCount, frag.customerName, frag.mobileNumber);
                CloudGetModel cloudGetModel = document.toObject(CloudGetModel.class);
                // If the document has no parties list, getParties may give null and the add below
                // throws.
                ArrayList<PartyModel> parties = Objects.requireNonNull(cloudGetModel).getParties();
                parties.add(newParty);

                Map<String, Object> docData = new HashMap<>();
                docData.put("party_count", newPartyCount);
                docData.put("parties", parties);
                // set replaces the whole document, so only "party_count" and "parties" remain
                // after this write.
                docRef.set(docData);
                Toast.makeText(frag.getContext(), R.string.source_added, Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(frag.getContext(), new SellerHomeFrag());
            } else {
                Log.d("check", "No such document");
                Map<String, Object> doc = new HashMap<>();
                // The first party is numbered 1, so the next added party gets 2.
                doc.put("party_count", 1);
                PartyModel newParty = new PartyModel(1, frag.customerName, frag.mobileNumber);
                docRef.set(doc);
                // The update relies on the set just above having created the document.
                docRef.update("parties", FieldValue.arrayUnion(newParty));
                Toast.makeText(frag.getContext(), R.string.source_added, Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(frag.getContext(), new SellerHomeFrag());
            }
        } else {
            // No toast and no navigation follow, so the screen stays as it was.
            Log.d("check", "get failed with ", task.getException());
        }
    }

    public PartySaver(VoucherFrag frag, DocumentReference docRef) {
        this.frag = frag;
        this.docRef = docRef;
    }
}
