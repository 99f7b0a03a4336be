/*
 * Shows the phone's contacts with a search box that filters them, plus a card that opens a blank
 * customer form. Contacts load only once READ_CONTACTS is held. If it is granted already, or the
 * device is below API 23, they load at once. Otherwise either a rationale dialog is shown, whose
 * dismissal goes to ContactsPermissionDismissListener, or the permission is requested with code
 * 101. ContactsLoadTask reads the contacts off the main thread and builds the adapter in
 * onPostExecute. The search box filters the list only once that adapter exists. The action bar is
 * hidden while the screen is resumed and shown again when it stops.
 */
package com.brarenix.restaurant.seller.sale.customer;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;

import app.contacts.ContactListAdapter;
import app.contacts.ContactLoader;
import app.customer.listeners.ContactsPermissionDismissListener;
import app.navigation.CommonUtils;

import java.util.HashMap;
import java.util.List;

// Picks a customer to add: a phone contact (CustomerAddFrag from=contact_add) or a blank form (from=custom_add)
public class CustomerSearchFrag extends Fragment {
    /**
     * contactAdapter stays null until contacts load and the list is not empty.
     */
    public CardView newCustomerCv;
    public EditText searchEt;
    public RecyclerView contactsList;
    public ContactLoader contactsLoader;
    public ContactListAdapter contactAdapter;

    public CustomerSearchFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_search, container, false);

        CommonUtils.hideMainToolbar();
        CommonUtils.resetMainLayoutMargins();
        CommonUtils.setupBackButton(view, getContext(), new DashboardFrag());

        contactsLoader = new ContactLoader(getContext());
        contactsList = view.findViewById(R.id.contacts_list);

        // Below API 23 permissions are granted at install, so the check is skipped and contacts
        // load directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // True when the user has denied the permission before; the dialog explains why before
            // anything else happens.
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Contacts access needed")
                        .setPositiveButton(android.R.string.ok, null)
                        .setMessage("please confirm Contacts access")
                        .setOnDismissListener(new ContactsPermissionDismissListener(this));
                builder.show();
            } else {
                // Code 101 must match the check in onRequestPermissionsResult, or the result is
                // ignored.
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 101);
            }
        } else {
            loadContacts();
        }

        // The watcher is added whether or not contacts have loaded; its null check covers the time
        // before the adapter exists.
        searchEt = view.findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter exists only once contacts have been loaded
                if (contactAdapter != null) {
                    contactAdapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        newCustomerCv = view.findViewById(R.id.newCustomerCv);
        newCustomerCv.setOnClickListener(v -> onNewCustomerClicked());

        return view;
    }

    /**
     * Empty name and phone with from=custom_add give CustomerAddFrag a blank form, unlike the
     * contact_add path, which fills them.
     */
    public void onNewCustomerClicked() {
        HashMap<String, String> data = new HashMap<>();
        data.put("contact_name", "");
        data.put("contact_phone", "");
        data.put("from", "custom_add");
        CommonUtils.replaceFragmentWithArgs(getContext(), new CustomerAddFrag(), data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden on resume and shown again in onStop, so screens opened after this one keep their
        // action bar.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            // grantResults can be empty when the request is interrupted, so its length is checked
            // before reading the first entry.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadContacts();
            } else {
                Toast.makeText(getContext(), "No permission for contacts", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each call starts a new task; it runs after a grant or directly from onCreateView.
     */
    public final void loadContacts() {
        new ContactsLoadTask().execute();
    }

    public class ContactsLoadTask extends AsyncTask<Void, Void, List> {
        @Override
        public List doInBackground(Void... params) {
            // Runs on a background thread; contactsLoader is created in onCreateView before any
            // load starts.
            return contactsLoader.loadContacts();
        }

        @Override
        public void onPostExecute(List phoneContacts) {
            // getContext() is null when the fragment was detached during the load. An empty result
            // creates no adapter, so typing in the search box then has no effect.
            if (!phoneContacts.isEmpty() && getContext() != null) {
                contactAdapter = new ContactListAdapter(getContext(), phoneContacts, "add_customer");
                contactsList.setLayoutManager(new LinearLayoutManager(getContext()));
                contactsList.setAdapter(contactAdapter);
            }
        }
    }
}
