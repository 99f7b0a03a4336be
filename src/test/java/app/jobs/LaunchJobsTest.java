/*
 * Drives the app with Robolectric the way a new user meets it, starting from the splash screen. A
 * first launch leads to the verification form, where a mobile number and pin are submitted. That
 * opens the main screen in signup mode on the profile editor and stores session and package
 * preferences. A second launch then goes straight to the home screen, and each bottom tab is
 * tapped in turn. The inherited AppTest helpers (next, til, click, screen, mobile, ctx) find
 * views, follow started activities and read preferences.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.activity.SplashActivity;
import com.brarenix.restaurant.common.home.NewHomeFrag;
import com.brarenix.restaurant.common.profile.EditProfileFrag;
import com.brarenix.restaurant.common.profile.ProfileFrag;
import com.brarenix.restaurant.common.verification.VerificationMainActivity;
import com.brarenix.restaurant.seller.cashflow.CashFlowFrag;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import app.AppTest;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;

/** Issue 11: the app starts from its launcher as a new user starts it. */
public class LaunchJobsTest extends AppTest {

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by two seconds so tasks the splash schedules within
        // that span run before the caller asks which activity it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    @Test
    public void registerFromTheLauncherThenUseTheBottomTabs() {
        // With nothing stored yet, the splash must hand over to verification, whose form fields
        // are filled through their text input layouts by id.
        VerificationMainActivity verify = next(launch(), VerificationMainActivity.class);
        View form = verify.getWindow().getDecorView();
        til(form, R.id.verifyMobileTil, mobile);
        til(form, R.id.verifyPinTil, "1234");
        click(form, R.id.verifySubmitBtn);

        // Submitting must start MainActivity with the extra from=signup on the profile editor and
        // save the mobile, a seller mode of 1 and a pack key of 1.
        MainActivity signup = next(verify, MainActivity.class);
        assertEquals("signup", signup.getIntent().getStringExtra("from"));
        assertTrue(screen(signup) instanceof EditProfileFrag);
        assertEquals(mobile, SessionPrefs.getSellerMobile(ctx));
        assertEquals(1, SessionPrefs.getSellerMode(ctx));
        assertEquals(1, PackPrefs.getPackKey(ctx));

        // A fresh splash, now run with the saved session, must skip verification and open
        // MainActivity on the home fragment.
        MainActivity main = next(launch(), MainActivity.class);
        assertTrue(screen(main) instanceof NewHomeFrag);
        // Tabs are visited as 1, 2, 3 and then back to 0, so the last check proves that switching
        // away and back restores home.
        tapTab(1);
        assertTrue(screen(main) instanceof DashboardFrag);
        tapTab(2);
        assertTrue(screen(main) instanceof CashFlowFrag);
        tapTab(3);
        assertTrue(screen(main) instanceof ProfileFrag);
        tapTab(0);
        assertTrue(screen(main) instanceof NewHomeFrag);
    }

    /** Taps a tab of the bottom bar, which the user must see (it and every parent shown). */
    private static void tapTab(int position) {
        assertTrue(MainActivity.bottomNavigation.isShown());
        // The tab is found as the bar's child at that index, so positions follow the bar's child
        // order.
        MainActivity.bottomNavigation.getChildAt(position).performClick();
    }
}
