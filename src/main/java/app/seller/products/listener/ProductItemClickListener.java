/*
 * Records which category row was tapped on OnlineAddEditProductFrag, storing a value one higher
 * than the list position.
 */
package app.seller.products.listener;

import android.view.View;
import android.widget.AdapterView;

import com.brarenix.restaurant.seller.products.add.OnlineAddEditProductFrag;

public class  ProductItemClickListener implements AdapterView.OnItemClickListener {
    public final OnlineAddEditProductFrag frag;

    public ProductItemClickListener(OnlineAddEditProductFrag frag) {
        this.frag = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count from 0, so the first row stores 1 and the third stores 3.
        frag.selectedCategoryPosition = position+1;
    }
}
