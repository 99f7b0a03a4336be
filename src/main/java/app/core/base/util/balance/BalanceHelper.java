package app.core.base.util.balance;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseHelper;

// Offline balances from the SQLite cash_flow table: the running balance of the last entry, and the
// balance of each account type (1 cash, 2 bank, 3 mobile wallet) as its ins minus outs
public class BalanceHelper {

    public static double getCurrentBalance(Context context) {
        return query(context, "SELECT cash_flow_balance FROM cash_flow ORDER BY id DESC LIMIT 1", null);
    }

    public static double getCashBalance(Context context) {
        return getAccountBalance(context, 1);
    }

    public static double getBankBalance(Context context) {
        return getAccountBalance(context, 2);
    }

    public static double getWalletBalance(Context context) {
        return getAccountBalance(context, 3);
    }

    private static double getAccountBalance(Context context, int acType) {
        return query(context, "SELECT SUM(cash_flow_in) - SUM(cash_flow_out) FROM cash_flow WHERE cash_flow_ac_type = ?",
                new String[]{String.valueOf(acType)});
    }

    // The first column of the first row, 0 when there is none
    private static double query(Context context, String sql, String[] args) {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, args);
        double value = 0;
        if (cursor.moveToFirst() && !cursor.isNull(0)) {
            value = cursor.getDouble(0);
        }
        cursor.close();
        helper.close();
        return value;
    }
}
