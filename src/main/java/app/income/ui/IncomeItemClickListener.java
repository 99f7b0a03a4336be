/*
 * Stores the position of the tapped list row in the income fragment's selectedChartAcPos field,
 * ignoring the row view and its id.
 */
package app.income.ui;

import android.view.View;
import android.widget.AdapterView;

import com.brarenix.restaurant.seller.account.income.AddIncomeFrag;

public class IncomeItemClickListener implements AdapterView.OnItemClickListener {
    public final AddIncomeFrag fragment;

    public IncomeItemClickListener(AddIncomeFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.selectedChartAcPos = position;
    }
}
