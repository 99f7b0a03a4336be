/*
 * Reads and writes product_table. getProducts returns every row as a ProductModel, while getStock
 * and setStock read and overwrite opening_quantity for one product name. Each call opens a
 * DatabaseHelper and closes it before returning. getProducts is static and takes a context; the
 * other two use the constructor's context.
 */
package app.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brarenix.restaurant.common.product.ProductModel;

import java.util.ArrayList;

import app.database.DatabaseHelper;

// Offline product store over the SQLite product_table; the stock is the opening_quantity column
public class LocalStore {

    public Context context;

    public LocalStore(Context context) {
        this.context = context;
    }

    // All products of the local table
    public static ArrayList<ProductModel> getProducts(Context context) {
        ArrayList<ProductModel> products = new ArrayList<>();
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM product_table", null);
        while (cursor.moveToNext()) {
            // Both product_quantity and opening_quantity are read into the model, but getStock and
            // setStock use only opening_quantity.
            products.add(new ProductModel(
                    cursor.getInt(cursor.getColumnIndexOrThrow("product_id")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("product_code")),
                    cursor.getString(cursor.getColumnIndexOrThrow("product_name")),
                    cursor.getString(cursor.getColumnIndexOrThrow("unit_type")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("product_buy_price")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("product_sell_price")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("product_quantity")),
                    cursor.getDouble(cursor.getColumnIndexOrThrow("opening_quantity"))));
        }
        cursor.close();
        helper.close();
        return products;
    }

    // Stock of the named product, 0 when there is no such product
    public double getStock(String productName) {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getReadableDatabase();
        // The name is bound as an argument, so quotes in a product name need no escaping.
        Cursor cursor = db.rawQuery("SELECT opening_quantity FROM product_table WHERE product_name = ?",
                new String[]{productName});
        double stock = 0;
        // If several rows share the name, only the first row's value is returned; with no row the
        // result is 0, which looks the same as a product with no stock.
        if (cursor.moveToFirst()) {
            stock = cursor.getDouble(0);
        }
        cursor.close();
        helper.close();
        return stock;
    }

    public void setStock(String productName, double quantity) {
        DatabaseHelper helper = new DatabaseHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("opening_quantity", quantity);
        // Overwrites rather than adds: to take 3 from a stock of 10, the caller reads 10 with
        // getStock and passes 7. Every row with that name is updated, and an unknown name changes
        // nothing.
        db.update("product_table", values, "product_name = ?", new String[]{productName});
        helper.close();
    }
}
