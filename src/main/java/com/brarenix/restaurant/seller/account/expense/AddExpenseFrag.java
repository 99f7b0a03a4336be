/*
 * Records one expense against a party whose details arrive in the "hashmap" argument. onCreateView
 * fills the header from that map, refreshes the cash figures, and reads the seller id, storage
 * mode and current balance. It also builds a reference string and loads the seller's "chart_of_ac"
 * document, which fills the expense-head dropdown with saved names or with a single "Others"
 * entry. The submit handler in the binding class copies the inputs into the public fields and then
 * passes the same document to onLastIdLoaded, which gives the entered head an id by reusing a
 * known one or appending a new one. saveExpenseReport builds a report model from those fields and
 * leaves the write to IncomeExpenseReportSaver.
 */
package com.brarenix.restaurant.seller.account.expense;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.GetIdModel;
import com.brarenix.restaurant.common.model.IncomeExpenseReportModel;

import de.hdodenhof.circleimageview.CircleImageView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import app.cashflow.CashFlowSync;
import app.seller.expense.ui.IncomeExpenseReportSaver;
import app.core.base.util.balance.BalanceHelper;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.navigation.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AddExpenseFrag extends Fragment {

    @BindView(R.id.mobNbTv)
    public TextView mobNbTv;
    @BindView(R.id.nameTv)
    public TextView nameTv;
    @BindView(R.id.sample_supplier_img)
    public CircleImageView sampleCustomerImg;
    @BindView(R.id.toolbarTitle)
    public TextView toolbarTitle;
    @BindView(R.id.filled_exposed_dropdown)
    public MaterialAutoCompleteTextView filledExposedDropdown;
    @BindView(R.id.amountTil)
    public TextInputLayout amountTil;
    @BindView(R.id.chartOfAcDrop)
    public MaterialAutoCompleteTextView chartOfAcDrop;
    /**
     * The submit handler fills amountText and chartAcName before onLastIdLoaded or
     * saveExpenseReport read them; name comes from the argument map, and reference is made once
     * per view creation.
     */
    public String amountText, chartAcName, name, reference;
    /**
     * balance is read once when the view is created; the offline submit path subtracts amount from
     * it to get the new running balance.
     */
    public double amount, balance;
    public FirebaseFirestore firestore;

    public View rootView;

    @BindView(R.id.chartAcTil)
    public TextInputLayout chartAcTil;
    /**
     * populateChartDropdown keeps coaNames in the same order as coaModels, so one dropdown
     * position selects both the shown name and its id.
     */
    public ArrayList<GetIdModel> coaModels = new ArrayList<>();
    public ArrayList<String> coaNames = new ArrayList<>();
    /**
     * A value of -1 means no list item has been clicked, so the head name was typed;
     * onLastIdLoaded branches on this.
     */
    public int selectedChartPos = -1;
    /**
     * A value of 1 sends the submit handler to the local SQLite path; any other value writes to
     * Firestore.
     */
    public int storageMode;

    /**
     * onLastIdLoaded sets this, and saveExpenseReport stores it as the head id of the report.
     */
    public int chartAcId;

    public HashMap<String, String> dataMap = new HashMap<>();

    public String sellerId;

    /**
     * Reads chartAcId, so the value is only meaningful after onLastIdLoaded has run. amountText is
     * parsed again here and must be a valid double. The saver receives the fragment, the model and
     * docData, which holds only created_date.
     */
    public static void saveExpenseReport(AddExpenseFrag frag) {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        HashMap<String, Object> docData = new HashMap<>();
        docData.put("created_date", CommonUtils.getCurrentDate());
        IncomeExpenseReportModel model = new IncomeExpenseReportModel(CommonUtils.getCurrentDate(),
                frag.name,
                frag.chartAcName,
                Double.parseDouble(frag.amountText),
                frag.chartAcId,
                frag.reference
        );
        // The seller's reports document is fetched first, and the saver runs when that read
        // completes, with whatever state it returned.
        firebaseFirestore
                .collection("reports")
                .document(frag.sellerId)
                .get()
                .addOnCompleteListener(new IncomeExpenseReportSaver(frag, firebaseFirestore, model, docData));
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
        rootView =  inflater.inflate(R.layout.fragment_add_income_expense, container, false);
        ButterKnife.bind(this, rootView);

        CommonUtils.resetMainLayoutMargins();

        CommonUtils.setupBackButton(rootView, getContext(), new ExpenseSourceListFrag());
        String headTitle = "Add Expense";
        toolbarTitle.setText(headTitle);

        Bundle bundle = getArguments();

        // getArguments() must be non-null at this point. When the map is present, "due" and "id"
        // must hold numbers, or view creation throws while parsing them.
        if (bundle.getSerializable("hashmap")!= null) {

            dataMap = (HashMap<String, String>) bundle.getSerializable("hashmap");
            name = dataMap.get("name");
            double due = Double.parseDouble(dataMap.get("due"));
            String mobNb = dataMap.get("mob");
            int id = Integer.parseInt(dataMap.get("id"));
            nameTv.setText(name);
            mobNbTv.setText(mobNb);
        }

        ///////////////////////////////////////////////////////////////////////////////////
        ///////////////////////SYNCING CASH BALANCE WITH LATEST VALUE/////////////////////
        ////////////////////////////////////////////////////////////////////////////////
        CashFlowSync.syncTotalBalance(getContext());
        CashFlowSync.syncCashFlow(getContext());
        firestore = FirebaseFirestore.getInstance();
        sellerId = SessionPrefs.getSellerMobile(getContext());
        storageMode = PackPrefs.getPackKey(getContext());
        balance = BalanceHelper.getCurrentBalance(getContext());

        /////////////////////////////////////////////
        ////////GENERATING RANDOM REFERENCE///////////
        ////////////////////////////////////////////
        reference = "SDTX_" + CommonUtils.generateRandomDigits();

        Task<DocumentSnapshot> chartAcTask = firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(getContext())).get();
        // Runs on the main thread; the isAdded check stops it from touching views once the
        // fragment has been removed.
        chartAcTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, documentSnapshot -> {
            if (!isAdded()) return;
            // A missing document and a missing expense_coa_list both fall back to the single
            // "Others" entry; requireNonNull throws if the snapshot cannot be mapped.
            if (documentSnapshot.exists()) {

                CloudGetModel cloudGetModel = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class));
                coaModels = cloudGetModel.getExpense_coa_list();
                Log.d("coa", String.valueOf(coaModels));

                if (coaModels != null) {
                    populateChartDropdown();
                }
                else {
                    populateOthersDropdown();
                }

            }
            else {
                populateOthersDropdown();
            }

        });

        // The submit handler maps "Cash" to 1, "Bank" to 2 and any other text to 3.
        String[] items = new String[] {"Cash", "Bank", "Mobile Wallet"};
        ArrayAdapter<String> adapter = new ArrayAdapter(getContext(), R.layout.dropdown_menu_popup_item, items);
        filledExposedDropdown.setAdapter(adapter);

        return rootView;
    }

    /**
     * Used when the seller has no chart document yet. set() replaces the whole document with
     * last_expense_coa_id 1, then arrayUnion appends {1, chartAcName}. Both writes are issued
     * without waiting on each other.
     */
    private void createFirstChartAccount() {
        /// CREATING THE FIRST CHART ACCOUNT ///
        Map<String, Object> docData = new HashMap<>();
        docData.put("last_expense_coa_id", 1);

        GetIdModel coaModel = new GetIdModel(1, chartAcName);

        firestore.collection("chart_of_ac")
                .document(SessionPrefs.getSellerMobile(getContext()))
                .set(docData);

        firestore.collection("chart_of_ac")
                .document(SessionPrefs.getSellerMobile(getContext()))
                .update("expense_coa_list", FieldValue.arrayUnion(coaModel));
    }

    /**
     * Raises the counter and appends a head with the same new id; for example, lastCoaId 4 writes
     * 5 and adds {5, chartAcName}. update() keeps the document's other fields but needs the
     * document to exist, and arrayUnion skips an element equal to one already in the array.
     */
    private void addChartAccount(int lastCoaId) {
        Map<String, Object> docData = new HashMap<>();
        docData.put("last_expense_coa_id", lastCoaId + 1);

        firestore.collection("chart_of_ac")
                .document(sellerId)
                .update(docData);


        GetIdModel coaModel = new GetIdModel(lastCoaId + 1, chartAcName);
        firestore.collection("chart_of_ac")
                .document(SessionPrefs.getSellerMobile(getContext())).update("expense_coa_list", FieldValue.arrayUnion(coaModel));
    }

    /**
     * Rebuilds coaNames in coaModels order. A click records only the position, so text typed after
     * a pick is compared again in onLastIdLoaded.
     */
    private void populateChartDropdown() {
        coaNames.clear();
        for(int i = 0; i < coaModels.size(); i++) {
            coaNames.add(coaModels.get(i).getName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter(getContext(), R.layout.dropdown_menu_popup_item, coaNames);
        chartOfAcDrop.setAdapter(adapter);
        chartOfAcDrop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedChartPos = position;
            }
        });

    }

    /**
     * No click listener is set here, so selectedChartPos stays -1 and onLastIdLoaded treats the
     * field text as typed.
     */
    private void populateOthersDropdown() {
        String[] items = new String[] {"Others"};
        ArrayAdapter<String> adapter = new ArrayAdapter(getContext(), R.layout.dropdown_menu_popup_item, items);
        chartOfAcDrop.setAdapter(adapter);
    }

    // Reuses the id of an existing chart account or registers the entered name as a new one
    public void onLastIdLoaded(DocumentSnapshot documentSnapshot) {
        // With no chart document, the head gets id 1 and the document is created.
        if (!documentSnapshot.exists()) {
            chartAcId = 1;
            Log.d("selectedChartAcPos4", String.valueOf(chartAcId));
            createFirstChartAccount();
        } else if (documentSnapshot.get("last_expense_coa_id") == null) {
            // the chart holds income heads only: this is the first expense head
            chartAcId = 1;
            addChartAccount(0);
        } else {
            // The stored value goes through String.valueOf, so it must print as a whole number,
            // such as a Long 7 giving "7".
            int last_sl_no = Integer.parseInt(String.valueOf(documentSnapshot.get("last_expense_coa_id")));

            String cloudChartAcName;

            // A typed name is matched exactly and case-sensitively against the loaded heads. If
            // "Rent" has id 3, typing "Rent" reuses 3 with no write, while typing "rent" creates a
            // new head.
            if (selectedChartPos == -1) {

                boolean alreadyListed = false;

                for (int j = 0; j < coaNames.size(); j++) {
                    if (chartAcName.equals(coaModels.get(j).getName())) {
                        chartAcId = coaModels.get(j).getId();
                        alreadyListed = true;
                        break;
                    }
                }

                if (alreadyListed) {
                    return;
                }
                chartAcId = last_sl_no + 1;
                Log.d("selectedChartAcPos1", String.valueOf(chartAcId));
                addChartAccount(last_sl_no);
                return;
            }

            else {
                // A picked item keeps its id only while the field text still equals the picked
                // name. An edited name falls through to a new head; for example, last id 7 gives
                // 8.
                cloudChartAcName = coaNames.get(selectedChartPos);
                if (cloudChartAcName.equals(chartAcName)) {
                    chartAcId = coaModels.get(selectedChartPos).getId();
                    Log.d("selectedChartAcPos13", String.valueOf(chartAcId));
                    return;
                }
            }

            chartAcId = last_sl_no + 1;
            Log.d("selectedChartAcPos2", String.valueOf(chartAcId));
            addChartAccount(last_sl_no);
        }
    }

}
