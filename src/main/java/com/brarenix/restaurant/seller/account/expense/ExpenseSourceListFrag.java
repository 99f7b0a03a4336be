/*
 * Lists the seller's expense sources in a ListView, taking them from one of two places depending
 * on the stored pack key. With key 1 the rows are read at once from the local SQLite table
 * expense_table and shown through a PartyAdapter. With any other key the Firestore document
 * parties/<seller mobile> is fetched, and the snapshot goes to PartiesLoadListener on the main
 * thread. Item clicks and search typing are handled by separate listener classes that each receive
 * this fragment, whose views and lists are public fields for them to reach.
 */
package com.brarenix.restaurant.seller.account.expense;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.PartyModel;
import com.brarenix.restaurant.seller.reports.ExpenseReportsFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import app.ui.adapters.PartyAdapter;
import app.database.DatabaseHelper;
import app.navigation.CommonUtils;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.seller.expense.ui.PartiesLoadListener;
import app.seller.expense.ui.PartyItemClickListener;
import app.seller.expense.ui.PartySearchWatcher;

import java.util.ArrayList;

public class ExpenseSourceListFrag extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Inflated layout for this fragment, kept so it can be returned and bound.
     */
    public View rootView;
    /**
     * Filled in by ButterKnife.bind in onCreateView; null before that and after unbind.
     */
    @BindView(R.id.customerLv) public ListView expensePartyLv;
    @BindView(R.id.searchEt) public EditText   searchEt;
    @BindView(R.id.searchLv) public ListView   searchLv;

    @BindView(R.id.profile_pic) public CircleImageView profilePic;
    /**
     * Starts empty; the local-database branch replaces it with the list read from expense_table.
     */
    public        ArrayList<PartyModel>     partyList          = new ArrayList<>();
    public        ArrayList<PartyModel>     onlineParties  = null       ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_expense_source_list, container, false);
        // Must run before any bound view is used below, otherwise expensePartyLv and searchEt are
        // still null.
        ButterKnife.bind(this, rootView);
        // The back button leads to the expense reports screen.
        CommonUtils.setupBackButton(rootView, getContext(), new ExpenseReportsFrag());
        // Only pack key 1 uses local storage; every other value, including unset defaults, takes
        // the Firestore path.
        if(PackPrefs.getPackKey(getContext()) == 1) {
            // The query runs synchronously on the UI thread while the view is being created.
            partyList = populateExpenseSourceList();
            PartyAdapter partyAdapter = new PartyAdapter(getContext(), R.layout.sample_expense_source, partyList);
            expensePartyLv.setAdapter(partyAdapter);
        } else {

            String sellerId = SessionPrefs.getSellerMobile(getContext());
            // The seller's mobile number is the document id in the parties collection.
            Task<DocumentSnapshot> partyTask = FirebaseFirestore.getInstance()
                    .collection("parties")
                    .document(sellerId).get();
            // Runs only on a successful fetch, and on the main thread so the listener can update
            // views directly.
            partyTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new PartiesLoadListener(this));
        }
        // Both listeners are attached in either branch, so on the Firestore path they are live
        // before the remote data arrives.
        expensePartyLv.setOnItemClickListener(new PartyItemClickListener(this));
        searchEt.addTextChangedListener(new PartySearchWatcher(this));
        return rootView;
    }

    @Nullable
    private ArrayList<PartyModel> populateExpenseSourceList(){
        // Stays null only if rawQuery returns no cursor; otherwise an empty table gives an empty
        // list.
        ArrayList<PartyModel> expenseSourceList = null;
        DatabaseHelper partyDbHelper = new DatabaseHelper(getContext());
        SQLiteDatabase sourceDb = partyDbHelper.getReadableDatabase();
        String sqlQuery = "SELECT * FROM expense_table";
        Cursor cursor = sourceDb.rawQuery(sqlQuery, null);
        if(cursor != null) {
            expenseSourceList = new ArrayList<>();
            // The cursor starts before the first row, so moveToNext both advances and ends the
            // loop after the last row.
            while (cursor.moveToNext()) {
                // Columns are looked up by name on each row, so a row with _id 3 becomes a
                // PartyModel whose id is 3, with its _name and _mob_nb.
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String name = cursor.getString(cursor.getColumnIndex("_name"));
                String mobNumber = cursor.getString(cursor.getColumnIndex("_mob_nb"));
                PartyModel expenseSourceModel = new PartyModel(id, name, mobNumber);
                expenseSourceList.add(expenseSourceModel);
            }
        }
        return expenseSourceList;
    }
}
