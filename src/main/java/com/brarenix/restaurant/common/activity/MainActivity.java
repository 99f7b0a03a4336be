/*
 * Hosts the app's single fragment container with its toolbar, side drawer and four-tab bottom
 * navigation, and picks the first screen from the launching intent. A "from" extra opens one
 * screen directly; the sign-up case opens profile editing with the bottom layout shown and the
 * toolbar hidden. Without it, onCreate starts a normal session: the seller package watch, the
 * notification service, the update check and contacts permission, then the toolbar, drawer, bottom
 * bar and home screen. Seller mode from SessionPrefs decides which tabs and drawer items lead
 * anywhere. Views and flags sit in public static fields that other classes can read or change.
 */
package com.brarenix.restaurant.common.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.home.NewHomeFrag;
import com.brarenix.restaurant.common.profile.EditProfileFrag;
import com.brarenix.restaurant.common.profile.ProfileFrag;
import com.brarenix.restaurant.seller.account.accounts.AccountsFrag;
import com.brarenix.restaurant.seller.account.coa.ViewEditCoaFrag;
import com.brarenix.restaurant.seller.cashflow.CashFlowFrag;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;
import com.brarenix.restaurant.seller.products.add.OnlineAddEditProductFrag;
import com.brarenix.restaurant.seller.products.categories.AddCategoryFrag;
import com.brarenix.restaurant.seller.products.categories.ViewEditCategoryFrag;
import com.brarenix.restaurant.seller.products.viewedit.ViewEditProductsFrag;
import com.brarenix.restaurant.seller.reports.PurchaseReportsFrag;
import com.brarenix.restaurant.seller.reports.SalesReportFrag;
import com.brarenix.restaurant.seller.table.ViewEditTableFrag;
import com.brarenix.restaurant.seller.usermanagment.AddUserFrag;
import com.brarenix.restaurant.seller.usermanagment.ViewEditUserFrag;
import com.brarenix.restaurant.seller.usermanagment.UserFrag;
import com.brarenix.restaurant.seller.pack.PackageFrag;

import app.language.LanguagePrefs;
import app.main.listeners.PermissionDismissListener;
import app.main.listeners.LanguageDialogListener;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.navigation.PackageExpiryListener;
import app.notification.NotifServiceStarter;
import app.prefs.SessionPrefs;
import app.update.UpdateChecker;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Scratch holder that readActionBarSize fills when it resolves the theme's action bar size.
     */
    public TypedValue typedValue;
    /**
     * Only onBackPressed reads this here: "dash", "cash_flow" and "profile" send back to the
     * seller home. Nothing in this class changes it from "home".
     */
    public static String currentTab = "home";
    /**
     * When this is true and currentTab is not one of those three tabs, the back key only shows a
     * warning. A normal start resets it to false, and nothing in this class sets it to true.
     */
    public static boolean submitLocked = false;
    /**
     * Static fields outlive the activity object: each onCreate reassigns the ones its own path
     * sets up, and the rest keep the values of an earlier instance, or null.
     */
    public static Toolbar toolbar;
    public static ActionBarDrawerToggle drawerToggle;
    public static NavigationView navigationView;
    public static ConstraintLayout bottomLayout;
    public static AHBottomNavigation bottomNavigation;
    public static CardView bottomCard;
    /**
     * Taken from the fragment container; the cast in onCreate throws ClassCastException unless
     * that container's parent in activity_main is a CoordinatorLayout.
     */
    public static CoordinatorLayout.LayoutParams contentLayoutParams;
    /**
     * Height in pixels, set by readActionBarSize; it keeps its previous value, 0 at first, when
     * the theme does not resolve actionBarSize.
     */
    public static int actionBarHeight;
    public static FrameLayout fragmentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getApplicationContext();
        // With no stored language the device locale stays. setLocale must run before
        // setContentView so the layout inflates with the chosen language's resources.
        if (!LanguagePrefs.getLanguage(this).equals(""))
            setLocale(LanguagePrefs.getLanguage(this));
        // Arabic and Persian lay the window out right to left; every other stored value forces
        // left to right instead of following the locale.
        if ("ar".equals(LanguagePrefs.getLanguage(this))
                || ("fa").equals(LanguagePrefs.getLanguage(this))) {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        fragmentContainer = findViewById(R.id.fragment_container);
        contentLayoutParams = (CoordinatorLayout.LayoutParams) fragmentContainer.getLayoutParams();
        toolbar = findViewById(R.id.toolbar);
        bottomCard = findViewById(R.id.bottomCard);
        bottomLayout = findViewById(R.id.bottomConstraint);

        // Every "from" case except sign-up runs the same four steps in the same order: toolbar and
        // drawer, bottom bar, fragment swap, then action bar height. A value that matches no case
        // leaves the container empty and sets nothing up.
        if (getIntent().hasExtra("from")) {
            Fragment fragment;
            switch (getIntent().getStringExtra("from")) {
                // Sign-up skips the drawer and bottom bar setup. It hides the toolbar, shows the
                // bottom layout and opens EditProfileFrag with a "from" argument of signup_seller
                // when seller mode is 1, or signup_buyer otherwise.
                case "signup":
                    toolbar.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    if (SessionPrefs.getSellerMode(MainActivity.this) == 1) {
                        HashMap<String, String> argsMap = new HashMap<>();
                        argsMap.put("from", "signup_seller");
                        CommonUtils.replaceFragmentWithArgs(MainActivity.this, new EditProfileFrag(), argsMap);
                    } else {
                        HashMap<String, String> argsMap = new HashMap<>();
                        argsMap.put("from", "signup_buyer");
                        CommonUtils.replaceFragmentWithArgs(MainActivity.this, new EditProfileFrag(), argsMap);
                    }
                    break;
                case "add_online_prod":
                    // Set to false here before the product form is built, whatever an earlier
                    // screen left in this shared static.
                    AppState.isOnlinePackage = false;
                    fragment = new OnlineAddEditProductFrag();
                    setupToolbarAndDrawer();
                    setupBottomNavigation();
                    showFragmentIn(fragment);
                    readActionBarSize();
                    break;
                case "income_coa_edit":
                    // Both chart-of-accounts cases open ViewEditCoaFrag and pass it nothing from
                    // here, so this method treats them the same.
                    fragment = new ViewEditCoaFrag();
                    setupToolbarAndDrawer();
                    setupBottomNavigation();
                    showFragmentIn(fragment);
                    readActionBarSize();
                    break;
                case "expense_coa_edit":
                    fragment = new ViewEditCoaFrag();
                    setupToolbarAndDrawer();
                    setupBottomNavigation();
                    showFragmentIn(fragment);
                    readActionBarSize();
                    break;
                case "cat_edit":
                    fragment = new ViewEditCategoryFrag();
                    setupToolbarAndDrawer();
                    setupBottomNavigation();
                    showFragmentIn(fragment);
                    readActionBarSize();
                    break;
                case "add_cat":
                    fragment = new AddCategoryFrag();
                    setupToolbarAndDrawer();
                    setupBottomNavigation();
                    showFragmentIn(fragment);
                    readActionBarSize();
                    break;
                case "add_user":
                    fragment = new AddUserFrag();
                    setupToolbarAndDrawer();
                    setupBottomNavigation();
                    showFragmentIn(fragment);
                    readActionBarSize();
                    break;
                case "view_edit_user":
                    fragment = new ViewEditUserFrag();
                    setupToolbarAndDrawer();
                    setupBottomNavigation();
                    showFragmentIn(fragment);
                    readActionBarSize();
                    break;
                case "view_edit_prod":
                    fragment = new ViewEditProductsFrag();
                    setupToolbarAndDrawer();
                    setupBottomNavigation();
                    showFragmentIn(fragment);
                    readActionBarSize();
                    break;
                case "sales_report":
                    fragment = new SalesReportFrag();
                    setupToolbarAndDrawer();
                    setupBottomNavigation();
                    showFragmentIn(fragment);
                    readActionBarSize();
                    break;
                case "purchase_report":
                    fragment = new PurchaseReportsFrag();
                    setupToolbarAndDrawer();
                    setupBottomNavigation();
                    showFragmentIn(fragment);
                    readActionBarSize();
                    break;
                case "edit_table":
                    fragment = new ViewEditTableFrag();
                    setupToolbarAndDrawer();
                    setupBottomNavigation();
                    showFragmentIn(fragment);
                    readActionBarSize();
                    break;
                case "AccountsFrag":
                    fragment = new AccountsFrag();
                    setupToolbarAndDrawer();
                    setupBottomNavigation();
                    showFragmentIn(fragment);
                    readActionBarSize();
                    break;
            }
        } else {
            // sign-up is over (EditProfileFrag's Skip and submit open MainActivity without "from")
            submitLocked = false;
            if (SessionPrefs.getSellerMode(this) == 1) {
                packageExpiry();
            }
            // NotifService tells of new general notices and a seller's new orders
            NotifServiceStarter.attach(this, SessionPrefs.getSellerMode(this) == 1);
            checkUpdate();
            checkContactsAccess();
            // The normal start shows the toolbar and hides bottomLayout, the reverse of the
            // sign-up case.
            bottomLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            setupToolbarAndDrawer();
            setupBottomNavigation();
            showHomeFragment();
            // Reading the height after the commit still serves the new fragment, because commit
            // only schedules the transaction and the fragment's views are built after onCreate
            // returns.
            readActionBarSize();
        }
    }

    /**
     * On API 23 and up, asks for READ_CONTACTS when it is not granted. If the system says a
     * rationale is due, a dialog explains first and PermissionDismissListener handles its
     * dismissal; otherwise the request goes out at once with code 101, which
     * onRequestPermissionsResult answers. Below API 23 the permission comes with the install, so
     * nothing happens.
     */
    private void checkContactsAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle("Contacts access needed");
                    alertDialog.setPositiveButton(android.R.string.ok, null);
                    alertDialog.setMessage("please confirm Contacts access");
                    alertDialog.setOnDismissListener(new PermissionDismissListener(this));
                    alertDialog.show();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_CONTACTS},
                            101);
                }
            }
        }
    }

    /**
     * Watches package/<seller mobile> in Firebase Realtime Database. addValueEventListener calls
     * PackageExpiryListener with the current value and again on every later change while it stays
     * registered.
     */
    private void packageExpiry() {
        DatabaseReference reference = FirebaseDatabase.getInstance()
                .getReference()
                .child("package")
                .child(SessionPrefs.getSellerMobile(this));

        ValueEventListener packageListener = new PackageExpiryListener(this);
        reference.addValueEventListener(packageListener);
    }

    /**
     * Reads the whole database root once and passes the snapshot to UpdateChecker.
     */
    private void checkUpdate() {
        FirebaseDatabase.getInstance().getReference().addListenerForSingleValueEvent(new UpdateChecker(this));
    }

    /**
     * Makes the toolbar the action bar, titled with the app name, and ties it to the drawer
     * through an ActionBarDrawerToggle whose toolbar icon opens and closes the drawer.
     * addDrawerListener lets that icon follow the drawer as it slides, and syncState sets its
     * first state to match.
     */
    public final void setupToolbarAndDrawer() {
        toolbar.inflateMenu(R.menu.drawer_menu);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.app_name));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        drawerToggle = new ActionBarDrawerToggle(
                this,
                drawer,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        drawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        // activity_main may already give nav_view the menu
        if (navigationView.getMenu().size() == 0) {
            navigationView.inflateMenu(R.menu.drawer_menu);
        }
        // users, tables and package belong to the shop owner
        navigationView.getMenu().setGroupVisible(R.id.drawer_group_seller, SessionPrefs.getSellerMode(this) == 1);
    }

    /**
     * Closes the drawer before acting so the new screen is not hidden behind it. The users, tables
     * and package screens go onto the back stack through CommonUtils, and the language item opens
     * the chooser. Any other id returns false, which leaves that item unselected in the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // drawer menu selections open the screens nothing else reaches
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawers();
        int itemId = item.getItemId();
        if (itemId == R.id.nav_users) {
            CommonUtils.addFragmentToBackStack(this, new UserFrag());
            return true;
        } else if (itemId == R.id.nav_tables) {
            CommonUtils.addFragmentToBackStack(this, new ViewEditTableFrag());
            return true;
        } else if (itemId == R.id.nav_package) {
            CommonUtils.addFragmentToBackStack(this, new PackageFrag());
            return true;
        } else if (itemId == R.id.nav_language) {
            showLanguageDialog();
            return true;
        }
        return false;
    }

    // item 0 Bangla, item 1 English (LanguageDialogListener)
    public void showLanguageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.drawer_choose_language);
        // The listener acts on the tapped index, so reordering these two labels swaps which
        // language each tap picks.
        builder.setItems(new String[]{getString(R.string.language_bangla), getString(R.string.language_english)},
                new LanguageDialogListener(this));
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);   // a fragment's own request goes back to it
        // Only code 101, the contacts request, is handled here; codes 3 and 2, requested below,
        // have no case and reach only super.
        switch (requestCode) {
            case 101:
                // An empty result, which comes when the request is interrupted, counts as a
                // refusal and shows the toast. On a grant, read storage and then write storage are
                // each requested if missing, with codes 3 and 2. For example, with only write
                // already granted, just the code-3 request goes out.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                Log.v("ContentValues", "Permission is revoked1");
                                ActivityCompat.requestPermissions(this, new String[]
                                        {Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                            } else {
                                Log.v("ContentValues", "Permission is granted1");
                            }
                        }
                    } else {
                        Log.v("ContentValues", "Permission is granted1");
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    != PackageManager.PERMISSION_GRANTED) {
                                Log.v("ContentValues", "Permission is revoked2");
                                ActivityCompat.requestPermissions(this, new String[]
                                        {android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            } else {
                                Log.v("ContentValues", "Permission is granted2");
                            }
                        }
                    } else {
                        Log.v("ContentValues", "Permission is granted2");
                    }
                } else {
                    Toast.makeText(MainActivity.this, "No permission for contacts", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * With a theme action bar size of 56dp on a screen of density 3.0, actionBarHeight becomes 168
     * pixels; resolveAttribute follows references through to the final value.
     */
    public final void readActionBarSize() {
        // read the app bar height
        typedValue = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        }
    }

    /**
     * Replaces whatever the container holds without adding to the back stack, so the back key
     * cannot return to the replaced screen. commit only schedules the change and throws
     * IllegalStateException if the activity state is already saved. A null fragment changes
     * nothing and returns false.
     */
    public final boolean showFragmentIn(Fragment fragment) {
        if (fragment != null) {
            FragmentManager mFragmentMgr = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentMgr.beginTransaction();
            mFragmentTransaction.replace(R.id.fragment_container, fragment);
            mFragmentTransaction.commit();
            return true;
        } else return false;
    }

    /**
     * Builds a new NewHomeFrag each time, so returning to the home tab rebuilds it rather than
     * restoring the earlier instance.
     */
    public final void showHomeFragment() {
        Fragment fragment = new NewHomeFrag();
        showFragmentIn(fragment);
    }

    /**
     * Tab positions 0 to 3 come from the order the four items are added, and onTabSelected
     * switches on those positions, so the two must change together. The bar is set to tab 0 before
     * the listener is attached.
     */
    public final void setupBottomNavigation() {
        bottomNavigation = findViewById(R.id.bottom_navigation);

        AHBottomNavigationItem home = new AHBottomNavigationItem(getString(R.string.home), R.drawable.ic_home, R.color.botoomIconColor);
        AHBottomNavigationItem dashboard = new AHBottomNavigationItem(getString(R.string.dashboard), R.drawable.ic_dashboard, R.color.botoomIconColor);
        AHBottomNavigationItem cashFlow = new AHBottomNavigationItem(getString(R.string.cash), R.drawable.ic_cash, R.color.botoomIconColor);
        AHBottomNavigationItem profile = new AHBottomNavigationItem(getString(R.string.profile), R.drawable.ic_profile, R.color.botoomIconColor);

        bottomNavigation.addItem(home);
        bottomNavigation.addItem(dashboard);
        bottomNavigation.addItem(cashFlow);
        bottomNavigation.addItem(profile);
        // With behavior translation on, the bar can slide out of view as content scrolls.
        bottomNavigation.setBehaviorTranslationEnabled(true);
        bottomNavigation.setAccentColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        bottomNavigation.setInactiveColor(Color.parseColor("#66000000"));
        bottomNavigation.setForceTint(true);
        bottomNavigation.setTranslucentNavigationEnabled(true);
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.SHOW_WHEN_ACTIVE);
        bottomNavigation.setCurrentItem(0);
        bottomNavigation.setNotificationBackgroundColor(Color.parseColor("#F63D2B"));

        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Dashboard and cash flow open only in seller mode 1; other users get a toast.
                // Profile goes on the back stack and hides the toolbar. Returning true in every
                // case lets the bar mark the tapped tab as selected, even when only the toast
                // appears.
                switch (position) {
                    case 0:
                        showHomeFragment();
                        break;
                    case 1:
                        if (SessionPrefs.getSellerMode(MainActivity.this) == 1) {
                            showFragmentIn(new DashboardFrag());
                        } else {
                            Toast.makeText(MainActivity.this, "Coming Soon", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        if (SessionPrefs.getSellerMode(MainActivity.this) == 1) {
                            showFragmentIn(new CashFlowFrag());
                        } else {
                            Toast.makeText(MainActivity.this, "Coming Soon", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        CommonUtils.addFragmentToBackStack(MainActivity.this, new ProfileFrag());
                        toolbar.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });

        bottomNavigation.setOnNavigationPositionListener(new AHBottomNavigation.OnNavigationPositionListener() {
            @Override
            public void onPositionChange(int y) {
            }
        });
    }

    /**
     * Sets the locale on this activity's resource configuration; for example, "ar" becomes new
     * Locale("ar"). Only later resource lookups and inflation use it, so views already on screen
     * keep their text.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    @Override
    public void onBackPressed() {
        // an expired package keeps PackageFrag up: PackageExpiryListener hid the bottom navigation
        if (bottomNavigation != null && bottomNavigation.getVisibility() == View.GONE
                && getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof PackageFrag) return;
        // The tab check comes before submitLocked, so on the dashboard, cash or profile tab the
        // back key goes to the seller home even while locked. super.onBackPressed is never called,
        // so the back key never closes the activity or pops the fragment back stack here.
        if (currentTab.equals("dash") || currentTab.equals("cash_flow") || currentTab.equals("profile")) {
            CommonUtils.addFragmentToBackStack(this, new SellerHomeFrag());
            bottomNavigation.setCurrentItem(0);
        } else if (submitLocked) {
            Toasty.warning(this, R.string.submit_details_warning, Toast.LENGTH_SHORT).show();
        } else {
            bottomNavigation.setCurrentItem(0);
        }
    }
}
