/*
 * Lists the shop's suppliers and sends a tapped supplier either to a payment screen or to a
 * purchase transaction. The source depends on the pack key: pack 1 reads LocalSupplierReader
 * synchronously and sets the adapter here, while other packs fetch the seller's suppliers document
 * from Firestore and leave the result to SupplierListCallback. The "from" entry of the hashmap
 * argument sets paymentMode, which onSupplierItemClick reads later to choose between PaymentFrag
 * and BuyTransactionFrag. Two floating buttons open supplier search and a purchase voucher.
 */
package com.brarenix.restaurant.seller.purchase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.SupplierModel;
import com.brarenix.restaurant.seller.purchase.payment.PaymentFrag;
import com.brarenix.restaurant.seller.purchase.supplier.SupplierSearchFrag;
import com.brarenix.restaurant.seller.transactions.BuyTransactionFrag;

import app.ui.adapters.SupplierAdapter;
import app.restaurant.core.common.database.LocalSupplierReader;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.supplier.listener.SupplierListCallback;
import app.supplier.listener.SupplierSearchWatcher;

import java.util.ArrayList;
import java.util.HashMap;

public class SupplierListFrag extends Fragment
{
    
    public View rootView;
    
    @BindView(R.id.supplierLv)
    public ListView supplierLv;
    
    @BindView(R.id.searchEt)
    public EditText searchEt;
    
    @BindView(R.id.searchLv)
    public ListView searchLv;
    
    /**
     * Stays false unless the hashmap argument says the screen came from somewhere other than
     * "purchase"; with no hashmap a tap leads to BuyTransactionFrag.
     */
    public boolean paymentMode=false;
    
    public HashMap<String,String>
        extras;
    
    public SupplierListFrag()
    {
// Required empty public constructor
    }
    
    /**
     * Suppliers shown in supplierLv on the pack 1 path.
     */
    public ArrayList<SupplierModel>
        suppliers=new ArrayList<>();
    // the list the search runs over (SupplierListCallback fills it online, onCreateView offline)
    public ArrayList<SupplierModel> supplierList=new ArrayList<>();
    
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
        rootView=inflater.inflate(R.layout.fragment_supplier_list,container,false);
        ButterKnife.bind(this,rootView);
        CommonUtils.applyMainLayoutMargins();
        
        Bundle args=getArguments();
        
        // Arguments must be set, and a present hashmap must hold a "from" entry, since both are
        // used without null checks; a missing hashmap only leaves paymentMode false.
        if(args.getSerializable("hashmap")!=null)
        {
            extras=(HashMap<String,String>)args.getSerializable("hashmap");
            String fromWhere=extras.get("from");
            // Opened from anywhere but a purchase, a tapped supplier leads to a payment
            paymentMode=!fromWhere.equals("purchase");
        }
        
        if(PackPrefs.getPackKey(getContext())==1)
        {
            suppliers=LocalSupplierReader.getSuppliers(getContext());
            // Both fields now refer to the same list, so the search watcher works over exactly
            // what the adapter shows.
            supplierList=suppliers;
            
            SupplierAdapter itemListAdapter=new SupplierAdapter(getContext(),R.layout.sample_customer_layout,suppliers);
            supplierLv.setAdapter(itemListAdapter);
        }
        
        else
        {
            
            FirebaseFirestore db=FirebaseFirestore.getInstance();
            
            String shopId=SessionPrefs.getSellerMobile(getContext());
            
            // SupplierListCallback receives this fragment; until its success callback runs,
            // supplierLv has no adapter.
            db.collection("suppliers")
                .document(shopId)
                .get()
                .addOnSuccessListener(new SupplierListCallback(this));
            
        }
        
        
        // The click and search listeners are attached on both paths, before any Firestore result
        // has arrived.
        supplierLv.setOnItemClickListener(this::onSupplierItemClick);
        searchEt.addTextChangedListener(new SupplierSearchWatcher(this));
        
        FloatingActionMenu fabMenu=rootView.findViewById(R.id.fab_menu);
        FloatingActionButton newSupplierFab=rootView.findViewById(R.id.addSupplierFab),
            voucherFab=rootView.findViewById(R.id.voucherFab);
        
        newSupplierFab.setOnClickListener(view->
        {
            CommonUtils.addFragmentToBackStack(getContext(),new SupplierSearchFrag());
        });
        
        voucherFab.setOnClickListener(view->
        {
            
            // The voucher path opens BuyTransactionFrag with AppState.isSyncing true and no
            // supplier arguments, while a supplier tap in purchase mode opens it with the flag
            // false and the supplier's details.
            AppState.isSyncing=true;
            CommonUtils.addFragmentToBackStack(getContext(),new BuyTransactionFrag());
        });
        
        
        return rootView;
    }
    
    /**
     * Builds the arguments the next screen reads. Every value is a string, and PaymentFrag parses
     * "id" as an int and "due" as a double; for example, a supplier with id 12 and due 150.5 gives
     * "12" and "150.5".
     */
    public void onSupplierItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A new local map shadows the extras field, so the incoming "from" entry is not passed on.
        HashMap<String,String> extras=new HashMap<>();
        
        SupplierModel clickedItem=(SupplierModel)parent.getItemAtPosition(position);
        
        extras.put("name",clickedItem.getSupplier_name());
        extras.put("due",String.valueOf(clickedItem.getSupplier_prev_due()));
        extras.put("id",String.valueOf(clickedItem.getSupplier_id()));
        extras.put("mob",String.valueOf(clickedItem.getSupplier_mob_nb()));
        
        if(paymentMode)
        {
            CommonUtils.replaceFragmentWithArgs(getContext(),new PaymentFrag(),extras);
        }
        else
        {
            AppState.isSyncing=false;
            CommonUtils.replaceFragmentWithArgs(getContext(),new BuyTransactionFrag(),extras);
        }
        
    }
    
}
