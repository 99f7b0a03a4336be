/*
 * Exercises notifications through Firebase Realtime Database and Firestore. General notifications
 * written under "notification" are listed in NotificationActivity and opened in a detail screen.
 * Buyer orders written under order/<mobile>/<n> form an order list whose entries can be accepted
 * or rejected. onlineShop seeds a logged-in shop with two products, one buyer profile and two
 * orders, and openNotifications reaches the list through the profile tab. Results are read back as
 * stock and reports from Firestore (doc), rows of a local table (rows) and order fields (rtdb),
 * with idle after each write or click so listeners have fired first.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.common.model.SellerProfileModel;
import com.brarenix.restaurant.common.notification.GenOderDetailsActivity;
import com.brarenix.restaurant.common.notification.NotifService;
import com.brarenix.restaurant.common.notification.NotificationActivity;
import com.brarenix.restaurant.common.notification.OrderAcceptedAct;
import com.brarenix.restaurant.common.notification.OrderNotifDetailsAct;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.AppTest;

/** Jobs 59-60: general notifications, incoming online orders (review, accept, reject). */
public class NotificationJobsTest extends AppTest {
    /**
     * Used both as customer_id on every order and as the id of the buyer's profile document, which
     * links each order to the name Jamal.
     */
    private static final String BUYER = "01900000001";

    /** The bell icon on the profile tab opens the notifications. */
    private NotificationActivity openNotifications() {
        // Tab 3 is selected on the static bar rather than tapped, and the bell is looked up inside
        // the view of the fragment that tab shows.
        MainActivity main = startMain();
        MainActivity.bottomNavigation.setCurrentItem(3);
        click(screen(main).getView(), R.id.notifIv);
        return next(main, NotificationActivity.class);
    }

    /**
     * Asks the adapter for the row directly, so any position can be clicked without layout or
     * scrolling; the null convertView forces a new view.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Pairs alternate arguments, so map("a", 1, "b", 2) gives {a=1, b=2}. Keys must be strings, an
     * odd count throws on the last key, and a repeated key keeps its last value.
     */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** An order as a buyer writes it: order/<shop>/<n>. */
    private void buyerOrder(String n, String orderNo, double burgers, double teas) {
        Map<String, Object> order = map("customer_id", BUYER, "order_no", orderNo, "payment_status", 1,
                "tx_id", "TX" + n, "products", Arrays.asList(map("product_id", 1, "quantity", burgers),
                        map("product_id", 2, "quantity", teas)));
        // The key n becomes the path segment that rtdb later reads, as in
        // order/<mobile>/2/accept_stat.
        FirebaseDatabase.getInstance().getReference().child("order").child(mobile).child(n).setValue(order);
    }

    private void onlineShop() {
        login(2);
        paidPackage("2");
        FirebaseFirestore fs = FirebaseFirestore.getInstance();
        // Burger starts with 10 in stock and Tea with 50, the openingQnty values that stock reads.
        // The unit prices of 120 and 20 make up the totals checked below.
        fs.collection("products").document(mobile).set(map("products", Arrays.asList(
                new OnlineProductModel(1, "", 101, "Burger", "Piece", 80, 120, 1, 10, 1),
                new OnlineProductModel(2, "", 102, "Tea", "Piece", 10, 20, 1, 50, 1))));
        fs.collection("profile").document(BUYER).set(new SellerProfileModel(0, "Jamal", "", "", 0, "", "j@x.y",
                "", "", "", "", "", "", "", "", "", "", "", "Banani", "", "", BUYER));
        // ORD2 holds 2 burgers and 1 tea; the tests act on it rather than on ORD1.
        buyerOrder("1", "ORD1", 1, 1);
        buyerOrder("2", "ORD2", 2, 1);
    }

    /** Opens the second order of the list, as the seller taps it. */
    private OrderNotifDetailsAct openSecondOrder(NotificationActivity notifications) {
        // The order button switches the screen to the order list, where the count of 2 confirms
        // both seeded orders and row 1 is the one later checks expect to be ORD2.
        click(notifications.findViewById(android.R.id.content), R.id.orderNotifBtn);
        assertEquals(2, notifications.listViewOrder.getAdapter().getCount());
        row(notifications.listViewOrder, 1).findViewById(R.id.wholeLin).performClick();
        return next(notifications, OrderNotifDetailsAct.class);
    }

    private Object rtdb(String path) {
        // A one-element array lets the anonymous listener hand back a value. Draining with idle
        // makes sure the callback has run, and the result stays null if the path is absent or the
        // read is cancelled.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    @SuppressWarnings("unchecked")
    private double stock(int productId) {
        for (Map<String, Object> p : (List<Map<String, Object>>) doc("products").get("products")) {
            // Values are read through Number because Firestore returns integers as Long and
            // decimals as Double; an id that is not found fails the test.
            if (((Number) p.get("product_id")).intValue() == productId) return ((Number) p.get("openingQnty")).doubleValue();
        }
        throw new AssertionError("no product " + productId);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> report(String field) {
        // Returns null when the reports document has no such field, which the reject test relies
        // on.
        return (List<Map<String, Object>>) doc("reports").get(field);
    }

    @Test
    public void generalNotificationsListAndOpen() {
        login(2);
        paidPackage("2");
        // Replaces the whole node with two entries; the HTML tags in n1 let the detail check below
        // confirm that the text is shown without its markup.
        FirebaseDatabase.getInstance().getReference().child("notification").setValue(map(
                "n1", map("title", "Offer", "desc", "<b>Half</b> price today"),
                "n2", map("title", "Update", "desc", "New version")));
        NotificationActivity notifications = openNotifications();
        idle();
        ListView list = notifications.notifListView;
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("n1", notifications.generalNotifications.get(0).getId());
        assertEquals("n2", notifications.generalNotifications.get(1).getId());

        row(list, 0).findViewById(R.id.wholeLin).performClick();
        GenOderDetailsActivity details = next(notifications, GenOderDetailsActivity.class);
        assertEquals("Offer", details.titleTv.getText().toString());
        assertTrue(details.descTv.getText().toString().contains("Half price today"));
    }

    @Test
    public void generalNotificationsRemovedLeaveAnEmptyList() {
        login(2);
        paidPackage("2");
        FirebaseDatabase.getInstance().getReference().child("notification").setValue(map(
                "n1", map("title", "Offer", "desc", "Half price today")));
        ListView list = openNotifications().notifListView;
        idle();
        // getChildCount counts laid-out rows, not adapter items, so the list is laid out again
        // after the node is cleared before the rows are counted.
        assertEquals(1, list.getChildCount());
        FirebaseDatabase.getInstance().getReference().child("notification").setValue(null);
        idle();
        list.layout(0, 0, list.getWidth(), list.getHeight());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void orderNotificationTapOpensTheOrdersAfterARestartWithoutIntent() {
        onlineShop();
        FirebaseDatabase.getInstance().getReference().child("notification").setValue(map("n1", map("title", "Offer", "desc", "Half")));
        startMain();
        NotifService service = Robolectric.setupService(NotifService.class);
        service.onStartCommand(null, 0, 1);                               // the system restarts the killed service
        // Each of the next calls passes in the intent the service itself queued with startService,
        // replaying its own restarts in order.
        service.onStartCommand(shadowOf((Application) ctx).getNextStartedService(), 0, 2);
        service.onStartCommand(shadowOf((Application) ctx).getNextStartedService(), 0, 3);
        // The notification posted under id 2 is opened the way a tap would, by building the
        // activity from the intent saved in its PendingIntent.
        Notification order = shadowOf(ctx.getSystemService(NotificationManager.class)).getNotification(2);
        NotificationActivity tapped = Robolectric.buildActivity(NotificationActivity.class,
                shadowOf(order.contentIntent).getSavedIntent()).setup().get();
        assertEquals(View.VISIBLE, tapped.listViewOrder.getVisibility());
    }

    @Test
    public void acceptAnOnlineOrder() {
        onlineShop();
        OrderNotifDetailsAct details = openSecondOrder(openNotifications());
        buyerOrder("3", "ORD3", 1, 0);                                 // another order arrives meanwhile
        idle();
        // The local table must hold exactly one row, for ORD2 with pay status "1"; ORD3 arriving
        // meanwhile must not add one.
        assertEquals(Arrays.asList(Arrays.asList("ORD2", "1")), rows("select _order_no, _pay_status from general_notification"));
        assertEquals("Jamal", details.customerNameTv.getText().toString());
        assertEquals(2, details.productLv.getAdapter().getCount());
        // 2 × 120 + 1 × 20 = 260.
        assertEquals("260.0 BDT", details.totalPriceTv.getText().toString());
        assertEquals(View.VISIBLE, details.btnsLay.getVisibility());

        ((LinearLayout) details.btnsLay).getChildAt(1).performClick();
        // The click above on child 1 of btnsLay accepts the order, and idling lets its writes and
        // the next activity start finish.
        idle();
        OrderAcceptedAct accepted = next(details, OrderAcceptedAct.class);
        assertTrue(accepted.orderIdTv.getText().toString().endsWith("ORD2"));
        // Stock drops by the ordered quantities: Burger 10 − 2 = 8, Tea 50 − 1 = 49.
        assertEquals(8.0, stock(1), 0.001);
        assertEquals(49.0, stock(2), 0.001);
        Map<String, Object> sale = report("sales_report").get(0);
        assertEquals("Online Sales", sale.get("desc"));
        assertEquals(260.0, ((Number) sale.get("amount")).doubleValue(), 0.001);
        assertEquals("Online Sales", report("cash_flow").get(0).get("desc"));
        // Realtime Database returns integers as Long. Only the accepted order gets accept_stat,
        // and order 1 stays without one.
        assertEquals(1L, rtdb("order/" + mobile + "/2/accept_stat"));
        assertNull(rtdb("order/" + mobile + "/1/accept_stat"));

        accepted.findViewById(R.id.goBackBtn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(accepted).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rejectAnOnlineOrderAndHandledOrdersHideTheButtons() {
        onlineShop();
        NotificationActivity notifications = openNotifications();
        OrderNotifDetailsAct details = openSecondOrder(notifications);
        ((LinearLayout) details.btnsLay).getChildAt(0).performClick();
        // The click above on child 0 of btnsLay rejects the order and leads back to the order
        // list.
        idle();
        NotificationActivity back = next(details, NotificationActivity.class);
        assertEquals(View.VISIBLE, back.listViewOrder.getVisibility());
        // A rejection stores accept_stat 0, leaves stock at 10 and writes no sales report.
        assertEquals(0L, rtdb("order/" + mobile + "/2/accept_stat"));
        assertEquals(10.0, stock(1), 0.001);
        assertNull(report("sales_report"));

        OrderNotifDetailsAct again = openSecondOrder(back);
        // Reopening an order that has already been handled must hide the accept and reject
        // buttons.
        assertEquals(View.GONE, again.btnsLay.getVisibility());
    }
}
