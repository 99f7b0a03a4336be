/*
 * Copies the tapped position into the fragment's selectedIndex; CoaSelectionCallback then treats
 * the voucher as a picked income head unless its text was edited.
 */
package app.voucher.coa;

import android.view.View;
import android.widget.AdapterView;

public class IncomeCoaClickListener implements AdapterView.OnItemClickListener {

    public final IncomeCoaCallback callback;

    public IncomeCoaClickListener(IncomeCoaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    callback.frag.selectedIndex = position;
    }
}
