/*
 * Inserts one cash_flow row per saveReport call, storing each argument in its column as given, and
 * computes no totals.
 */
package app.restaurant.core.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseHelper;

// Offline cash-flow report: adds rows to the cash_flow table
public class ReportStore {

    public Context context;

    public ReportStore(Context context) {
        this.context = context;
    }

    public void saveReport(String date, String desc, int acType, int type, double in, double out, double balance) {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("cash_flow_date", date);
        values.put("cash_flow_desc", desc);
        values.put("cash_flow_ac_type", acType);
        values.put("cash_flow_type", type);
        values.put("cash_flow_in", in);
        values.put("cash_flow_out", out);
        // Stored as passed, not derived from earlier rows. The caller works it out: a previous
        // balance of 500 with in 200 and out 50 gives 650.
        values.put("cash_flow_balance", balance);
        db.insert("cash_flow", null, values);
        helper.close();
    }
}
