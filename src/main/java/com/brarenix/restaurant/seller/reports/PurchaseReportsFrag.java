/*
 * Shows the seller's purchase reports and lets a row be moved to another supplier or deleted. When
 * the pack key is 2 or 3, the list comes from the purchase_report array of the seller's document
 * in the Firestore reports collection. Any other key reads the local purchase_reports table. A row
 * tap opens an edit dialog, and its pencil icon opens a supplier spinner whose pick is stored in
 * selectedSupplierIndex. The dialog's submit button reads that index to move the row's amount
 * between supplier dues and to rewrite the report entry. Each Firestore array element is changed
 * by removing the stored object and adding a rebuilt copy.
 */
package com.brarenix.restaurant.seller.reports;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.brarenix.restaurant.common.model.IdQntyModel;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.common.model.PurchaseReportModel;
import com.brarenix.restaurant.common.model.SupplierModel;

import app.ui.adapters.PurchaseReportAdapter;
import app.database.DatabaseHelper;
import app.navigation.CommonUtils;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.cashflow.CashFlowSync;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements OnItemSelectedListener so that the spinner built in showSupplierDialog reports its
 * picks straight to this fragment.
 */
public class PurchaseReportsFrag extends Fragment implements AdapterView.OnItemSelectedListener
{
    /**
     * Set by ButterKnife.bind in onCreateView from the view with id salesLv; it is null before
     * that call.
     */
    @BindView(R.id.salesLv) public ListView purchaseLv;

    public View rootView;
    /**
     * Seller mobile number from SessionPrefs, set in onCreateView and used as the document id in
     * the reports, products and suppliers collections.
     */
    public String shopId;
    public FirebaseFirestore firestore;
    /**
     * List positions from taps index straight into this list, so it must hold the rows in the
     * order the adapter shows them. It stays null until a load assigns it.
     */
    public ArrayList<PurchaseReportModel> purchaseReports = null;
    /**
     * Source and destination entries last matched by transferSupplierDue; they are written from
     * its Firestore callback.
     */
    public SupplierModel oldSupplier, newSupplier;
    /**
     * Supplier array last loaded by showSupplierDialog. selectedSupplierIndex indexes into it, so
     * the two are only meaningful together.
     */
    public ArrayList<SupplierModel> suppliers;
    public ArrayList<OnlineProductModel> onlineProducts;
    /**
     * Spinner position picked in the supplier dialog, or -1 when no move is pending. It is cleared
     * on each row tap and read by the submit button.
     */
    public int selectedSupplierIndex = -1;

    public PurchaseReportsFrag()
    {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_purchase_reports, container, false);
        // Must run before purchaseLv is used below, or the field is still null.
        ButterKnife.bind(this, rootView);

        // Hides the toolbar held in a static field of MainActivity while this screen is shown.
        MainActivity.toolbar.setVisibility(View.GONE);

        CommonUtils.resetMainLayoutMargins();

        shopId = SessionPrefs.getSellerMobile(getContext());
        firestore = FirebaseFirestore.getInstance();

        Log.d("pack_type", String.valueOf(PackPrefs.getPackKey(getContext())));

        // In this branch the adapter is set later, from the success callback. The list stays empty
        // until the document arrives, and stays empty if the document is missing or has no
        // purchase_report.
        if (PackPrefs.getPackKey(getContext()) == 2 || PackPrefs.getPackKey(getContext()) == 3)
        {
            firestore.collection("reports")
                    .document(SessionPrefs.getSellerMobile(getContext()))
                    .get().addOnSuccessListener(documentSnapshot ->
                    {
                        if (documentSnapshot.exists())
                        {
                            purchaseReports = new ArrayList<>();
                            // The fresh list above is replaced at once by the document's
                            // purchase_report array. That array can be null, hence the check
                            // below.
                            purchaseReports = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class)).getPurchase_report();
                            if (purchaseReports != null)
                            {
                                PurchaseReportAdapter purchaseReportAdapter = new PurchaseReportAdapter(getContext(), R.layout.sample_income_cash_flow_layout, purchaseReports);

                                purchaseLv.setAdapter(purchaseReportAdapter);
                            }
                        }
                    });
        }
        else
        {
            Context myContext = getContext();
            DatabaseHelper databaseHelper = new DatabaseHelper(myContext);

            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            // Local rows are built from four columns only: date, name, description and amount.
            Cursor purchaseCursor = db.rawQuery("SELECT * FROM purchase_reports", null);
            if (purchaseCursor != null)
            {
                Log.d("product_cursor: ", "product cursor is not null");
                purchaseReports = new ArrayList<>();
                while (purchaseCursor.moveToNext())
                {
                    Log.d("product_cursor: ", "product cursor is moving");
                    String date = purchaseCursor.getString(purchaseCursor.getColumnIndex("purchase_date"));
                    String customerName = purchaseCursor.getString(purchaseCursor.getColumnIndex("purchase_customer_name"));
                    String desc = purchaseCursor.getString(purchaseCursor.getColumnIndex("purchase_desc"));
                    double amount = purchaseCursor.getDouble(purchaseCursor.getColumnIndex("purchase_amount"));
                    purchaseReports.add(new PurchaseReportModel(date, customerName, desc, amount));
                }
            }
            else
            {
                // A null list is still handed to the adapter below.
                purchaseReports = null;
            }

            // Runs whether or not the cursor held rows; an empty table gives an empty list.
            PurchaseReportAdapter purchaseReportAdapter = new PurchaseReportAdapter(getContext(), R.layout.sample_income_cash_flow_layout, purchaseReports);

            purchaseLv.setAdapter(purchaseReportAdapter);
        }

        // A tap passes the row position, which onPurchaseItemClick uses as an index into
        // purchaseReports.
        purchaseLv.setOnItemClickListener(this::onPurchaseItemClick);

        return rootView;
    }

    /**
     * Builds the edit dialog for the report at pos and fills in its fields. Delete goes to
     * deleteReport, the pencil icon to the supplier picker, and submit to the supplier move.
     */
    public void onPurchaseItemClick(AdapterView<?> adapterView, View view, final int pos, long l)
    {
        selectedSupplierIndex = -1; // a supplier picked on another report moves nothing here
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_sales_edit_dlt);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView bankTv = dialog.findViewById(R.id.bankTv);
        // The dialog layout's bank label is relabelled so that it reads as the supplier.
        bankTv.setText(getString(R.string.supplier));

        TextView dateTv = dialog.findViewById(R.id.dateTv);
        TextView nameTv = dialog.findViewById(R.id.nameTv);
        TextView descTv = dialog.findViewById(R.id.descTv);
        TextView amountTv = dialog.findViewById(R.id.amountTv);
        TextView submitBtn = dialog.findViewById(R.id.btnSubmit);
        TextView deleteBtn = dialog.findViewById(R.id.btnDelete);
        ImageView editIv = dialog.findViewById(R.id.cusEditIv);

        TextView closeTv = dialog.findViewById(R.id.closeTv);
        closeTv.setOnClickListener(view1 -> dialog.dismiss());

        // Captured once, so the delete handler works on the entry as it was when the dialog
        // opened.
        PurchaseReportModel reportModel = purchaseReports.get(pos);

        String date = purchaseReports.get(pos).getDate();
        String supplierName = purchaseReports.get(pos).getName();
        String desc = purchaseReports.get(pos).getDesc();
        String amount = String.valueOf(purchaseReports.get(pos).getAmount());
        String trxNo = String.valueOf(purchaseReports.get(pos).getTransaction_no());

        dateTv.setText(date);
        nameTv.setText(supplierName);
        descTv.setText(desc);
        amountTv.setText(amount);

        deleteBtn.setOnClickListener(view12 ->
        {
            deleteReport(reportModel);
        });

        submitBtn.setOnClickListener(view13 ->
        {
            if (selectedSupplierIndex != -1 && suppliers.get(selectedSupplierIndex).getSupplier_id() == purchaseReports.get(pos).getSupplier_id()) selectedSupplierIndex = -1; // its own supplier: nothing moves
            if (PackPrefs.getPackKey(getContext()) == 1) selectedSupplierIndex = -1; // an offline row names no supplier to move from
            // Example: a report for supplier 4 with amount 250, moved to supplier 7.
            // transferSupplierDue lowers supplier 4's previous due by 250 and raises supplier 7's
            // by 250, then the report entry is rewritten with id 7 and that supplier's name.
            if (selectedSupplierIndex != -1)
            {
                transferSupplierDue(
                        purchaseReports.get(pos).getSupplier_id(),
                        suppliers.get(selectedSupplierIndex).getSupplier_id(),
                        purchaseReports.get(pos).getAmount()
                );

                updatePurchaseSupplier(
                        pos,
                        suppliers.get(selectedSupplierIndex).getSupplier_id(),
                        suppliers.get(selectedSupplierIndex).getSupplier_name()
                );
            }

            // Closes the dialog on every submit, whether or not a supplier move happened.
            dialog.dismiss();
        });

        // Passes the row's current supplier id so the spinner can start on it, and nameTv so that
        // the picker's button can change the shown name.
        editIv.setOnClickListener(view14 -> showSupplierDialog(
                purchaseReports.get(pos).getSupplier_id(),
                nameTv)
        );

        dialog.show();
    }

    /**
     * Rewrites the report entry at pos with a new supplier id and name. The new entry keeps the
     * old date, description, amount, products and transaction number, and the local list element
     * is replaced too.
     */
    public final void updatePurchaseSupplier(int pos, int id, String name)
    {
        PurchaseReportModel oldReport = purchaseReports.get(pos);

        // arrayRemove only removes an element equal to the given object, so oldReport must match
        // the stored entry field for field.
        firestore.collection("reports")
                .document(SessionPrefs.getSellerMobile(getContext()))
                .update("purchase_report", FieldValue.arrayRemove(oldReport));

        PurchaseReportModel newReport =
                new PurchaseReportModel(
                        id,
                        oldReport.getDate(),
                        name,
                        oldReport.getDesc(),
                        oldReport.getAmount(),
                        oldReport.getProducts(),
                        oldReport.getTransaction_no()
                );

        // The remove and the add are sent without waiting on each other. The local element is
        // replaced right away, not on success.
        firestore.collection("reports")
                .document(SessionPrefs.getSellerMobile(getContext()))
                .update("purchase_report", FieldValue.arrayUnion(newReport));
        purchaseReports.set(pos, newReport); // a second change removes the entry as it is stored now
    }

    /**
     * Moves dueAmount from the source supplier's previous due to the destination's, in the
     * seller's suppliers document. Each matching entry is removed and re-added with its due
     * adjusted. Example: source due 1000, destination due 300 and amount 250 give 750 and 550.
     */
    public final void transferSupplierDue(int supIdSource, int supIdDest, double dueAmount)
    {
        Log.d("old_supplier_id", String.valueOf(supIdSource));
        Log.d("new_supplier_id", String.valueOf(supIdDest));

        firestore.collection("suppliers")
                .document(SessionPrefs.getSellerMobile(getContext()))
                .get().addOnSuccessListener(documentSnapshot ->
        {
            ArrayList<SupplierModel> storedSuppliers = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class).getSuppliers());

            // Each entry is checked against both ids, so source and destination are handled in one
            // pass. Submit already clears the case where the two ids are equal.
            for (int i = 0; i < storedSuppliers.size(); i++)
            {
                if (storedSuppliers.get(i).getSupplier_id() == supIdSource)
                {
                    oldSupplier = storedSuppliers.get(i);
                    Log.d("oldSupModelData", oldSupplier.getSupplier_name());

                    // The rebuilt copy below keeps id, name and mobile number, and changes only
                    // the previous due.
                    firestore.collection("suppliers")
                            .document(SessionPrefs.getSellerMobile(getContext()))
                            .update("suppliers", FieldValue.arrayRemove(oldSupplier));

                    //Decrement due from old supplier
                    SupplierModel decrementedSupplier = new SupplierModel(
                            oldSupplier.getSupplier_id(),
                            oldSupplier.getSupplier_name(),
                            oldSupplier.getSupplier_mob_nb(),
                            oldSupplier.getSupplier_prev_due() - dueAmount
                    );

                    firestore.collection("suppliers")
                            .document(SessionPrefs.getSellerMobile(getContext()))
                            .update("suppliers", FieldValue.arrayUnion(decrementedSupplier));
                }

                // A second entry carrying the same id would be adjusted as well, since the loop
                // does not stop on a match.
                if (storedSuppliers.get(i).getSupplier_id() == supIdDest)
                {
                    newSupplier = storedSuppliers.get(i);

                    firestore.collection("suppliers")
                            .document(SessionPrefs.getSellerMobile(getContext()))
                            .update("suppliers", FieldValue.arrayRemove(newSupplier));

                    //Increment due of new supplier
                    SupplierModel incrementedSupplier = new SupplierModel(
                            newSupplier.getSupplier_id(),
                            newSupplier.getSupplier_name(),
                            newSupplier.getSupplier_mob_nb(),
                            newSupplier.getSupplier_prev_due() + dueAmount
                    );

                    firestore.collection("suppliers")
                            .document(SessionPrefs.getSellerMobile(getContext()))
                            .update("suppliers", FieldValue.arrayUnion(incrementedSupplier));
                }
            }
        });

        // Shown as soon as the read is requested, before any of the updates run.
        Toasty.success(getContext(), "Supplier Changed Successfully !!", Toast.LENGTH_SHORT, true).show();
    }

    /**
     * Deletes a purchase report entry and reverses its effects. It lowers each purchased product's
     * opening quantity, appends a Deleted cash flow entry and re-syncs balances. It then restarts
     * MainActivity and lowers the supplier's due by the report amount.
     */
    public final void deleteReport(PurchaseReportModel reportModel)
    {
        //Deleting from report
        if (PackPrefs.getPackKey(getContext()) == 1 || reportModel.getTransaction_no() != null
                && !reportModel.getTransaction_no().equals(""))
        {
            // && binds tighter than ||, so the entry is refused for pack key 1, or when its
            // transaction number is present and non-empty.
            Toasty.error(getContext(), "It cannot be deleted", Toast.LENGTH_SHORT).show();
        }
        else
        {
            firestore.collection("reports")
                    .document(shopId)
                    .update("purchase_report", FieldValue.arrayRemove(reportModel))
                    .addOnCompleteListener(task ->
                    {
                        if (task.isSuccessful())
                        {
                            Toasty.success(getContext(), "Deleted From Purchase Report!!", Toast.LENGTH_SHORT).show();
                        }
                    });

            // Each product in the report is matched to the first product with the same id, since
            // the inner loop breaks on a match. Example: opening quantity 20 and 5 purchased gives
            // 15.
            ArrayList<IdQntyModel> deletedProducts = reportModel.getProducts();
            //Decrement opening quantity of each purchased product
            firestore.collection("products")
                    .document(SessionPrefs.getSellerMobile(getContext()))
                    .get()
                    .addOnSuccessListener(documentSnapshot ->
                    {
                        if (documentSnapshot.exists())
                        {
                            Log.d("prod_update", "doc_exist");
                            onlineProducts = new ArrayList<>();
                            onlineProducts = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class)).getProducts();

                            for (int i = 0; i < deletedProducts.size(); i++)
                            {
                                Log.d("prod_update", "deletedProducts_exist");
                                IdQntyModel eachProduct = deletedProducts.get(i);
                                for (int j = 0; j < onlineProducts.size(); j++)
                                {
                                    Log.d("prod_update_1", String.valueOf(onlineProducts.get(j).getProduct_id()));
                                    Log.d("prod_update_2", String.valueOf(eachProduct.getId()));
                                    if (onlineProducts.get(j).getProduct_id() == eachProduct.getId())
                                    {
                                        OnlineProductModel oldHomeProductModel = onlineProducts.get(j);
                                        firestore.collection("products")
                                                .document(shopId)
                                                .update("products", FieldValue.arrayRemove(oldHomeProductModel));

                                        // This is the same object as oldHomeProductModel, changed
                                        // only after the remove request above was made.
                                        OnlineProductModel homeProductModel = onlineProducts.get(j);
                                        homeProductModel.setOpeningQnty(oldHomeProductModel.getOpeningQnty() - eachProduct.getQuantity());

                                        firestore.collection("products")
                                                .document(shopId)
                                                .update("products", FieldValue.arrayUnion(homeProductModel))
                                                .addOnCompleteListener(task1 ->
                                                {
                                                    if (task1.isSuccessful())
                                                    {
                                                        Toasty.success(getContext(), "Inventory Updated Successfully!!", Toast.LENGTH_SHORT).show();
                                                    }
                                                });

                                        break;
                                    }
                                }
                            }
                        }
                    });

            // The running balance is the stored net cash balance plus the report amount. Example:
            // a balance of 5000 and an amount of 250 give 5250.
            CashFlowModel cashFlowModel = new CashFlowModel(
                    CommonUtils.getCurrentDate(),
                    "Deleted",
                    1,
                    2,
                    reportModel.getSupplier_id(),
                    reportModel.getAmount(),
                    0.0,
                    (Double.parseDouble(SessionPrefs.getNetCashBalance(getContext())) + reportModel.getAmount()),
                    reportModel.getTransaction_no());
            firestore.collection("reports")
                    .document(shopId)
                    .update("cash_flow", FieldValue.arrayUnion(cashFlowModel))
                    .addOnCompleteListener(task -> Toasty.success(getContext(), "Deleted Status Added Successfully On CashFlow", Toast.LENGTH_SHORT).show());

            //Update Cashflow
            CashFlowSync.syncCashFlow(getContext());
            CashFlowSync.syncTotalBalance(getContext());

            // MainActivity is started with from set to purchase_report, and the supplier read
            // below is still started afterwards.
            Context context = getContext();
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("from", "purchase_report");
            context.startActivity(intent);

            firestore.collection("suppliers")
                    .document(shopId)
                    .get().addOnSuccessListener(documentSnapshot ->
            {
                if (!documentSnapshot.exists()) return; // no suppliers yet: no due to fix
                ArrayList<SupplierModel> suppliers = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class).getSuppliers());

                for (int i = 0; i < suppliers.size(); i++)
                {
                    if (suppliers.get(i).getSupplier_id() == reportModel.getSupplier_id())
                    {
                        SupplierModel oldSupplier = suppliers.get(i);
                        firestore.collection("suppliers")
                                .document(shopId)
                                .update("suppliers", FieldValue.arrayRemove(oldSupplier));

                        // The same object as oldSupplier, changed after its remove was requested.
                        // Example: a previous due of 800 and a report amount of 250 leave 550.
                        SupplierModel newSupplier = suppliers.get(i);
                        newSupplier.setSupplier_prev_due(oldSupplier.getSupplier_prev_due() - reportModel.getAmount());

                        firestore.collection("suppliers")
                                .document(shopId)
                                .update("suppliers", FieldValue.arrayUnion(newSupplier))
                                .addOnCompleteListener(task1 ->
                                {
                                    if (task1.isSuccessful())
                                    {
                                        Toasty.success(getContext(), "Supplier Balance Updated Successfully!!", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * Opens a spinner of the seller's suppliers with supplierId preselected; picks reach
     * onItemSelected. The dialog's button only sets editName's text and closes the dialog, and the
     * chosen supplier is applied by the edit dialog's submit.
     */
    public final void showSupplierDialog(int supplierId, TextView editName)
    {
        ArrayList<String> supplierNames = new ArrayList<>();
        final Dialog dialog = new Dialog(getContext());

        dialog.setContentView(R.layout.dialog_change_customer);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Spinner spinner = dialog.findViewById(R.id.changeCustomerDrop);
        Button deleteBtn = dialog.findViewById(R.id.btnDelete);

        FirebaseFirestore.getInstance().collection("suppliers")
                .document(SessionPrefs.getSellerMobile(getContext()))
                .get().addOnSuccessListener(documentSnapshot ->
        {
            // Skips filling the spinner once the fragment is detached, since the adapter needs a
            // context.
            if (documentSnapshot.exists() && getActivity() != null)
            {
                suppliers = Objects.requireNonNull(documentSnapshot.toObject(CloudGetModel.class)).getSuppliers();
                // Stays 0 when no supplier id matches, so the first supplier is then shown
                // selected.
                int current = 0;

                for (int i = 0; i < suppliers.size(); i++)
                {
                    supplierNames.add(suppliers.get(i).getSupplier_name());
                    // A new adapter over the growing name list is set on each pass, so spinner
                    // positions follow the order of suppliers.
                    spinner.setAdapter(new ArrayAdapter<>(getContext(), R.layout.dropdown_menu_popup_item, supplierNames));

                    if (suppliers.get(i).getSupplier_id() == supplierId)
                    {
                        Log.wtf("supplier_id_check", String.valueOf(suppliers.get(i).getSupplier_id()));
                        Log.wtf("supplier_id_check", String.valueOf(supplierId));
                        Log.wtf("supplier_id_check", String.valueOf(i));
                        current = i;
                    }
                }
                spinner.setSelection(current); // after the last setAdapter, which resets the selection
            }
        });
        // Registered before the load finishes. The selection made in the callback may itself reach
        // onItemSelected, setting the index to the current supplier, which submit then clears.
        spinner.setOnItemSelectedListener(this);

        deleteBtn.setOnClickListener(view ->
        {
            editName.setText("Changed");

            dialog.dismiss();
        });

        TextView closeTv = dialog.findViewById(R.id.closeTv);
        closeTv.setOnClickListener(view1 -> dialog.dismiss());

        dialog.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        // The spinner position equals the index in suppliers, because the names were added in that
        // order.
        selectedSupplierIndex = i;

        String item = adapterView.getItemAtPosition(i).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }
}
