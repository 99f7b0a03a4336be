/*
 * Builds one list row per notification: the title as plain text and the body rendered as HTML, cut
 * to its first 100 characters with a trailing ellipsis when longer. Tapping a row opens
 * GenOderDetailsActivity with the full, uncut title and body passed as the title and desc extras.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.notification.GenOderDetailsActivity;
import com.brarenix.restaurant.common.notification.NotificationPojo;

import java.util.ArrayList;

public class NotificationAdapter extends ArrayAdapter<NotificationPojo> {
    public final Context context;
    /**
     * The same list is handed to the ArrayAdapter superclass, so rows read the caller's list and
     * its changes appear after notifyDataSetChanged.
     */
    public ArrayList<NotificationPojo> items = null;

    public NotificationAdapter(Context context, ArrayList<NotificationPojo> items) {
        super(context, R.layout.notification_cell, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.notification_cell, parent, false);
        TextView titleTv = rowView.findViewById(R.id.notiftitle);
        TextView bodyTv = rowView.findViewById(R.id.notifbody);
        RelativeLayout rowLayout = rowView.findViewById(R.id.wholeLin);

        titleTv.setText(items.get(position).getTitle());
        Spanned result = null;
        // Only bodies longer than 100 characters are cut: a 150-character body shows characters 0
        // to 99 followed by ".....", while a 100-character body is shown whole.
        if (items.get(position).getBody().length() > 100) {
            // The one-argument fromHtml is used below API 24 (N); newer devices pass
            // FROM_HTML_MODE_COMPACT, which separates block elements with single line breaks.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                result = Html.fromHtml("<h2></h2><br><p>" + items.get(position).getBody().substring(0, 100) + ".....</p>");
            } else {
                result = Html.fromHtml("<h2></h2><br><p>" + items.get(position).getBody().substring(0, 100) + ".....</p>", Html.FROM_HTML_MODE_COMPACT);
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                result = Html.fromHtml("<h2></h2><br><p>" + items.get(position).getBody() + "</p>");
            } else {
                result = Html.fromHtml("<h2></h2><br><p>" + items.get(position).getBody() + "</p>", Html.FROM_HTML_MODE_COMPACT);
            }
        }
        bodyTv.setText(result);

        // The lambda captures position, so the click reads items at that index when tapped, and
        // the list must still hold that entry then.
        rowLayout.setOnClickListener(view -> {
            Intent intent = new Intent(context, GenOderDetailsActivity.class);
            intent.putExtra("title", items.get(position).getTitle());
            intent.putExtra("desc", items.get(position).getBody());
            context.startActivity(intent);
        });

        return rowView;
    }
}
