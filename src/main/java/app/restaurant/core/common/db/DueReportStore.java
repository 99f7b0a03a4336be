/*
 * Reads all of customer_table as CustomerModel objects and overwrites one customer's
 * customer_prev_due. Each method opens a DatabaseHelper and closes it before returning.
 * getCustomers is static and uses the context it is given; saveDue uses the constructor's context.
 */
package app.restaurant.core.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarenix.restaurant.common.model.CustomerModel;

import java.util.ArrayList;

import app.database.DatabaseHelper;

// Offline customers and their current due (customer_table.customer_prev_due)
public class DueReportStore {

    public Context context;

    public DueReportStore(Context context) {
        this.context = context;
    }

    public static ArrayList<CustomerModel> getCustomers(Context context) {
        ArrayList<CustomerModel> customers = new ArrayList<>();
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM customer_table", null);
        // Column indexes come from names, so a missing column throws. An empty table gives an
        // empty list, and rows come in SQLite's order.
        while (cursor.moveToNext()) {
            customers.add(new CustomerModel(
                    cursor.getInt(cursor.getColumnIndexOrThrow("customer_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("customer_name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("customer_mob_nb")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("customer_prev_due"))));
        }
        cursor.close();
        helper.close();
        return customers;
    }

    // Stores the customer's new due
    public void saveDue(int customerId, double due) {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("customer_prev_due", due);
        // Replaces the due with the given total: to add 50 to a due of 200, the caller passes 250.
        // A customer id with no row updates nothing, without error.
        db.update("customer_table", values, "customer_id = ?", new String[]{String.valueOf(customerId)});
        helper.close();
    }
}
