/*
 * Fills the fragment's chart-of-accounts dropdown with income heads taken from the chart document.
 * Their models become getIdModels and their names are appended to chartOfAcNames in the same
 * order, so a position picked in the dropdown indexes both lists. An existing document also gets a
 * click listener that records the pick. A missing document leaves a lone "Others" item and
 * attaches no listener.
 */
package app.voucher.coa;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.account.common.VoucherFrag;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Objects;

public class IncomeCoaCallback implements OnSuccessListener {
    public final VoucherFrag frag;

    @Override
    public void onSuccess(Object result) {
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) result;
        if (documentSnapshot.exists()) {
            // requireNonNull turns an unmappable document into an immediate NullPointerException.
            CloudGetModel cloudGetModel = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class));

            frag.getIdModels = cloudGetModel.getIncome_coa_list();
            // the chart may not hold this kind of head yet
            if (frag.getIdModels == null) frag.getIdModels = new ArrayList<>();
            Log.d("coa", String.valueOf(frag.getIdModels));
            for (int i=0 ;i<frag.getIdModels.size();i++){
                // The list is appended to, not cleared, before the adapter is built on it.
                frag.chartOfAcNames.add(frag.getIdModels.get(i).getName());
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(frag.getContext(), R.layout.dropdown_menu_popup_item, frag.chartOfAcNames);
            frag.chartOfAcDrop.setAdapter(arrayAdapter);
            frag.chartOfAcDrop.setOnItemClickListener(new IncomeCoaClickListener(this));
        } else {
            // Without a listener, picking "Others" leaves selectedIndex unchanged.
            String[] strings={"Others"};
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(frag.getContext(), R.layout.dropdown_menu_popup_item, strings);
            frag.chartOfAcDrop.setAdapter(arrayAdapter);
        }

    }

    public IncomeCoaCallback(VoucherFrag frag) {
        this.frag = frag;
    }
}
