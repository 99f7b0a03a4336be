/*
 * Lists a seller's notices in two tabs on one screen: general notices in notifListView and orders
 * in listViewOrder, with two text buttons acting as tab headers. Each tab switch attaches a
 * realtime-database value listener that receives the data. It then recolours the headers and shows
 * one list while hiding the other. The launch intent picks the opening tab: any "from" extra opens
 * orders, and its absence opens general notices. A connectivity check with a dialog runs on create
 * and on every resume.
 */
package com.brarenix.restaurant.common.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.brarenix.restaurant.R;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import app.navigation.NetworkChecker;
import app.notification.NotificationSnapshotListener;
import app.notification.OrderNotificationListener;
import app.prefs.SessionPrefs;

import java.util.ArrayList;

public class NotificationActivity extends AppCompatActivity {
    public DatabaseReference database;
    public ListView notifListView;
    /**
     * Starts empty.
     */
    public ArrayList<NotificationPojo> pendingNotifications = new ArrayList<>();
    @BindView(R.id.listView_order) public ListView listViewOrder;
    @BindView(R.id.orderNotifBtn) public TextView orderNotifBtn;
    @BindView(R.id.genNotifBtn) public TextView genNotifBtn;

    /**
     * Recreated empty each time the order tab is shown.
     */
    public ArrayList<OrderNotifyModel> orderNotifications;
    /**
     * Recreated empty each time the general tab is shown.
     */
    public ArrayList<NotificationPojo> generalNotifications;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Binding needs the content view set first, or the bound fields stay null.
        ButterKnife.bind(this);
        database = FirebaseDatabase.getInstance().getReference();

        //Check internet
        final NetworkChecker networkChecker = new NetworkChecker(this);
        networkChecker.showNoInternetDialog();

        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getTitle());
        // getSupportActionBar is non-null here only because setSupportActionBar was called just
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        notifListView = findViewById(R.id.listView);
        LottieAnimationView imageView = findViewById(R.id.empty_notification);


        // Any value of "from" counts. NotifService and OrderNotifDetailsAct both pass
        // "order_notif".
        if (!getIntent().hasExtra("from")) {
            showGeneralNotifications();
        }else {
            showOrderNotifications();
        }

    }

    /**
     * Both headers route here, and the clicked view's id picks the tab.
     */
    @OnClick({R.id.genNotifBtn, R.id.orderNotifBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.genNotifBtn: {
                showGeneralNotifications();
                break;
            }
            case R.id.orderNotifBtn: {
                showOrderNotifications();
                break;
            }
        }
    }

    public final void showGeneralNotifications(){
        generalNotifications = new ArrayList<>();
        Query query = database;
        // addValueEventListener keeps delivering updates until removed, and each call here
        // attaches a new listener to the database root.
        query.addValueEventListener(new NotificationSnapshotListener(NotificationActivity.this));

        if (pendingNotifications.isEmpty()){
        }
        // The active header takes the dark primary colour and the other takes light grey, marking
        // the chosen tab.
        genNotifBtn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        orderNotifBtn.setTextColor(getResources().getColor(R.color.grey_light));
        listViewOrder.setVisibility(View.GONE);
        notifListView.setVisibility(View.VISIBLE);
    }

    public final void showOrderNotifications(){
        orderNotifications = new ArrayList<>();
        // Orders live under order/<seller mobile>, the same node OrderNotifDetailsAct reads with
        // AppState.selectedPosition as the child key.
        Query query = database.child("order").child(SessionPrefs.getSellerMobile(NotificationActivity.this));

        // order the query by key
        query.orderByKey().addValueEventListener(new OrderNotificationListener(NotificationActivity.this));
        orderNotifBtn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        genNotifBtn.setTextColor(getResources().getColor(R.color.grey_light));
        listViewOrder.setVisibility(View.VISIBLE);
        notifListView.setVisibility(View.GONE);
    }

    public void markAsRead(View v){
        Toast.makeText(NotificationActivity.this, "This is mark as read", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        //Check internet
        final NetworkChecker networkChecker = new NetworkChecker(this);
        // Repeated on resume so that returning from another screen rechecks connectivity.
        networkChecker.showNoInternetDialog();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back key rather than opening a parent activity.
        onBackPressed();
        return true;
    }
}
