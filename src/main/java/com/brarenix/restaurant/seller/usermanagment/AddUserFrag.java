/*
 * Collects a new staff member's name, mobile number, PIN and role, and registers them in the
 * Firestore "auth" collection under a document whose id is the mobile number, unless that document
 * already exists. The spinner listener keeps userType in step with the chosen role, and the submit
 * handler reads the text fields, checks them, then runs an asynchronous read of the document
 * before any write. After asking Firestore to write the new user, it shows a toast and starts
 * MainActivity with a "from" extra of "add_user". The click handler relies on onCreateView having
 * bound the views first.
 */
package com.brarenix.restaurant.seller.usermanagment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.AddUserModel;

import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.prefs.SessionPrefs;

import ui.toast.Toaster;

import java.util.HashMap;
import java.util.Map;

public class AddUserFrag extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public View rootView;

    @BindView(R.id.empNameTil)
    public TextInputLayout empNameTil;
    @BindView(R.id.empDesigTil)
    public TextInputLayout empDesigTil;
    @BindView(R.id.empMobTil)
    public TextInputLayout empMobTil;
    @BindView(R.id.empPinTil)
    public TextInputLayout empPinTil;

    @BindView(R.id.spinner)
    public SmartMaterialSpinner spinner;

    public String name, mobile, pin;
    /**
     * -1 means no role has been picked yet, and submit refuses to continue while it holds that
     * value; picking the third spinner entry sets it to 2.
     */
    public int userType = -1;

    public AddUserFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_user, container, false);
        ButterKnife.bind(this, rootView);
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();

        // The index of each entry in this role list becomes the stored userType, so the list order
        // fixes which number each role is saved as.
        spinner.setItem(AppState.getStaffRoles(getContext()));

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The zero-based position is stored as it is, with no mapping to another code.
                userType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return rootView;
    }

    @OnClick(R.id.empSubmitBtn)
    public void onViewClicked() {

        // Each TextInputLayout must wrap an EditText, because getEditText() is dereferenced
        // without a check.
        name = empNameTil.getEditText().getText().toString();
        // the designation text is read but not stored
        empDesigTil.getEditText().getText().toString();
        mobile = empMobTil.getEditText().getText().toString();
        pin = empPinTil.getEditText().getText().toString();

        // The && chain stops at the first check that fails, so later fields are not checked in
        // that pass.
        if (CommonUtils.validateNotEmpty(getActivity(), name, empNameTil)
                && CommonUtils.validateNotEmpty(getActivity(), mobile, empMobTil)
                && CommonUtils.validateNotEmpty(getActivity(), pin, empPinTil)

        ) {

            // The text fields may be filled while no role is selected, so the role is checked
            // separately after them.
            if (userType != -1) {
                // The seller's mobile from the session is passed first, ahead of the new user's
                // own name, mobile, PIN and role.
                AddUserModel addUserModel = new AddUserModel(
                        SessionPrefs.getSellerMobile(getContext()),
                        name,
                        ""+mobile,
                        pin,
                        userType
                );
                Map<String, Object> data = new HashMap<>();
                data.put("created_date", CommonUtils.getCurrentDate());

                FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
                // Using the mobile number as the document id allows one document per number, so a
                // repeated number is caught by the existence check below.
                DocumentReference documentReference = firebaseFirestore.collection("auth").document("" + mobile);

                // The get is asynchronous, so the outcome is handled in this callback after the
                // click handler has already returned.
                documentReference.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            // If a document exists for this mobile, the handler only shows a
                            // message and writes nothing.
                            if (document.exists()) {
                                Log.d("check", "DocumentSnapshot id: " + document.getId());

                                Toast.makeText(getContext(), "You are already registered", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("check", "No such document");

                                // The write is started but not waited on, so the toast and
                                // navigation below run whatever the write's result.
                                documentReference.set(addUserModel);
                                Toaster.makeText(getContext(), "Added New User!!", Toast.LENGTH_SHORT).show();
                                openMainActivity();
                            }
                        } else {
                            // When the read itself fails, the outcome is only logged, with no
                            // write and no message to the user.
                            Log.d("check", "get failed with ", task.getException());
                        }
                    }
                });
            } else {
                // Reached only when all three text checks passed but no role was selected.
                Toaster.makeErrorText(getContext(), "Please select user type!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Opens MainActivity and tags the intent so the receiving screen can tell it came from adding
     * a user.
     */
    public final void openMainActivity() {
        Intent i = new Intent(getContext(), MainActivity.class);
        i.putExtra("from", "add_user");
        startActivity(i);
    }
}
