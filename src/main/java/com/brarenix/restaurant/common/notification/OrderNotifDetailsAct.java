/*
 * Shows one order from AppState.notifications and lets the seller accept or cancel it. onCreate
 * fills the header views and requests the customer profile from Firestore and the products from
 * the realtime database. It also reads accept_stat once for the order at
 * AppState.selectedPosition. Products reach the screen through addProductToOrder, which appends to
 * selectedProducts and grows totalPrice. Accepting starts product, sales-report and cash-flow
 * syncs through listeners that receive this activity, opens OrderAcceptedAct and writes
 * accept_stat 1. Cancelling writes 0 and reopens the order tab, as the back key also does.
 */
package com.brarenix.restaurant.common.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.CashFlowModel;
import com.brarenix.restaurant.seller.CloudGetProductsModel;
import com.brarenix.restaurant.common.model.SalesReportModel;
import com.brarenix.restaurant.common.model.SellerProfileModel;
import com.brarenix.restaurant.common.product.ProductModel;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;

import app.navigation.AppState;
import app.navigation.CommonUtils;
import app.cashflow.CashFlowSync;
import app.notification.ButtonVisibilityListener;
import app.notification.CashFlowReportListener;
import app.notification.OrderProductsListener;
import app.notification.OrderProfileListener;
import app.notification.OrderReportSyncListener;
import app.notification.OrderSyncListener;
import app.notification.OrderedProductAdapter;
import app.prefs.SessionPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class OrderNotifDetailsAct extends AppCompatActivity {
    public DatabaseReference realtimeDb;
    /**
     * Used only in onCreate to pick the order from AppState.notifications; the accept_stat path
     * uses AppState.selectedPosition instead.
     */
    public int orderIndex = 0;
    @BindView(R.id.orderNoTv)
    public TextView orderNoTv;
    @BindView(R.id.paymentStatusTv)
    public TextView paymentStatusTv;
    @BindView(R.id.txIdTv)
    public TextView txIdTv;
    @BindView(R.id.productLv)
    public ListView productLv;
    @BindView(R.id.customerNameTv)
    public TextView customerNameTv;
    @BindView(R.id.locationTv)
    public TextView locationTv;
    @BindView(R.id.mobNbTv)
    public TextView mobNbTv;
    @BindView(R.id.emailTv)
    public TextView emailTv;
    @BindView(R.id.totalPriceTv)
    public TextView totalPriceTv;
    @BindView(R.id.btnsLay)
    public LinearLayout btnsLay;
    public OrderNotifyModel order;
    public DocumentReference profileRef;
    public SellerProfileModel sellerProfile;
    public FirebaseFirestore firestore;
    public String userId;
    /**
     * Grows by one product per matching addProductToOrder call and backs the product list adapter.
     */
    public ArrayList<ProductModel> selectedProducts = new ArrayList<>();
    /**
     * Replaced with the seller's full catalogue on every addProductToOrder call.
     */
    public ArrayList<ProductModel> products;
    /**
     * Running sum of matched products' price times quantity. acceptClick reads it for the report
     * and cash-flow entries.
     */
    public double totalPrice = 0;
    // set once OrderReportSyncListener has created reports/<m>, so the cash-flow write does not set it over again
    public boolean reportsCreated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notif_details);
        ButterKnife.bind(this);
        // The seller's mobile number keys every Firestore document and realtime path used on this
        // screen.
        userId = SessionPrefs.getSellerMobile(OrderNotifDetailsAct.this);

        firestore = FirebaseFirestore.getInstance();
        realtimeDb = FirebaseDatabase.getInstance().getReference();

        // ButtonVisibilityListener receives the stored accept state once, not on later changes.
        realtimeDb.child("order").child(userId).child(String.valueOf(AppState.selectedPosition)).child("accept_stat").addListenerForSingleValueEvent(new ButtonVisibilityListener(this));

        //Sync total balance
        CashFlowSync.syncTotalBalance(this);
        //Sync cashflow report
        CashFlowSync.syncCashFlow(this);

        // Throws if AppState.notifications is empty, so the list must be filled before this screen
        // opens.
        order = AppState.notifications.get(orderIndex);

        orderNoTv.setText(getString(R.string.order_no) + order.getOrder_no());
        // Only payment_status 1 counts as paid. For any other value, txIdTv keeps its layout text.
        if (order.payment_status == 1) {
            paymentStatusTv.setText(getString(R.string.payment_status) + getString(R.string.paid));
            txIdTv.setText(getString(R.string.tx_id) + order.getTx_id());
        } else {
            paymentStatusTv.setText(getString(R.string.payment_status) + getString(R.string.unpaid));
        }
        mobNbTv.setText(order.getCustomer_id());

        // The customer id, also shown as the mobile number, names the Firestore profile document.
        profileRef = firestore.collection("profile").document(order.getCustomer_id());
        profileRef.get().addOnCompleteListener(new OrderProfileListener(this));

        //sync order
        Query query = FirebaseDatabase.getInstance().getReference();
        // A single read of the whole database root, handed to OrderProductsListener.
        query.addListenerForSingleValueEvent(new OrderProductsListener(this));
    }

    /**
     * The three Firestore reads run concurrently and may finish in any order. totalPrice and the
     * customer name are taken now, so products or a profile arriving later are not counted.
     */
    public void acceptClick(View view) {
        //for orders
        firestore.collection("products").document(userId).get()
                .addOnCompleteListener(new OrderSyncListener(this));

        //for reports
        FirebaseFirestore firestoreReports = FirebaseFirestore.getInstance();
        Map<String, Object> mapForReportsLog = new HashMap<>();
        // first_sale_date goes to OrderReportSyncListener together with the sale entry.
        mapForReportsLog.put("first_sale_date", CommonUtils.getCurrentDate());
        // The entry takes today's date, the customer name on screen, the "Online Sales" label and
        // the current total.
        SalesReportModel reportsModel = new SalesReportModel(CommonUtils.getCurrentDate(), customerNameTv.getText().toString(), "Online Sales", totalPrice);

        firestoreReports.collection("reports").document(userId).get()
                .addOnCompleteListener(new OrderReportSyncListener(this, firestoreReports, reportsModel, mapForReportsLog));

        //for sync cashflow
        FirebaseFirestore firestoreForCashFlow = FirebaseFirestore.getInstance();
        Map<String, Object> mapForCashFlowLog = new HashMap<>();
        mapForCashFlowLog.put("created_date", CommonUtils.getCurrentDate());
        // The last argument is the new net balance: a stored balance of "500" plus a totalPrice of
        // 120.0 gives 620.0. parseDouble throws if the stored text is not numeric.
        CashFlowModel cashFlowModel = new CashFlowModel(CommonUtils.getCurrentDate(), "Online Sales", 1, 1,
                totalPrice, 0, (Double.parseDouble(SessionPrefs.getNetCashBalance(OrderNotifDetailsAct.this)) + totalPrice));

        firestoreForCashFlow.collection("reports").document(userId).get()
                .addOnCompleteListener(new CashFlowReportListener(this, firestoreForCashFlow, cashFlowModel, mapForCashFlowLog));

        Intent intent = new Intent(OrderNotifDetailsAct.this, OrderAcceptedAct.class);
        // Passes the label as displayed, i.e. the order_no string followed by the number.
        intent.putExtra("order_id", orderNoTv.getText().toString());
        startActivity(intent);


        // This screen is not finished, so it stays on the back stack under OrderAcceptedAct.
        realtimeDb.child("order").child(userId).child(String.valueOf(AppState.selectedPosition)).child("accept_stat").setValue(1);
    }

    public void cancelClick(View view) {
        // 0 marks the order as cancelled, in the same field that accept sets to 1.
        realtimeDb.child("order").child(userId).child(String.valueOf(AppState.selectedPosition)).child("accept_stat").setValue(0);

        Intent intent = new Intent(OrderNotifDetailsAct.this, NotificationActivity.class);
        intent.putExtra("from", "order_notif");
        startActivity(intent);
        // Finishing and starting NotificationActivity with "from" reopens the list on the order
        // tab.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Clears the selected order position before reopening the order tab in place of normal
        // back navigation.
        CommonUtils.resetSelectedPosition();

        Intent intent = new Intent(this, NotificationActivity.class);
        intent.putExtra("from", "order_notif");
        startActivity(intent);
        finish();
    }

    /**
     * Fetches the seller's product catalogue from Firestore and, on the main thread, copies the
     * first product whose id equals selectedId into selectedProducts with the given quantity. Its
     * line total is sell price times quantity: a price of 80 and a quantity of 1.5 give 120.0,
     * added to totalPrice and shown as "120.0 BDT" when the total was 0. Calls accumulate, so the
     * same id added twice gives two rows. If the document is missing or no id matches, nothing
     * changes.
     */
    public static void addProductToOrder(OrderNotifDetailsAct act, int selectedId, double quantity) {


        Task<DocumentSnapshot> task = FirebaseFirestore.getInstance().collection("products").document(SessionPrefs.getSellerMobile(act)).get();
        OnSuccessListener<DocumentSnapshot> productsListener = snapshot -> {
            if (snapshot.exists()) {
                act.products = new ArrayList<>();
                // requireNonNull throws if the snapshot cannot be mapped, and the empty list
                // assigned just before is discarded.
                act.products = Objects.requireNonNull(snapshot.toObject(CloudGetProductsModel.class)).getProducts();

                for (int i = 0; i < act.products.size(); i++) {

                    if (act.products.get(i).getProduct_id() == selectedId) {
                        act.products.get(i).setGivenQnty(quantity);
                        double currentPrice = act.products.get(i).getProductSellPrice() * quantity;
                        act.products.get(i).setTotalPrice(currentPrice);

                        act.selectedProducts.add(act.products.get(i));

                        // A new adapter is set on every match instead of notifying the previous
                        // one.
                        OrderedProductAdapter productAdapter = new OrderedProductAdapter(act, act.selectedProducts);
                        act.productLv.setAdapter(productAdapter);

                        act.totalPrice += currentPrice;
                        act.totalPriceTv.setText(String.valueOf(act.totalPrice) + " BDT");

                        // Only the first product with a matching id is used.
                        break;
                    }
                }
            }
        };
        // TaskExecutors.MAIN_THREAD runs the listener on the UI thread, where the view updates
        // must happen.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, productsListener);
    }
}
