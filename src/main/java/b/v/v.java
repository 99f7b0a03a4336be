package b.v;

import android.content.Context;
import android.content.SharedPreferences;

// The app's own day-balance and product-code preferences, kept under the name R8 gave them (it had merged them
// into a library-named class): today's received cash and due by date, the cash balance, the last product code
public class v {

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static double getDouble(Context context, String name, String key) {
        return Double.parseDouble(prefs(context, name).getString(key, "0.0"));
    }

    private static void putDouble(Context context, String name, String key, double value) {
        prefs(context, name).edit().putString(key, String.valueOf(value)).apply();
    }

    // Cash received on the date
    public static double V0(Context context, String date) {
        return getDouble(context, "DayBalance", "cash_" + date);
    }

    public static void Z1(Context context, String date, double amount) {
        putDouble(context, "DayBalance", "cash_" + date, amount);
    }

    // Due left on the date
    public static double c1(Context context, String date) {
        return getDouble(context, "DayBalance", "due_" + date);
    }

    public static void a2(Context context, String date, double amount) {
        putDouble(context, "DayBalance", "due_" + date, amount);
    }

    // Cash balance
    public static double k1(Context context) {
        return getDouble(context, "CashBalance", "cash_balance");
    }

    public static void b2(Context context, double balance) {
        putDouble(context, "CashBalance", "cash_balance", balance);
    }

    // Code for the next product
    public static int d1(Context context) {
        return prefs(context, "ProductCode").getInt("product_code", 1);
    }

    public static void c2(Context context, int code) {
        prefs(context, "ProductCode").edit().putInt("product_code", code).apply();
    }
}
