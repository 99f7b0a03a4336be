/*
 * Click handler for the second document button, working like the first but with request code 1010,
 * the doc2 fields and a toast text taken from a string resource.
 */
package app.profile;

import android.view.View;
import android.widget.Toast;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.profile.EditProfileFrag;

public class UploadDoc2Listener implements View.OnClickListener {
    public final EditProfileFrag frag;

    @Override
    public void onClick(View v) {
        if (frag.submitDoc2Btn.getText().equals("Upload")) {

            frag.pickImage(1010);

        } else {
            Toast.makeText(frag.getContext(),
                    R.string.uploading_toast, Toast.LENGTH_SHORT).show();
            EditProfileFrag.uploadDocumentBytes(frag, frag.doc2Ref, "doc2",
                    frag.doc2Bytes, frag.uploadDialog2);
            // Both clickable and enabled are turned off so that further taps do not start another
            // upload of the same bytes.
            frag.submitDoc2Btn.setClickable(false);
            frag.submitDoc2Btn.setEnabled(false);
        }
    }

    public UploadDoc2Listener(EditProfileFrag frag) {
        this.frag = frag;
    }
}
