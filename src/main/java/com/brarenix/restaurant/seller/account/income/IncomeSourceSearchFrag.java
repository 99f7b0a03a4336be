/*
 * Lets the seller pick an income source from the phone's contacts, or enter one by hand. On view
 * creation it checks READ_CONTACTS on API 23 and above. If the permission is missing, it either
 * shows a rationale dialog or requests the permission. When access already exists, or is granted
 * through onRequestPermissionsResult, ContactsLoadTask loads the contacts off the main thread. It
 * then builds the adapter that the search box filters. The support action bar is hidden while this
 * fragment is resumed and shown again when it stops.
 */
package com.brarenix.restaurant.seller.account.income;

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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;

import app.contacts.ContactListAdapter;
import app.contacts.ContactLoader;
import app.navigation.CommonUtils;
import app.income.ui.PermissionDismissListener;

import java.util.HashMap;
import java.util.List;

public class IncomeSourceSearchFrag extends Fragment {
    @BindView(R.id.newCustomerCv)
    public CardView newCustomerCv;

    /**
     * Found with findViewById rather than a ButterKnife binding.
     */
    public EditText searchEt;

    // The contact list adapter
    public ContactListAdapter contactAdapter;

    // The contacts loader
    public ContactLoader contactsLoader;

    public RecyclerView contactsList;

    public IncomeSourceSearchFrag() {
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
        View view = inflater.inflate(R.layout.fragment_income_source_search, container, false);

        ButterKnife.bind(this,view);

        CommonUtils.setupBackButton(view,getContext(),new DashboardFrag());

            // This value must equal the literal case label in onRequestPermissionsResult, or a
            // grant is never acted on.
            final int PERMISSIONS_REQUEST_READ_CONTACTS = 101;

            // Created before the permission branch, so the background task can use it whichever
            // path starts loading.
            contactsLoader = new ContactLoader(getContext());

            // Get the views
            contactsList = view.findViewById(R.id.contacts_list);

            // Check if we have access permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                // Check whether to display the additional
                // rationale
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
                    // Create an alert dialog builder.
                    AlertDialog.Builder
                            builder = new AlertDialog.Builder(getActivity());
                    // Set the title and the message
                    builder
                            .setTitle("Contacts access needed")
                            .setPositiveButton(android.R.string.ok, null)
                            .setMessage("please confirm Contacts access")
                            .setOnDismissListener(new PermissionDismissListener(this));
                    // No permission request is made in this branch. What follows the dismissal is
                    // left to PermissionDismissListener, which receives this fragment.
                    builder.show();
                } else {
                    // Show the permission request
                    requestPermissions(
                            new String[]{Manifest.permission.READ_CONTACTS},
                            PERMISSIONS_REQUEST_READ_CONTACTS);
                }
            } else {
                // Reached on API levels below 23, or when access is already granted, so contacts
                // load at once.
                loadContacts();
            }



        searchEt = view.findViewById(R.id.searchEt);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Each change re-filters with the full current text, not just the changed characters.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // No adapter exists until contacts have been loaded
                if (contactAdapter != null) {
                    // Before contacts finish loading, typing is ignored because the adapter is
                    // still null.
                    contactAdapter.filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });






        return view;
    }

    /**
     * Assumes the host is an AppCompatActivity with a support action bar, and hides that bar while
     * this screen is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
    }

    /**
     * Pairs with onResume, restoring the action bar when the fragment is no longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {


        // Only request code 101 is handled; any other code is ignored. An empty grantResults
        // array, as from a cancelled request, is treated as a denial.
        switch (requestCode){
            case 101 :
                // Check if required permission granted
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // do the contact stuff here
                    loadContacts();
                } else {
                    //  Permission denied
                    Toast.makeText(getContext(),"No permission for contacts",Toast.LENGTH_SHORT).show();
                }
            break;
        }



    }


    /**
     * A new task is created on each call, because an AsyncTask instance can only be executed once.
     */
    public final void loadContacts() {
        (new IncomeSourceSearchFrag.ContactsLoadTask()).execute();
    }

    /**
     * An inner, non-static class, so it reads and sets the enclosing fragment's contactsLoader,
     * contactAdapter and contactsList.
     */
    public class ContactsLoadTask extends AsyncTask<Void, Void, List>{

        @Override
        public List doInBackground(Void... params) {
            // Runs on a background thread. The returned list is then delivered to onPostExecute on
            // the main thread.
            return contactsLoader.loadContacts();
        }

        @Override
        public void onPostExecute(List phoneContacts){

            // An empty result leaves the list view without an adapter and contactAdapter null, so
            // search stays inactive.
            if(!phoneContacts.isEmpty()) {

                // The "add_source" string passed here is the context tag the adapter receives for
                // this screen.
                contactAdapter = new ContactListAdapter(getContext(),phoneContacts,"add_source");

                contactsList.setLayoutManager(new LinearLayoutManager(getContext()));
                contactsList.setAdapter(contactAdapter);
            }

        }

    }



    @OnClick(R.id.newCustomerCv)
    public void onViewClicked() {
        // Manual entry passes empty name and phone values, with from set to "custom_add". This
        // screen replaces itself with IncomeSourceAddFrag rather than stacking on top.
        HashMap<String, String> data = new HashMap<>();
        data.put("contact_name", "");
        data.put("contact_phone", "");
        data.put("from", "custom_add");
        CommonUtils.replaceFragmentWithArgs(getContext(), new IncomeSourceAddFrag(), data);
    }
}
