/*
 * Click handler for the third document button. The "Upload" label starts image picking with
 * request code 10101; any other label uploads doc3Bytes to doc3Ref as "doc3", shows a toast and
 * disables the button.
 */
package app.profile;

import android.view.View;
import android.widget.Toast;

import com.brarenix.restaurant.common.profile.EditProfileFrag;

public class UploadDoc3Listener implements View.OnClickListener {
    public final EditProfileFrag frag;

    @Override
    public void onClick(View v) {
        if (frag.submitDoc3Btn.getText().equals("Upload")) {

            // Each document listener uses its own request code: 101, 1010 and 10101.
            frag.pickImage(10101);

        } else {
            Toast.makeText(frag.getContext(),
                    "Uploading....", Toast.LENGTH_SHORT).show();
            EditProfileFrag.uploadDocumentBytes(frag, frag.doc3Ref, "doc3",
                    frag.doc3Bytes, frag.uploadDialog3);
            frag.submitDoc3Btn.setClickable(false);
            frag.submitDoc3Btn.setEnabled(false);
        }
    }

    public UploadDoc3Listener(EditProfileFrag frag) {
        this.frag = frag;
    }
}
