package app.seller.expense.ui;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.account.expense.ExpenseSourceListFrag;

import app.ui.adapters.PartyAdapter;

import e.i.a.a.i.f_2;
import e.i.c.m.g_2;

import java.util.Objects;

public class PartiesLoadListener implements f_2 {
    public final ExpenseSourceListFrag fragment;

    public PartiesLoadListener(ExpenseSourceListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(Object snapshot1) {
        g_2 document = (g_2) snapshot1;
        if (document.a() && fragment.g() != null) {
            fragment.filteredPartyList = Objects
                    .requireNonNull(document.g(CloudGetModel.class))
                    .getParties();
            PartyAdapter partyAdapter = new PartyAdapter(
                    fragment.l(),
                    R.layout.sample_income_source,
                    fragment.filteredPartyList);

            fragment.expensePartyLv.setAdapter(partyAdapter);

        }
    }
}
