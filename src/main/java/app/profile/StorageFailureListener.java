package app.profile;

import android.util.Log;

import com.brarenix.restaurant.common.profile.EditProfileFrag;

import e.i.a.a.i.e_2;

public class StorageFailureListener implements e_2 {
    public StorageFailureListener(EditProfileFrag frag)
    {

    }
    @Override
    public void c(Exception e) {
        Log.d("error_storage", "check");
    }
}
