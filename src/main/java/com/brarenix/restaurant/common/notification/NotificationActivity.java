package com.brarenix.restaurant.common.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import b.v.v;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.brarenix.restaurant.R;

import e.i.c.k.e_2;
import e.i.c.k.h_2;
import e.i.c.k.m;
import e.i.c.k.w.s0;
import e.i.c.k.y.n;
import e.i.c.k.y.o;
import e.i.c.k.y.q;

import app.navigation.NetworkChecker;
import app.notification.NotificationSnapshotListener;
import app.notification.OrderNotificationListener;
import app.prefs.SessionPrefs;

import java.util.ArrayList;

public class NotificationActivity extends AppCompatActivity {
    public e_2 database;
    public ListView notifListView;
    public ArrayList<NotificationPojo> pendingNotifications = new ArrayList<>();
    @BindView(R.id.listView_order) public ListView listViewOrder;
    @BindView(R.id.orderNotifBtn) public TextView orderNotifBtn;
    @BindView(R.id.genNotifBtn) public TextView genNotifBtn;

    public ArrayList<OrderNotifyModel> orderNotifications;
    public ArrayList<NotificationPojo> generalNotifications;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        database = h_2.a().b();

        //Check internet
        final NetworkChecker networkChecker = new NetworkChecker(this);
        networkChecker.showNoInternetDialog();

        Toolbar toolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        notifListView = findViewById(R.id.listView);
        LottieAnimationView imageView = findViewById(R.id.empty_notification);


        if (!getIntent().hasExtra("from")) {
            showGeneralNotifications();
        }else {
            showOrderNotifications();
        }

    }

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
        m query = database;
        query.a(new s0(query.a, new NotificationSnapshotListener(NotificationActivity.this), query.d()));

        if (pendingNotifications.isEmpty()){
        }
        genNotifBtn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        orderNotifBtn.setTextColor(getResources().getColor(R.color.grey_light));
        listViewOrder.setVisibility(View.GONE);
        notifListView.setVisibility(View.VISIBLE);
    }

    public final void showOrderNotifications(){
        orderNotifications = new ArrayList<>();
        m query = database.g("order").g(SessionPrefs.getSellerMobile(NotificationActivity.this));

        // order the query by key
        if (query.d) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        e.i.c.k.w.a1.j_2 params = query.c;
        e.i.c.k.y.j_2 keyIndex = e.i.c.k.y.j_2.c;
        e.i.c.k.w.a1.j_2 orderedParams = params.a();
        orderedParams.g = keyIndex;
        if (keyIndex.equals(e.i.c.k.y.j_2.c)) {
            if (orderedParams.i()) {
                n node = orderedParams.e();
                if (!v.K0(orderedParams.d(), e.i.c.k.y.b_2.d) || !(node instanceof q)) {
                    throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
                }
            }
            if (orderedParams.g()) {
                n node = orderedParams.c();
                if (!orderedParams.b().equals(e.i.c.k.y.b_2.e_4) || !(node instanceof q)) {
                    throw new IllegalArgumentException("You must use startAt(String value), endAt(String value) or equalTo(String value) in combination with orderByKey(). Other type of values or using the version with 2 parameters is not supported");
                }
            }
        } else if (orderedParams.g.equals(o.c) && (orderedParams.i() && !v.w1(orderedParams.e()) || orderedParams.g() && !v.w1(orderedParams.c()))) {
            throw new IllegalArgumentException("When using orderByPriority(), values provided to startAt(), endAt(), or equalTo() must be valid priorities.");
        }
        m orderedQuery = new m(query.a, query.b_4, orderedParams, true);

        orderedQuery.a(new s0(orderedQuery.a, new OrderNotificationListener(NotificationActivity.this), orderedQuery.d()));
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
        networkChecker.showNoInternetDialog();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
