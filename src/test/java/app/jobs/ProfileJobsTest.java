/*
 * Exercises the profile screens of MainActivity under Robolectric. Each test logs in, may seed a
 * seller profile in Firestore with storeProfile, starts the app, and reaches the profile through
 * the fourth bottom-navigation item. For edits it then taps the edit button. Changes are typed
 * through the shared til and click helpers and checked both on screen and in the stored profile
 * document. pickPicture answers the app's pending image request with an in-memory PNG, and stored
 * locates the file an upload leaves behind.
 */
package app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.SellerProfileModel;
import com.brarenix.restaurant.common.profile.EditProfileFrag;
import com.brarenix.restaurant.common.profile.ProfileFrag;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import app.AppTest;
import app.prefs.SessionPrefs;

/** Jobs 55-57: view the profile, edit it, upload the verification documents. */
public class ProfileJobsTest extends AppTest {
    /**
     * Counts the pictures handed out. pickPicture pre-increments it, so the first URI ends in 1
     * and no two answers in one test share a URI.
     */
    private int pictures;

    private void storeProfile(String name, String shop) {
        // Seller profile for the test account's mobile number. The name, shop, address and bank
        // name passed here are the values the view test reads back.
        SellerProfileModel p = new SellerProfileModel(1, name, shop, "", 2, "Dhaka", "a@b.c", "T-1", "N-1",
                "City Bank", "Savings", "123", "Gulshan", "", "", "", "", "", "", "", "", mobile);
        // Written under profile/<mobile>, the same document doc("profile") later reads. It must
        // run before the app starts for the screen to load it.
        FirebaseFirestore.getInstance().collection("profile").document(mobile).set(p);
    }

    private Fragment openProfile(MainActivity main) {
        // Index 3 is the fourth tab, which the first test confirms is ProfileFrag. The screen is
        // read right after the switch.
        MainActivity.bottomNavigation.setCurrentItem(3);
        return screen(main);
    }

    private EditProfileFrag openEdit(MainActivity main) {
        // The edit button sits on the profile screen, so the profile is opened first. The cast
        // fails at once if the tap lands anywhere but the edit form.
        click(openProfile(main).getView(), R.id.editProfileBtn);
        return (EditProfileFrag) screen(main);
    }


    /** The gallery answers the app's pick request with a small picture. */
    private void pickPicture(Activity act) {
        // Takes the request the app has just started, so a call must follow a tap that starts an
        // image pick.
        ShadowActivity.IntentForResult request = shadowOf(act).getNextStartedActivityForResult();
        // The counter keeps each answered URI distinct within one test.
        Uri uri = Uri.parse("content://media/external/images/media/" + (++pictures));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 bitmap compressed as PNG at quality 100 keeps the stream small while still
        // decoding as a real image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The content resolver serves these bytes when the app opens the URI it receives back.
        shadowOf(ctx.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivered as RESULT_OK with the URI as the intent's data, the form an image picker's
        // reply takes.
        shadowOf(act).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Lets the app handle the result, and finish any upload it starts, before the caller goes
        // on.
        idle();
    }

    private File stored(String path) {
        // Uploads are checked as files under firebase-storage in the app's files directory, at the
        // same path the stored URL ends with.
        return new File(new File(ctx.getFilesDir(), "firebase-storage"), path);
    }

    @Test
    public void profileTabShowsTheStoredProfile() {
        login(2);
        paidPackage("2");
        storeProfile("Rahim", "Rahim Store");
        MainActivity main = startMain();
        Fragment f = openProfile(main);
        // The fourth tab must resolve to ProfileFrag, or the field checks below would read another
        // screen.
        assertEquals(ProfileFrag.class, f.getClass());
        View v = f.getView();
        assertEquals("Rahim", text(v, R.id.user_profile_name));
        assertEquals("Rahim Store", text(v, R.id.user_profile_shop_name));
        assertEquals("Dhaka", text(v, R.id.address));
        assertEquals("City Bank", text(v, R.id.bankNameTv));
    }

    @Test
    public void profileLeftBeforeItsReplyIsNotFilledIn() {
        login(2);
        paidPackage("2");
        storeProfile("Rahim", "Rahim Store");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity.bottomNavigation.setCurrentItem(3);
        // Runs the tab switch now so the profile screen is attached and has asked for its data.
        // The main loop is not idled, so no reply has arrived yet.
        app.get().getSupportFragmentManager().executePendingTransactions();   // the profile is up, its reply still on the way
        // Tearing the activity down before idling makes the reply land on a destroyed screen. The
        // test passes only if handling that late reply throws nothing.
        app.pause().stop().destroy();                                          // the user leaves the app
        idle();
        assertTrue(app.get().isDestroyed());
    }

    @Test
    public void editProfileStoresFieldsShopTypeAndPicture() {
        login(2);
        paidPackage("2");
        storeProfile("Rahim", "Rahim Store");
        MainActivity main = startMain();
        EditProfileFrag edit = openEdit(main);
        View v = edit.getView();
        // The form starts filled from the stored profile, so the name is checked before it is
        // replaced.
        assertEquals("Rahim", edit.fullNameTil.getEditText().getText().toString());
        til(v, R.id.full_name_til, "Karim");
        til(v, R.id.shop_name_til, "Karim Foods");
        ((Spinner) v.findViewById(R.id.spinner)).setSelection(3);
        // Spinner position 3 becomes shop_type_id 3. Idling lets the selection callback run before
        // the submit.
        idle();
        // The change button starts the image request that pickPicture answers.
        click(v, R.id.ppChangeBtn);
        pickPicture(main);
        click(v, R.id.SubmitBtn);

        assertEquals(ProfileFrag.class, screen(main).getClass());
        assertEquals(ctx.getString(R.string.submitted_toast), ShadowToast.getTextOfLatestToast());
        DocumentSnapshot p = doc("profile");
        assertEquals("Karim", ((String) p.get("full_name")));
        assertEquals("Karim Foods", ((String) p.get("shop_name_en")));
        // Firestore returns whole numbers as Long, hence 3L.
        assertEquals(3L, p.get("shop_type_id"));
        // The picture is stored as images/<mobile>pp.jpg, and the profile keeps a URL ending in
        // that path.
        assertTrue(((String) p.get("profile_pic")).endsWith("images/" + mobile + "pp.jpg"));
        assertTrue(stored("images/" + mobile + "pp.jpg").isFile());
        // The profile screen shown after the submit already carries the new name.
        assertEquals("Karim", text(screen(main).getView(), R.id.user_profile_name));
    }

    @Test
    public void offlineProfileShowsTheEditedProfile() {
        // No profile is seeded here, so the stored full_name below can only come from this submit.
        MainActivity main = startShop(1);
        EditProfileFrag edit = openEdit(main);
        til(edit.getView(), R.id.full_name_til, "Karim");
        til(edit.getView(), R.id.shop_name_til, "Karim Foods");
        til(edit.getView(), R.id.shopAddressTil, "Khulna");
        click(edit.getView(), R.id.SubmitBtn);

        View v = screen(main).getView();
        assertEquals("Karim", text(v, R.id.user_profile_name));
        assertEquals("Karim Foods", text(v, R.id.user_profile_shop_name));
        assertEquals("Khulna", text(v, R.id.address));
        assertEquals("Karim", doc("profile").get("full_name"));
    }

    @Test
    public void buyerProfileHidesTheShopParts() {
        login(2);
        // Seller mode 0 turns the app to its customer view, which the toolbar title confirms.
        SessionPrefs.setSellerMode(ctx, 0);
        storeProfile("Jamal", "");
        MainActivity main = startMain();
        View v = openProfile(main).getView();
        assertEquals(ctx.getString(R.string.customer_profile), text(v, R.id.toolbarName));
        assertEquals("Jamal", text(v, R.id.user_profile_name));
        assertEquals(View.GONE, v.findViewById(R.id.shopTypeCv).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.bankDetailsLay).getVisibility());

        EditProfileFrag edit = openEdit(main);
        assertEquals(View.GONE, edit.shopNameEnTil.getVisibility());
        til(edit.getView(), R.id.full_name_til, "Jamal Uddin");
        click(edit.getView(), R.id.SubmitBtn);
        assertEquals("Jamal Uddin", doc("profile").get("full_name"));
        // With the shop name field hidden, the stored shop name becomes the fixed text Undefined
        // rather than the empty string seeded.
        assertEquals("Undefined", doc("profile").get("shop_name_en"));
    }

    @Test
    public void editProfileWithoutNameStoresNothing() {
        MainActivity main = startShop(2);
        EditProfileFrag edit = openEdit(main);
        til(edit.getView(), R.id.shop_name_til, "Shop");
        click(edit.getView(), R.id.SubmitBtn);
        // A missing full name is reported on its own field, and no profile document is written
        // even though a shop name was typed.
        assertEquals(ctx.getString(R.string.cant_be_empty), edit.fullNameTil.getError().toString());
        assertFalse(doc("profile").exists());
    }

    @Test
    public void verificationDocumentsAreUploadedIntoTheProfile() {
        login(2);
        paidPackage("2");
        storeProfile("Rahim", "Rahim Store");
        MainActivity main = startMain();
        EditProfileFrag edit = openEdit(main);
        // The three upload buttons, whose files end up as doc_1, doc_2 and doc_3 in this order.
        int[] buttons = {R.id.UploadNidBtn, R.id.UploadNidBackBtn, R.id.UploadtradeBtn};
        for (int button : buttons) {
            click(edit.getView(), button);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // This first tap on the dialog's submit must start the picture request, since
            // pickPicture needs one to answer. The second tap, after a picture is chosen, uploads
            // it and closes the dialog.
            dialog.findViewById(R.id.SubmitBtn).performClick();
            pickPicture(main);
            dialog.findViewById(R.id.SubmitBtn).performClick();
            idle();
            assertFalse(dialog.isShowing());
        }
        assertEquals(ctx.getString(R.string.uploaded_successfully_toast), ShadowToast.getTextOfLatestToast());
        DocumentSnapshot p = doc("profile");
        assertTrue(((String) p.get("doc1")).endsWith("documents/" + mobile + "doc_1.jpg"));
        assertTrue(((String) p.get("doc2")).endsWith("documents/" + mobile + "doc_2.jpg"));
        assertTrue(((String) p.get("doc3")).endsWith("documents/" + mobile + "doc_3.jpg"));
        // The name from storeProfile survives, so the document links are merged into the profile
        // rather than replacing it.
        assertEquals("Rahim", ((String) p.get("full_name")));
        assertTrue(stored("documents/" + mobile + "doc_3.jpg").isFile());
    }

    @Test
    public void sellerSignupNeedsAShopType() {
        login(2);
        // The signup extra opens the edit form directly, which the cast on the next line relies
        // on.
        MainActivity main = startMain(new Intent(ctx, MainActivity.class).putExtra("from", "signup"));
        EditProfileFrag edit = (EditProfileFrag) screen(main);
        View v = edit.getView();
        til(v, R.id.full_name_til, "Karim");
        til(v, R.id.shop_name_til, "Karim Foods");
        til(v, R.id.shopAddressTil, "Dhaka");
        // The shop type spinner is never set, so the submit stops at the shop type check with a
        // toast and stores nothing.
        click(v, R.id.SubmitBtn);
        assertEquals(ctx.getString(R.string.select_shop_type_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(doc("profile").exists());
    }
}
