/*
 * Holds app-wide state in public static fields that any screen can read and overwrite, along with
 * small helpers for category labels, amount formatting and capitalization. Several fields use -1
 * to mean "none". NotificationAdapter2 replaces notifications with a one-entry list and sets
 * selectedPosition to the tapped order's key. CommonUtils.resetSelectedPosition puts
 * selectedPosition back to -1.
 */
package app.navigation;

import android.content.Context;

import com.brarenix.restaurant.R;
import com.brarenix.restaurant.common.model.OnlineProductModel;
import com.brarenix.restaurant.common.model.SalesReportModel;
import com.brarenix.restaurant.common.notification.OrderNotifyModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AppState {
    /**
     * Starts at -1, a value outside any valid list index.
     */
    public static int lastIndex = -1;
    public static boolean isOnlinePackage;
    public static boolean isOnlineMode;
    public static boolean isSyncing;
    public static String currencySymbol = "৳";
    public static ArrayList<OrderNotifyModel> notifications;
    /**
     * Holds a notification's parsed key, not a list position; -1 means no order is selected.
     */
    public static int selectedPosition = -1;
    public static String emptyText = "";
    public static OnlineProductModel onlineProduct;
    public static SalesReportModel salesReport;
    public static String sdtxPrefix = "SDTX_";

    /**
     * Builds a fresh two-entry list on each call, so a caller can change it without affecting
     * other callers.
     */
    public static ArrayList<String> getStaffRoles(Context context) {
        ArrayList<String> roles = new ArrayList<>();
        roles.add("Chef");
        roles.add("Serving Staff");
        return roles;
    }

    /**
     * Index 0 is the "not selected" label and the rest follow in this fixed order, so a stored
     * position keeps its meaning only while the order stays unchanged. The array is rebuilt from
     * resources on every call, so the labels follow the current locale.
     */
    public static String[] getCategoryNames(Context context) {
        String[] catNames = {
                context.getString(R.string.not_selected),
                context.getString(R.string.groceries),
                context.getString(R.string.electronics),
                context.getString(R.string.pharmacy),
                context.getString(R.string.hardware),
                context.getString(R.string.wholesaler),
                context.getString(R.string.distributor),
                context.getString(R.string.dept_store),
                context.getString(R.string.mobile_banking_agent),
                context.getString(R.string.mobile_bank_rcg),
                context.getString(R.string.cosmetics),
                context.getString(R.string.handicrafts),
                context.getString(R.string.tailor),
                context.getString(R.string.jewellery),
                context.getString(R.string.readymade_garments),
                context.getString(R.string.service),
                context.getString(R.string.others)};

        return catNames;
    }

    /**
     * The array has 17 entries, so position must be 0 to 16; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String getCategoryName(Context context, int position) {
        return getCategoryNames(context)[position];
    }

    /**
     * The pattern gives at least one integer digit, exactly two decimals and no grouping, using
     * the default locale's decimal separator. For example, 1234.5 becomes "1234.50" and 0.456
     * becomes "0.46".
     */
    public static String formatAmount(double value) {
        DecimalFormat formatter = new DecimalFormat("####0.00");
        System.out.println("Value: " + formatter.format(value));
        return formatter.format(value);
    }

    /**
     * A null str throws on isEmpty. Only the first character is upper-cased and everything after
     * it is lower-cased, so "hELLO wORLD" becomes "Hello world".
     */
    public static String capitalize(String str) {
        if(!str.isEmpty()) {
            return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
        } else {
            return "";
        }
    }
}
