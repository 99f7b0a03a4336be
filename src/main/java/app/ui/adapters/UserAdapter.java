/*
 * Lists users by name and phone, and each row's edit icon opens a dialog to change name, phone and
 * PIN. On submit, the user's auth document, keyed by the phone shown when the dialog opened, is
 * read from Firestore. If it exists, it is overwritten or moved to a document keyed by the new
 * phone, and MainActivity is reopened on the users screen. A failed read or a missing document is
 * only logged, and the dialog stays open.
 */
package app.ui.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import es.dmoral.toasty.Toasty;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.AddUserModel;

import app.navigation.CollectionNames;
import app.navigation.CommonUtils;
import app.prefs.SessionPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserAdapter extends ArrayAdapter<AddUserModel> {

    public int layoutRes;
    public Context context;

    public UserAdapter(Context context, int resource, ArrayList<AddUserModel> list, String screenName) {
        super(context, resource, list);
        this.layoutRes = resource;
        this.context = context;
    }

    /**
     * Restarts MainActivity with from set to view_edit_user.
     */
    public final void openUsersScreen() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("from", "view_edit_user");
        context.startActivity(intent);
    }

    public final void showEditUserDialog(AddUserModel user) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_user_edit);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextInputLayout nameTil = dialog.findViewById(R.id.nameDlgTil);
        TextInputLayout phoneTil = dialog.findViewById(R.id.phoneDlgTil);
        TextInputLayout desigTil = dialog.findViewById(R.id.desigDlgTil);
        TextInputLayout pinTil = dialog.findViewById(R.id.pinDlgTil);
        Button submitBtn = dialog.findViewById(R.id.submitDlgBtn);
        TextView closeTv = dialog.findViewById(R.id.closeTv);

        nameTil.getEditText().setText(user.getName());
        phoneTil.getEditText().setText(user.getPhone());
        pinTil.getEditText().setText(user.getPin());

        submitBtn.setOnClickListener(v -> {
            String full_name = nameTil.getEditText().getText().toString().trim();
            String phone = phoneTil.getEditText().getText().toString().trim();
            String pin = pinTil.getEditText().getText().toString().trim();
            // The new model keeps the seller mobile from SessionPrefs and the user's original
            // type; only name, phone and PIN come from the form.
            AddUserModel addUserModel = new AddUserModel(SessionPrefs.getSellerMobile(getContext()), full_name, phone, pin, user.getType());

            FirebaseFirestore firestoreDb = FirebaseFirestore.getInstance();
            Map<String, String> mValues = new HashMap<>();
            mValues.put("created_date", CommonUtils.getCurrentDate());
            // The lookup uses the phone the user had before editing, so it finds the existing
            // document even when the phone field was changed.
            DocumentReference docRef = firestoreDb.collection(CollectionNames.authCollection).document(user.getPhone());

            docRef.get().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    DocumentSnapshot document = task.getResult();
                    if (document.exists()) {
                        Log.d("check", "DocumentSnapshot data: " + document.getData());

                        // A changed phone number moves the user to a new document
                        if (phone.equals(user.getPhone())) {
                            // set replaces the whole document with the new model.
                            docRef.set(addUserModel);

                        } else {
                            // The delete and the new write are both sent without waiting for
                            // either, and the screen reopens right after.
                            docRef.delete();
                            firestoreDb.collection("auth").document(phone).set(addUserModel);
                        }
                        Toasty.success(getContext(), "Updated!!", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                        openUsersScreen();
                    } else {
                        Log.d("check", "No such document");
                    }
                } else {
                    Log.d("check", "get failed with ", task.getException());
                }
            });
        });

        closeTv.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        }

        AddUserModel data = getItem(position);

        if (data != null) {
            TextView userName = convertView.findViewById(R.id.sampleUserNameTv);
            TextView phoneNo = convertView.findViewById(R.id.samplePhoneNoTv);
            ImageView editIv = convertView.findViewById(R.id.sample_user_edit_iv);

            userName.setText(data.getName());
            phoneNo.setText(data.getPhone());

            // Each bind sets a new listener tied to this row's model, so a recycled view edits the
            // user it now shows.
            editIv.setOnClickListener(v -> {
                showEditUserDialog(data);

            });
        }

        return convertView;
    }


}
