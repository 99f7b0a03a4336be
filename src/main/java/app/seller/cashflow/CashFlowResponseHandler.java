package app.seller.cashflow;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.cashflow.CashFlowFrag;

import e.i.a.a.i.f_2;
import e.i.c.m.g_2;

import java.util.ArrayList;
import java.util.Objects;

/**
 * This class is the handler for response comes from networking. It also
 * updates the layout
 */

public class CashFlowResponseHandler implements f_2 {
    public final CashFlowFrag frag;

    public CashFlowResponseHandler(CashFlowFrag cashFlowFrag) {
        this.frag = cashFlowFrag;
    }


    @Override
    public void d(Object object) {
        g_2 dataSnapshot = (g_2)object;
        if(dataSnapshot.a()){
            frag.cashFlowItems = new ArrayList<>();
            frag.cashFlowItems = Objects.requireNonNull(dataSnapshot.g(CloudGetModel.class)).getCash_flow();
            if(frag.cashFlowItems==null)return;
            if(frag.g()==null)return;
            CashFlowAdapter cashFlowAdapter = new CashFlowAdapter(frag.l(),R.layout.layout_cash_flow,frag.cashFlowItems);
            frag.salesLv.setAdapter(cashFlowAdapter);
        }
    }
}
