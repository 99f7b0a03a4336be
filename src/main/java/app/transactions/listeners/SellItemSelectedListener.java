/*
 * Records the spinner choice on the sell transaction fragment: the selected position and the text
 * form of the selected item. When the selection is cleared nothing happens, so the last recorded
 * values remain.
 */
package app.transactions.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.brarenix.restaurant.seller.transactions.SellTransactionFrag;

public class SellItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final SellTransactionFrag sellTransactionFrag;

    public SellItemSelectedListener(SellTransactionFrag sellTransactionFrag) {
        this.sellTransactionFrag = sellTransactionFrag;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        sellTransactionFrag.selectedPosition = position;
        sellTransactionFrag.selectedItem = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
