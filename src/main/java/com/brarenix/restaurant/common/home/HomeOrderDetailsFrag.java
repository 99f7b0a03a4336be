/*
 * Shows one restaurant order held in AppState.salesReport and lets staff add items, edit or delete
 * its lines, move it through its status steps, apply a discount and print a PDF invoice.
 * onCreateView builds two product pickers over the shop's catalogue, which comes from the local
 * store for pack key 1 and from the Firestore products document otherwise. It also looks each
 * order item up in that catalogue and loads the last sales id and seller profile for the invoice.
 * submitOrder, advanceOrderStatus and applyDiscountToReport change the order in the reports
 * document by removing the stored copy with arrayRemove and adding the changed one with
 * arrayUnion, so each removes before it mutates salesReport. Fields such as paidAmount,
 * totalSellPrice, productsToSave and salesReport are shared by these steps, and printInvoice reads
 * whatever they hold when it runs.
 */
package com.brarenix.restaurant.common.home;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.common.model.CloudGetModel;
import com.brarenix.restaurant.seller.CloudGetProductsModel;
import com.brarenix.restaurant.common.model.IdQntyModel;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.common.model.SalesReportModel;
import com.brarenix.restaurant.common.model.SellerProfileModel;
import com.brarenix.restaurant.common.product.ProductModel;
import com.brarenix.restaurant.common.verification.VerificationMainActivity;

import app.cashflow.CashFlowSync;
import app.database.DatabaseHelper;
import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.notification.OrderedProductAdapter;
import app.prefs.DayBalancePrefs;
import app.prefs.PackPrefs;
import app.prefs.SessionPrefs;
import app.core.base.util.balance.BalanceHelper;
import app.store.LocalStore;
import app.ui.adapters.FilePrintAdapter;
import app.ui.adapters.ProductAdapter;
import app.ui.adapters.ProductSaleAdapter2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class HomeOrderDetailsFrag extends Fragment implements View.OnClickListener {

    /**
     * ButterKnife assigns these views in onCreateView, and they are null before ButterKnife.bind
     * runs, so setContentVisible and every other view access must come after that call.
     */
    @BindView(R.id.orderNoTv)
    public TextView orderNoTv;
    @BindView(R.id.paymentStatusTv)
    public TextView paymentStatusTv;
    @BindView(R.id.txIdTv)
    public TextView txIdTv;
    @BindView(R.id.productLv)
    public ListView productLv;
    @BindView(R.id.totalPriceTv)
    public TextView totalPriceTv;
    @BindView(R.id.startCookingBtn)
    public Button startCookingBtn;
    /**
     * Made visible only when the Session preference user_type equals
     * VerificationMainActivity.OWNER_TYPE, and hidden otherwise.
     */
    @BindView(R.id.btnsLay)
    public LinearLayout btnsLay;
    /**
     * Amount received in the add panel; submitOrder reads this field while addingProduct is true
     * and recEditDltTil otherwise.
     */
    @BindView(R.id.recTil)
    public TextInputLayout recTil;
    @BindView(R.id.recEditDltTil)
    public TextInputLayout recEditDltTil;
    /**
     * Holds the add panel's total as text; updateTotalFromAdd writes it and submitOrder parses it
     * back.
     */
    @BindView(R.id.totalSellAmountTil)
    public TextInputLayout totalSellAmountTil;
    /**
     * Shown or hidden only through setContentVisible, which inverts its argument.
     */
    @BindView(R.id.mainLay)
    public NestedScrollView mainLay;
    /**
     * Hidden once the order reaches status code 4, so a completed order offers no way to add
     * items.
     */
    @BindView(R.id.addMoreTv)
    public TextView addMoreTv;
    @BindView(R.id.llHomeDetails)
    public LinearLayout llHomeDetails;
    @BindView(R.id.rlAddProduct)
    public RelativeLayout rlAddProduct;
    @BindView(R.id.rlEditDeleteProduct)
    public RelativeLayout rlEditDeleteProduct;
    public View rootView;
    /**
     * itemsRecyclerView lists the rows of the add panel, and editDeleteRecyclerView lists the
     * order lines of the edit/delete panel.
     */
    public RecyclerView itemsRecyclerView, editDeleteRecyclerView;
    /**
     * Built in onCreateView for pack key 1 and otherwise in onAddProductsLoaded once Firestore
     * replies; until then it is null.
     */
    public ProductSaleAdapter2 addAdapter;
    /**
     * Built the same way through onEditProductsLoaded; the order's own lines are pushed into it
     * with addProduct as their catalogue lookups return.
     */
    public ProductAdapter editDeleteAdapter;
    public LinearLayout addItemLayout;
    /**
     * Local stock table that submitOrder lowers by product name when userType is 1.
     */
    public LocalStore productDb;
    public FirebaseFirestore firestore;
    public String productName;
    public double productQuantity;
    /**
     * Order lines matched from the catalogue, each carrying its order quantity and line total; it
     * feeds the list view and is appended to the invoice rows.
     */
    public ArrayList<ProductModel> selectedProducts = new ArrayList<>();
    /**
     * Both are read from the same PackPrefs key in onCreateView, so they hold the same value;
     * submitOrder tests userType for stock changes and transactionType for the reporting path.
     */
    public int userType, transactionType;
    /**
     * totalAmountText starts at "0.0", the exact text submitOrder rejects as no sale;
     * transactionId gets an "SDTX_" prefix with random digits and is cleared when nothing was
     * received.
     */
    public String totalAmountText = "0.0", transactionId, discountText, receivedText;
    /**
     * totalSellPrice is recomputed from the selected rows by the two update methods; paidAmount
     * keeps its last parsed value between submits; previousDue starts at 0 and is only read by
     * updateDueReport.
     */
    public double totalSellPrice = 0, previousDue = 0, paidAmount = 0.0;
    /**
     * orderedProducts is the whole catalogue the pickers choose from, and its size caps how many
     * add rows can be opened; productsToSave holds the rows being submitted and later the invoice
     * rows.
     */
    public ArrayList<ProductModel> orderedProducts = new ArrayList<>(), productsToSave = new ArrayList<>();
    /**
     * Id and quantity pairs written into the report as its items.
     */
    public ArrayList<IdQntyModel> idQuantities = new ArrayList<>();
    /**
     * Number of add rows currently open; it starts at 1 because newProductList seeds each picker
     * with one blank row.
     */
    public int addItemCount = 1;
    /**
     * Set in submitOrder before the reports document is read and read again inside that read's
     * callback, where it becomes the report amount.
     */
    public double salesAmount = 0;
    public ArrayList<ProductModel> fetchedProducts;
    /**
     * Id and quantity items of the open report, taken from salesReport in onCreateView.
     */
    public ArrayList<IdQntyModel> salesProducts;
    public String shopKey;
    /**
     * Balance read just before saveCashFlow, which builds the new entry's running balance on it.
     */
    public double previousBalance;
    /**
     * The same object as AppState.salesReport; methods mutate it in place and write it back, so
     * AppState sees each change.
     */
    public SalesReportModel salesReport;
    /**
     * Read from last_sales_id in the reports document; the invoice prints lastSalesId + 1 and the
     * PDF name starts with lastSalesId. It stays 0 when the field is missing or the read fails.
     */
    public int lastSalesId = 0;
    /**
     * addingProduct picks between the add panel and the edit/delete panel in submitOrder;
     * percentageDiscount makes applyDiscount treat the discount as a percentage.
     */
    public boolean addingProduct = false, percentageDiscount = false;
    public double discountAmount = 0;
    /**
     * Sum of the order's line totals, grown as each catalogue lookup in onCreateView returns.
     */
    public double runningTotal = 0.0;
    /**
     * Static, so one field is shared by every instance of this fragment and reassigned on each
     * onCreateView.
     */
    public static TextInputLayout totalEditDeleteAmountTil;
    /**
     * Filled from the profile document after the view is created; printInvoice reads the shop name
     * and address from it.
     */
    public SellerProfileModel sellerProfile;

    public HomeOrderDetailsFrag() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            getArguments().getString("param2");
        }
    }


    /**
     * Binds the views, starts the catalogue and order lookups and sets the header and buttons;
     * every Firestore result arrives later on the main thread, after this method has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(
                R.layout.fragment_home_order_details, container, false
        );
        // Binding comes first because setContentVisible and the header code below touch bound
        // views.
        ButterKnife.bind(this, rootView);

        totalEditDeleteAmountTil = rootView.findViewById(R.id.totalEditDltSellAmountTil);
        // Later steps call salesReport.getStatus_code() without a null check, so
        // AppState.salesReport must be set before this fragment is shown.
        salesReport = AppState.salesReport;

        CommonUtils.applyMainLayoutMargins();
        firestore = FirebaseFirestore.getInstance();
        shopKey = SessionPrefs.getSellerMobile(getContext());
        userType = PackPrefs.getPackKey(getContext());
        transactionType = PackPrefs.getPackKey(getContext());
        // Each created view gets a fresh transaction id; submitOrder clears it when nothing was
        // received.
        transactionId = "SDTX_" + CommonUtils.generateRandomDigits();
        CashFlowSync.syncTotalBalance(getContext());

        // Passing false shows mainLay.
        setContentVisible(false);

        itemsRecyclerView = rootView.findViewById(R.id.itemsRv);
        addItemLayout = rootView.findViewById(R.id.addItemIv);
        addItemLayout.setOnClickListener(this);

        // Pack key 1 reads the catalogue from the local store at once; any other key reads the
        // Firestore products document for the seller mobile and builds the adapter in the reply.
        if (PackPrefs.getPackKey(getContext()) == 1) {
            orderedProducts = LocalStore.getProducts(getContext());

            addAdapter = new ProductSaleAdapter2(orderedProducts, getActivity());
            // The adapter calls back on every change so the total field follows the selected rows.
            addAdapter.setTotalChangeListener(() -> updateTotalFromAdd());
            // Starts the picker with one blank row, which matches addItemCount starting at 1.
            addAdapter.setNewList(newProductList());
            itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            itemsRecyclerView.setAdapter(addAdapter);
            // Keeps up to 20 off-screen row views without rebinding them.
            itemsRecyclerView.setItemViewCacheSize(20);

        } else {

            Task<DocumentSnapshot> productsTask = firestore.collection("products")
                    .document(SessionPrefs.getSellerMobile(getContext()))
                    .get();
            // TaskExecutors.MAIN_THREAD runs the callback on the main thread, where it may touch
            // the RecyclerView.
            productsTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, this::onAddProductsLoaded);
        }

        productDb = new LocalStore(getContext());
        checkReadStoragePermission();
        checkWriteStoragePermission();

        CommonUtils.applyMainLayoutMargins();
        firestore = FirebaseFirestore.getInstance();
        shopKey = SessionPrefs.getSellerMobile(getContext());
        userType = PackPrefs.getPackKey(getContext());
        transactionType = PackPrefs.getPackKey(getContext());
        transactionId = "SDTX_" + CommonUtils.generateRandomDigits();
        CashFlowSync.syncTotalBalance(getContext());

        setContentVisible(false);

        // The edit/delete panel is set up the same way as the add panel, over the same catalogue.
        editDeleteRecyclerView = rootView.findViewById(R.id.itemsEditDeleteRv);


        if (PackPrefs.getPackKey(getContext()) == 1) {

            orderedProducts = LocalStore.getProducts(getContext());

            editDeleteAdapter = new ProductAdapter(orderedProducts, getActivity());
            // Changes in the edit panel recompute the static edit total field.
            editDeleteAdapter.setTotalChangeListener(() -> updateTotalFromEdit());
            editDeleteAdapter.setNewList(newProductList());


            editDeleteRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            editDeleteRecyclerView.setAdapter(editDeleteAdapter);
            editDeleteRecyclerView.setItemViewCacheSize(20);

        } else {

            Task<DocumentSnapshot> productsTask = firestore.collection("products")
                    .document(SessionPrefs.getSellerMobile(getContext()))
                    .get();
            // onEditProductsLoaded also drops the seeded blank row, so this panel shows only order
            // lines.
            productsTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, this::onEditProductsLoaded);
        }

        productDb = new LocalStore(getContext());
        checkReadStoragePermission();
        checkWriteStoragePermission();

        // Each order item gets its own read of the products document. The reply finds the
        // catalogue entry with the same id, gives it the order quantity and line total, and adds
        // it to the list view, the edit adapter and runningTotal. Replies can return in any order,
        // so lines appear in the order their replies arrive.
        if (salesReport != null) {
            salesProducts = salesReport.getProducts();
            for (int i = 0; i < salesProducts.size(); i++) {
                // Copied into final locals so the callback below still sees this item's values
                // after the loop moves on.
                final int id = salesProducts.get(i).getId();
                final double quantity = salesProducts.get(i).getQuantity();
                Task<DocumentSnapshot> productsTask = FirebaseFirestore.getInstance().collection("products")
                        .document(SessionPrefs.getSellerMobile(getContext()))
                        .get();
                OnSuccessListener<DocumentSnapshot> onSuccessListener =
                        snapshot -> {
                            // the reply may come after the user left the order
                            if (!isAdded()) return;
                            if (snapshot.exists()) {
                                fetchedProducts = new ArrayList<>();
                                fetchedProducts = Objects.requireNonNull(snapshot.toObject(CloudGetProductsModel.class)).getProducts();

                                for (int j = 0; j < fetchedProducts.size(); j++) {
                                    int productId = fetchedProducts.get(j).getProduct_id();
                                    if (productId == id) {
                                        fetchedProducts.get(j).setGivenQnty(quantity);
                                        // The line total is the sell price times the order
                                        // quantity, e.g. 120 × 2.5 = 300.
                                        double totalPrice = fetchedProducts.get(j).getProductSellPrice() *
                                                quantity;
                                        fetchedProducts.get(j).setTotalPrice(totalPrice);
                                        selectedProducts.add(fetchedProducts.get(j));
                                        editDeleteAdapter.addProduct(fetchedProducts.get(j));
                                        // The list view adapter is rebuilt over the whole
                                        // selectedProducts list on every match.
                                        OrderedProductAdapter orderedProductAdapter = new OrderedProductAdapter(getContext(), selectedProducts);
                                        productLv.setAdapter(orderedProductAdapter);

                                        // With lines of 300 and 45.5 arriving in turn, the label
                                        // reads "300.0 BDT" and then "345.5 BDT".
                                        runningTotal += totalPrice;
                                        totalPriceTv.setText(String.valueOf(runningTotal) + " BDT");
                                        // Stops at the first catalogue entry with this id; a reply
                                        // with no matching entry adds nothing.
                                        return;
                                    }
                                }
                            }
                        };
                productsTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccessListener);
            }

            orderNoTv.setText("Order No: " + salesReport.getOrder_no());
            paymentStatusTv.setText("Status: " +
                    CommonUtils.getOrderStatusText(salesReport.getStatus_code()));
            txIdTv.setText("Table No: " + salesReport.getTable_no());
        }
        // Only the owner user type sees the action buttons.
        if (
                getContext().getSharedPreferences("Session", Context.MODE_PRIVATE)
                        .getInt("user_type", 0) == VerificationMainActivity.OWNER_TYPE
        ) {
            btnsLay.setVisibility(View.VISIBLE);
        } else {
            btnsLay.setVisibility(View.GONE);
        }
        // Sets the status button's label and colour for the current status code.
        updateStartCookingButton(salesReport);

        if (salesReport.getStatus_code() == 4) {
            addMoreTv.setVisibility(View.GONE);
        }

        // Reads the last sales id for the invoice number; the stored value is turned into a string
        // before Integer.parseInt, so a stored 12 becomes 12.
        firestore.collection("reports").document(shopKey).get()
                .addOnCompleteListener(task -> {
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

        // Loads the seller profile that printInvoice draws from; a missing document or failed read
        // leaves sellerProfile null.
        firestore.collection("profile").document(SessionPrefs.getSellerMobile(getContext())).get()
                .addOnCompleteListener(task -> {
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


        // selectedProducts is filled by the Firestore replies above, which run on the main thread
        // only after this method returns, so this loop copies just the lines already in the list
        // at this point.
        for (int i = 0; i < selectedProducts.size(); i++) {
            Log.d("ordered_prod_id", String.valueOf(selectedProducts.get(i).getProduct_id()));
            Log.d("ordered_prod_qty", String.valueOf(selectedProducts.get(i).getGivenQnty()));

            idQuantities.add(new IdQntyModel(selectedProducts.get(i).getProduct_id(), selectedProducts.get(i).getGivenQnty()));

        }

        return rootView;
    }

    /**
     * Resets the add-row count to the one blank row a new picker starts with.
     */
    @Override
    public void onPause() {
        super.onPause();
        addItemCount = 1;
    }

    @Override
    public void onStop() {
        super.onStop();
        addItemCount = 1;
    }

    /**
     * editTv and deleteTv take the same branch and open the same panel with addingProduct false.
     */
    @OnClick({R.id.addMoreTv, R.id.editTv, R.id.deleteTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Hides the order details and status button while the add panel is open; addingProduct
            // makes submitOrder read the add panel's fields.
            case R.id.addMoreTv:
                llHomeDetails.setVisibility(View.GONE);
                startCookingBtn.setVisibility(View.GONE);
                rlAddProduct.setVisibility(View.VISIBLE);
                addingProduct = true;
                break;

            case R.id.editTv:
                llHomeDetails.setVisibility(View.GONE);
                startCookingBtn.setVisibility(View.GONE);
                rlEditDeleteProduct.setVisibility(View.VISIBLE);
                addingProduct = false;
                break;

            case R.id.deleteTv:
                llHomeDetails.setVisibility(View.GONE);
                startCookingBtn.setVisibility(View.GONE);
                rlEditDeleteProduct.setVisibility(View.VISIBLE);
                addingProduct = false;
                break;
        }
    }

    /**
     * One blank ProductModel, the starting row of each picker.
     */
    public final ArrayList<ProductModel> newProductList() {
        ArrayList<ProductModel> list = new ArrayList<>();
        list.add(new ProductModel());
        return list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens one more add row while fewer rows than catalogue products are open: with 3
            // products the count goes 1, 2, 3 and the next tap shows the no_more_product error. A
            // null catalogue shows the add-product snackbar instead.
            case R.id.addItemIv:
                if (orderedProducts != null) {
                    if (orderedProducts.size() != addItemCount) {
                        addItemCount++;
                        addAdapter.addObject(new ProductModel());
                    } else {
                        Toasty.error(
                                getContext(),
                                R.string.no_more_product,
                                Toast.LENGTH_SHORT,
                                true
                        ).show();
                    }
                } else {
                    Snackbar.make(
                            getActivity().findViewById(android.R.id.content),
                            R.string.add_prod_first_snack,
                            Snackbar.LENGTH_LONG
                    ).show();
                }
                break;
        }
    }

    /**
     * Sums the line totals of the adapter's current selection and writes the sum as text, e.g.
     * rows of 300 and 45.5 give "345.5". Runs on each adapter change through the listener set when
     * the adapter is built.
     */
    public final void updateTotalFromAdd() {
        totalSellPrice = 0.0;
        for (int i = 0; i < addAdapter.getCurrentSelectedProducts().size(); i++) {
            totalSellPrice += addAdapter.getCurrentSelectedProducts().get(i).getTotalPrice();
        }

        totalSellAmountTil.getEditText().setText(String.valueOf(totalSellPrice));
    }

    /**
     * Same sum for the edit/delete panel, written to the static edit total field.
     */
    public final void updateTotalFromEdit() {
        totalSellPrice = 0.0;
        for (int i = 0; i < editDeleteAdapter.getCurrentSelectedProducts().size(); i++) {
            totalSellPrice += editDeleteAdapter.getCurrentSelectedProducts().get(i).getTotalPrice();
        }

        totalEditDeleteAmountTil.getEditText().setText(String.valueOf(totalSellPrice));
    }

    /**
     * Saves the open panel's sale. startTx "add_edit_delete" takes the total from that panel's
     * field, and any other string is used as the total itself. When adding, stock is lowered
     * locally for pack key 1 and in Firestore otherwise; pack keys 2 and 3 then rewrite the report
     * in Firestore, other keys write local SQLite rows and balance preferences, and both paths
     * update the day cash and due preferences.
     */
    public final void submitOrder(String startTx) {

        double previousNet;

        if (startTx.equals("add_edit_delete")) {
            if (!addingProduct)
                totalAmountText = totalEditDeleteAmountTil.getEditText().getText().toString();
            else
                totalAmountText = totalSellAmountTil.getEditText().getText().toString();
        } else
            totalAmountText = startTx;


        // Only the exact text "0.0" counts as no sale; an empty field or "0" passes this test.
        if (totalAmountText.equals("0.0")) {
            Toasty.error(getContext(), R.string.no_tx_toast, Toast.LENGTH_SHORT, true)
                    .show();

        } else {
            Log.d("testing", "start_tx_else_working");
            // The received field matches the open panel. An empty field leaves paidAmount at its
            // earlier value, and non-numeric text makes Double.parseDouble throw
            // NumberFormatException.
            final String receivedAmount = (addingProduct ? recTil : recEditDltTil).getEditText().getText().toString();
            if (!receivedAmount.isEmpty()) paidAmount = Double.parseDouble(receivedAmount);

            // With nothing received, the sale carries no transaction id.
            if (receivedAmount.isEmpty() || paidAmount == 0.0) transactionId = "";

            // Passing true hides mainLay.
            setContentVisible(true);

            if (addingProduct) {
                productsToSave = addAdapter.getCurrentSelectedProducts();
                if (productsToSave != null) {
                    Log.d("error_testing", "Product Quantity is updating");
                    for (int i = 0; i < productsToSave.size(); i++) {
                        productName = productsToSave.get(i).getProductName();
                        productQuantity = productsToSave.get(i).getGivenQnty();
                        // Pack key 1 lowers local stock by product name, e.g. a stock of 10 with 3
                        // sold leaves 7.
                        if (userType == 1) {
                            double existingProductQuantity = productDb.getStock(productName);
                            productDb.setStock(productName, existingProductQuantity - productQuantity);
                        } else {
                            Log.d("upd_prod", productsToSave.get(i).getProductName() + ": " + String.valueOf(productsToSave.get(i).getGivenQnty()));
                            // Rows with no quantity or no name are skipped; index is an
                            // effectively final copy of i for the callback.
                            if (productsToSave.get(i).getGivenQnty() != 0 && productsToSave.get(i).getProductName() != null) {
                                int index = i;

                                firestore.collection("products")
                                        .document(shopKey)
                                        .get()
                                        .addOnCompleteListener(
                                                task -> {
                                                    if (task.isSuccessful()) {

                                                        DocumentSnapshot document = task.getResult();
                                                        if (document.exists()) {
                                                            // The stored catalogue entry is replaced:
                                                            // arrayRemove drops the element equal to
                                                            // storedProduct, and arrayUnion adds the same
                                                            // product with opening quantity minus quantity sold,
                                                            // e.g. 20 − 2 = 18. arrayRemove matches only an
                                                            // element equal in every field, including the fixed
                                                            // 1, so a stored entry that differs in any field is
                                                            // left in place.
                                                            if (productsToSave.get(index).getProduct_id() != 0 && productsToSave.get(index).getGivenQnty() != 0) {
                                                                OnlineProductModel storedProduct = new OnlineProductModel(
                                                                        productsToSave.get(index).getProduct_id(),
                                                                        productsToSave.get(index).getImg(),
                                                                        productsToSave.get(index).getProduct_code(),
                                                                        productsToSave.get(index).getProductName(),
                                                                        productsToSave.get(index).getUnitType(),
                                                                        productsToSave.get(index).getProductBuyPrice(),
                                                                        productsToSave.get(index).getProductSellPrice(),
                                                                        1,
                                                                        productsToSave.get(index).getOpeningQnty(),
                                                                        productsToSave.get(index).getCat_id()
                                                                );
                                                                firestore.collection("products")
                                                                        .document(shopKey)
                                                                        .update("products",
                                                                                FieldValue.arrayRemove(storedProduct));

                                                                OnlineProductModel updatedProduct = new OnlineProductModel(
                                                                        productsToSave.get(index).getProduct_id(),
                                                                        productsToSave.get(index).getImg(),
                                                                        productsToSave.get(index).getProduct_code(),
                                                                        productsToSave.get(index).getProductName(),
                                                                        productsToSave.get(index).getUnitType(),
                                                                        productsToSave.get(index).getProductBuyPrice(),
                                                                        productsToSave.get(index).getProductSellPrice(),
                                                                        1,
                                                                        productsToSave.get(index).getOpeningQnty() -
                                                                                productsToSave.get(index).getGivenQnty(),
                                                                        productsToSave.get(index).getCat_id()
                                                                );

                                                                firestore.collection("products")
                                                                        .document(shopKey)
                                                                        .update("products",
                                                                                FieldValue.arrayUnion(updatedProduct));

                                                                Log.d("idQnty_prod_id", String.valueOf(productsToSave.get(index).getProduct_id()));
                                                            }
                                                        }

                                                    } else {
                                                        Log.d("check", "get failed with ", task.getException());
                                                    }
                                                });

                            }
                        }

                    }
                }
            }

            // Pack keys 2 and 3 keep the report in Firestore; every other key takes the local
            // branch below.
            if (transactionType == 2 || transactionType == 3) {
                // An empty total counts as 0; e.g. an added total of 200 on a report amount of 500
                // makes salesAmount 700 after the next line.
                salesAmount = totalAmountText.isEmpty() ? 0.0 : Double.parseDouble(totalAmountText);
                // items added to an order come on top of what it already holds
                if (addingProduct) salesAmount += salesReport.getAmount();
                // A paid sale also adds a cash flow entry whose balance is the stored net cash
                // plus the payment, e.g. 1000 + 700 = 1700.
                if (!totalAmountText.isEmpty() && salesAmount != 0 && paidAmount != 0) {
                    Log.d("report", "sell reports");
                    Log.d("error_testing", "Sell Reports");
                    FirebaseFirestore mFirestore = FirebaseFirestore.getInstance();
                    Map<String, Object> initiateFirstSale = new HashMap<>();
                    initiateFirstSale.put("first_sale_date", CommonUtils.getCurrentDate());
                    CashFlowModel currCashFlow = new CashFlowModel(salesReport.getDate(), "Sale", 1, 1, paidAmount,
                            0, Double.parseDouble(SessionPrefs.getNetCashBalance(getContext())) +
                            paidAmount, transactionId);
                    DocumentReference docRef;
                    docRef = mFirestore
                            .collection("reports")
                            .document(shopKey);

                    // The report document is read first so a missing document can be created
                    // before the arrays are updated.
                    docRef
                            .get()
                            .addOnCompleteListener(
                                    task -> {
                                        if (task.isSuccessful()) {
                                            DocumentSnapshot document = task.getResult();
                                            if (document.exists()) {
                                                Log.d("check", "DocumentSnapshot data: " + document.getData());
                                                // arrayRemove runs before setAmount and setProducts
                                                // because it removes only an element equal to the
                                                // stored report; mutating salesReport first would
                                                // leave the old copy in the array.
                                                docRef.update("sales_report", FieldValue.arrayRemove(salesReport));
                                                salesReport.setAmount(salesAmount);
                                                // idQuantities is saved as the item list unless
                                                // items were added, in which case the next block
                                                // replaces it.
                                                salesReport.setProducts(idQuantities);
                                                if (addingProduct) {
                                                    // the order keeps its items (salesProducts) and gets the added ones
                                                    ArrayList<IdQntyModel> orderItems = new ArrayList<>(salesProducts);
                                                    // e.g. an order holding item 5 at quantity 2 with
                                                    // item 7 added at quantity 1 is saved as (5, 2), (7,
                                                    // 1).
                                                    for (int i = 0; i < productsToSave.size(); i++)
                                                        orderItems.add(new IdQntyModel(productsToSave.get(i).getProduct_id(), productsToSave.get(i).getGivenQnty()));
                                                    salesReport.setProducts(orderItems);
                                                }

                                                docRef.update("sales_report", FieldValue.arrayUnion(salesReport));
                                                docRef.update("cash_flow", FieldValue.arrayUnion(currCashFlow));

                                            } else {
                                                // A missing reports document is created with a first
                                                // sale date, then the report and cash flow entry are
                                                // added and MainActivity is opened.
                                                Log.d("check", "No such document");
                                                mFirestore.collection("reports").document(shopKey).set(initiateFirstSale);
                                                docRef.update("sales_report", FieldValue.arrayUnion(salesReport));
                                                docRef.update("cash_flow", FieldValue.arrayUnion(currCashFlow));
                                                startActivity(new Intent(getContext(), MainActivity.class));
                                            }
                                        } else {
                                            Log.d("check", "get failed with ", task.getException());
                                        }
                                    });
                } else if (!totalAmountText.isEmpty() && salesAmount != 0 && paidAmount == 0) {
                    // An unpaid sale updates only the report, with no cash flow entry.
                    Log.d("error_testing", "Sell Reports");
                    FirebaseFirestore mFirestore = FirebaseFirestore.getInstance();
                    Map<String, Object> initiateFirstSale = new HashMap<>();
                    initiateFirstSale.put("first_sale_date", CommonUtils.getCurrentDate());
                    DocumentReference docRef;
                    docRef = mFirestore
                            .collection("reports")
                            .document(shopKey);

                    docRef
                            .get()
                            .addOnCompleteListener(
                                    task -> {
                                        if (task.isSuccessful()) {
                                            DocumentSnapshot document = task.getResult();
                                            if (document.exists()) {
                                                Log.d("check", "DocumentSnapshot data: " + document.getData());
                                                docRef.update("sales_report", FieldValue.arrayRemove(salesReport));
                                                salesReport.setAmount(salesAmount);
                                                if (addingProduct) {
                                                    Log.d("testing", "isAddingProduct");
                                                    // When adding, the report's existing items and then
                                                    // the added rows are appended to idQuantities, so
                                                    // the saved list holds both, e.g. (5, 2) then (7,
                                                    // 1).
                                                    for (int i = 0; i < salesReport.getProducts().size(); i++) {
                                                        idQuantities.add(new IdQntyModel(salesReport.getProducts().get(i).getId(), salesReport.getProducts().get(i).getQuantity()));

                                                    }

                                                    for (int i = 0; i < productsToSave.size(); i++) {
                                                        Log.d("ordered_prod_id_inner", String.valueOf(productsToSave.get(i).getProduct_id()));
                                                        Log.d("ordered_prod_qty_inner", String.valueOf(productsToSave.get(i).getGivenQnty()));
                                                        idQuantities.add(new IdQntyModel(productsToSave.get(i).getProduct_id(), productsToSave.get(i).getGivenQnty()));
                                                    }
                                                }
                                                salesReport.setProducts(idQuantities);
                                                docRef.update("sales_report", FieldValue.arrayUnion(salesReport));

                                            } else {
                                                Log.d("check", "No such document");
                                                mFirestore.collection("reports").document(shopKey).set(initiateFirstSale);
                                                mFirestore.collection("reports").document(shopKey).update("sales_report", FieldValue.arrayUnion(salesReport));
                                                startActivity(new Intent(getContext(), MainActivity.class));
                                            }
                                        } else {
                                            Log.d("check", "get failed with ", task.getException());
                                        }
                                    });
                }
                // MainActivity is started straight away; the Firestore callbacks above complete
                // later.
                startActivity(new Intent(getContext(), MainActivity.class));
            } else {
                // Local path: the cash balance rises by the sale less the payment, e.g. 100 +
                // 345.5 − 300 = 145.5.
                previousNet = DayBalancePrefs.getCashBalance(getContext());
                double netValue = previousNet + totalSellPrice;
                netValue -= paidAmount;

                DayBalancePrefs.setCashBalance(getContext(), netValue);
                // Read before saveCashFlow, which adds the payment to it.
                previousBalance = BalanceHelper.getCurrentBalance(getContext());

                Context ctx = getContext();
                DatabaseHelper dbHelp = new DatabaseHelper(ctx);
                SQLiteDatabase writableDatabase = dbHelp.getWritableDatabase();
                ContentValues values = new ContentValues();
                // One sales_reports row per submit, carrying the report's date and the computed
                // total.
                values.put("sales_date", salesReport.getDate());
                values.put("sales_customer_name", "default");
                values.put("sales_desc", "Sales");
                values.put("sales_amount", totalSellPrice);

                writableDatabase.insert("sales_reports", null, values);
                dbHelp.close();

                // A payment up to the total records the remaining due, plus a cash flow row when
                // something was paid, e.g. 300 paid on 345.5.
                if (paidAmount <= totalSellPrice) {
                    updateDueReport();
                    if (paidAmount != 0) saveCashFlow();
                } else if (paidAmount == totalSellPrice) {
                    if (paidAmount != 0) saveCashFlow();
                } else if (paidAmount == 0)
                    updateDueReport();

            }

            // Reads the day entries under the report's date and writes them under today's date:
            // cash grows by the payment and due grows by total less payment, e.g. 0 + 345.5 − 300
            // = 45.5.
            double todayBalance = DayBalancePrefs.getDayCash(getContext(), salesReport.getDate());
            DayBalancePrefs.setDayCash(getContext(), CommonUtils.getCurrentDate(), todayBalance
                    + paidAmount);

            double todayNet = DayBalancePrefs.getDayDue(getContext(), salesReport.getDate());
            DayBalancePrefs.setDayDue(getContext(), CommonUtils.getCurrentDate(), totalSellPrice - paidAmount
                    + todayNet);

        }
    }

    /**
     * Inserts one local cash_flow row for the payment with running balance previousBalance plus
     * paidAmount, e.g. 1500 + 300 = 1800; previousBalance must be read before this call, as
     * submitOrder does.
     */
    public final void saveCashFlow() {
        Context ctx = getContext();
        DatabaseHelper dbHelp = new DatabaseHelper(ctx);
        SQLiteDatabase writableDatabase = dbHelp.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cash_flow_date", salesReport.getDate());
        values.put("cash_flow_desc", "Sale");
        values.put("cash_flow_ac_type", 1);
        values.put("cash_flow_type", 1);
        values.put("cash_flow_in", paidAmount);
        values.put("cash_flow_out", 0.0);
        values.put("cash_flow_balance", previousBalance + paidAmount);

        writableDatabase.insert("cash_flow", null, values);
        dbHelp.close();
    }

    /**
     * Only pack key 1 keeps local due rows. The new due is previousDue plus total less payment,
     * e.g. 0 + 345.5 − 300 = 45.5, written to the r_due_reports row whose invoice_id equals the
     * report's customer id.
     */
    public final void updateDueReport() {
        if (userType == 1) {
            Context ctx = getContext();
            DatabaseHelper dbHelp = new DatabaseHelper(ctx);
            ContentValues values = new ContentValues();
            double newDue = previousDue + totalSellPrice - paidAmount;
            values.put("_amount", newDue);

            dbHelp.getReadableDatabase()
                    .update("r_due_reports", values, "invoice_id = " + salesReport.getCustomer_id(), null);
        }
    }

    /**
     * Moves the order one status step: the stored report is removed while it still carries the old
     * code, the code is raised by one, and the changed report is added back and published to
     * AppState. E.g. code 2 becomes 3 and the button changes to "Generate Invoice".
     */
    public final void advanceOrderStatus() {
        String shopKey = SessionPrefs.getSellerMobile(getContext());

        FirebaseFirestore mFirestore = FirebaseFirestore.getInstance();

        DocumentReference saleReportRef = mFirestore.collection("reports").document(shopKey);
        // a completed order has no next status: its report stays as it is
        if (salesReport.getStatus_code() > 3) return;
        saleReportRef.update("sales_report", FieldValue.arrayRemove(salesReport));

        // An alias, not a copy: raising the code on it also changes salesReport.
        SalesReportModel updatedSalesReport = salesReport;

        if (salesReport.getStatus_code() <= 3) {
            updatedSalesReport.setStatus_code(salesReport.getStatus_code() + 1);
            mFirestore.collection("reports").document(shopKey)
                    .update("sales_report", FieldValue.arrayUnion(updatedSalesReport));
            AppState.salesReport = updatedSalesReport;
            updateStartCookingButton(updatedSalesReport);
        }
    }

    /**
     * Maps status codes 1 to 4 to the labels Start Cooking, Ready, Generate Invoice and Completed
     * with their colours; any other code leaves the button as it was.
     */
    public final void updateStartCookingButton(SalesReportModel updatedSalesReport) {

        Log.d("testing", "top");

        if (updatedSalesReport.getStatus_code() == 1) {
            startCookingBtn.setText("Start Cooking");
            startCookingBtn.setBackgroundColor(getResources().getColor(R.color.yellow2));
        } else if (updatedSalesReport.getStatus_code() == 2) {
            startCookingBtn.setText("Ready");
            startCookingBtn.setBackgroundColor(getResources().getColor(R.color.green));
        } else if (updatedSalesReport.getStatus_code() == 3) {
            startCookingBtn.setText("Generate Invoice");
            startCookingBtn.setBackgroundColor(getResources().getColor(R.color.black));
        } else if (updatedSalesReport.getStatus_code() == 4) {
            startCookingBtn.setText("Completed");
            startCookingBtn.setBackgroundColor(getResources().getColor(R.color.green_light));
        }
    }

    /**
     * Draws a one-page invoice on a 4000 by 4010 PDF page, saves it in a folder under external
     * storage and hands it to the print service at ISO A8 size. Rows come from productsToSave
     * after selectedProducts is appended, and the totals use the report's discount together with
     * totalSellPrice and paidAmount.
     */
    public final void printInvoice() throws IOException {
        PdfDocument myPdfDocument = new PdfDocument();

        Paint mypaint = new Paint();
        Paint tablePaint = new Paint();
        Paint titlePaint = new Paint();
        Paint lineColor = new Paint();
        Paint linePaint = new Paint();

        PdfDocument.PageInfo mypageInfo = new PdfDocument.PageInfo.Builder(4000, 4010, 1).create();
        PdfDocument.Page myPage = myPdfDocument.startPage(mypageInfo);

        Canvas canvas = myPage.getCanvas();

        titlePaint.setTextSize(100);
        titlePaint.setTextAlign(Paint.Align.LEFT);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);

        mypaint.setTextSize(100);

        // Centred text is drawn around x 2000, half the page width.
        tablePaint.setTextSize(200);
        tablePaint.setTypeface(Typeface.DEFAULT_BOLD);
        tablePaint.setTextAlign(Paint.Align.CENTER);
        // Horizontal position is shifted by half of the font height
        canvas.drawText(
                AppState.capitalize(sellerProfile.getShop_name_en()),
                2000 - (tablePaint.ascent() + tablePaint.descent()) / 2,
                180,
                tablePaint
        );

        tablePaint.setTextSize(100);
        tablePaint.setTypeface(Typeface.DEFAULT);
        if (sellerProfile.getShop_address() != null)
            canvas.drawText(sellerProfile.getShop_address(),
                    2000 - (tablePaint.ascent() + tablePaint.descent()) / 2, 280, tablePaint);
        canvas.drawText(SessionPrefs.getSellerMobile(getContext()),
                2000 - (tablePaint.ascent() + tablePaint.descent()) / 2, 380, tablePaint);

        // The left column for date and customer starts at x 40; the right column for time and
        // invoice number ends at x 3900.
        mypaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("Date: " + CommonUtils.getCurrentDate(), 40, 480, mypaint);
        canvas.drawText("Customer: " + "null", 40, 580, mypaint);

        mypaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("Time: " + CommonUtils.getCurrentTime(), 3900, 480, mypaint);
        // The invoice number is lastSalesId + 1, e.g. 12 prints 13.
        canvas.drawText("Invoice No: " + String.valueOf(lastSalesId + 1), 3900, 580, mypaint);

        mypaint.setStyle(Paint.Style.STROKE);
        mypaint.setStrokeWidth(2);
        // The header box spans y 800 to 1000, and the dividers at x 280, 1260, 1630 and 2710
        // separate serial, item, quantity, unit price and total.
        canvas.drawRect(40, 800, 3960, 1000, mypaint);

        Paint headerPaint = new Paint();
        headerPaint.setColor(Color.BLACK);
        headerPaint.setStyle(Paint.Style.FILL);
        headerPaint.setTextAlign(Paint.Align.LEFT);
        headerPaint.setTextSize(100);
        headerPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        canvas.drawText("SL.", 40, 950, headerPaint);
        canvas.drawText("Item", 320, 950, headerPaint);
        canvas.drawText("Qty", 1300, 950, headerPaint);
        canvas.drawText("Unit Price", 1670, 950, headerPaint);
        canvas.drawText("Total Amount", 2750, 950, headerPaint);

        canvas.drawLine(280, 800, 280, 1000, mypaint);
        canvas.drawLine(1260, 800, 1260, 1000, mypaint);
        canvas.drawLine(1630, 800, 1630, 1000, mypaint);
        canvas.drawLine(2710, 800, 2710, 1000, mypaint);

        // Appends the order lines after any rows productsToSave already holds from submitOrder, so
        // both are printed.
        productsToSave.addAll(selectedProducts);

        // Rows start at y 1150 and move down 150 each: three rows sit at 1150, 1300 and 1450,
        // leaving stepDown at 1600.
        int stepDown = 1150, sl = 0;
        double totalAmountCalculated = 0;

        for (int i = 0; i < productsToSave.size(); i++) {

            mypaint.setTextAlign(Paint.Align.LEFT);
            mypaint.setColor(Color.BLACK);
            mypaint.setStyle(Paint.Style.FILL);
            mypaint.setTextSize(100);

            sl = i + 1;

            canvas.drawText(String.valueOf(sl), 40, stepDown, mypaint);
            canvas.drawText(AppState.capitalize(productsToSave.get(i).getProductName()), 320, stepDown, mypaint);
            canvas.drawText(AppState.formatAmount(productsToSave.get(i).getGivenQnty()), 1300, stepDown, mypaint);
            canvas.drawText(AppState.formatAmount(productsToSave.get(i).getProductSellPrice()), 1670, stepDown, mypaint);
            canvas.drawText(AppState.formatAmount(productsToSave.get(i).getTotalPrice()), 2750, stepDown, mypaint);
            stepDown += 150;

            totalAmountCalculated += productsToSave.get(i).getTotalPrice();
        }

        // The summary block hangs from stepDown: a rule at +100, then Sub Total, Discount, Total
        // Price, Received and Due every 150 from +250, e.g. y 1850 to 2450 after three rows.
        canvas.drawLine(2450, stepDown + 100, 3860, stepDown + 100, mypaint);

        linePaint.setTextAlign(Paint.Align.LEFT);
        linePaint.setColor(Color.rgb(255, 255, 255));
        linePaint.setColor(Color.BLACK);
        linePaint.setTextSize(120);
        canvas.drawText("Sub Total:", 2450, stepDown + 250, linePaint);

        mypaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(AppState.formatAmount(totalAmountCalculated), 3870, stepDown + 250, mypaint);

        linePaint.setTextAlign(Paint.Align.LEFT);
        linePaint.setColor(Color.rgb(255, 255, 255));
        linePaint.setColor(Color.BLACK);
        linePaint.setTextSize(120);
        canvas.drawText("Discount:", 2450, stepDown + 400, linePaint);

        mypaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(CommonUtils.formatCurrencyValue(salesReport.getDiscount()), 3870, stepDown + 400, mypaint);

        linePaint.setTextAlign(Paint.Align.LEFT);
        linePaint.setColor(Color.rgb(255, 255, 255));
        linePaint.setColor(Color.BLACK);
        linePaint.setTextSize(120);
        canvas.drawText("Total Price:", 2450, stepDown + 550, linePaint);

        mypaint.setTextAlign(Paint.Align.RIGHT);
        // Total Price is the subtotal minus the report's discount, e.g. 500 − 50 = 450; the
        // Received line prints that same value.
        canvas.drawText(
                AppState.formatAmount(totalAmountCalculated - salesReport.getDiscount()),
                3870,
                stepDown + 550,
                mypaint
        );

        linePaint.setTextAlign(Paint.Align.LEFT);
        linePaint.setColor(Color.rgb(255, 255, 255));
        linePaint.setColor(Color.BLACK);
        linePaint.setTextSize(120);
        canvas.drawText("Received: ", 2450, stepDown + 700, linePaint);

        mypaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(CommonUtils.formatCurrencyValue(totalAmountCalculated - salesReport.getDiscount()), 3870, stepDown + 700, mypaint);

        linePaint.setTextAlign(Paint.Align.LEFT);
        linePaint.setColor(Color.rgb(255, 255, 255));
        linePaint.setColor(Color.BLACK);
        linePaint.setTextSize(120);
        canvas.drawText("Due: ", 2450, stepDown + 850, linePaint);

        mypaint.setTextAlign(Paint.Align.RIGHT);
        // Due is computed from totalSellPrice and paidAmount, not from the printed subtotal.
        canvas.drawText(CommonUtils.formatCurrencyValue(totalSellPrice - paidAmount), 3870, stepDown + 850, mypaint);

        myPdfDocument.finishPage(myPage);


        String myFilePath = Environment.getExternalStorageDirectory().getPath() + "/Smart Restaurant";
        File dir = new File(myFilePath);
        if (!dir.exists()) dir.mkdirs();
        // The name is lastSalesId followed by the current time in milliseconds and ".pdf"; the
        // path adds "/Smart Restaurant" before the name, so the file inside the folder reads like
        // "Smart Restaurant12<millis>.pdf".
        String fileName = String.valueOf(lastSalesId) + System.currentTimeMillis() + ".pdf";
        myFilePath = myFilePath + "/Smart Restaurant" + fileName;
        File myFile = new File(myFilePath);

        FileOutputStream fos = new FileOutputStream(myFile);
        OutputStreamWriter osw = new OutputStreamWriter(fos);

        // writeTo streams the finished page into the file; the document can be closed only after
        // finishPage and this write.
        myPdfDocument.writeTo(fos);
        myPdfDocument.close();

        osw.close();
        fos.close();

        Toast.makeText(getContext(), "File Saved on " + myFilePath, Toast.LENGTH_LONG).show();

        String jobName = getString(R.string.app_name) + " Document";

        PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);

        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        // The print job asks for ISO A8 paper and reads the saved file through FilePrintAdapter.
        builder.setMediaSize(PrintAttributes.MediaSize.ISO_A8);

        printManager.print(jobName, new FilePrintAdapter(getContext(), fileName, myFilePath),
                builder.build());
    }

    /**
     * Builds the add picker from the products document once it arrives; a missing document shows a
     * warning, and a null product list leaves addAdapter unset.
     */
    public void onAddProductsLoaded(DocumentSnapshot snapshot) {
        if (snapshot.exists()) {
            orderedProducts = Objects.requireNonNull(snapshot.toObject(CloudGetProductsModel.class)).getProducts();


            if (orderedProducts != null) {
                addAdapter = new ProductSaleAdapter2(orderedProducts, getActivity());
                addAdapter.setTotalChangeListener(this::updateTotalFromAdd);
                addAdapter.setNewList(newProductList());
                itemsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                itemsRecyclerView.setAdapter(addAdapter);
                itemsRecyclerView.setItemViewCacheSize(20);
            }

        } else {

            Toasty.warning(
                    getContext(),
                    R.string.add_product_warning,
                    Toast.LENGTH_LONG
            ).show();
        }
    }

    /**
     * Builds the edit picker the same way, then removes the seeded blank row so the panel holds
     * only the order lines added by the lookups in onCreateView.
     */
    public void onEditProductsLoaded(DocumentSnapshot snapshot) {
        if (snapshot.exists()) {
            orderedProducts = Objects.requireNonNull(snapshot.toObject(CloudGetProductsModel.class)).getProducts();


            if (orderedProducts != null) {
                editDeleteAdapter = new ProductAdapter(orderedProducts, getActivity());
                editDeleteAdapter.setTotalChangeListener(this::updateTotalFromEdit);
                editDeleteAdapter.setNewList(newProductList());
                editDeleteRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                editDeleteRecyclerView.setAdapter(editDeleteAdapter);
                editDeleteRecyclerView.setItemViewCacheSize(20);
                editDeleteAdapter.removeItemAt(0);
            }

        } else {

            Toasty.warning(
                    getContext(),
                    R.string.add_product_warning,
                    Toast.LENGTH_LONG
            ).show();
        }
    }




    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    public static void dismissDialogWithView(View view, Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * Stores the checkbox state that applyDiscount reads.
     */
    public void onPercentageToggled(CompoundButton compoundButton, boolean isChecked) {
        percentageDiscount = isChecked;
    }

    /**
     * Runs only when the received field is not empty; an empty discount field makes
     * Double.parseDouble throw. With percentage on, the discount becomes that share of the
     * received amount, e.g. 10 on 500 gives 50. The dialog then closes, the status advances, cash
     * flow is saved, the discount is written and the invoice is printed if asked;
     * advanceOrderStatus and applyDiscountToReport each remove the stored copy matching
     * salesReport's current state before changing it.
     */
    public void applyDiscount(
            TextInputLayout discountTil,
            TextInputLayout receivedTil,
            Dialog dialog,
            String printWithInvoice,
            View view
    ) {
        discountText = discountTil.getEditText().getText().toString();
        receivedText = receivedTil.getEditText().getText().toString();
        if (CommonUtils.validateNotEmpty(getContext(), receivedText, receivedTil)) {
            discountAmount = Double.parseDouble(discountText);

            double discAmount, receivedAmount;

            Log.d("isPercentage", String.valueOf(percentageDiscount));
            if (percentageDiscount) {
                receivedAmount = Double.parseDouble(receivedText);
                discAmount = discountAmount * receivedAmount / 100;
                discountAmount = discAmount;
                Log.d("discount", String.valueOf(discountAmount));
            }

            dialog.dismiss();
            advanceOrderStatus();
            saveCashFlowWithDiscount(Double.parseDouble(receivedText));
            applyDiscountToReport(discountAmount);

            // Only the exact value "with_invoice" prints; an IOException is printed to the stack
            // trace.
            if (printWithInvoice.equals("with_invoice")) {
                try {
                    printInvoice();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // products/<mobile> read for an edited order line (HomeOrderDetailsFrag_ViewBinding): takes the extra quantity off the stock
    public void updateProductStock(int productId, FirebaseFirestore firestore, double soldQuantity, DocumentSnapshot snapshot) {
        // Replaces the first catalogue entry with this id: it is removed before setOpeningQnty
        // changes it, since arrayRemove needs the unchanged object, and re-added with the lower
        // quantity, e.g. 20 − 3 = 17. A missing document or an id with no match writes nothing.
        if (snapshot.exists()) {
            ArrayList<OnlineProductModel> products = new ArrayList<>();
            products = Objects.requireNonNull(snapshot.toObject(CloudGetModel.class)).getProducts();
            for (int i = 0; i < products.size(); i++) {
                Log.d("product_id_adapter", String.valueOf(productId));
                Log.d("product_id_db", String.valueOf(products.get(i).getProduct_id()));
                if (products.get(i).getProduct_id() == productId) {
                    firestore.collection("products").document(SessionPrefs.getSellerMobile(getContext()))
                            .update("products", FieldValue.arrayRemove(products.get(i)));
                    products.get(i).setOpeningQnty(products.get(i).getOpeningQnty() - soldQuantity);
                    firestore.collection("products").document(SessionPrefs.getSellerMobile(getContext()))
                            .update("products", FieldValue.arrayUnion(products.get(i)));
                    return;
                }
            }
        }
    }

    /**
     * Removes the stored report, sets the discount and takes it off the amount, e.g. 500 − 50 =
     * 450, then adds the changed report back and publishes it to AppState. The removal comes first
     * because arrayRemove matches only the unchanged copy.
     */
    public final void applyDiscountToReport(double discountAmount) {
        String shopKey = SessionPrefs.getSellerMobile(getContext());

        FirebaseFirestore mFirestore = FirebaseFirestore.getInstance();

        DocumentReference saleReportRef = mFirestore.collection("reports").document(shopKey);
        saleReportRef.update("sales_report", FieldValue.arrayRemove(salesReport));

        SalesReportModel updatedSalesReport = salesReport;
        updatedSalesReport.setDiscount(discountAmount);
        updatedSalesReport.setAmount(salesReport.getAmount() - discountAmount);
        mFirestore.collection("reports").document(shopKey)
                .update("sales_report", FieldValue.arrayUnion(updatedSalesReport));
        AppState.salesReport = updatedSalesReport;

        updateStartCookingButton(updatedSalesReport);
    }

    /**
     * Adds a Firestore cash flow entry of received less discount, e.g. 500 − 50 = 450, with
     * balance equal to the stored net cash plus that amount. discountAmount must already hold a
     * currency value, which applyDiscount sets before calling; a missing reports document is
     * created first.
     */
    public final void saveCashFlowWithDiscount(double receivedAmount) {
        Log.d("report", "sell reports");
        Log.d("error_testing", "Sell Reports");
        FirebaseFirestore mFirestore = FirebaseFirestore.getInstance();
        Map<String, Object> initiateFirstSale = new HashMap<>();
        initiateFirstSale.put("first_sale_date", CommonUtils.getCurrentDate());
        CashFlowModel currCashFlow = new CashFlowModel(salesReport.getDate(), "Sale", 1, 1, receivedAmount - discountAmount,
                0, Double.parseDouble(SessionPrefs.getNetCashBalance(getContext())) +
                receivedAmount - discountAmount, transactionId);
        DocumentReference docRef;
        docRef = mFirestore
                .collection("reports")
                .document(shopKey);

        docRef
                .get()
                .addOnCompleteListener(
                        task -> {
                            if (task.isSuccessful()) {
                                DocumentSnapshot document = task.getResult();
                                if (document.exists()) {
                                    Log.d("check", "DocumentSnapshot data: " + document.getData());

                                    docRef.update("cash_flow", FieldValue.arrayUnion(currCashFlow));

                                } else {
                                    Log.d("check", "No such document");
                                    mFirestore.collection("reports").document(shopKey).set(initiateFirstSale);
                                    docRef.update("cash_flow", FieldValue.arrayUnion(currCashFlow));
                                    startActivity(new Intent(getContext(), MainActivity.class));
                                }
                            } else {
                                Log.d("check", "get failed with ", task.getException());
                            }
                        });
    }

    /**
     * Passing true hides mainLay and passing false shows it.
     */
    public final void setContentVisible(boolean state) {
        mainLay.setVisibility(state ? View.GONE : View.VISIBLE);
    }

    /**
     * Closes the dialog, then prints; an IOException is printed to the stack trace.
     */
    public void dismissAndPrint(View v, Dialog dialog) {
        dialog.dismiss();

        try {
            printInvoice();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 23 and above the permission is checked at run time; if missing, it is requested with
     * request code 3 and false is returned, with the user's answer arriving later through the
     * activity's permission result. Older versions grant it at install, so true is returned.
     */
    public boolean checkReadStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                Log.v("ContentValues", "Permission is granted1");
                return true;
            } else {
                Log.v("ContentValues", "Permission is revoked1");
                ActivityCompat.requestPermissions(getActivity(), new String[]
                        {"android.permission.READ_EXTERNAL_STORAGE"}, 3);
                return false;
            }
        } else {
            Log.v("ContentValues", "Permission is granted1");
            return true;
        }
    }

    /**
     * Same check for the write permission, requested with request code 2 when missing.
     */
    public boolean checkWriteStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                Log.v("ContentValues", "Permission is granted2");
                return true;
            } else {
                Log.v("ContentValues", "Permission is revoked2");
                ActivityCompat.requestPermissions(getActivity(), new String[]
                        {"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                return false;
            }
        } else {
            Log.v("ContentValues", "Permission is granted2");
            return true;
        }
    }
}
