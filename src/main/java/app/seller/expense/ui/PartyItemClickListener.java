/*
 * Opens AddExpenseFrag for the tapped party. It passes the party as string arguments: name, id,
 * mobile number and a due of "0". PartySearchWatcher installs this listener on the search results
 * list.
 */
package app.seller.expense.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brarenix.restaurant.common.model.PartyModel;
import com.brarenix.restaurant.seller.account.expense.AddExpenseFrag;
import com.brarenix.restaurant.seller.account.expense.ExpenseSourceListFrag;

import app.navigation.CommonUtils;

import java.util.HashMap;

public class PartyItemClickListener implements AdapterView.OnItemClickListener {
    public final ExpenseSourceListFrag fragment;

    public PartyItemClickListener(ExpenseSourceListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        HashMap<String, String> dataMap = new HashMap<>();
        // The item is read from whichever adapter backs the clicked list, so position i refers to
        // that list, not to the full party list.
        PartyModel partyModel = (PartyModel) adapterView.getItemAtPosition(i);

        String name = partyModel.getParty_name();
        dataMap.put("name", name);
        dataMap.put("due", "0");
        // id and mob are numbers or other non-string values here, so String.valueOf turns them
        // into text, since every argument in the map is a String.
        dataMap.put("id", String.valueOf(partyModel.getParty_id()));
        dataMap.put("mob", String.valueOf(partyModel.getParty_mob_nb()));

        CommonUtils.replaceFragmentWithArgs(fragment.getContext(), new AddExpenseFrag(), dataMap);
    }
}
