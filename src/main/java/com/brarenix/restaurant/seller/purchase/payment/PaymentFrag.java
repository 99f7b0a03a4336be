/*
 * Records a payment to a supplier: it shows the supplier passed in the hashmap argument, and on
 * submit it subtracts the entered amount from the due in dueTil. For pack 1 the new due goes to
 * LocalSupplierReader, a money-out row is added to the cash_flow table and the p_due_reports row
 * is updated. For other packs the seller's suppliers document is fetched and handed to
 * PaymentSupplierSaveCallback along with this fragment. supplierId, cashBalance and shopId are set
 * in onCreateView and used on submit, after which the screen moves to CashFlowFrag either way.
 */
package com.brarenix.restaurant.seller.purchase.payment;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.seller.cashflow.CashFlowFrag;

import app.core.base.util.balance.BalanceHelper;
import app.restaurant.core.common.database.LocalSupplierReader;
import app.database.DatabaseHelper;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.supplier.listener.payment.PaymentSupplierSaveCallback;

import java.util.HashMap;

public class PaymentFrag extends Fragment
{
    
    public View rootView;
    
    @BindView(R.id.nameTv)
    public TextView nameTv;
    
    @BindView(R.id.mobNbTv)
    public TextView mobTv;
    
    @BindView(R.id.transactionsType)
    public TextView transactionsType;
    
    @BindView(R.id.transactionsQnty)
    public TextView transactionsQnty;
    
    @BindView(R.id.dueTil)
    public TextInputLayout dueTil;
    
    @BindView(R.id.paymentTil)
    public TextInputLayout paymentTil;
    
    public HashMap<String,String>
        extras=new HashMap<>();
    /**
     * Parsed from the "id" argument; stays 0 when no hashmap is passed.
     */
    public int supplierId=0;
    /**
     * Set by the submit handler, where newDue is dueAmount minus paidAmount; cashBalance is set in
     * onCreateView.
     */
    public double
        dueAmount,
        paidAmount=0,
        cashBalance=0.0, newDue=0.0;
    
    public LocalSupplierReader
        dueStore;
    
    public String
        shopId;
    
    public PaymentFrag()
    {
// Required empty public constructor
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null)
        {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
// Inflate the layout for this fragment
        
        rootView=inflater.inflate(R.layout.fragment_seller_due,container,false);
        
        ButterKnife.bind(this,rootView);
        
        // Read once when the view is created, so the cash-flow row written on submit uses this
        // value, not a fresh one.
        cashBalance=BalanceHelper.getCurrentBalance(getContext());
        
        shopId=SessionPrefs.getSellerMobile(getContext());
        
        Bundle args=getArguments();
        
        if(args.getSerializable("hashmap")!=null)
        {
            extras=(HashMap<String,String>)args.getSerializable("hashmap");
            
            // Integer.parseInt throws if the id is not a whole number; SupplierListFrag builds it
            // with String.valueOf of the supplier id.
            supplierId=Integer.parseInt(extras.get("id"));
            nameTv.setText(extras.get("name"));
            mobTv.setText(extras.get("mob"));
            transactionsQnty.setText(extras.get("due")+AppState.currencySymbol);
            // The submit handler parses whatever this field holds at that moment, so an edit made
            // here changes the due used.
            dueTil.getEditText().setText(extras.get("due")+AppState.currencySymbol);
            
            // A due of zero or more gets the pabo string in red, and a negative due gets the give
            // string in green; for example, "0.0" shows red and "-20.0" shows green.
            if(Double.parseDouble(extras.get("due"))>=0.0)
            {
                transactionsType.setText(R.string.pabo);
                transactionsType.setTextColor(getResources().getColor(R.color.red));
                transactionsQnty.setTextColor(getResources().getColor(R.color.red));
            }
            else
            {
                transactionsType.setText(R.string.give);
                transactionsType.setTextColor(getResources().getColor(R.color.green));
                transactionsQnty.setTextColor(getResources().getColor(R.color.green));
            }
            
        }
        
        // Used only on the pack 1 submit path.
        dueStore=new LocalSupplierReader(getContext());
        
        
        return rootView;
    }
    
    @OnClick({R.id.descTv,R.id.submitDueBtn})
    public void onViewClicked(View view)
    {
        Context context=getContext();
        // Only submitDueBtn has a case, so a click on descTv matches nothing and does nothing.
        switch(view.getId())
        {
            case R.id.submitDueBtn:

                // The due text ends with the currency sign, which is cut off before parsing
                String
                    dueStr=CommonUtils.removeLastChar(dueTil.getEditText().getText().toString()),
                    paidStr=paymentTil.getEditText().getText().toString();

                // With an empty payment field nothing is saved and the screen stays put; a
                // non-numeric entry makes parseDouble throw.
                if(!paidStr.isEmpty())
                {
                    dueAmount=Double.parseDouble(dueStr);
                    paidAmount=Double.parseDouble(paidStr);
                    
                    // Example: due text "150.0" plus the symbol parses to 150.0, and a payment of
                    // 40 gives newDue 110.0; with a cash balance of 500, the row below records 40
                    // out and a balance of 460.
                    newDue=dueAmount-paidAmount;
                    
                    Log.d("customer_id",String.valueOf(supplierId));
                    if(PackPrefs.getPackKey(context)==1)
                    {
                        dueStore.updateDue(supplierId,newDue);
                        
                        // This is a money-out entry: cash_flow_in is 0 and cash_flow_out is the
                        // paid amount.
                        DatabaseHelper cashFlowHelper=new DatabaseHelper(context);
                        String cashFlowDate=CommonUtils.getCurrentDate();
                        SQLiteDatabase writableDatabase=cashFlowHelper.getWritableDatabase();
                        ContentValues cashFlowValues=new ContentValues();
                        cashFlowValues.put("cash_flow_date",cashFlowDate);
                        cashFlowValues.put("cash_flow_desc","Payment");
                        cashFlowValues.put("cash_flow_ac_type",1);
                        cashFlowValues.put("cash_flow_type",7);
                        cashFlowValues.put("cash_flow_in",0.0);
                        cashFlowValues.put("cash_flow_out",paidAmount);
                        cashFlowValues.put("cash_flow_balance",cashBalance-paidAmount);
                        writableDatabase.insert("cash_flow",null,cashFlowValues);
                        cashFlowHelper.close();
                        
                        SQLiteOpenHelper dueHelper=new DatabaseHelper(context);
                        SQLiteDatabase readableDatabase=dueHelper.getReadableDatabase();
                        ContentValues dueValues=new ContentValues();
                        dueValues.put("_amount",newDue);
                        // The row whose invoice_id equals the supplier id gets the new due in
                        // _amount.
                        readableDatabase.update("p_due_reports",dueValues,"invoice_id = "+supplierId,null);
                    }
                    else
                    {
                        // get() is asynchronous, so the toast and navigation below run before
                        // PaymentSupplierSaveCallback does.
                        FirebaseFirestore db=FirebaseFirestore.getInstance();
                        db.collection("suppliers")
                            .document(shopId)
                            .get()
                            .addOnCompleteListener(new PaymentSupplierSaveCallback(this,db));
                        
                    }
                    
                    Toast.makeText(context,"Submitted....!!!",Toast.LENGTH_SHORT).show();
                    
                    CommonUtils.addFragmentToBackStack(getContext(),new CashFlowFrag());
                    
                    break;
                    
                }
        }
    }
}
