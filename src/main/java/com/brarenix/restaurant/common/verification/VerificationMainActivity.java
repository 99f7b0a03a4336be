/*
 * Signs a user in by mobile number and PIN against the Firestore auth document keyed by that
 * number, registers a shop owner when no document exists, and lets a known number set a new PIN.
 * The flow field picks what the submit button does. In "login" it reads auth/<mobile> and passes
 * the result to onAuthLoaded. In "forget" it writes the new PIN when userExists is set, then goes
 * back to login. A successful sign-in stores the session through storeSession, then
 * followPackageThenOpenMain resolves the package key before MainActivity opens. A new owner skips
 * that read because registerShopOwner sets the key itself.
 */
package com.brarenix.restaurant.common.verification;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.AuthModel;

import app.navigation.CollectionNames;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.verify.VerificationListener;

// Sign-in with mobile number and PIN against Firestore auth/<mobile>; a new number registers a shop owner
public class VerificationMainActivity extends AppCompatActivity {
    // auth "type" written for a shop owner; HomeOrderDetailsFrag shows the order edit buttons for user_type 2
    public static final int OWNER_TYPE = 2;
    // no billing exists: a new shop starts on package 1 (offline)
    public static final int NEW_SHOP_PACKAGE = 1;

    /**
     * Bound in onCreate; startFlow rewrites the title, the PIN hint and the button text for each
     * mode.
     */
    public TextView titleTv, forgotPinTv;
    public TextInputLayout mobileTil, pinTil;
    public Button submitBtn;

    // set by VerificationListener when the number asked for in "forget" has an account
    public boolean userExists = false;
    // "login" or "forget"
    public String flow = "login";

    /**
     * The views must be bound before startFlow("login"), since startFlow reads and changes them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_main);

        titleTv = findViewById(R.id.verifyTitleTv);
        mobileTil = findViewById(R.id.verifyMobileTil);
        pinTil = findViewById(R.id.verifyPinTil);
        submitBtn = findViewById(R.id.verifySubmitBtn);
        forgotPinTv = findViewById(R.id.forgotPinTv);

        submitBtn.setOnClickListener(v -> onSubmitClicked());
        forgotPinTv.setOnClickListener(v -> onForgotPinClicked());

        startFlow("login");
    }

    /**
     * Each switch clears the PIN and its error so a PIN typed in one mode is not sent in the
     * other. The forget mode locks the mobile field so the number that was looked up is the one
     * whose PIN is changed.
     */
    public void startFlow(String mode) {
        flow = mode;
        pinTil.getEditText().setText("");
        pinTil.setError(null);
        if (mode.equals("forget")) {
            titleTv.setText(R.string.verify_set_new_pin);
            pinTil.setHint(getString(R.string.verify_new_pin));
            submitBtn.setText(R.string.verify_save_pin);
            mobileTil.getEditText().setEnabled(false);
            forgotPinTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(R.string.verify_title);
            pinTil.setHint(getString(R.string.verify_pin));
            submitBtn.setText(R.string.verify_sign_in);
            mobileTil.getEditText().setEnabled(true);
            forgotPinTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Trimmed so leading or trailing spaces do not change the document key.
     */
    public final String readMobile() {
        return mobileTil.getEditText().getText().toString().trim();
    }

    /**
     * On failure it sets the error and focus and returns false so the caller stops; on success it
     * clears any earlier error.
     */
    public final boolean checkNotEmpty(String text, TextInputLayout layout) {
        if (text.isEmpty()) {
            layout.setError(getString(R.string.cant_be_empty));
            layout.requestFocus();
            return false;
        }
        layout.setError(null);
        return true;
    }

    /**
     * The same document is read for sign-in and for the forget lookup, and written for
     * registration and the PIN change.
     */
    public final DocumentReference authDocument(String mobile) {
        return FirebaseFirestore.getInstance().collection(CollectionNames.authCollection).document(mobile);
    }

    public void onSubmitClicked() {
        String mobile = readMobile();
        String pin = pinTil.getEditText().getText().toString().trim();
        // Short-circuit: when the mobile is empty the PIN is not checked, so only the first empty
        // field shows an error.
        if (!checkNotEmpty(mobile, mobileTil) || !checkNotEmpty(pin, pinTil)) {
            return;
        }
        // a PIN being chosen (new PIN here, new shop in onAuthLoaded) needs 4 digits; sign-in compares with the stored PIN
        if (pin.length() < 4 && flow.equals("forget")) {
            pinTil.setError(getString(R.string.verify_pin_length));
            return;
        }
        // When userExists is false no write is made, but the form still returns to login.
        // startFlow runs at once, so the toast arrives after the mode has already changed.
        if (flow.equals("forget")) {
            if (userExists) {
                authDocument(mobile).update("pin", pin).addOnCompleteListener(task -> Toast.makeText(this,
                        task.isSuccessful() ? R.string.verify_pin_changed : R.string.noconnection, Toast.LENGTH_SHORT).show());
            }
            startFlow("login");
        } else {
            // The mobile and PIN are captured now, so later edits to the fields do not change what
            // the callback checks.
            authDocument(mobile).get().addOnCompleteListener(task -> onAuthLoaded(mobile, pin, task));
        }
    }

    public void onForgotPinClicked() {
        String mobile = readMobile();
        if (checkNotEmpty(mobile, mobileTil)) {
            // VerificationListener gets the read result for the number typed at the time of the
            // click.
            authDocument(mobile).get().addOnCompleteListener(new VerificationListener(this));
        }
    }

    /**
     * A failed read shows the no-connection toast. A missing document means a new number, which
     * registers only with a PIN of at least 4 characters. An existing document must match the
     * stored PIN.
     */
    public void onAuthLoaded(String mobile, String pin, Task<DocumentSnapshot> task) {
        if (!task.isSuccessful()) {
            Log.d("check", "get failed with ", task.getException());
            Toast.makeText(this, R.string.noconnection, Toast.LENGTH_SHORT).show();
            return;
        }
        DocumentSnapshot document = task.getResult();
        if (!document.exists()) {
            if (pin.length() < 4) {
                pinTil.setError(getString(R.string.verify_pin_length));
                return;
            }
            registerShopOwner(mobile, pin);
            return;
        }
        // String.valueOf lets a PIN stored as a number compare equal to the typed text.
        if (!pin.equals(String.valueOf(document.get("pin")))) {
            pinTil.setError(getString(R.string.verify_wrong_pin));
            Toast.makeText(this, R.string.verify_wrong_pin, Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing type gives 0; a stored 2, as a number or as text "2", parses to 2.
        int type = document.get("type") != null ? Integer.parseInt(String.valueOf(document.get("type"))) : 0;
        Object adminPhone = document.get("admin_phone");
        // An empty admin_phone counts as no admin, so the account is handled as an owner.
        if (adminPhone != null && !String.valueOf(adminPhone).isEmpty()) {
            // staff user (AddUserModel): the shop's documents are keyed by the owner's mobile
            storeSession(String.valueOf(adminPhone), 0, type);
        } else {
            // shop owner (AuthModel)
            storeSession(mobile, 1, type);
        }
        // The package key is set before MainActivity starts, so the main screen reads the key from
        // the account's package node.
        followPackageThenOpenMain();
    }

    /**
     * Both remote writes are started without waiting for their results. The local pack key is set
     * to the same value straight away, so the main screen opens without a package read and gets
     * "signup" as its from extra.
     */
    public final void registerShopOwner(String mobile, String pin) {
        authDocument(mobile).set(new AuthModel(mobile, pin, OWNER_TYPE, NEW_SHOP_PACKAGE));
        FirebaseDatabase.getInstance().getReference()
                .child("package").child(mobile).child("package_type")
                .setValue(String.valueOf(NEW_SHOP_PACKAGE));
        PackPrefs.setPackKey(this, NEW_SHOP_PACKAGE);
        storeSession(mobile, 1, OWNER_TYPE);
        Toast.makeText(this, R.string.verify_account_created, Toast.LENGTH_SHORT).show();
        openMain("signup");
    }

    /**
     * Per the callers, sellerMode is 1 for an owner and 0 for staff, and shopMobile is the key of
     * the shop's documents.
     */
    public final void storeSession(String shopMobile, int sellerMode, int userType) {
        SessionPrefs.setSellerInfo(this, 1, shopMobile);
        SessionPrefs.setSellerMode(this, sellerMode);
        SessionPrefs.setUserType(this, userType);
    }

    // Sets the package key from package/<shop mobile>/package_type as SplashRedirectListener does
    // ("2" and "3" online, anything else offline), then opens the main screen
    public final void followPackageThenOpenMain() {
        // A single-value listener fires once and is then dropped, so nothing keeps listening after
        // this screen finishes.
        FirebaseDatabase.getInstance().getReference()
                .child("package").child(SessionPrefs.getSellerMobile(this)).child("package_type")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A missing node gives a null value, which String.valueOf turns into
                        // "null", so it falls to the else branch and sets key 1.
                        String packageType = String.valueOf(snapshot.getValue());
                        if (packageType.equals("2")) {
                            PackPrefs.setPackKey(VerificationMainActivity.this, 2);
                        } else if (packageType.equals("3")) {
                            PackPrefs.setPackKey(VerificationMainActivity.this, 3);
                        } else {
                            PackPrefs.setPackKey(VerificationMainActivity.this, 1);
                        }
                        openMain(null);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // A failed read still sets key 1 and opens the main screen, so sign-in is
                        // not blocked.
                        PackPrefs.setPackKey(VerificationMainActivity.this, 1);
                        openMain(null);
                    }
                });
    }

    /**
     * finish() removes this screen, so back from the main screen does not return to sign-in; the
     * from extra is added only when given.
     */
    public final void openMain(String from) {
        Intent intent = new Intent(this, MainActivity.class);
        if (from != null) {
            intent.putExtra("from", from);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back in forget mode returns to the sign-in form instead of leaving the screen.
        if (flow.equals("forget")) {
            startFlow("login");
        } else {
            super.onBackPressed();
        }
    }
}
