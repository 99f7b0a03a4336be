package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.activity.SplashActivity;
import com.brarenix.restaurant.common.home.NewHomeFrag;
import com.brarenix.restaurant.common.model.AuthModel;
import com.brarenix.restaurant.common.verification.VerificationMainActivity;
import com.brarenix.restaurant.seller.pack.PackageFrag;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import app.AppTest;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;

/** Jobs 1-11, 58, 67: start-up, login, package, update, language, permissions, notices, location, mode switch. */
public class StartupJobsTest extends AppTest {

    @After
    public void tidy() {
        MainActivity.submitLocked = false;
        MainActivity.currentTab = "home";
    }

    // ---- job 1: splash keeps the package key in step and routes

    @Test
    public void splashSetsPackageKeyAndOpensMainOrVerification() {
        login(2);
        rtdb("package/" + mobile + "/package_type", "3");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(3, PackPrefs.getPackKey(ctx));
        afterSplash();
        next(splash, MainActivity.class);

        rtdb("package/" + mobile + "/package_type", "1");   // the listener follows later changes
        assertEquals(1, PackPrefs.getPackKey(ctx));

        SessionPrefs.setSellerInfo(ctx, 0, "");            // nobody signed in yet
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        afterSplash();
        next(first, VerificationMainActivity.class);
    }

    // ---- job 2: login of a known number, wrong PIN, forgot PIN

    @Test
    public void verificationLogsInChecksPinAndResetsIt() {
        FirebaseFirestore.getInstance().collection("auth").document(mobile).set(new AuthModel(mobile, "1234", 2, 2));
        rtdb("package/" + mobile + "/package_type", "2");
        VerificationMainActivity verify = Robolectric.buildActivity(VerificationMainActivity.class).setup().get();
        View root = verify.getWindow().getDecorView();

        til(root, R.id.verifyMobileTil, mobile);
        til(root, R.id.verifyPinTil, "");                    // empty PIN
        click(root, R.id.verifySubmitBtn);
        assertEquals(verify.getString(R.string.cant_be_empty), error(root, R.id.verifyPinTil));

        til(root, R.id.verifyPinTil, "9999");                 // wrong PIN
        click(root, R.id.verifySubmitBtn);
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertEquals("", SessionPrefs.getSellerMobile(ctx));

        til(root, R.id.verifyMobileTil, "01999999999");      // forgot PIN of an unknown number
        click(root, R.id.forgotPinTv);
        assertEquals("No account found by this number!!", ShadowToast.getTextOfLatestToast());
        assertEquals("login", verify.flow);

        til(root, R.id.verifyMobileTil, mobile);              // forgot PIN of a known number
        click(root, R.id.forgotPinTv);
        assertEquals("forget", verify.flow);
        assertEquals("Set a new PIN", text(root, R.id.verifyTitleTv));
        til(root, R.id.verifyPinTil, "4321");
        click(root, R.id.verifySubmitBtn);
        assertEquals("4321", String.valueOf(doc("auth").get("pin")));
        assertEquals("login", verify.flow);

        til(root, R.id.verifyPinTil, "4321");
        click(root, R.id.verifySubmitBtn);
        assertEquals(mobile, SessionPrefs.getSellerMobile(ctx));
        assertEquals(1, SessionPrefs.getSellerMode(ctx));
        assertEquals(2, PackPrefs.getPackKey(ctx));
        Intent main = shadowOf(verify).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.hasExtra("from"));
    }

    // ---- job 4: the package-expiry check

    @Test
    public void expiredOrUnpaidOnlinePackageLocksTheApp() {
        login(2);
        Map<String, Object> pack = new HashMap<>();
        pack.put("package_type", "2");
        pack.put("start_date", "01/01/2020");
        pack.put("end_date", "01/01/2021");
        FirebaseDatabase.getInstance().getReference().child("package").child(mobile).setValue(pack);
        MainActivity main = startMain();
        assertLocked(main);
        main.onBackPressed();                                   // Back does not lift the lock
        assertLocked(main);

        paidPackage("2");                                       // renewed: the live listener opens the app
        assertEquals(View.VISIBLE, MainActivity.bottomNavigation.getVisibility());
        assertTrue(MainActivity.drawerToggle.isDrawerIndicatorEnabled());

        rtdb("package/" + mobile, null);                        // a type without dates counts as unpaid
        rtdb("package/" + mobile + "/package_type", "3");
        assertLocked(startMain());
    }

    @Test
    public void paidOrOfflinePackageDoesNotLock() {
        login(2);
        paidPackage("3");
        MainActivity main = startMain();
        assertTrue(screen(main) instanceof NewHomeFrag);
        assertEquals(View.VISIBLE, MainActivity.bottomNavigation.getVisibility());

        login(1);
        rtdb("package/" + mobile, null);
        rtdb("package/" + mobile + "/package_type", "1");       // offline needs no dates
        main = startMain();
        assertTrue(screen(main) instanceof NewHomeFrag);
        assertEquals(View.VISIBLE, MainActivity.bottomNavigation.getVisibility());
    }

    // ---- job 5: change the package from the drawer

    @Test
    public void packageChangeWritesTypeAndRestartsSplash() {
        login(1);
        rtdb("package/" + mobile + "/package_type", "1");
        MainActivity main = startMain();
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_package, 0);
        PackageFrag pack = (PackageFrag) screen(main);
        assertEquals("1", pack.selectedPackage);

        int dialogs = ShadowDialog.getShownDialogs().size();
        click(pack.getView(), R.id.pack1);                      // the current package: nothing to confirm
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        click(pack.getView(), R.id.pack2);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Your shop will be in online!!"));
        button(confirm.getWindow().getDecorView(), "Submit").performClick();
        idle();
        assertEquals("2", rtdbValue("package/" + mobile + "/package_type"));
        assertEquals("Package Changed Successfully", ShadowToast.getTextOfLatestToast());
        SplashActivity splash = next(main, SplashActivity.class);
        assertEquals(2, PackPrefs.getPackKey(ctx));

        afterSplash();                                          // package 2 is not paid: locked
        assertLocked(next(splash, MainActivity.class));
    }

    // ---- helpers

    private void assertLocked(MainActivity main) {
        assertTrue(screen(main) instanceof PackageFrag);
        assertEquals(View.GONE, MainActivity.bottomNavigation.getVisibility());
        assertFalse(MainActivity.drawerToggle.isDrawerIndicatorEnabled());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Expired Notice"));
    }

    private static void afterSplash() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void rtdb(String path, Object value) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
        idle();
    }

    private static Object rtdbValue(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(
                new com.google.firebase.database.ValueEventListener() {
                    @Override
                    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                        value[0] = snapshot.getValue();
                    }

                    @Override
                    public void onCancelled(com.google.firebase.database.DatabaseError error) {
                    }
                });
        idle();
        return value[0];
    }

    private static void til(View root, int id, String text) {
        ((TextInputLayout) root.findViewById(id)).getEditText().setText(text);
    }

    private static String error(View root, int id) {
        CharSequence error = ((TextInputLayout) root.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** All texts shown under a view, one per line. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static View button(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
