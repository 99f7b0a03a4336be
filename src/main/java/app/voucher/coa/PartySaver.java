package app.voucher.coa;

import android.util.Log;
import android.widget.Toast;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.PartyModel;
import com.brarenix.restaurant.seller.account.common.VoucherFrag;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;

import e.b.a.a.a_2;
import e.i.a.a.i.d_2;
import e.i.a.a.i.h_2;
import e.i.c.m.f_2;
import e.i.c.m.g_2;
import e.i.c.m.k;

import app.navigation.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class PartySaver implements d_2<g_2> {
    public final VoucherFrag frag;
    public final f_2 docRef;

    @Override
    public void a(h_2<g_2> task) {
        if (task.p()) {
            g_2 document = task.m();
            if (document.a()) {
                Log.d("check", a_2.j("DocumentSnapshot data: ").append(document.d()).toString());
                int partyCount = Integer.parseInt(String.valueOf(document.c("party_count")));
                int newPartyCount = partyCount + 1;
                PartyModel newParty = new PartyModel(newPartyCount, frag.customerName, frag.mobileNumber);
                CloudGetModel model1 = document.g(CloudGetModel.class);
                ArrayList<PartyModel> parties = Objects.requireNonNull(model1).getParties();
                parties.add(newParty);

                Map<String, Object> docData = new HashMap<>();
                docData.put("party_count", newPartyCount);
                docData.put("parties", parties);
                docRef.c(docData);
                Toast.makeText(frag.l(), R.string.source_added, Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(frag.l(), new SellerHomeFrag());
            } else {
                Log.d("check", "No such document");
                Map<String, Object> doc = new HashMap<>();
                doc.put("party_count", 1);
                PartyModel newParty = new PartyModel(1, frag.customerName, frag.mobileNumber);
                docRef.c(doc);
                docRef.d("parties", k.b(newParty));
                Toast.makeText(frag.l(), R.string.source_added, Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(frag.l(), new SellerHomeFrag());
            }
        } else {
            Log.d("check", "get failed with ", task.l());
        }
    }

    public PartySaver(VoucherFrag frag, f_2 docRef) {
        this.frag = frag;
        this.docRef = docRef;
    }
}
