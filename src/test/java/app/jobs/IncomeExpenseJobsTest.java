/*
 * Drives the income and expense screens as a user would and checks what each action stores:
 * sources typed in or taken from the phone book, income and expense records with their
 * chart-of-accounts heads, the reports and their delete, and the quick voucher. Offline shops are
 * checked through rows of local SQLite tables, and online shops through the parties, chart_of_ac
 * and reports Firestore documents keyed by the shop's mobile. Chart heads are stored in Firestore
 * in both modes. Tests seed parties, heads or contacts before MainActivity starts, reach a form
 * through a dashboard tile and one of its fabs, submit it, then read the stored data and the
 * screen it leaves.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.seller.account.common.VoucherFrag;
import com.brarenix.restaurant.seller.account.expense.AddExpenseFrag;
import com.brarenix.restaurant.seller.account.expense.ExpenseSourceListFrag;
import com.brarenix.restaurant.seller.account.income.AddIncomeFrag;
import com.brarenix.restaurant.seller.account.income.IncomeSourceAddFrag;
import com.brarenix.restaurant.seller.account.income.IncomeSourceListFrag;
import com.brarenix.restaurant.seller.cashflow.CashFlowFrag;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;
import com.brarenix.restaurant.seller.reports.ExpenseReportsFrag;
import com.brarenix.restaurant.seller.reports.IncomeReportsFrag;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.AppTest;

/** Jobs 43-49: income and expense sources, income and expense records and reports, the quick voucher. */
public class IncomeExpenseJobsTest extends AppTest {

    // ---- navigation and input, as a user does it

    private Fragment tile(MainActivity main, int tileId) {
        MainActivity.bottomNavigation.setCurrentItem(1);
        click(screen(main).getView(), tileId);
        return screen(main);
    }

    /** Dashboard tile (income or expense), then one of its fabs. */
    private Fragment fab(MainActivity main, int tileId, int fabId) {
        // The tests use the same fab ids on the income and expense tiles: addPartyFab adds a
        // source, addIncomeFab opens the party list for a record, and voucherFab opens the quick
        // voucher.
        click(tile(main, tileId).getView(), fabId);
        return screen(main);
    }


    private static void pick(View root, int id, String item) {
        ((AutoCompleteTextView) root.findViewById(id)).setText(item, false);
    }

    /** Picks the dropdown entry at the position, as a tap in its popup does. */
    private static void choose(View root, int id, int position) {
        // Unlike pick, this also calls the dropdown's item-click listener, with null parent and
        // view and the position as id. Forms that keep the chosen head's id only on a click
        // therefore record it; the dropdown must have a listener set.
        AutoCompleteTextView drop = root.findViewById(id);
        drop.setText(drop.getAdapter().getItem(position).toString(), false);
        drop.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    private static void tap(ListView list, int position) {
        // A freshly inflated row stands in as the clicked view, so the ListView needs no layout
        // pass.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Types into a party list's search and taps its only result. */
    private static void search(Fragment parties, String text) {
        // The test fails here unless the filter shows exactly one match in the visible search
        // list.
        type(parties.getView(), R.id.searchEt, text);
        ListView found = parties.getView().findViewById(R.id.searchLv);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        tap(found, 0);
    }

    /** Fills a party form (IncomeSourceAddFrag's layout) and submits it. */
    private static void party(View form, String name, String mob, String due) {
        til(form, R.id.customer_name_til, name);
        til(form, R.id.mob_nb_til, mob);
        til(form, R.id.prev_due_til, due);
        click(form, R.id.submit_btn);
    }

    /** Fills the income/expense form and submits it. */
    private static void record(View form, String account, String head, String amount) {
        // A null head leaves the chart dropdown as it is, for tests that chose a head by position
        // first.
        pick(form, R.id.filled_exposed_dropdown, account);
        if (head != null) pick(form, R.id.chartOfAcDrop, head);
        til(form, R.id.amountTil, amount);
        click(form, R.id.addMoreProductSubmitBtn);
    }

    // ---- stored data

    private List<Map<String, Object>> list(String collection, String field) {
        return (List<Map<String, Object>>) doc(collection).get(field);
    }

    /**
     * longValue truncates, so 300.0 reads as 300; the amounts checked with it are whole numbers.
     */
    private static long num(Map<String, Object> entry, String key) {
        return ((Number) entry.get(key)).longValue();
    }

    private void setDoc(String collection, Map<String, Object> fields) {
        FirebaseFirestore.getInstance().collection(collection).document(mobile).set(fields);
    }

    /**
     * Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException, and a
     * non-String key throws ClassCastException.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /**
     * Party ids count from 1 in argument order, so ("Karim", "Rahim") get ids 1 and 2, each with a
     * mobile ending in its index. party_count is set to the number of names.
     */
    private void onlineParties(String... names) {
        List<Object> parties = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            parties.add(map("party_id", i + 1, "party_name", names[i], "party_mob_nb", "0190000000" + i));
        }
        setDoc("parties", map("party_count", names.length, "parties", parties));
    }

    /**
     * Inserts straight into the app's local table (source_table for income, expense_table for
     * expense). The name is placed inside a quoted SQL literal, so it must not contain a quote.
     */
    private void offlineParty(String table, String name) {
        new app.database.DatabaseHelper(ctx).getWritableDatabase().execSQL(
                "INSERT INTO " + table + " (_name, _mob_nb, _prev_due) VALUES ('" + name + "', '01800000000', 0)");
    }

    /**
     * The last-id field name comes from the list name: "income_coa_list" becomes
     * "last_income_coa_id", set to the number of heads, which get ids 1 to n. set replaces the
     * whole document, so one call holds one kind of list.
     */
    private void chart(String list, String... names) {
        List<Object> heads = new ArrayList<>();
        for (int i = 0; i < names.length; i++) heads.add(map("id", i + 1, "name", names[i]));
        setDoc("chart_of_ac", map("last_" + list.replace("_list", "_id"), names.length, list, heads));
    }

    /** A phone book with the given name/number pairs, readable by the app. */
    private void contacts(String... nameAndNumber) {
        // The phone book needs three pieces: the READ_CONTACTS grant, an executor override that
        // runs AsyncTask work at once on the calling thread, and a provider registered under the
        // contacts authority.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.READ_CONTACTS);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
                // The selection and sort order are ignored. Every row puts the name and then the
                // number into whatever columns were requested, so the query must project exactly
                // two columns in that order, or addRow throws.
                MatrixCursor cursor = new MatrixCursor(projection);
                for (int i = 0; i < nameAndNumber.length; i += 2) cursor.addRow(new Object[]{nameAndNumber[i], nameAndNumber[i + 1]});
                return cursor;
            }

            // Only query is used, and the other operations report that nothing was done.
            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** Whether the app started a new main screen over the current one. */
    private static boolean startedMain(MainActivity main) {
        // The loop consumes the started-activity queue up to the first MainActivity start, so a
        // later call sees only what is left.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(MainActivity.class.getName())) return true;
        }
        return false;
    }

    /** Taps the contact at the position in a source-search screen. */
    private static void tapContact(Fragment search, int position) {
        // The list is measured and laid out by hand so its view holders exist.
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // and the 1000x2000 box leaves room for several rows.
        RecyclerView contacts = search.getView().findViewById(R.id.contacts_list);
        contacts.measure(0, 0);
        contacts.layout(0, 0, 1000, 2000);
        contacts.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    // ---- job 43: income sources

    @Test
    public void incomeSourceNewOffline() {
        // Offline source form: an empty name or a "." due amount sets an error and keeps the same
        // fragment on screen. A valid submit shows the source list, whose fab leads back to a new
        // form. Each source becomes one source_table row, and the due amount is stored as typed.
        MainActivity main = startShop(1);
        click(fab(main, R.id.incomeLin, R.id.addPartyFab).getView(), R.id.newCustomerCv);
        Fragment add = screen(main);
        assertTrue(add instanceof IncomeSourceAddFrag);

        party(add.getView(), "", "01711111111", "0");
        assertNotNull(((TextInputLayout) add.getView().findViewById(R.id.customer_name_til)).getError());
        party(add.getView(), "Karim", "01711111111", ".");
        assertNotNull(((TextInputLayout) add.getView().findViewById(R.id.prev_due_til)).getError());
        assertTrue(screen(main) == add);

        party(add.getView(), "Karim", "01711111111", "0");
        assertEquals("Income Source added successfully...", ShadowToast.getTextOfLatestToast());
        Fragment list = screen(main);
        assertTrue(list instanceof IncomeSourceListFrag);
        click(list.getView(), R.id.fab);
        click(screen(main).getView(), R.id.newCustomerCv);
        party(screen(main).getView(), "Rahim", "01722222222", "15");

        assertEquals(Arrays.asList(Arrays.asList("Karim", "01711111111", "0"), Arrays.asList("Rahim", "01722222222", "15")),
                rows("SELECT _name, _mob_nb, _prev_due FROM source_table"));
        assertEquals(2, ((ListView) screen(main).getView().findViewById(R.id.customerLv)).getAdapter().getCount());
    }

    /**
     * The contacts search lists the phone book, and tapping position 1 fills the form with Selim's
     * name and number. Online, a saved source ends on the home screen. Jamal is then entered with
     * his number typed without the space. The parties list keeps the order of adding: Selim first,
     * then Jamal with id 2 and party_count 2.
     */
    @Test
    public void incomeSourceFromContactsOnline() {
        login(2);
        paidPackage("2");
        contacts("Jamal", "01812 345678", "Selim", "01912345678");
        MainActivity main = startMain();
        Fragment search = fab(main, R.id.incomeLin, R.id.addPartyFab);
        tapContact(search, 1);
        View form = screen(main).getView();
        assertEquals("Selim", ((TextInputLayout) form.findViewById(R.id.customer_name_til)).getEditText().getText().toString());
        assertEquals("01912345678", ((TextInputLayout) form.findViewById(R.id.mob_nb_til)).getEditText().getText().toString());
        til(form, R.id.prev_due_til, "0");
        click(form, R.id.submit_btn);
        assertEquals("Source added", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof SellerHomeFrag);

        tapContact(fab(main, R.id.incomeLin, R.id.addPartyFab), 0);
        party(screen(main).getView(), "Jamal", "01812345678", "0");
        assertEquals(2L, ((Number) doc("parties").get("party_count")).longValue());
        List<Map<String, Object>> parties = list("parties", "parties");
        assertEquals(Arrays.asList("Selim", "Jamal"), Arrays.asList(parties.get(0).get("party_name"), parties.get(1).get("party_name")));
        assertEquals(2L, num(parties.get(1), "party_id"));
    }

    // ---- job 46: expense sources

    @Test
    public void expenseSourceFromContactsOffline() {
        // The storage permissions are granted before the start, and contacts are denied once the
        // activity is up, so the search screen asks for them. The test then grants the permission
        // and hands the request's code back with result 0, which is PERMISSION_GRANTED, as if the
        // user allowed it. The expense source goes to expense_table and leaves source_table empty.
        login(1);
        contacts("Nasir", "01555000111");
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startMain();
        shadowOf((Application) ctx).denyPermissions(Manifest.permission.READ_CONTACTS);   // taken back since: the screen asks
        Fragment search = fab(main, R.id.expenseLin, R.id.addPartyFab);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.READ_CONTACTS);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0});
        idle();
        tapContact(search, 0);
        party(screen(main).getView(), "Nasir", "01555000111", "40");
        assertEquals("Expense source added", ShadowToast.getTextOfLatestToast());
        Fragment list = screen(main);
        assertTrue(list instanceof ExpenseSourceListFrag);
        assertEquals(1, ((ListView) list.getView().findViewById(R.id.customerLv)).getAdapter().getCount());
        assertEquals(Arrays.asList(Arrays.asList("Nasir", "01555000111", "40")), rows("SELECT _name, _mob_nb, _prev_due FROM expense_table"));
        assertEquals(0, rows("SELECT * FROM source_table").size());
    }

    /**
     * Online, an empty mobile and a "." due amount each set an error. A valid expense source is
     * appended to the same parties list as the seeded income source, giving party_count 1 + 1 = 2
     * with Landlord at index 1, and the app returns to the home screen.
     */
    @Test
    public void expenseSourceNewOnline() {
        login(2);
        paidPackage("2");
        onlineParties("Karim");
        MainActivity main = startMain();
        click(fab(main, R.id.expenseLin, R.id.addPartyFab).getView(), R.id.newCustomerCv);
        party(screen(main).getView(), "Landlord", "", "0");
        assertNotNull(((TextInputLayout) screen(main).getView().findViewById(R.id.mob_nb_til)).getError());
        party(screen(main).getView(), "Landlord", "01600000000", ".");
        assertNotNull(((TextInputLayout) screen(main).getView().findViewById(R.id.prev_due_til)).getError());
        party(screen(main).getView(), "Landlord", "01600000000", "0");
        assertTrue(screen(main) instanceof SellerHomeFrag);
        assertEquals(2L, ((Number) doc("parties").get("party_count")).longValue());
        assertEquals("Landlord", list("parties", "parties").get(1).get("party_name"));
    }

    // ---- jobs 44 and 45: income and its report

    @Test
    public void recordIncomeOfflineAndReport() {
        // Offline income to Bank under a head the chart lacks. "." and an empty amount are
        // rejected. The accepted 250 writes a cash_flow row (ac_type 2, type 3, in 250) and an
        // income_cash_flow row, and adds Commission to the Firestore chart. The app does not
        // restart but shows the report, whose row opens a detail dialog.
        login(1);
        offlineParty("source_table", "Karim");
        MainActivity main = startMain();
        Fragment parties = fab(main, R.id.incomeLin, R.id.addIncomeFab);
        tap(parties.getView().findViewById(R.id.customerLv), 0);
        Fragment add = screen(main);
        assertTrue(add instanceof AddIncomeFrag);
        assertEquals("Karim", text(add.getView(), R.id.nameTv));

        record(add.getView(), "Bank", "Commission", ".");
        assertNotNull(((TextInputLayout) add.getView().findViewById(R.id.amountTil)).getError());
        record(add.getView(), "Bank", "Commission", "");
        assertNotNull(((TextInputLayout) add.getView().findViewById(R.id.amountTil)).getError());
        record(add.getView(), "Bank", "Commission", "250");
        assertEquals(Arrays.asList(Arrays.asList("Commission", "2", "3", "250", "0")),
                rows("SELECT cash_flow_desc, cash_flow_ac_type, cash_flow_type, cash_flow_in, cash_flow_out FROM cash_flow"));
        assertEquals(Arrays.asList(Arrays.asList("Karim", "Commission", "250")),
                rows("SELECT income_cash_flow_name, income_cash_flow_desc, income_cash_flow_in FROM income_cash_flow"));
        assertEquals("Commission", list("chart_of_ac", "income_coa_list").get(0).get("name"));
        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(startedMain(main));                         // the report below stays the screen

        Fragment report = screen(main);
        assertTrue(report instanceof IncomeReportsFrag);
        ListView lv = report.getView().findViewById(R.id.incomeCashFlowLv);
        assertEquals(1, lv.getAdapter().getCount());
        tap(lv, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Karim", text(dialog.getWindow().getDecorView(), R.id.nameTv));
        assertEquals("250.0", text(dialog.getWindow().getDecorView(), R.id.amountTv));
    }

    /**
     * Writes the same one-head list as both the income and the expense chart, each with last id 1.
     */
    private void bothCharts(String head) {
        List<Object> heads = Arrays.asList(map("id", 1, "name", head));
        setDoc("chart_of_ac", map("last_income_coa_id", 1, "income_coa_list", heads, "last_expense_coa_id", 1, "expense_coa_list", heads));
    }

    /**
     * For the income tile and then the expense tile, a record under the existing head Tips is
     * followed by back from the report to the form. The head dropdown still holds one entry, so
     * neither the submit nor the return added a head.
     */
    @Test
    public void recordFormsBackFromReportOffline() {
        login(1);
        offlineParty("source_table", "Karim");
        offlineParty("expense_table", "Landlord");
        bothCharts("Tips");
        MainActivity main = startMain();
        for (int tile : new int[]{R.id.incomeLin, R.id.expenseLin}) {
            tap(fab(main, tile, R.id.addIncomeFab).getView().findViewById(R.id.customerLv), 0);
            record(screen(main).getView(), "Cash", "Tips", "10");
            main.getSupportFragmentManager().popBackStack();   // back from the report to the form
            assertEquals(1, ((AutoCompleteTextView) screen(main).getView().findViewById(R.id.chartOfAcDrop)).getAdapter().getCount());
        }
    }

    /**
     * The party tap starts the form, and its chart read is under way when the cash tab replaces
     * it. After the late read is handled, the cash-flow screen is still the one showing.
     */
    @Test
    public void recordFormsLeftBeforeChartRead() {
        login(2);
        paidPackage("2");
        onlineParties("Karim");
        bothCharts("Tips");
        MainActivity main = startMain();
        for (int tile : new int[]{R.id.incomeLin, R.id.expenseLin}) {
            ListView parties = fab(main, tile, R.id.addIncomeFab).getView().findViewById(R.id.customerLv);
            parties.performItemClick(parties.getAdapter().getView(0, null, parties), 0, 0);
            main.getSupportFragmentManager().executePendingTransactions();   // the form is up, its chart read on the way
            MainActivity.bottomNavigation.setCurrentItem(2);
            main.getSupportFragmentManager().executePendingTransactions();   // the cash tab is up before the read is back
            idle();
            assertTrue(screen(main) instanceof CashFlowFrag);
        }
    }

    /**
     * The "rah" search finds Rahim, and choosing position 1 picks Tips, id 2. 300 cash gives a
     * cash_flow entry of ac_type 1, type 3, balance 300. Karim's 50 to the wallet under the new
     * head Donation gives ac_type 3, balance 350, and Donation takes id 3 after the two seeded
     * heads. An income entry and its cash entry share one transaction number.
     */
    @Test
    public void recordIncomeOnline() {
        login(2);
        paidPackage("2");
        onlineParties("Karim", "Rahim");
        chart("income_coa_list", "Commission", "Tips");
        MainActivity main = startMain();
        search(fab(main, R.id.incomeLin, R.id.addIncomeFab), "rah");
        View form = screen(main).getView();
        assertEquals("Rahim", text(form, R.id.nameTv));
        choose(form, R.id.chartOfAcDrop, 1);
        record(form, "Cash", null, "300");
        assertEquals("Submitted!!", ShadowToast.getTextOfLatestToast());

        tap(fab(main, R.id.incomeLin, R.id.addIncomeFab).getView().findViewById(R.id.customerLv), 0);
        record(screen(main).getView(), "Mobile Wallet", "Donation", "50");

        List<Map<String, Object>> flow = list("reports", "cash_flow");
        assertEquals(2, flow.size());
        assertEquals(Arrays.asList(1L, 3L, 300L, 300L), Arrays.asList(num(flow.get(0), "ac_type"), num(flow.get(0), "type"),
                num(flow.get(0), "in"), num(flow.get(0), "balance")));
        assertEquals(Arrays.asList(3L, 350L), Arrays.asList(num(flow.get(1), "ac_type"), num(flow.get(1), "balance")));
        List<Map<String, Object>> income = list("reports", "income_report");
        assertEquals(Arrays.asList("Rahim", "Tips", 2L), Arrays.asList(income.get(0).get("name"), income.get(0).get("desc"),
                num(income.get(0), "chart_of_account_id")));
        assertEquals(Arrays.asList("Karim", "Donation", 3L), Arrays.asList(income.get(1).get("name"), income.get(1).get("desc"),
                num(income.get(1), "chart_of_account_id")));
        assertEquals(income.get(0).get("transaction_no"), flow.get(0).get("transaction_no"));
        assertEquals(3L, ((Number) doc("chart_of_ac").get("last_income_coa_id")).longValue());
        assertEquals(2, ((ListView) tile(main, R.id.incomeLin).getView().findViewById(R.id.incomeCashFlowLv)).getAdapter().getCount());
    }

    /**
     * Typing narrows the list into searchLv. Clearing the text must hide it again and bring back
     * the full customerLv, on both tiles.
     */
    @Test
    public void clearedPartySearchShowsTheWholeListAgain() {
        login(2);
        paidPackage("2");
        onlineParties("Karim", "Rahim");
        MainActivity main = startMain();
        for (int tile : new int[]{R.id.incomeLin, R.id.expenseLin}) {
            View parties = fab(main, tile, R.id.addIncomeFab).getView();
            type(parties, R.id.searchEt, "rah");
            type(parties, R.id.searchEt, "");
            assertEquals(View.VISIBLE, parties.findViewById(R.id.customerLv).getVisibility());
            assertEquals(View.GONE, parties.findViewById(R.id.searchLv).getVisibility());
        }
    }

    /**
     * Two income entries are seeded, and only the first has a matching cash entry (same
     * transaction number). Deleting it removes it from both the shown list and income_report,
     * leaving Rahim. It also appends a "Deleted" cash entry with out 80, so in minus out over
     * cash_flow comes to 80 - 80 = 0.
     */
    @Test
    public void incomeReportDeleteOnline() {
        login(2);
        paidPackage("2");
        Map<String, Object> cash = map("date", "2026/1/1", "desc", "Tips", "ac_type", 1, "type", 3, "user_id", 1,
                "in", 80.0, "out", 0.0, "balance", 80.0, "transaction_no", "SDTX_1");
        Map<String, Object> income = map("date", "2026/1/1", "name", "Karim", "desc", "Tips", "amount", 80.0,
                "chart_of_account_id", 1, "transaction_no", "SDTX_1");
        Map<String, Object> other = map("date", "2026/1/1", "name", "Rahim", "desc", "Tips", "amount", 20.0,
                "chart_of_account_id", 1, "transaction_no", "SDTX_2");
        setDoc("reports", map("cash_flow", new ArrayList<>(Arrays.asList(cash)), "income_report", new ArrayList<>(Arrays.asList(income, other))));
        MainActivity main = startMain();
        ListView lv = tile(main, R.id.incomeLin).getView().findViewById(R.id.incomeCashFlowLv);
        assertEquals(2, lv.getAdapter().getCount());
        tap(lv, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Karim", text(dialog.getWindow().getDecorView(), R.id.nameTv));
        dialog.findViewById(R.id.btnDelete).performClick();
        idle();

        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lv.getAdapter().getCount()); // the shown list drops the entry too
        assertEquals("Rahim", text(lv.getAdapter().getView(0, null, lv), R.id.sample_inc_name));
        List<Map<String, Object>> left = list("reports", "income_report");
        assertEquals(1, left.size());
        assertEquals("Rahim", left.get(0).get("name"));
        List<Map<String, Object>> flow = list("reports", "cash_flow");
        Map<String, Object> deleted = flow.get(flow.size() - 1);
        assertEquals(Arrays.asList("Deleted", 80L), Arrays.asList(deleted.get("desc"), num(deleted, "out")));
        double net = 0;
        for (Map<String, Object> e : flow) net += ((Number) e.get("in")).doubleValue() - ((Number) e.get("out")).doubleValue();
        assertEquals(0, net, 0);
    }

    // ---- jobs 47 and 48: expense and its report

    @Test
    public void recordExpenseOfflineAndReport() {
        // Offline expense: "." is rejected, and 120 from cash writes a cash_flow row with in 0 and
        // out 120 under type 4. The expense_cash_flow row holds 120 in its _in column. As with
        // income, the report stays on screen with no new MainActivity.
        login(1);
        offlineParty("expense_table", "Landlord");
        MainActivity main = startMain();
        tap(fab(main, R.id.expenseLin, R.id.addIncomeFab).getView().findViewById(R.id.customerLv), 0);
        Fragment add = screen(main);
        assertTrue(add instanceof AddExpenseFrag);
        record(add.getView(), "Cash", "Rent", ".");
        assertNotNull(((TextInputLayout) add.getView().findViewById(R.id.amountTil)).getError());
        record(add.getView(), "Cash", "Rent", "120");
        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(startedMain(main));                         // the report below stays the screen
        assertEquals(Arrays.asList(Arrays.asList("Rent", "1", "4", "0", "120")),
                rows("SELECT cash_flow_desc, cash_flow_ac_type, cash_flow_type, cash_flow_in, cash_flow_out FROM cash_flow"));
        assertEquals(Arrays.asList(Arrays.asList("Landlord", "Rent", "120")),
                rows("SELECT expense_cash_flow_name, expense_cash_flow_desc, expense_cash_flow_in FROM expense_cash_flow"));
        Fragment report = screen(main);
        assertTrue(report instanceof ExpenseReportsFrag);
        ListView lv = report.getView().findViewById(R.id.incomeCashFlowLv);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("Landlord", text(lv.getAdapter().getView(0, null, lv), R.id.sample_inc_name));
    }

    /**
     * Only an income chart is seeded, so the expense heads start empty. Fuel and Rent, both new,
     * get ids 1 and 2, and the income list keeps its one head. The "LAND" search finds Landlord,
     * and choosing position 1 picks Rent again, so the report ids run 1, 2, 2. The third cash
     * entry is cash out 30.
     */
    @Test
    public void recordExpenseOnline() {
        login(2);
        paidPackage("2");
        onlineParties("Landlord");
        chart("income_coa_list", "Commission");
        MainActivity main = startMain();
        tap(fab(main, R.id.expenseLin, R.id.addIncomeFab).getView().findViewById(R.id.customerLv), 0);
        record(screen(main).getView(), "Bank", "Fuel", "70");
        tap(fab(main, R.id.expenseLin, R.id.addIncomeFab).getView().findViewById(R.id.customerLv), 0);
        record(screen(main).getView(), "Bank", "Rent", "500");
        search(fab(main, R.id.expenseLin, R.id.addIncomeFab), "LAND");
        View form = screen(main).getView();
        assertTrue(screen(main) instanceof AddExpenseFrag);
        choose(form, R.id.chartOfAcDrop, 1);
        record(form, "Cash", null, "30");

        List<Map<String, Object>> heads = list("chart_of_ac", "expense_coa_list");
        assertEquals(Arrays.asList("Fuel", "Rent"), Arrays.asList(heads.get(0).get("name"), heads.get(1).get("name")));
        assertEquals(1, list("chart_of_ac", "income_coa_list").size());
        List<Map<String, Object>> expense = list("reports", "expense_report");
        assertEquals(3, expense.size());
        assertEquals(Arrays.asList(1L, 2L, 2L), Arrays.asList(num(expense.get(0), "chart_of_account_id"),
                num(expense.get(1), "chart_of_account_id"), num(expense.get(2), "chart_of_account_id")));
        Map<String, Object> last = list("reports", "cash_flow").get(2);
        assertEquals(Arrays.asList(1L, 4L, 0L, 30L), Arrays.asList(num(last, "ac_type"), num(last, "type"), num(last, "in"), num(last, "out")));
        assertEquals(3, ((ListView) tile(main, R.id.expenseLin).getView().findViewById(R.id.incomeCashFlowLv)).getAdapter().getCount());
    }

    // ---- job 49: quick voucher

    /** Fills the voucher form and submits it. */
    private static void voucher(View form, String name, String mob, String account, String head, String amount) {
        // The voucher form takes the party's name and mobile together with the record, and a null
        // head keeps a head chosen before.
        til(form, R.id.customer_name_til, name);
        til(form, R.id.mob_nb_til, mob);
        pick(form, R.id.filled_exposed_dropdown, account);
        if (head != null) pick(form, R.id.chartOfAcDrop, head);
        til(form, R.id.amountTil, amount);
        click(form, R.id.submit_btn);
    }

    @Test
    public void voucherIncomeOnlineFirstHead() {
        // "." and an empty amount set errors. A voucher with no name books nothing, so the reports
        // document does not exist yet. The valid voucher adds the party Walk-in, makes Catering
        // the first income head (id 1), and books one income entry and one cash entry of type 3,
        // in 900.
        MainActivity main = startShop(2);
        Fragment v = fab(main, R.id.incomeLin, R.id.voucherFab);
        assertTrue(v instanceof VoucherFrag);
        voucher(v.getView(), "Walk-in", "01700000000", "Cash", "Catering", ".");
        assertNotNull(((TextInputLayout) v.getView().findViewById(R.id.amountTil)).getError());
        voucher(v.getView(), "Walk-in", "01700000000", "Cash", "Catering", "");
        assertNotNull(((TextInputLayout) v.getView().findViewById(R.id.amountTil)).getError());
        voucher(v.getView(), "", "01700000000", "Cash", "Catering", "900"); // no name: nothing is booked
        assertFalse(doc("reports").exists());
        voucher(v.getView(), "Walk-in", "01700000000", "Cash", "Catering", "900");

        assertEquals("Walk-in", list("parties", "parties").get(0).get("party_name"));
        List<Map<String, Object>> heads = list("chart_of_ac", "income_coa_list");
        assertEquals(Arrays.asList(1L, "Catering"), Arrays.asList(num(heads.get(0), "id"), heads.get(0).get("name")));
        assertEquals(1L, ((Number) doc("chart_of_ac").get("last_income_coa_id")).longValue());
        Map<String, Object> income = list("reports", "income_report").get(0);
        assertEquals(Arrays.asList("Walk-in", "Catering", 1L), Arrays.asList(income.get("name"), income.get("desc"),
                num(income, "chart_of_account_id")));
        assertEquals(1, list("reports", "cash_flow").size());
        Map<String, Object> cash = list("reports", "cash_flow").get(0);
        assertEquals(Arrays.asList(3L, 900L, 0L), Arrays.asList(num(cash, "type"), num(cash, "in"), num(cash, "out")));
    }

    @Test
    public void voucherExpenseOffline() {
        // Offline expense voucher: after the nameless attempt books nothing, the party goes only
        // to expense_table, with one expense_cash_flow row and a wallet cash_flow row (ac_type 3,
        // out 60). The new head Repairs is still written to the Firestore chart.
        MainActivity main = startShop(1);
        Fragment v = fab(main, R.id.expenseLin, R.id.voucherFab);
        voucher(v.getView(), "", "01500000000", "Mobile Wallet", "Repairs", "60"); // no name: nothing is booked
        voucher(v.getView(), "Plumber", "01500000000", "Mobile Wallet", "Repairs", "60");

        assertEquals(Arrays.asList(Arrays.asList("Plumber", "01500000000")), rows("SELECT _name, _mob_nb FROM expense_table"));
        assertEquals(0, rows("SELECT * FROM source_table").size());
        assertEquals(Arrays.asList(Arrays.asList("Plumber", "Repairs", "60")),
                rows("SELECT expense_cash_flow_name, expense_cash_flow_desc, expense_cash_flow_in FROM expense_cash_flow"));
        assertEquals(Arrays.asList(Arrays.asList("3", "4", "0", "60")),
                rows("SELECT cash_flow_ac_type, cash_flow_type, cash_flow_in, cash_flow_out FROM cash_flow"));
        assertEquals("Repairs", list("chart_of_ac", "expense_coa_list").get(0).get("name"));
    }

    @Test
    public void voucherExpenseOnlineExistingHead() {
        // Choosing position 1 of the seeded expense heads picks Salary, id 2, before the voucher
        // is filled. The bank payment of 1000 is booked under that id, and the chart keeps its two
        // heads.
        login(2);
        paidPackage("2");
        chart("expense_coa_list", "Rent", "Salary");
        MainActivity main = startMain();
        View v = fab(main, R.id.expenseLin, R.id.voucherFab).getView();
        choose(v, R.id.chartOfAcDrop, 1);
        voucher(v, "Cook", "01400000000", "Bank", null, "1000");

        Map<String, Object> expense = list("reports", "expense_report").get(0);
        assertEquals(Arrays.asList("Cook", "Salary", 2L), Arrays.asList(expense.get("name"), expense.get("desc"),
                num(expense, "chart_of_account_id")));
        Map<String, Object> cash = list("reports", "cash_flow").get(0);
        assertEquals(Arrays.asList(2L, 4L, 0L, 1000L), Arrays.asList(num(cash, "ac_type"), num(cash, "type"), num(cash, "in"), num(cash, "out")));
        assertEquals(2, list("chart_of_ac", "expense_coa_list").size());
    }
}
