/*
 * Drives the shop's sales screens end to end under Robolectric. Each test seeds data, starts
 * MainActivity, moves through it with simulated taps and typing, then checks views, toasts and the
 * stored records. Data comes from the inherited helpers, either as Firestore documents keyed by
 * the shop's mobile number or as SQLite rows written through DatabaseHelper. Online tests pair
 * login(2) with paidPackage("2") and read Firestore arrays back; offline tests use login(1) and
 * query tables with rows(...). Seed values keep every asserted figure simple arithmetic: price
 * times quantity, previous due plus sale minus received, stock minus quantity sold.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.home.NewHomeFrag;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;
import com.brarenix.restaurant.seller.transactions.SellTransactionFrag;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.navigation.CommonUtils;
import app.prefs.DayBalancePrefs;

/** Jobs 12-19: home, dashboard, customers and sales, offline (SQLite) and online (Firestore). */
public class SalesJobsTest extends ShopJobs {

    // ---- job 12: home shows today's totals and orders ----

    @Test
    public void homeShowsTodaysTotalsAndOrdersNewestFirst() {
        login(2);
        paidPackage("2");
        // Dated in 2020, so this order must not appear among today's orders; only orders 2 and 3
        // are expected in the list.
        order(1, "1/1/2020", 4);
        order(2, CommonUtils.getCurrentDate(), 1);
        order(3, CommonUtils.getCurrentDate(), 2);
        // The home card is expected to show cash 30 and total 42.0, which is this cash plus the
        // due of 12 set on the next line.
        DayBalancePrefs.setDayCash(ctx, CommonUtils.getCurrentDate(), 30);
        DayBalancePrefs.setDayDue(ctx, CommonUtils.getCurrentDate(), 12);
        MainActivity main = startMain();

        Fragment home = screen(main);
        assertTrue(home instanceof NewHomeFrag);
        View root = home.getView();
        assertEquals("30.0", text(root, R.id.cashTv));
        assertEquals("42.0", text(root, R.id.totalTv));
        ListView orders = root.findViewById(R.id.salesLv);
        // Two rows for today; the 2020 order is filtered out by date.
        assertEquals(2, orders.getAdapter().getCount());
        View first = orders.getAdapter().getView(0, null, orders);
        // Order 3 was added last, so it is expected first (newest first), labelled "ORD-" plus its
        // id as order(...) builds it.
        assertEquals("ORD-3", text(first, R.id.sample_order_no_tv));
        // Order 3 was booked with status 2, which the list is expected to show as "Cooking".
        assertEquals("Cooking", text(first, R.id.sample_status_tv));
    }

    // ---- job 14: the dashboard is bottom tab 1 for a seller ----

    @Test
    public void dashboardTabOpensForSellerOnlyAndSumsTheAccounts() {
        login(2);
        paidPackage("2");
        // The reports document must exist before update(...) can add to its cash_flow array, so an
        // empty map is set first.
        store("reports").set(new java.util.HashMap<String, Object>());
        String day = CommonUtils.getCurrentDate();
        // Two entries carry 1 as the third argument and one carries 2. The assertions expect the
        // third-argument-2 entry (50) to count as bank and the others as cash. That gives 100 − 30
        // = 70 cash, 50 bank and 100 + 50 − 30 = 120 net.
        store("reports").update("cash_flow", com.google.firebase.firestore.FieldValue.arrayUnion(
                new CashFlowModel(day, "Sale", 1, 1, 100, 0, 100, ""),
                new CashFlowModel(day, "Sale", 2, 1, 50, 0, 150, ""),
                new CashFlowModel(day, "Expense", 1, 4, 0, 30, 120, "")));
        MainActivity main = dashboard(startMain());
        assertTrue(screen(main) instanceof DashboardFrag);
        android.content.SharedPreferences session = ctx.getSharedPreferences("Session", 0);
        // The dashboard writes its balances as strings into the "Session" preferences, so they are
        // read back as text.
        assertEquals("70.0", session.getString("netCashBalance", null));
        assertEquals("50.0", session.getString("netBankBalance", null));
        assertEquals("120.0", ctx.getSharedPreferences("SessionNet", 0).getString("netCashBalance", null));

        // Leaves tab 1 first, so that selecting it again after the mode change runs the tab check
        // afresh.
        MainActivity.bottomNavigation.setCurrentItem(0);
        idle();
        // With seller mode 0 the dashboard tab is refused: a "Coming Soon" toast shows and the
        // home screen stays.
        app.prefs.SessionPrefs.setSellerMode(ctx, 0);
        MainActivity.bottomNavigation.setCurrentItem(1);
        idle();
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof NewHomeFrag);
    }

    // ---- job 13 + 17 + slip 3: seller home lists customers; a tapped one gets the sale ----

    @Test
    public void onlineSaleToChosenCustomerBooksOrderDueAndStock() {
        login(2);
        paidPackage("2");
        table(5);
        onlineProduct("Tea", 10, 20);
        onlineProduct("Lassi", 12.5, 8);
        // Rahim starts with a due of 50; after the sale it must be 50 + 55 sale − 10 received =
        // 95.
        onlineCustomer("Rahim", 50);
        MainActivity main = sellerHome(startMain());
        SellerHomeFrag home = (SellerHomeFrag) screen(main);
        // The seller home lists the one seeded customer; typing "rah" must reveal the separate
        // search list.
        assertEquals(1, home.customerLv.getAdapter().getCount());
        home.searchEt.setText("rah");
        assertEquals(View.VISIBLE, home.searchLv.getVisibility());
        // Tapping the search result opens the sale screen already addressed to that customer.
        clickRow(home.searchLv, 0);

        SellTransactionFrag sale = (SellTransactionFrag) screen(main);
        View root = sale.getView();
        assertEquals("Rahim", text(root, R.id.nameTv));
        // Tea at 10 × 3 = 30 in row 0.
        pickProduct(root, 0, 0, "3");
        assertEquals("30.0", til(root, R.id.totalSellAmountTil));
        click(root, R.id.addItemIv);
        // A second row is needed for another product; searching "las" and taking the first hit
        // adds Lassi 12.5 × 2 = 25, so the total becomes 55.
        pickProduct(root, 1, "las", 0, "2");
        assertEquals("55.0", til(root, R.id.totalSellAmountTil));
        til(root, R.id.recTil, "10");
        click(root, R.id.addMoreProductSubmitBtn);

        List<Map<String, Object>> customers = (List<Map<String, Object>>) doc("customers").get("customers");
        assertEquals(1, customers.size());
        assertEquals(95.0, ((Number) customers.get(0).get("customer_prev_due")).doubleValue(), 0.001);
        List<Map<String, Object>> sales = (List<Map<String, Object>>) doc("reports").get("sales_report");
        assertEquals(1, sales.size());
        assertEquals("Rahim", sales.get(0).get("name"));
        // The table number comes from table(5) seeded above; the sale is expected to carry it.
        assertEquals(5, ((Number) sales.get(0).get("table_no")).intValue());
        assertEquals(55.0, ((Number) sales.get(0).get("amount")).doubleValue(), 0.001);
        // Read through String.valueOf so the check passes whether the id is stored as a number or
        // as text.
        assertEquals("1", String.valueOf(doc("reports").get("last_sales_id")));
        List<Map<String, Object>> flow = (List<Map<String, Object>>) doc("reports").get("cash_flow");
        // Only the 10 actually received is booked as cash in, not the 55 total.
        assertEquals(10.0, ((Number) flow.get(0).get("in")).doubleValue(), 0.001);
        List<Map<String, Object>> products = (List<Map<String, Object>>) doc("products").get("products");
        assertEquals(2, products.size());
        // Stock falls by the quantities sold: Tea 20 − 3 = 17, Lassi 8 − 2 = 6.
        assertEquals(17.0, ((Number) products.get(0).get("openingQnty")).doubleValue(), 0.001);
        assertEquals(6.0, ((Number) products.get(1).get("openingQnty")).doubleValue(), 0.001);
    }

    @Test
    public void onlineSaleOfTwoProductsOpensTheMainScreenOnce() {
        login(2);
        paidPackage("2");
        table(5);
        onlineProduct("Tea", 10, 20);
        onlineProduct("Lassi", 12.5, 8);
        order(1, "01/01/2026", 4); // an earlier sale: the shop's reports exist
        MainActivity main = dashboard(startMain());
        // Opens the sale screen from the dashboard, with no customer chosen.
        click(screen(main).getView(), R.id.sale_lay);
        View root = screen(main).getView();
        pickProduct(root, 0, 0, "1");
        click(root, R.id.addItemIv);
        pickProduct(root, 1, "las", 0, "1");
        click(root, R.id.addMoreProductSubmitBtn);
        // The seeded order plus exactly one new sale: two products on one sale must not book two
        // sales.
        assertEquals(2, array("reports", "sales_report").size());
        // MainActivity must be started only once after the submit, even with two item rows.
        assertEquals(1, mainStarts(main));
    }

    @Test
    public void offlineSaleToChosenCustomerRaisesTheirDue() {
        // No Firestore data is seeded here; everything is read back from SQLite.
        login(1);
        table(4);
        offlineProduct("Tea", 10, 20);
        offlineCustomer("Rahim", 50);
        MainActivity main = sellerHome(startMain());
        // Tapping a customer row on the seller home opens the sale for that customer directly.
        clickRow(((SellerHomeFrag) screen(main)).customerLv, 0);
        View root = screen(main).getView();
        assertEquals("Rahim", text(root, R.id.nameTv));
        // Tea 10 × 4 = 40 sold; with 15 received, the due becomes 50 + 40 − 15 = 75.
        pickProduct(root, 0, 0, "4");
        til(root, R.id.recTil, "15");
        click(root, R.id.addMoreProductSubmitBtn);

        assertEquals("Submitted!!", ShadowToast.getTextOfLatestToast());
        // SQLite returns the due as "75". The due report below still has one row, so the existing
        // due report row is expected to take the new amount rather than a new row being added.
        assertEquals(List.of(List.of("75")), rows("SELECT customer_prev_due FROM customer_table"));
        assertEquals(List.of(List.of("75.0")), rows("SELECT _amount FROM r_due_reports"));
        assertEquals(List.of(List.of("Rahim", "40.0")), rows("SELECT sales_customer_name, sales_amount FROM sales_reports"));
    }

    @Test
    public void offlineSalePaidBeyondItsTotalSettlesEarlierDue() {
        login(1);
        table(4);
        offlineProduct("Tea", 10, 20);
        offlineCustomer("Rahim", 50);
        MainActivity main = sellerHome(startMain());
        clickRow(((SellerHomeFrag) screen(main)).customerLv, 0);
        View root = screen(main).getView();
        // One Tea for 10 while 30 is received: the 20 over the total comes off the earlier due, 50
        // + 10 − 30 = 30.
        pickProduct(root, 0, 0, "1");
        til(root, R.id.recTil, "30");
        click(root, R.id.addMoreProductSubmitBtn);

        assertEquals(List.of(List.of("30")), rows("SELECT customer_prev_due FROM customer_table"));
        assertEquals(List.of(List.of("30.0")), rows("SELECT _amount FROM r_due_reports"));
        // The cash flow books the full 30 received, not just the sale's 10.
        assertEquals(List.of(List.of("Sale", "30")), rows("SELECT cash_flow_desc, cash_flow_in FROM cash_flow"));
    }

    // ---- job 15: add a customer, new (offline) or from the phone's contacts (online) ----

    @Test
    public void offlineNewCustomerIsStoredAndListedOnSellerHome() {
        login(1);
        MainActivity main = dashboard(startMain());
        // buyerLin leads to the customer-add choices, and newCustomerCv to the blank form.
        click(screen(main).getView(), R.id.buyerLin);
        click(screen(main).getView(), R.id.newCustomerCv);
        View form = screen(main).getView();
        til(form, R.id.mob_nb_til, "01822222222");
        til(form, R.id.prev_due_til, "40");
        // Submitting without a name must store nothing, even with the phone number and due filled
        // in.
        click(form, R.id.submit_btn);
        assertTrue(rows("SELECT * FROM customer_table").isEmpty());

        til(form, R.id.customer_name_til, "Karim");
        click(form, R.id.submit_btn);
        assertEquals("Customer added successfully...", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(List.of("Karim", "01822222222", "40")),
                rows("SELECT customer_name, customer_mob_nb, customer_prev_due FROM customer_table"));
        // A new customer's previous due is also booked as an "Opening" due report row.
        assertEquals(List.of(List.of("Karim", "Opening", "40.0")),
                rows("SELECT _customer_name, _desc, _amount FROM r_due_reports"));
        SellerHomeFrag home = (SellerHomeFrag) screen(main);
        // After a save the screen switches to SellerHomeFrag; idle() lets its list adapter fill
        // before it is counted.
        idle();
        assertEquals(1, home.customerLv.getAdapter().getCount());
        assertEquals("Karim", text(home.customerLv.getAdapter().getView(0, null, home.customerLv), R.id.sample_customer_name_id));
    }

    /** The phone's contacts as the contacts provider serves them. */
    public static class Contacts extends android.content.ContentProvider {
        /**
         * Returning true marks the provider as loaded, so Robolectric can serve queries through
         * it.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the same two contacts for any query, ignoring selection and sort order.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] projection, String sel, String[] args, String order) {
            // MatrixCursor takes the caller's projection as its columns, and addRow needs exactly
            // one value per column. So the name and number below fit only a two-column projection,
            // name first.
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            // Jamal's number contains spaces; only Nasir is picked in the test that uses this
            // provider.
            c.addRow(new Object[]{"Jamal", "018 333 33333"});
            c.addRow(new Object[]{"Nasir", "01944444444"});
            return c;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void onlineCustomerFromContactIsPrefilledAndStored() throws Exception {
        login(2);
        paidPackage("2");
        // Registers the fake provider under the real contacts authority so the app's contact
        // queries reach it.
        org.robolectric.Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
        // Without this permission the screen would not be allowed to read contacts.
        org.robolectric.Shadows.shadowOf((android.app.Application) ctx).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        MainActivity main = dashboard(startMain());
        click(screen(main).getView(), R.id.buyerLin);
        RecyclerView contacts = screen(main).getView().findViewById(R.id.contacts_list);
        // The contacts list gets its adapter only after loading finishes, so this polls up to 100
        // times at 20 ms (about 2 s) before giving up.
        for (int i = 0; i < 100 && contacts.getAdapter() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        // "nas" matches only Nasir of the two contacts, hence the one row expected below.
        type(screen(main).getView(), R.id.searchEt, "nas");
        idle();
        assertEquals(1, contacts.getAdapter().getItemCount());
        // Tapping the contact opens the add form with the contact's name and number already filled
        // in.
        contacts.getLayoutManager().findViewByPosition(0).performClick();
        idle();

        View form = screen(main).getView();
        assertEquals("Nasir", til(form, R.id.customer_name_til));
        assertEquals("01944444444", til(form, R.id.mob_nb_til));
        til(form, R.id.prev_due_til, "0");
        click(form, R.id.submit_btn);
        // No customer was seeded, so the count of 1 is written by this save alone.
        assertEquals(1, ((Number) doc("customers").get("customer_count")).intValue());
        List<Map<String, Object>> customers = (List<Map<String, Object>>) doc("customers").get("customers");
        assertEquals("Nasir", customers.get(0).get("customer_name"));
        assertTrue(screen(main) instanceof SellerHomeFrag);
    }

    // ---- job 16: browse and search customers ----

    @Test
    public void customerListShowsAndSearchesCustomers() {
        login(1);
        offlineCustomer("Rahim", 50);
        offlineCustomer("Karim", 0);
        MainActivity main = dashboard(startMain());
        // buyerDueLin opens the customer list; both seeded customers are expected in supplierLv.
        click(screen(main).getView(), R.id.buyerDueLin);
        View list = screen(main).getView();
        ListView all = list.findViewById(R.id.supplierLv);
        assertEquals(2, all.getAdapter().getCount());
        // Searching "kar" shows the separate searchLv holding only Karim; the full list's adapter
        // keeps both.
        type(list, R.id.searchEt, "kar");
        ListView found = list.findViewById(R.id.searchLv);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        assertEquals("Karim", ((CustomerModel) found.getAdapter().getItem(0)).getCustomer_name());
        // the screen's bindings can be cleared
        Fragment customers = screen(main);
        // Binds the fragment's fields to its view again and releases them; afterwards the bound
        // fab field must be null.
        butterknife.ButterKnife.bind(customers, list).unbind();
        assertEquals(null, ((com.brarenix.restaurant.seller.sale.customer.CustomerListFrag) customers).fab);
    }

    @Test
    public void clearedCustomerSearchShowsTheWholeListAgain() {
        login(1);
        offlineCustomer("Rahim", 50);
        offlineCustomer("Karim", 0);
        MainActivity main = dashboard(startMain());
        click(screen(main).getView(), R.id.buyerDueLin);
        View list = screen(main).getView();
        type(list, R.id.searchEt, "kar");
        // Emptying the search must hide the search list and bring back the full one.
        type(list, R.id.searchEt, "");
        assertEquals(View.VISIBLE, list.findViewById(R.id.supplierLv).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.searchLv).getVisibility());
        // The same behaviour is checked on the seller home's own customer search.
        SellerHomeFrag home = (SellerHomeFrag) screen(sellerHome(main));
        home.searchEt.setText("kar");
        home.searchEt.setText("");
        assertEquals(View.VISIBLE, home.customerLv.getVisibility());
        assertEquals(View.GONE, home.searchLv.getVisibility());
    }

    // ---- job 17: walk-in sale (offline), and what a sale needs ----

    @Test
    public void offlineWalkInSaleCreatesCustomerAndBooksSaleStockAndCash() {
        login(1);
        table(2);
        offlineProduct("Tea", 10, 20);
        offlineProduct("Cake", 25, 5);
        MainActivity main = sellerHome(startMain());
        // The voucher button opens a sale with a new-customer form instead of a chosen customer.
        screen(main).getView().findViewById(R.id.voucherFab).performClick();
        idle();
        View root = screen(main).getView();
        til(root, R.id.mob_nb_til, "01755555555");
        til(root, R.id.prev_due_til, "5");
        pickProduct(root, 0, 0, "2");
        click(root, R.id.addItemIv);
        pickProduct(root, 1, 0, "1");
        // Tea 10 × 2 + Cake 25 × 1 = 45.
        assertEquals("45.0", til(root, R.id.totalSellAmountTil));
        til(root, R.id.recTil, "40");
        click(root, R.id.addMoreProductSubmitBtn);
        // Without a customer name nothing is booked and the form stays visible.
        assertTrue(rows("SELECT * FROM sales_reports").isEmpty());
        assertEquals(View.VISIBLE, root.findViewById(R.id.mainLay).getVisibility());
        til(root, R.id.customer_name_til, "Walk In");
        click(root, R.id.addMoreProductSubmitBtn);

        // The stored due is the 5 typed in the form; the sale's unpaid 5 (45 − 40) is not added to
        // it.
        assertEquals(List.of(List.of("Walk In", "01755555555", "5")),
                rows("SELECT customer_name, customer_mob_nb, customer_prev_due FROM customer_table"));
        assertEquals(List.of(List.of("Walk In", "Sales", "45.0")),
                rows("SELECT sales_customer_name, sales_desc, sales_amount FROM sales_reports"));
        // Expects the cash sale booked with type and account type both 1 and the 40 received as
        // cash in.
        assertEquals(List.of(List.of("Sale", "1", "1", "40")),
                rows("SELECT cash_flow_desc, cash_flow_type, cash_flow_ac_type, cash_flow_in FROM cash_flow"));
        // Stock falls by the quantities sold: Tea 20 − 2 = 18, Cake 5 − 1 = 4.
        assertEquals(List.of(List.of("Tea", "18"), List.of("Cake", "4")),
                rows("SELECT product_name, opening_quantity FROM product_table"));

        // A later plain sale from the dashboard must not carry the voucher form over and is
        // addressed to "default".
        click(screen(dashboard(main)).getView(), R.id.sale_lay);
        assertEquals(View.GONE, screen(main).getView().findViewById(R.id.ll_voucher).getVisibility());
        assertEquals("default", text(screen(main).getView(), R.id.nameTv));
    }

    @Test
    public void earlierSaleRowKeepsItsOwnProductWhenEditedRepickedOrRemoved() {
        login(1);
        table(2);
        offlineProduct("Tea", 10, 20);
        offlineProduct("Cake", 25, 5);
        offlineProduct("Lassi", 12.5, 8);
        MainActivity main = dashboard(startMain());
        click(screen(main).getView(), R.id.sale_lay);
        View root = screen(main).getView();
        RecyclerView items = root.findViewById(R.id.itemsRv);
        // Leaves row 1 as Tea 3 at 11 (33) plus row 2 Cake 25, a total of 58, and returns row 1's
        // view.
        View first = twoItemRowsKeepTheirOwnProducts(root);
        // row 1 changed to Lassi, then removed: row 2 stays
        pickProduct(first, null, 0, "1");
        assertEquals("Lassi", text(first, R.id.prodSpinnerTv));
        assertEquals("37.5", til(root, R.id.totalSellAmountTil));
        // Removing row 1 must leave only row 2's Cake, so the total drops to 25.
        click(first, R.id.closeIv);
        assertEquals(1, items.getAdapter().getItemCount());
        assertEquals("25.0", til(root, R.id.totalSellAmountTil));
        click(root, R.id.addMoreProductSubmitBtn);

        assertEquals(List.of(List.of("25.0")), rows("SELECT sales_amount FROM sales_reports"));
        // Only Cake's stock falls: Tea was replaced and Lassi's row was removed before submitting.
        assertEquals(List.of(List.of("Tea", "20"), List.of("Cake", "4"), List.of("Lassi", "8")),
                rows("SELECT product_name, opening_quantity FROM product_table"));
    }

    @Test
    public void saleNeedsTotalAndTable() {
        login(1);
        offlineProduct("Tea", 12.5, 20);
        MainActivity main = dashboard(startMain());
        click(screen(main).getView(), R.id.sale_lay);
        View root = screen(main).getView();
        // The first submit has no items, so it fails on the empty total before any table check.
        click(root, R.id.addMoreProductSubmitBtn);
        assertEquals(ctx.getString(R.string.no_tx_toast), ShadowToast.getTextOfLatestToast());
        pickProduct(root, 0, 0, "1");
        assertEquals("12.5", til(root, R.id.totalSellAmountTil));
        click(root, R.id.addMoreProductSubmitBtn);
        // With a total of 12.5 the next check that fails is the missing table.
        assertEquals("Please select any table", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("SELECT * FROM sales_reports").isEmpty());
    }

    // ---- job 18: a sale with a printed PDF invoice ----

    @Test
    @org.robolectric.annotation.Config(shadows = HostPdfDocument.class)
    public void saleWithInvoiceWritesThePdf() {
        login(2);
        paidPackage("2");
        profile();
        table(1);
        onlineProduct("Tea", 10, 20);
        MainActivity main = dashboard(startMain());
        click(screen(main).getView(), R.id.sale_lay);
        View root = screen(main).getView();
        pickProduct(root, 0, 0, "2");
        til(root, R.id.recTil, "20");
        click(root, R.id.saveWithInvoiceBtn);

        String saved = ShadowToast.getTextOfLatestToast();
        // The toast carries the saved file's path after its fixed prefix; the file must exist and
        // not be empty.
        assertTrue(saved, saved.startsWith("File Saved on "));
        assertTrue(new java.io.File(saved.substring("File Saved on ".length())).length() > 0);
        assertEquals(1, array("reports", "sales_report").size());
    }

    @Test
    @org.robolectric.annotation.Config(shadows = HostPdfDocument.class)
    public void invoiceThatCannotBeWrittenLeavesTheSaleBooked() throws Exception {
        login(1);
        profile();
        table(1);
        offlineProduct("Tea", 10, 20);
        // Puts a plain file at the path named "Smart Dokani", so no folder of that name can be
        // made there and the invoice write has to fail.
        new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Smart Dokani").createNewFile();
        MainActivity main = dashboard(startMain());
        click(screen(main).getView(), R.id.sale_lay);
        View root = screen(main).getView();
        pickProduct(root, 0, 0, "1");
        click(root, R.id.saveWithInvoiceBtn);

        // String.valueOf guards against there being no toast at all.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("File Saved"));
        assertEquals(1, rows("SELECT * FROM sales_reports").size());
    }

    // ---- job 19: back-date a sale ----

    @Test
    public void backDatedSaleIsBookedOnTheChosenDate() {
        login(1);
        table(3);
        offlineProduct("Tea", 10, 20);
        String today = CommonUtils.getCurrentDate();
        // Today's cash 100 and due 30 are preset to check that back-dating leaves them untouched.
        DayBalancePrefs.setDayCash(ctx, today, 100);
        DayBalancePrefs.setDayDue(ctx, today, 30);
        MainActivity main = dashboard(startMain());
        click(screen(main).getView(), R.id.sale_lay);
        View root = screen(main).getView();
        click(root, R.id.dateEditIv);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March; the screen must show 07/03/2024 as
        // day/month/year.
        picker.updateDate(2024, 2, 7);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("07/03/2024", text(root, R.id.current_date));
        pickProduct(root, 0, 0, "1");
        til(root, R.id.recTil, "10");
        click(root, R.id.addMoreProductSubmitBtn);

        // With no customer chosen the sale goes to "default", dated on the picked day, not today.
        assertEquals(List.of(List.of("07/03/2024", "default", "10.0")),
                rows("SELECT sales_date, sales_customer_name, sales_amount FROM sales_reports"));
        assertEquals(List.of(List.of("07/03/2024", "10")), rows("SELECT cash_flow_date, cash_flow_in FROM cash_flow"));
        // the day's cash and due are the picked day's; today's stay
        assertEquals(List.of(10.0, 0.0, 100.0, 30.0), List.of(DayBalancePrefs.getDayCash(ctx, "07/03/2024"), DayBalancePrefs.getDayDue(ctx, "07/03/2024"),
                DayBalancePrefs.getDayCash(ctx, today), DayBalancePrefs.getDayDue(ctx, today)));
    }

    // ---- job 25: collect due from a customer, offline and online ----

    @Test
    public void offlineCollectionLowersDueAndBooksCash() {
        login(1);
        offlineCustomer("Rahim", 50);
        MainActivity main = dashboard(startMain());
        click(screen(main).getView(), R.id.buyerDueLin);
        clickRow(screen(main).getView().findViewById(R.id.supplierLv), 0);
        View root = screen(main).getView();
        assertEquals("Rahim", text(root, R.id.nameTv));
        // Submitting with nothing received must book no cash and must not leave the latest dialog
        // showing.
        click(root, R.id.submitDueBtn);
        assertTrue(rows("SELECT * FROM cash_flow").isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Receiving 20 lowers Rahim's due from 50 to 30 and books 20 as a "Collection" cash flow.
        til(root, R.id.receivedTil, "20");
        click(root, R.id.submitDueBtn);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Submitted....!!!", ShadowToast.getTextOfLatestToast());
        // Called before the database checks below; its class argument is MainActivity.class.
        next(main, MainActivity.class);
        assertEquals(List.of(List.of("30")), rows("SELECT customer_prev_due FROM customer_table"));
        assertEquals(List.of(List.of("30.0")), rows("SELECT _amount FROM r_due_reports"));
        // Expects a collection booked with cash flow type 6 and 20 in.
        assertEquals(List.of(List.of("Collection", "6", "20")),
                rows("SELECT cash_flow_desc, cash_flow_type, cash_flow_in FROM cash_flow"));
    }

    @Test
    public void onlineCollectionLowersDueAndBooksCash() {
        login(2);
        paidPackage("2");
        onlineCustomer("Rahim", 50);
        MainActivity main = dashboard(startMain());
        click(screen(main).getView(), R.id.buyerDueLin);
        clickRow(screen(main).getView().findViewById(R.id.supplierLv), 0);
        View root = screen(main).getView();
        til(root, R.id.receivedTil, "20");
        // The same collection online: the due of 50 drops to 30 in the Firestore customers array.
        click(root, R.id.submitDueBtn);

        assertEquals("Submitted....!!!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        List<Map<String, Object>> customers = array("customers", "customers");
        assertEquals(1, customers.size());
        assertEquals(30.0, num(customers.get(0), "customer_prev_due"), 0);
        Map<String, Object> flow = array("reports", "cash_flow").get(0);
        assertEquals("Collection", flow.get("desc"));
        // Type 6 as in the offline collection; Firestore returns numbers, so they are read through
        // num(...).
        assertEquals(6.0, num(flow, "type"), 0);
        assertEquals(20.0, num(flow, "in"), 0);
    }
}
