/*
 * Completion handler for a Firestore account lookup. An existing document marks the user as
 * existing and starts the "forget" flow. A missing document marks them absent and shows a toast,
 * and a failed task is only logged.
 */
package app.verify;

import android.util.Log;
import android.widget.Toast;

import com.brarenix.restaurant.common.verification.VerificationMainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

public class VerificationListener implements OnCompleteListener<DocumentSnapshot> {

    public final VerificationMainActivity activity;

    @Override
    public void onComplete(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot found");

                String password = document.get("pin").toString();
                Log.d("check", "user_exist");
                // userExists is set before startFlow runs, so the flow already sees true.
                activity.userExists = true;
                activity.startFlow("forget");

            } else {
                Log.d("check", "user_does_not_exist");
                activity.userExists = false;
                Toast.makeText(activity, "No account found by this number!!", Toast.LENGTH_SHORT).show();
            }
        } else {
            // On failure userExists keeps its previous value and the user sees no message.
            Log.d("check", "get failed with ", task.getException());
        }
    }

    public VerificationListener(VerificationMainActivity activity) {
        this.activity = activity;
    }
}
