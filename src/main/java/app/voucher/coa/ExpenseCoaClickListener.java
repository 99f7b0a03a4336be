/*
 * Stores the tapped dropdown position in the fragment's selectedIndex, which CoaSelectionCallback
 * uses to tell a picked head from typed text.
 */
package app.voucher.coa;

import android.view.View;
import android.widget.AdapterView;

public class ExpenseCoaClickListener implements AdapterView.OnItemClickListener {

    public final ExpenseCoaCallback callback;

    public ExpenseCoaClickListener(ExpenseCoaCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    callback.frag.selectedIndex = position;
    }
}
