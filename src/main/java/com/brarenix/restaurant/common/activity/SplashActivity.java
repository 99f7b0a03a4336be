package com.brarenix.restaurant.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.verification.VerificationMainActivity;

import app.main.listeners.SplashRedirectListener;
import app.prefs.SessionPrefs;

// Launcher: keeps the package key in step with package/<mobile>, then opens verification or the main screen
public class SplashActivity extends AppCompatActivity {
    /**
     * Milliseconds before openNextScreen runs.
     */
    public static final long SPLASH_DELAY = 1000;
    public SplashRedirectListener redirectListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Without a stored mobile there is no package node to follow yet
        if (!SessionPrefs.getSellerMobile(this).isEmpty()) {
            redirectListener = new SplashRedirectListener(this);
            // The listener is on the database root, so any change anywhere under it delivers a
            // snapshot until the listener is removed.
            FirebaseDatabase.getInstance().getReference().addValueEventListener(redirectListener);
        }

        // The next screen opens after SPLASH_DELAY whether or not the listener has delivered data
        // yet.
        new Handler(Looper.getMainLooper()).postDelayed(this::openNextScreen, SPLASH_DELAY);
    }

    public final void openNextScreen() {
        if (isFinishing()) {
            // left before the delay: the root listener goes with this screen
            if (redirectListener != null) FirebaseDatabase.getInstance().getReference().removeEventListener(redirectListener);
            return;
        }
        Intent intent;
        // The mobile is read again here, so a number stored during the delay is taken into
        // account.
        if (SessionPrefs.getSellerMobile(this).isEmpty()) {
            intent = new Intent(this, VerificationMainActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        // the key is set; a listener left on the root would outlive this screen
        if (redirectListener != null) {
            FirebaseDatabase.getInstance().getReference().removeEventListener(redirectListener);
        }
        startActivity(intent);
        // Finishing keeps the back button from returning to the splash screen.
        finish();
    }
}
