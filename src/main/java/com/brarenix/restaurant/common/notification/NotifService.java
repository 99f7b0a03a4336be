package com.brarenix.restaurant.common.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import b.h.d.g_2;
import b.h.d.k;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.GenNotifModel;

import e.i.c.k.h_2;

import app.prefs.SessionPrefs;

import java.util.ArrayList;

public class NotifService extends Service {
    public ArrayList<NotificationPojo> notificationPojos = new ArrayList<>();
    public ArrayList<GenNotifModel> genNotifModels = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String notif_id;
        String title;
        String body;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification_tone);
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            NotificationChannel notificationChannel1 = new NotificationChannel("channel1", "channel_id", NotificationManager.IMPORTANCE_MAX);
            notificationChannel1.setDescription("This is channel 1");
            notificationChannel1.setSound(soundUri, audioAttributes);
            NotificationManager notificationManager1 = getSystemService(NotificationManager.class);
            notificationManager1.createNotificationChannel(notificationChannel1);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification_tone);
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            NotificationChannel notificationChannel1 = new NotificationChannel("channel2", "channel_id_2", NotificationManager.IMPORTANCE_MAX);
            notificationChannel1.setDescription("This is channel 2");
            notificationChannel1.setSound(soundUri, audioAttributes);
            NotificationManager notificationManager1 = getSystemService(NotificationManager.class);
            notificationManager1.createNotificationChannel(notificationChannel1);
        }

        if(intent.hasExtra("from")){
            //order notification
            genNotifModels = (ArrayList<GenNotifModel>) intent.getSerializableExtra("order_notif_al");
            String sellerMobNb = genNotifModels.get(0).getCustomer_id();
            String s = genNotifModels.get(0).getOrder_no();
            String customMessage = "You Got an Order from " + sellerMobNb;

            Intent resultIntent = new Intent(this, NotificationActivity.class);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);

            k notificationManager = new k(this);
            g_2 builder = new g_2(this, "channel2");
            builder.t.icon = R.drawable.logo;
            builder.d("Order No. " + s);
            builder.c(customMessage);
            builder.f = resultPendingIntent;
            builder.g = 2;
            builder.k = "msg";
            Notification notification = builder.t;
            notification.defaults = -1;
            notification.flags |= 1;
            builder.e(-16776961, 300, 1000);
            builder.f(Uri.parse("android.resource://" + getPackageName() + "/2131820544"));
            notificationManager.a(2, builder.a());
        }else {
            //general notification
            notificationPojos = (ArrayList<NotificationPojo>) intent.getSerializableExtra("notif_al");
            notif_id = notificationPojos.get(0).getId();
            title = notificationPojos.get(0).getTitle();
            body = notificationPojos.get(0).getBody();

            Intent resultIntent = new Intent(this, NotificationActivity.class);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);

            k notificationManager = new k(this);
            g_2 builder = new g_2(this, "channel1");
            builder.t.icon = R.drawable.logo;
            builder.d(title);
            builder.c(body);
            builder.f = resultPendingIntent;
            builder.g = 2;
            builder.k = "msg";
            Notification notification = builder.t;
            notification.defaults = -1;
            notification.flags |= 1;
            builder.e(-16776961, 300, 1000);
            builder.f(Uri.parse("android.resource://" + getPackageName() + "/2131820544"));
            notificationManager.a(1, builder.a());

            h_2.a().b().g("notification").g(notif_id).g("seen_by").g(SessionPrefs.getSellerMobile(NotifService.this)).i(true);
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
