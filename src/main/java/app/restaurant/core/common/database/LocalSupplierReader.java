/*
 * Reads all of supplier_table into SupplierModel objects and overwrites one supplier's
 * supplier_prev_due by id. Each call opens its own DatabaseHelper and closes it before returning.
 * getSuppliers is static and uses the context it is given; updateDue uses the constructor's
 * context.
 */
package app.restaurant.core.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarenix.restaurant.common.model.SupplierModel;

import java.util.ArrayList;

import app.database.DatabaseHelper;

// Offline suppliers and their current due (supplier_table.supplier_prev_due)
public class LocalSupplierReader {

    public Context context;

    public LocalSupplierReader(Context context) {
        this.context = context;
    }

    public static ArrayList<SupplierModel> getSuppliers(Context context) {
        ArrayList<SupplierModel> suppliers = new ArrayList<>();
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM supplier_table", null);
        // Columns are found by name, so a missing column throws IllegalArgumentException; with no
        // ORDER BY, rows come in SQLite's order, and an empty table gives an empty list.
        while (cursor.moveToNext()) {
            suppliers.add(new SupplierModel(
                    cursor.getInt(cursor.getColumnIndexOrThrow("supplier_id")),
                    cursor.getString(cursor.getColumnIndexOrThrow("supplier_name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("supplier_mob_nb")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("supplier_prev_due"))));
        }
        cursor.close();
        helper.close();
        return suppliers;
    }

    // Stores the supplier's new due
    public void updateDue(int supplierId, double due) {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("supplier_prev_due", due);
        // Sets the due rather than adding to it, so the caller passes the full new value; an id
        // with no row changes nothing and raises no error.
        db.update("supplier_table", values, "supplier_id = ?", new String[]{String.valueOf(supplierId)});
        helper.close();
    }
}
