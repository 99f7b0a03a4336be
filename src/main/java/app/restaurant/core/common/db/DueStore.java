/*
 * Overwrites the _amount of r_due_reports rows whose invoice_id equals the given customer id,
 * opening and closing a DatabaseHelper per call.
 */
package app.restaurant.core.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.DatabaseHelper;

// Offline receivable-due report: the customer's row of r_due_reports (its invoice_id is the customer id)
public class DueStore {

    public Context context;

    public DueStore(Context context) {
        this.context = context;
    }

    public void saveDue(int customerId, double due) {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_amount", due);
        // Updates every matching row and inserts none, so with no match nothing is stored.
        db.update("r_due_reports", values, "invoice_id = ?", new String[]{String.valueOf(customerId)});
        helper.close();
    }
}
