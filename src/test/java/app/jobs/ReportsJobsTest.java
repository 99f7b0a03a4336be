/*
 * Robolectric tests that drive the shop app from its dashboard into the reports menu and the
 * sales, purchase, receivable-due and payable-due screens, then check both what the screens show
 * and what was stored. Data is seeded in one of three ways: as SQLite rows through insert, as
 * Firestore array fields under <collection>/<mobile> through union, or by booking through the
 * app's own forms with addParty, pickProduct and purchase. The tests use pack 1 for the offline
 * cases, which read SQLite, and packs 2 and 3 for the online cases, which read Firestore. List
 * rows are read through adapter getView, tapRow returns the newest dialog, and cloud reads the
 * stored documents back for the assertions.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.common.model.IdQntyModel;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.common.model.PurchaseReportModel;
import com.brarenix.restaurant.common.model.SalesReportModel;
import com.brarenix.restaurant.common.model.SupplierModel;
import com.brarenix.restaurant.common.model.TableModel;
import com.brarenix.restaurant.seller.cashflow.CashFlowFrag;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;
import com.brarenix.restaurant.seller.inventory.InventoryViewFrag;
import com.brarenix.restaurant.seller.products.allreports.ReportsMainFrag;
import com.brarenix.restaurant.seller.reports.PayableDueReportFrag;
import com.brarenix.restaurant.seller.reports.PurchaseReportsFrag;
import com.brarenix.restaurant.seller.reports.RecDueReportFrag;
import com.brarenix.restaurant.seller.reports.SalesReportFrag;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.AppTest;
import app.database.DatabaseHelper;
import app.navigation.AppState;
import app.navigation.CommonUtils;

/** Issue 16: the reports menu and the sales, purchase, receivable-due and payable-due reports (jobs 50-54). */
public class ReportsJobsTest extends AppTest {

    // ---- data as the writing jobs store it ----

    /** A row as SellTransactionFrag / BuyTransactionFrag / CustomerAddFrag / SupplierAddFrag insert it. */
    private void insert(String table, Object... columns) {
        // A new helper is opened and closed on every call, so each row is written before the
        // screen under test reads the table. The varargs must alternate column name and value; an
        // odd count fails at columns[i + 1].
        DatabaseHelper helper = new DatabaseHelper(ctx);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (int i = 0; i < columns.length; i += 2) {
            Object value = columns[i + 1];
            // A Double is put as a number so it reads back as REAL, which is why 300.0 shows as
            // "300.0" in the offline lists. Any other value goes in as its String.valueOf text, so
            // an Integer 5 is stored as "5".
            if (value instanceof Double) values.put((String) columns[i], (Double) value);
            else values.put((String) columns[i], String.valueOf(value));
        }
        db.insert(table, null, values);
        helper.close();
    }

    /** arrayUnion into <collection>/<m>, creating the document as the writing jobs do. */
    private void union(String collection, String field, Object... items) {
        // update on a document that does not exist fails, so the document is first created as an
        // empty map.
        FirebaseFirestore fs = FirebaseFirestore.getInstance();
        if (!doc(collection).exists()) {
            fs.collection(collection).document(mobile).set(new HashMap<String, Object>());
        }
        // arrayUnion appends only the items not already equal to an element, so seeding the same
        // model twice leaves one copy.
        fs.collection(collection).document(mobile).update(field, FieldValue.arrayUnion(items));
    }

    private static ArrayList<IdQntyModel> items(IdQntyModel... items) {
        // The list is copied because Arrays.asList is fixed-size and the models may need a list
        // they can change.
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The sale entry SellTransactionFrag writes (tx no blank when nothing was received). */
    private static SalesReportModel sale(int id, int customerId, String name, double amount, String txNo, IdQntyModel... sold) {
        // Every seeded sale has the same fixed date and the description "Sales", and its order
        // number is "ORD" plus the id, so id 9 gives "ORD9". A blank txNo marks a sale on which no
        // cash was received; the tests show that only such a sale can be deleted.
        return new SalesReportModel(id, customerId, "01-01-2026", name, "Sales", amount, items(sold), txNo, 1, "ORD" + id, 1, 0);
    }

    private static OnlineProductModel product(int id, String name, double qty) {
        // Every product gets 50 and 80 as its two prices and qty as its opening quantity. The
        // traced totals rest on these: a purchase of 4 comes to 4 × 50 = 200 and a sale of 4 comes
        // to 4 × 80 = 320.
        return new OnlineProductModel(id, "", id, name, "Piece", 50, 80, 1, qty, 1);
    }

    // ---- navigation ----

    private MainActivity dashboard(int pack) {
        MainActivity main = startShop(pack);
        // Bottom-navigation item 1 holds the dashboard tiles that every test clicks next. idle
        // drains the main looper so the switch has finished first.
        MainActivity.bottomNavigation.setCurrentItem(1);
        idle();
        return main;
    }

    private static View root(MainActivity main) {
        // The view of whatever fragment is on screen now, so a result goes stale once a click
        // opens another screen.
        return screen(main).getView();
    }

    /** The texts a list row shows, in the order of the given view ids. */
    private static List<String> row(ListView list, int pos, int... ids) {
        // Passing a null convertView builds a fresh row on each call, so the texts do not depend
        // on which rows the ListView has laid out.
        View row = list.getAdapter().getView(pos, null, list);
        List<String> texts = new ArrayList<>();
        // The texts come out in the order of the ids given, which matches the order of the
        // expected lists in the assertions.
        for (int id : ids) texts.add(text(row, id));
        return texts;
    }

    /**
     * A report row is compared as date, name, description and amount, in that order.
     */
    private static final int[] REPORT_ROW = {R.id.sample_inc_date, R.id.sample_inc_name, R.id.sample_inc_desc, R.id.sample_inc_amount};
    /**
     * A due row is compared as name, due and advance.
     */
    private static final int[] DUE_ROW = {R.id.sample_customer_name_id, R.id.due, R.id.advance};

    /** Taps a list row; returns the details dialog it opens. */
    private static View tapRow(ListView list, int pos) {
        // The item is clicked with its row position passed as both position and id.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        idle();
        // This returns whatever dialog was shown last, so it must be read right after the tap and
        // before anything else opens a dialog.
        return dialog();
    }

    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The toolbar's back arrow. */
    private static void back(MainActivity main) {
        // No handle to the navigation button is kept, so every ImageButton child of the toolbar is
        // clicked; the back arrow is such a child.
        Toolbar bar = root(main).findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        idle();
    }

    private static String toast() {
        // Only the newest toast's text is returned, so the check must follow the click that raised
        // it.
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- job 50: reports menu ----

    private static RecyclerView menu(MainActivity main) {
        return root(main).findViewById(R.id.allReportsRv);
    }

    @Test
    public void reportsMenuListsTheReportsAndOpensEach() {
        // Each report is opened from a fresh trip through the dashboard, because clicking a menu
        // item replaces the menu screen.
        MainActivity main = dashboard(2);
        Class<?>[] opened = {CashFlowFrag.class, InventoryViewFrag.class, SalesReportFrag.class,
                PurchaseReportsFrag.class, RecDueReportFrag.class, PayableDueReportFrag.class};
        // The names array has one entry more than opened: the seventh entry is the ledger item,
        // which is checked after the loop.
        String[] names = {"Cash Flow", "Inventory", "Sales Report", "Purchase Report",
                "Receivable Due Report", "Payable Due Report", "Customer Laser"};
        for (int i = 0; i < opened.length; i++) {
            MainActivity.bottomNavigation.setCurrentItem(1);
            click(root(main), R.id.reportsProductsLin);
            assertTrue(screen(main) instanceof ReportsMainFrag);
            // The menu has 9 entries, but only the first seven are named here.
            assertEquals(9, menu(main).getAdapter().getItemCount());
            // findViewHolderForAdapterPosition returns null for positions that are not laid out;
            // positions 0 to 6 are laid out in this test.
            View item = menu(main).findViewHolderForAdapterPosition(i).itemView;
            assertEquals(names[i], text(item, R.id.sampleNameTv));
            item.performClick();
            assertEquals(opened[i], screen(main).getClass());
        }
        // the due reports lead back to the menu, whose ledger items are listed but open nothing
        back(main);
        assertTrue(screen(main) instanceof ReportsMainFrag);
        View ledger = menu(main).findViewHolderForAdapterPosition(6).itemView;
        assertEquals(names[6], text(ledger, R.id.sampleNameTv));
        ledger.performClick();
        assertTrue(screen(main) instanceof ReportsMainFrag);
    }

    // ---- job 51: sales report ----

    private CloudGetModel cloud(String collection) {
        // doc is the inherited snapshot of <collection>/<mobile>, mapped here into CloudGetModel
        // so its report, product and party lists can be read.
        return doc(collection).toObject(CloudGetModel.class);
    }

    private ListView openSales(MainActivity main) {
        click(root(main), R.id.salesReportLin);
        assertTrue(screen(main) instanceof SalesReportFrag);
        // The list is looked up by the id salesLv, which the purchase screen also uses.
        return root(main).findViewById(R.id.salesLv);
    }

    @Test
    public void salesReportOfflineListsTheStoredSales() {
        insert("sales_reports", "sales_date", "01-01-2026", "sales_customer_name", "Rahim", "sales_desc", "Sales", "sales_amount", 300.0);
        insert("sales_reports", "sales_date", "02-01-2026", "sales_customer_name", "Karim", "sales_desc", "Sales", "sales_amount", 120.5);
        // Pack 1 lists the rows of the local sales_reports table in the order they were inserted.
        ListView list = openSales(dashboard(1));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(Arrays.asList("01-01-2026", "Rahim", "Sales", "300.0"), row(list, 0, REPORT_ROW));
        assertEquals(Arrays.asList("02-01-2026", "Karim", "Sales", "120.5"), row(list, 1, REPORT_ROW));
        // The details dialog of row 1 repeats that row's name and amount.
        View details = tapRow(list, 1);
        assertEquals("Karim", text(details, R.id.nameTv));
        assertEquals("120.5", text(details, R.id.amountTv));
    }

    /** Products 1 (10 left) and 2 (5 left), customers Rahim (due 300) and Karim (due 0), an unpaid and a paid sale. */
    private void onlineSales() {
        union("products", "products", product(1, "Tea", 10), product(2, "Cake", 5));
        union("customers", "customers", new CustomerModel(1, "Rahim", "01811111111", 300), new CustomerModel(2, "Karim", "01822222222", 0));
        // The unpaid sale of 300 matches its customer's stored due of 300; the second sale carries
        // a tx no, so it counts as paid.
        union("reports", "sales_report", sale(1, 1, "Rahim", 300, "", new IdQntyModel(1, 2), new IdQntyModel(2, 1)),
                sale(2, 1, "Rahim", 200, "SDTX_1234", new IdQntyModel(1, 1)));
    }

    /** A table as the tables job stores it (a sale needs one). */
    private void table(int no) {
        union("table", "tables", new TableModel(1, no, 4));
    }

    /** Picks a product for the sale's item row in the product dialog and enters its quantity. */
    private static void pickProduct(View sale, int row, int productPos, String qty) {
        // After each step idle lets the views and dialogs lay out, because findViewByPosition
        // returns null for a position that is not laid out yet.
        RecyclerView items = sale.findViewById(R.id.itemsRv);
        idle();
        // Clicking the row's spinner area opens the product dialog, which then becomes the newest
        // dialog.
        items.getLayoutManager().findViewByPosition(row).findViewById(R.id.ll_prod_spinner).performClick();
        idle();
        RecyclerView list = dialog().findViewById(R.id.productListRv);
        idle();
        View item = list.getLayoutManager().findViewByPosition(productPos);
        // The touch lands 5 px inside the item's top-left corner, so it hits that item and not the
        // one next to it.
        float x = item.getLeft() + 5, y = item.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down event by 10 ms, so the touch counts as a short tap and not
        // a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // Picking a product opens the quantity dialog, which replaces the product dialog as the
        // newest one.
        View qtyDialog = dialog();
        ((TextInputLayout) qtyDialog.findViewById(R.id.qntyDlgTil)).getEditText().setText(qty);
        click(qtyDialog, R.id.submitQntyDlgBtn);
    }

    @Test
    public void saleBookedOnItsScreenIsListedAndOnlyAnUnpaidOneIsDeleted() {
        table(5);
        union("products", "products", product(1, "Tea", 10), product(2, "Cake", 5));
        MainActivity main = dashboard(2);
        // Rahim is the first customer added, so he gets id 1 and an opening due of 50.
        addParty(main, R.id.buyerLin, "Rahim", "01811111111", "50");
        // an earlier sale to Rahim where cash was received carries a tx no
        union("reports", "sales_report", sale(9, 1, "Rahim", 200, "SDTX_1234", new IdQntyModel(1, 1)));
        ListView customers = ((SellerHomeFrag) screen(main)).customerLv;
        // Tapping a customer on the home list opens the sale screen for that customer.
        customers.performItemClick(customers.getAdapter().getView(0, null, customers), 0, 0);
        idle();
        View sale = root(main);
        // Row 0 takes 3 of the first product, Tea. Because the second dialog leaves Tea out, its
        // position 0 is the next product, Cake, which takes 1; that makes 4 items in all.
        pickProduct(sale, 0, 0, "3");
        click(sale, R.id.addItemIv);
        pickProduct(sale, 1, 0, "1"); // the dialog lists the products not yet chosen
        ((TextInputLayout) sale.findViewById(R.id.recTil)).getEditText().setText("0");
        click(sale, R.id.addMoreProductSubmitBtn);
        // The due is the opening 50 plus 320, which is 370. Tea stock falls from 10 to 10 − 3 = 7.
        assertEquals(50 + 4 * 80.0, customer(1).getCustomer_prev_due(), 0);
        assertEquals(7.0, find(cloud("products").getProducts(), 1).getOpeningQnty(), 0);

        MainActivity.bottomNavigation.setCurrentItem(1);
        ListView list = openSales(main);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(Arrays.asList("01-01-2026", "Rahim", "Sales", "200.0"), row(list, 0, REPORT_ROW));
        // The new sale is dated today, so only its name, description and amount are compared.
        assertEquals(Arrays.asList("Rahim", "Sales", "320.0"), row(list, 1, REPORT_ROW).subList(1, 4));
        // Row 0 is the paid sale, so the delete is refused and both reports stay.
        click(tapRow(list, 0), R.id.btnDelete);
        assertEquals("It cannot be deleted", toast());
        assertEquals(2, cloud("reports").getSales_report().size());

        // Row 1 is the unpaid sale. Deleting it removes the report, takes 320 back off the due
        // (370 → 50), returns the stock (Tea 7 → 10, Cake stays at 5) and writes a "Deleted"
        // cash-flow entry with out = 320.
        click(tapRow(list, 1), R.id.btnDelete);
        List<SalesReportModel> sales = cloud("reports").getSales_report();
        assertEquals(1, sales.size());
        assertEquals("SDTX_1234", sales.get(0).getTransaction_no());
        assertEquals(50.0, customer(1).getCustomer_prev_due(), 0);
        assertEquals(10.0, find(cloud("products").getProducts(), 1).getOpeningQnty(), 0);
        assertEquals(5.0, find(cloud("products").getProducts(), 2).getOpeningQnty(), 0);
        CashFlowModel deleted = cloud("reports").getCash_flow().get(0);
        assertEquals("Deleted", deleted.getDesc());
        assertEquals(320.0, deleted.getOut(), 0);
        // After a delete, MainActivity is started again with "from" set to "sales_report", and the
        // new activity shows the sales list with the one sale left.
        MainActivity restarted = next(main, MainActivity.class);
        assertEquals("sales_report", restarted.getIntent().getStringExtra("from"));
        ListView after = root(restarted).findViewById(R.id.salesLv);
        assertEquals(1, after.getAdapter().getCount());
        assertEquals("200.0", row(after, 0, REPORT_ROW).get(3));
    }

    private static OnlineProductModel find(List<OnlineProductModel> products, int id) {
        // The search is linear, and a missing id raises an AssertionError so the test fails with a
        // message rather than an NPE.
        for (OnlineProductModel p : products) if (p.getProduct_id() == id) return p;
        throw new AssertionError("no product " + id);
    }

    private CustomerModel customer(int id) {
        for (CustomerModel c : cloud("customers").getCustomers()) if (c.getCustomer_id() == id) return c;
        throw new AssertionError("no customer " + id);
    }

    @Test
    public void salesReportOnlineMovesASaleToAnotherCustomer() {
        onlineSales();
        MainActivity main = dashboard(3); // the gold pack reads the same online reports
        ListView list = openSales(main);
        // confirming the sale's own customer changes nothing
        View details = tapRow(list, 0);
        click(details, R.id.cusEditIv);
        View change = dialog();
        Spinner customers = change.findViewById(R.id.changeCustomerDrop);
        assertEquals(2, customers.getCount());
        // The spinner lists both customers and starts at the sale's own customer.
        assertEquals("Rahim", customers.getSelectedItem());
        // btnDelete is the button that confirms the change dialog; keeping the same customer must
        // neither add a customer nor change the 300 due.
        click(change, R.id.btnDelete);
        click(details, R.id.btnSubmit);
        assertEquals(2, cloud("customers").getCustomers().size());
        assertEquals(300.0, customer(1).getCustomer_prev_due(), 0);

        details = tapRow(list, 0);
        click(details, R.id.cusEditIv);
        change = dialog();
        choose(change, "Karim");
        click(change, R.id.btnDelete);
        // Before submit, the details dialog shows "Changed" in place of the name.
        assertEquals("Changed", text(details, R.id.nameTv));
        click(details, R.id.btnSubmit);

        // The sale's 300 moves from Rahim (300 → 0) to Karim (0 → 300). The report keeps its
        // amount and gets the new customer's id and name, and the number of sales stays 2.
        assertEquals(0.0, customer(1).getCustomer_prev_due(), 0);
        assertEquals(300.0, customer(2).getCustomer_prev_due(), 0);
        SalesReportModel moved = null;
        for (SalesReportModel s : cloud("reports").getSales_report()) if (s.getSales_id() == 1) moved = s;
        assertEquals(2, moved.getCustomer_id());
        assertEquals("Karim", moved.getName());
        assertEquals(300.0, moved.getAmount(), 0);
        assertEquals(2, cloud("reports").getSales_report().size());
    }

    @Test
    public void salesReportChangeActsOnTheTappedReportOnly() {
        union("customers", "customers", new CustomerModel(1, "Rahim", "01811111111", 200), new CustomerModel(2, "Karim", "01822222222", 300),
                new CustomerModel(3, "Babu", "01833333333", 0));
        // Sale 1 belongs to Karim and matches his 300 due; sale 2 belongs to Rahim and matches his
        // 200.
        union("reports", "sales_report", sale(1, 2, "Karim", 300, ""), sale(2, 1, "Rahim", 200, ""));
        ListView list = openSales(dashboard(2));
        // the dialog starts at the sale's own customer, though another follows in the list
        View details = tapRow(list, 0);
        click(details, R.id.cusEditIv);
        // The preselected customer comes from the tapped report, not from the first or the next
        // customer in the list.
        assertEquals("Karim", ((Spinner) dialog().findViewById(R.id.changeCustomerDrop)).getSelectedItem());
        click(dialog(), R.id.btnDelete);
        click(details, R.id.btnSubmit);
        assertEquals(300.0, customer(2).getCustomer_prev_due(), 0);
        assertEquals(200.0, customer(1).getCustomer_prev_due(), 0);

        details = tapRow(list, 0);
        click(details, R.id.cusEditIv);
        // Moving sale 1 to Babu takes Karim from 300 to 0 and Babu from 0 to 300.
        choose(dialog(), "Babu");
        click(dialog(), R.id.btnDelete);
        click(details, R.id.btnSubmit);
        // another report submitted as it is keeps its customer
        click(tapRow(list, 1), R.id.btnSubmit);
        assertEquals(200.0, customer(1).getCustomer_prev_due(), 0);
        // the moved report moved again, without a reload
        details = tapRow(list, 0);
        click(details, R.id.cusEditIv);
        // Sale 1 moves on from Babu to Rahim in the same list: Babu goes from 300 to 0 and Rahim
        // from 200 + 300 to 500, and both sales end up with customer 1.
        choose(dialog(), "Rahim");
        click(dialog(), R.id.btnDelete);
        click(details, R.id.btnSubmit);
        List<SalesReportModel> sales = cloud("reports").getSales_report();
        assertEquals(2, sales.size());
        for (SalesReportModel s : sales) assertEquals(1, s.getCustomer_id());
        assertEquals(Arrays.asList(500.0, 0.0, 0.0), Arrays.asList(customer(1).getCustomer_prev_due(),
                customer(2).getCustomer_prev_due(), customer(3).getCustomer_prev_due()));
    }

    /** Picks a name in the change-customer/supplier dialog's dropdown. */
    private static void choose(View change, String name) {
        Spinner names = change.findViewById(R.id.changeCustomerDrop);
        // Each match sets the selection, so with duplicate names the last one wins; with no match
        // the selection stays as it was.
        for (int i = 0; i < names.getCount(); i++) if (name.equals(names.getItemAtPosition(i))) names.setSelection(i);
        idle();
    }

    @Test
    public void offlineSaleAndPurchaseRowsStayWhenDeleteIsTapped() {
        // edits are online only: the offline rows carry no ids or products, so the delete is refused and a change moves nothing
        insert("sales_reports", "sales_date", "01-01-2026", "sales_customer_name", "Rahim", "sales_desc", "Sales", "sales_amount", 300.0);
        insert("purchase_reports", "purchase_date", "03-01-2026", "purchase_customer_name", "Agro Ltd", "purchase_desc", "Purchase", "purchase_amount", 900.0);
        // kept from a time on an online package
        union("products", "products", product(1, "Tea", 10));
        union("customers", "customers", new CustomerModel(1, "Karim", "01822222222", 0));
        union("suppliers", "suppliers", new SupplierModel(1, "Milk Co", "01922222222", 0));
        MainActivity main = dashboard(1);
        ListView sales = openSales(main);
        click(tapRow(sales, 0), R.id.btnDelete);
        assertEquals("It cannot be deleted", toast());
        View details = tapRow(sales, 0);
        click(details, R.id.cusEditIv);
        click(dialog(), R.id.btnDelete);
        click(details, R.id.btnSubmit);
        assertEquals(0.0, customer(1).getCustomer_prev_due(), 0);
        MainActivity.bottomNavigation.setCurrentItem(1);
        ListView purchases = openPurchases(main);
        click(tapRow(purchases, 0), R.id.btnDelete);
        assertEquals("It cannot be deleted", toast());
        details = tapRow(purchases, 0);
        click(details, R.id.cusEditIv);
        click(dialog(), R.id.btnDelete);
        click(details, R.id.btnSubmit);
        assertEquals(0.0, supplier(1).getSupplier_prev_due(), 0);
        // mainStarts being 0 shows that no delete or change restarted the activity.
        assertEquals(0, mainStarts(main));
        assertEquals(1, rows("SELECT * FROM sales_reports").size());
        assertEquals(1, rows("SELECT * FROM purchase_reports").size());
        // The offline actions never create the Firestore reports document.
        assertFalse(doc("reports").exists());
    }

    // ---- job 52: purchase report ----

    private ListView openPurchases(MainActivity main) {
        click(root(main), R.id.purchaseReportLin);
        assertTrue(screen(main) instanceof PurchaseReportsFrag);
        // The purchase list uses the same view id as the sales list.
        return root(main).findViewById(R.id.salesLv);
    }

    @Test
    public void purchaseReportOfflineListsTheStoredPurchases() {
        insert("purchase_reports", "purchase_date", "03-01-2026", "purchase_customer_name", "Agro Ltd", "purchase_desc", "Purchase", "purchase_amount", 900.0);
        insert("purchase_reports", "purchase_date", "04-01-2026", "purchase_customer_name", "Milk Co", "purchase_desc", "Purchase", "purchase_amount", 75.0);
        ListView list = openPurchases(dashboard(1));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(Arrays.asList("03-01-2026", "Agro Ltd", "Purchase", "900.0"), row(list, 0, REPORT_ROW));
        assertEquals(Arrays.asList("04-01-2026", "Milk Co", "Purchase", "75.0"), row(list, 1, REPORT_ROW));
        View details = tapRow(list, 0);
        assertEquals("Agro Ltd", text(details, R.id.nameTv));
        // The label field of the purchase dialog shows the supplier string resource.
        assertEquals(ctx.getString(R.string.supplier), text(details, R.id.bankTv));
    }

    private SupplierModel supplier(int id) {
        // Looks suppliers up by id; a missing id fails the test with a message.
        for (SupplierModel s : cloud("suppliers").getSuppliers()) if (s.getSupplier_id() == id) return s;
        throw new AssertionError("no supplier " + id);
    }

    /** Dashboard -> Purchase -> the supplier in the row, 4 of the first product, the given payment, submit. */
    private static void purchase(MainActivity main, int row, String paid) {
        MainActivity.bottomNavigation.setCurrentItem(1);
        click(root(main), R.id.purchaseLin);
        ListView suppliers = root(main).findViewById(R.id.supplierLv);
        // row is a position in the supplier list, which follows the order in which suppliers were
        // added.
        suppliers.performItemClick(suppliers.getAdapter().getView(row, null, suppliers), row, row);
        idle();
        View buy = root(main);
        pickProduct(buy, 0, 0, "4");
        ((TextInputLayout) buy.findViewById(R.id.paymentTil)).getEditText().setText(paid);
        click(buy, R.id.addMoreProductSubmitBtn);
    }

    @Test
    public void purchaseBookedOnItsScreenIsDeletedOnlyUnpaidAndMovesToAnotherSupplier() {
        union("products", "products", product(1, "Tea", 10));
        // the shop's reports/<m>, there once anything was booked
        FirebaseFirestore.getInstance().collection("reports").document(mobile).set(new HashMap<String, Object>());
        MainActivity main = dashboard(2);
        // Suppliers are added in this order, so the first gets id 1 and the second id 2.
        addParty(main, R.id.supplierLin, "Agro Ltd", "01911111111", "0");
        addParty(main, R.id.supplierLin, "Milk Co", "01922222222", "0");
        // 4 × 50 = 200 unpaid, so the whole 200 becomes the second supplier's due.
        purchase(main, 1, "0"); // Milk Co
        assertEquals(200.0, supplier(2).getSupplier_prev_due(), 0);
        MainActivity.bottomNavigation.setCurrentItem(1);
        click(tapRow(openPurchases(main), 0), R.id.btnDelete); // nothing paid: no tx no, so it can be deleted
        // The delete empties the purchase report, takes the due back to 0, returns the 4 items to
        // stock and writes a "Deleted" cash-flow entry with in = 200.
        assertTrue(cloud("reports").getPurchase_report().isEmpty());
        assertEquals(0.0, supplier(2).getSupplier_prev_due(), 0);
        assertEquals(10.0, find(cloud("products").getProducts(), 1).getOpeningQnty(), 0);   // the bought 4 go back
        CashFlowModel deleted = cloud("reports").getCash_flow().get(0);
        assertEquals("Deleted", deleted.getDesc());
        assertEquals(200.0, deleted.getIn(), 0);
        // The restart carries "from" = "purchase_report" and opens the purchase list again.
        main = next(main, MainActivity.class);
        assertEquals("purchase_report", main.getIntent().getStringExtra("from"));
        assertTrue(screen(main) instanceof PurchaseReportsFrag);

        purchase(main, 0, "50"); // Agro Ltd
        // Of the 200, 50 is paid, so the due is 150.
        assertEquals(150.0, supplier(1).getSupplier_prev_due(), 0);
        MainActivity.bottomNavigation.setCurrentItem(1);
        ListView list = openPurchases(main);
        // The purchase is dated today, so the date is skipped in the comparison.
        assertEquals(Arrays.asList("Agro Ltd", "Purchase", "200.0"), row(list, 0, REPORT_ROW).subList(1, 4));
        click(tapRow(list, 0), R.id.btnDelete); // paid in part: it has a tx no
        assertEquals("It cannot be deleted", toast());
        assertEquals(1, cloud("reports").getPurchase_report().size());

        View details = tapRow(list, 0);
        click(details, R.id.cusEditIv);
        click(dialog(), R.id.btnDelete); // the purchase's own supplier
        click(details, R.id.btnSubmit);
        // Confirming the purchase's own supplier must neither add a supplier nor change the 150
        // due.
        assertEquals(2, cloud("suppliers").getSuppliers().size());
        assertEquals(150.0, supplier(1).getSupplier_prev_due(), 0);

        details = tapRow(list, 0);
        click(details, R.id.cusEditIv);
        View change = dialog();
        choose(change, "Milk Co");
        click(change, R.id.btnDelete);
        click(details, R.id.btnSubmit);
        // the due moves with the purchase: what the shop owes in all stays 150
        assertEquals(150.0, supplier(1).getSupplier_prev_due() + supplier(2).getSupplier_prev_due(), 0);
        // The moved report takes the new supplier's id and name.
        PurchaseReportModel moved = cloud("reports").getPurchase_report().get(0);
        assertEquals(2, moved.getSupplier_id());
        assertEquals("Milk Co", moved.getName());
    }

    @Test
    public void purchaseReportChangeActsOnTheTappedReportOnly() {
        union("suppliers", "suppliers", new SupplierModel(1, "Agro Ltd", "01911111111", 100), new SupplierModel(2, "Milk Co", "01922222222", 200),
                new SupplierModel(3, "Fish Co", "01933333333", 0));
        // Both purchases carry a tx no, yet they can still be moved, because only the delete is
        // held back by a tx no.
        union("reports", "purchase_report", new PurchaseReportModel(2, "03-01-2026", "Milk Co", "Purchase", 200, items(), "SDTX_1"),
                new PurchaseReportModel(1, "04-01-2026", "Agro Ltd", "Purchase", 100, items(), "SDTX_2"));
        ListView list = openPurchases(dashboard(2));
        View details = tapRow(list, 0);
        click(details, R.id.cusEditIv);
        assertEquals("Milk Co", ((Spinner) dialog().findViewById(R.id.changeCustomerDrop)).getSelectedItem());
        click(dialog(), R.id.btnDelete);
        click(details, R.id.btnSubmit);
        // Confirming the first row's own supplier keeps both dues as they are (100 and 200).
        assertEquals(Arrays.asList(100.0, 200.0), Arrays.asList(supplier(1).getSupplier_prev_due(), supplier(2).getSupplier_prev_due()));

        details = tapRow(list, 0);
        click(details, R.id.cusEditIv);
        // Moving the 200 purchase to the third supplier takes the second from 200 to 0 and the
        // third from 0 to 200. Row 1 is then submitted unchanged and keeps the first supplier at
        // 100.
        choose(dialog(), "Fish Co");
        click(dialog(), R.id.btnDelete);
        click(details, R.id.btnSubmit);
        click(tapRow(list, 1), R.id.btnSubmit);
        details = tapRow(list, 0);
        click(details, R.id.cusEditIv);
        // The same report moves again without a reload: the third supplier goes from 200 to 0 and
        // the first from 100 + 200 to 300.
        choose(dialog(), "Agro Ltd");
        click(dialog(), R.id.btnDelete);
        click(details, R.id.btnSubmit);
        List<PurchaseReportModel> purchases = cloud("reports").getPurchase_report();
        assertEquals(2, purchases.size());
        for (PurchaseReportModel p : purchases) assertEquals(1, p.getSupplier_id());
        assertEquals(Arrays.asList(300.0, 0.0, 0.0), Arrays.asList(supplier(1).getSupplier_prev_due(),
                supplier(2).getSupplier_prev_due(), supplier(3).getSupplier_prev_due()));
    }

    // ---- jobs 53, 54: receivable and payable due ----

    private ListView openFromMenu(MainActivity main, int item) {
        MainActivity.bottomNavigation.setCurrentItem(1);
        click(root(main), R.id.reportsProductsLin);
        // item is a menu position: 4 opens the receivable-due report and 5 the payable-due report.
        menu(main).findViewHolderForAdapterPosition(item).itemView.performClick();
        idle();
        return root(main).findViewById(R.id.salesLv);
    }

    /** Adds a customer (Dashboard "buyer" tile) or a supplier (supplier tile) on the app's own form. */
    private void addParty(MainActivity main, int tile, String name, String mobile, String due) {
        MainActivity.bottomNavigation.setCurrentItem(1);
        click(root(main), tile);
        // The same new-entry card and form fields serve both the customer tile and the supplier
        // tile.
        click(root(main), R.id.newCustomerCv);
        View form = root(main);
        ((TextInputLayout) form.findViewById(R.id.customer_name_til)).getEditText().setText(name);
        ((TextInputLayout) form.findViewById(R.id.mob_nb_til)).getEditText().setText(mobile);
        ((TextInputLayout) form.findViewById(R.id.prev_due_til)).getEditText().setText(due);
        click(form, R.id.submit_btn);
    }

    @Test
    public void receivableDueOfflineShowsEachCustomersDue() {
        MainActivity main = dashboard(1);
        addParty(main, R.id.buyerLin, "Rahim", "01811111111", "50");
        addParty(main, R.id.buyerLin, "Karim", "01822222222", "0");
        // a later sale to Rahim rewrites his row's amount as SellTransactionFrag.updateDueReport does
        ContentValues due = new ContentValues();
        // Rows in r_due_reports are matched by invoice_id; the first customer added has invoice_id
        // 1, and its amount is set from 50 to 230.
        due.put("_amount", 230.0);
        DatabaseHelper helper = new DatabaseHelper(ctx);
        helper.getWritableDatabase().update("r_due_reports", due, "invoice_id = " + 1, null);
        helper.close();

        ListView list = openFromMenu(main, 4);
        assertTrue(screen(main) instanceof RecDueReportFrag);
        assertEquals(2, list.getAdapter().getCount());
        // The rows carry the date on which the parties were added, which in this test is today.
        String today = CommonUtils.getCurrentDate();
        assertEquals(Arrays.asList(today, "Rahim", "Opening", "230.0"), row(list, 0, REPORT_ROW));
        assertEquals(Arrays.asList(today, "Karim", "Opening", "0.0"), row(list, 1, REPORT_ROW));
    }

    @Test
    public void receivableDueOnlineShowsEachCustomersDueOrAdvance() {
        MainActivity main = dashboard(2);
        // An opening due entered here goes into the party's online due value.
        addParty(main, R.id.buyerLin, "Rahim", "01811111111", "230");
        addParty(main, R.id.buyerLin, "Karim", "01822222222", "-40");
        ListView list = openFromMenu(main, 4);
        assertEquals(2, list.getAdapter().getCount());
        // A positive value is shown in the due column with the advance column at "0"; a negative
        // one such as -40 is shown in the advance column with the due at "0". Both columns end
        // with the same currency sign.
        assertEquals(Arrays.asList("Rahim", "230.0\u09f3", "0\u09f3"), row(list, 0, DUE_ROW));
        assertEquals(Arrays.asList("Karim", "0\u09f3", "-40.0\u09f3"), row(list, 1, DUE_ROW));
    }

    @Test
    public void payableDueOfflineShowsEachSuppliersDue() {
        MainActivity main = dashboard(1);
        // Offline, each supplier gets an "Opening" row dated today that carries its opening due.
        addParty(main, R.id.supplierLin, "Agro Ltd", "01911111111", "900");
        addParty(main, R.id.supplierLin, "Milk Co", "01922222222", "15");
        ListView list = openFromMenu(main, 5);
        assertTrue(screen(main) instanceof PayableDueReportFrag);
        String today = CommonUtils.getCurrentDate();
        assertEquals(Arrays.asList(today, "Agro Ltd", "Opening", "900.0"), row(list, 0, REPORT_ROW));
        assertEquals(Arrays.asList(today, "Milk Co", "Opening", "15.0"), row(list, 1, REPORT_ROW));
    }

    @Test
    public void payableDueOnlineShowsEachSuppliersDueOrAdvance() {
        MainActivity main = dashboard(2);
        addParty(main, R.id.supplierLin, "Agro Ltd", "01911111111", "900");
        addParty(main, R.id.supplierLin, "Milk Co", "01922222222", "-25");
        ListView list = openFromMenu(main, 5);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Agro Ltd", row(list, 0, DUE_ROW).get(0));
        // The currency sign is taken from AppState rather than written out.
        assertEquals("900.0" + AppState.currencySymbol, row(list, 0, DUE_ROW).get(1));
        assertEquals("-25.0" + AppState.currencySymbol, row(list, 1, DUE_ROW).get(2));
    }
}
