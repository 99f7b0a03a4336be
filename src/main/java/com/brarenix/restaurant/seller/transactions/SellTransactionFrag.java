/*
 * Records a restaurant sale: the seller fills one or more product rows, picks a table and, in
 * walk-in mode, types the customer's details. The sale is then booked to stock, customer dues, day
 * totals, cash balance and sales reports, in SQLite and LocalStore when the pack key is 1 and in
 * Firestore documents keyed by the seller's mobile otherwise. onCreateView starts several
 * Firestore reads (tables, products, profile, last sales id) whose callbacks fill fields later, so
 * these fields may still hold their defaults when the user submits. A submit runs validateAndSave,
 * which parses the form into fields and then calls saveSale. The invoice PDF is drawn from the
 * state that saveSale leaves behind.
 */
package com.brarenix.restaurant.seller.transactions;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.DayBalancePrefs;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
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
import com.brarenix.restaurant.common.model.SellerProfileModel;
import com.brarenix.restaurant.common.model.TableModel;
import com.brarenix.restaurant.common.product.ProductModel;
import com.brarenix.restaurant.seller.CloudGetProductsModel;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.adapters.FilePrintAdapter;
import app.ui.adapters.ProductSaleAdapter;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.core.base.util.balance.BalanceHelper;
import app.restaurant.core.common.db.DueReportStore;
import app.store.LocalStore;
import app.database.DatabaseHelper;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Calendar;

import android.widget.Button;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.brarenix.restaurant.seller.reports.SalesReportFrag;
import app.navigation.CommonUtils;

import static android.content.ContentValues.TAG;
import static app.cashflow.CashFlowSync.syncTotalBalance;
import static app.navigation.AppState.capitalize;
import static app.navigation.AppState.formatAmount;
import static app.navigation.AppState.isSyncing;
import static app.navigation.CommonUtils.addFragmentToBackStack;
import static app.navigation.CommonUtils.applyMainLayoutMargins;
import static app.navigation.CommonUtils.generateRandomDigits;
import static app.navigation.CommonUtils.getCurrentDate;
import static app.navigation.CommonUtils.getCurrentTime;
import static app.navigation.CommonUtils.generateOrderId;
import static app.navigation.CommonUtils.validateNotEmpty;

/**
 * One sale's state lives in the public fields below, because the Firestore callbacks, the adapter
 * listener and the PDF writer all read and write the same values rather than passing them as
 * arguments.
 */
@SuppressWarnings("ALL")
public class SellTransactionFrag extends Fragment implements View.OnClickListener {
    /**
     * The framework recreates fragments through a public no-argument constructor, so this one must
     * stay even though it is empty.
     */
    public SellTransactionFrag() {
    }

    @BindView(R.id.llVoucher)
    public LinearLayout llVoucher;
    @BindView(R.id.currentDateTv)
    public TextView currentDateTv;
    @BindView(R.id.sampleCustomerImg)
    public CircleImageView sampleCustomerImg;
    @BindView(R.id.nameTv)
    public TextView nameTv;
    @BindView(R.id.transactionsType)
    public TextView transactionsType;
    @BindView(R.id.mobNbTv)
    public TextView mobNbTv;
    @BindView(R.id.transactionsQnty)
    public TextView transactionsQnty;
    @BindView(R.id.reportBtn)
    public MaterialButton reportBtn;
    @BindView(R.id.customerNameTil)
    public TextInputLayout customerNameTil;
    @BindView(R.id.mobNbTil)
    public TextInputLayout mobNbTil;
    @BindView(R.id.prevDueTil)
    public TextInputLayout prevDueTil;
    @BindView(R.id.recTil)
    public TextInputLayout recTil;
    @BindView(R.id.animationView)
    public LottieAnimationView animationView;
    @BindView(R.id.mainLay)
    public NestedScrollView mainLay;
    @BindView(R.id.spinnerTableNo)
    public SmartMaterialSpinner spinnerTableNo;
    @BindView(R.id.totalSellAmountTil)
    public TextInputLayout totalSellAmountTil;

    /**
     * Starts as 1 for the default customer. It is replaced by the "customer_id" argument, or, for
     * a walk-in sale in cloud mode, by the stored customer_count plus 1.
     */
    public int customerId;
    /**
     * prevDueText is the text form of prevDue, parsed with Double.parseDouble wherever it is set.
     * totalText holds the raw total field text that validateAndSave parsed.
     */
    public String customerName, customerMobile, prevDueText, totalText;
    /**
     * Previous due of the customer. It stays 0 for the default customer and adds into every
     * new-due figure as prevDue + total - received.
     */
    public double prevDue;
    /**
     * totalAmount is written only by computeTotal. receivedAmount starts at 0 and is set in
     * saveSale only when the received field has text.
     */
    public double totalAmount = 0, receivedAmount = 0;
    public double currentGivenQty;
    /**
     * Refreshed from BalanceHelper in saveSale just before saveCashFlow reads it to compute the
     * cash-flow row balance.
     */
    public double cashBalance;
    public int transactionId;
    public LinearLayout addItemButton;
    public LocalStore localStore;
    public DatePickerDialog.OnDateSetListener dateSetListener;
    public CustomerModel customerModel;
    public DueReportStore dueReportStore;
    /**
     * sdtxNumber is "SDTX_" followed by random digits, made once per view. saveSale blanks it when
     * nothing is received, so a sale with no payment carries no transaction number.
     */
    public String sellerId, sdtxNumber, currentProductName;
    public ProductSaleAdapter productAdapter;
    public RecyclerView itemsRecycler;
    /**
     * products is the full catalogue, and it stays null until the local or Firestore load
     * finishes; onClick relies on that null to refuse new rows. saveSale points selectedProducts
     * at the adapter's row list.
     */
    public ArrayList<ProductModel> products = null, selectedProducts = new ArrayList<>();
    /**
     * Read from PackPrefs. When it is 1, stock, customers and due reports go to local storage; any
     * other value sends them to Firestore.
     */
    public int packKey;
    Map<String, Object> data = new HashMap<>();
    /**
     * Filled in saveSale with one product id and given-quantity pair per row, then stored inside
     * the cloud sales report.
     */
    public ArrayList<IdQntyModel> idQntyList = new ArrayList<>();
    /**
     * Number of product rows on screen. It starts at 1 to match the single blank row from
     * newProductList and is capped by the catalogue size in onClick.
     */
    public int itemCount = 1;

    /**
     * Holds the spinner label, such as "Table No: 7". It stays null until the user picks a table,
     * and validateAndSave refuses to save while it is null.
     */
    public String selectedTable = null;
    /**
     * Read from the same PackPrefs key as packKey. saveSale branches on it: 1 books local dues,
     * and 2 or 3 sends sales and cash flow to the Firestore reports document.
     */
    public int transactionType;
    public ArrayList<TableModel> tables = new ArrayList<>();
    public ArrayList<String> tableNames = new ArrayList<>();
    /**
     * Numeric table number parsed from selectedTable and stored in the sales report.
     */
    public int tableNo = 0;
    /**
     * Last sales id from the reports document. The next report id and the printed invoice number
     * are both lastSalesId + 1.
     */
    public int lastSalesId = 0;
    public SellerProfileModel sellerProfile;
    public SalesReportModel salesReport;
    /**
     * Parsed from the total field. The cloud customer and report paths parse it again so they use
     * the text on screen at that moment.
     */
    public double totalSellAmount = 0;
    public FirebaseFirestore firestore;
    public View rootView;

    // views SellTransactionFrag_ViewBinding assigns
    public Button submitBtn, saveWithInvoiceBtn;
    public ImageView dateEditIv, imageView2, closeIv;
    public LinearLayout linearLayout2, linearLayout5, headerLay, rvLayout, addItemIv;
    public RecyclerView itemsRv;
    public ConstraintLayout conId;
    // table spinner choice (SellItemSelectedListener)
    public int selectedPosition;
    public String selectedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_sell_transaction, container, false);

        // Binding has to happen before any @BindView field, such as spinnerTableNo or
        // currentDateTv, is touched below.
        ButterKnife.bind(this, rootView);
        applyMainLayoutMargins();

        firestore = FirebaseFirestore.getInstance();

        // sellerId is the document id for every Firestore collection this screen reads or writes.
        sellerId = SessionPrefs.getSellerMobile(getContext());
        packKey = PackPrefs.getPackKey(getContext());
        transactionType = PackPrefs.getPackKey(getContext());

        // Gives this sale a transaction number up front; saveSale may clear it later.
        sdtxNumber = "SDTX_" + generateRandomDigits();

        syncTotalBalance(getContext());

        // Tables load asynchronously, so the spinner is empty and selectedTable stays null until
        // this callback runs and the user makes a choice.
        firestore.collection("table").document(SessionPrefs.getSellerMobile(getContext())).get().addOnSuccessListener(document -> {
            if (document.exists()) {

                tables = Objects.requireNonNull(document.toObject(CloudGetModel.class)).getTables();
                Log.d("table_list", String.valueOf(tables));

                if (tables != null) {
                    // Each table becomes a label "Table No: " + table_no. validateAndSave relies
                    // on this exact 10-character prefix when it parses the number back, so a
                    // change to the label text must change the parse too. The item list and the
                    // listener are set again on every pass, so after the loop the spinner shows
                    // every label.
                    for (int i = 0; i < tables.size(); i++) {
                        tableNames.add("Table No: " + tables.get(i).getTable_no());
                        spinnerTableNo.setItem(tableNames);

                        spinnerTableNo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Keeps the whole label; the number is extracted only at save
                                // time.
                                selectedTable = tableNames.get(position);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }
                }
            }
        });

        // Shows the form and hides the loading animation; saveSale flips this back.
        showLoading(false);
        itemsRecycler = rootView.findViewById(R.id.itemsRv);
        addItemButton = rootView.findViewById(R.id.addItemIv);
        // The add-row control is handled by onClick through View.OnClickListener.
        addItemButton.setOnClickListener(this);

        currentDateTv.setText(getCurrentDate());

        // With pack key 1 the catalogue comes synchronously from LocalStore. The adapter's row
        // list is then reset to the single blank row from newProductList, so the screen opens with
        // one empty line, and computeTotal is the adapter's listener for total changes.
        if (PackPrefs.getPackKey(getContext()) == 1) {
            products = LocalStore.getProducts(getContext());
            productAdapter = new ProductSaleAdapter(products, getActivity());
            productAdapter.listener = this::computeTotal;
            productAdapter.products.clear();
            productAdapter.products.addAll(newProductList());
            productAdapter.notifyDataSetChanged();

            itemsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            itemsRecycler.setAdapter(productAdapter);
            // Keeps up to 20 off-screen row views cached instead of rebinding them when the user
            // scrolls.
            itemsRecycler.setItemViewCacheSize(20);
        } else {
            // In cloud mode the same adapter setup happens in onProductsLoaded once the products
            // document arrives; until then products is null and the add-row button only shows a
            // snackbar.
            firestore.collection("products").document(SessionPrefs.getSellerMobile(getContext())).get().addOnSuccessListener(
                    this::onProductsLoaded
            );
        }

        // Outside walk-in mode the customer defaults to id 1 with the placeholder name and mobile
        // prefix, and the card shows these values until arguments override them.
        if (!isSyncing) {
            customerId = 1;
            prevDueText = "0";
            customerName = "default";
            customerMobile = "+880";

            nameTv.setText(customerName);
            mobNbTv.setText(customerMobile);
        }
        // the customer chosen in SellerHomeFrag or CustomerListFrag (their map) replaces the default one
        if (!isSyncing && getArguments() != null && getArguments().getSerializable("hashmap") != null) {
            // The argument map holds strings. "customer_id" must parse as an int and "due" as a
            // double; a null or non-numeric value throws out of onCreateView, because nothing here
            // catches it.
            HashMap<String, String> customerData = (HashMap<String, String>) getArguments().getSerializable("hashmap");
            if (customerData.get("customer_id") != null) {
                customerId = Integer.parseInt(customerData.get("customer_id"));
                customerName = customerData.get("name");
                customerMobile = customerData.get("mob");
                prevDueText = customerData.get("due");
                prevDue = Double.parseDouble(prevDueText);
                nameTv.setText(customerName);
                mobNbTv.setText(customerMobile);
            }
        }

        // Used by saveSale to read and lower local stock by product name.
        localStore = new LocalStore(getContext());


        // Storage permissions are checked at runtime only from API 23. The view is built either
        // way, and request codes 3 and 2 tell the read and write requests apart in the permission
        // callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted1");

            } else {

                Log.v(TAG, "Permission is revoked1");
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 3);

            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.v(TAG, "Permission is granted1");

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                Log.v(TAG, "Permission is granted2");

            } else {
                Log.v(TAG, "Permission is revoked2");
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted2");


        }

        // DatePickerDialog reports a zero-based month, hence the +1. Day and month are zero-padded
        // to keep the text as dd/MM/yyyy; day 5 with month index 2 gives "05" and "03". This text
        // keys the day cash and day due totals and the report date, so the format must stay
        // stable.
        dateSetListener = (view, year, month, day) -> {

            String strDay = String.valueOf(day),
                    strMonth = String.valueOf((month + 1));
            if (strDay.length() == 1)
                strDay = "0" + strDay;
            if (strMonth.length() == 1)
                strMonth = "0" + strMonth;

            Log.d("Tag", "onDateSet: mm/dd/yyy: " + (month + 1) + "/" + day + "/" + year);
            String date = strDay + "/" + strMonth + "/" + year;
            Log.d("leaveDate", date);

            currentDateTv.setText(date);
        };


        // sellerProfile stays null until this succeeds. generatePdf dereferences it, which is why
        // onSaveWithInvoiceClicked checks it first.
        firestore.collection("profile").document(SessionPrefs.getSellerMobile(getContext())).get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                if (document.exists()) {
                    Log.d("check", "DocumentSnapshot data: " + document.getData());
                    sellerProfile = Objects.requireNonNull(document.toObject(SellerProfileModel.class));

                } else {
                    Log.d("check", "No such document");
                }
            } else {
                Log.d("check", "get failed with ", task.getException());
            }
        });


        // Firestore returns numbers as Long objects, so the value goes through String.valueOf
        // before parsing. If the document or field is missing, lastSalesId keeps 0.
        firestore.collection("reports").document(sellerId).get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                DocumentSnapshot document = task.getResult();
                if (document.exists()) {
                    Log.d("check", "DocumentSnapshot data: " + document.getData());
                    if (document.get("last_sales_id") != null) {
                        lastSalesId = Integer.parseInt(String.valueOf(document.get("last_sales_id")));

                    }
                }
            } else {
                Log.d("check", "get failed with ", task.getException());
            }
        });




        // Walk-in mode hides the customer card and report button and shows the voucher inputs
        // where the customer is typed; otherwise the reverse.
        if (isSyncing) {
            sampleCustomerImg.setVisibility(View.GONE);
            nameTv.setVisibility(View.GONE);
            transactionsType.setVisibility(View.GONE);
            transactionsQnty.setVisibility(View.GONE);
            mobNbTv.setVisibility(View.GONE);
            reportBtn.setVisibility(View.GONE);
            llVoucher.setVisibility(View.VISIBLE);
        } else {
            sampleCustomerImg.setVisibility(View.VISIBLE);
            nameTv.setVisibility(View.VISIBLE);
            transactionsType.setVisibility(View.VISIBLE);
            transactionsQnty.setVisibility(View.VISIBLE);
            mobNbTv.setVisibility(View.VISIBLE);
            reportBtn.setVisibility(View.VISIBLE);
            llVoucher.setVisibility(View.GONE);
        }

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resets the row counter whenever the screen comes back, so the cap in onClick counts from
        // one row again.
        itemCount = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same reset on leaving the screen, as in onResume.
        itemCount = 1;
    }

    @Override
    public void onClick(View v) {
        // A blank row is added only while the row count is below the catalogue size. With 3
        // catalogue products, two clicks raise itemCount from 1 to 3, and a third click shows the
        // no-more-product toast.
        if (v.getId() == R.id.addItemIv) {
            if (products != null) {
                if (products.size() != itemCount) {
                    itemCount++;
                    ProductModel model = new ProductModel();
                    productAdapter.products.add(model);
                    // Notifying just the inserted position lets the list bind only the new row
                    // instead of redrawing all of them.
                    productAdapter.notifyItemInserted(productAdapter.products.indexOf(model));
                } else {
                    Toasty.error(getContext(), R.string.no_more_product, Toast.LENGTH_SHORT, true).show();
                }
            } else {
                // products is null until the catalogue loads, and also when the cloud document has
                // no product list.
                Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.add_prod_first_snack, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Callback for the Firestore products read. It builds the same adapter as the local branch in
     * onCreateView, with one blank starting row and computeTotal as the listener.
     */
    public void onProductsLoaded(DocumentSnapshot document) {
        if (document.exists()) {
            // exists() was checked, so the conversion should give a model; requireNonNull throws
            // if it does not.
            CloudGetProductsModel productsModel = Objects.requireNonNull(document.toObject(CloudGetProductsModel.class));

            products = productsModel.getProducts();

            if (products != null) {
                productAdapter = new ProductSaleAdapter(products, getActivity());
                productAdapter.listener = this::computeTotal;
                productAdapter.products.clear();
                productAdapter.products.addAll(newProductList());
                productAdapter.notifyDataSetChanged();

                itemsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                itemsRecycler.setAdapter(productAdapter);
                itemsRecycler.setItemViewCacheSize(20);
            }
        } else {
            // A missing products document means the seller has none yet, so no adapter is set up
            // and the add-row button keeps showing its snackbar.
            Toasty.warning(getContext(), R.string.add_product_warning, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks run in order: a non-empty total, a chosen table, then a customer name in walk-in
     * mode. The first failure shows a message and stops. Any exception, including those thrown
     * inside saveSale after some writes have already run, is only logged, and the user sees
     * nothing.
     */
    public final void validateAndSave() {
        itemCount = 1;
        try {
            if (totalSellAmountTil.getEditText().getText().toString().isEmpty()) {
                Toasty.error(getContext(), R.string.no_tx_toast, Toast.LENGTH_SHORT, true).show();
            } else {
                if (selectedTable == null) {
                    Toasty.warning(getContext(), "Please select any table", Toast.LENGTH_SHORT).show();
                    return;
                }
                // a walk-in sale books nothing until the customer's name is typed
                if (isSyncing && !validateNotEmpty(getContext(), customerNameTil.getEditText().getText().toString(), customerNameTil))
                    return;
                // Example: "Table No: 12" loses its first 10 characters and leaves "12", so
                // tableNo becomes 12. A label without that prefix makes parseInt throw, and the
                // catch below swallows it.
                StringBuilder builder = new StringBuilder(selectedTable);
                // drops the "Table No: " prefix
                builder.delete(0, 10);
                tableNo = Integer.parseInt(builder.toString());
                totalText = totalSellAmountTil.getEditText().getText().toString();
                // The total is taken from the editable field, which computeTotal fills but the
                // user can also overwrite.
                totalSellAmount = Double.parseDouble(totalText);
                saveSale();
            }
        } catch (Exception e) {
            Log.d("product_error", e.toString());
        }
    }

    /**
     * Sums getTotalPrice over every adapter row, blank rows included, and writes the result into
     * the total field. For rows of 50 and 120.5 the field shows "170.5". The adapter calls this
     * through its listener whenever a row changes.
     */
    public final void computeTotal() {
        double totalAmountTemp = 0;
        for (int i = 0; i < productAdapter.products.size(); i++) {
            totalAmountTemp += productAdapter.products.get(i).getTotalPrice();
        }
        totalAmount = totalAmountTemp;
        totalSellAmountTil.getEditText().setText(String.valueOf(totalAmount));
    }

    /**
     * true hides the form behind the animation. onSaveWithInvoiceClicked reads the animation's
     * visibility to tell whether saveSale ran.
     */
    public final void showLoading(boolean showLoading) {
        if (showLoading) {
            mainLay.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
        } else {
            animationView.setVisibility(View.GONE);
            mainLay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only from validateAndSave, after tableNo, totalSellAmount and the customer fields are
     * set. Steps go in order: stock, then the customer record, then day totals, then cash balance
     * and reports. Several steps are Firestore calls that finish after this method returns.
     */
    public final void saveSale() {
        showLoading(true);
        // An empty field leaves receivedAmount unchanged. An empty or zero amount blanks
        // sdtxNumber, so reports for a sale with no payment carry no transaction number.
        String receivedAmountStr = recTil.getEditText().getText().toString();

        if (!receivedAmountStr.isEmpty())
            receivedAmount = Double.parseDouble(receivedAmountStr);
        if (receivedAmountStr.isEmpty() || receivedAmount == 0.00)
            sdtxNumber = "";

        // selectedProducts becomes the adapter's own row list. generatePdf prints from it later,
        // so rows edited after this point would show up on the invoice.
        selectedProducts = productAdapter.products;
        if (selectedProducts != null) {
            Log.d("error_testing", "Product Quantity is updating");
            for (int i = 0; i < selectedProducts.size(); i++) {
                currentProductName = selectedProducts.get(i).getProductName();
                currentGivenQty = selectedProducts.get(i).getGivenQnty();

                if (packKey == 1) {
                    // Local stock drops by the given quantity under the product name; stock 10
                    // with 3 given leaves 7.
                    double productQuantity = localStore.getStock(currentProductName);
                    localStore.setStock(currentProductName, productQuantity - currentGivenQty);
                } else {
                    Log.d("upd_prod", selectedProducts.get(i).getProductName() + ": " + selectedProducts.get(i).getGivenQnty());

                    // The loop index is copied into a local so the lambda can capture it. Each row
                    // starts its own read, and the callbacks may finish in any order.
                    int index = i;
                    firestore.collection("products").document(sellerId).get().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            // Rows with product id 0 or quantity 0, such as untouched blank rows,
                            // change no stock.
                            if (document.exists() && selectedProducts.get(index).getProduct_id() != 0 && selectedProducts.get(index).getGivenQnty() != 0) {

                                // arrayRemove deletes only an array element equal in every field
                                // to the given object, so this rebuilds the stored entry from the
                                // row's values, including its current opening quantity.
                                OnlineProductModel updatedProduct = new OnlineProductModel(
                                        selectedProducts.get(index).getProduct_id(),
                                        selectedProducts.get(index).getImg(),
                                        selectedProducts.get(index).getProduct_code(),
                                        selectedProducts.get(index).getProductName(),
                                        selectedProducts.get(index).getUnitType(),
                                        selectedProducts.get(index).getProductBuyPrice(),
                                        selectedProducts.get(index).getProductSellPrice(),
                                        1,
                                        selectedProducts.get(index).getOpeningQnty(),
                                        selectedProducts.get(index).getCat_id()
                                );

                                firestore.collection("products").document(sellerId).update("products", FieldValue.arrayRemove(updatedProduct));

                                // The replacement entry carries the opening quantity minus the
                                // given quantity; an opening 20 with 4 given stores 16. The
                                // removal and the addition are two separate writes.
                                updatedProduct = new OnlineProductModel(
                                        selectedProducts.get(index).getProduct_id(),
                                        selectedProducts.get(index).getImg(),
                                        selectedProducts.get(index).getProduct_code(),
                                        selectedProducts.get(index).getProductName(),
                                        selectedProducts.get(index).getUnitType(),
                                        selectedProducts.get(index).getProductBuyPrice(),
                                        selectedProducts.get(index).getProductSellPrice(),
                                        1,
                                        selectedProducts.get(index).getOpeningQnty() - selectedProducts.get(index).getGivenQnty(),
                                        selectedProducts.get(index).getCat_id()
                                );

                                firestore.collection("products").document(sellerId).update("products", FieldValue.arrayUnion(updatedProduct));
                                Log.d("idQnty_prod_id", String.valueOf(selectedProducts.get(index).getProduct_id()));

                            }
                            // isAdded() keeps startActivity from running once the fragment has
                            // left its activity before the read returned.
                            if (index == selectedProducts.size() - 1 && isAdded()) startActivity(new Intent(getContext(), MainActivity.class)); // once, after the last row
                        } else {
                            Log.d("check", "get failed with ", task.getException());
                        }
                    });
                }
            }
        }

        //updating customer report

        if (isSyncing) {
            // Walk-in mode: the typed name, mobile and previous due create a new customer instead
            // of updating an existing one.
            Log.d("error_testing", "New Customer Adding");

            customerName = customerNameTil.getEditText().getText().toString();
            // the walk-in customer's name is the one the sale report books (nameTv)
            nameTv.setText(customerName);
            customerMobile = mobNbTil.getEditText().getText().toString();
            prevDueText = prevDueTil.getEditText().getText().toString();

            // The second name check covers calls to saveSale that did not come through
            // validateAndSave's own check.
            if (validateNotEmpty(getContext(), customerName, customerNameTil)) {

                if (prevDueText.isEmpty())
                    prevDueText = "0";
                else if (customerMobile.isEmpty())
                    customerMobile = "";

                // An empty due field was turned into "0" just above. Any other non-numeric text
                // throws here, and validateAndSave's catch swallows it.
                prevDue = Double.parseDouble(prevDueText);

                // Local pack: the customer row and its opening due row are written to SQLite.
                // SQLiteDatabase.insert returns -1 on failure, so result is true only for a
                // positive row id.
                if (PackPrefs.getPackKey(getContext()) == 1) {

                    boolean result;
                    DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
                    SQLiteDatabase db = databaseHelper.getWritableDatabase();
                    ContentValues values = new ContentValues();
                    values.put("customer_name", customerName);
                    values.put("customer_mob_nb", customerMobile);
                    values.put("customer_prev_due", prevDue);
                    long insertedRow = db.insert("customer_table", null, values);
                    databaseHelper.close();
                    result = insertedRow > 0;

                    Context context = getContext();
                    if (result) {
                        // The opening due row records the typed previous due under the customer's
                        // name and today's date, with the description "Opening".
                        DatabaseHelper dueHelper = new DatabaseHelper(context);
                        String date = getCurrentDate();
                        SQLiteDatabase dueDb = dueHelper.getWritableDatabase();
                        ContentValues dueValues = new ContentValues();
                        dueValues.put("_date", date);
                        dueValues.put("_customer_name", customerName);
                        dueValues.put("_desc", "Opening");
                        dueValues.put("_amount", prevDue);
                        dueDb.insert("r_due_reports", null, dueValues);
                        dueHelper.close();

                        Toast.makeText(getContext(), "Customer added successfully...", Toast.LENGTH_SHORT).show();
                        // After a local walk-in customer is saved, the home fragment is pushed
                        // onto the back stack.
                        addFragmentToBackStack(getContext(), new SellerHomeFrag());
                    } else
                        Toast.makeText(context, "Failed to add!!", Toast.LENGTH_SHORT).show();


                } else {
                    // Cloud pack: the new id is the stored customer_count plus 1, so a count of 4
                    // gives id 5. The whole customers array is then written back together with the
                    // new count.
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    firestore.collection("customers").document(sellerId).get().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {
                                Log.d("check", "DocumentSnapshot data: " + document.getData());

                                int customerCount = 0;

                                if (document.get("customer_count") != null) {
                                    customerCount = Integer.parseInt(String.valueOf(document.get("customer_count")));
                                }

                                customerId = customerCount + 1;
                                CustomerModel newCustomer = new CustomerModel(
                                        customerId,
                                        customerName,
                                        customerMobile,
                                        prevDue
                                );

                                // The list is rebuilt from the document read just now, so a
                                // customer added elsewhere between this read and the set below
                                // would not be kept.
                                CloudGetModel model = Objects.requireNonNull(document.toObject(CloudGetModel.class));

                                ArrayList<CustomerModel> customers = model.getCustomers();

                                customers.add(newCustomer);

                                Map<String, Object> customersData = new HashMap<>();
                                customersData.put("customer_count", customerId);
                                customersData.put("customers", customers);

                                firestore.collection("customers").document(sellerId).set(customersData);

                            } else {
                                // No customers document yet: it is created with count 1, and the
                                // first customer is appended with arrayUnion. The update depends
                                // on the document made by the preceding set.
                                Log.d("check", "No such document");

                                Map<String, Object> customersData = new HashMap<>();
                                customersData.put("customer_count", 1);

                                CustomerModel newCustomer = new CustomerModel(
                                        1,
                                        customerName,
                                        customerMobile,
                                        prevDue
                                );
                                firestore.collection("customers").document(sellerId).set(customersData);
                                firestore.collection("customers").document(sellerId).update("customers", FieldValue.arrayUnion(newCustomer));
                            }
                        } else {
                            Log.d("check", "get failed with ", task.getException());
                        }
                    });
                }
            }
        } else {
            // Outside walk-in mode the day totals keyed by the date text grow. Day cash rises by
            // the amount received and day due by total minus received; a total of 500 with 200
            // received adds 200 and 300.
            Log.d("error_testing", "Customer Balance is updating");
            //updating customer balance if isSyncing != true
            {
                double existedBalanceAmount, totalReceivedAmount;

                existedBalanceAmount = DayBalancePrefs.getDayCash(getContext(), currentDateTv.getText().toString());
                totalReceivedAmount = existedBalanceAmount + receivedAmount;
                DayBalancePrefs.setDayCash(getContext(), currentDateTv.getText().toString(), totalReceivedAmount);
            }

            //due amount
            {
                double existedDueAmount, totalDueAmount;

                existedDueAmount = DayBalancePrefs.getDayDue(getContext(), currentDateTv.getText().toString());
                totalDueAmount = existedDueAmount + (totalAmount - receivedAmount);

                DayBalancePrefs.setDayDue(getContext(), currentDateTv.getText().toString(), totalDueAmount);
            }

            // Type 1 stores the customer's new due locally as prevDue + totalAmount -
            // receivedAmount; 100 + 500 - 200 gives 400.
            if (transactionType == 1) {
                //updating report store
                dueReportStore = new DueReportStore(getContext());
                dueReportStore.saveDue(customerId, prevDue + totalAmount - receivedAmount);

                Toast.makeText(getContext(), "Submitted!!", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(getContext(), MainActivity.class));


            } else {
                // Cloud customers keep their due inside an array, so the entry is replaced by
                // removing the old value and adding the new one. The removal matches only if id,
                // name, mobile and prevDue equal the stored entry exactly.
                firestore.collection("customers").document(sellerId).get().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            // Re-parses the total field so the due uses the text showing when the
                            // read returns.
                            totalSellAmount = Double.parseDouble(totalSellAmountTil.getEditText().getText().toString());

                            CustomerModel oldCustomer = new CustomerModel(
                                    customerId,
                                    customerName,
                                    customerMobile,
                                    prevDue      //old customer due
                            );

                            firestore.collection("customers").document(sellerId).update("customers", FieldValue.arrayRemove(
                                    oldCustomer
                            ));

                            customerModel = new CustomerModel(
                                    customerId,
                                    customerName,
                                    mobNbTv.getText().toString(),
                                    prevDue + totalSellAmount - receivedAmount      //current due
                            );


                            // Online, the toast waits until the server confirms the write.
                            // Offline, a Firestore write confirms only after a later sync, so the
                            // toast and the move to MainActivity happen at once.
                            if (isOnline()) {
                                firestore.collection("customers").document(sellerId).update("customers", FieldValue.arrayUnion(
                                        customerModel
                                )).addOnCompleteListener(task1 -> {
                                    if (task1.isSuccessful()) {
                                        Toast.makeText(getContext(), "Submitted!!", Toast.LENGTH_SHORT).show();

                                    }
                                });
                            } else {
                                firestore.collection("customers").document(sellerId).update("customers", FieldValue.arrayUnion(
                                        customerModel
                                ));
                                Toast.makeText(getContext(), "Submitted!!", Toast.LENGTH_SHORT).show();
                                startActivity(new Intent(getContext(), MainActivity.class));
                            }
                        } else {
                            // No customers document exists: the customer object itself becomes the
                            // whole document.
                            customerModel = new CustomerModel(
                                    customerId,
                                    customerName,
                                    mobNbTv.getText().toString(),
                                    prevDue + totalSellAmount - receivedAmount      //current due
                            );
                            firestore.collection("customers").document(sellerId).set(customerModel);
                        }
                    } else {
                        Log.d("check", "get failed with ", task.getException());
                    }
                });
            }
        }

        // Types other than 2 and 3 book locally. The stored cash balance grows by total minus
        // received, then cashBalance is reloaded from BalanceHelper for saveCashFlow to use.
        if (transactionType != 2 && transactionType != 3) {
            //updating cash_balance
            {
                cashBalance = DayBalancePrefs.getCashBalance(getContext()) + totalAmount - receivedAmount;
                DayBalancePrefs.setCashBalance(getContext(), cashBalance);
                cashBalance = BalanceHelper.getCurrentBalance(getContext());
            }

            //saving data in sales_reports
            {
                // The sales row takes its customer name from nameTv, which walk-in mode set to the
                // typed name above.
                DatabaseHelper databaseHelper = new DatabaseHelper(getContext());
                SQLiteDatabase db = databaseHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("sales_date", currentDateTv.getText().toString());
                values.put("sales_customer_name", nameTv.getText().toString());
                values.put("sales_desc", "Sales");
                values.put("sales_amount", totalAmount);
                db.insert("sales_reports", null, values);
                databaseHelper.close();
            }

            //update due_reports & storing data in cash_flow reports
            if (receivedAmount <= totalAmount) {
                //updating payment in the due report
                updateDueReport();

                //storing data in cash flow report
                if (receivedAmount != 0)
                    saveCashFlow();
            } else {
                // When the payment exceeds the total, both the due report and a cash-flow row are
                // written. When it does not, the due report is still updated, but a cash-flow row
                // is added only for a nonzero payment.
                updateDueReport();
                saveCashFlow();
            }
        } else if (transactionType == 2 || transactionType == 3) {

            // Types 2 and 3 record the sale in the Firestore reports document, listing each row's
            // product id and given quantity.
            for (int i = 0; i < selectedProducts.size(); i++) {
                idQntyList.add(new IdQntyModel(selectedProducts.get(i).getProduct_id(), selectedProducts.get(i).getGivenQnty()));
            }

            String totalSellAmountStr = totalSellAmountTil.getEditText().getText().toString();
            // Parsed again from the field. Neither branch below runs for a zero total, so such a
            // sale writes no report.
            totalSellAmount = Double.parseDouble(totalSellAmountStr);

            if (!totalSellAmountStr.isEmpty() && totalSellAmount != 0 && receivedAmount != 0) {
                Log.d("report", "sell reports");
                Log.d("error_testing", "Sell Reports");
                FirebaseFirestore firestore = FirebaseFirestore.getInstance();

                Map<String, Object> data = new HashMap<>();
                data.put("first_sale_date", getCurrentDate());

                // The cash-flow balance is the net cash balance string from SessionPrefs plus the
                // received amount; "1500" with 200 received gives 1700.
                CashFlowModel cashFlowModel = new CashFlowModel(
                        currentDateTv.getText().toString(),
                        "Sale",
                        1,
                        1,
                        receivedAmount,
                        0,
                        Double.parseDouble(SessionPrefs.getNetCashBalance(getContext())) + receivedAmount,
                        sdtxNumber
                );

                // One reference is shared by the read and the updates in the callback below.
                DocumentReference reportsRef = firestore.collection("reports").document(sellerId);

                reportsRef.get().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();

                        if (document.exists()) {
                            Log.d("check", "DocumentSnapshot data: " + document.getData());

                            // lastSalesId is refreshed from the document before use.
                            // updateLastSalesId then stores lastSalesId + 1, and the report takes
                            // the same id: a stored 41 gives report 42 and a stored 42.
                            if (document.get("last_sales_id") != null) {
                                lastSalesId = Integer.parseInt(String.valueOf(document.get("last_sales_id")));
                            }

                            updateLastSalesId();
                            salesReport = new SalesReportModel(
                                    lastSalesId + 1,
                                    customerId,
                                    currentDateTv.getText().toString(),
                                    nameTv.getText().toString(),
                                    "Sales",
                                    totalSellAmount,
                                    idQntyList,
                                    sdtxNumber,
                                    tableNo,
                                    generateOrderId(getContext()),
                                    1,
                                    0

                            );
                            reportsRef.update("sales_report", FieldValue.arrayUnion(
                                    salesReport
                            ));

                            reportsRef.update("cash_flow", FieldValue.arrayUnion(
                                    cashFlowModel
                            ));

                        } else {
                            // First sale ever: the document is created with first_sale_date, and
                            // the report gets id 1. The updates that follow depend on this set
                            // creating the document, because update fails on a missing document.
                            Log.d("check", "No such document");
                            salesReport = new SalesReportModel(
                                    1,
                                    customerId,
                                    currentDateTv.getText().toString(),
                                    nameTv.getText().toString(),
                                    "Sales",
                                    totalSellAmount,
                                    idQntyList,
                                    sdtxNumber,
                                    tableNo,
                                    generateOrderId(getContext()),
                                    1,
                                    0

                            );
                            firestore.collection("reports").document(sellerId).set(data);
                            // Here lastSalesId still holds what onCreateView found, 0 when the
                            // document was missing, so last_sales_id becomes 1 to match the
                            // report.
                            updateLastSalesId();

                            reportsRef.update("sales_report", FieldValue.arrayUnion(
                                    salesReport
                            ));
                            reportsRef.update("cash_flow", FieldValue.arrayUnion(
                                    cashFlowModel
                            ));
                            startActivity(new Intent(getContext(), MainActivity.class));
                        }
                    } else {
                        Log.d("check", "get failed with ", task.getException());
                    }
                });
            } else if (!totalSellAmountStr.isEmpty() && totalSellAmount != 0 && receivedAmount == 0) {
                // With nothing received only the sales report is written, with no cash-flow entry.
                Log.d("error_testing", "Sell Reports");
                FirebaseFirestore firestore = FirebaseFirestore.getInstance();

                Map<String, Object> data = new HashMap<>();
                data.put("first_sale_date", getCurrentDate());

                firestore.collection("reports").document(sellerId).get().addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();

                        if (document.exists()) {
                            Log.d("check", "DocumentSnapshot data: " + document.getData());

                            if (document.get("last_sales_id") != null) {
                                lastSalesId = Integer.parseInt(String.valueOf(document.get("last_sales_id")));
                            }

                            // Same numbering as the paid branch: the stored id and the report id
                            // are both the refreshed lastSalesId + 1.
                            updateLastSalesId();
                            salesReport = new SalesReportModel(
                                    lastSalesId + 1,
                                    customerId,
                                    currentDateTv.getText().toString(),
                                    nameTv.getText().toString(),
                                    "Sales",
                                    totalSellAmount,
                                    idQntyList,
                                    sdtxNumber,
                                    tableNo,
                                    generateOrderId(getContext()),
                                    1,
                                    0

                            );
                            firestore.collection("reports").document(sellerId).update("sales_report", FieldValue.arrayUnion(
                                    salesReport
                            ));


                        } else {
                            Log.d("check", "No such document");
                            salesReport = new SalesReportModel(
                                    1,
                                    customerId,
                                    currentDateTv.getText().toString(),
                                    nameTv.getText().toString(),
                                    "Sales",
                                    totalSellAmount,
                                    idQntyList,
                                    sdtxNumber,
                                    tableNo,
                                    generateOrderId(getContext()),
                                    1,
                                    0

                            );
                            // As in the paid branch, the set must create the document before the
                            // id update and the report update below.
                            firestore.collection("reports").document(sellerId).set(data);
                            updateLastSalesId();

                            firestore.collection("reports").document(sellerId).update("sales_report", FieldValue.arrayUnion(
                                    salesReport
                            ));

                            startActivity(new Intent(getContext(), MainActivity.class));
                        }
                    } else {
                        Log.d("check", "get failed with ", task.getException());
                    }
                });
            }
        }
    }

    /**
     * Counts a network that is connected or still connecting as online. It needs the fragment
     * attached, because it calls getActivity().
     */
    public final boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }


    /**
     * Writes one cash-flow row dated from the date field: money in equals the received amount,
     * money out is 0, and the balance is cashBalance plus the received amount. With cashBalance
     * 1000 and 200 received, the balance is 1200. It depends on saveSale setting cashBalance
     * first.
     */
    public final void saveCashFlow() {
        Context context = getContext();
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        String date = currentDateTv.getText().toString();
        double balance = cashBalance + receivedAmount;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cash_flow_date", date);
        values.put("cash_flow_desc", "Sale");
        values.put("cash_flow_ac_type", 1);
        values.put("cash_flow_type", 1);
        values.put("cash_flow_in", receivedAmount);
        values.put("cash_flow_out", 0.0);
        values.put("cash_flow_balance", balance);
        db.insert("cash_flow", null, values);
        databaseHelper.close();
    }

    /**
     * Local pack only. It sets the due amount to prevDue + totalAmount - receivedAmount on
     * r_due_reports rows whose invoice_id equals customerId; with no matching row nothing changes.
     */
    public final void updateDueReport() {
        if (packKey == 1) {
            SQLiteOpenHelper databaseHelper = new DatabaseHelper(getContext());
            double dueAmount = prevDue + totalAmount - receivedAmount;
            SQLiteDatabase db = databaseHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("_amount", dueAmount);
            db.update("r_due_reports", values, "invoice_id = " + customerId, null);
        }

    }

    /**
     * Returns a list holding one empty ProductModel, the starting row that matches itemCount = 1.
     */
    public final ArrayList<ProductModel> newProductList() {
        ArrayList<ProductModel> list = new ArrayList<>();
        list.add(new ProductModel());
        return list;
    }

    /**
     * Writes lastSalesId + 1 without reading the document first, so callers refresh lastSalesId
     * just before. update fails if the reports document does not exist yet.
     */
    public final void updateLastSalesId() {
        Map<String, Object> update = new HashMap<>();
        update.put("last_sales_id", lastSalesId + 1);
        firestore.collection("reports").document(sellerId).update(update);
    }

    /**
     * Draws a one-page invoice from sellerProfile, the customer name, selectedProducts and the
     * totals, saves it under external storage and sends it to the print service. sellerProfile
     * must be loaded and saveSale must have run, or the dereferences below throw.
     */
    public final void generatePdf() throws IOException {
        PdfDocument pdfDocument = new PdfDocument();
        Paint paint = new Paint();
        Paint headingPaint = new Paint();
        Paint headingPaint2 = new Paint();
        Paint mainHeadingPaint = new Paint();

        // The page is 4000 by 4010 units; every coordinate below is laid out on that canvas.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(4000, 4010, 1).create();
        PdfDocument.Page newPage = pdfDocument.startPage(pageInfo);

        Canvas canvas = newPage.getCanvas();

        //-------------headingPaint------------------

        headingPaint2.setTextSize(100);
        headingPaint2.setTextAlign(Paint.Align.LEFT);
        headingPaint2.setTypeface(Typeface.DEFAULT_BOLD);

        paint.setTextSize(100);


        headingPaint.setTextSize(200);
        headingPaint.setTypeface(Typeface.DEFAULT_BOLD);
        headingPaint.setTextAlign(Paint.Align.CENTER);

        // The shop name is drawn with center alignment around the page's horizontal middle, at the
        // largest text size.
        canvas.drawText(capitalize(sellerProfile.getShop_name_en()), 4000 / 2 - ((headingPaint.descent() + headingPaint.ascent()) / 2), 180, headingPaint);


        headingPaint.setTextSize(100);
        headingPaint.setTypeface(Typeface.DEFAULT);
        if (sellerProfile.getShop_address() != null)
            canvas.drawText(sellerProfile.getShop_address(), 4000 / 2 - ((headingPaint.descent() + headingPaint.ascent()) / 2), 280, headingPaint);
        // The seller's mobile is drawn as the third header line whether or not an address was
        // printed, so its y position stays fixed at 380.
        canvas.drawText(SessionPrefs.getSellerMobile(getContext()), 4000 / 2 - ((headingPaint.descent() + headingPaint.ascent()) / 2), 380, headingPaint);

        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("Date: " + getCurrentDate(), 20, 480, paint);
        canvas.drawText("Customer: " + customerName, 20, 580, paint);

        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("Time: " + getCurrentTime(), 4000 - 100, 480, paint);
        // The invoice number is lastSalesId + 1, the same number the cloud sales report receives
        // once the reports read has refreshed lastSalesId.
        canvas.drawText("Invoice No: " + String.valueOf(lastSalesId + 1), 4000 - 100, 580, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // The header box runs from y 800 to 1000. The divider lines at x 280, 1260, 1630 and 2710
        // sit just left of the column titles at 320, 1300, 1670 and 2750.
        canvas.drawRect(40, 800, 4000 - 40, 1000, paint);


        Paint paint2 = new Paint();
        paint2.setColor(Color.BLACK);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setTextAlign(Paint.Align.LEFT);
        paint2.setTextSize(100);
        paint2.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));


        canvas.drawText("SL.", 40, 950, paint2);

        canvas.drawText("Item", 320, 950, paint2);

        canvas.drawText("Qty", 1300, 950, paint2);

        canvas.drawText("Unit Price", 1670, 950, paint2);

        canvas.drawText("Total Amount", 2750, 950, paint2);


        ///-------------------------PRODUCT INFORMATION -------------------------


        canvas.drawLine(280, 800, 280, 1000, paint);
        canvas.drawLine(1260, 800, 1260, 1000, paint);
        canvas.drawLine(1630, 800, 1630, 1000, paint);
        canvas.drawLine(2710, 800, 2710, 1000, paint);

        //column1 SL
        //column2 Item Name
        //column3 Qty
        //column4 Unit Price
        //column5 Total Amount

        double totalPrice = 0;
        // Rows start at y 1150 and move down 150 each. Three rows sit at 1150, 1300 and 1450,
        // leaving priceRow at 1600, and the extra 100 below puts the divider at 1700.
        int priceRow = 1150;
        for (int i = 0; i < selectedProducts.size(); i++) {
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(100);

            canvas.drawText(String.valueOf((i + 1)), 40, priceRow, paint);       //column1 SL
            canvas.drawText(capitalize(selectedProducts.get(i).getProductName()), 320, priceRow, paint);     //column2 Item name
            canvas.drawText(formatAmount(selectedProducts.get(i).getGivenQnty()), 1300, priceRow, paint);       //column3 qty
            canvas.drawText(formatAmount(selectedProducts.get(i).getProductSellPrice()), 1670, priceRow, paint);       //column4 unit price
            canvas.drawText(formatAmount(selectedProducts.get(i).getTotalPrice()), 2750, priceRow, paint);     //column5 total price

            priceRow += 150;
            // The sub total is summed again from the rows, so it matches computeTotal only while
            // the total field was not edited by hand.
            totalPrice += selectedProducts.get(i).getTotalPrice();
        }
        priceRow += 100;

        canvas.drawLine(2450, priceRow, 3860, priceRow, paint);


        //----------------------total price---------------------------
        Paint paint3 = new Paint();
        paint3.setTextAlign(Paint.Align.LEFT);
        paint3.setColor(Color.WHITE);
        paint3.setColor(Color.BLACK);
        paint3.setTextSize(120);

        //.1.
        canvas.drawText("Sub Total:", 2450, priceRow + 150, paint3);
        paint.setTextAlign(Paint.Align.RIGHT);
        // Labels use left alignment at x 2450 and values use right alignment ending at x 3870, so
        // amounts of any length line up on the right.
        canvas.drawText(formatAmount(totalPrice), 3870, priceRow + 150, paint);


        paint3.setTextAlign(Paint.Align.LEFT);
        paint3.setColor(Color.WHITE);
        paint3.setColor(Color.BLACK);
        paint3.setTextSize(120);

        //.2.
        canvas.drawText("Discount:", 2450, priceRow + 300, paint3);
        paint.setTextAlign(Paint.Align.RIGHT);
        // No discount is taken anywhere on this screen, so the discount line always prints 0.
        canvas.drawText(formatAmount(0), 3870, priceRow + 300, paint);

        paint3.setTextAlign(Paint.Align.LEFT);
        paint3.setColor(Color.WHITE);
        paint3.setColor(Color.BLACK);
        paint3.setTextSize(120);
        //.3.
        canvas.drawText("Total Price:", 2450, priceRow + 450, paint3);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(formatAmount(totalPrice), 3870, priceRow + 450, paint);

        //4.
        paint3.setTextAlign(Paint.Align.LEFT);
        paint3.setColor(Color.WHITE);
        paint3.setColor(Color.BLACK);
        paint3.setTextSize(120);
        canvas.drawText("Received: ", 2450, priceRow + 600, paint3);
        paint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(formatAmount(receivedAmount), 3870, priceRow + 600, paint);

        //5.
        paint3.setTextAlign(Paint.Align.LEFT);
        paint3.setColor(Color.WHITE);
        paint3.setColor(Color.BLACK);
        paint3.setTextSize(120);
        canvas.drawText("Due: ", 2450, priceRow + 750, paint3);
        paint.setTextAlign(Paint.Align.RIGHT);
        // The due line uses totalAmount from computeTotal, not the summed rows or the edited
        // field.
        canvas.drawText(formatAmount(totalAmount - receivedAmount), 3870, priceRow + 750, paint);


        pdfDocument.finishPage(newPage);


        // mkdirs creates the folder and any missing parents on first use.
        String path = Environment.getExternalStorageDirectory().getPath() + "/Smart Dokani";
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        // The file name joins lastSalesId and the current time in milliseconds with no separator,
        // so two saves never share a name. filePath is then built from the folder path, the folder
        // name and that file name.
        String fileName = String.valueOf(lastSalesId) + System.currentTimeMillis() + ".pdf";
        String filePath = path + "/Smart Dokani" + fileName;
        File file = new File(filePath);


        FileOutputStream fos = new FileOutputStream(file);
        OutputStreamWriter out = new OutputStreamWriter(fos);


        // The PDF bytes go straight to the file stream. The writer wrapped around it is only
        // closed.
        pdfDocument.writeTo(fos);

        pdfDocument.close();
        out.close();
        fos.close();

        Toast.makeText(getContext(), "File Saved on " + filePath, Toast.LENGTH_LONG).show();

        String jobName = getString(R.string.app_name) + " Document";

        PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        // Prints on ISO A8 media. FilePrintAdapter receives the saved file's name and path to
        // stream it to the printer.
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A8);


        printManager.print(jobName, new FilePrintAdapter(getContext(), fileName, filePath), builder.build());
    }



    // submit button (addMoreProductSubmitBtn)
    public void onViewClicked() {
        // All checks and writes happen in validateAndSave; a failed check leaves the form as it
        // is.
        validateAndSave();
    }

    public void onSaveWithInvoiceClicked() {
        // The PDF uses whatever lastSalesId, selectedProducts and receivedAmount hold right after
        // saveSale returns. The Firestore callbacks that refresh lastSalesId may not have run yet.
        validateAndSave();
        // saveSale() shows the loading view once the sale went through
        if (animationView.getVisibility() == View.VISIBLE && sellerProfile != null) {
            try {
                generatePdf();
            } catch (IOException e) {
                Log.d("pdf_error", e.toString());
            }
        }
    }

    // back-dates the sale through dateSetListener
    public void onDateEditClicked() {
        // The picker opens on today's date, and dateSetListener writes the chosen day into
        // currentDateTv, which then dates the sale and its day totals.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getContext(), dateSetListener, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    public void onSaleReportClicked() {
        // Opens the sales report screen on top of this one, so back returns here.
        CommonUtils.addFragmentToBackStack(getContext(), new SalesReportFrag());
    }

    // ProductSaleAdapter.UpdateListener (SellTransactionCallback)
    public final void updateTotals() {
        // Recomputes the total field from the adapter rows.
        computeTotal();
    }
}
