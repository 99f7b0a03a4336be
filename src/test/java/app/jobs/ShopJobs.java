package app.jobs;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.common.model.IdQntyModel;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.common.model.SalesReportModel;
import com.brarenix.restaurant.common.model.TableModel;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.AppTest;
import app.database.DatabaseHelper;
import app.navigation.CommonUtils;

/** Helpers of the sales and orders job tests: data other issues' jobs write (stored as the app stores it) and a user's hands. */
abstract class ShopJobs extends AppTest {

    /** ButterKnife's click debounce is static; a test that ends inside a click would leave it shut for the next. */
    @org.junit.Before
    public void openClickDebounce() throws Exception {
        // The field is private and static. setAccessible opens it, and the null receiver sets it
        // for the class.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** PdfDocument's drawing backend is native code the test host lacks: pages draw nowhere, the file gets a PDF header. */
    @org.robolectric.annotation.Implements(android.graphics.pdf.PdfDocument.class)
    public static class HostPdfDocument {
        @org.robolectric.annotation.Implementation
        protected long nativeCreateDocument() {
            // The shadowed calls here ignore the handle's value.
            return 1;
        }

        @org.robolectric.annotation.Implementation
        protected static long nativeStartPage(long doc, int w, int h, int l, int t, int r, int b) {
            return 1;
        }

        @org.robolectric.annotation.Implementation
        protected void nativeWriteTo(long doc, java.io.OutputStream out, byte[] chunk) throws java.io.IOException {
            // Only a header is written. That is enough for a nonzero file length, which the
            // invoice test checks.
            out.write("%PDF-1.4\n".getBytes());
        }
    }

    // ---- data other jobs write, stored as the app stores it ----

    /** A table as ViewEditTableFrag adds it. */
    protected void table(int no) {
        Map<String, Object> first = new HashMap<>();
        first.put("created_date", CommonUtils.getCurrentDate());
        // set replaces the whole document, so each call leaves only this one table. It also makes
        // the document exist, because update fails on a missing one.
        store("table").set(first);
        store("table").update("tables", FieldValue.arrayUnion(new TableModel(1, no, 4)));
    }

    /** An offline product as AddOfflineProductFrag inserts it. */
    protected void offlineProduct(String name, double price, double stock) {
        ContentValues v = new ContentValues();
        v.put("product_name", name);
        v.put("product_code", 1);
        v.put("product_quantity", 1.0);
        // The buy price is half the sell price.
        v.put("product_buy_price", price / 2);
        v.put("product_sell_price", price);
        v.put("opening_quantity", stock);
        v.put("unit_type", "Piece");
        DatabaseHelper helper = new DatabaseHelper(ctx);
        helper.getWritableDatabase().insert("product_table", null, v);
        // Each helper closes its own DatabaseHelper.
        helper.close();
    }

    /** An online product as OnlineAddEditProductFrag.createFirstProductRecord writes it. */
    protected void onlineProduct(String name, double price, double stock) {
        int id = 1;
        // The first product creates the document with its counters. Later ones take the next id
        // from the array's size, so ids run 1, 2, ... in call order.
        if (!doc("products").exists()) {
            Map<String, Object> first = new HashMap<>();
            first.put("last_product_id", 1);
            first.put("last_cat_id", 1);
            store("products").set(first);
        } else {
            id = ((List<?>) doc("products").get("products")).size() + 1;
        }
        // arrayUnion skips an element equal to one already present, and distinct ids keep each
        // product.
        store("products").update("products", FieldValue.arrayUnion(
                new OnlineProductModel(id, "", id, name, "Piece", price / 2, price, 1, stock, 1)));
    }

    /** An offline customer as CustomerAddFrag saves it. */
    protected void offlineCustomer(String name, double due) {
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
    protected void onlineCustomer(String name, double due) {
        Map<String, Object> first = new HashMap<>();
        first.put("customer_count", 1);
        // set replaces the document, so a test holds one online customer, always with id 1.
        store("customers").set(first);
        store("customers").update("customers", FieldValue.arrayUnion(new CustomerModel(1, name, "01811111111", due)));
    }

    /** An order as SellTransactionFrag books it. */
    protected void order(int id, String date, int status) {
        order(id, date, status, new IdQntyModel(1, 2));
    }

    protected void order(int id, String date, int status, IdQntyModel... lines) {
        ArrayList<IdQntyModel> items = new ArrayList<>(java.util.Arrays.asList(lines));
        // The document is only created when missing, because set would wipe entries that earlier
        // calls added.
        if (!doc("reports").exists()) store("reports").set(new HashMap<String, Object>());
        // Amount 20, customer default and order number ORD-<id> are the same for every order.
        store("reports").update("sales_report", FieldValue.arrayUnion(new SalesReportModel(id, 1, date, "default",
                "Sales", 20, items, "", 5, "ORD-" + id, status, 0)));
    }

    protected com.google.firebase.firestore.DocumentReference store(String collection) {
        // Each document is keyed by the logged-in mobile.
        return FirebaseFirestore.getInstance().collection(collection).document(mobile);
    }

    // ---- a user's hands ----


    protected static String til(View root, int id) {
        return ((TextInputLayout) root.findViewById(id)).getEditText().getText().toString();
    }

    /** Taps the row of a RecyclerView that reacts to touches (RecyclerItemClickListener). */
    protected static void tap(RecyclerView rv, int position) {
        // Idles first so the rows are laid out, since findViewByPosition returns null for a row
        // that is not.
        idle();
        View row = rv.getLayoutManager().findViewByPosition(position);
        // The touch lands 5 px inside the row's top-left corner, so it hits this row. A touch
        // listener never sees performClick, hence a real down and up.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Picks Tea x2 and Cake x1 on two item rows (products Tea 10, Cake 25, Lassi 12.5), then changes the first row's
     * quantity and price: the totals follow that row's own product. Returns the first row.
     */
    protected static View twoItemRowsKeepTheirOwnProducts(View root) {
        RecyclerView items = root.findViewById(R.id.itemsRv);
        pickProduct(root, 0, 0, "2");
        click(root, R.id.addItemIv);
        pickProduct(root, 1, 0, "1");
        assertEquals("45.0", til(root, R.id.totalSellAmountTil));
        // row 1 (Tea) gets 3 at 11 after row 2 (Cake) was picked; a lone "." in its price counts as no price
        View first = items.getLayoutManager().findViewByPosition(0);
        til(first, R.id.totalQnty, "3");
        // Tea 10 x 3 + Cake 25 = 55.
        assertEquals("55.0", til(root, R.id.totalSellAmountTil));
        til(first, R.id.ppqTil, ".");
        // Tea now counts 0, plus Cake 25 = 25.
        assertEquals("25.0", til(root, R.id.totalSellAmountTil));
        til(first, R.id.ppqTil, "11");
        // 3 x 11 + 25 = 58.
        assertEquals("58.0", til(root, R.id.totalSellAmountTil));
        searchWithNoMatchShowsNothing(first, "la");
        return first;
    }

    /** Opens the line's product picker and searches a name that matches, then one no product has: the results are empty. */
    protected static void searchWithNoMatchShowsNothing(View line, String matching) {
        line.findViewById(R.id.ll_prod_spinner).performClick();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        type(picker.findViewById(android.R.id.content), R.id.searchEt, matching);
        type(picker.findViewById(android.R.id.content), R.id.searchEt, "xyz");
        assertEquals(0, ((RecyclerView) picker.findViewById(R.id.searchRv)).getAdapter().getItemCount());
        // Dismissed so no picker is left open over the sale.
        picker.dismiss();
    }

    /** Picks a product for the sale's item row and enters its quantity in the dialogs. */
    protected static void pickProduct(View saleRoot, int row, int productPos, String qty) {
        pickProduct(saleRoot, row, null, productPos, qty);
    }

    /** As above; with a search text the product is tapped among the picker's search results. */
    protected static void pickProduct(View saleRoot, int row, String search, int productPos, String qty) {
        RecyclerView items = saleRoot.findViewById(R.id.itemsRv);
        idle();
        pickProduct(items.getLayoutManager().findViewByPosition(row), search, productPos, qty);
    }

    /** The same for one item line, in whichever list of lines it stands (the order edit panel's too). */
    protected static void pickProduct(View line, String search, int productPos, String qty) {
        line.findViewById(R.id.ll_prod_spinner).performClick();
        idle();
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        if (search != null) type(picker.findViewById(android.R.id.content), R.id.searchEt, search);
        // The search results and the full list are separate RecyclerViews.
        tap(picker.findViewById(search == null ? R.id.productListRv : R.id.searchRv), productPos);
        // The tap opens the quantity dialog, so it is now the latest.
        android.app.Dialog qtyDialog = ShadowDialog.getLatestDialog();
        ((TextInputLayout) qtyDialog.findViewById(R.id.qntyDlgTil)).getEditText().setText(qty);
        qtyDialog.findViewById(R.id.submitQntyDlgBtn).performClick();
        idle();
    }

    protected static void clickRow(ListView list, int position) {
        idle();
        // The row view is built fresh from the adapter, and the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    protected MainActivity dashboard(MainActivity main) {
        // Tab 1 is the dashboard for a seller.
        MainActivity.bottomNavigation.setCurrentItem(1);
        idle();
        return main;
    }

    /** SellerHomeFrag, shown as the add-customer flows show it (Back and the home arrow land on tab 0). */
    protected MainActivity sellerHome(MainActivity main) {
        CommonUtils.addFragmentToBackStack(main, new SellerHomeFrag());
        idle();
        return main;
    }

    /** Opens the order in the given row of a list of orders (NewHomeFrag, KitchenStatusFrag, OngoingOrderFrag). */
    protected static void openOrder(ListView orders, int position) {
        idle();
        // The click goes to the row's inner layout, not to the list item.
        orders.getAdapter().getView(position, null, orders).findViewById(R.id.sales_report_back_ll_id).performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    protected List<Map<String, Object>> array(String collection, String field) {
        return (List<Map<String, Object>>) doc(collection).get(field);
    }

    protected static double num(Map<String, Object> row, String key) {
        return ((Number) row.get(key)).doubleValue();
    }

    /** The shop profile as EditProfileFrag stores it (the invoice heading). */
    protected void profile() {
        store("profile").set(new com.brarenix.restaurant.common.model.SellerProfileModel(1, "Owner", "Tea House", "", 1,
                "Dhaka", "", ""));
    }
}
