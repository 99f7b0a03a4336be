/*
 * Reads the seller's cash-flow report from the Firestore "reports" collection and stores balances
 * derived from it in SessionPrefs. The document id is the stored seller mobile. syncCashFlow sums
 * money in minus money out separately for account types 1, 2 and 3. syncTotalBalance copies the
 * balance of the last entry instead. Both fetch asynchronously and work in success callbacks
 * posted to the main thread, and both replace the shared static cashFlow list, so it holds
 * whatever the last callback loaded; a failed fetch writes nothing.
 */
package app.cashflow;

import android.content.Context;
import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.common.model.CloudGetModel;

import app.prefs.SessionPrefs;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;
import java.util.Objects;

public class CashFlowSync {

    /**
     * Entries from the latest successful fetch by either method; null until a callback has run,
     * and null afterwards if the report carries no cash_flow list.
     */
    public static ArrayList<CashFlowModel> cashFlow;
    /**
     * Balance of the last cash-flow entry, set only by syncTotalBalance and only when the list is
     * non-empty.
     */
    public static double totalBalance;


    /**
     * Returns at once; the balances reach prefs later, when the fetch succeeds.
     */
    public static void syncCashFlow(Context context) {
        Task<DocumentSnapshot> reportTask =
                FirebaseFirestore.getInstance().collection("reports").document(SessionPrefs.getSellerMobile(context)).get();

        reportTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, snapshot -> {
            if (snapshot.exists()) {
                double netCash = 0.0;
                double netBankBalance = 0.0;
                double netWalletBalance = 0.0;
                cashFlow = new ArrayList<CashFlowModel>();
                cashFlow = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class))
                        .getCash_flow();

                // calculate total balance of each type
                if (cashFlow != null) {
                    // Each entry adds in minus out to the running total for its type. For example,
                    // type-1 entries (in 100, out 0) and then (in 0, out 30) store "100.0" and
                    // then "70.0". Types other than 1, 2 or 3 are skipped, and a type with no
                    // entries keeps its previously stored value.
                    for (int i = 0; i < cashFlow.size(); i++) {
                        double ins;
                        double outs;

                        // for cash transactions
                        if (cashFlow.get(i).getAc_type() == 1) {
                            ins = cashFlow.get(i).getIn();
                            outs = cashFlow.get(i).getOut();
                            netCash = netCash + ins - outs;
                            Log.d("netCash", String.valueOf(netCash));
                            SessionPrefs.setCashBalance(context, String.valueOf(netCash));
                        }

                        // for bank transactions
                        if (cashFlow.get(i).getAc_type() == 2) {
                            ins = cashFlow.get(i).getIn();
                            outs = cashFlow.get(i).getOut();
                            netBankBalance = netBankBalance + ins - outs;
                            Log.d("netBank", String.valueOf(netBankBalance));
                            SessionPrefs.setNetBankBalance(context, String.valueOf(netBankBalance));
                        }

                        // for wallet transactions
                        if (cashFlow.get(i).getAc_type() == 3) {
                            ins = cashFlow.get(i).getIn();
                            outs = cashFlow.get(i).getOut();
                            netWalletBalance = netWalletBalance + ins - outs;
                            Log.d("netWallet", String.valueOf(netWalletBalance));
                            SessionPrefs.setNetWalletBalance(context, String.valueOf(netWalletBalance));
                        }
                    }
                }

            } else {
                // A missing report document resets all three balances to "0.0".
                SessionPrefs.setCashBalance(context, String.valueOf(0.0));
                SessionPrefs.setNetBankBalance(context, String.valueOf(0.0));
                SessionPrefs.setNetWalletBalance(context, String.valueOf(0.0));
            }
        });
    }


    public static void syncTotalBalance(Context context) {
        Task<DocumentSnapshot> reportTask =
                FirebaseFirestore.getInstance().collection("reports").document(SessionPrefs.getSellerMobile(context)).get();

        reportTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, snapshot -> {
            if (snapshot.exists()) {
                cashFlow = new ArrayList<CashFlowModel>();
                cashFlow = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class))
                        .getCash_flow();

                // No summing happens here, only the final entry's stored balance is used; a null
                // or empty list stores "0.0". Unlike syncCashFlow, a missing report document
                // leaves the stored value as it was.
                if (cashFlow != null && !cashFlow.isEmpty()) {

                    // take the balance of the last entry
                    totalBalance = cashFlow.get(cashFlow.size() - 1).getBalance();
                    Log.d("totalBalance:", String.valueOf(totalBalance));
                    // Written to the "SessionNet" file, which getNetCashBalance reads, not to the
                    // "Session" file used by setCashBalance.
                    SessionPrefs.setNetCashBalance(context, String.valueOf(totalBalance));
                } else {
                    SessionPrefs.setNetCashBalance(context, String.valueOf(0.0));
                }

            }
        });
    }

}
