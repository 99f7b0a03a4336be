/*
 * Records a purchase from a supplier. The seller fills a list of product rows, and the row totals
 * add up to a purchase amount. On submit the purchase is written either to a local SQLite database
 * (pack key 1) or to Firestore documents keyed by the seller's mobile (pack keys 2 and 3). When
 * AppState.isSyncing is set, the screen works in voucher mode: the supplier is typed in and
 * created during submit. Otherwise the supplier arrives through the "hashmap" argument. The public
 * fields carry the state shared between onCreateView, the listener objects built with this
 * fragment and the save helpers. onViewClicked must set paidAmount, selectedProducts and the
 * supplier fields before savePurchase reads them.
 */
package com.brarenix.restaurant.seller.transactions;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.common.model.CustomerModel;
import com.brarenix.restaurant.common.model.IdQntyModel;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.common.model.PurchaseReportModel;
import com.brarenix.restaurant.common.model.SupplierModel;
import com.brarenix.restaurant.common.product.ProductModel;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;
import com.brarenix.restaurant.seller.purchase.supplier.SupplierHomeFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.adapters.SaleProductAdapter;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.transactions.listeners.BuyTransactionCallback;
import app.transactions.listeners.BuyProductsLoadListener;
import app.transactions.listeners.BuyDateSetListener;
import app.store.LocalStore;
import app.restaurant.core.common.database.LocalSupplierReader;
import app.core.base.util.balance.BalanceHelper;
import app.database.DatabaseHelper;
import app.navigation.AppState;
import app.navigation.CommonUtils;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Calendar;

import android.widget.Button;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.brarenix.restaurant.seller.reports.PurchaseReportsFrag;

/**
 * Handles only the add-row icon click itself; product loading, row totals and date picking are
 * routed to listener objects that are each given this fragment.
 */
public class BuyTransactionFrag extends Fragment implements View.OnClickListener {

    public View rootView;

    /**
     * Filled from the "hashmap" argument with string values under the keys id, due, name and mob.
     */
    public HashMap<String, String> supplierData = new HashMap<>();
    /**
     * Comes from the argument in normal mode. In voucher mode it is the Firestore supplier_count
     * plus one, or the rowid of the opening p_due_reports row written by addSupplierOffline.
     */
    public int supplierId = 0;

    public String supplierMobile, supplierName, dueAmountText, currentDate, pendingInvoice, shopId;

    /**
     * Sum of getTotalPrice over the visible rows, kept current by updateTotalBuyAmount; this
     * value, not the text field, is what the reports store.
     */
    public double totalBuyAmount = 0.0;
    /**
     * Supplier due before this purchase; zero or positive is shown as "give" in red, negative as
     * "pabo" in green.
     */
    public double previousDue = 0.0;
    public double paidAmount = 0.0;
    /**
     * Stays null until products load; onClick treats null as "no products yet".
     */
    public ArrayList<ProductModel> products = null;

    public SaleProductAdapter itemsAdapter;
    public RecyclerView itemsRecyclerView;

    public FirebaseFirestore db;

    public SupplierModel supplierModel;
    /**
     * savePurchase appends to this list and never clears it, so pairs from repeated saves in the
     * same fragment instance accumulate.
     */
    public ArrayList<IdQntyModel> productQuantities = new ArrayList<>();
    /**
     * Replaced on submit by the adapter's visibleProducts list itself, so both names refer to the
     * same rows.
     */
    public ArrayList<ProductModel> selectedProducts = new ArrayList<>();

    /**
     * Number of rows shown, starting at one blank row and capped at products.size() by onClick.
     */
    public int productRowCount = 1;

    /**
     * ButterKnife fills these in onCreateView, so they are null before ButterKnife.bind runs.
     */
    @BindView(R.id.mainLay) public NestedScrollView mainLay;
    @BindView(R.id.llvoucher) public LinearLayout llVoucher;
    @BindView(R.id.animation_view) public LottieAnimationView animationView;
    @BindView(R.id.tv_current_date) public TextView currentDateTv;
    @BindView(R.id.tv_transaction_qnty) public TextView transactionsQnty;
    @BindView(R.id.tv_transaction_type) public TextView transactionsType;
    @BindView(R.id.tv_name) public TextView nameTv;
    @BindView(R.id.tv_mobNb) public TextView mobNbTv;
    @BindView(R.id.customer_name_il) public TextInputLayout customerNameTil;
    @BindView(R.id.mob_nb_il) public TextInputLayout mobNbTil;
    @BindView(R.id.prev_due_il) public TextInputLayout prevDueTil;
    @BindView(R.id.total_buy_amount_il) public TextInputLayout totalBuyAmountTil;
    @BindView(R.id.payment_amount_il) public TextInputLayout paymentTil;
    @BindView(R.id.sample_sup_img) public CircleImageView sampleSupplierImg;
    @BindView(R.id.purchase_report_btn) public MaterialButton purchaseReportBtn;

    public DatePickerDialog.OnDateSetListener dateSetListener;

    public LinearLayout addItemView;

    public LocalStore productStore;
    public double openingBalance = 0.0;
    public int packKey;
    /**
     * Generated once per view creation; savePurchase blanks it for Firestore purchases with
     * nothing paid.
     */
    public String transactionId;
    /**
     * enteredTotalAmount is the total text parsed after dropping its currency symbol;
     * previousBalance is the local cash balance read before the local save writes anything.
     */
    public double enteredTotalAmount = 0.0, previousBalance;
    public double balanceAmount;

    // views BuyTransactionFrag_ViewBinding assigns
    public Button submitBtn;
    public ImageView dateEditIv, imageView2, closeIv;
    public TextView descTv;
    public LinearLayout linearLayout2, linearLayout5, headerLay, rvLayout, addItemIv;
    public RecyclerView itemsRv;
    public ConstraintLayout conId;

    public BuyTransactionFrag() {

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
        rootView = inflater.inflate(R.layout.fragment_buy_transaction, container, false);
        // Must run before the bound header and input views below are touched.
        ButterKnife.bind(this, rootView);

        // The seller's mobile is the document id in the products, suppliers and reports
        // collections.
        shopId = SessionPrefs.getSellerMobile(getContext());
        packKey = PackPrefs.getPackKey(getContext());
        transactionId = AppState.sdtxPrefix + "_" + CommonUtils.generateRandomDigits();
        db = FirebaseFirestore.getInstance();

        itemsRecyclerView = rootView.findViewById(R.id.itemsRv);
        addItemView = rootView.findViewById(R.id.addItemIv);

        addItemView.setOnClickListener(this);

        // Locale.ENGLISH keeps the day, month and year digits in ASCII whatever the device locale
        // is.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        currentDate = sdf.format(new Date());
        currentDateTv.setText(currentDate);

        // Local pack: the product list is read synchronously, so the adapter exists as soon as the
        // view is created.
        if(PackPrefs.getPackKey(getContext())==1){
            products = new ArrayList<>();
            products = LocalStore.getProducts(getContext());
            if (products != null) {
                itemsAdapter = new SaleProductAdapter(products, getContext());
                // The adapter reports totals to a callback bound to this fragment.
                itemsAdapter.totalsListener = new BuyTransactionCallback(this);
                // start with a single empty row
                ArrayList<ProductModel> firstRow = new ArrayList<>();
                firstRow.add(new ProductModel());
                // The adapter holds the full product list, while visibleProducts is the set of
                // rows on screen. Resetting it to one blank row matches productRowCount starting
                // at 1.
                itemsAdapter.visibleProducts.clear();
                itemsAdapter.visibleProducts.addAll(firstRow);
                itemsAdapter.notifyDataSetChanged();
                itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                itemsRecyclerView.setAdapter(itemsAdapter);
                // RecyclerView keeps up to 20 off-screen row views without rebinding them.
                itemsRecyclerView.setItemViewCacheSize(20);
            }
        }else {
            // Online packs load asynchronously, and BuyProductsLoadListener receives the result.
            // Until it arrives, products is null and adding a row shows the snackbar.
            FirebaseFirestore.getInstance().collection("products").document(shopId)
                    .get()
                    .addOnSuccessListener(new BuyProductsLoadListener(this));

        }

        // Normal mode requires arguments carrying the "hashmap" entry; voucher mode skips this
        // block and takes the supplier from the input fields on submit.
        if (!AppState.isSyncing) {
            if (getArguments().getSerializable("hashmap") != null) {
                supplierData = (HashMap<String, String>) getArguments().getSerializable("hashmap");
                supplierId = Integer.parseInt(supplierData.get("id"));
                dueAmountText = supplierData.get("due");
                supplierName = supplierData.get("name");
                supplierMobile = supplierData.get("mob");
                // A missing mobile arrives as the text "null" and is turned into a real null.
                if (supplierMobile .equals("null")){
                    supplierMobile = null;
                }

                nameTv.setText(supplierName);
                mobNbTv.setText(supplierMobile);
                // A due of "150.0" is shown as 150.0 followed by the currency symbol.
                transactionsQnty.setText(dueAmountText+ AppState.currencySymbol);
                previousDue = Double.parseDouble(dueAmountText);

                // Example: a due of 0 shows "give" in red, and a due of -20 shows "pabo" in green.
                if(Double.parseDouble(supplierData.get("due"))>= 0.0){
                    transactionsType.setText(R.string.give);
                    transactionsType.setTextColor(getResources().getColor(R.color.red));
                    transactionsQnty.setTextColor(getResources().getColor(R.color.red));
                }else {
                    transactionsType.setText(R.string.pabo);
                    transactionsType.setTextColor(getResources().getColor(R.color.green));
                    transactionsQnty.setTextColor(getResources().getColor(R.color.green));
                }
            }
        }
        // Used by savePurchase on the local path to raise the stock of each bought product.
        productStore = new LocalStore(getContext());

        // Each missing storage permission is requested with its own request code, 3 for read and 2
        // for write. The request is asynchronous, so view creation carries on without waiting for
        // the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG,"Permission is granted1");
            } else {
                Log.v(TAG,"Permission is revoked1");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE} , 3);
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG,"Permission is granted1");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG,"Permission is granted2");
            } else {
                Log.v(TAG,"Permission is revoked2");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE} , 2);
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG,"Permission is granted2");
        }

        // Must exist before onDateEditClicked hands it to the date picker.
        dateSetListener = new BuyDateSetListener(this);

        // Voucher mode hides the known-supplier header and the report button and shows the inputs
        // for typing a new supplier.
        if (AppState.isSyncing){
            sampleSupplierImg.setVisibility(View.GONE);
            nameTv.setVisibility(View.GONE);
            transactionsType.setVisibility(View.GONE);
            transactionsQnty.setVisibility(View.GONE);
            mobNbTv.setVisibility(View.GONE);
            purchaseReportBtn.setVisibility(View.GONE);
            llVoucher.setVisibility(View.VISIBLE);
        }else {
            sampleSupplierImg.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.VISIBLE);
            transactionsType.setVisibility(View.VISIBLE);
            transactionsQnty.setVisibility(View.VISIBLE);
            mobNbTv.setVisibility(View.VISIBLE);
            purchaseReportBtn.setVisibility(View.VISIBLE);
            llVoucher.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        productRowCount = 1;
    }

    @Override
    public void onStop() {
        super.onStop();
        productRowCount = 1;
    }

    @Override
    public void onClick(View view) {
        // Each click adds one blank row until rows equal the product count. Example: with 3
        // products, two clicks bring the count from 1 to 3, and a third click shows
        // no_more_product.
        if(view.getId() == R.id.addItemIv){
            if(products != null){
                if (products.size() != productRowCount){
                    productRowCount++;
                    ProductModel emptyProductModel = new ProductModel();
                    itemsAdapter.visibleProducts.add(emptyProductModel);
                    itemsAdapter.notifyItemInserted(itemsAdapter.visibleProducts.indexOf(emptyProductModel));
                }else {
                    Toasty.error(getContext(), R.string.no_more_product, Toast.LENGTH_SHORT, true).show();
                }
            }else {
                // Reached while the online product load is pending or when LocalStore returned no
                // list.
                Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.add_prod_first_snack, Snackbar.LENGTH_LONG).show();
            }

        }

    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts a network that is still connecting as available; needs the fragment to be
        // attached to an activity.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    /**
     * Packs 2 and 3 write the purchase and cash-flow entries into the Firestore reports document.
     * Every other pack key writes stock, the purchase report, the due and the cash flow to SQLite.
     */
    public final void savePurchase() {
        if(packKey==2 || packKey==3){
            // With nothing paid, the purchase report carries an empty transaction id, and the
            // cash-flow block below is skipped.
            if (paidAmount == 0.0) transactionId = "";
            for (int i = 0; i < selectedProducts.size(); i++) {
                productQuantities.add(new IdQntyModel(selectedProducts.get(i).getProduct_id(), selectedProducts.get(i).getGivenQnty()));
            }
            String totalAmount = totalBuyAmountTil.getEditText().getText().toString();
            // updateTotalBuyAmount writes the total with a one-character currency symbol after it,
            // which removeLastChar drops; for example, "250.0" plus the symbol parses to 250.0.
            enteredTotalAmount = Double.parseDouble(CommonUtils.removeLastChar((totalAmount)));
            if (!totalAmount.isEmpty()) {
                // A zero total writes no purchase report.
                if (enteredTotalAmount != 0.0) {
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    Map<String, Object> data = new HashMap<>();
                    data.put("first_purchase_date", CommonUtils.getCurrentDate());
                    Log.d("supplier_id", String.valueOf(supplierId));
                    // Stores totalBuyAmount and the shared productQuantities list;
                    // enteredTotalAmount only decides whether a report is written.
                    PurchaseReportModel purchaseReportModel = new PurchaseReportModel(supplierId, currentDateTv.getText().toString(), supplierName, "Purchase", totalBuyAmount, productQuantities, transactionId);
                    // The document is read first to learn whether it exists. If it does not, it is
                    // created with first_purchase_date before the report is appended.
                    firestore.collection("reports").document(shopId)
                            .get()
                            .addOnCompleteListener(task -> {
                                if (task.isSuccessful()) {
                                    DocumentSnapshot document = task.getResult();
                                    if (document.exists()) {
                                        Log.d("check", "DocumentSnapshot data: " + document.getData());
                                        firestore.collection("reports").document(shopId)
                                                .update("purchase_report", FieldValue.arrayUnion(purchaseReportModel));
                                    } else {
                                        Log.d("check", "No such document");
                                        firestore.collection("reports").document(shopId)
                                                .set(data);
                                        firestore.collection("reports").document(shopId)
                                                .update("purchase_report", FieldValue.arrayUnion(purchaseReportModel));
                                    }
                                } else {
                                    Log.d("check", "get failed with ", task.getException());
                                }
                            });
                }
            }

            // The cash flow is recorded only when something was paid.
            if (paidAmount != 0.0) {
                FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                Map<String, Object> data = new HashMap<>();
                data.put("created_date", CommonUtils.getCurrentDate());
                // The account and flow type values 1 and 2 match those of the local cash_flow
                // rows. The balance is the net cash from session prefs minus the payment; for
                // example, 1000 minus 300 gives 700.
                CashFlowModel cashFlowModel = new CashFlowModel(currentDateTv.getText().toString(), "Purchase", 1, 2, 0.0, paidAmount, (Double.parseDouble(SessionPrefs.getNetCashBalance(getContext()))) - paidAmount, transactionId);
                DocumentReference reportRef = firestore.collection("reports").document(shopId);
                reportRef.get()
                        .addOnCompleteListener(task -> {
                            if (task.isSuccessful()) {
                                DocumentSnapshot document = task.getResult();
                                if (document.exists()) {
                                    Log.d("check", "DocumentSnapshot data: " + document.getData());
                                    reportRef.update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
                                } else {
                                    Log.d("check", "No such document");
                                    // Merge creates the document without dropping any fields, and
                                    // then the cash-flow entry is appended to it.
                                    reportRef.set(data, SetOptions.merge());
                                    reportRef.update("cash_flow", FieldValue.arrayUnion(cashFlowModel));
                                }
                            } else {
                                Log.d("check", "get failed with ", task.getException());
                            }
                        });
            }
        }else {
            // Read before any row is written, so saveCashFlow works from the cash balance as it
            // stood before this purchase.
            previousBalance = BalanceHelper.getCurrentBalance(getContext());
            ContentValues values;
            String cashFlowDate, supplierNameText;
            double totalBuy;

            // The labeled block lets a purchase with nothing paid break out before the cash-flow
            // insert.
            purchaseSave:
            {
                DatabaseHelper dbHelper = new DatabaseHelper(getContext());

                //fetch all values
                cashFlowDate = currentDateTv.getText().toString();
                supplierNameText = nameTv.getText().toString();
                totalBuy = totalBuyAmount;

                //raise the stock of each bought product
                for (ProductModel bought : selectedProducts) {
                    // Blank rows with product id 0 are skipped. Stock is keyed by product name;
                    // for example, stock 5 plus 3 bought gives 8.
                    if (bought.getProduct_id() != 0) {
                        productStore.setStock(bought.getProductName(), productStore.getStock(bought.getProductName()) + bought.getGivenQnty());
                    }
                }

                //enter purchase report
                SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                values = new ContentValues();
                values.put("purchase_date", cashFlowDate);
                // Takes the supplier name from the header text, which onViewClicked sets from the
                // typed name in voucher mode.
                values.put("purchase_customer_name", supplierNameText);
                values.put("purchase_desc", "Purchase");
                values.put("purchase_amount", totalBuy);
                writableDatabase.insert("purchase_reports", null, values);
                dbHelper.close();

                // Both branches update the due. Only an unpaid purchase skips the cash flow.
                // Example: total 500 and paid 0 updates the due only, while paid 200 also records
                // 200 going out.
                if (paidAmount <= totalBuyAmount) {
                    updateDueReport();
                    if (paidAmount==0.0){
                        break purchaseSave;
                    }
                } else {
                    updateDueReport();
                }

                //enter cashflow
                saveCashFlow();
            }
        }
    }

    /**
     * Must run after savePurchase has set previousBalance. Example: a previous balance of 1000 and
     * a payment of 300 write a balance of 700, with zero cash in.
     */
    public final void saveCashFlow() {
        ContentValues values;
        String cashFlowDate;
        double paidAmount, cashBalance;

        DatabaseHelper dbHelper = new DatabaseHelper(getContext());

        //fetch all values
        cashFlowDate = currentDateTv.getText().toString();
        paidAmount = this.paidAmount;

        cashBalance = previousBalance - paidAmount;

        //enter cashflow
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        values = new ContentValues();
        values.put("cash_flow_date", cashFlowDate);
        values.put("cash_flow_desc", "Purchase");
        values.put("cash_flow_ac_type", 1);
        values.put("cash_flow_type", 2);
        values.put("cash_flow_in", 0.0);
        values.put("cash_flow_out", paidAmount);
        values.put("cash_flow_balance", cashBalance);
        writableDatabase.insert("cash_flow", null, values);
        dbHelper.close();

    }

    /**
     * New due is previous due plus this purchase minus the payment. Example: 100 + 500 - 200 gives
     * 400, written both to the p_due_reports row and to the supplier record.
     */
    public final void updateDueReport() {
        double dueAmount;

        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        int supplierId = this.supplierId;

        dueAmount = previousDue + totalBuyAmount - paidAmount;

        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        ContentValues values = new ContentValues();
        values.put("_amount", dueAmount);
        // Matches invoice_id against supplierId; addSupplierOffline sets supplierId from the rowid
        // of the p_due_reports row it inserts.
        readableDatabase.update("p_due_reports", values, "invoice_id = " + supplierId, null);
        new LocalSupplierReader(getContext()).updateDue(supplierId, dueAmount);

    }

    /**
     * Static and handed the fragment, so a listener holding the fragment can call it. Example:
     * rows totalling 120.0 and 80.5 give 200.5, shown with the currency symbol after it.
     */
    public static void updateTotalBuyAmount(BuyTransactionFrag frag) {

        double totalAmount = 0.0;
        for (int i=0; i<frag.itemsAdapter.visibleProducts.size(); i++) {
            totalAmount = (totalAmount + frag.itemsAdapter.visibleProducts.get(i).getTotalPrice());
        }

        frag.totalBuyAmount = totalAmount;
        frag.totalBuyAmountTil.getEditText().setText(totalAmount+""+AppState.currencySymbol);
    }

    /**
     * Voucher mode online: the new supplier's id is the stored supplier_count plus one (a count of
     * 4 gives id 5). savePurchase runs only after supplierId is set, so the reports carry the new
     * id.
     */
    public void onSupplierCountLoaded(FirebaseFirestore db, Task task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = (DocumentSnapshot) task.getResult();
            if (document.exists()) {
                Log.d("check", "DocumentSnapshot data: " + document.getData());

                if (document.get("supplier_count") != null) {
                    // If supplier_count is missing, the current supplierId is kept and still
                    // incremented below.
                    supplierId = Integer.parseInt(String.valueOf(document.get("supplier_count")));
                }
                supplierId = supplierId + 1;
                SupplierModel supplierModel = new SupplierModel(supplierId, supplierName, supplierMobile, openingBalance);
                CloudGetModel cloudGet = document.toObject(CloudGetModel.class);
                // The whole document is rewritten with the updated count and the full supplier
                // list, including the new entry.
                ArrayList<SupplierModel> list = Objects.requireNonNull(cloudGet).getSuppliers();
                list.add(supplierModel);
                Map<String, Object> data = new HashMap<>();
                data.put("supplier_count", supplierId);
                data.put("suppliers", list);
                db.collection("suppliers").document(shopId)
                        .set(data);
                CommonUtils.addFragmentToBackStack(getContext(), new SellerHomeFrag());
                savePurchase();
            } else {
                // No suppliers document yet: it is created with a count of 1, and the first
                // supplier is appended with id 1.
                Log.d("check", "No such document");
                Map<String, Object> data = new HashMap<>();
                data.put("supplier_count", 1);
                SupplierModel firstSupplier = new SupplierModel(1, supplierName, supplierMobile, openingBalance);
                db.collection("suppliers").document(shopId)
                        .set(data);
                db.collection("suppliers").document(shopId)
                        .update("suppliers", FieldValue.arrayUnion(firstSupplier));
                CommonUtils.addFragmentToBackStack(getContext(), new SellerHomeFrag());
                // Set before savePurchase, which writes this id into the purchase report.
                supplierId = 1;
                savePurchase();
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }

    public void onSupplierLoaded(Task task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = (DocumentSnapshot) task.getResult();
            if (document.exists()) {
                // arrayRemove only deletes an element equal to this one, so it is rebuilt from the
                // supplier's fields as they were loaded, including the old due.
                SupplierModel oldSupplierModel = new SupplierModel(supplierId, nameTv.getText().toString(), supplierMobile, previousDue);
                db.collection("suppliers").document(shopId)
                        .update("suppliers", FieldValue.arrayRemove(oldSupplierModel));
                // Replacement entry with the due after this purchase: total plus previous due
                // minus payment.
                supplierModel = new SupplierModel(supplierId, nameTv.getText().toString(), mobNbTv.getText().toString(), totalBuyAmount + previousDue - paidAmount);

                // Online, the app waits for the write to finish before opening MainActivity.
                // Offline, Firestore queues the update locally and the screen moves straight to
                // the supplier list.
                if (isNetworkAvailable()) {
                    db.collection("suppliers").document(shopId)
                            .update("suppliers", FieldValue.arrayUnion(supplierModel))
                            .addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        Toast.makeText(getContext(), "Submitted!!", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(getContext(), MainActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                } else {
                    db.collection("suppliers").document(shopId)
                            .update("suppliers", FieldValue.arrayUnion(supplierModel));
                    Toast.makeText(getContext(), "Submitted!!", Toast.LENGTH_SHORT).show();
                    CommonUtils.addFragmentToBackStack(getContext(), new SupplierHomeFrag());
                }
            } else {
                db.collection("suppliers").document(shopId)
                        .set(supplierModel);
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }

    /**
     * Restocks one row of an online purchase by swapping its entry in the products array. Rows
     * with product id 0 or zero quantity are skipped. Example: opening quantity 10 plus 4 bought
     * is stored as 14.
     */
    public void onProductLoaded(int index, Task task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = (DocumentSnapshot) task.getResult();
            if (document.exists() && selectedProducts.get(index).getProduct_id()!=0 && selectedProducts.get(index).getGivenQnty()!=0.0) {
                // Built with the same fields, including the 1.0 value, as the stored entry so that
                // arrayRemove can match it.
                OnlineProductModel productModel = new OnlineProductModel(selectedProducts.get(index).getProduct_id(), selectedProducts.get(index).getImg(),
                        selectedProducts.get(index).getProduct_code(), selectedProducts.get(index).getProductName(), selectedProducts.get(index).getUnitType(),
                        selectedProducts.get(index).getProductBuyPrice(), selectedProducts.get(index).getProductSellPrice(), 1.0,
                        selectedProducts.get(index).getOpeningQnty(), selectedProducts.get(index).getCat_id());
                db.collection("products").document(shopId)
                        .update("products", FieldValue.arrayRemove(productModel));
                OnlineProductModel restockedProduct = new OnlineProductModel(selectedProducts.get(index).getProduct_id(), selectedProducts.get(index).getImg(),
                        selectedProducts.get(index).getProduct_code(), selectedProducts.get(index).getProductName(), selectedProducts.get(index).getUnitType(),
                        selectedProducts.get(index).getProductBuyPrice(), selectedProducts.get(index).getProductSellPrice(), 1.0,
                        selectedProducts.get(index).getOpeningQnty() + selectedProducts.get(index).getGivenQnty(), selectedProducts.get(index).getCat_id());
                db.collection("products").document(shopId)
                        .update("products", FieldValue.arrayUnion(restockedProduct));
            }
        } else {
            Log.d("check", "get failed with ", task.getException());
        }
    }


    // submit button (addMoreProductSubmitBtn): runs the purchase helpers in order
    public void onViewClicked() {
        // Nothing is saved when the total text is empty, the total is zero or the product list
        // never loaded.
        String totalText = totalBuyAmountTil.getEditText().getText().toString();
        if (totalText.isEmpty() || totalBuyAmount == 0.0 || itemsAdapter == null) {
            Toast.makeText(getContext(), R.string.no_tx_toast, Toast.LENGTH_SHORT).show();
            return;
        }
        String paidText = paymentTil.getEditText().getText().toString();
        // An empty payment field counts as nothing paid.
        paidAmount = paidText.isEmpty() ? 0.0 : Double.parseDouble(paidText);
        selectedProducts = itemsAdapter.visibleProducts;

        if (AppState.isSyncing) {
            // voucher mode: the supplier is typed in and created with this purchase
            supplierName = customerNameTil.getEditText().getText().toString();
            supplierMobile = mobNbTil.getEditText().getText().toString();
            String dueText = prevDueTil.getEditText().getText().toString();
            if (!CommonUtils.validateNotEmpty(getContext(), supplierName, customerNameTil)) {
                return;
            }
            // An empty previous-due field counts as zero.
            previousDue = dueText.isEmpty() ? 0.0 : Double.parseDouble(dueText);
            // the new supplier's due after this purchase
            openingBalance = previousDue + totalBuyAmount - paidAmount;
            // savePurchase and onSupplierLoaded read the supplier name from this header view.
            nameTv.setText(supplierName);
        }

        if (packKey == 1) {
            // The supplier row is inserted first so that supplierId exists when savePurchase
            // updates the due by that id.
            if (AppState.isSyncing && !addSupplierOffline()) {
                Toast.makeText(getContext(), "Failed to add!!", Toast.LENGTH_SHORT).show();
                return;
            }
            savePurchase();
            Toast.makeText(getContext(), "Submitted!!", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getContext(), MainActivity.class));
        } else {
            // One products read per row; the loop index is copied into a local because the lambda
            // can only capture an effectively final variable.
            for (int i = 0; i < selectedProducts.size(); i++) {
                int index = i;
                db.collection("products").document(shopId).get()
                        .addOnCompleteListener(task -> onProductLoaded(index, task));
            }
            // In voucher mode savePurchase runs from the supplier-count callback, after the new id
            // exists. Otherwise it runs now and the supplier entry is updated when its read
            // completes.
            if (AppState.isSyncing) {
                db.collection("suppliers").document(shopId).get()
                        .addOnCompleteListener(task -> onSupplierCountLoaded(db, task));
            } else {
                savePurchase();
                db.collection("suppliers").document(shopId).get()
                        .addOnCompleteListener(task -> onSupplierLoaded(task));
            }
        }
    }

    // offline voucher mode: supplier_table row plus its opening due, as SupplierAddFrag writes them
    public final boolean addSupplierOffline() {
        DatabaseHelper dbHelper = new DatabaseHelper(getContext());
        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("supplier_name", supplierName);
        values.put("supplier_mob_nb", supplierMobile);
        values.put("supplier_prev_due", previousDue);
        // SQLiteDatabase.insert returns -1 on failure, so a positive rowid marks success.
        long rowId = writableDatabase.insert("supplier_table", null, values);
        if (rowId > 0) {
            ContentValues dueValues = new ContentValues();
            dueValues.put("_date", CommonUtils.getCurrentDate());
            dueValues.put("_customer_name", supplierName);
            dueValues.put("_desc", "Opening");
            dueValues.put("_amount", previousDue);
            // The opening-due rowid becomes the supplier id that updateDueReport later uses in its
            // invoice_id match.
            supplierId = (int) writableDatabase.insert("p_due_reports", null, dueValues);
        }
        dbHelper.close();
        return rowId > 0;
    }

    // back-dates the purchase through dateSetListener
    public void onDateEditClicked() {
        // Opens on today's date; Calendar.MONTH is zero-based, as DatePickerDialog expects.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void onPurchaseReportClicked() {
        // Pushes the purchase reports screen onto the back stack.
        CommonUtils.addFragmentToBackStack(getContext(), new PurchaseReportsFrag());
    }
}
