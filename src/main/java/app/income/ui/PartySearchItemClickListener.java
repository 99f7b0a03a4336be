/*
 * Opens AddIncomeFrag for the party tapped in the search results. The party's name, id and mobile
 * number are passed as string arguments, and the due is always "0".
 */
package app.income.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brarenix.restaurant.common.model.PartyModel;
import com.brarenix.restaurant.seller.account.income.AddIncomeFrag;
import com.brarenix.restaurant.seller.account.income.IncomeSourceListFrag;

import app.navigation.CommonUtils;

import java.util.HashMap;

public class PartySearchItemClickListener implements AdapterView.OnItemClickListener {
    public final IncomeSourceListFrag fragment;

    public PartySearchItemClickListener(IncomeSourceListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> incomeSourceMap = new HashMap<>();
        // The cast requires the search list's adapter to hold PartyModel items, which the
        // PartyAdapter built in the search watcher provides.
        PartyModel itemValue = (PartyModel) parent.getItemAtPosition(position);
        incomeSourceMap.put("name", itemValue.getParty_name());
        incomeSourceMap.put("due", "0");
        // The numeric id and mobile number are sent as strings because the argument map holds only
        // String values.
        incomeSourceMap.put("id", String.valueOf(itemValue.getParty_id()));
        incomeSourceMap.put("mob", String.valueOf(itemValue.getParty_mob_nb()));
        CommonUtils.replaceFragmentWithArgs(fragment.getContext(), new AddIncomeFrag(), incomeSourceMap);
    }
}
