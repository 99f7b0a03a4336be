/*
 * Robolectric tests that drive the staff-user and table screens through the navigation drawer and
 * check what lands in Firestore. Staff users are documents in the "auth" collection keyed by phone
 * number, and tables are the "tables" list of the "table" document. Each test calls online()
 * before starting MainActivity. After a submit, several tests pick up the MainActivity started
 * next with next() and carry on there. Documents are read back synchronously through auth() and
 * tables().
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.AddUserModel;
import com.brarenix.restaurant.seller.table.ViewEditTableFrag;
import com.brarenix.restaurant.seller.usermanagment.AddUserFrag;
import com.brarenix.restaurant.seller.usermanagment.UserFrag;
import com.brarenix.restaurant.seller.usermanagment.ViewEditUserFrag;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.AppTest;

/** Jobs 61-63: add staff users, view and edit them, manage the restaurant tables. */
public class StaffTablesJobsTest extends AppTest {

    /**
     * Builds a distinct staff phone by putting "018" plus n in place of the first four characters
     * of mobile. For a one-digit n the result has the same length as mobile: 3 + 1 characters
     * replace 4. A two-digit n makes it one character longer.
     */
    private String staff(int n) {
        return "018" + n + mobile.substring(4);
    }

    /** A drawer item, as the user taps it. */
    private static Fragment drawer(MainActivity main, int item) {
        // Runs the menu item's handler as a tap in the drawer would. navigationView is read
        // through the class, so it is whatever instance MainActivity last stored there.
        MainActivity.navigationView.getMenu().performIdentifierAction(item, 0);
        return screen(main);
    }


    /**
     * getResult() is called straight away, so the read must already be complete by then; on an
     * unfinished Task it throws IllegalStateException.
     */
    private static DocumentSnapshot auth(String phone) {
        return FirebaseFirestore.getInstance().collection("auth").document(phone).get().getResult();
    }

    /**
     * The designation is always "Waiter". role is a spinner position, and the tests use 0 for Chef
     * and 1 otherwise. idle() runs the spinner's selection callback before the submit, so the form
     * sees the new role.
     */
    private static void addUser(View form, String name, String phone, String pin, int role) {
        til(form, R.id.empNameTil, name);
        til(form, R.id.empDesigTil, "Waiter");
        til(form, R.id.empMobTil, phone);
        til(form, R.id.empPinTil, pin);
        ((Spinner) form.findViewById(R.id.spinner)).setSelection(role);
        idle();
        click(form, R.id.empSubmitBtn);
    }

    /**
     * Every test in this class calls this before starting MainActivity, so the screens open with
     * package "2" marked as paid.
     */
    private void online() {
        login(2);
        paidPackage("2");
    }

    @Test
    public void addStaffUsersFromTheDrawer() {
        online();
        MainActivity main = startMain();
        Fragment users = drawer(main, R.id.nav_users);
        assertTrue(users instanceof UserFrag);
        // The add button on the users menu replaces it with the add-user form.
        click(users.getView(), R.id.ll_add_chart);
        assertTrue(screen(main) instanceof AddUserFrag);
        addUser(screen(main).getView(), "Rafiq", staff(1), "1234", 1);
        assertEquals("Added New User!!", ShadowToast.getTextOfLatestToast());
        DocumentSnapshot rafiq = auth(staff(1));
        // The staff document records the signed-in owner's mobile as admin_phone, which ties the
        // staff user to that shop.
        assertEquals(mobile, rafiq.get("admin_phone"));
        assertEquals("Rafiq", rafiq.get("name"));
        assertEquals("1234", rafiq.get("pin"));
        // Firestore returns whole numbers as Long, hence 1L rather than 1.
        assertEquals(1L, rafiq.get("type"));

        // After the submit, the test continues on the newly started MainActivity, which reopens on
        // the add-user form.
        MainActivity again = next(main, MainActivity.class);
        assertTrue(screen(again) instanceof AddUserFrag);
        addUser(screen(again).getView(), "Sumon", staff(2), "5678", 1);
        assertEquals("Sumon", auth(staff(2)).get("name"));

        // the same mobile a second time
        MainActivity third = next(again, MainActivity.class);
        // Reusing staff(1) must be refused, and the first document must stay as it was.
        addUser(screen(third).getView(), "Other", staff(1), "0000", 1);
        assertEquals("You are already registered", ShadowToast.getTextOfLatestToast());
        assertEquals("Rafiq", auth(staff(1)).get("name"));
    }

    @Test
    public void addUserNeedsNameAndTakesChef() {
        online();
        MainActivity main = startMain();
        click(drawer(main, R.id.nav_users).getView(), R.id.ll_add_chart);
        View form = screen(main).getView();
        // An empty name must stop the submit before anything is written. The same form is then
        // filled again below.
        addUser(form, "", staff(1), "1234", 1);
        assertFalse(auth(staff(1)).exists());
        addUser(form, "Rafiq", staff(1), "1234", 0);                  // Chef, the first role
        assertEquals("Added New User!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0L, auth(staff(1)).get("type"));
    }

    @Test
    public void viewAndEditStaffUsers() {
        online();
        FirebaseFirestore fs = FirebaseFirestore.getInstance();
        // Three staff documents are seeded: two belong to this owner and the third to another
        // admin_phone. The list must therefore show only 2 rows.
        fs.collection("auth").document(staff(1)).set(new AddUserModel(mobile, "Rafiq", staff(1), "1234", 1));
        fs.collection("auth").document(staff(2)).set(new AddUserModel(mobile, "Sumon", staff(2), "5678", 1));
        fs.collection("auth").document(staff(3)).set(new AddUserModel("01999999999", "Elsewhere", staff(3), "1", 1));
        MainActivity main = startMain();
        click(drawer(main, R.id.nav_users).getView(), R.id.ll_view_chart);
        ListView list = ((ViewEditUserFrag) screen(main)).incomeCoaLv;
        assertEquals(2, list.getAdapter().getCount());
        // the view made again (back from another screen) lists each user once
        Fragment users = screen(main);
        // Detaching and re-attaching rebuilds the fragment's view and reruns its load. The count
        // must still be 2, with no rows appended twice.
        main.getSupportFragmentManager().beginTransaction().detach(users).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(users).commitNow();
        idle();
        list = ((ViewEditUserFrag) users).incomeCoaLv;
        assertEquals(2, list.getAdapter().getCount());
        // Inflates the first row with the adapter's own getView, as the list would on screen.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Rafiq", text(first, R.id.sampleUserNameTv));

        // rename the first user
        first.findViewById(R.id.sample_user_edit_iv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // android.R.id.content is the dialog's content root, which holds the edit fields.
        til(dialog.findViewById(android.R.id.content), R.id.nameDlgTil, "Rafiqul");
        dialog.findViewById(R.id.submitDlgBtn).performClick();
        idle();
        assertEquals("Updated!!", ShadowToast.getTextOfLatestToast());
        assertEquals("Rafiqul", auth(staff(1)).get("name"));
        assertEquals(1L, auth(staff(1)).get("type"));                   // the edit keeps the role
        // The save restarts MainActivity with "from" set to "view_edit_user".
        assertEquals("view_edit_user", shadowOf(main).getNextStartedActivity().getStringExtra("from"));

        // a new phone moves the second user to a new document
        list.getAdapter().getView(1, null, list).findViewById(R.id.sample_user_edit_iv).performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Only the phone field is changed. Since documents are keyed by phone, the user must move:
        // the old document is removed and a new one keeps the name and admin_phone.
        til(dialog.findViewById(android.R.id.content), R.id.phoneDlgTil, staff(4));
        dialog.findViewById(R.id.submitDlgBtn).performClick();
        idle();
        assertFalse(auth(staff(2)).exists());
        assertEquals("Sumon", auth(staff(4)).get("name"));
        assertEquals(mobile, auth(staff(4)).get("admin_phone"));
    }

    @Test
    public void staffListOrNewTableLeftBeforeTheReadCompletes() {
        online();
        // One staff user is seeded so that the list screen has a query to run.
        FirebaseFirestore.getInstance().collection("auth").document(staff(1)).set(new AddUserModel(mobile, "Rafiq", staff(1), "1234", 1));
        MainActivity main = startMain();
        View usersMenu = drawer(main, R.id.nav_users).getView();
        usersMenu.findViewById(R.id.ll_view_chart).performClick();
        // Commits the pending transaction now, so the list fragment exists before Back is pressed.
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment users = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(users instanceof ViewEditUserFrag);
        // Back is pressed while the Firestore query is still pending, and idle() then delivers its
        // answer to a screen already left.
        main.getSupportFragmentManager().popBackStackImmediate(); // Back, before the query's answer
        idle();

        ViewEditTableFrag tablesScreen = (ViewEditTableFrag) drawer(main, R.id.nav_tables);
        til(tablesScreen.getView(), R.id.tableNoTil, "1");
        til(tablesScreen.getView(), R.id.tableSeatTil, "4");
        tablesScreen.getView().findViewById(R.id.addTableBtn).performClick();
        // The same happens to the add-table read. Neither late answer may lead to a MainActivity
        // start counted by mainStarts.
        main.getSupportFragmentManager().popBackStackImmediate(); // Back, before the read's answer
        idle();
        assertEquals(0, mainStarts(main));
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> tables() {
        // The "tables" field of the "table" document is an untyped list. Each entry is a map with
        // "table_no" and "total_seat", as the test below reads them.
        return (List<Map<String, Object>>) doc("table").get("tables");
    }

    /**
     * Returns the fragment it was given, so a call can be passed straight on.
     */
    private static ViewEditTableFrag addTable(ViewEditTableFrag frag, String no, String seats) {
        til(frag.getView(), R.id.tableNoTil, no);
        til(frag.getView(), R.id.tableSeatTil, seats);
        click(frag.getView(), R.id.addTableBtn);
        return frag;
    }

    @Test
    public void addTablesAndEditTheirSeats() {
        online();
        MainActivity main = startMain();
        ViewEditTableFrag tablesScreen = (ViewEditTableFrag) drawer(main, R.id.nav_tables);
        // With no tables stored, the empty-list message is shown.
        assertEquals(View.VISIBLE, tablesScreen.emptyTablesTv.getVisibility());
        addTable(tablesScreen, "1", "4");
        assertEquals(ctx.getString(R.string.table_added), ShadowToast.getTextOfLatestToast());

        MainActivity again = next(main, MainActivity.class);
        addTable((ViewEditTableFrag) screen(again), "2", "6");
        MainActivity third = next(again, MainActivity.class);
        ViewEditTableFrag shown = (ViewEditTableFrag) screen(third);
        // Two restarts later, the list holds table 1 with 4 seats and table 2 with 6 seats, in
        // that order.
        ListView list = shown.tableLv;
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("6", text(list.getAdapter().getView(1, null, list), R.id.sampleTableSeatNoTv));

        // the same table number again, and a table number of 0
        addTable(shown, "1", "2");
        assertEquals(ctx.getString(R.string.table_already_added), ShadowToast.getTextOfLatestToast());
        addTable(shown, "0", "2");
        assertEquals(ctx.getString(R.string.table_number_error), shown.tableNoTil.getError().toString());
        assertEquals(2, tables().size());

        // seats left empty: refused on the field, nothing changed
        list.getAdapter().getView(0, null, list).findViewById(R.id.editIv).performClick();
        Dialog empty = ShadowDialog.getLatestDialog();
        // An empty seat count is refused on the dialog field, which shows the same
        // table_number_error text.
        til(empty.findViewById(android.R.id.content), R.id.editCoaDlgTil, "");
        empty.findViewById(R.id.submitCoaDlgBtn).performClick();
        assertEquals(ctx.getString(R.string.table_number_error),
                ((com.google.android.material.textfield.TextInputLayout) empty.findViewById(R.id.editCoaDlgTil)).getError().toString());
        // The refused dialog is closed by hand, so the next getLatestDialog returns a fresh one.
        empty.dismiss();
        // seats of table 1: 4 -> 8
        list.getAdapter().getView(0, null, list).findViewById(R.id.editIv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        til(dialog.findViewById(android.R.id.content), R.id.editCoaDlgTil, "8");
        dialog.findViewById(R.id.submitCoaDlgBtn).performClick();
        idle();
        assertEquals("Changed !", ShadowToast.getTextOfLatestToast());
        assertEquals(2, tables().size());
        for (Map<String, Object> t : tables()) {
            // table_no is read as a Number so that a Long or an Integer both compare. Table 1 must
            // now hold 8 seats and table 2 still 6; Firestore returns both as Long.
            assertEquals(((Number) t.get("table_no")).intValue() == 1 ? 8L : 6L, t.get("total_seat"));
        }
        // After the seat change, the third activity starts MainActivity with "from" set to
        // "edit_table".
        assertEquals("edit_table", shadowOf(third).getNextStartedActivity().getStringExtra("from"));
    }
}
