/*
 * Shows the seller's income sources (parties) in a list. The data comes either from the local
 * SQLite table source_table or from a Firestore document. When the pack key is 1, rows are read
 * synchronously and bound to a PartyAdapter. Any other key sends an asynchronous Firestore read
 * whose success is handled on the main thread by PartyListListener. PartyListListener,
 * PartySearchItemClickListener and PartySearchWatcher each receive this fragment, so they can
 * reach its public list fields and views. Those views must already be bound by ButterKnife before
 * the listeners are attached. The floating button moves on to the contact search screen.
 */
package com.brarenix.restaurant.seller.account.income;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.PartyModel;
import com.brarenix.restaurant.seller.reports.IncomeReportsFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.adapters.PartyAdapter;
import app.database.DatabaseHelper;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.navigation.CommonUtils;
import app.income.ui.PartyListListener;
import app.income.ui.PartySearchItemClickListener;
import app.income.ui.PartySearchWatcher;
import com.google.firebase.firestore.DocumentSnapshot;

import java.util.ArrayList;

public class IncomeSourceListFrag extends Fragment {
    @BindView(R.id.profile_pic)
    public CircleImageView profilePic;
    @BindView(R.id.searchEt)
    public EditText searchEt;
    @BindView(R.id.customerLv)
    public ListView partyLv;
    @BindView(R.id.searchLv)
    public ListView searchLv;

    public View rootView;

    /**
     * In the local path this list is replaced wholesale by the result of getLocalParties. In the
     * Firestore path it stays the initial empty list here.
     */
    public ArrayList<PartyModel> parties = new ArrayList<>();
    /**
     * Starts as null rather than an empty list, so any code that reads it must check for null
     * first.
     */
    public ArrayList<PartyModel> search_results = null;
    // the online parties list (PartyListListener)
    public ArrayList<PartyModel> onlineParties = new ArrayList<>();

    public IncomeSourceListFrag() {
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
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_income_source_list, container, false);
        // Must run before partyLv and searchEt are used below, because those fields are null until
        // binding assigns them.
        ButterKnife.bind(this,rootView);

        // The back button on this screen leads to IncomeReportsFrag.
        CommonUtils.setupBackButton(rootView,getContext(),new IncomeReportsFrag());

        int pack_key = PackPrefs.getPackKey(getContext());
        // Only the value 1 selects the local database; every other pack key falls through to
        // Firestore.
        if (pack_key == 1) {
            parties = getLocalParties();
            PartyAdapter partyAdapter = new PartyAdapter(getContext(), R.layout.sample_income_source, parties);
            partyLv.setAdapter(partyAdapter);
        } else {
            // The document id is the seller's mobile number from SessionPrefs. The get() call is
            // asynchronous, so the list view has no adapter until the listener runs.
            Task<DocumentSnapshot> customersQuery = FirebaseFirestore.getInstance()
                    .collection("parties")
                    .document(SessionPrefs.getSellerMobile(getContext()))
                    .get();
            // MAIN_THREAD delivery lets the listener touch this fragment's views directly.
            customersQuery.addOnSuccessListener(TaskExecutors.MAIN_THREAD,new PartyListListener(this));
        }

        // Attached in both branches, so item clicks are handled whichever source filled the list.
        partyLv.setOnItemClickListener(new PartySearchItemClickListener(this));

        searchEt.addTextChangedListener(new PartySearchWatcher(this));

        return rootView;
    }


    @OnClick(R.id.fab)
    public void onViewClicked() {

        // The bottom margin is set to the action bar height and re-applied to the shared container
        // before the search fragment is pushed. The search fragment is added to the back stack, so
        // returning comes back here.
        MainActivity.contentLayoutParams.setMargins(0,0,0,MainActivity.actionBarHeight);
        MainActivity.fragmentContainer.setLayoutParams(MainActivity.contentLayoutParams);
        CommonUtils.addFragmentToBackStack(getContext(),new IncomeSourceSearchFrag());
    }





    /**
     * Reads every row of source_table and maps its _id, _name and _mob_nb columns to a PartyModel,
     * in cursor order. It returns null only when the cursor is null; a table with no rows gives an
     * empty list. For example, two rows give a two-element list.
     */
    private ArrayList<PartyModel> getLocalParties() {
        ArrayList<PartyModel> parties = null;
        Context context = getContext();
        DatabaseHelper db = new DatabaseHelper(context);
        SQLiteDatabase dbr = db.getReadableDatabase();
        Cursor income_sources_cursor = dbr.rawQuery("SELECT * FROM source_table",null);
        if(income_sources_cursor != null) {
            parties = new ArrayList<>();
            while(income_sources_cursor.moveToNext()){
                // Columns are looked up by name. If a column is absent, getColumnIndex returns -1
                // and the following get call throws.
                int _id = income_sources_cursor.getInt(income_sources_cursor.getColumnIndex("_id"));
                String _name = income_sources_cursor.getString(income_sources_cursor.getColumnIndex("_name"));
                String _mob_nb = income_sources_cursor.getString(income_sources_cursor.getColumnIndex("_mob_nb"));
                parties.add(new PartyModel(_id,_name,_mob_nb));
            }
        }

        return parties;
    }
}
