package util.text;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;

// Small static helpers the app shares: dialog views, input text, one-entry maps, ContentValues and SQLite inserts
public class StringUtils {

    // The view with the given id in the dialog; the int and the Window are unused
    public static View findDialogView(int unused, Window window, Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    // The text typed into the layout's EditText
    public static String getInputText(TextInputLayout layout) {
        // Returned untrimmed. The layout must contain an EditText, or this throws.
        return layout.getEditText().getText().toString();
    }

    public static boolean textEquals(TextView view, String text) {
        // An exact, case-sensitive comparison of the whole shown text.
        return view.getText().toString().equals(text);
    }

    /**
     * The map can still be changed, so callers may add more entries.
     */
    public static HashMap<String, String> buildMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    // Shows the builder's text followed by the suffix (the currency sign) in the target view
    public static void appendSuffix(StringBuilder builder, String suffix, TextView target) {
        // The builder itself is changed, so calling this twice with the same builder adds the
        // suffix twice.
        builder.append(suffix);
        target.setText(builder.toString());
    }

    public static ContentValues newContentValues(String key1, String value1, String key2, String value2) {
        ContentValues values = new ContentValues();
        values.put(key1, value1);
        values.put(key2, value2);
        return values;
    }

    // Value-first argument order, as the callers pass it
    public static void putIntIntDouble(int value1, ContentValues values, String key1, int value2, String key2,
                                       double value3, String key3) {
        // Example: putIntIntDouble(3, v, "a", 4, "b", 1.5, "c") stores a=3, b=4 and c=1.5.
        values.put(key1, value1);
        values.put(key2, value2);
        values.put(key3, value3);
    }

    public static void putDoubleDouble(double value1, ContentValues values, String key1, double value2, String key2) {
        values.put(key1, value1);
        values.put(key2, value2);
    }

    /**
     * The first pair is key then value, and the second is value then key.
     */
    public static void putStringDouble(ContentValues values, String key1, String value1, double value2, String key2) {
        values.put(key1, value1);
        values.put(key2, value2);
    }

    // Inserts the row, closes the helper and returns the new row id (-1 on failure)
    public static Long insertAndClose(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values,
                                      SQLiteOpenHelper helper) {
        // The helper is closed right after the insert, so a db taken from it must not be used
        // after this call.
        long rowId = db.insert(table, nullColumnHack, values);
        helper.close();
        return rowId;
    }
}
