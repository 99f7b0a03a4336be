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

import app.balance.BalanceUtils;
import app.cashflow.CashFlowSync;
import app.database.DatabaseHelper;
import app.income.ui.IncomeItemClickListener;
import app.income.ui.IncomeReportCallback;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.util.StringUtils;
import e.i.a.a.i.d0;
import e.i.a.a.i.f_2;
import e.i.a.a.i.h_2;
import e.i.a.a.i.j_2;
import e.i.c.m.g_2;
import e.i.c.m.k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class AddIncomeFrag extends Fragment {
    public View rootView;
    public double previousBalance, amount;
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
    public int selectedChartAcPos = -1;
    // HashMap data
    public HashMap<String, String> customerData = new HashMap<>();
    public int customerId, offlineMode;
    public FirebaseFirestore firestore;
    public String userId;
    public ArrayList<GetIdModel> chartAcList=new ArrayList<>();
    public ArrayList<String>chartAcNames=new ArrayList<>();
    public int chartAcId;
    public AddIncomeFrag() {
        // Required empty public constructor
    }

    @Override
    public void D(Bundle savedInstanceState) {
        super.D(savedInstanceState);
        if (this.h != null) {
            String mParam1 = this.h.getString("param1");
            String mParam2 = this.h.getString("param2");
        }
    }

    @Override
    public View E(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView=inflater.inflate(R.layout.fragment_add_income_expense, container, false);
        ButterKnife.b(this, rootView);
        CommonUtils.setupRootView(rootView);
        CommonUtils.resetState();
        CashFlowSync.sync(l());
        CashFlowSync.refresh(l());
        firestore = FirebaseFirestore.b();
        userId = SessionPrefs.getSellerMobile(l());
        offlineMode = PackPrefs.getPackKey(l());
        Bundle bundle = this.h;
        if (bundle.getSerializable("hashmap") != null) {
            customerData = (HashMap) bundle.getSerializable("hashmap");
            customerId = Integer.parseInt(customerData.get("id"));
            customerName = customerData.get("name");
            double d = Double.parseDouble(customerData.get("due"));
            int id = Integer.parseInt(customerData.get("id"));
            nameTv.setText(customerName);
            mobNbTv.setText(customerData.get("mob"));
        }
        previousBalance = BalanceUtils.getBalance(l());
        // transaction id
        String sdtxPrefix = AppState.sdtxPrefix;
        transactionId = "SDTX_"+CommonUtils.generateId();
        //Chart of ac account dropdown
        h_2<g_2> chartAcTask = firestore.a("chart_of_ac").c(SessionPrefs.getSellerMobile(l())).b();
        f_2<g_2> chartAcListener = task -> {
            if (task.a()) {
                CloudGetModel cloudGetModel = Objects.requireNonNull(task.g(CloudGetModel.class));
                chartAcList=cloudGetModel.getIncome_coa_list();
                Log.d("coa", String.valueOf(chartAcList));
                for (int i=0;i<chartAcList.size();i++){
                    String name= chartAcList.get(i).getName();
                    chartAcNames.add(name);
                }
                ArrayAdapter<String> adapter =
                        new ArrayAdapter<>(l(), R.layout.dropdown_menu_popup_item, chartAcNames);
                chartOfAcDrop.setAdapter(adapter);
                chartOfAcDrop.setOnItemClickListener(new IncomeItemClickListener(this));
            }else {
                String[]chartAcList1={"Others"};
                ArrayAdapter<String> adapter =
                        new ArrayAdapter<>(l(), R.layout.dropdown_menu_popup_item, chartAcList1);
                chartOfAcDrop.setAdapter(adapter);
            }
        };
        ((d0<g_2>) chartAcTask).h(j_2.a, chartAcListener);
        //accountType dropdown
        String[] paymentModes = {"Cash", "Bank", "Mobile Wallet"};
        ArrayAdapter<String> adapter1 =
                new ArrayAdapter<>(l(), R.layout.dropdown_menu_popup_item, paymentModes);
        filledExposedDropdown.setAdapter(adapter1);

        return rootView;
    }

    public final void saveLocally() {
        boolean success;
        DatabaseHelper databaseHelper = new DatabaseHelper(l());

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
        Long rowID = StringUtils.insert(db, "income_cash_flow", null, contentValues, databaseHelper);
        success = rowID != null && rowID > 0;
        if (success) {
            Toast.makeText(l(), "Submitted Successfully", Toast.LENGTH_SHORT)
                    .show();
            CommonUtils.replaceFragment(l(), new IncomeReportsFrag());
        } else {
            Toast.makeText(l(), "Failed to add!!", Toast.LENGTH_SHORT)
                    .show();
        }
    }
    public final void saveFirstChartAccount() {
        Map<String, Object> customer = new HashMap<>();
        customer.put("last_income_coa_id", 1);
        GetIdModel getIdModel=new GetIdModel(1,chartAcName);
        firestore.a("chart_of_ac").c(SessionPrefs.getSellerMobile(l())).c(customer);
        firestore.a("chart_of_ac").c(SessionPrefs.getSellerMobile(l())).d("income_coa_list", k.b(getIdModel));
    }
    public final void saveNextChartAccount(int last_id) {
        Map<String, Object> customer = new HashMap<>();
        customer.put("last_income_coa_id", last_id+1);
        firestore.a("chart_of_ac").c(userId).e(customer);
        GetIdModel getIdModel=new GetIdModel(last_id+1,chartAcName);
        firestore.a("chart_of_ac").c(SessionPrefs.getSellerMobile(l())).d("income_coa_list", k.b(getIdModel));
    }
    public void resolveChartAccount(g_2 documentSnapshot){
        if(documentSnapshot.a()){
            int last_id=0;
            if(documentSnapshot.c("last_income_coa_id") != null)
            {
                last_id = Integer.parseInt(String.valueOf(documentSnapshot.c("last_income_coa_id")));
                Log.d("last_id_1", String.valueOf(documentSnapshot.c("last_income_coa_id")));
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
    public static void saveIncome(AddIncomeFrag frag1) {
        if(frag1.offlineMode ==1) {
            frag1.saveLocally();
        }
        else {
            FirebaseFirestore firestore;
            firestore = FirebaseFirestore.b();
            Map<String, Object> customer = new HashMap<>();
            customer.put("created_date", CommonUtils.getCurrentDate());
            Log.d("selectedChartAcPosF", String.valueOf(frag1.chartAcId));
            IncomeExpenseReportModel incomeExpenseReportModel = new IncomeExpenseReportModel(CommonUtils.getCurrentDate(), frag1.customerName, frag1.chartAcName, Double.parseDouble(frag1.amountText), frag1.chartAcId, frag1.transactionId);
            firestore.a("reports").c(frag1.userId).b().c(new IncomeReportCallback(frag1, firestore, incomeExpenseReportModel, customer));
        }
    }
}
