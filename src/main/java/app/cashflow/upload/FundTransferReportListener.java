package app.cashflow.upload;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.seller.account.fund.FundTransferFrag;

import java.util.Map;

public class FundTransferReportListener implements OnCompleteListener<DocumentSnapshot> {
    public final FirebaseFirestore firestore;
    public final CashFlowModel cashFlow;
    public final Map data;
    public final FundTransferFrag fragment;

    public FundTransferReportListener(FundTransferFrag fundTransferFrag, FirebaseFirestore firebaseFirestore, CashFlowModel cashFlowModel, Map map) {
        this.fragment = fundTransferFrag;
        this.firestore = firebaseFirestore;
        this.cashFlow = cashFlowModel;
        this.data = map;
    }

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot result = task.getResult();
            if (result.exists()) {
                Log.d("check", "DocumentSnapshot data: " + result.getData());
                this.firestore.collection("reports").document(this.fragment.userId).update("cash_flow", FieldValue.arrayUnion(this.cashFlow));
                return;
            }
            Log.d("check", "No such document");
            // Create the report document first, then append the entry
            this.firestore.collection("reports").document(this.fragment.userId).set(this.data);
            this.firestore.collection("reports").document(this.fragment.userId).update("cash_flow", FieldValue.arrayUnion(this.cashFlow));
            return;
        }
        Log.d("check", "get failed with ", task.getException());
    }
}
