/*
 * Click handler for the first document button. While the button reads "Upload" it starts image
 * picking with request code 101. Otherwise it uploads the bytes held in doc1Bytes to doc1Ref under
 * the name "doc1", shows a toast and disables the button.
 */
package app.profile;

import android.view.View;
import android.widget.Toast;

import com.brarenix.restaurant.common.profile.EditProfileFrag;

public class UploadDoc1Listener implements View.OnClickListener {
    public final EditProfileFrag frag;

    @Override
    public void onClick(View v) {
        if (frag.submitDoc1Btn.getText().equals("Upload")) {

            frag.pickImage(101);

        } else {
            Toast.makeText(frag.getContext(),
                    "Uploading.....", Toast.LENGTH_SHORT).show();
            EditProfileFrag.uploadDocumentBytes(frag, frag.doc1Ref, "doc1",
                    frag.doc1Bytes, frag.uploadDialog1);
            frag.submitDoc1Btn.setClickable(false);
            frag.submitDoc1Btn.setEnabled(false);
        }
    }

    public UploadDoc1Listener(EditProfileFrag frag) {
        this.frag = frag;
    }
}
