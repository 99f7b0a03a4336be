/*
 * Form for adding a customer with a name, a mobile number and a previous due. It can be prefilled
 * from a contact when the arguments say it came from "contact_add". Submit checks that all three
 * inputs are non-empty and parses the due. With pack key 1 it inserts a row into customer_table
 * and, if that succeeds, an "Opening" row into r_due_reports. Otherwise it fetches the seller's
 * Firestore "customers" document and hands this fragment to CustomerAddCompleteListener. The
 * action bar is hidden while the fragment is resumed and shown again when it stops.
 */
package com.brarenix.restaurant.seller.sale.customer;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;

import app.database.DatabaseHelper;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.navigation.CommonUtils;
import app.customer.listeners.CustomerAddCompleteListener;

import java.util.HashMap;

public class CustomerAddFrag extends Fragment {
    @BindView(R.id.submit_btn) public Button submitBtn;
    @BindView(R.id.customer_name_til)
    public TextInputLayout customerNameTil;
    @BindView(R.id.mob_nb_til)
    public TextInputLayout mobNbTil;
    @BindView(R.id.prev_due_til)
    public TextInputLayout prevDueTil;

    /**
     * Filled from the inputs on each submit; they are public, so the Firestore listener that
     * receives this fragment can read them.
     */
    public String customerName,mobNumber,prevDueText;
    public double prevDue;
    public HashMap<String,String> contactData;
    /**
     * The seller mobile, used as the Firestore document id in the online path.
     */
    public String userId;

    public CustomerAddFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_buyer_add, container, false);
        ButterKnife.bind(this, rootView);
        CommonUtils.setupNotificationIcon(rootView);

        userId = SessionPrefs.getSellerMobile(getContext());
        // The back button leads to DashboardFrag.
        CommonUtils.setupBackButton(rootView, getActivity(),new DashboardFrag());

        Bundle bundle = getArguments();
        // As in the other screens, the arguments bundle itself must exist; only the "hashmap"
        // entry is optional.
        if (bundle.getSerializable("hashmap") != null) {
            contactData = (HashMap<String, String>) bundle.getSerializable("hashmap");
            String from = contactData.get("from");
            // Only the "contact_add" origin prefills the name and phone; any other "from" value
            // leaves the form blank.
            if (from.equals("contact_add")) {
                customerNameTil.getEditText().setText(contactData.get("contact_name"));
                mobNbTil.getEditText().setText(contactData.get("contact_phone"));
            }
        }

        return rootView;
    }

    @OnClick(R.id.submit_btn)
    public void onViewClicked(View view) {
        customerName = customerNameTil.getEditText().getText().toString();
        mobNumber = mobNbTil.getEditText().getText().toString();
        prevDueText = prevDueTil.getEditText().getText().toString();

        // The && chain stops at the first input that fails, so later inputs are not checked on
        // that click.
        if (CommonUtils.validateNotEmpty(getContext(), customerName, customerNameTil)
                && CommonUtils.validateNotEmpty(getContext(), mobNumber, mobNbTil)
                && CommonUtils.validateNotEmpty(getContext(), prevDueText, prevDueTil)) {
            // Validation guarantees non-empty text before parsing; for example, "150" becomes
            // 150.0.
            prevDue = Double.parseDouble(prevDueText);
            if (PackPrefs.getPackKey(getContext()) == 1) {
                boolean success = saveCustomerOffline(getContext(), customerName, mobNumber, prevDue);
                if (success) {
                    // The opening report runs only after the customer insert reports success, so a
                    // failed insert leaves both tables untouched.
                    saveOpeningReport(getContext(),CommonUtils.getCurrentDate(),customerName,prevDue);
                    Toast.makeText(getContext(), "Customer added successfully...", Toast.LENGTH_SHORT).show();
                    // After a successful local save the app moves to SellerHomeFrag, not back to
                    // the dashboard used by the back button.
                    CommonUtils.addFragmentToBackStack(getContext(), new SellerHomeFrag());
                } else {
                    Toast.makeText(getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
                }
            } else {
                FirebaseFirestore fireStore = FirebaseFirestore.getInstance();
                // The online path shows no toast here; the outcome is left to
                // CustomerAddCompleteListener, which receives this fragment and the Firestore
                // instance.
                fireStore.collection("customers").document(userId).get().addOnCompleteListener(new CustomerAddCompleteListener(this,fireStore));
            }
        }
    }

    // Inserts the customer into the local table; true when a row was written
    private boolean saveCustomerOffline(Context context, String name, String mobile, double due) {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("customer_name", name);
        values.put("customer_mob_nb", mobile);
        values.put("customer_prev_due", due);
        // SQLiteDatabase.insert returns -1 on failure; otherwise it returns a row id, which the
        // check below expects to be positive.
        long rowId = db.insert("customer_table", null, values);
        // Each helper method opens and closes its own DatabaseHelper, so the two inserts do not
        // share a connection or a transaction.
        helper.close();
        return rowId > 0;
    }

    // Records the opening due of a new customer in the due reports
    private void saveOpeningReport(Context context, String date, String name, double amount) {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_date", date);
        values.put("_customer_name", name);
        values.put("_desc", "Opening");
        // The amount is the previous due entered in the form; for example, a customer added with
        // 150 gets an "Opening" row of 150 dated today.
        values.put("_amount", amount);
        db.insert("r_due_reports", null, values);
        helper.close();
    }

    /**
     * Shows the action bar again that onResume hid, so that screens shown after this one get it
     * back.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    /**
     * Hides the activity's action bar each time the fragment resumes, while the form is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }
}
