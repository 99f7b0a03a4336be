package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

// Day-balance and product-code preferences: the cash received and the due left on a date, the cash balance,
// and the code for the next product
public class DayBalancePrefs {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Doubles are kept as strings. A missing key reads as 0.0, and a stored string that is not a
     * number makes this throw NumberFormatException.
     */
    private static double getDouble(Context context, String name, String key) {
        return Double.parseDouble(prefs(context, name).getString(key, "0.0"));
    }

    private static void putDouble(Context context, String name, String key, double value) {
        // apply() writes to disk in the background, but later reads in this process already see
        // the new value.
        prefs(context, name).edit().putString(key, String.valueOf(value)).apply();
    }

    // Cash received on the date
    public static double getDayCash(Context context, String date) {
        // Each date has its own key ("cash_" + date), so readers and writers must pass the same
        // date string.
        return getDouble(context, "DayBalance", "cash_" + date);
    }

    public static void setDayCash(Context context, String date, double amount) {
        putDouble(context, "DayBalance", "cash_" + date, amount);
    }

    // Due left on the date
    public static double getDayDue(Context context, String date) {
        return getDouble(context, "DayBalance", "due_" + date);
    }

    public static void setDayDue(Context context, String date, double amount) {
        putDouble(context, "DayBalance", "due_" + date, amount);
    }

    // Cash balance
    public static double getCashBalance(Context context) {
        return getDouble(context, "CashBalance", "cash_balance");
    }

    public static void setCashBalance(Context context, double balance) {
        putDouble(context, "CashBalance", "cash_balance", balance);
    }

    // Code for the next product
    public static int getProductCode(Context context) {
        // Reads 1 until a code has been stored.
        return prefs(context, "ProductCode").getInt("product_code", 1);
    }

    public static void setProductCode(Context context, int code) {
        prefs(context, "ProductCode").edit().putInt("product_code", code).apply();
    }
}
