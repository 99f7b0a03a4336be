package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.database.DatabaseHelper;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;

/** Base of the job tests: a logged-in shop as the app's login stores it, and a user's clicks and typing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {
    /**
     * Counts across every test of the run, so each test gets a new mobile and finds no Firebase
     * data that an earlier test keyed by it. The first test gets "01711000001".
     */
    private static final AtomicInteger SHOPS = new AtomicInteger();

    protected final Context ctx = RuntimeEnvironment.getApplication();

    /** A new shop mobile for each test: the Firebase stand-ins live for the whole run, keyed by it. */
    protected final String mobile = "0171" + (1000000 + SHOPS.incrementAndGet());

    /** Robolectric does not create the manifest's providers at start-up as Android does: Picasso's gets its context here. */
    @Before
    public void startProviders() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.brarenix.restaurant.com.squareup.picasso");
    }

    /** The session a login stores: seller mode 1, the given package (1 offline, 2 online). */
    protected void login(int pack) {
        SessionPrefs.setSellerInfo(ctx, 1, mobile);
        SessionPrefs.setSellerMode(ctx, 1);
        SessionPrefs.setUserType(ctx, 2);
        // Pack 1 alone leaves the shop offline; startShop adds the paid package for any other
        // value.
        PackPrefs.setPackKey(ctx, pack);
    }

    /** A paid online package, written as a test's own call (nothing in the app grants one). */
    protected void paidPackage(String type) {
        Map<String, Object> pack = new HashMap<>();
        pack.put("package_type", type);
        pack.put("start_date", "01/01/2026");
        pack.put("end_date", "01/01/2099");
        // setValue replaces the whole node under package/<mobile>, so a second call overwrites the
        // first.
        FirebaseDatabase.getInstance().getReference().child("package").child(mobile).setValue(pack);
        // Runs the write's callbacks before the caller starts an activity that reads the package.
        idle();
    }

    /** MainActivity of a logged-in shop: package 1 offline, or a paid online package. */
    protected MainActivity startShop(int pack) {
        login(pack);
        // The package type is the pack number as text: 2 gives "2".
        if (pack != 1) paidPackage(String.valueOf(pack));
        return startMain();
    }

    protected MainActivity startMain() {
        return startMain(new Intent(ctx, MainActivity.class));
    }

    protected MainActivity startMain(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // setup() takes the activity to resumed. Idling then runs what it posted, such as fragment
        // transactions and database callbacks.
        idle();
        return controller.get();
    }

    protected static void idle() {
        // Runs only tasks already due. Delayed posts need the clock advanced, as LaunchApp does
        // with idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen in the main fragment container. */
    protected static Fragment screen(FragmentActivity activity) {
        // Fragment commits are posted to the main looper. Without idling, findFragmentById can
        // still return the previous screen.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The activity the app started last, built and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent off the started-activity queue, so a second call sees the next one or
        // null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** How many times the app started MainActivity from the given activity (the restart after a job), taking them all. */
    protected static int mainStarts(Activity from) {
        int n = 0;
        // Drains the whole queue, so a later next() or mainStarts() on the same activity sees none
        // of these starts.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName())) n++;
        }
        return n;
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Types into the edit text of a TextInputLayout. */
    protected static void til(View root, int id, String text) {
        ((TextInputLayout) root.findViewById(id)).getEditText().setText(text);
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs what the click posted, so the next screen() or text() sees its result.
        idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rows of a query on the app's SQLite database, each as its columns' strings. */
    protected List<List<String>> rows(String sql) {
        // A new helper for each query, closed after it. A NULL column comes back as a null entry.
        DatabaseHelper helper = new DatabaseHelper(ctx);
        List<List<String>> rows = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                List<String> row = new ArrayList<>();
                for (int i = 0; i < c.getColumnCount(); i++) row.add(c.getString(i));
                rows.add(row);
            }
        }
        helper.close();
        return rows;
    }

    /** A Firestore document of this shop as the stand-in holds it (its tasks complete at once). */
    protected DocumentSnapshot doc(String collection) {
        // getResult() throws if the task has not completed, so this only holds where the read
        // finishes without waiting.
        return FirebaseFirestore.getInstance().collection(collection).document(mobile).get().getResult();
    }
}
