/*
 * Failure callback that logs a fixed message without the exception's details; the fragment passed
 * to the constructor is not kept.
 */
package app.profile;

import android.util.Log;

import com.brarenix.restaurant.common.profile.EditProfileFrag;

import com.google.android.gms.tasks.OnFailureListener;

public class StorageFailureListener implements OnFailureListener {
    public StorageFailureListener(EditProfileFrag frag)
    {

    }
    @Override
    public void onFailure(Exception e) {
        Log.d("error_storage", "check");
    }
}
