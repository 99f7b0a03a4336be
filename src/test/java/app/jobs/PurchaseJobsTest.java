/*
 * Drives the supplier, purchase and supplier-payment flows of MainActivity from its dashboard, for
 * a shop started with pack 1 or pack 2. Tests on pack 1 check SQLite tables through rows, and
 * tests on pack 2 check Firestore documents under the account's mobile number. The activity lives
 * in the main field, which the first dashboard call sets and later helpers reuse, so suppliers
 * added early are seen by later steps of the same test. offlineProducts and onlineProducts seed
 * the same two items, so the sums agree in both modes: Rice bought at 50 with 10 in stock, and Oil
 * at 100 with 5.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.seller.cashflow.CashFlowFrag;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;
import com.brarenix.restaurant.seller.purchase.payment.PaymentFrag;
import com.brarenix.restaurant.seller.purchase.supplier.SupplierHomeFrag;
import com.brarenix.restaurant.seller.purchase.supplier.SupplierSearchFrag;
import com.brarenix.restaurant.seller.transactions.BuyTransactionFrag;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.AppTest;
import app.database.DatabaseHelper;

/** Jobs 26-30: suppliers, purchases and supplier payments. */
public class PurchaseJobsTest extends AppTest {

    /**
     * Shared by every helper. It is null until dashboard starts the shop, and is replaced by next
     * after a purchase moves to a new activity.
     */
    private MainActivity main;

    private View dashboard(int pack) {
        // Only the first call starts the shop, so the pack passed on later calls is ignored once
        // main is set.
        if (main == null) main = startShop(pack);
        // Item 1 holds the dashboard tiles. It is selected on each call because the previous step
        // leaves another screen up.
        MainActivity.bottomNavigation.setCurrentItem(1);
        return screen(main).getView();
    }


    private static String tilText(View root, int id) {
        // Reads the text inside a TextInputLayout, used for the totals, due and payment fields,
        // which text() does not cover.
        return ((TextInputLayout) root.findViewById(id)).getEditText().getText().toString();
    }

    private View addSupplier(int pack, String name, String mob, String due) {
        // The supplier tile must lead to the search screen, whose new-supplier card opens the add
        // form.
        click(dashboard(pack), R.id.supplierLin);
        assertTrue(screen(main) instanceof SupplierSearchFrag);
        click(screen(main).getView(), R.id.newCustomerCv);
        View add = screen(main).getView();
        til(add, R.id.customer_name_til, name);
        til(add, R.id.mob_nb_til, mob);
        til(add, R.id.prev_due_til, due);
        click(add, R.id.submit_btn);
        // Returns whatever screen follows the submit. Offline this is the supplier home and online
        // the seller home. A refused name leaves the same form up, which callers check.
        return screen(main).getView();
    }

    /** Dashboard tile (purchaseLin or purchase_payment_lin), then a tap on the supplier list's row. */
    private View pickSupplier(int pack, int tile, int row) {
        click(dashboard(pack), tile);
        // Both tiles open a supplier list with the id supplierLv, so one helper serves purchase
        // and payment. The result is the purchase or payment form for that supplier.
        tapRow(screen(main).getView().findViewById(R.id.supplierLv), row);
        return screen(main).getView();
    }

    private static void tapRow(ListView list, int row) {
        // Builds the row view from the adapter and clicks it, so the list's item listener runs
        // without a laid-out row. The position is also passed as the id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        idle();
    }

    /** Taps a product in the open product dialog, then enters its quantity. */
    private static void pickProduct(int row, String qty) {
        pickProduct(R.id.productListRv, row, qty);
    }

    /** The same in the dialog's full list (productListRv) or its search results (searchRv). */
    private static void pickProduct(int list, int row, String qty) {
        idle();
        // The product list lives in the most recent dialog, so this must run while that dialog is
        // the latest one.
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(list);
        View child = rv.getChildAt(row);
        // The tap is sent as a down and up touch at the row's centre, in the list's coordinates,
        // so listeners that read touch events on the list fire.
        float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, which keeps it a short tap and not a long
        // press.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // Choosing a product opens a second dialog for its quantity, which is now the latest.
        Dialog qty1 = ShadowDialog.getLatestDialog();
        ((TextInputLayout) qty1.findViewById(R.id.qntyDlgTil)).getEditText().setText(qty);
        // Idling after the confirm lets the purchase form update its row and totals.
        qty1.findViewById(R.id.submitQntyDlgBtn).performClick();
        idle();
    }

    private void offlineProducts() {
        DatabaseHelper helper = new DatabaseHelper(ctx);
        // Seeds the two products straight into SQLite with the buy prices and opening stock the
        // totals and stock checks below build on.
        helper.getWritableDatabase().execSQL("INSERT INTO product_table (product_name, product_code, product_quantity,"
                + " product_buy_price, product_sell_price, opening_quantity, unit_type) VALUES"
                + " ('Rice', 1, 1.0, 50, 60, 10, 'Kg'), ('Oil', 2, 1.0, 100, 120, 5, 'Piece')");
        helper.close();
    }

    private void onlineProducts() {
        Map<String, Object> doc = new HashMap<>();
        // last_product_id equals the highest id of the two products.
        doc.put("last_product_id", 2);
        doc.put("products", Arrays.asList(new OnlineProductModel(1, "", 1, "Rice", "Kg", 50, 60, 1.0, 10, 1),
                new OnlineProductModel(2, "", 2, "Oil", "Piece", 100, 120, 1.0, 5, 1)));
        // Stored under products/<mobile>, the same document the online purchase test reads back.
        FirebaseFirestore.getInstance().collection("products").document(mobile).set(doc);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> list(String collection, String field) {
        // Firestore returns arrays of maps as a List of Map, hence the unchecked cast. A missing
        // field gives null.
        return (List<Map<String, Object>>) doc(collection).get(field);
    }

    private static double num(Object o) {
        // Stored numbers can come back as Long or Double, so both are read through Number.
        return ((Number) o).doubleValue();
    }

    // Job 26, offline
    @Test
    public void addSupplierOffline() {
        // Offline, the add also books the opening due of 150 as an Opening row in the supplier due
        // report.
        addSupplier(1, "Rahim Traders", "01811111111", "150");
        assertEquals("Supplier added successfully...", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof SupplierHomeFrag);
        // The due reads back as 150 from the supplier table but as 150.0 from the report, so the
        // two columns hold it in different forms.
        assertEquals(List.of(List.of("Rahim Traders", "01811111111", "150")),
                rows("SELECT supplier_name, supplier_mob_nb, supplier_prev_due FROM supplier_table"));
        assertEquals(List.of(List.of("Rahim Traders", "Opening", "150.0")),
                rows("SELECT _customer_name, _desc, _amount FROM p_due_reports"));
    }

    // Job 26, online, two suppliers; an empty name is refused
    @Test
    public void addSuppliersOnline() {
        // An empty name keeps the form up with an error and writes no suppliers document.
        View form = addSupplier(2, "", "01811111111", "150");
        assertEquals("This field is required", String.valueOf(
                ((TextInputLayout) form.findViewById(R.id.customer_name_til)).getError()));
        assertFalse(doc("suppliers").exists());
        addSupplier(2, "Rahim Traders", "01811111111", "150");
        // Online, a successful add lands on the seller home.
        assertTrue(screen(main) instanceof SellerHomeFrag);
        addSupplier(2, "Karim Store", "01822222222", "0");
        // supplier_count follows the adds, and ids start at 1, so the second supplier gets id 2.
        // The entries keep the order they were added in.
        assertEquals(2L, ((Number) doc("suppliers").get("supplier_count")).longValue());
        List<Map<String, Object>> suppliers = list("suppliers", "suppliers");
        assertEquals(2, suppliers.size());
        assertEquals("Rahim Traders", suppliers.get(0).get("supplier_name"));
        assertEquals("Karim Store", suppliers.get(1).get("supplier_name"));
        assertEquals(2.0, num(suppliers.get(1).get("supplier_id")), 0);
    }

    // Job 27, offline: the list after an add, a search, a tap that starts a purchase
    @Test
    public void supplierHomeSearchOffline() {
        addSupplier(1, "Rahim Traders", "01811111111", "150");
        View home = addSupplier(1, "Karim Store", "01822222222", "20");
        ListView all = home.findViewById(R.id.customerLv);
        assertEquals(2, all.getAdapter().getCount());
        // The lowercase "kar" matches Karim Store despite the capital K, and does not match Rahim
        // Traders.
        type(home, R.id.searchEt, "kar");
        ListView found = home.findViewById(R.id.searchLv);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        // Tapping a search result opens a purchase for that supplier, showing its due of 20 and no
        // voucher fields.
        tapRow(found, 0);
        View buy = screen(main).getView();
        assertTrue(screen(main) instanceof BuyTransactionFrag);
        assertEquals("Karim Store", text(buy, R.id.nameTv));
        assertEquals("20.0\u09f3", text(buy, R.id.transactionsQnty));
        assertEquals(View.GONE, buy.findViewById(R.id.ll_voucher).getVisibility());
    }

    // Jobs 27 + 30: a search typed and cleared again shows the whole supplier list
    @Test
    public void clearedSupplierSearchShowsTheWholeListAgain() {
        View home = addSupplier(1, "Rahim Traders", "01811111111", "150");
        type(home, R.id.searchEt, "rah");
        // Clearing the text after a search must bring back the full list and hide the results
        // list.
        type(home, R.id.searchEt, "");
        assertEquals(View.VISIBLE, home.findViewById(R.id.customerLv).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.searchLv).getVisibility());
        // The payment tile's supplier picker is checked the same way, with its own list id.
        click(dashboard(1), R.id.purchase_payment_lin);
        View picker = screen(main).getView();
        type(picker, R.id.searchEt, "rah");
        type(picker, R.id.searchEt, "");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.supplierLv).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.searchLv).getVisibility());
    }

    // Job 27, online: suppliers from suppliers/<m>; the voucher button opens a purchase for a new supplier
    @Test
    public void supplierHomeOnline() {
        addSupplier(2, "Rahim Traders", "01811111111", "150");
        addSupplier(2, "Karim Store", "01822222222", "20");
        click(dashboard(2), R.id.supplierLin);
        // The view card leads to the supplier home, whose list holds the two entries just added.
        click(screen(main).getView(), R.id.viewSupplierCv);
        View home = screen(main).getView();
        assertEquals(2, ((ListView) home.findViewById(R.id.customerLv)).getAdapter().getCount());
        // The voucher button opens a purchase with the voucher fields shown, so the supplier can
        // be typed in on the spot.
        click(home, R.id.voucherFab);
        View buy = screen(main).getView();
        assertTrue(screen(main) instanceof BuyTransactionFrag);
        assertEquals(View.VISIBLE, buy.findViewById(R.id.ll_voucher).getVisibility());
    }

    // Jobs 28 + 29, offline: Dashboard -> Purchase -> supplier, two products, part paid
    @Test
    public void purchaseOffline() {
        offlineProducts();
        addSupplier(1, "Rahim Traders", "01811111111", "150");
        // Row 0 is the only supplier. The product dialog is already open when the form appears, so
        // pickProduct can run next.
        View buy = pickSupplier(1, R.id.purchaseLin, 0);
        assertEquals("Rahim Traders", text(buy, R.id.nameTv));
        // 4 Rice at 50, then 1 Oil at 100, give the 300 total checked below. Stock becomes 10+4=14
        // and 5+1=6.
        pickProduct(0, "4");
        // A second item row is added before the second pick.
        click(buy, R.id.addItemIv);
        pickProduct(0, "1");
        assertEquals("300.0\u09f3", tilText(buy, R.id.totalSellAmountTil));
        til(buy, R.id.paymentTil, "120");
        click(buy, R.id.addMoreProductSubmitBtn);
        assertEquals("Submitted!!", ShadowToast.getTextOfLatestToast());
        // The submit moves to a new MainActivity, so main is swapped for it before the dashboard
        // is used again.
        main = next(main, MainActivity.class);
        assertEquals(List.of(List.of("Rahim Traders", "Purchase", "300.0")),
                rows("SELECT purchase_customer_name, purchase_desc, purchase_amount FROM purchase_reports"));
        // The due after the purchase is 150 earlier due + 300 - 120 paid = 330, booked against
        // invoice 1.
        assertEquals(List.of(List.of("330.0")), rows("SELECT _amount FROM p_due_reports WHERE invoice_id = 1"));
        // Only the 120 actually paid leaves the cash flow, as type 2.
        assertEquals(List.of(List.of("Purchase", "2", "120")),
                rows("SELECT cash_flow_desc, cash_flow_type, cash_flow_out FROM cash_flow"));
        // the stock goes up, and the supplier lists show the due the purchase left
        assertEquals(List.of(List.of("Rice", "14"), List.of("Oil", "6")), rows("SELECT product_name, opening_quantity FROM product_table"));
        // Both supplier pickers now show 330: in the purchase form's due line and in the payment
        // form's due field.
        assertEquals("330.0\u09f3", text(pickSupplier(1, R.id.purchaseLin, 0), R.id.transactionsQnty));
        assertEquals("330.0\u09f3", tilText(pickSupplier(1, R.id.purchase_payment_lin, 0), R.id.dueTil));
    }

    // Job 29, offline: a payment beyond the purchase settles earlier due and is booked
    @Test
    public void purchaseOfflinePaidBeyondItsTotal() {
        offlineProducts();
        addSupplier(1, "Rahim Traders", "01811111111", "150");
        View buy = pickSupplier(1, R.id.purchaseLin, 0);
        // One Rice at 50 against a payment of 120.
        pickProduct(0, "1");
        til(buy, R.id.paymentTil, "120");
        click(buy, R.id.addMoreProductSubmitBtn);
        // 150 + 50 - 120 = 80. The 70 paid beyond the goods reduces the earlier due, and the
        // supplier's own due follows.
        assertEquals(List.of(List.of("80.0")), rows("SELECT _amount FROM p_due_reports WHERE invoice_id = 1"));
        assertEquals(List.of(List.of("80")), rows("SELECT supplier_prev_due FROM supplier_table"));
        // The whole 120 is booked as paid out, not just the 50 the goods cost.
        assertEquals(List.of(List.of("Purchase", "120")), rows("SELECT cash_flow_desc, cash_flow_out FROM cash_flow"));
    }

    // Job 29, offline: each row keeps its own product at its decimal buy price; a product tapped among the search results
    // is the one searched
    @Test
    public void purchaseRowsKeepTheirOwnProducts() {
        offlineProducts();
        DatabaseHelper helper = new DatabaseHelper(ctx);
        // Adds 0.5 to each buy price, giving Rice 50.5 and Oil 100.5, so decimal prices take part
        // in the sums.
        helper.getWritableDatabase().execSQL("UPDATE product_table SET product_buy_price = product_buy_price + 0.5");
        helper.close();
        addSupplier(1, "Rahim Traders", "01811111111", "150");
        View buy = pickSupplier(1, R.id.purchaseLin, 0);
        View first = ((RecyclerView) buy.findViewById(R.id.itemsRv)).getLayoutManager().findViewByPosition(0);
        // A quantity typed before any product is chosen prices the row at 0.
        til(first, R.id.totalQnty, "2");
        assertEquals("0.0\u09f3", text(first, R.id.totalPriceTv));
        type(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.searchEt, "oi");
        // A search with no match empties the results. Typing "oi" again must fill them anew before
        // the pick.
        type(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.searchEt, "xyz");
        assertEquals(0, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.searchRv)).getAdapter().getItemCount());
        type(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.searchEt, "oi");
        // Picking from the search results sets the first row to Oil with quantity 1.
        pickProduct(R.id.searchRv, 0, "1");
        assertEquals("Oil", text(first, R.id.prodSpinnerTv));
        click(buy, R.id.addItemIv);
        pickProduct(0, "2");
        // 1 Oil at 100.5 plus 2 Rice at 50.5 (101) gives 201.5.
        assertEquals("201.5\u09f3", tilText(buy, R.id.totalSellAmountTil));
        // row 1 (Oil) re-priced, a lone "." first, then 3 of it, after row 2 (Rice) was picked
        til(first, R.id.ppqTil, ".");
        // A lone "." counts as price 0, which leaves only Rice's 101.
        assertEquals("101.0\u09f3", tilText(buy, R.id.totalSellAmountTil));
        til(first, R.id.ppqTil, "90");
        til(first, R.id.totalQnty, "3");
        // Oil at 90 times 3 is 270, and adding Rice's 101 gives 371.
        assertEquals("371.0\u09f3", tilText(buy, R.id.totalSellAmountTil));
        til(buy, R.id.paymentTil, "100");
        click(buy, R.id.addMoreProductSubmitBtn);
        assertEquals(List.of(List.of("371.0")), rows("SELECT purchase_amount FROM purchase_reports"));
        // Stock adds the quantities last typed: Rice 10+2=12 and Oil 5+3=8.
        assertEquals(List.of(List.of("Rice", "12"), List.of("Oil", "8")), rows("SELECT product_name, opening_quantity FROM product_table"));
    }

    // Job 29, offline voucher (Supplier home -> voucher): the typed supplier is created with its due after the purchase
    @Test
    public void voucherPurchaseOffline() {
        offlineProducts();
        // Supplier tile, view card, then voucher button is the route to a purchase for a supplier
        // typed in by hand.
        click(dashboard(1), R.id.supplierLin);
        click(screen(main).getView(), R.id.viewSupplierCv);
        click(screen(main).getView(), R.id.voucherFab);
        View buy = screen(main).getView();
        til(buy, R.id.customer_name_til, "New Supplier");
        til(buy, R.id.mob_nb_til, "01833333333");
        til(buy, R.id.prev_due_til, "10");
        // Here the product dialog is opened through the product field.
        click(buy, R.id.ll_prod_spinner);
        // Row 1 is Oil: 2 at 100 make 200.
        pickProduct(1, "2");
        til(buy, R.id.paymentTil, "50");
        click(buy, R.id.addMoreProductSubmitBtn);
        assertEquals("Submitted!!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(List.of("New Supplier", "01833333333")),
                rows("SELECT supplier_name, supplier_mob_nb FROM supplier_table"));
        // The new supplier's due is 10 typed + 200 - 50 paid = 160.
        assertEquals(List.of(List.of("New Supplier", "160.0")), rows("SELECT _customer_name, _amount FROM p_due_reports"));
        assertEquals(List.of(List.of("New Supplier", "200.0")),
                rows("SELECT purchase_customer_name, purchase_amount FROM purchase_reports"));
        assertEquals(List.of(List.of("2", "50")), rows("SELECT cash_flow_type, cash_flow_out FROM cash_flow"));
    }

    // Job 29, offline: a purchase with no product picked is refused
    @Test
    public void purchaseWithoutProductsRefused() {
        offlineProducts();
        addSupplier(1, "Rahim Traders", "01811111111", "150");
        View buy = pickSupplier(1, R.id.purchaseLin, 0);
        // Closing the product dialog leaves the form with no product chosen.
        ShadowDialog.getLatestDialog().dismiss();
        click(buy, R.id.addMoreProductSubmitBtn);
        // The submit is refused with a toast, and no purchase row is written.
        assertEquals(ctx.getString(R.string.no_tx_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(rows("SELECT * FROM purchase_reports").isEmpty());
    }

    // Jobs 28 + 29, online: stock up, supplier due replaced, purchase report and cash flow
    @Test
    public void purchaseOnline() {
        onlineProducts();
        addSupplier(2, "Rahim Traders", "01811111111", "150");
        View buy = pickSupplier(2, R.id.purchaseLin, 0);
        // The same purchase as the offline test: 4 Rice and 1 Oil for 300, with 120 paid.
        pickProduct(0, "4");
        click(buy, R.id.addItemIv);
        pickProduct(0, "1");
        til(buy, R.id.paymentTil, "120");
        click(buy, R.id.addMoreProductSubmitBtn);
        assertEquals("Submitted!!", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> products = list("products", "products");
        assertEquals(2, products.size());
        for (Map<String, Object> p : products) {
            // Opening stock rises to 14 for Rice and 6 for Oil.
            assertEquals(p.get("productName").equals("Rice") ? 14.0 : 6.0, num(p.get("openingQnty")), 0);
        }
        List<Map<String, Object>> suppliers = list("suppliers", "suppliers");
        assertEquals(1, suppliers.size());
        // The single supplier entry now holds 150 + 300 - 120 = 330.
        assertEquals(330.0, num(suppliers.get(0).get("supplier_prev_due")), 0);
        List<Map<String, Object>> report = list("reports", "purchase_report");
        assertEquals(1, report.size());
        assertEquals(300.0, num(report.get(0).get("amount")), 0);
        List<Map<String, Object>> cash = list("reports", "cash_flow");
        assertEquals(120.0, num(cash.get(0).get("out")), 0);
        assertEquals(2.0, num(cash.get(0).get("type")), 0);
    }

    // Jobs 28 + 29, online voucher: the first supplier goes to suppliers/<m> (slip 1), and the supplier list's
    // voucher button and rows set the flag the purchase reads (slip 2)
    @Test
    public void voucherPurchaseCreatesFirstSupplierOnline() {
        onlineProducts();
        click(dashboard(2), R.id.purchaseLin);
        // The purchase tile's supplier list has its own voucher button, which must show the
        // voucher fields.
        click(screen(main).getView(), R.id.voucherFab);
        View buy = screen(main).getView();
        assertEquals(View.VISIBLE, buy.findViewById(R.id.ll_voucher).getVisibility());
        til(buy, R.id.customer_name_til, "New Supplier");
        til(buy, R.id.mob_nb_til, "01833333333");
        til(buy, R.id.prev_due_til, "10");
        click(buy, R.id.ll_prod_spinner);
        // 2 Rice at 50 make 100, with no payment typed.
        pickProduct(0, "2");
        click(buy, R.id.addMoreProductSubmitBtn);
        assertTrue(screen(main) instanceof SellerHomeFrag);
        // The new supplier is written to suppliers, and no customers document is created.
        assertFalse(doc("customers").exists());
        List<Map<String, Object>> suppliers = list("suppliers", "suppliers");
        assertEquals("New Supplier", suppliers.get(0).get("supplier_name"));
        // 10 typed + 100 = 110.
        assertEquals(110.0, num(suppliers.get(0).get("supplier_prev_due")), 0);
        assertEquals(1, list("reports", "purchase_report").size());

        // Tapping the now-listed supplier must hide the voucher fields that the earlier voucher
        // purchase showed.
        View again = pickSupplier(2, R.id.purchaseLin, 0);
        assertEquals("New Supplier", text(again, R.id.nameTv));
        assertEquals(View.GONE, again.findViewById(R.id.ll_voucher).getVisibility());
    }

    // Job 30, offline: Dashboard -> Payment -> supplier; an empty payment does nothing
    @Test
    public void paySupplierOffline() {
        addSupplier(1, "Rahim Traders", "01811111111", "150");
        View pay = pickSupplier(1, R.id.purchase_payment_lin, 0);
        assertTrue(screen(main) instanceof PaymentFrag);
        assertEquals("150.0\u09f3", tilText(pay, R.id.dueTil));
        // With no amount typed, the submit keeps the payment form up.
        click(pay, R.id.submitDueBtn);
        assertTrue(screen(main) instanceof PaymentFrag);
        til(pay, R.id.paymentTil, "100");
        click(pay, R.id.submitDueBtn);
        assertEquals("Submitted....!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof CashFlowFrag);
        // 150 - 100 = 50, both in the supplier table and in its due report.
        assertEquals(List.of(List.of("50")), rows("SELECT supplier_prev_due FROM supplier_table"));
        assertEquals(List.of(List.of("50.0")), rows("SELECT _amount FROM p_due_reports"));
        // The payment is booked as cash out, of type 7.
        assertEquals(List.of(List.of("Payment", "7", "100")),
                rows("SELECT cash_flow_desc, cash_flow_type, cash_flow_out FROM cash_flow"));
    }

    // Job 30, online: a supplier found by search; its entry is replaced with the new due
    @Test
    public void paySupplierOnline() {
        addSupplier(2, "Rahim Traders", "01811111111", "150");
        addSupplier(2, "Karim Store", "01822222222", "20");
        click(dashboard(2), R.id.purchase_payment_lin);
        View picker = screen(main).getView();
        // As on the supplier home, "kar" finds Karim Store only.
        type(picker, R.id.searchEt, "kar");
        ListView found = picker.findViewById(R.id.searchLv);
        assertEquals(1, found.getAdapter().getCount());
        tapRow(found, 0);
        View pay = screen(main).getView();
        assertEquals("Karim Store", text(pay, R.id.nameTv));
        til(pay, R.id.paymentTil, "5");
        click(pay, R.id.submitDueBtn);
        List<Map<String, Object>> suppliers = list("suppliers", "suppliers");
        assertEquals(2, suppliers.size());
        for (Map<String, Object> s : suppliers) {
            // Only Karim Store's entry changes, to 20 - 5 = 15, while Rahim Traders keeps 150.
            assertEquals(s.get("supplier_name").equals("Karim Store") ? 15.0 : 150.0,
                    num(s.get("supplier_prev_due")), 0);
        }
    }
}
