/*
 * Robolectric tests of the app's start-up path and main shell. They cover splash routing, PIN
 * login and reset, staff login, the package-expiry lock, changing the package, the update offer,
 * language, launch permissions, the seller/buyer switch, sign-up profile completion, the
 * notification service, and location and offline handling on the profile form. Each test seeds
 * Firestore documents or Realtime Database paths such as "package/<mobile>", "release",
 * "notification" and "order". It then drives activities and reads back SessionPrefs, PackPrefs,
 * toasts, dialogs and started intents. MainActivity keeps its navigation views and tab state in
 * static fields, which the tests read directly and tidy() resets. The helpers at the end walk view
 * trees for texts and buttons, let the main looper run timed work, and write or read the Realtime
 * Database synchronously through idle().
 */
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
import org.robolectric.RuntimeEnvironment;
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
        // These static fields outlive both the activity and the test. Resetting them keeps one
        // test's lock or tab from leaking into the next.
        MainActivity.submitLocked = false;
        MainActivity.currentTab = "home";
    }

    // ---- job 1: splash keeps the package key in step and routes

    @Test
    public void splashSetsPackageKeyAndOpensMainOrVerification() {
        login(2);
        // The Realtime Database package_type "3" must reach PackPrefs as key 3 once the splash has
        // read it.
        rtdb("package/" + mobile + "/package_type", "3");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertEquals(3, PackPrefs.getPackKey(ctx));
        // Lets the splash's delayed routing run before looking for the activity it starts.
        afterSplash();
        next(splash, MainActivity.class);

        // With no seller stored, the splash must send the user to verification instead of
        // MainActivity.
        SessionPrefs.setSellerInfo(ctx, 0, "");            // nobody signed in yet
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        afterSplash();
        next(first, VerificationMainActivity.class);
    }

    // ---- job 2: login of a known number, wrong PIN, forgot PIN

    @Test
    public void verificationLogsInChecksPinAndResetsIt() {
        // Seeds the known account with PIN "1234", so wrong and reset PINs can be tried against
        // it.
        FirebaseFirestore.getInstance().collection("auth").document(mobile).set(new AuthModel(mobile, "1234", 2, 2));
        rtdb("package/" + mobile + "/package_type", "2");
        VerificationMainActivity verify = Robolectric.buildActivity(VerificationMainActivity.class).setup().get();
        View root = verify.getWindow().getDecorView();

        til(root, R.id.verifyMobileTil, mobile);
        til(root, R.id.verifyPinTil, "");                    // empty PIN
        click(root, R.id.verifySubmitBtn);
        assertEquals(verify.getString(R.string.cant_be_empty), error(root, R.id.verifyPinTil));

        // A wrong PIN shows a toast and stores no session, so the seller mobile stays empty.
        til(root, R.id.verifyPinTil, "9999");                 // wrong PIN
        click(root, R.id.verifySubmitBtn);
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertEquals("", SessionPrefs.getSellerMobile(ctx));

        // Forgot PIN for a number with no auth document keeps the activity in the "login" flow.
        til(root, R.id.verifyMobileTil, "01999999999");      // forgot PIN of an unknown number
        click(root, R.id.forgotPinTv);
        assertEquals("No account found by this number!!", ShadowToast.getTextOfLatestToast());
        assertEquals("login", verify.flow);

        til(root, R.id.verifyMobileTil, mobile);              // forgot PIN of a known number
        click(root, R.id.forgotPinTv);
        // For a known number, the flow switches to "forget" and the same PIN field now takes the
        // new PIN.
        assertEquals("forget", verify.flow);
        assertEquals("Set a new PIN", text(root, R.id.verifyTitleTv));
        til(root, R.id.verifyPinTil, "4321");
        click(root, R.id.verifySubmitBtn);
        // String.valueOf lets the check pass whether the PIN is stored as a string or a number.
        // Saving the new PIN returns the flow to "login".
        assertEquals("4321", String.valueOf(doc("auth").get("pin")));
        assertEquals("login", verify.flow);

        til(root, R.id.verifyPinTil, "4321");
        click(root, R.id.verifySubmitBtn);
        // A successful owner login stores the mobile and seller mode 1, and takes pack key 2 from
        // the seeded package_type. It then starts MainActivity with no "from" extra.
        assertEquals(mobile, SessionPrefs.getSellerMobile(ctx));
        assertEquals(1, SessionPrefs.getSellerMode(ctx));
        assertEquals(2, PackPrefs.getPackKey(ctx));
        Intent main = shadowOf(verify).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.hasExtra("from"));
    }

    @Test
    public void staffLoginOpensTheOwnersShop() {
        // A staff phone built from mobile's tail. Its auth document points back to the owner
        // through admin_phone.
        String staffPhone = "0190" + mobile.substring(4);
        Map<String, Object> staff = new HashMap<>();
        staff.put("admin_phone", mobile);
        staff.put("name", "Kamal");
        staff.put("phone", staffPhone);
        staff.put("pin", "12");                                     // a short PIN, as AddUserFrag takes it
        staff.put("type", 1);
        FirebaseFirestore.getInstance().collection("auth").document(staffPhone).set(staff);
        rtdb("package/" + mobile + "/package_type", "2");
        VerificationMainActivity verify = Robolectric.buildActivity(VerificationMainActivity.class).setup().get();
        View root = verify.getWindow().getDecorView();
        til(root, R.id.verifyMobileTil, staffPhone);
        til(root, R.id.verifyPinTil, "12");
        click(root, R.id.verifySubmitBtn);
        // A staff login stores the owner's mobile, not the staff phone, along with buyer mode 0
        // and user_type 1 in the "Session" preferences.
        assertEquals(mobile, SessionPrefs.getSellerMobile(ctx));     // the shop's documents are the owner's
        assertEquals(0, SessionPrefs.getSellerMode(ctx));
        assertEquals(1, ctx.getSharedPreferences("Session", 0).getInt("user_type", 0));
        assertEquals(2, PackPrefs.getPackKey(ctx));
        MainActivity main = next(verify, MainActivity.class);
        // Tab 3 is the profile tab. The switch is toggled and the looper is given a second for any
        // delayed work, yet the mode must stay 0.
        MainActivity.bottomNavigation.setCurrentItem(3);              // staff cannot switch to the owner's seller mode
        ((com.suke.widget.SwitchButton) screen(main).getView().findViewById(R.id.switch_button)).toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, SessionPrefs.getSellerMode(ctx));
    }

    // ---- job 4: the package-expiry check

    @Test
    public void expiredOrUnpaidOnlinePackageLocksTheApp() {
        login(2);
        Map<String, Object> pack = new HashMap<>();
        pack.put("package_type", "2");
        pack.put("start_date", "01/01/2020");
        pack.put("end_date", "01/01/2021");
        // Writes a whole package node whose end date is already past, so MainActivity must open
        // locked.
        FirebaseDatabase.getInstance().getReference().child("package").child(mobile).setValue(pack);
        MainActivity main = startMain();
        assertLocked(main);
        // Back must not dismiss the lock screen or reveal the shell.
        main.onBackPressed();                                   // Back does not lift the lock
        assertLocked(main);

        // Marking the package paid while MainActivity runs must unlock it in place: the tabs show,
        // the drawer icon works and an edge swipe opens the drawer.
        paidPackage("2");                                       // renewed: the live listener opens the app
        assertEquals(View.VISIBLE, MainActivity.bottomNavigation.getVisibility());
        assertTrue(MainActivity.drawerToggle.isDrawerIndicatorEnabled());
        assertTrue(edgeSwipeOpensDrawer(main));

        // Clearing the node first drops its dates. Package_type "3" alone then counts as unpaid,
        // and a fresh MainActivity is locked.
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

        // Package_type "1" with no dates must not lock, unlike types "2" and "3" above.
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
        // Opens the package screen from the drawer. Its selectedPackage must match the stored
        // type.
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_package, 0);
        PackageFrag pack = (PackageFrag) screen(main);
        assertEquals("1", pack.selectedPackage);

        // Counting shown dialogs proves that tapping the current package opens no confirmation.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(pack.getView(), R.id.pack1);                      // the current package: nothing to confirm
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        click(pack.getView(), R.id.pack2);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("Your shop will be in online!!"));
        // Confirming writes the new type to the Realtime Database, shows a toast and restarts the
        // app through SplashActivity, which then sets pack key 2.
        button(confirm.getWindow().getDecorView(), "Submit").performClick();
        idle();
        assertEquals("2", rtdbValue("package/" + mobile + "/package_type"));
        assertEquals("Package Changed Successfully", ShadowToast.getTextOfLatestToast());
        SplashActivity splash = next(main, SplashActivity.class);
        assertEquals(2, PackPrefs.getPackKey(ctx));

        // Package 2 has no paid dates, so the MainActivity after the splash is locked.
        afterSplash();                                          // package 2 is not paid: locked
        assertLocked(next(splash, MainActivity.class));
    }

    // ---- job 6: the update check

    @Test
    public void newerReleaseOffersUpdateAndOpensTheStore() {
        login(1);
        Map<String, Object> release = new HashMap<>();
        release.put("status", "1");
        // A version_code equal to the installed one must not bring up any dialog.
        release.put("version_code", "1");                      // the installed versionCode: nothing offered
        release.put("version_name", "2.0");
        release.put("version_title", "Big update");
        release.put("new_features", "Kitchen screen");
        try {
            FirebaseDatabase.getInstance().getReference().child("release").setValue(release);
            startMain();
            assertNull(ShadowDialog.getLatestDialog());

            // A higher version_code must offer the update, with title, version name and features
            // in the dialog text.
            release.put("version_code", "7");
            FirebaseDatabase.getInstance().getReference().child("release").setValue(release);
            MainActivity main = startMain();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertTrue(texts(dialog).contains("Big update\nVersion: 2.0\nNew Features: Kitchen screen"));
            button(dialog, "Update Now").performClick();
            // Update Now stores the offered code under "code" in "MySharedPref" and opens the
            // app's store page with an ACTION_VIEW intent.
            assertEquals("7", ctx.getSharedPreferences("MySharedPref", 0).getString("code", ""));
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.brarenix.restaurant", store.getDataString());
        } finally {
            // Removes the release node even when an assertion fails, so later tests are not
            // offered the update.
            rtdb("release", null);
        }
    }

    // ---- job 7: the language choice in the drawer

    @Test
    public void languageChoiceIsSavedAndApplied() {
        MainActivity main = startShop(1);
        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_language, 0);
        androidx.appcompat.app.AlertDialog chooser = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The chooser offers exactly two languages. Item 0 is saved as "bn", after which
        // MainActivity finishes and restarts through the splash.
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        shadowOf(chooser.getListView()).performItemClick(0);    // Bangla
        idle();
        assertEquals("bn", app.language.LanguagePrefs.getLanguage(ctx));
        assertTrue(main.isFinishing());
        next(main, SplashActivity.class);
        MainActivity again = startMain();
        // The new MainActivity must run with the saved locale, and its first bottom tab must show
        // the localized label.
        assertEquals("bn", again.getResources().getConfiguration().locale.getLanguage());
        assertEquals("মূল পাতা", ((TextView) MainActivity.bottomNavigation.getChildAt(0)).getText().toString());

        MainActivity.navigationView.getMenu().performIdentifierAction(R.id.nav_language, 0);
        chooser = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The first line from texts() is the dialog title, which must now be localized as well.
        assertEquals("ভাষা বেছে নিন", texts(chooser.getWindow().getDecorView()).split("\n")[0]);
        // Item 1 brings English back, checked by the "Home" label after the next restart.
        shadowOf(chooser.getListView()).performItemClick(1);    // English
        idle();
        next(again, SplashActivity.class);
        startMain();
        assertEquals("Home", ((TextView) MainActivity.bottomNavigation.getChildAt(0)).getText().toString());
    }

    // ---- job 8: permissions at launch

    @Test
    public void launchAsksForContactsThenStorage() {
        MainActivity main = startShop(1);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The first request at launch is for contacts, with request code 101.
        assertEquals(101, asked.requestCode);
        assertEquals(android.Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);

        // -1 and 0 are PackageManager's PERMISSION_DENIED and PERMISSION_GRANTED. A denial shows a
        // toast; a grant moves on to the storage request with code 2.
        main.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{-1});   // denied
        assertEquals("No permission for contacts", ShadowToast.getTextOfLatestToast());

        main.onRequestPermissionsResult(101, asked.requestedPermissions, new int[]{0});    // granted
        asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(2, asked.requestCode);
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        // Once the platform says a rationale should be shown, a new launch explains the reason in
        // a dialog first. Dismissing it asks for contacts again with code 101.
        shadowOf(ctx.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS, true);
        main = startMain();                                      // asked before: the reason first
        android.app.Dialog why = ShadowDialog.getLatestDialog();
        assertTrue(texts(why.getWindow().getDecorView()).contains("please confirm Contacts access"));
        why.dismiss();
        idle();
        assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);
    }

    // ---- job 58: the seller / buyer switch on the profile

    @Test
    public void profileSwitchTurnsSellerIntoBuyer() {
        MainActivity main = startShop(1);
        MainActivity.bottomNavigation.setCurrentItem(3);
        com.suke.widget.SwitchButton mode = screen(main).getView().findViewById(R.id.switch_button);
        // In seller mode the profile switch starts checked.
        assertTrue(mode.isChecked());
        mode.toggle();
        // Gives the switch's delayed handling a second to run. It must store buyer mode 0 and
        // restart MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, SessionPrefs.getSellerMode(ctx));
        assertTrue(main.isFinishing());
        next(main, MainActivity.class);
        // Buyer mode hides the drawer's package item.
        assertFalse(MainActivity.navigationView.getMenu().findItem(R.id.nav_package).isVisible());
    }

    // ---- job 67: buyer mode in the shell

    @Test
    public void buyerShellHasNoSellerTabsAndNoExpiryCheck() {
        login(2);
        SessionPrefs.setSellerMode(ctx, 0);
        // Package_type "2" without dates would lock a seller, but buyer mode skips the expiry
        // check.
        rtdb("package/" + mobile + "/package_type", "2");       // unpaid, but buyers are not checked
        MainActivity main = startMain();
        assertTrue(screen(main) instanceof NewHomeFrag);

        // In buyer mode, tabs 1 and 2 show "Coming Soon" and stay on the home screen.
        MainActivity.bottomNavigation.setCurrentItem(1);
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof NewHomeFrag);
        // Clearing the toasts makes sure the next assertion sees a toast raised by tab 2 and not
        // the earlier one.
        ShadowToast.reset();
        MainActivity.bottomNavigation.setCurrentItem(2);
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof NewHomeFrag);

        MainActivity.bottomNavigation.setCurrentItem(3);
        View profile = screen(main).getView();
        // The buyer profile shows the customer title, hides bank details and leaves the switch
        // unchecked.
        assertEquals(main.getString(R.string.customer_profile), text(profile, R.id.toolbarName));
        assertEquals(View.GONE, profile.findViewById(R.id.bankDetailsLay).getVisibility());
        assertFalse(((com.suke.widget.SwitchButton) profile.findViewById(R.id.switch_button)).isChecked());
    }

    // ---- slip 15: the seller tabs tell Back which tab is up; Back returns to Home

    @Test
    public void backFromSellerTabsReturnsHome() {
        MainActivity main = startShop(1);
        // names[tab - 1] is the value currentTab must hold on each tab. For example, tab 2 gives
        // "cash_flow".
        String[] names = {"dash", "cash_flow", "profile"};
        for (int tab = 1; tab <= 3; tab++) {
            MainActivity.bottomNavigation.setCurrentItem(tab);
            // Called for its effect before currentTab is read; its result is not used.
            screen(main);
            assertEquals(names[tab - 1], MainActivity.currentTab);
            // On every seller tab, Back must return to the home screen and not leave the activity.
            main.onBackPressed();
            assertTrue(screen(main) instanceof NewHomeFrag);
        }
    }

    // ---- job 3: sign-up profile completion

    @Test
    public void sellerSignupMustCompleteProfile() {
        login(1);
        // "from" = "signup" opens the profile form with a skip link and holds Back behind a
        // warning toast.
        MainActivity main = startMain(new Intent(ctx, MainActivity.class).putExtra("from", "signup"));
        View form = screen(main).getView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.skipTv).getVisibility());
        main.onBackPressed();                                   // Back is locked until the details are in
        assertEquals(main.getString(R.string.submit_details_warning), ShadowToast.getTextOfLatestToast());

        // Submitting without a name sets the field error and writes no profile document.
        click(form, R.id.SubmitBtn);                            // no name yet
        assertEquals(main.getString(R.string.cant_be_empty), error(form, R.id.full_name_til));
        assertFalse(doc("profile").exists());

        til(form, R.id.full_name_til, "Rahim Uddin");
        til(form, R.id.shop_name_til, "Rahim Store");
        ((android.widget.Spinner) form.findViewById(R.id.spinner)).setSelection(1);
        idle();
        til(form, R.id.shopAddressTil, "Mirpur 10, Dhaka");
        click(form, R.id.SubmitBtn);
        assertEquals("Rahim Uddin", doc("profile").get("full_name"));
        assertEquals("Mirpur 10, Dhaka", doc("profile").get("shop_address"));
        // shop_type_id is read as a Number, so the check holds whether it comes back as a Long or
        // another numeric type.
        assertEquals(1L, ((Number) doc("profile").get("shop_type_id")).longValue());
        // After sign-up, MainActivity restarts without "from". Toasts are cleared, so a null
        // latest toast shows that Back raised no warning.
        MainActivity home = next(main, MainActivity.class);       // signed up: Back is free again
        assertFalse(home.getIntent().hasExtra("from"));
        ShadowToast.reset();
        home.onBackPressed();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(screen(home) instanceof NewHomeFrag);
    }

    @Test
    public void buyerSignupHasReducedFormAndSkip() {
        login(1);
        SessionPrefs.setSellerMode(ctx, 0);
        MainActivity main = startMain(new Intent(ctx, MainActivity.class).putExtra("from", "signup"));
        View form = screen(main).getView();
        // In buyer mode the sign-up form keeps only the name and hides the shop fields. Skip goes
        // straight to MainActivity without saving a profile.
        assertEquals(View.VISIBLE, form.findViewById(R.id.full_name_til).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.shop_name_til).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.shopAddressTil).getVisibility());
        click(form, R.id.skipTv);
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(doc("profile").exists());
    }

    // ---- job 9: NotifService for a new notice and a new order

    @Test
    public void newNoticeAndNewOrderReachTheNotificationBar() {
        login(2);
        paidPackage("2");
        // The notice key is made unique per test mobile, and the finally block removes it.
        String notice = "n" + mobile;
        startMain();
        Map<String, Object> news = new HashMap<>();
        news.put("title", "Eid offer");
        news.put("desc", "Free delivery");
        try {
            // A notice written while the app runs must lead to a NotifService start.
            // serviceStart() takes that intent from the start queue.
            rtdb("notification/" + notice, news);              // a notice arrives while the app runs
            runService(serviceStart());
            android.app.NotificationManager bar = ctx.getSystemService(android.app.NotificationManager.class);
            // The notice is posted with notification id 1 and marked seen for this mobile under
            // seen_by.
            android.app.Notification shown = shadowOf(bar).getNotification(1);
            assertEquals("Eid offer", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
            assertEquals(true, rtdbValue("notification/" + notice + "/seen_by/" + mobile));
            idle();
            // Marking the notice seen must not trigger another service start, so the queue is
            // empty.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());  // told once

            Map<String, Object> order = new HashMap<>();
            order.put("customer_id", "01855000111");
            order.put("order_no", "A-7");
            // A new order under the owner's order path starts the service again, with the order
            // list in the "order_notif_al" extra.
            rtdb("order/" + mobile + "/1", order);
            Intent start = serviceStart();
            assertEquals("A-7", ((java.util.List<com.brarenix.restaurant.common.model.GenNotifModel>)
                    start.getSerializableExtra("order_notif_al")).get(0).getOrder_no());
            runService(start);
            // The order notification uses id 2. Its title carries the order number and its text
            // the customer's number.
            shown = shadowOf(bar).getNotification(2);
            assertEquals("Order No. A-7", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
            assertEquals("You Got an Order from 01855000111", shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        } finally {
            rtdb("notification/" + notice, null);
        }
    }

    // ---- jobs 10 and 11: location in the profile, and the no-internet prompt

    @Test
    public void profileEditTakesLocationAndSavesIt() {
        login(2);
        paidPackage("2");
        // Grants location and enables the network provider with a known last location, so the edit
        // form can fill its latitude and longitude fields.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager gps = ctx.getSystemService(android.location.LocationManager.class);
        shadowOf(gps).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.NETWORK_PROVIDER);
        here.setLatitude(23.8069);
        here.setLongitude(90.3687);
        shadowOf(gps).setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, here);

        View form = editProfile(startMain());
        assertEquals("23.8069", tilText(form, R.id.latTil));
        assertEquals("90.3687", tilText(form, R.id.longiTil));
        til(form, R.id.full_name_til, "Karim");
        til(form, R.id.shop_name_til, "Karim Foods");
        click(form, R.id.SubmitBtn);
        // The coordinates are saved as the same strings the fields showed.
        assertEquals("23.8069", doc("profile").get("lati"));
        assertEquals("90.3687", doc("profile").get("longi"));
    }

    @Test
    public void locationOffAndNoInternetSendUserToSettings() {
        login(2);
        paidPackage("2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.location.LocationManager gps = ctx.getSystemService(android.location.LocationManager.class);
        // With both providers off, opening the edit form must ask to open the location settings.
        shadowOf(gps).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        shadowOf(gps).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        MainActivity main = startMain();
        View form = editProfile(main);
        android.app.AlertDialog off = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("GPS is not enabled. Do you want to go to the settings menu?", shadowOf(off).getMessage().toString());
        off.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // started() skips permission-request intents, so the assertion sees the settings intent.
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(main).getAction());

        android.net.ConnectivityManager net = ctx.getSystemService(android.net.ConnectivityManager.class);
        // With no active network, the submit saves nothing. It shows a "No Internet" prompt and
        // leaves the form visible, and Connect Now opens the system settings.
        shadowOf(net).setActiveNetworkInfo(null);               // offline: nothing is saved, the user is sent to Settings
        til(form, R.id.full_name_til, "Karim");
        til(form, R.id.shop_name_til, "Karim Foods");
        click(form, R.id.SubmitBtn);
        assertFalse(doc("profile").exists());
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(prompt).contains("No Internet"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.editParent).getVisibility());   // the form is back
        button(prompt, "Connect Now").performClick();
        assertEquals(android.provider.Settings.ACTION_SETTINGS, started(main).getAction());
    }

    // ---- helpers

    private View editProfile(MainActivity main) {
        // Tab 3 is the profile tab. The edit button swaps in the edit form, so the view is looked
        // up again after the click.
        MainActivity.bottomNavigation.setCurrentItem(3);
        click(screen(main).getView(), R.id.editProfileBtn);
        return screen(main).getView();
    }

    /** The next activity started, past the permission requests. */
    private static Intent started(Activity from) {
        // Permission requests are recorded as started activities with the REQUEST_PERMISSIONS
        // action. The loop drops them and returns the first other intent, or null if none remain.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    private static String tilText(View root, int id) {
        // Reads the text of the EditText inside the TextInputLayout, not the layout's hint or
        // error.
        return ((TextInputLayout) root.findViewById(id)).getEditText().getText().toString();
    }

    private static Intent serviceStart() {
        // Takes the next queued service start and asserts that it targets NotifService.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(com.brarenix.restaurant.common.notification.NotifService.class.getName(), start.getComponent().getClassName());
        return start;
    }

    private static void runService(Intent start) {
        // Creates the service from the given intent and delivers one start command, with flags 0
        // and start id 1. idle() then runs whatever the service posted.
        Robolectric.buildService(com.brarenix.restaurant.common.notification.NotifService.class, start).create().startCommand(0, 1);
        idle();
    }

    private void assertLocked(MainActivity main) {
        // The lock shows the package screen, hides the bottom tabs, disables the drawer icon and
        // edge swipe, and raises the expiry dialog.
        assertTrue(screen(main) instanceof PackageFrag);
        assertEquals(View.GONE, MainActivity.bottomNavigation.getVisibility());
        assertFalse(MainActivity.drawerToggle.isDrawerIndicatorEnabled());
        assertFalse(edgeSwipeOpensDrawer(main));                // nor can the drawer be swiped open
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Expired Notice"));
    }

    /** A finger dragged in from the left edge of the main screen: does the drawer come out? */
    private static boolean edgeSwipeOpensDrawer(MainActivity main) {
        androidx.drawerlayout.widget.DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // All events share a down time t, with event times t + x. The finger goes down at x = 1, y
        // = 300, moves right in 20-pixel steps up to 400, and lifts at t + 420.
        long t = android.os.SystemClock.uptimeMillis();
        drawer.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 300, 0));
        for (int x = 20; x <= 400; x += 20) {
            drawer.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + x, android.view.MotionEvent.ACTION_MOVE, x, 300, 0));
        }
        drawer.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 420, android.view.MotionEvent.ACTION_UP, 400, 300, 0));
        // Two seconds of looper time let the drawer finish settling before its state is read.
        afterSplash();
        boolean open = drawer.isDrawerOpen(androidx.core.view.GravityCompat.START);
        // Closing and settling again leaves the drawer shut, so a later check starts from the same
        // state.
        drawer.closeDrawers();
        afterSplash();
        return open;
    }

    private static void afterSplash() {
        // Advances the main looper by two seconds, so any work posted with a delay inside that
        // window runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static void rtdb(String path, Object value) {
        // A null value removes the node at path. idle() lets listeners react before the caller
        // goes on.
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
        idle();
    }

    private static Object rtdbValue(String path) {
        // A one-element array lets the anonymous listener hand back the value. It stays null if no
        // answer arrives during idle(), if the path holds nothing, or if the read is cancelled.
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


    private static String error(View root, int id) {
        CharSequence error = ((TextInputLayout) root.findViewById(id)).getError();
        // Returns null when the field has no error, so a null result means the field was accepted.
        return error == null ? null : error.toString();
    }

    /** All texts shown under a view, one per line. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Walks the tree depth first and appends each TextView's text with a newline. Buttons are
        // TextViews, so their labels are included, and contains() checks can match any shown line.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static View button(View view, String label) {
        // Depth first, returns the first TextView whose whole text equals label, or null if none
        // matches. contentEquals compares the CharSequence without converting it first.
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
