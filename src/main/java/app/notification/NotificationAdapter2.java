/*
 * Lists order notifications, one notification_cell per OrderNotifyModel, and colours each row by
 * looking up its numeric key in the local general_notification table. A row with no saved record
 * is btn_bg_grey, one whose saved customer id or order number matches is white, and any other is
 * grey_light. Tapping a row inserts it into that table, makes it the only entry of
 * AppState.notifications, sets selectedPosition to its key and opens OrderNotifDetailsAct. A
 * tapped row therefore turns white the next time it is drawn. Keys must be integer strings, or
 * both getView and the tap handler throw NumberFormatException.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.database.DatabaseHelper;
import app.navigation.AppState;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.GenNotifModel;
import com.brarenix.restaurant.common.notification.OrderNotifDetailsAct;
import com.brarenix.restaurant.common.notification.OrderNotifyModel;

import java.util.ArrayList;

public class NotificationAdapter2 extends ArrayAdapter<OrderNotifyModel> {
    public final Context context;
    public ArrayList<OrderNotifyModel> orders = null;

    public NotificationAdapter2(Context context, ArrayList<OrderNotifyModel> orders) {
        super(context, R.layout.notification_cell, orders);
        this.context = context;
        this.orders = orders;
    }

    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.notification_cell, parent, false);
        TextView textView = view.findViewById(R.id.notiftitle);
        RelativeLayout relativeLayout = view.findViewById(R.id.wholeLin);

        OrderNotifyModel model = orders.get(position);
        textView.setText("You have got an order from : " + model.getCustomer_id());

        //get a record here....
        DatabaseHelper helper = new DatabaseHelper(context);
        // Throws NumberFormatException unless the key is an integer string.
        int id = Integer.parseInt(model.getKey());
        ArrayList<GenNotifModel> list = new ArrayList<>();
        String QUERY = "SELECT * FROM general_notification WHERE _id = '" + id + "'";
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery(QUERY, null);
        // If several rows share the _id, all are loaded, but only the first is compared below.
        if (cursor.moveToFirst()) {
            do {
                GenNotifModel notifModel = new GenNotifModel();
                notifModel.set_id(cursor.getInt(cursor.getColumnIndex("_id")));
                notifModel.setCustomer_id(cursor.getString(cursor.getColumnIndex("_customer_id")));
                notifModel.setOrder_no(cursor.getString(cursor.getColumnIndex("_order_no")));
                list.add(notifModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        helper.close();

        // For example, no saved record gives btn_bg_grey; a saved record with the same customer id
        // gives white even if the order number differs.
        if (list.size() == 0) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.btn_bg_grey));
        } else if (list.get(0).getCustomer_id().equals(model.getCustomer_id()) || list.get(0).getOrder_no().equals(model.getOrder_no())) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        } else {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_light));
        }
        relativeLayout.setOnClickListener(v -> {
            saveAndOpenNotification(model, position, v);
        });

        return view;
    }

    public void saveAndOpenNotification(OrderNotifyModel model, int pos, View view) {
        // The list is replaced, not appended to, so after the add below it holds just the tapped
        // model.
        AppState.notifications = new ArrayList<>();
        AppState.notifications.clear();

        //save here in db
        DatabaseHelper helper = new DatabaseHelper(context);
        int _id = Integer.parseInt(model.getKey());
        String _customerId = model.getCustomer_id();
        String _orderNo = model.getOrder_no();
        int _paymentStatus = model.getPayment_status();
        String _txId = model.getTx_id();
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", _id);
        contentValues.put("_customer_id", _customerId);
        contentValues.put("_order_no", _orderNo);
        contentValues.put("_pay_status", _paymentStatus);
        contentValues.put("_tx_id", _txId);
        // insert returns -1 instead of throwing when the row cannot be stored, for example on a
        // constraint conflict, and the details screen still opens.
        long id = db.insert("general_notification", null, contentValues);
        helper.close();

        //go to details
        Intent gotoDetails = new Intent(context, OrderNotifDetailsAct.class);
        // The key is not sent as an extra; the details side gets it only through
        // AppState.selectedPosition.
        gotoDetails.putExtra("customer_id", model.getCustomer_id());
        gotoDetails.putExtra("order_no", model.getOrder_no());
        gotoDetails.putExtra("payment_status", model.getPayment_status());
        gotoDetails.putExtra("tx_id", model.getTx_id());

        AppState.notifications.add(model);
        // Stores the notification's key, not the row position passed in.
        AppState.selectedPosition = Integer.parseInt(model.getKey());

        context.startActivity(gotoDetails);
    }
}
