/*
 * Drives the order screens through their views under Robolectric, then checks what was written to
 * the stored reports, cash flow and stock. Each test seeds a logged-in shop, products and orders
 * through inherited helpers, opens an order from a list, and acts on its buttons, dialogs and item
 * rows. Online set-ups read back the "reports" and "products" documents; the offline one reads SQL
 * rows instead. In each test, clicks come before the UI checks that depend on them, and stored
 * data is checked only after the last submit.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.home.HomeOrderDetailsFrag;
import com.brarenix.restaurant.common.home.OngoingOrderFrag;
import com.brarenix.restaurant.common.model.IdQntyModel;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.navigation.CommonUtils;

/** Jobs 20-24: an order's kitchen status, its items, settling it, and the kitchen and ongoing boards. */
public class OrdersJobsTest extends ShopJobs {

    /**
     * Every order below is seeded with this date, so each one lands on the current day's list on
     * the home screen; JUnit builds a new instance for each test, so the date is taken again for
     * every test.
     */
    final String today = CommonUtils.getCurrentDate();

    /** Home (tab 0) with the first of today's orders opened. */
    View openFirstOrder() {
        // screen(main) is read again after the row click, so the view returned is that of the
        // details fragment, not of the home list it was opened from.
        MainActivity main = startMain();
        openOrder(screen(main).getView().findViewById(R.id.salesLv), 0);
        assertTrue(screen(main) instanceof HomeOrderDetailsFrag);
        return screen(main).getView();
    }

    // ---- job 20: view an order and advance its kitchen status ----

    @Test
    public void orderShowsItsDetailsAndAdvancesThroughKitchenStatuses() {
        // login(2) with a paid package is the set-up used with onlineProduct; the offline test
        // further down pairs login(1) with offlineProduct.
        login(2);
        paidPackage("2");
        onlineProduct("Tea", 10, 20);
        // The arguments are order number, date and status code; the asserts here show 1 as
        // Pending, moving to 2 and 3 as the button is pressed, and the settle test reaches 4.
        order(1, today, 1);
        View root = openFirstOrder();
        // Table 5 and the 20.0 total come from the seeded order, whose single line is Tea x2 at 10
        // (the edit tests restore exactly 2 Tea to stock).
        assertEquals("Order No: ORD-1", text(root, R.id.orderNoTv));
        assertEquals("Status: Pending", text(root, R.id.paymentStatusTv));
        assertEquals("Table No: 5", text(root, R.id.txIdTv));
        assertEquals("20.0 BDT", text(root, R.id.totalPriceTv));
        assertEquals(1, ((ListView) root.findViewById(R.id.productLv)).getAdapter().getCount());

        // The one submit button changes its label with the status: Start Cooking (1) to Ready (2)
        // to Generate Invoice (3).
        assertEquals("Start Cooking", text(root, R.id.submit_btn));
        click(root, R.id.submit_btn);
        assertEquals("Ready", text(root, R.id.submit_btn));
        assertEquals(2.0, num(array("reports", "sales_report").get(0), "status_code"), 0);
        click(root, R.id.submit_btn);
        assertEquals("Generate Invoice", text(root, R.id.submit_btn));
        // Advancing the status rewrites the same sales report entry rather than adding a second
        // one.
        assertEquals(1, array("reports", "sales_report").size());
        assertEquals(3.0, num(array("reports", "sales_report").get(0), "status_code"), 0);
    }

    // ---- job 22: settle a ready order with a discount and print its invoice ----

    @Test
    @org.robolectric.annotation.Config(shadows = HostPdfDocument.class)
    public void readyOrderIsSettledWithDiscountAndInvoice() {
        login(2);
        paidPackage("2");
        profile();
        onlineProduct("Tea", 10, 20);
        // Status 3 makes the submit button open the settle dialog instead of advancing the kitchen
        // status.
        order(1, today, 3);
        View root = openFirstOrder();
        click(root, R.id.submit_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextInputLayout received = dialog.findViewById(R.id.receiveTil);
        // The received field starts at the order total, 20.0, and the discount field starts at 0.
        assertEquals("20.0", received.getEditText().getText().toString());
        TextInputLayout discount = dialog.findViewById(R.id.discountTil);
        assertEquals("0", discount.getEditText().getText().toString());
        discount.getEditText().setText("5");
        dialog.findViewById(R.id.submitDlgBtn).performClick();
        // The dialog's submit is a plain performClick, so idle() lets the queued saves and the
        // invoice write finish before anything is read.
        idle();

        Map<String, Object> sale = array("reports", "sales_report").get(0);
        assertEquals(4.0, num(sale, "status_code"), 0);
        // Amount is the total less the discount, 20 - 5 = 15, and the cash flow entry records the
        // same 15 as money in.
        assertEquals(15.0, num(sale, "amount"), 0);
        assertEquals(5.0, num(sale, "discount"), 0);
        Map<String, Object> flow = array("reports", "cash_flow").get(0);
        assertEquals("Sale", flow.get("desc"));
        assertEquals(15.0, num(flow, "in"), 0);
        assertEquals("Completed", text(root, R.id.submit_btn));
        String saved = ShadowToast.getTextOfLatestToast();
        // The toast carries the saved path after the fixed prefix; stripping the prefix gives the
        // file, and a nonzero length shows the invoice was written.
        assertTrue(saved, saved.startsWith("File Saved on "));
        assertTrue(new File(saved.substring("File Saved on ".length())).length() > 0);
    }

    // ---- job 21: add items to an order, online and offline ----

    @Test
    public void onlineOrderGetsMoreItemsAndStock() {
        login(2);
        paidPackage("2");
        onlineProduct("Tea", 10, 20);
        onlineProduct("Cake", 25.5, 5);
        onlineProduct("Lassi", 12.5, 8);
        // No items are passed, so the order gets its default line of Tea x2, worth 20.
        order(1, today, 1);
        View root = openFirstOrder();
        click(root, R.id.addMoreTv);
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_add_product).getVisibility());
        // First row: product index 1 (Cake at 25.5) with quantity 2 gives 51.0.
        pickProduct(root, 0, 1, "2");
        assertEquals("51.0", til(root, R.id.totalSellAmountTil));
        click(root, R.id.addItemIv);
        // The second row finds Lassi through the search text "las"; 2 x 12.5 = 25 raises the total
        // to 76.0.
        pickProduct(root, 1, "las", 0, "2");
        assertEquals("76.0", til(root, R.id.totalSellAmountTil));
        til(root, R.id.recTil, "30");
        click(root, R.id.addMoreProductSubmitBtn);

        List<Map<String, Object>> sales = array("reports", "sales_report");
        assertEquals(1, sales.size());
        // The stored amount is the old 20 plus the 76 added, 96; cash in is the 30 typed as
        // received, not the full 96.
        assertEquals(96.0, num(sales.get(0), "amount"), 0);
        assertEquals(30.0, num(array("reports", "cash_flow").get(0), "in"), 0);
        List<Map<String, Object>> items = (List<Map<String, Object>>) sales.get(0).get("products");
        assertEquals(3, items.size());
        // Added lines follow the original Tea line, in the order their rows were filled: Cake (id
        // 2, x2), then Lassi (id 3).
        assertEquals(2.0, num(items.get(1), "id"), 0);
        assertEquals(2.0, num(items.get(1), "quantity"), 0);
        assertEquals(3.0, num(items.get(2), "id"), 0);
        List<Map<String, Object>> products = array("products", "products");
        assertEquals(3, products.size());
        // Stock drops by the quantities added: Cake 5 - 2 = 3 and Lassi 8 - 2 = 6.
        assertEquals(3.0, num(products.get(1), "openingQnty"), 0);
        assertEquals(6.0, num(products.get(2), "openingQnty"), 0);
    }

    @Test
    public void earlierAddedItemRowKeepsItsOwnProduct() {
        login(2);
        paidPackage("2");
        onlineProduct("Tea", 10, 20);
        onlineProduct("Cake", 25, 5);
        onlineProduct("Lassi", 12.5, 8);
        order(1, today, 1);
        View root = openFirstOrder();
        click(root, R.id.addMoreTv);
        androidx.recyclerview.widget.RecyclerView items = root.findViewById(R.id.itemsRv);
        // The helper fills two rows and returns the first row's view, which is changed again
        // further down.
        View first = twoItemRowsKeepTheirOwnProducts(root);
        // a third row added; row 1 then changed to Lassi x2, and row 2 (Cake) removed
        click(root, R.id.addItemIv);
        // Adding a row opens a dialog here; it is dismissed so the new row stays empty.
        ShadowDialog.getLatestDialog().dismiss();
        pickProduct(first, null, 0, "2");
        // 50.0 = Lassi x2 (25) plus the Cake row (25); the third, empty row adds nothing.
        assertEquals("50.0", til(root, R.id.totalSellAmountTil));
        // Removing the Cake row at position 1 leaves two rows, and the total falls to Lassi's
        // 25.0.
        click(items.getLayoutManager().findViewByPosition(1), R.id.closeIv);
        assertEquals(2, items.getAdapter().getItemCount());
        assertEquals("25.0", til(root, R.id.totalSellAmountTil));
        click(root, R.id.addMoreProductSubmitBtn);

        // 45 = the order's 20 plus Lassi's 25; the stored line after Tea is Lassi (id 3) x2, not
        // the Cake that was removed.
        assertEquals(45.0, num(array("reports", "sales_report").get(0), "amount"), 0);
        List<Map<String, Object>> lines = (List<Map<String, Object>>) array("reports", "sales_report").get(0).get("products");
        assertEquals(3.0, num(lines.get(1), "id"), 0);
        assertEquals(2.0, num(lines.get(1), "quantity"), 0);
    }

    @Test
    public void offlineOrderItemsBookSaleCashAndTheCustomersDue() {
        // Offline mode keeps its data in SQL tables, which is why the checks below use rows()
        // instead of document arrays.
        login(1);
        offlineProduct("Tea", 10, 20);
        offlineCustomer("default", 0);
        order(1, today, 1);
        View root = openFirstOrder();
        click(root, R.id.addMoreTv);
        pickProduct(root, 0, 0, "2");
        til(root, R.id.recTil, "5");
        click(root, R.id.addMoreProductSubmitBtn);

        // Adding 2 Tea lowers its stock from 20 to 18.
        assertEquals(List.of(List.of("Tea", "18")), rows("SELECT product_name, opening_quantity FROM product_table"));
        // The items are booked as a sale of 2 x 10 = 20 to the "default" customer; cash in is the
        // 5 received, and the rest, 20 - 5 = 15, becomes a due entry on invoice 1.
        assertEquals(List.of(List.of("default", "20.0")),
                rows("SELECT sales_customer_name, sales_amount FROM sales_reports"));
        assertEquals(List.of(List.of("Sale", "5")), rows("SELECT cash_flow_desc, cash_flow_in FROM cash_flow"));
        assertEquals(List.of(List.of("1", "15.0")), rows("SELECT invoice_id, _amount FROM r_due_reports"));
    }

    @Test
    public void editedItemQuantityAndPriceChangeTheOrderAndStock() {
        login(2);
        paidPackage("2");
        onlineProduct("Tea", 10, 20);
        onlineProduct("Lassi", 12.5, 8);
        order(1, today, 1);
        View root = openFirstOrder();
        // editTv and deleteTv both open the same edit/delete list (itemsEditDeleteRv) and use the
        // same total and submit views.
        click(root, R.id.editTv);
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_edit_delete_product).getVisibility());
        androidx.recyclerview.widget.RecyclerView rows = root.findViewById(R.id.itemsEditDeleteRv);
        // idle() lets the rows load before the first row is looked up by position.
        idle();
        View line = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("Tea", text(line, R.id.prodSpinnerTv));
        // the line changed to Lassi through the picker's search, 3 of it, then priced at 15
        pickProduct(line, "las", 0, "3");
        assertEquals("Lassi", text(line, R.id.prodSpinnerTv));
        // Lassi x3 = 3 x 12.5 = 37.5; setting the price per unit to 15 gives 3 x 15 = 45.0.
        assertEquals("37.5", til(root, R.id.totalEditDltSellAmountTil));
        til(line, R.id.ppqTil, "15");
        assertEquals("45.0", til(root, R.id.totalEditDltSellAmountTil));
        click(root, R.id.editDltSubmitBtn);

        List<Map<String, Object>> items = (List<Map<String, Object>>) array("reports", "sales_report").get(0).get("products");
        assertEquals(1, items.size());
        assertEquals(2.0, num(items.get(0), "id"), 0);
        assertEquals(3.0, num(items.get(0), "quantity"), 0);
        assertEquals(45.0, num(array("reports", "sales_report").get(0), "amount"), 0);
        List<Map<String, Object>> products = array("products", "products");
        assertEquals(2, products.size());
        // The two Tea from the original line go back to stock (20 + 2 = 22), and the three Lassi
        // come out of it (8 - 3 = 5).
        assertEquals(22.0, num(products.get(0), "openingQnty"), 0);
        assertEquals(5.0, num(products.get(1), "openingQnty"), 0);
    }

    @Test
    public void removedItemLeavesTheOrder() {
        login(2);
        paidPackage("2");
        onlineProduct("Tea", 10, 20);
        onlineProduct("Cake", 25, 5);
        onlineProduct("Lassi", 12.5, 8);
        // Each IdQntyModel is a product id with a quantity: Tea x2 and Cake x1.
        order(1, today, 1, new IdQntyModel(1, 2), new IdQntyModel(2, 1));
        View root = openFirstOrder();
        click(root, R.id.deleteTv);
        androidx.recyclerview.widget.RecyclerView rows = root.findViewById(R.id.itemsEditDeleteRv);
        idle();
        assertEquals(2, rows.getAdapter().getItemCount());
        // Removing row 0 drops the Tea line, so only Cake's 25.0 stays in the total.
        click(rows.getLayoutManager().findViewByPosition(0), R.id.closeIv);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("25.0", til(root, R.id.totalEditDltSellAmountTil));
        // the kept row changed to Lassi x1, at its own price
        pickProduct(rows.getLayoutManager().findViewByPosition(0), null, 2, "1");
        // Index 2 is Lassi, and at quantity 1 the row uses Lassi's own price, 12.5, not Cake's 25.
        assertEquals("12.5", til(root, R.id.totalEditDltSellAmountTil));
        til(root, R.id.recEditDltTil, "10");
        click(root, R.id.editDltSubmitBtn);

        List<Map<String, Object>> items = (List<Map<String, Object>>) array("reports", "sales_report").get(0).get("products");
        assertEquals(1, items.size());
        assertEquals(3.0, num(items.get(0), "id"), 0);
        assertEquals(12.5, num(array("reports", "sales_report").get(0), "amount"), 0);
        assertEquals(10.0, num(array("reports", "cash_flow").get(0), "in"), 0);
        Map<Object, Double> stock = new java.util.HashMap<>();
        for (Map<String, Object> p : array("products", "products")) stock.put(p.get("productName"), num(p, "openingQnty"));
        // The stock is compared by product name: Tea 20 + 2 and Cake 5 + 1 come back from the old
        // lines, and Lassi 8 - 1 goes out.
        assertEquals(Map.of("Tea", 22.0, "Cake", 6.0, "Lassi", 7.0), stock);
    }

    @Test
    public void editedRowsKeepTheirOwnProductAfterARemoval() {
        login(2);
        paidPackage("2");
        onlineProduct("Tea", 10, 20);
        onlineProduct("Cake", 25, 5);
        onlineProduct("Lassi", 12.5, 8);
        onlineProduct("Water", 0, 9);
        // The lines are Tea x2 (20), Water x1 (0), Cake x1 (25) and Lassi x1 (12.5), which add up
        // to 57.5.
        order(1, today, 1, new IdQntyModel(1, 2), new IdQntyModel(4, 1), new IdQntyModel(2, 1), new IdQntyModel(3, 1));
        View root = openFirstOrder();
        click(root, R.id.editTv);
        androidx.recyclerview.widget.RecyclerView rows = root.findViewById(R.id.itemsEditDeleteRv);
        idle();
        // Dropping Tea leaves 57.5 - 20 = 37.5, and every later row moves up one position.
        click(rows.getLayoutManager().findViewByPosition(0), R.id.closeIv);
        assertEquals("37.5", til(root, R.id.totalEditDltSellAmountTil));
        // the free Water line shows no price of the line removed before it
        assertEquals("", til(rows.getLayoutManager().findViewByPosition(0), R.id.ppqTil));
        // the Cake line gets 2 at 20; a lone "." in its price or quantity changes nothing
        View cake = rows.getLayoutManager().findViewByPosition(1);
        assertEquals("Cake", text(cake, R.id.prodSpinnerTv));
        til(cake, R.id.totalQnty, "2");
        // Cake x2 gives 50 + 12.5 + 0 = 62.5.
        assertEquals("62.5", til(root, R.id.totalEditDltSellAmountTil));
        til(cake, R.id.ppqTil, ".");
        til(cake, R.id.totalQnty, ".");
        til(cake, R.id.totalQnty, "2");
        til(cake, R.id.ppqTil, "20");
        // A price of 20 makes the Cake row 2 x 20 = 40, so the total is 40 + 12.5 = 52.5.
        assertEquals("52.5", til(root, R.id.totalEditDltSellAmountTil));
        // the picker's search shows nothing for a name no product has; the line then changes to Tea x1
        searchWithNoMatchShowsNothing(cake, "te");
        pickProduct(cake, null, 0, "1");
        // Tea x1 at 10, plus Lassi 12.5, plus Water 0, gives 22.5.
        assertEquals("22.5", til(root, R.id.totalEditDltSellAmountTil));
        click(root, R.id.editDltSubmitBtn);

        List<Map<String, Object>> items = (List<Map<String, Object>>) array("reports", "sales_report").get(0).get("products");
        // Three lines are kept, with Water first; the changed row is now Tea (id 1), and Lassi (id
        // 3) follows it.
        assertEquals(3, items.size());
        assertEquals(1.0, num(items.get(1), "id"), 0);
        assertEquals(3.0, num(items.get(2), "id"), 0);
        assertEquals(22.5, num(array("reports", "sales_report").get(0), "amount"), 0);
    }

    @Test
    public void itemsAddedAfterTheReportsWereClearedKeepTheOrder() {
        login(2);
        paidPackage("2");
        onlineProduct("Tea", 10, 20);
        order(1, today, 1);
        View root = openFirstOrder();
        // The reports store is deleted while the order is still on screen, before any item is
        // added.
        store("reports").delete();
        click(root, R.id.addMoreTv);
        pickProduct(root, 0, 0, "1");
        click(root, R.id.addMoreProductSubmitBtn);

        List<Map<String, Object>> sales = array("reports", "sales_report");
        // The submit writes a single report that still carries the order number ORD-1.
        assertEquals(1, sales.size());
        assertEquals("ORD-1", sales.get(0).get("order_no"));
    }

    // ---- jobs 23 and 24: the kitchen and ongoing-order boards ----

    @Test
    public void kitchenBoardShowsCookingAndOngoingBoardOpenOrders() {
        login(2);
        paidPackage("2");
        onlineProduct("Tea", 10, 20);
        // The statuses are 4, 1 and 2; only the status-2 order, ORD-3, appears on the kitchen
        // board.
        order(1, today, 4);
        order(2, today, 1);
        order(3, today, 2);
        MainActivity main = dashboard(startMain());
        click(screen(main).getView(), R.id.ll_kitchen_status);
        ListView kitchen = screen(main).getView().findViewById(R.id.salesLv);
        assertEquals(1, kitchen.getAdapter().getCount());
        assertEquals("ORD-3", text(kitchen.getAdapter().getView(0, null, kitchen), R.id.sample_order_no_tv));

        // Going back to the dashboard first is needed, because the ongoing tile sits on the
        // dashboard view.
        main.getSupportFragmentManager().popBackStack();
        click(screen(main).getView(), R.id.ll_ongoing);
        ListView ongoing = screen(main).getView().findViewById(R.id.salesLv);
        // The ongoing board lists two orders, ORD-2 and ORD-3, and leaves out the status-4 ORD-1;
        // row 1 is the one that opens ORD-2.
        assertEquals(2, ongoing.getAdapter().getCount());
        openOrder(ongoing, 1);
        assertEquals("Order No: ORD-2", text(screen(main).getView(), R.id.orderNoTv));
    }

    @Test
    public void boardsAndAnOrderLeftBeforeTheirReplyLeaveTheScreenBehindUp() {
        login(2);
        paidPackage("2");
        onlineProduct("Tea", 10, 20);
        order(1, today, 2);
        MainActivity main = dashboard(startMain());
        // Each board is popped before idling; once the pop is done, the dashboard must still be
        // the current screen.
        for (int board : new int[]{R.id.ll_kitchen_status, R.id.ll_ongoing}) {
            screen(main).getView().findViewById(board).performClick();
            main.getSupportFragmentManager().executePendingTransactions();   // the board is up, its reply still on the way
            main.getSupportFragmentManager().popBackStackImmediate();
            assertTrue(screen(main) instanceof DashboardFrag);
        }
        click(screen(main).getView(), R.id.ll_ongoing);
        ListView ongoing = screen(main).getView().findViewById(R.id.salesLv);
        // The row's back area opens the order details straight from the adapter's view, without
        // the openOrder helper.
        ongoing.getAdapter().getView(0, null, ongoing).findViewById(R.id.sales_report_back_ll_id).performClick();
        main.getSupportFragmentManager().executePendingTransactions();       // the order is up, its items still on the way
        main.getSupportFragmentManager().popBackStackImmediate();
        // After the pop, the ongoing list stays on top and no details screen comes back.
        assertTrue(screen(main) instanceof OngoingOrderFrag);
    }
}
