package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.home.NewHomeFrag;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.common.model.IdQntyModel;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.common.model.SalesReportModel;
import com.brarenix.restaurant.common.model.TableModel;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;
import com.brarenix.restaurant.seller.transactions.SellTransactionFrag;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.AppTest;
import app.database.DatabaseHelper;
import app.navigation.AppState;
import app.navigation.CommonUtils;

/** Jobs 12-19: home, dashboard, customers and sales, offline (SQLite) and online (Firestore). */
public class SalesJobsTest extends AppTest {

    // ---- data other jobs write, stored as the app stores it ----

    /** A table as ViewEditTableFrag adds it. */
    void table(int no) {
        Map<String, Object> first = new HashMap<>();
        first.put("created_date", CommonUtils.getCurrentDate());
        store("table").set(first);
        store("table").update("tables", FieldValue.arrayUnion(new TableModel(1, no, 4)));
    }

    /** An offline product as AddOfflineProductFrag inserts it. */
    void offlineProduct(String name, double price, double stock) {
        ContentValues v = new ContentValues();
        v.put("product_name", name);
        v.put("product_code", 1);
        v.put("product_quantity", 1.0);
        v.put("product_buy_price", price / 2);
        v.put("product_sell_price", price);
        v.put("opening_quantity", stock);
        v.put("unit_type", "Piece");
        DatabaseHelper helper = new DatabaseHelper(ctx);
        helper.getWritableDatabase().insert("product_table", null, v);
        helper.close();
    }

    /** An online product as OnlineAddEditProductFrag.createFirstProductRecord writes it. */
    void onlineProduct(String name, double price, double stock) {
        Map<String, Object> first = new HashMap<>();
        first.put("last_product_id", 1);
        first.put("last_cat_id", 1);
        store("products").set(first);
        store("products").update("products", FieldValue.arrayUnion(
                new OnlineProductModel(1, "", 1, name, "Piece", price / 2, price, 1, stock, 1)));
    }

    /** An offline customer as CustomerAddFrag saves it. */
    void offlineCustomer(String name, double due) {
        DatabaseHelper helper = new DatabaseHelper(ctx);
        ContentValues v = new ContentValues();
        v.put("customer_name", name);
        v.put("customer_mob_nb", "01811111111");
        v.put("customer_prev_due", due);
        helper.getWritableDatabase().insert("customer_table", null, v);
        ContentValues r = new ContentValues();
        r.put("_date", CommonUtils.getCurrentDate());
        r.put("_customer_name", name);
        r.put("_desc", "Opening");
        r.put("_amount", due);
        helper.getWritableDatabase().insert("r_due_reports", null, r);
        helper.close();
    }

    /** An online customer as CustomerAddCompleteListener writes the first one. */
    void onlineCustomer(String name, double due) {
        Map<String, Object> first = new HashMap<>();
        first.put("customer_count", 1);
        store("customers").set(first);
        store("customers").update("customers", FieldValue.arrayUnion(new CustomerModel(1, name, "01811111111", due)));
    }

    /** An order as SellTransactionFrag books it. */
    void order(int id, String date, int status) {
        ArrayList<IdQntyModel> items = new ArrayList<>();
        items.add(new IdQntyModel(1, 2));
        if (!doc("reports").exists()) store("reports").set(new HashMap<String, Object>());
        store("reports").update("sales_report", FieldValue.arrayUnion(new SalesReportModel(id, 1, date, "default",
                "Sales", 20, items, "", 5, "ORD-" + id, status, 0)));
    }

    com.google.firebase.firestore.DocumentReference store(String collection) {
        return FirebaseFirestore.getInstance().collection(collection).document(mobile);
    }

    // ---- a user's hands ----

    static void til(View root, int id, String text) {
        ((TextInputLayout) root.findViewById(id)).getEditText().setText(text);
    }

    static String til(View root, int id) {
        return ((TextInputLayout) root.findViewById(id)).getEditText().getText().toString();
    }

    /** Taps the row of a RecyclerView that reacts to touches (RecyclerItemClickListener). */
    static void tap(RecyclerView rv, int position) {
        idle();
        View row = rv.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Picks a product for the sale's item row and enters its quantity in the dialogs. */
    static void pickProduct(View saleRoot, int row, int productPos, String qty) {
        RecyclerView items = saleRoot.findViewById(R.id.itemsRv);
        idle();
        items.getLayoutManager().findViewByPosition(row).findViewById(R.id.ll_prod_spinner).performClick();
        idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.productListRv);
        tap(list, productPos);
        android.app.Dialog qtyDialog = ShadowDialog.getLatestDialog();
        ((TextInputLayout) qtyDialog.findViewById(R.id.qntyDlgTil)).getEditText().setText(qty);
        qtyDialog.findViewById(R.id.submitQntyDlgBtn).performClick();
        idle();
    }

    static void clickRow(ListView list, int position) {
        idle();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    MainActivity dashboard(MainActivity main) {
        MainActivity.bottomNavigation.setCurrentItem(1);
        idle();
        return main;
    }

    /** SellerHomeFrag, shown as the add-customer flows show it (Back and the home arrow land on tab 0). */
    MainActivity sellerHome(MainActivity main) {
        CommonUtils.addFragmentToBackStack(main, new SellerHomeFrag());
        idle();
        return main;
    }

    // ---- job 12: home shows today's totals and orders ----

    @Test
    public void homeListsTodaysOrdersNewestFirstAndOpensOne() {
        login(2);
        paidPackage("2");
        order(1, "1/1/2020", 4);
        order(2, CommonUtils.getCurrentDate(), 1);
        order(3, CommonUtils.getCurrentDate(), 2);
        b.v.v.Z1(ctx, CommonUtils.getCurrentDate(), 30);
        b.v.v.a2(ctx, CommonUtils.getCurrentDate(), 12);
        MainActivity main = startMain();

        Fragment home = screen(main);
        assertTrue(home instanceof NewHomeFrag);
        View root = home.getView();
        assertEquals("30.0", text(root, R.id.cashTv));
        assertEquals("42.0", text(root, R.id.totalTv));
        ListView orders = root.findViewById(R.id.salesLv);
        assertEquals(2, orders.getAdapter().getCount());
        View first = orders.getAdapter().getView(0, null, orders);
        assertEquals("ORD-3", text(first, R.id.sample_order_no_tv));
        assertEquals("Cooking", text(first, R.id.sample_status_tv));
    }

    // ---- job 14: the dashboard is bottom tab 1 for a seller ----

    @Test
    public void dashboardTabOpensForSellerOnly() {
        login(1);
        MainActivity main = dashboard(startMain());
        assertTrue(screen(main) instanceof DashboardFrag);

        MainActivity.bottomNavigation.setCurrentItem(0);
        idle();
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
        onlineCustomer("Rahim", 50);
        MainActivity main = sellerHome(startMain());
        clickRow(((SellerHomeFrag) screen(main)).customerLv, 0);

        SellTransactionFrag sale = (SellTransactionFrag) screen(main);
        View root = sale.getView();
        assertEquals("Rahim", text(root, R.id.nameTv));
        pickProduct(root, 0, 0, "3");
        assertEquals("30.0", til(root, R.id.totalSellAmountTil));
        til(root, R.id.recTil, "10");
        click(root, R.id.addMoreProductSubmitBtn);

        List<Map<String, Object>> customers = (List<Map<String, Object>>) doc("customers").get("customers");
        assertEquals(1, customers.size());
        assertEquals(70.0, ((Number) customers.get(0).get("customer_prev_due")).doubleValue(), 0.001);
        List<Map<String, Object>> sales = (List<Map<String, Object>>) doc("reports").get("sales_report");
        assertEquals(1, sales.size());
        assertEquals("Rahim", sales.get(0).get("name"));
        assertEquals(5, ((Number) sales.get(0).get("table_no")).intValue());
        assertEquals(30.0, ((Number) sales.get(0).get("amount")).doubleValue(), 0.001);
        List<Map<String, Object>> flow = (List<Map<String, Object>>) doc("reports").get("cash_flow");
        assertEquals(10.0, ((Number) flow.get(0).get("in")).doubleValue(), 0.001);
        List<Map<String, Object>> products = (List<Map<String, Object>>) doc("products").get("products");
        assertEquals(17.0, ((Number) products.get(0).get("openingQnty")).doubleValue(), 0.001);
    }
}
