package app.seller.expense.ui;

import android.util.Log;
import android.widget.Toast;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.PartyModel;
import com.brarenix.restaurant.seller.account.expense.ExpenseSourceAddFrag;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;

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

public class ExpenseSourceAddListener implements d_2<g_2> {
    public final ExpenseSourceAddFrag fragment;
    public final f_2 docRef;

    public ExpenseSourceAddListener(ExpenseSourceAddFrag fragment, f_2 docRef) {
        this.fragment = fragment;
        this.docRef = docRef;
    }

    @Override
    public void a(h_2<g_2> task) {
        if (task.p()) {
            g_2 document = task.m();
            if (document.a()) {
                Log.d("check", "DocumentSnapshot data: " + document.d());

                int numberOfIncomeSource = Integer.parseInt(String.valueOf(document.c("party_count")));

                numberOfIncomeSource += 1;

                PartyModel partyModel = new PartyModel(numberOfIncomeSource,
                        fragment.customerName, fragment.mobNb);

                ArrayList<PartyModel> parties = Objects.requireNonNull(document.g(CloudGetModel.class)).getParties();

                parties.add(partyModel);

                Map map = new HashMap();

                map.put("party_count", numberOfIncomeSource);
                map.put("parties", parties);

                docRef.c(map);
                Toast.makeText(fragment.l(), R.string.source_added, Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(fragment.l(), new SellerHomeFrag());

            } else {
                Log.d("check", "No such document");

                Map map = new HashMap();

                map.put("party_count", 1);

                PartyModel partyModel = new PartyModel(1,
                        fragment.customerName, fragment.mobNb);

                docRef.c(map);
                docRef.d("parties", k.b(partyModel));
                Toast.makeText(fragment.l(), R.string.source_added, Toast.LENGTH_SHORT).show();
                CommonUtils.addFragmentToBackStack(fragment.l(), new SellerHomeFrag());
            }
        } else {
            Log.d("check", "get failed with ", task.l());
        }
    }
}
