/*
 * Posts a system notification on each start command, choosing an order notice or a general notice
 * by whether the intent carries a "from" extra. On API 26 and up it first registers two channels,
 * channel1 for general notices and channel2 for orders, both at top importance with a custom tone.
 * The order branch reads element 0 of a serialized GenNotifModel list, and the general branch
 * reads element 0 of a NotificationPojo list. Each notice opens NotificationActivity when tapped.
 * A general notice is also marked as seen in the realtime database under the seller's mobile
 * number.
 */
package com.brarenix.restaurant.common.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.GenNotifModel;

import com.google.firebase.database.FirebaseDatabase;

import app.prefs.SessionPrefs;

import java.util.ArrayList;

public class NotifService extends Service {
    /**
     * Replaced from the intent on every general start, and only element 0 is read.
     */
    public ArrayList<NotificationPojo> notificationPojos = new ArrayList<>();
    /**
     * Replaced from the intent on every order start, and only element 0 is read.
     */
    public ArrayList<GenNotifModel> genNotifModels = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service runs only through start
        // commands.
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
            // Creating a channel whose id already exists does not change its sound or importance,
            // so the settings here apply only on first creation.
            NotificationChannel notificationChannel = new NotificationChannel("channel1", "channel_id", NotificationManager.IMPORTANCE_MAX);
            notificationChannel.setDescription("This is channel 1");
            notificationChannel.setSound(soundUri, audioAttributes);
            NotificationManager channelManager = getSystemService(NotificationManager.class);
            channelManager.createNotificationChannel(notificationChannel);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.notification_tone);
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            // Order notices use this separate channel, so the user can mute orders and general
            // notices independently.
            NotificationChannel notificationChannel = new NotificationChannel("channel2", "channel_id_2", NotificationManager.IMPORTANCE_MAX);
            notificationChannel.setDescription("This is channel 2");
            notificationChannel.setSound(soundUri, audioAttributes);
            NotificationManager channelManager = getSystemService(NotificationManager.class);
            channelManager.createNotificationChannel(notificationChannel);
        }

        // a sticky restart after the system killed the service brings no intent: nothing to tell
        if (intent == null) return super.onStartCommand(intent, flags, startId);
        if(intent.hasExtra("from")){
            //order notification
            genNotifModels = (ArrayList<GenNotifModel>) intent.getSerializableExtra("order_notif_al");
            // get(0) needs at least one element in "order_notif_al". The cast list is null if the
            // extra is absent.
            String customerId = genNotifModels.get(0).getCustomer_id();
            String orderNo = genNotifModels.get(0).getOrder_no();
            // For customer id "C42" the text reads "You Got an Order from C42".
            String customMessage = "You Got an Order from " + customerId;

            Intent resultIntent = new Intent(this, NotificationActivity.class);
            // NotificationActivity shows the orders for a "from" extra; a request code of its own keeps it apart from a general notice's
            resultIntent.putExtra("from", "order_notif");
            // With flags 0, a matching PendingIntent that already exists keeps the extras it was
            // first created with.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 2, resultIntent, 0);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel2");
            builder.setSmallIcon(R.drawable.logo);
            builder.setContentTitle("Order No. " + orderNo);
            builder.setContentText(customMessage);
            builder.setContentIntent(resultPendingIntent);
            // Priority governs only before API 26; from then on the channel importance applies.
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder.setDefaults(Notification.DEFAULT_ALL);
            // The light blinks blue, 300 ms on and 1000 ms off.
            builder.setLights(Color.BLUE, 300, 1000);
            builder.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_tone));
            // The fixed id 2 makes a newer order notice replace the one showing instead of
            // stacking. General notices use id 1.
            notificationManager.notify(2, builder.build());
        }else {
            //general notification
            notificationPojos = (ArrayList<NotificationPojo>) intent.getSerializableExtra("notif_al");
            // get(0) needs at least one element in "notif_al".
            notif_id = notificationPojos.get(0).getId();
            title = notificationPojos.get(0).getTitle();
            body = notificationPojos.get(0).getBody();

            Intent resultIntent = new Intent(this, NotificationActivity.class);
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, 0);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel1");
            builder.setSmallIcon(R.drawable.logo);
            builder.setContentTitle(title);
            builder.setContentText(body);
            builder.setContentIntent(resultPendingIntent);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setLights(Color.BLUE, 300, 1000);
            builder.setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notification_tone));
            // Id 1 is shared by all general notices, so each new one replaces the last.
            notificationManager.notify(1, builder.build());

            // Writes true at notification/<notif_id>/seen_by/<seller mobile> when the notice is
            // posted, not when it is tapped.
            FirebaseDatabase.getInstance().getReference().child("notification").child(notif_id).child("seen_by").child(SessionPrefs.getSellerMobile(NotifService.this)).setValue(true);
        }

        // Service's default return is START_STICKY, so the system may restart the service with a
        // null intent, which the earlier check handles.
        return super.onStartCommand(intent, flags, startId);
    }
}
