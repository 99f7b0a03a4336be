package app.voucher.coa;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.account.common.VoucherFrag;

import e.i.a.a.i.f_2;
import e.i.c.m.g_2;

import java.util.Objects;

public class IncomeCoaCallback implements f_2 {
    public final VoucherFrag frag;

    @Override
    public void d(Object documentSnapshot1) {
        g_2 documentSnapshot = (g_2) documentSnapshot1;
        if (documentSnapshot.a()) {
            CloudGetModel cloudGetModel1 = Objects.requireNonNull(documentSnapshot.g(CloudGetModel.class));

            frag.getIdModels = cloudGetModel1.getIncome_coa_list();
            Log.d("coa", String.valueOf(frag.getIdModels));
            for (int i=0 ;i<frag.getIdModels.size();i++){
                frag.chartOfAcNames.add(frag.getIdModels.get(i).getName());
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(frag.l(), R.layout.dropdown_menu_popup_item, frag.chartOfAcNames);
            frag.chartOfAcDrop.setAdapter(arrayAdapter);
            frag.chartOfAcDrop.setOnItemClickListener(new IncomeCoaClickListener(this));
        } else {
            String[] strings={"Others"};
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(frag.l(), R.layout.dropdown_menu_popup_item, strings);
            frag.chartOfAcDrop.setAdapter(arrayAdapter);
        }

    }

    public IncomeCoaCallback(VoucherFrag frag) {
        this.frag = frag;
    }
}
