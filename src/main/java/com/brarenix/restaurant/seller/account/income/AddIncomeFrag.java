/*
 * Shows a form for recording an income entry against a customer passed in the arguments, and fills
 * two dropdowns: income account names read from the seller's Firestore "chart_of_ac" document, and
 * a fixed list of payment modes. The public fields are shared state. onCreateView fills them
 * first, the submit listener in the binding class fills them next, and resolveChartAccount,
 * saveLocally and saveIncome read them. resolveChartAccount picks the id for the typed account
 * name and, when the name is new, appends it to the Firestore list with the next counter value.
 * saveIncome branches on offlineMode: 1 writes a local "income_cash_flow" row, and any other value
 * reads the seller's "reports" document and hands it to IncomeReportCallback.
 */
package com.brarenix.restaurant.seller.account.income;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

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
import com.brarenix.restaurant.seller.reports.IncomeReportsFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import app.core.base.util.balance.BalanceHelper;
import app.cashflow.CashFlowSync;
import app.database.DatabaseHelper;
import app.income.ui.IncomeItemClickListener;
import app.income.ui.IncomeReportCallback;
import app.navigation.CommonUtils;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import util.text.StringUtils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AddIncomeFrag extends Fragment {
    public View rootView;
    /**
     * previousBalance is read once in onCreateView, and the binding's offline submit adds the
     * amount to it; amount is parsed from amountText on submit.
     */
    public double previousBalance, amount;
    /**
     * amountText and chartAcName are copied from the input layouts on submit; transactionId is
     * "SDTX_" plus random digits, made once per view creation, so every save from the same view
     * carries the same id.
     */
    public String amountText, transactionId, chartAcName;
    @BindView(R.id.sample_supplier_img)
    public CircleImageView sampleCustomerImg;
    @BindView(R.id.nameTv)
    public TextView nameTv;
    @BindView(R.id.amountTil)
    public TextInputLayout amountTil;
    @BindView(R.id.chartAcTil)
    public TextInputLayout chartAcTil;
    @BindView(R.id.filled_exposed_dropdown)
    public MaterialAutoCompleteTextView filledExposedDropdown;
    public String customerName;
    @BindView(R.id.mobNbTv)
    public TextView mobNbTv;
    @BindView(R.id.chartOfAcDrop)
    public MaterialAutoCompleteTextView chartOfAcDrop;
    /**
     * -1 means no dropdown position is recorded, and resolveChartAccount then searches chartAcList
     * by name instead of checking a single entry.
     */
    public int selectedChartAcPos = -1;
    // HashMap data
    public HashMap<String, String> customerData = new HashMap<>();
    /**
     * offlineMode comes from PackPrefs; 1 selects the SQLite paths, and any other value selects
     * Firestore.
     */
    public int customerId, offlineMode;
    public FirebaseFirestore firestore;
    public String userId;
    /**
     * chartAcList and chartAcNames run in parallel: name i is the name of entry i, as the snapshot
     * listener builds them. resolveChartAccount indexes both with selectedChartAcPos and relies on
     * this.
     */
    public ArrayList<GetIdModel> chartAcList=new ArrayList<>();
    public ArrayList<String>chartAcNames=new ArrayList<>();
    /**
     * Holds the id resolved for chartAcName; saveIncome puts whatever value was last stored here
     * into the report model.
     */
    public int chartAcId;
    public AddIncomeFrag() {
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
        rootView=inflater.inflate(R.layout.fragment_add_income_expense, container, false);
        ButterKnife.bind(this, rootView);
        CommonUtils.setupNotificationIcon(rootView);
        CommonUtils.resetMainLayoutMargins();
        CashFlowSync.syncCashFlow(getContext());
        CashFlowSync.syncTotalBalance(getContext());
        firestore = FirebaseFirestore.getInstance();
        userId = SessionPrefs.getSellerMobile(getContext());
        offlineMode = PackPrefs.getPackKey(getContext());
        // Requires arguments to be set. When the "hashmap" entry is present, it must carry numeric
        // "id" and "due" strings, since parseInt and parseDouble throw on null or non-numeric
        // text; "name" and "mob" are shown as they are.
        Bundle bundle = getArguments();
        if (bundle.getSerializable("hashmap") != null) {
            customerData = (HashMap) bundle.getSerializable("hashmap");
            customerId = Integer.parseInt(customerData.get("id"));
            customerName = customerData.get("name");
            double due = Double.parseDouble(customerData.get("due"));
            int id = Integer.parseInt(customerData.get("id"));
            nameTv.setText(customerName);
            mobNbTv.setText(customerData.get("mob"));
        }
        previousBalance = BalanceHelper.getCurrentBalance(getContext());
        // transaction id
        transactionId = "SDTX_"+CommonUtils.generateRandomDigits();
        //Chart of ac account dropdown
        Task<DocumentSnapshot> chartAcTask = firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(getContext())).get();
        // The read completes after onCreateView returns, so the isAdded check stops the listener
        // from touching views or the context once the fragment is detached.
        OnSuccessListener<DocumentSnapshot> chartAcListener = snapshot -> {
            if (!isAdded()) return;
            // An existing document yields the stored names plus an item-click listener; a missing
            // document offers only "Others", with no click listener attached.
            if (snapshot.exists()) {
                // Throws NullPointerException if the snapshot cannot be mapped to a CloudGetModel.
                CloudGetModel cloudGetModel = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class));
                chartAcList=cloudGetModel.getIncome_coa_list();
                // a chart with expense heads only has no income list yet
                if (chartAcList == null) chartAcList = new ArrayList<>();
                Log.d("coa", String.valueOf(chartAcList));
                // Clearing before refilling keeps names from doubling if the listener runs again.
                chartAcNames.clear();
                for (int i=0;i<chartAcList.size();i++){
                    String name= chartAcList.get(i).getName();
                    chartAcNames.add(name);
                }
                ArrayAdapter<String> adapter =
                        new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, chartAcNames);
                chartOfAcDrop.setAdapter(adapter);
                chartOfAcDrop.setOnItemClickListener(new IncomeItemClickListener(this));
            }else {
                String[]others={"Others"};
                ArrayAdapter<String> adapter =
                        new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, others);
                chartOfAcDrop.setAdapter(adapter);
            }
        };
        chartAcTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, chartAcListener);
        //accountType dropdown
        String[] paymentModes = {"Cash", "Bank", "Mobile Wallet"};
        ArrayAdapter<String> paymentModeAdapter =
                new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, paymentModes);
        filledExposedDropdown.setAdapter(paymentModeAdapter);

        return rootView;
    }

    /**
     * Writes one row with the current date, the customer name, the account name as the
     * description, and the amount. amountText must parse as a double, or parseDouble throws. On
     * success it pushes IncomeReportsFrag; otherwise it only shows a toast.
     */
    public final void saveLocally() {
        boolean success;
        DatabaseHelper databaseHelper = new DatabaseHelper(getContext());

        String date = CommonUtils.getCurrentDate();
        String name = customerName;
        String description = chartAcName;
        double amount = Double.parseDouble(amountText);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("income_cash_flow_date", date);
        contentValues.put("income_cash_flow_name", name);
        contentValues.put("income_cash_flow_desc", description);
        contentValues.put("income_cash_flow_in", amount);
        Long rowID = StringUtils.insertAndClose(db, "income_cash_flow", null, contentValues, databaseHelper);
        // A null or non-positive row id counts as failure; SQLite's insert reports failure as -1.
        success = rowID != null && rowID > 0;
        if (success) {
            Toast.makeText(getContext(), "Submitted Successfully", Toast.LENGTH_SHORT)
                    .show();
            CommonUtils.addFragmentToBackStack(getContext(), new IncomeReportsFrag());
        } else {
            Toast.makeText(getContext(), "Failed to add!!", Toast.LENGTH_SHORT)
                    .show();
        }
    }
    /**
     * Runs when the chart document does not exist. It creates the document with counter 1, then
     * adds entry {1, chartAcName}. The set must come first, because update fails on a missing
     * document, and set replaces the whole document.
     */
    public final void saveFirstChartAccount() {
        Map<String, Object> data = new HashMap<>();
        data.put("last_income_coa_id", 1);
        GetIdModel getIdModel=new GetIdModel(1,chartAcName);
        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(getContext())).set(data);
        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(getContext())).update("income_coa_list", FieldValue.arrayUnion(getIdModel));
    }
    /**
     * Advances the counter and appends the new entry with the same id. For example, last_id 4
     * gives counter 5 and entry {5, chartAcName}. arrayUnion adds nothing when an equal element is
     * already in the list.
     */
    public final void saveNextChartAccount(int last_id) {
        Map<String, Object> data = new HashMap<>();
        data.put("last_income_coa_id", last_id+1);
        firestore.collection("chart_of_ac").document(userId).update(data);
        GetIdModel getIdModel=new GetIdModel(last_id+1,chartAcName);
        firestore.collection("chart_of_ac").document(SessionPrefs.getSellerMobile(getContext())).update("income_coa_list", FieldValue.arrayUnion(getIdModel));
    }
    /**
     * Decides chartAcId for chartAcName. If the document is missing, the id is 1 and the document
     * is created. Otherwise last_id is the stored counter, or 0 if the field is absent. With no
     * position chosen, an exact, case-sensitive name match reuses that entry's id and writes
     * nothing. With a position chosen, the entry is reused only if its name still equals the typed
     * text. In every other case the id becomes last_id+1 and the entry is saved. For example,
     * counter 3, list ["Sales"=1], typed "Tips" with no selection: id 4 is stored and the counter
     * becomes 4.
     */
    public void resolveChartAccount(DocumentSnapshot documentSnapshot){
        if(documentSnapshot.exists()){
            int last_id=0;
            if(documentSnapshot.get("last_income_coa_id") != null)
            {
                // Firestore hands numbers back as objects such as Long, so the value goes through
                // its string form before being parsed as an int.
                last_id = Integer.parseInt(String.valueOf(documentSnapshot.get("last_income_coa_id")));
                Log.d("last_id_1", String.valueOf(documentSnapshot.get("last_income_coa_id")));
            }
            if(selectedChartAcPos==-1){
                boolean isExist=false;
                for (int i=0; i<chartAcList.size();i++){
                    if(chartAcName.equals(chartAcList.get(i).getName())){
                        chartAcId=chartAcList.get(i).getId();
                        isExist=true;
                        break;
                    }
                }
                if(isExist) return;
                else {
                    chartAcId=(last_id+1);
                    Log.d("selectedChartAcPos1", String.valueOf(last_id+1));
                    Log.d("last_id_2", String.valueOf(last_id+1));
                }
            }
            else {
                if(chartAcNames.get(selectedChartAcPos).equals(chartAcName)){
                    chartAcId=chartAcList.get(selectedChartAcPos).getId();
                    Log.d("selectedChartAcPos13", String.valueOf(chartAcId));
                    return;
                }
                else {
                    chartAcId=last_id+1;
                    Log.d("selectedChartAcPos2", String.valueOf(last_id+1));
                }
            }
            saveNextChartAccount(last_id);
        }
        else{
            chartAcId=1;
            Log.d("selectedChartAcPos4", String.valueOf(1));
            saveFirstChartAccount();
        }
    }
    /**
     * Static entry that reads all its input from the fragment's fields. Offline, it delegates to
     * saveLocally. Online, it builds a report from the date, customer, account name, parsed
     * amount, chartAcId and transactionId, and passes it, together with a map holding
     * created_date, to IncomeReportCallback once the seller's reports document has been read.
     */
    public static void saveIncome(AddIncomeFrag frag) {
        if(frag.offlineMode ==1) {
            frag.saveLocally();
        }
        else {
            FirebaseFirestore firestore;
            firestore = FirebaseFirestore.getInstance();
            Map<String, Object> data = new HashMap<>();
            data.put("created_date", CommonUtils.getCurrentDate());
            Log.d("selectedChartAcPosF", String.valueOf(frag.chartAcId));
            IncomeExpenseReportModel incomeExpenseReportModel = new IncomeExpenseReportModel(CommonUtils.getCurrentDate(), frag.customerName, frag.chartAcName, Double.parseDouble(frag.amountText), frag.chartAcId, frag.transactionId);
            firestore.collection("reports").document(frag.userId).get().addOnCompleteListener(new IncomeReportCallback(frag, firestore, incomeExpenseReportModel, data));
        }
    }
}
