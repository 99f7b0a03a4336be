/*
 * Shows the device contacts so a supplier can be picked, and links to adding a supplier by hand or
 * viewing the supplier list. Contacts load on a background AsyncTask. The adapter is created only
 * when that task returns a non-empty list, and the search field filters through the adapter. The
 * toolbar and main layout margins are reset when the view is created. The action bar is hidden on
 * resume and shown on stop. A permission result with request code 101 shows a message when it is
 * denied.
 */
package com.brarenix.restaurant.seller.purchase.supplier;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;

import app.contacts.ContactLoader;
import app.contacts.ContactListAdapter;
import app.navigation.CommonUtils;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class SupplierSearchFrag extends Fragment {
    public RecyclerView contactsList;
    /**
     * Created in onCreateView and then used from the background task, so it must exist before the
     * task starts.
     */
    public ContactLoader contactLoader;
    /**
     * Stays null until contacts load and is never set when none are found; the search watcher
     * checks for this.
     */
    public ContactListAdapter contactAdapter;
    public EditText searchField;
    @BindView(R.id.newCustomerCv)
    public CardView newCustomerCv;

    public SupplierSearchFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supplier_search, container, false);
        ButterKnife.bind(this, view);

        // Resets the shared main layout so this full-screen view is not offset by the home
        // screen's margins.
        CommonUtils.hideMainToolbar();
        CommonUtils.resetMainLayoutMargins();

        CommonUtils.setupBackButton(view, getContext(), new DashboardFrag());

        contactLoader = new ContactLoader(getContext());

        contactsList = view.findViewById(R.id.contacts_list);

        // Started before the search listener is attached. Typing before the load finishes is
        // ignored, because the adapter is still null.
        new ContactLoadTask().execute();

        searchField = view.findViewById(R.id.searchEt);
        searchField.addTextChangedListener(new TextWatcher() {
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

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    /**
     * Inner class, so it reads the fragment's loader and list view and assigns the adapter to the
     * fragment.
     */
    public class ContactLoadTask extends AsyncTask<Void, Void, List> {
        @Override
        public List doInBackground(Void... params) {
            // Runs off the main thread; the result is an unparameterized List handed unchanged to
            // the adapter.
            return contactLoader.loadContacts();
        }

        @Override
        public void onPostExecute(List results) {
            // An empty result attaches no adapter, so the list stays blank and filtering is
            // skipped.
            if (!results.isEmpty()) {
                // The "add_supplier" argument is passed so the shared contact adapter is used here
                // for adding a supplier.
                contactAdapter = new ContactListAdapter(getContext(), results, "add_supplier");
                contactsList.setLayoutManager(new LinearLayoutManager(getContext()));
                contactsList.setAdapter(contactAdapter);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // The empty branch means a granted permission triggers nothing here; a denial or
                // an empty result only shows a toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(getContext(), "No permission for contacts", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
