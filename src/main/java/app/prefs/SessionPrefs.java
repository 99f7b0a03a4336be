/*
 * Static getters and setters over four private SharedPreferences files. "SellerInfo" holds the
 * seller id, mobile and mode; "Session" holds per-type balances and the user type; "SessionNet"
 * holds the total balance; "FirstBalance" holds boolean flags per key. Each setter opens an
 * editor, writes and calls apply(), so the disk write is asynchronous while later reads in the
 * same process see the new value at once. Setters report exceptions as a toast, except
 * setFirstBalance, which drops them; getters return a default when a key is missing.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class SessionPrefs {



    public static int getSellerId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SellerInfo", Context.MODE_PRIVATE);
        // Returns 0 until setSellerInfo has stored an id.
        return prefs.getInt("seller_id", 0);
    }

    /**
     * CashFlowSync uses this value as the id of the seller's report document.
     */
    public static String getSellerMobile(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SellerInfo", Context.MODE_PRIVATE);
        return prefs.getString("seller_mob_nb", "");
    }

    public static int getSellerMode(Context context){
        SharedPreferences prefs = context.getSharedPreferences("SellerInfo", Context.MODE_PRIVATE);
        return prefs.getInt("seller_mode", 0);
    }

    /**
     * Reads from "SessionNet", so it returns what setNetCashBalance stored, not setCashBalance,
     * even though both use the key "netCashBalance"; "0.0" when unset.
     */
    public static String getNetCashBalance(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SessionNet", Context.MODE_PRIVATE);
        return prefs.getString("netCashBalance", "0.0");
    }

    /**
     * Stores the type-1 total under "netCashBalance" in the "Session" file; no getter in this
     * class reads that file back.
     */
    public static void setCashBalance(Context context, String balance) {
        try {
            SharedPreferences.Editor e = context.getSharedPreferences("Session", Context.MODE_PRIVATE).edit();
            e.putString("netCashBalance", balance);
            e.apply();
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }


    public static void setNetBankBalance(Context context, String balance) {
        try {
            SharedPreferences.Editor e = context.getSharedPreferences("Session", Context.MODE_PRIVATE).edit();
            e.putString("netBankBalance", balance);
            e.apply();
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    public static void setNetWalletBalance(Context context, String balance) {
        try {
            SharedPreferences.Editor e = context.getSharedPreferences("Session", Context.MODE_PRIVATE).edit();
            e.putString("netWalletBalance", balance);
            e.apply();
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same key as setCashBalance but a different file, so the two values never overwrite each
     * other.
     */
    public static void setNetCashBalance(Context context, String balance) {
        try {
            SharedPreferences.Editor e = context.getSharedPreferences("SessionNet", Context.MODE_PRIVATE).edit();
            e.putString("netCashBalance", balance);
            e.apply();
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    // Seller info
    public static void setSellerInfo(Context context, int id, String mobile) {
        // Id and mobile go through one editor and one apply(), so they are stored together.
        try {
            SharedPreferences.Editor e = context.getSharedPreferences("SellerInfo",
                    Context.MODE_PRIVATE).edit();
            e.putInt("seller_id", id);
            e.putString("seller_mob_nb", mobile);
            e.apply();
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    // Seller info
    public static void setSellerMode(Context context, int mode) {
        // SwitchListener writes 1 when its switch is checked and 0 otherwise; getSellerMode
        // returns 0 until a value is stored.
        try {
            SharedPreferences.Editor e = context.getSharedPreferences("SellerInfo",
                    Context.MODE_PRIVATE).edit();
            e.putInt("seller_mode", mode);
            e.apply();
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * SwitchListener reads this "user_type" value straight from the "Session" file to decide
     * whether a switch change may update the seller mode.
     */
    public static void setUserType(Context context, int userType) {
        try {
            SharedPreferences.Editor e = context.getSharedPreferences("Session", Context.MODE_PRIVATE).edit();
            e.putInt("user_type", userType);
            e.apply();
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * False for any key until setFirstBalance records it; setFirstBalance only ever stores true.
     */
    public static boolean hasFirstBalance(Context context, String balanceKey) {
        SharedPreferences prefs = context.getSharedPreferences("FirstBalance", Context.MODE_PRIVATE);
        return prefs.getBoolean(balanceKey, false);
    }

    public static void setFirstBalance(Context context, String balanceKey) {
        try {
            SharedPreferences.Editor e = context.getSharedPreferences("FirstBalance", Context.MODE_PRIVATE).edit();
            e.putBoolean(balanceKey, true);
            e.apply();
        } catch (Exception ignore) {
        }
    }

}
