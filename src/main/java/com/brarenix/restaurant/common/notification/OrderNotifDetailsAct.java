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
import com.brarenix.restaurant.common.model.CloudGetProductModel;
import com.brarenix.restaurant.common.model.ReportsModel;
import com.brarenix.restaurant.common.model.SellerProfileModel;
import com.brarenix.restaurant.common.product.ProductModel;

import e.i.a.a.i.d0;
import e.i.c.k.e_2;
import e.i.c.k.h_2;
import e.i.c.k.m;
import e.i.c.k.w.s0;
import e.i.c.m.f_2;
import e.i.c.m.g_2;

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
    public e_2 realtimeDb;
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
    public f_2 profileRef;
    public SellerProfileModel sellerProfile;
    public FirebaseFirestore firestore;
    public String userId;
    public ArrayList<ProductModel> selectedProducts = new ArrayList<>();
    public ArrayList<ProductModel> products;
    public double totalPrice = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notif_details);
        ButterKnife.bind(this);
        userId = SessionPrefs.getSellerMobile(OrderNotifDetailsAct.this);

        firestore = FirebaseFirestore.b();
        realtimeDb = h_2.a().b();

        realtimeDb.g("order").g(userId).g(String.valueOf(AppState.selectedPosition)).g("accept_stat").b(new ButtonVisibilityListener(this));

        //Sync total balance
        CashFlowSync.syncTotalBalance(this);
        //Sync cashflow report
        CashFlowSync.syncCashFlow(this);

        order = AppState.notifications.get(orderIndex);

        orderNoTv.setText(getString(R.string.order_no) + order.getOrder_no());
        if (order.payment_status == 1) {
            paymentStatusTv.setText(getString(R.string.payment_status) + getString(R.string.paid));
            txIdTv.setText(getString(R.string.tx_id) + order.getTx_id());
        } else {
            paymentStatusTv.setText(getString(R.string.payment_status) + getString(R.string.unpaid));
        }
        mobNbTv.setText(order.getCustomer_id());

        profileRef = firestore.a("profile").c(order.getCustomer_id());
        profileRef.b().c(new OrderProfileListener(this));

        //sync order
        m query = h_2.a().b();
        query.a(new s0(query.a, new OrderProductsListener(this), query.d()));
    }

    public void acceptClick(View view) {
        //for orders
        firestore.a("products").c(userId).b()
                .c(new OrderSyncListener(this));

        //for reports
        FirebaseFirestore firestorePeports = FirebaseFirestore.b();
        Map<String, Object> mapForReportsLog = new HashMap<>();
        mapForReportsLog.put("first_sale_date", CommonUtils.getCurrentDate());
        ReportsModel reportsModel = new ReportsModel(CommonUtils.getCurrentDate(), customerNameTv.getText().toString(), "Online Sales", totalPrice);

        firestorePeports.a("reports").c(userId).b()
                .c(new OrderReportSyncListener(this, firestorePeports, reportsModel, mapForReportsLog));

        //for sync cashflow
        FirebaseFirestore firestoreForCashFlow = FirebaseFirestore.b();
        Map<String, Object> mapForCashFlowLog = new HashMap<>();
        mapForCashFlowLog.put("created_date", CommonUtils.getCurrentDate());
        CashFlowModel cashFlowModel = new CashFlowModel(CommonUtils.getCurrentDate(), "Online Sales", 1, 1,
                totalPrice, 0, (Double.parseDouble(SessionPrefs.getNetCashBalance(OrderNotifDetailsAct.this)) + totalPrice));

        firestoreForCashFlow.a("reports").c(userId).b()
                .c(new CashFlowReportListener(this, firestoreForCashFlow, cashFlowModel, mapForCashFlowLog));

        Intent intent = new Intent(OrderNotifDetailsAct.this, OrderAcceptedAct.class);
        intent.putExtra("order_id", orderNoTv.getText().toString());
        startActivity(intent);


        realtimeDb.g("order").g(userId).g(String.valueOf(AppState.selectedPosition)).g("accept_stat").i(1);
    }

    public void cancelClick(View view) {
        realtimeDb.g("order").g(userId).g(String.valueOf(AppState.selectedPosition)).g("accept_stat").i(0);

        Intent intent = new Intent(OrderNotifDetailsAct.this, NotificationActivity.class);
        intent.putExtra("from", "order_notif");
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        CommonUtils.reset();

        Intent intent = new Intent(this, NotificationActivity.class);
        intent.putExtra("from", "order_notif");
        startActivity(intent);
        finish();
    }

    public static void addProductToOrder(OrderNotifDetailsAct act, int selectedId, double quantity) {


        e.i.a.a.i.h_2<g_2> task = FirebaseFirestore.b().a("products").c(SessionPrefs.getSellerMobile(act)).b();
        e.i.a.a.i.f_2<g_2> privateListener = snapshot -> {
            if (snapshot.a()) {
                act.products = new ArrayList<>();
                act.products = Objects.requireNonNull(snapshot.g(CloudGetProductModel.class)).getProducts();

                for (int i = 0; i < act.products.size(); i++) {

                    if (act.products.get(i).getProduct_id() == selectedId) {
                        act.products.get(i).setGivenQnty(quantity);
                        double currentPrice = act.products.get(i).getProductSellPrice() * quantity;
                        act.products.get(i).setTotalPrice(currentPrice);

                        act.selectedProducts.add(act.products.get(i));

                        OrderedProductAdapter productAdapter = new OrderedProductAdapter(act, act.selectedProducts);
                        act.productLv.setAdapter(productAdapter);

                        act.totalPrice += currentPrice;
                        act.totalPriceTv.setText(String.valueOf(act.totalPrice) + " BDT");

                        break;
                    }
                }
            }
        };
        d0<g_2> final_task = (d0<g_2>) task;
        final_task.h(e.i.a.a.i.j_2.a, privateListener);
    }
}
