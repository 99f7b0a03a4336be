/*
 * Shows a shop's sales report list and lets the user edit or delete an entry. onCreateView loads
 * the entries either from the Firestore reports document keyed by the seller's mobile number or,
 * for other pack keys, from the local sales_reports table, and fills the ListView. Tapping an
 * entry opens a dialog whose customer icon opens a spinner picker; the picked position is kept in
 * selectedCustomerIndex, and submit then moves the sale amount between the two customers' dues and
 * rewrites the report entry. Deleting removes the entry, returns sold quantities to inventory,
 * appends a cash-flow record and lowers the customer's due. Each Firestore array edit is an
 * arrayRemove of the stored element followed by an arrayUnion of a rebuilt one.
 */
package com.brarenix.restaurant.seller.reports;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.common.model.IdQntyModel;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.common.model.SalesReportModel;

import app.ui.adapters.SalesReportAdapter;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.database.DatabaseHelper;
import app.navigation.CommonUtils;
import app.cashflow.CashFlowSync;
import app.report.listener.SalesReportDeleteCallback;
import util.text.StringUtils;

import ui.toast.Toaster;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Registered as the spinner's selection listener in showChangeCustomerDialog, so onItemSelected
 * records the picked customer position.
 */
public class SalesReportFrag extends Fragment implements AdapterView.OnItemSelectedListener {

    public View rootView;

    @BindView(R.id.salesLv)
    public ListView salesLv;

    /**
     * Entries shown in salesLv in adapter order, so a click position indexes this list directly;
     * replaced as a whole on each load.
     */
    public ArrayList<SalesReportModel> salesReports = null;
    public FirebaseFirestore firestore;
    public String shopId;
    /**
     * Product list read during a delete to restore stock; overwritten on each read.
     */
    public ArrayList<OnlineProductModel> products;


    /**
     * Filled by showChangeCustomerDialog in the same order as the spinner's names, so a spinner
     * position is an index into this list.
     */
    public ArrayList<CustomerModel> customers;
    /**
     * Customer matched as the source in transferCustomerDue; selectedCustomer below holds the
     * target.
     */
    public CustomerModel selectedCustomerFromCloud;
    public CustomerModel selectedCustomer;

    /**
     * Spinner position of the picked customer, or -1 when nothing should move; reset each time an
     * entry dialog opens.
     */
    public int selectedCustomerIndex = -1;

    /**
     * Starts selectedCustomer non-null; transferCustomerDue replaces it when it finds the target
     * customer.
     */
    public SalesReportFrag() {
        // Required empty public constructor
        selectedCustomer = new CustomerModel();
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
        rootView = inflater.inflate(R.layout.fragment_sales_report, container, false);
        ButterKnife.bind(this, rootView);
        // The toolbar is a static field of MainActivity and is hidden while this list is shown.
        MainActivity.toolbar.setVisibility(View.GONE);

        firestore = FirebaseFirestore.getInstance();
        // The seller's mobile number is the document id used under reports, customers and
        // products.
        shopId = SessionPrefs.getSellerMobile(getContext());

        Log.d("pack_type", String.valueOf(PackPrefs.getPackKey(getContext())));

        // Pack keys 2 and 3 read the list from Firestore; any other value reads the local
        // database.
        if(PackPrefs.getPackKey(getContext()) == 2 || PackPrefs.getPackKey(getContext()) == 3){

            firestore.collection("reports").document(SessionPrefs.getSellerMobile(getContext())).get()
                    .addOnSuccessListener(result -> {
                        // A missing reports document leaves salesReports null and sets no adapter.
                        if (result.exists()){
                            salesReports = new ArrayList<>();
                            // toObject maps the document to CloudGetModel and its sales_report
                            // array becomes the list, so a document without that field yields null
                            // and the adapter step below is skipped.
                            salesReports = Objects.requireNonNull(result.toObject(CloudGetModel.class)).getSales_report();

                            if (salesReports != null){
                                SalesReportAdapter adapter = new SalesReportAdapter(getContext(),
                                        R.layout.sample_income_cash_flow_layout, salesReports);

                                salesLv.setAdapter(adapter);

                            }

                        }

                    });

        }else {


            Context context = getContext();
            DatabaseHelper myDbHelper = new DatabaseHelper(context);

            ///------------- fetch sales reports from db ---------------///

            Cursor cursor = myDbHelper.getReadableDatabase().rawQuery("SELECT * FROM sales_reports", null);

            // Each local row supplies only date, customer name, description and amount, built
            // through the four-argument constructor.
            salesReports = null;
            if (cursor != null) {
                Log.d("product_cursor: ", "product cursor is not null");
                salesReports = new ArrayList<>();

                while (cursor.moveToNext()) {

                    Log.d("product_cursor: ", "product cursor is moving");

                    // Column indexes are looked up by name on each row.
                    String date = cursor.getString(cursor.getColumnIndex("sales_date"));
                    String name = cursor.getString(cursor.getColumnIndex("sales_customer_name"));
                    String desc = cursor.getString(cursor.getColumnIndex("sales_desc"));
                    double amount = cursor.getDouble(cursor.getColumnIndex("sales_amount"));


                    salesReports.add(new SalesReportModel(date, name, desc, amount));

                }
            }

            // The adapter shares salesReports, so positions in the list and in the adapter match.
            SalesReportAdapter adapter = new SalesReportAdapter(getContext(),
                    R.layout.sample_income_cash_flow_layout, salesReports);

            salesLv.setAdapter(adapter);

        }

        // The click listener is set in both branches; in the cloud branch rows appear only once
        // the fetch succeeds.
        salesLv.setOnItemClickListener(this::onSalesItemClick);

        return rootView;

    }

    /**
     * Opens an edit dialog for the entry at position i of salesReports. Delete goes to
     * deleteSalesReport with the model captured here; submit moves the sale only if a different
     * customer was picked in the customer picker.
     */
    public void onSalesItemClick(AdapterView<?> adapterView, View view, int i, long l){

        selectedCustomerIndex = -1; // a customer picked on another report moves nothing here
        Dialog salesDialog = new Dialog(getContext());
        salesDialog.setContentView(R.layout.dialog_sales_edit_dlt);

        TextView date = (TextView) StringUtils.findDialogView(0, salesDialog.getWindow(),
                salesDialog, R.id.dateTv);

        TextView name = salesDialog.findViewById(R.id.nameTv);

        TextView desc = salesDialog.findViewById(R.id.descTv);

        TextView amount = salesDialog.findViewById(R.id.amountTv);

        TextView btnSubmit = salesDialog.findViewById(R.id.btnSubmit);

        TextView btnDlt = salesDialog.findViewById(R.id.btnDelete);

        ImageView cusEditIv = salesDialog.findViewById(R.id.cusEditIv);

        TextView closeTv = salesDialog.findViewById(R.id.closeTv);
        closeTv.setOnClickListener(view12 -> salesDialog.dismiss());


        // Captured once so the delete button acts on this entry even if the list slot at i is
        // later replaced.
        SalesReportModel salesReportModel = salesReports.get(i);

        String dateText = salesReports.get(i).getDate();
        String nameText = salesReports.get(i).getName();
        String descText = salesReports.get(i).getDesc();
        String amountText = String.valueOf(salesReports.get(i).getAmount());
        String trxNo = String.valueOf(salesReports.get(i).getTransaction_no());


        date.setText(dateText);
        name.setText(nameText);
        desc.setText(descText);
        amount.setText(amountText);


        btnDlt.setOnClickListener(view1 -> {

            deleteSalesReport(salesReportModel);

        });


        btnSubmit.setOnClickListener(view13 -> {
            if (selectedCustomerIndex != -1 && customers.get(selectedCustomerIndex).getCustomer_id() == salesReports.get(i).getCustomer_id()) selectedCustomerIndex = -1; // its own customer: nothing moves
            if (PackPrefs.getPackKey(getContext()) == 1) selectedCustomerIndex = -1; // an offline row names no customer to move from
            // Transfer runs first because its arguments read the old customer id from
            // salesReports.get(i) before updateSalesReportCustomer replaces that entry; swapped,
            // both ids would be the new customer's. Example: a 120.0 sale moved from customer 4 to
            // customer 7 lowers customer 4's due by 120 and raises customer 7's by 120.
            if(selectedCustomerIndex != -1){
                transferCustomerDue(salesReports.get(i).getCustomer_id(), customers.get(selectedCustomerIndex).getCustomer_id(), salesReports.get(i).getAmount());

                updateSalesReportCustomer(i, customers.get(selectedCustomerIndex).getCustomer_id(), customers.get(selectedCustomerIndex).getCustomer_name());

            }
            salesDialog.dismiss();
        });

        // The name view is passed so the picker can mark it; the move itself waits for submit.
        cusEditIv.setOnClickListener(view14 -> {
            showChangeCustomerDialog(salesReports.get(i).getCustomer_id(), name);
        });


        salesDialog.show();

    }


    /**
     * Replaces the stored report entry at position with a copy naming the new customer. The
     * arrayRemove only matches an element equal to the stored one; the copy keeps every other
     * field except the last, which is set to 0.0.
     */
    public final void updateSalesReportCustomer(int position, int selectedCustomerId, String customer_name) {

        SalesReportModel newModel = salesReports.get(position);
        firestore.collection("reports").document(SessionPrefs.getSellerMobile(getContext())).update("sales_report", FieldValue.arrayRemove(newModel));

        newModel = new SalesReportModel(newModel.getSales_id(), selectedCustomerId, newModel.getDate(),
                customer_name, newModel.getDesc(), newModel.getAmount(), newModel.getProducts(),
                newModel.getTransaction_no(), newModel.getTable_no(), newModel.getOrder_no(),
                newModel.getStatus_code(), 0.0);

        firestore.collection("reports").document(SessionPrefs.getSellerMobile(getContext())).update("sales_report", FieldValue.arrayUnion(newModel));
        salesReports.set(position, newModel); // a second change removes the entry as it is stored now

    }

    /**
     * Shows a spinner of the shop's customers preselected on cusId. Picking only records the
     * position in selectedCustomerIndex through onItemSelected; the dialog's button marks the
     * entry's name view as Changed and closes, leaving the move to the entry dialog's submit.
     */
    public final void showChangeCustomerDialog(int cusId, TextView customerName) {

        Spinner dropdown;

        ArrayList<String> customerNames = new ArrayList<>();

        Dialog changeCustomerDialog = new Dialog(getContext());
        changeCustomerDialog.setContentView(R.layout.dialog_change_customer);

        dropdown = (Spinner) StringUtils.findDialogView(0, changeCustomerDialog.getWindow(), changeCustomerDialog, R.id.changeCustomerDrop);
        Button deleteTv = changeCustomerDialog.findViewById(R.id.btnDelete);


        FirebaseFirestore.getInstance().collection("customers").document(SessionPrefs.getSellerMobile(getContext())).get().addOnSuccessListener(result -> {

            if(result.exists()){
                // Skips filling when the fragment is no longer attached to an activity.
                if(getActivity() != null){

                    customers = Objects.requireNonNull(result.toObject(CloudGetModel.class)).getCustomers();
                    int current = 0;
                    // Names are added in customers order, so spinner position i is
                    // customers.get(i); current stays 0 when no id matches cusId, so the first
                    // customer is preselected.
                    for(int i = 0; i < customers.size(); i++){
                        customerNames.add(customers.get(i).getCustomer_name());

                        ArrayAdapter<String> adapter = new
                                ArrayAdapter<String>(getContext(), R.layout.dropdown_menu_popup_item, customerNames);

                        dropdown.setAdapter(adapter);

                        if(customers.get(i).getCustomer_id() == cusId){
                            current = i;
                        }

                    }
                    dropdown.setSelection(current); // after the last setAdapter, which resets the selection

                }

            }

        });

        // Set right away, before the fetch fills the spinner; if the recorded position is the
        // entry's own customer, submit discards it because the ids match.
        dropdown.setOnItemSelectedListener(this);



        deleteTv.setOnClickListener(view -> {

            customerName.setText("Changed");
            changeCustomerDialog.dismiss();
        });
        TextView closeTv = changeCustomerDialog.findViewById(R.id.closeTv);

        closeTv.setOnClickListener(view -> changeCustomerDialog.dismiss());
        changeCustomerDialog.show();

    }

    /**
     * Moves amount from cusId's due to selectedCustomerId's due with one read of the customers
     * document. Each matched customer is removed from the array and re-added with the changed due:
     * a due of 500 with amount 120 becomes 380 for the old customer, and 200 becomes 320 for the
     * new one. An id found nowhere writes nothing for that side.
     */
    public final void transferCustomerDue(int cusId, int selectedCustomerId, double amount){

        Log.d("old_customer_id", String.valueOf(cusId));
        Log.d("new_customer_id", String.valueOf(selectedCustomerId));

        firestore.collection("customers").document(SessionPrefs.getSellerMobile(getContext())).get().addOnSuccessListener(result -> {
            ArrayList<CustomerModel> customerModels = Objects.requireNonNull(result.toObject(CloudGetModel.class).getCustomers());
            for(int i = 0; i < customerModels.size(); i++){
                if(customerModels.get(i).getCustomer_id() == cusId){
                    selectedCustomerFromCloud = customerModels.get(i);
                    Log.d("oldCusModelData", selectedCustomerFromCloud.getCustomer_name());

                    firestore.collection("customers").document(SessionPrefs.getSellerMobile(getContext())).update("customers",
                            FieldValue.arrayRemove(selectedCustomerFromCloud));

                    CustomerModel newModel = new CustomerModel(selectedCustomerFromCloud.getCustomer_id(),
                            selectedCustomerFromCloud.getCustomer_name(), selectedCustomerFromCloud.getCustomer_mob_nb(),
                            selectedCustomerFromCloud.getCustomer_prev_due() - amount);

                    firestore.collection("customers").document(SessionPrefs.getSellerMobile(getContext())).update("customers",
                            FieldValue.arrayUnion(newModel));

                }
                if(customerModels.get(i).getCustomer_id() == selectedCustomerId){
                    selectedCustomer = customerModels.get(i);

                    firestore.collection("customers").document(SessionPrefs.getSellerMobile(getContext())).update("customers",
                            FieldValue.arrayRemove(selectedCustomer));

                    CustomerModel newModel = new CustomerModel(selectedCustomer.getCustomer_id(),
                            selectedCustomer.getCustomer_name(), selectedCustomer.getCustomer_mob_nb(),
                            selectedCustomer.getCustomer_prev_due() + amount);

                    firestore.collection("customers").document(SessionPrefs.getSellerMobile(getContext())).update("customers",
                            FieldValue.arrayUnion(newModel));

                }
            }

        });

        // Shown as soon as the read is started, before its callback runs.
        Toaster.successWithIcon(getContext(), "Customer Changed Successfully !!", Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Stores the spinner position for the entry dialog's submit to use as an index into customers.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        selectedCustomerIndex = i;
        String name = adapterView.getItemAtPosition(i).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Deletes one report entry and undoes its effects: restores product stock, appends a cash-flow
     * record, triggers the cash-flow syncs, starts MainActivity and lowers the customer's due. The
     * Firestore writes are started without waiting for one another.
     */
    public final void deleteSalesReport(SalesReportModel salesReportModel){

        // && binds tighter than ||, so deletion is refused for pack key 1 or for any entry with a
        // non-empty transaction number; only entries without one are removed.
        if (PackPrefs.getPackKey(getContext()) == 1 || salesReportModel.getTransaction_no() != null && !salesReportModel.getTransaction_no().equals("")){
            Toaster.makeErrorText(getContext(), "It cannot be deleted", Toast.LENGTH_SHORT).show();

        }else {
            firestore.collection("reports").document(shopId).update("sales_report", FieldValue.arrayRemove(salesReportModel)).addOnCompleteListener(task -> {

                if (task.isSuccessful()){
                    Toaster.makeSuccessText(getContext(), "Deleted From Sales Report!!", Toast.LENGTH_SHORT).show();
                }

            });

            // Sold items as id and quantity pairs, each matched against the products list below.
            ArrayList<IdQntyModel> deletedProducts = salesReportModel.getProducts();

            FirebaseFirestore db = FirebaseFirestore.getInstance();

            // Put the sold quantities back into the inventory
            db.collection("products").document(SessionPrefs.getSellerMobile(getContext())).get()
                    .addOnSuccessListener(result -> {
                        if (result.exists()) {
                            Log.d("prod_update", "doc_exist");
                            products = new ArrayList<>();
                            products = Objects.requireNonNull(result.toObject(CloudGetModel.class)).getProducts();
                            for (int j = 0; j < deletedProducts.size(); j++){
                                Log.d("prod_update", "deletedProducts_exist");
                                IdQntyModel deletedItem =  deletedProducts.get(j);
                                for (int i = 0; i < products.size(); i++){
                                    Log.d("prod_update_1", String.valueOf(products.get(i).getProduct_id()));
                                    Log.d("prod_update_2", String.valueOf(deletedItem.getId()));


                                    // Only the first product with a matching id is updated, then
                                    // the inner loop breaks. Example: an opening quantity of 10
                                    // and a deleted quantity of 3 give 13.
                                    if (products.get(i).getProduct_id() == deletedItem.getId()){

                                        OnlineProductModel oldModel = products.get(i);

                                        db.collection("products").document(shopId).update(
                                                        "products",
                                                        FieldValue.arrayRemove(oldModel));

                                        OnlineProductModel newModel = products.get(i);
                                        newModel.setOpeningQnty(oldModel.getOpeningQnty() + deletedItem.getQuantity());

                                        db.collection("products").document(shopId).update(
                                                "products",
                                                FieldValue.arrayUnion(newModel))
                                                .addOnCompleteListener(task1 -> {
                                                    if (task1.isSuccessful()){
                                                        Toaster.makeSuccessText(getContext(), "Inventory Updated Successfully!!", Toast.LENGTH_SHORT).show();
                                                    }

                                                });

                                        break;
                                    }
                                }
                            }

                        }
                    });

            /* Updating Cash Flow */


            CashFlowModel model = new CashFlowModel(CommonUtils.getCurrentDate(), "Deleted", 1, 1, salesReportModel.getCustomer_id(),
                    0.0, salesReportModel.getAmount(), (Double.parseDouble(SessionPrefs.getNetCashBalance(getContext()))-salesReportModel.getAmount()),
                    salesReportModel.getTransaction_no());

            // The record's balance is the stored net cash balance less the sale amount, so 1000.0
            // and a 250.0 sale give 750.0; completion is handled by SalesReportDeleteCallback.
            firestore.collection("reports").document(shopId).update("cash_flow", FieldValue.arrayUnion(model))
                    .addOnCompleteListener(new SalesReportDeleteCallback(this));

            CashFlowSync.syncCashFlow(getContext());

            CashFlowSync.syncTotalBalance(getContext());


            // Started with from set to sales_report; the customer read below is issued after this
            // call.
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra("from", "sales_report");
            startActivity(intent);

            /*  Updating the Customer due*/
            firestore.collection("customers").document(shopId).get().addOnSuccessListener(result -> {
                if (!result.exists()) return; // no customers yet (a walk-in sale): no due to reduce

                ArrayList<CustomerModel> customerModels = Objects.requireNonNull(result.toObject(CloudGetModel.class).getCustomers());
                for (int i = 0; i < customerModels.size(); i++){
                    // Each customer whose id matches loses the sale amount from its due: a due of
                    // 400 with a 150 sale becomes 250.
                    if (customerModels.get(i).getCustomer_id() == salesReportModel.getCustomer_id()){
                        CustomerModel customer = customerModels.get(i);

                        firestore.collection("customers").document(shopId).update("customers", FieldValue.arrayRemove(customer));

                        customer.setCustomer_prev_due(customer.getCustomer_prev_due() - salesReportModel.getAmount());

                        firestore.collection("customers").document(shopId).update("customers", FieldValue.arrayUnion(customer)).addOnCompleteListener(task1 -> {
                            if (task1.isSuccessful()){
                                Toaster.makeSuccessText(getContext(), "Customer Due Balance Updated Successfully!!", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });


        }
    }
}
