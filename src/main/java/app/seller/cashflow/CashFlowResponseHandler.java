/*
 * Receives a Firestore document read and converts it to CloudGetModel. When the document carries a
 * cash-flow list, stores that list on the fragment and shows it in salesLv through a
 * CashFlowAdapter.
 */
package app.seller.cashflow;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.cashflow.CashFlowFrag;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Objects;

/**
 * This class is the handler for response comes from networking. It also
 * updates the layout
 */

public class CashFlowResponseHandler implements OnSuccessListener {
    public final CashFlowFrag frag;

    public CashFlowResponseHandler(CashFlowFrag cashFlowFrag) {
        this.frag = cashFlowFrag;
    }


    @Override
    public void onSuccess(Object object) {
        // The cast assumes this listener is registered on a task whose result is a
        // DocumentSnapshot.
        DocumentSnapshot dataSnapshot = (DocumentSnapshot)object;
        if(dataSnapshot.exists()){
            frag.cashFlowItems = new ArrayList<>();
            frag.cashFlowItems = Objects.requireNonNull(dataSnapshot.toObject(CloudGetModel.class)).getCash_flow();
            // A missing list stops here, and so does a fragment no longer attached to an activity,
            // so no adapter is built without a context.
            if(frag.cashFlowItems==null)return;
            if(frag.getActivity()==null)return;
            CashFlowAdapter cashFlowAdapter = new CashFlowAdapter(frag.getContext(),R.layout.layout_cash_flow,frag.cashFlowItems);
            frag.salesLv.setAdapter(cashFlowAdapter);
        }
    }
}
