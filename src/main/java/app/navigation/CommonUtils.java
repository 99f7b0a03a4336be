/*
 * Provides static helpers shared across screens: date, time and id strings, fragment navigation
 * inside fragment_container, toolbar wiring, keyboard hiding, form validation and resetting stored
 * balances. Several helpers read MainActivity's static toolbar, bottomNavigation,
 * contentLayoutParams, fragmentContainer and actionBarHeight, so they only work after MainActivity
 * has set those. The navigation helpers cast the given Context to FragmentActivity, so they need
 * an activity context, not an application context.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;

import app.prefs.SessionPrefs;

import com.google.android.material.textfield.TextInputLayout;
import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.activity.MainActivity;
import com.brarenix.restaurant.common.notification.NotificationActivity;
import com.brarenix.restaurant.seller.home.SellerHomeFrag;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class CommonUtils {
    /**
     * Uses the device time zone and no zero padding, as year/month/day. For example, month index 0
     * and day 7 give "…/1/7". PackageExpiryListener parses this string with "yyyy/M/d", so the two
     * formats must change together.
     */
    public static String getCurrentDate() {
        //get current Date
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        StringBuilder builder = new StringBuilder();
        builder.append(year).append("/").append(month).append("/").append(day);
        return builder.toString();
    }

    /**
     * Uses a fixed GMT+6 offset whatever the device zone is. "HH" is the 0-23 hour, and the AM/PM
     * marker is appended after it, so 14:05 prints as "14:05 PM".
     */
    public static String getCurrentTime() {
        Date date = Calendar.getInstance(TimeZone.getTimeZone("GMT+6:00")).getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm a");
        // The formatter's zone, not the Calendar's, decides the printed clock, because getTime
        // returns the same instant whatever zone the Calendar holds.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+6:00"));
        return dateFormat.format(date);
    }

    /**
     * Uses the same pattern as AppState.formatAmount: two fixed decimals and no grouping.
     */
    public static String formatCurrencyValue(double value) {
        DecimalFormat formatter = new DecimalFormat("####0.00");
        System.out.println("Value: " + formatter.format(value));
        return formatter.format(value);
    }


    /**
     * Returns day/month/year without padding; day 5 in month index 0 gives "5/1/…".
     */
    public static String getFormattedDate() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        StringBuilder builder = new StringBuilder();
        builder.append(day).append("/").append(month).append("/").append(year);
        return builder.toString();
    }

    /**
     * Picks each of the 14 characters uniformly from 0-9 with SecureRandom. The result is a
     * String, so leading zeros are kept.
     */
    public static String generateRandomDigits() {
        // Using numeric values
        String numbers = "0123456789";

        // Using random method
        SecureRandom random = new SecureRandom();

        char[] otp = new char[14];

        for (int i = 0; i < 14; i++) {
            // Use of charAt() method : to get character value
            // Use of nextInt() as it is scanning the value as int
            otp[i] = numbers.charAt(random.nextInt(numbers.length()));
        }
        return String.valueOf(otp);
    }

    /**
     * Concatenates year, month, day, the stored count and a trailing "1" with no separators or
     * padding. For example, count 3 on day 12 of month 1 gives "<year>1123" followed by "1". This
     * method only ever increments the counter, so the counter keeps growing across days.
     */
    public static String generateOrderId(Context context) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        //get saved value
        SharedPreferences sharedPreferences = context.getSharedPreferences("OrderCountPref", Context.MODE_PRIVATE);
        // Defaults to 0 when no count has been saved yet, so the first id ends in "01".
        int count = sharedPreferences.getInt("count", 0);
        StringBuilder builder = new StringBuilder();
        builder.append(year).append(month).append(day).append(count).append("1");
        String id = builder.toString();

        //save count again
        try {
            // apply writes to disk asynchronously but updates the in-memory value at once, so the
            // next call in the same process sees the incremented count. If saving fails, a toast
            // shows the exception and the id is still returned.
            int val = count + 1;
            SharedPreferences.Editor editor = context.getSharedPreferences("OrderCountPref", Context.MODE_PRIVATE).edit();
            editor.putInt("count", val);
            editor.apply();
        } catch (Exception e) {
            Toast.makeText(context, e.toString() + "", Toast.LENGTH_SHORT).show();
        }
        return id;
    }

    /**
     * Needs MainActivity.toolbar to be set; otherwise this throws NullPointerException.
     */
    public static void hideMainToolbar() {
        MainActivity.toolbar.setVisibility(View.GONE);
    }

    /**
     * Does nothing when no view has focus, because hideSoftInputFromWindow needs the focused
     * view's window token.
     */
    public static void hideKeyboard(Activity activity) {
        // Check if no view has focus:
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns null, not "", for null or empty input, so callers must check for null; "abc" becomes
     * "ab".
     */
    public static String removeLastChar(String str) {
        if (str != null && str.length() > 0) {
            return str.substring(0, str.length() - 1);
        }
        return null;
    }

    /**
     * Empty text puts the error message on the layout and returns false. Non-empty text disables
     * the error, which also removes the space reserved for it. A null text throws.
     */
    public static boolean validateNotEmpty(Context context, String text, TextInputLayout layout) {
        if (text.isEmpty()) {
            layout.setError(context.getString(R.string.add_product_error_txt));
            return false;
        } else {
            layout.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * Maps codes 1 to 4 to labels; any other value, including 0, gives an empty string.
     */
    public static String getOrderStatusText(int status) {
        String txt = "";
        if (status == 1) {
            txt = "Pending";
        } else if (status == 2) {
            txt = "Cooking";
        } else if (status == 3) {
            txt = "Ready";
        } else if (status == 4) {
            txt = "Completed";
        }
        return txt;
    }

    /**
     * Expects the view to contain an ImageView with id notifIv. The view's context is read at
     * click time to start NotificationActivity.
     */
    public static void setupNotificationIcon(View view) {
        ImageView imageView = view.findViewById(R.id.notifIv);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getContext().startActivity(new Intent(view.getContext(), NotificationActivity.class));
            }
        });
    }

    /**
     * A new SellerHomeFrag is never null, so addFragmentToBackStack returns true on every tap and
     * bottom navigation item 0 is always selected after the switch.
     */
    public static void setupHomeButton(View view, Context context) {
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setTitle(R.string.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.addFragmentToBackStack(context, new SellerHomeFrag())) {
                    MainActivity.bottomNavigation.setCurrentItem(0);
                }
            }
        });
    }

    //setup Back Button
    public static void setupBackButton(View view, Context context, Fragment fragment) {
        // The same fragment instance captured here is shown on every tap. If it is null, the tap
        // does nothing, because addFragmentToBackStack then returns false without a transaction.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24);
        toolbar.setTitle(R.string.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFragmentToBackStack(context, fragment);
            }
        });
    }

    //transaction
    public static boolean addFragmentToBackStack(Context context, Fragment fragment) {
        // A null fragment returns false without touching the fragment manager. Otherwise the
        // fragment replaces whatever is in fragment_container, and the transaction goes on the
        // back stack so the system Back button restores the previous fragment. commit runs the
        // transaction later on the main thread, not immediately.
        if (fragment != null) {
            // add to back stack without a name
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment_container, fragment).commit();
            return true;
        }
        return false;
    }

    /**
     * Puts the map under the key "hashmap", which the receiving fragment must read. This
     * transaction is not added to the back stack, so Back does not return to the replaced
     * fragment. A null fragment throws, and setArguments throws on a fragment that is already
     * added. The method always returns true.
     */
    public static boolean replaceFragmentWithArgs(Context context, Fragment fragment, HashMap<String, String> map) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("hashmap", map);
        fragment.setArguments(bundle);
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        return true;
    }


    /**
     * Leaves only a bottom margin of actionBarHeight; applyMainLayoutMargins adds the same margin
     * at the top as well. Both methods mutate the shared contentLayoutParams.
     */
    public static void resetMainLayoutMargins() {
        MainActivity.contentLayoutParams.setMargins(0, 0, 0, MainActivity.actionBarHeight);
        // Reassigning the params triggers a new layout pass; changing the margins alone does not.
        MainActivity.fragmentContainer.setLayoutParams(MainActivity.contentLayoutParams);
    }

    public static void applyMainLayoutMargins() {
        MainActivity.contentLayoutParams.setMargins(0, MainActivity.actionBarHeight, 0, MainActivity.actionBarHeight);
        MainActivity.fragmentContainer.setLayoutParams(MainActivity.contentLayoutParams);
    }

    /**
     * String.valueOf(0.00) yields "0.0", not "0.00", and that string is stored for all four
     * balances.
     */
    public static void resetSummaryValues(Context context) {
        String val = String.valueOf(0.00);
        SessionPrefs.setCashBalance(context, val);
        SessionPrefs.setNetBankBalance(context, val);
        SessionPrefs.setNetWalletBalance(context, val);
        SessionPrefs.setNetCashBalance(context, val);
    }

    // Forgets the order selected in the notification list
    public static void resetSelectedPosition() {
        // Uses the same -1 value AppState starts with.
        AppState.selectedPosition = -1;
    }

}
