/*
 * Shows the device's phone contacts so one can be chosen as an expense source, with a search box
 * that filters them. On Android M and later, onCreateView checks READ_CONTACTS. If it is missing,
 * it either shows a rationale dialog, whose dismiss listener receives this fragment, or requests
 * the permission; if it is present, it loads at once. A granted request reaches loadContacts
 * through onRequestPermissionsResult. Loading runs in ContactsLoadTask, whose result creates the
 * adapter only when non-empty. The text watcher filters that adapter once it exists. The support
 * action bar is hidden from onStart until onStop.
 */
package com.brarenix.restaurant.seller.account.expense;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;

import app.contacts.ContactLoader;
import app.contacts.ContactListAdapter;
import app.seller.expense.ui.ContactsPermissionDismissListener;

import app.navigation.CommonUtils;

import java.util.List;

public class ExpenseSourceSearchFrag extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Created in onCreateView before any load starts, because the background task reads contacts
     * through it.
     */
    public ContactLoader contactsHelper;
    public RecyclerView contactsRecyclerView;
    /**
     * Null until a non-empty contact list has loaded; the text watcher checks for this.
     */
    public ContactListAdapter contactsAdapter;
    public EditText searchEditText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Bound by ButterKnife; its click handler, attached in the binding class, opens the
     * add-expense-source form.
     */
    @BindView(R.id.newCustomerCv)
    public CardView newCustomerCv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate
                (R.layout.fragment_expense_source_search, container, false);
        ButterKnife.bind(this, v);
        // Back from this screen goes to the dashboard rather than to the previous fragment.
        CommonUtils.setupBackButton(v, getContext(), new DashboardFrag());
        contactsHelper = new ContactLoader(getContext());
        // Looked up before any load can finish, so onPostExecute always has a view to attach the
        // adapter to.
        contactsRecyclerView = v.findViewById(R.id.contacts_list);

        // Check for the "read contacts" permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {

            // Check Permissions if user previously denied permission or not
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.READ_CONTACTS)) {

                // Show an Popup with explanation
                new AlertDialog.Builder(getActivity()).setTitle("Contacts access needed").setPositiveButton(android.R.string.ok, null).setMessage("please confirm Contacts access").setOnDismissListener(new ContactsPermissionDismissListener(this)).show();
            } else {
                // The fragment's own requestPermissions sends the answer to this fragment's
                // onRequestPermissionsResult with code 101.
                requestPermissions(
                        new String[]{Manifest.permission.READ_CONTACTS}, PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            // we already have the permission just load the udpdated contacts and update the view
            loadContacts();
        }
        searchEditText = v.findViewById(R.id.searchEt);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The adapter only exists once contacts have been loaded
                if (contactsAdapter != null) {
                    // The whole current text is passed on each change, so deleting characters
                    // widens the filter again.
                    contactsAdapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return v;
    }

    /**
     * Each call starts a new task; it is reached from the granted-permission branch in
     * onCreateView and from onRequestPermissionsResult.
     */
    public final void loadContacts() {
        // Since reading contacts takes more time, let's run it on a separate thread.
        new ContactsLoadTask().execute();
    }

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this screen's contacts
     * request.
     */
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 101;

    @Override
    public void onStart() {
        // Paired with onStop so the action bar is hidden only while this screen is started.
        super.onStart();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Results for other request codes are ignored.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_CONTACTS:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granted: contacts are loaded just as if permission had been held from the
                    // start.
                    loadContacts();
                } else {
                    Toast.makeText(getContext(), "No permission for contacts", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * An AsyncTask to load contacts in a background thread. After the Contacts are loaded,
     * they're displayed in the recyclerview.
     */
    public class ContactsLoadTask extends AsyncTask<Void, Integer, List> {
        /**
         * Runs on a worker thread and must not touch views.
         */
        @Override
        protected List doInBackground(Void... params) {
            return contactsHelper.loadContacts();
        }

        @Override
        protected void onPostExecute(List result) {
            // An empty result leaves the list without an adapter, so typing in the search box then
            // does nothing.
            if (!result.isEmpty()) {
                // Runs on the main thread, so the adapter and layout manager can be set here
                // safely.
                contactsAdapter = new ContactListAdapter(getContext(), result, "add_expense_source");
                contactsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                contactsRecyclerView.setAdapter(contactsAdapter);
            }
        }
    }
}
