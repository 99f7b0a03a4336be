package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.common.model.IdQntyModel;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.common.model.PurchaseReportModel;
import com.brarenix.restaurant.common.model.SalesReportModel;
import com.brarenix.restaurant.common.model.SupplierModel;
import com.brarenix.restaurant.seller.cashflow.CashFlowFrag;
import com.brarenix.restaurant.seller.inventory.InventoryViewFrag;
import com.brarenix.restaurant.seller.products.allreports.ReportsMainFrag;
import com.brarenix.restaurant.seller.reports.PayableDueReportFrag;
import com.brarenix.restaurant.seller.reports.PurchaseReportsFrag;
import com.brarenix.restaurant.seller.reports.RecDueReportFrag;
import com.brarenix.restaurant.seller.reports.SalesReportFrag;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.AppTest;
import app.database.DatabaseHelper;

/** Issue 16: the reports menu and the sales, purchase, receivable-due and payable-due reports (jobs 50-54). */
public class ReportsJobsTest extends AppTest {

    // ---- data as the writing jobs store it ----

    /** A row as SellTransactionFrag / BuyTransactionFrag / CustomerAddFrag / SupplierAddFrag insert it. */
    private void insert(String table, Object... columns) {
        DatabaseHelper helper = new DatabaseHelper(ctx);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (int i = 0; i < columns.length; i += 2) {
            Object value = columns[i + 1];
            if (value instanceof Double) values.put((String) columns[i], (Double) value);
            else values.put((String) columns[i], String.valueOf(value));
        }
        db.insert(table, null, values);
        helper.close();
    }

    /** arrayUnion into <collection>/<m>, creating the document as the writing jobs do. */
    private void union(String collection, String field, Object... items) {
        FirebaseFirestore fs = FirebaseFirestore.getInstance();
        if (!doc(collection).exists()) {
            fs.collection(collection).document(mobile).set(new HashMap<String, Object>());
        }
        fs.collection(collection).document(mobile).update(field, FieldValue.arrayUnion(items));
    }

    private static ArrayList<IdQntyModel> items(IdQntyModel... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** The sale entry SellTransactionFrag writes (tx no blank when nothing was received). */
    private static SalesReportModel sale(int id, int customerId, String name, double amount, String txNo, IdQntyModel... sold) {
        return new SalesReportModel(id, customerId, "01-01-2026", name, "Sales", amount, items(sold), txNo, 1, "ORD" + id, 1, 0);
    }

    private static OnlineProductModel product(int id, String name, double qty) {
        return new OnlineProductModel(id, "", id, name, "Piece", 50, 80, 1, qty, 1);
    }

    // ---- navigation ----

    private MainActivity dashboard(int pack) {
        login(pack);
        if (pack != 1) paidPackage(String.valueOf(pack));
        MainActivity main = startMain();
        MainActivity.bottomNavigation.setCurrentItem(1);
        idle();
        return main;
    }

    private static View root(MainActivity main) {
        return screen(main).getView();
    }

    /** The texts a list row shows, in the order of the given view ids. */
    private static List<String> row(ListView list, int pos, int... ids) {
        View row = list.getAdapter().getView(pos, null, list);
        List<String> texts = new ArrayList<>();
        for (int id : ids) texts.add(text(row, id));
        return texts;
    }

    private static final int[] REPORT_ROW = {R.id.sample_inc_date, R.id.sample_inc_name, R.id.sample_inc_desc, R.id.sample_inc_amount};
    private static final int[] DUE_ROW = {R.id.sample_customer_name_id, R.id.due, R.id.advance};

    private static Dialog tapRow(ListView list, int pos) {
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- job 50: reports menu ----

    @Test
    public void reportsMenuListsTheReportsAndOpensEach() {
        MainActivity main = dashboard(1);
        Class<?>[] opened = {CashFlowFrag.class, InventoryViewFrag.class, SalesReportFrag.class,
                PurchaseReportsFrag.class, RecDueReportFrag.class, PayableDueReportFrag.class};
        for (int i = 0; i < opened.length; i++) {
            MainActivity.bottomNavigation.setCurrentItem(1);
            click(root(main), R.id.reportsProductsLin);
            assertTrue(screen(main) instanceof ReportsMainFrag);
            RecyclerView menu = root(main).findViewById(R.id.allReportsRv);
            assertEquals(9, menu.getAdapter().getItemCount());
            RecyclerView.ViewHolder item = menu.findViewHolderForAdapterPosition(i);
            assertEquals(new String[]{"Cash Flow", "Inventory", "Sales Report", "Purchase Report",
                    "Receivable Due Report", "Payable Due Report"}[i], text(item.itemView, R.id.sampleNameTv));
            item.itemView.performClick();
            assertEquals(opened[i], screen(main).getClass());
        }
        // the due reports lead back to the menu
        shadowOf(main).getNextStartedActivity();
        ((androidx.appcompat.widget.Toolbar) root(main).findViewById(R.id.toolbar)).getChildAt(0).performClick();
        assertTrue(screen(main) instanceof ReportsMainFrag);
    }
}
