/*
 * Loads the shop's table document, keyed by the seller mobile, and shows its tables in a ListView
 * through TableAdapter, which handles seat editing. The add form takes a table number and a seat
 * count, both whole numbers above 0. Adding reads the document again instead of using the shown
 * list. It rejects a table number already stored and gives the new table an id one above the
 * highest stored id. It creates the document if it is missing, appends the table with arrayUnion,
 * and restarts MainActivity with from=edit_table. Both reads deliver results on the main thread
 * and do nothing once the fragment is detached.
 */
package com.brarenix.restaurant.seller.table;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.TableModel;
import com.brarenix.restaurant.seller.dashboard.DashboardFrag;

import app.navigation.CollectionNames;
import app.navigation.CommonUtils;
import app.prefs.SessionPrefs;
import app.ui.adapters.TableAdapter;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

// Restaurant tables (Firestore table/<mobile>.tables): the list with TableAdapter's seat editing, and a form adding a table
public class ViewEditTableFrag extends Fragment {
    /**
     * tables is replaced by each showTables call; addTable works from a fresh read, not from this
     * list.
     */
    public View rootView;
    public ListView tableLv;
    public TextView emptyTablesTv;
    public TextInputLayout tableNoTil, tableSeatTil;
    public Button addTableBtn;
    public ArrayList<TableModel> tables = new ArrayList<>();
    public FirebaseFirestore database;
    public String shopId;

    public ViewEditTableFrag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_view_edit_table, container, false);

        tableLv = rootView.findViewById(R.id.tableLv);
        emptyTablesTv = rootView.findViewById(R.id.emptyTablesTv);
        tableNoTil = rootView.findViewById(R.id.tableNoTil);
        tableSeatTil = rootView.findViewById(R.id.tableSeatTil);
        addTableBtn = rootView.findViewById(R.id.addTableBtn);

        CommonUtils.resetMainLayoutMargins();
        CommonUtils.hideMainToolbar();
        CommonUtils.setupBackButton(rootView, getContext(), new DashboardFrag());

        // shopId is read once here; tableDocument builds every reference from it.
        shopId = SessionPrefs.getSellerMobile(getContext());
        database = FirebaseFirestore.getInstance();
        // The MAIN_THREAD executor lets showTables touch views directly.
        tableDocument().get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, this::showTables);

        addTableBtn.setOnClickListener(v -> onAddTableClicked());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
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

    public final DocumentReference tableDocument() {
        return database.collection(CollectionNames.tableCollection).document(shopId);
    }

    /**
     * A missing document and a document with no tables field both give an empty list, so callers
     * can loop over the result without null checks.
     */
    public final ArrayList<TableModel> readTables(DocumentSnapshot snapshot) {
        ArrayList<TableModel> list = null;
        if (snapshot.exists()) {
            list = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getTables();
        }
        return list != null ? list : new ArrayList<>();
    }

    /**
     * The read can finish after the fragment is detached, when getContext() is null and the views
     * must not be updated.
     */
    public void showTables(DocumentSnapshot snapshot) {
        if (getContext() == null) {
            return;
        }
        tables = readTables(snapshot);
        tableLv.setAdapter(new TableAdapter(getContext(), R.layout.sample_table_layout, tables));
        emptyTablesTv.setVisibility(tables.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Short-circuit: only the first invalid field is flagged. Parsing is safe below because
     * checkNumber has already parsed both values.
     */
    public void onAddTableClicked() {
        String tableNoText = tableNoTil.getEditText().getText().toString().trim();
        String seatText = tableSeatTil.getEditText().getText().toString().trim();
        if (!checkNumber(tableNoText, tableNoTil) || !checkNumber(seatText, tableSeatTil)) {
            return;
        }
        int tableNo = Integer.parseInt(tableNoText);
        int seats = Integer.parseInt(seatText);
        // A fresh read lets the duplicate check and the id see the stored list, not what was shown
        // when the screen opened.
        tableDocument().get().addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                snapshot -> addTable(snapshot, tableNo, seats));
    }

    // a whole number above 0
    public final boolean checkNumber(String text, TextInputLayout layout) {
        // "12" passes; "0" and "-3" fail the > 0 test; "", "abc" and numbers beyond the int range
        // throw NumberFormatException and fail too.
        boolean valid;
        try {
            valid = Integer.parseInt(text) > 0;
        } catch (NumberFormatException e) {
            valid = false;
        }
        if (!valid) {
            layout.setError(getString(R.string.table_number_error));
            layout.requestFocus();
        } else {
            layout.setErrorEnabled(false);
        }
        return valid;
    }

    public void addTable(DocumentSnapshot snapshot, int tableNo, int seats) {
        if (getContext() == null) {
            return;
        }
        // The highest id is used, not the count: stored ids 1, 2 and 5 give lastId 5 and a new id
        // of 6, while an empty list gives id 1.
        int lastId = 0;
        for (TableModel table : readTables(snapshot)) {
            if (table.getTable_no() == tableNo) {
                Toasty.error(getContext(), getString(R.string.table_already_added), Toast.LENGTH_SHORT).show();
                return;
            }
            lastId = Math.max(lastId, table.getId());
        }
        TableModel table = new TableModel(lastId + 1, tableNo, seats);
        // A Firestore update fails on a document that does not exist, so a missing document is
        // first created with only created_date.
        if (!snapshot.exists()) {
            HashMap<String, Object> firstData = new HashMap<>();
            firstData.put("created_date", CommonUtils.getCurrentDate());
            tableDocument().set(firstData);
        }
        // arrayUnion adds the table only if an equal element is not already in the array.
        tableDocument().update(CollectionNames.tablesCollection, FieldValue.arrayUnion(table));
        Toasty.success(getContext(), getString(R.string.table_added), Toast.LENGTH_SHORT).show();

        // The list is refreshed by restarting MainActivity with from=edit_table, not by reloading
        // it in this fragment.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("from", "edit_table");
        startActivity(intent);
    }
}
