/*
 * Reacts to the database record for the seller's package. For any package_type other than "1", it
 * computes the whole days left until end_date. At zero or fewer, it switches to PackageFrag, locks
 * the drawer closed, hides bottom navigation and configures an expiry notice; otherwise it
 * restores the drawer and bottom navigation. It relies on MainActivity's static drawerToggle and
 * bottomNavigation, and on mContext being the activity that holds drawer_layout. A missing
 * snapshot, type "1" or a cancelled read leaves the UI as it is.
 */
package app.navigation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.seller.pack.PackageFrag;

import e.g.a.a_2.d_2;
import e.g.a.a_2.f_2;
import e.g.a.a_2.g_2;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class PackageExpiryListener implements ValueEventListener {
    public final Context mContext;

    public PackageExpiryListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.exists()) {
            // A missing child has a null value, and String.valueOf turns it into the text "null",
            // which later fails to parse and lands in the catch.
            String startDate = String.valueOf(dataSnapshot.child("start_date").getValue());
            String packageType = String.valueOf(dataSnapshot.child("package_type").getValue());
            String endDate = String.valueOf(dataSnapshot.child("end_date").getValue());

            // Type "1" skips the whole check, so the drawer and bottom navigation keep whatever
            // state they already had.
            if (!packageType.equals("1")) {

                Integer days = null;
                try {
                    String currentDate = CommonUtils.getCurrentDate();
                    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
                    // Parsing getCurrentDate's output gives local midnight today. End dates parse
                    // to local midnight too, so their difference is a whole number of days.
                    Date d1 = new SimpleDateFormat("yyyy/M/d").parse(currentDate);
                    Date d2 = format.parse(endDate);
                    // a record without readable dates (e.g. only the type PackageFrag writes) is unpaid
                    format.parse(startDate);

                    if (d1 != null && d2 != null) {
                        long diff = d2.getTime() - d1.getTime();
                        // Integer division truncates: an end date of tomorrow gives 86,400,000 ms,
                        // which is 1 day and not expired, while an end date of today gives 0,
                        // which is expired.
                        days = (int) (diff / (24 * 60 * 60 * 1000));
                    } else {
                        days = 0;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    days = 0; // no readable end date: an unpaid package counts as expired
                }

                if (days != null && days <= 0) {
                    // Switches to PackageFrag first, then disables the drawer indicator, locks the
                    // drawer closed and hides bottom navigation, so those controls cannot take the
                    // user away from the package screen.
                    CommonUtils.addFragmentToBackStack(mContext, new PackageFrag());
                    MainActivity.drawerToggle.setDrawerIndicatorEnabled(false);
                    ((DrawerLayout) ((Activity) mContext).findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                    MainActivity.bottomNavigation.setVisibility(View.GONE);

                    d_2 builder = new d_2(mContext);
                    builder.m = R.color.white;
                    builder.r = R.drawable.ic_warning;
                    builder.e_4 = "Expired Notice";
                    builder.g = "Still you can use package 1 (Offline). But then you will not be able to get back your online data in offline package.";
                    builder.c = "Ok";
                    builder.w = false;
                    builder.l = R.color.colorPrimaryDark; //button background color
                    builder.h = new f_2() {
                        @Override
                        public void a(View v, Dialog dialog) {
                        }
                    };
                    g_2 gravity = g_2.CENTER;
                    builder.v = gravity;
                    builder.t = gravity;
                    builder.u = gravity;
                    builder.a();

                } else {
                    // Undoes exactly what the expired branch disabled, so a later update with a
                    // future end date unlocks the UI again.
                    MainActivity.drawerToggle.setDrawerIndicatorEnabled(true);
                    ((DrawerLayout) ((Activity) mContext).findViewById(R.id.drawer_layout)).setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                    MainActivity.bottomNavigation.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
