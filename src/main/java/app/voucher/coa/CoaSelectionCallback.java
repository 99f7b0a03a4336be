/*
 * Settles which chart-of-accounts id a voucher's head gets, then saves the voucher and its cash
 * flow. When AppState.isOnlineMode is true, the income counter and saveIncome are used; otherwise
 * it is the expense counter and saveExpense. The id is found in one of three ways. It is an
 * existing entry's id when the typed description matches a name, or when a picked dropdown item is
 * unchanged. Otherwise it is one past the stored last id, and the counter is updated. The
 * fragment's getIdModels, chartOfAcNames and selectedIndex must already be filled by the dropdown
 * callbacks.
 */
package app.voucher.coa;

import android.util.Log;

import java.util.HashMap;

import com.brarenix.restaurant.seller.account.common.VoucherFrag;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;

import app.navigation.AppState;

public class CoaSelectionCallback implements OnSuccessListener {
    public final VoucherFrag frag;

    @Override
    public void onSuccess(Object result) {
        DocumentSnapshot documentSnapshot = (DocumentSnapshot) result;
        if (documentSnapshot.exists()) {
            int last_coa_id;
            if (AppState.isOnlineMode) {
                // A missing field counts as 0. The value goes through String.valueOf, so a stored
                // number 7 parses as 7, while a value that is not an integer throws
                // NumberFormatException.
                last_coa_id = (documentSnapshot.get("last_income_coa_id") == null) ? 0 : Integer.parseInt(String.valueOf(documentSnapshot.get("last_income_coa_id")));
            } else {
                last_coa_id = (documentSnapshot.get("last_expense_coa_id") == null) ? 0 : Integer.parseInt(String.valueOf(documentSnapshot.get("last_expense_coa_id")));
            }
            boolean is_matched = false;
            // -1 means nothing was picked from the dropdown, so the typed description is compared
            // by exact, case-sensitive equality with every known name.
            if (frag.selectedIndex == -1) {
                for (int i = 0; i < frag.getIdModels.size(); i++) {
                    if (frag.description.equals(frag.getIdModels.get(i).getName())) {
                        is_matched = true;
                        // Only the first matching entry is used, and its stored id is reused
                        // rather than a new one being made.
                        frag.selectedChartAcPos = frag.getIdModels.get(i).getId();
                        if (AppState.isOnlineMode) {
                            VoucherFrag.saveIncome(frag);
                        } else {
                            VoucherFrag.saveExpense(frag);
                        }
                        VoucherFrag.saveCashFlow(frag);
                        break;
                    }
                }
                // The matched path has already saved both the voucher and the cash flow, so
                // returning here keeps them from being saved twice.
                if (is_matched)
                    return;
                // no existing entry matches: the new one takes the id after the last one
                frag.selectedChartAcPos = last_coa_id + 1;
                Log.d("selectedChartAcPos1", String.valueOf(frag.selectedChartAcPos));
                if (!AppState.isOnlineMode) {
                    // The counter update is given the old last id, not the new one. For example,
                    // with last id 4 the voucher gets id 5 and the update is called with 4.
                    VoucherFrag.updateExpenseCoaId(frag, last_coa_id);
                    VoucherFrag.saveExpense(frag);
                } else {
                    VoucherFrag.updateIncomeCoaId(frag, last_coa_id);
                    VoucherFrag.saveIncome(frag);
                }
            } else if (!frag.chartOfAcNames.get(frag.selectedIndex).equals(frag.description)) {//if new coa
                frag.selectedChartAcPos = last_coa_id + 1;
                Log.d("selectedChartAcPos2", String.valueOf(frag.selectedChartAcPos));
                if (AppState.isOnlineMode) {
                    VoucherFrag.updateIncomeCoaId(frag, last_coa_id);
                } else {
                    VoucherFrag.updateExpenseCoaId(frag, last_coa_id);
                }
                if (!AppState.isOnlineMode) {
                    VoucherFrag.saveExpense(frag);
                } else {
                    VoucherFrag.saveIncome(frag);
                }
            } else {
                // This relies on chartOfAcNames and getIdModels sharing indices, which holds
                // because the dropdown callbacks add the names in list order.
                frag.selectedChartAcPos = frag.getIdModels.get(frag.selectedIndex).getId();
                Log.d("selectedChartAcPos13", String.valueOf(frag.selectedChartAcPos));
                if (!AppState.isOnlineMode) {
                    VoucherFrag.saveExpense(frag);
                } else {
                    VoucherFrag.saveIncome(frag);
                }
            }
            // Reached by the new-head branch and the picked-and-unchanged branch; the matched
            // branch has already returned.
            VoucherFrag.saveCashFlow(frag);
        } else {// no document yet: start with id 1
            frag.selectedChartAcPos = 1;
            Log.d("selectedChartAcPos4", String.valueOf(frag.selectedChartAcPos));
            // create the chart document, so the first head (id 1) can be added to it
            frag.firestore.collection("chart_of_ac").document(frag.userId).set(new HashMap<String, Object>());
            if (AppState.isOnlineMode) {
                // With no chart yet, the last id passed is 0, matching the id 1 set above.
                VoucherFrag.updateIncomeCoaId(frag, 0);
            } else {
                VoucherFrag.updateExpenseCoaId(frag, 0);
            }
            // then the voucher itself, as for an existing chart
            if (AppState.isOnlineMode) {
                VoucherFrag.saveIncome(frag);
            } else {
                VoucherFrag.saveExpense(frag);
            }
            VoucherFrag.saveCashFlow(frag);
        }

    }

    public CoaSelectionCallback(VoucherFrag frag) {
        this.frag = frag;
    }
}
