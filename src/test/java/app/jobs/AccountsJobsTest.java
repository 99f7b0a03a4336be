/*
 * Drives the shop's account screens as a user would and checks what they store: opening balances,
 * fund transfers between cash, bank and mobile wallet, the cash-flow list, and chart-of-accounts
 * heads. Offline shops (package 1) are checked through rows of the local SQLite cash_flow table.
 * Online shops (package 2 with a paid package) are checked through the reports and chart_of_ac
 * Firestore documents keyed by the shop's mobile. Some tests seed Firestore before MainActivity
 * starts so the screens read that data as they open. Two tests recreate the activity between a
 * click and the read that follows it.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.seller.account.accounts.AccountsFrag;
import com.brarenix.restaurant.seller.account.fund.FundTransferFrag;
import com.brarenix.restaurant.seller.cashflow.CashFlowFrag;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.AppTest;
import app.prefs.SessionPrefs;

/** Jobs 38-40: opening balances, fund transfer, cash-flow report. */
public class AccountsJobsTest extends AppTest {

    /** Dashboard (bottom tab 1), then the tile with the given id. */
    private Fragment tile(MainActivity main, int tileId) {
        // bottomNavigation is reached statically on MainActivity. Tab 1 shows the dashboard, and
        // the tile is clicked on that dashboard's view. screen() idles again, so the fragment
        // returned is the one the tile opened.
        MainActivity.bottomNavigation.setCurrentItem(1);
        click(screen(main).getView(), tileId);
        return screen(main);
    }


    /**
     * setText with filtering off writes the dropdown text without opening its suggestion popup and
     * without calling its item-click listener. choose in the income tests is for forms that need
     * that listener to run.
     */
    private static void pick(View root, int id, String item) {
        ((AutoCompleteTextView) root.findViewById(id)).setText(item, false);
    }

    /** MainActivity of an online shop, with the controller that turns the screen (a configuration change). */
    private ActivityController<MainActivity> turnable() {
        // Like startShop(2), but it keeps the controller, whose recreate() destroys and rebuilds
        // MainActivity as a screen turn does.
        login(2);
        paidPackage("2");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(ctx, MainActivity.class)).setup();
        idle();
        return controller;
    }

    /** A "+" of AccountsFrag, then the amount in its dialog and "Add". */
    private static Dialog opening(View accounts, int plusId, String amount) {
        // Each "+" opens a dialog, and getLatestDialog returns the one just shown. The dialog is
        // returned after Add so a test can read the field's error or see whether the dialog is
        // still open.
        click(accounts, plusId);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.cashTil)).getEditText().setText(amount);
        dialog.findViewById(R.id.openingCashAddBtn).performClick();
        idle();
        return dialog;
    }

    /**
     * Seeds the reports document before the app reads it: set writes created_date, then arrayUnion
     * appends a cash opening (ac_type 1) and a bank opening (ac_type 2), both type 8. Each balance
     * is cumulative; with cash 100 and bank 400 the entries carry balances 100 and 500.
     */
    private void cashFlowDoc(double cash, double bank) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("created_date", "2026/1/1");
        FirebaseFirestore.getInstance().collection("reports").document(mobile).set(doc);
        FirebaseFirestore.getInstance().collection("reports").document(mobile).update("cash_flow", FieldValue.arrayUnion(
                entry("Opening", 1, 8, cash, 0, cash), entry("Opening", 2, 8, bank, 0, cash + bank)));
    }

    /**
     * One cash_flow element with the field names the app reads. The date is fixed and the amounts
     * go in as doubles.
     */
    private static Map<String, Object> entry(String desc, int acType, int type, double in, double out, double balance) {
        Map<String, Object> e = new HashMap<>();
        e.put("date", "2026/1/1");
        e.put("desc", desc);
        e.put("ac_type", acType);
        e.put("type", type);
        e.put("in", in);
        e.put("out", out);
        e.put("balance", balance);
        return e;
    }

    /**
     * Offline path: each opening balance becomes a SQLite row, and every account can be opened
     * once.
     */
    @Test
    public void openingBalancesOffline() {
        MainActivity main = startShop(1);
        Fragment accounts = tile(main, R.id.cashLin);
        assertTrue(accounts instanceof AccountsFrag);
        View v = accounts.getView();

        // An empty amount puts an error on the field, and "." keeps the dialog open, so neither
        // adds a row.
        Dialog empty = opening(v, R.id.plusWalletBtn, "");
        assertNotNull(((TextInputLayout) empty.findViewById(R.id.cashTil)).getError());
        ((TextInputLayout) empty.findViewById(R.id.cashTil)).getEditText().setText(".");
        empty.findViewById(R.id.openingCashAddBtn).performClick();
        assertTrue(empty.isShowing());
        empty.dismiss();

        // After cash and bank are opened their "+" buttons are gone and only the wallet's remains.
        opening(v, R.id.plusButton, "500");
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        opening(v, R.id.plusBankBtn, "200");
        assertEquals(View.GONE, v.findViewById(R.id.plusButton).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.plusBankBtn).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.plusWalletBtn).getVisibility());
        // The balance column runs on from row to row: 500 after cash, then 500 + 200 = 700 after
        // bank.
        assertEquals(Arrays.asList(Arrays.asList("Opening", "1", "8", "500", "500"),
                        Arrays.asList("Opening", "2", "8", "200", "700")),
                rows("SELECT cash_flow_desc, cash_flow_ac_type, cash_flow_type, cash_flow_in, cash_flow_balance FROM cash_flow"));

        // Reopening the tile reads the totals again. Per these assertions, dateTv holds cash,
        // nameTv holds bank, descTv holds wallet and netBalanceTv holds their sum.
        v = tile(main, R.id.cashLin).getView();
        assertEquals("700.0", text(v, R.id.netBalanceTv));
        assertEquals("500.0", text(v, R.id.dateTv));
        assertEquals("200.0", text(v, R.id.nameTv));
        assertEquals("0.0", text(v, R.id.descTv));
    }

    /**
     * Online path: the openings go to the reports document in click order (cash, wallet, bank),
     * with balances 500, 550 and 750. The wallet's "+" hides after its opening, as it does
     * offline.
     */
    @Test
    public void openingBalancesOnline() {
        MainActivity main = startShop(2);
        View v = tile(main, R.id.cashLin).getView();

        opening(v, R.id.plusButton, "500");
        opening(v, R.id.plusWalletBtn, "50");
        assertEquals("500.0", text(v, R.id.dateTv));
        assertEquals("50.0", text(v, R.id.descTv));
        assertEquals("550.0", text(v, R.id.netBalanceTv));
        assertEquals(View.GONE, v.findViewById(R.id.plusWalletBtn).getVisibility());
        opening(v, R.id.plusBankBtn, "200");
        assertEquals("750.0", text(v, R.id.netBalanceTv));

        // Firestore returns arrays as lists of maps, and whole numbers as Long with fractions as
        // Double. Reading through Number therefore works for either form of the stored amount.
        List<Map<String, Object>> flow = (List<Map<String, Object>>) doc("reports").get("cash_flow");
        assertEquals(3, flow.size());
        assertEquals(750.0, ((Number) flow.get(2).get("balance")).doubleValue(), 0);
        assertEquals(1L, ((Number) flow.get(0).get("ac_type")).longValue());
        assertEquals(8L, ((Number) flow.get(0).get("type")).longValue());
        assertEquals(500.0, ((Number) flow.get(0).get("in")).doubleValue(), 0);
        assertEquals(3L, ((Number) flow.get(1).get("ac_type")).longValue());
        assertEquals(550.0, ((Number) flow.get(1).get("balance")).doubleValue(), 0);
    }

    /**
     * The Add click starts the write, and recreate() runs before idle() lets the report read
     * finish. The test checks that the entry still reaches Firestore and that the Bank
     * first-balance flag is set, even though the screen that began the write is gone.
     */
    @Test
    public void openingBalanceOnlineScreenTurnedBeforeRead() {
        ActivityController<MainActivity> turn = turnable();
        click(tile(turn.get(), R.id.cashLin).getView(), R.id.plusBankBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.cashTil)).getEditText().setText("200");
        dialog.findViewById(R.id.openingCashAddBtn).performClick();
        turn.recreate();                                        // the report's read comes after the turn
        idle();
        assertEquals(200.0, ((Number) ((List<Map<String, Object>>) doc("reports").get("cash_flow")).get(0).get("in")).doubleValue(), 0);
        assertTrue(SessionPrefs.hasFirstBalance(ctx, "Bank"));
    }

    /**
     * Offline transfer after a cash opening of 500, going through each validation before one that
     * succeeds.
     */
    @Test
    public void fundTransferOffline() {
        MainActivity main = startShop(1);
        opening(tile(main, R.id.cashLin).getView(), R.id.plusButton, "500");
        Fragment fund = tile(main, R.id.fundLin);
        assertTrue(fund instanceof FundTransferFrag);
        View v = fund.getView();

        // A "." amount is rejected on the amount field before any account check.
        til(v, R.id.amountTil, ".");
        click(v, R.id.fundSubmitBtn);
        assertNotNull(((TextInputLayout) v.findViewById(R.id.amountTil)).getError());
        til(v, R.id.amountTil, "300");
        // Cash to Cash is refused with an error on the "from" dropdown.
        pick(v, R.id.from_exposed_dropdown, "Cash");
        pick(v, R.id.to_exposed_dropdown, "Cash");
        click(v, R.id.fundSubmitBtn);
        assertNotNull(((AutoCompleteTextView) v.findViewById(R.id.from_exposed_dropdown)).getError());

        // Bank was never opened, so its balance of 0 cannot cover 300.
        pick(v, R.id.from_exposed_dropdown, "Bank");
        click(v, R.id.fundSubmitBtn);
        assertEquals("Insufficient Balance", ((TextInputLayout) v.findViewById(R.id.amountTil)).getError());

        pick(v, R.id.from_exposed_dropdown, "Cash");
        pick(v, R.id.to_exposed_dropdown, "Bank");
        // An amount of zero is refused with its own message, even with a valid account pair.
        til(v, R.id.amountTil, "0");
        click(v, R.id.fundSubmitBtn);
        assertEquals("Please input a valid amount", ((TextInputLayout) v.findViewById(R.id.amountTil)).getError());

        til(v, R.id.amountTil, "300");
        click(v, R.id.fundSubmitBtn);
        assertEquals("Transferred Successfully", ShadowToast.getTextOfLatestToast());
        // One transfer writes two type-5 rows: cash (ac_type 1) out 300 and bank (ac_type 2) in
        // 300.
        assertEquals(Arrays.asList(Arrays.asList("1", "5", "0", "300"), Arrays.asList("2", "5", "300", "0")),
                rows("SELECT cash_flow_ac_type, cash_flow_type, cash_flow_in, cash_flow_out FROM cash_flow WHERE cash_flow_type = 5"));
        // The app then shows CashFlowFrag, with the opening row plus the two transfer rows, 3 in
        // all.
        Fragment flow = screen(main);
        assertTrue(flow instanceof CashFlowFrag);
        assertEquals(3, ((ListView) flow.getView().findViewById(R.id.salesLv)).getAdapter().getCount());
    }

    /**
     * Online transfer over seeded balances of cash 100 and bank 400. 150 from cash fails because
     * 150 > 100. From bank it passes and appends two entries after the two openings: bank out 150
     * at index 2 and wallet (ac_type 3) in 150 at index 3. The list shown then has 4 rows.
     */
    @Test
    public void fundTransferOnline() {
        login(2);
        paidPackage("2");
        cashFlowDoc(100, 400);
        MainActivity main = startMain();
        View v = tile(main, R.id.fundLin).getView();

        til(v, R.id.amountTil, "150");
        pick(v, R.id.from_exposed_dropdown, "Cash");
        pick(v, R.id.to_exposed_dropdown, "Mobile Wallet");
        click(v, R.id.fundSubmitBtn);
        assertEquals("Insufficient Balance", ((TextInputLayout) v.findViewById(R.id.amountTil)).getError());

        pick(v, R.id.from_exposed_dropdown, "Bank");
        click(v, R.id.fundSubmitBtn);
        assertTrue(screen(main) instanceof CashFlowFrag);
        List<Map<String, Object>> flow = (List<Map<String, Object>>) doc("reports").get("cash_flow");
        assertEquals(4, flow.size());
        assertEquals(Arrays.asList(2L, 0.0, 150.0), Arrays.asList(((Number) flow.get(2).get("ac_type")).longValue(),
                ((Number) flow.get(2).get("in")).doubleValue(), ((Number) flow.get(2).get("out")).doubleValue()));
        assertEquals(Arrays.asList(3L, 150.0, 0.0), Arrays.asList(((Number) flow.get(3).get("ac_type")).longValue(),
                ((Number) flow.get(3).get("in")).doubleValue(), ((Number) flow.get(3).get("out")).doubleValue()));
        assertEquals(4, ((ListView) screen(main).getView().findViewById(R.id.salesLv)).getAdapter().getCount());
    }

    /**
     * Tab 2 opens CashFlowFrag over the two seeded openings. Row 1 is the bank entry: in 400,
     * running balance 100 + 400 = 500.
     */
    @Test
    public void cashFlowTab() {
        login(2);
        paidPackage("2");
        cashFlowDoc(100, 400);
        MainActivity main = startMain();
        MainActivity.bottomNavigation.setCurrentItem(2);
        Fragment flow = screen(main);
        assertTrue(flow instanceof CashFlowFrag);
        ListView list = flow.getView().findViewById(R.id.salesLv);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so it can be read without laying
        // out the ListView.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("400.0", text(row, R.id.sample_cash_flow_in));
        assertEquals("500.0", text(row, R.id.sample_cash_flow_balance));
    }

    /**
     * A stored net balance of 500.0 over an empty cash_flow array: opening the dashboard
     * recomputes the balance from the list and stores 0.0, not the old preference value.
     */
    @Test
    public void dashboardOverAnEmptyCashFlowCountsNoBalance() {
        login(2);
        paidPackage("2");
        SessionPrefs.setNetCashBalance(ctx, "500.0");
        Map<String, Object> doc = new HashMap<>();
        doc.put("cash_flow", new ArrayList<>());
        FirebaseFirestore.getInstance().collection("reports").document(mobile).set(doc);
        MainActivity main = startMain();
        MainActivity.bottomNavigation.setCurrentItem(1);
        screen(main);
        assertEquals("0.0", SessionPrefs.getNetCashBalance(ctx));
    }

    /** Dashboard -> chart of accounts -> "add", then type and name and submit. */
    private void addHead(MainActivity main, String type, String name) {
        // Each call starts from the dashboard tile, because after a rejected or duplicate submit
        // the form stays on screen.
        View coa = tile(main, R.id.coaLin).getView();
        click(coa, R.id.ll_add_chart);
        View v = screen(main).getView();
        pick(v, R.id.coa_dropdown_auto_com, type);
        til(v, R.id.coaNameTil, name);
        click(v, R.id.addMoreProductSubmitBtn);
    }

    /**
     * Returns null when the document lacks the field.
     */
    private List<Map<String, Object>> heads(String list) {
        return (List<Map<String, Object>>) doc("chart_of_ac").get(list);
    }

    /**
     * An empty name sets an error, and no chart_of_ac document is created. Ids are counted per
     * kind: one income head gives last_income_coa_id 1, and two expense heads give ids 1 and 2.
     * Adding Commission a second time is refused with "Already Added" and leaves the income list
     * at one entry.
     */
    @Test
    public void chartOfAccountsAddHeads() {
        MainActivity main = startShop(2);
        addHead(main, "Income", "");
        assertNotNull(((TextInputLayout) screen(main).getView().findViewById(R.id.coaNameTil)).getError());
        assertFalse(doc("chart_of_ac").exists());
        addHead(main, "Income", "Commission");
        assertEquals("Added your first income chart of account !", ShadowToast.getTextOfLatestToast());
        addHead(main, "Expense", "Rent");
        addHead(main, "Expense", "Salary");
        addHead(main, "Income", "Commission");
        assertEquals("Already Added", ShadowToast.getTextOfLatestToast());

        assertEquals(1L, ((Number) doc("chart_of_ac").get("last_income_coa_id")).longValue());
        assertEquals(2L, ((Number) doc("chart_of_ac").get("last_expense_coa_id")).longValue());
        assertEquals(1, heads("income_coa_list").size());
        assertEquals(Arrays.asList("Rent", "Salary"), Arrays.asList(heads("expense_coa_list").get(0).get("name"),
                heads("expense_coa_list").get(1).get("name")));
        assertEquals(2L, ((Number) heads("expense_coa_list").get(1).get("id")).longValue());
    }

    /**
     * The form remembers heads added on the same screen, so the repeat is refused without
     * reopening. It is then left for the profile tab (3) and popped back from the back stack. The
     * rebuilt form still appends, so Tips follows Commission.
     */
    @Test
    public void chartOfAccountsHeadsOnOneScreen() {
        MainActivity main = startShop(2);
        addHead(main, "Income", "Commission");
        View v = screen(main).getView();
        til(v, R.id.coaNameTil, "Commission");                // the same head again on the same screen
        click(v, R.id.addMoreProductSubmitBtn);
        assertEquals("Already Added", ShadowToast.getTextOfLatestToast());

        click(tile(main, R.id.coaLin).getView(), R.id.ll_add_chart);
        MainActivity.bottomNavigation.setCurrentItem(3);        // the profile tab, then back to the form
        main.getSupportFragmentManager().popBackStack();
        v = screen(main).getView();
        pick(v, R.id.coa_dropdown_auto_com, "Income");
        til(v, R.id.coaNameTil, "Tips");
        click(v, R.id.addMoreProductSubmitBtn);
        assertEquals(Arrays.asList("Commission", "Tips"), Arrays.asList(heads("income_coa_list").get(0).get("name"),
                heads("income_coa_list").get(1).get("name")));
        assertEquals(2, heads("income_coa_list").size());
    }

    /**
     * Renaming goes through the edit dialog of the first row. As the assertions show, the renamed
     * head ends up last in income_coa_list and keeps its id 1. The app then starts a new
     * MainActivity whose chart screen shows the income list with both heads.
     */
    @Test
    public void chartOfAccountsRenameHead() {
        MainActivity main = startShop(2);
        addHead(main, "Income", "Commision");
        addHead(main, "Income", "Tips");
        click(tile(main, R.id.coaLin).getView(), R.id.ll_view_chart);
        View v = screen(main).getView();
        click(v, R.id.incomeBtn);
        ListView list = v.findViewById(R.id.incomeCoaLv);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Commision", text(row, R.id.sampleCoaNameTv));
        click(row, R.id.sample_coa_edit);

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.editCoaDlgTil)).getEditText().setText("Commission");
        dialog.findViewById(R.id.submitCoaDlgBtn).performClick();
        idle();
        assertEquals(Arrays.asList("Tips", "Commission"), Arrays.asList(heads("income_coa_list").get(0).get("name"),
                heads("income_coa_list").get(1).get("name")));
        assertEquals(1L, ((Number) heads("income_coa_list").get(1).get("id")).longValue());

        MainActivity again = next(main, MainActivity.class);
        ListView shown = screen(again).getView().findViewById(R.id.incomeCoaLv);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(2, shown.getAdapter().getCount());
    }

    /**
     * For the expense tab and then the income tab, the list opens and its tab is tapped. The
     * activity is rebuilt before idle() lets the list read return. The ids still sum to 1 + 1 = 2,
     * so neither late read changed the stored heads.
     */
    @Test
    public void chartOfAccountsListScreenTurnedBeforeRead() {
        ActivityController<MainActivity> turn = turnable();
        addHead(turn.get(), "Income", "Tips");
        addHead(turn.get(), "Expense", "Rent");
        for (int tab : new int[]{R.id.expenseBtn, R.id.incomeBtn}) {
            click(tile(turn.get(), R.id.coaLin).getView(), R.id.ll_view_chart);
            screen(turn.get()).getView().findViewById(tab).performClick();
            turn.recreate();                                    // the list's read comes after the turn
            idle();
        }
        assertEquals(2, ((Number) doc("chart_of_ac").get("last_income_coa_id")).longValue()
                + ((Number) doc("chart_of_ac").get("last_expense_coa_id")).longValue());
    }
}
