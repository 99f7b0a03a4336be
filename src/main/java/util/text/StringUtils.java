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

// Small static helpers the app shares (R8 had outlined them into e.b.a.a.a_2): dialog views, input text,
// one-entry maps, ContentValues and SQLite inserts. Some callers use a second name for the same helper.
public class StringUtils {

    // The view with the given id in the dialog; the int and the Window come from the outlined call and are unused
    public static View findDialogView(int unused, Window window, Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    public static View findView(int unused, Window window, Dialog dialog, int id) {
        return findDialogView(unused, window, dialog, id);
    }

    public static View findViewInDialog(int unused, Window window, Dialog dialog, int id) {
        return findDialogView(unused, window, dialog, id);
    }

    // The text typed into the layout's EditText
    public static String textOf(TextInputLayout layout) {
        return layout.getEditText().getText().toString();
    }

    public static String getText(TextInputLayout layout) {
        return textOf(layout);
    }

    public static String getTextValue(TextInputLayout layout) {
        return textOf(layout);
    }

    public static String getInputText(TextInputLayout layout) {
        return textOf(layout);
    }

    public static boolean textEquals(TextView view, String text) {
        return view.getText().toString().equals(text);
    }

    public static HashMap<String, String> buildMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static HashMap<String, String> mapOf(String key, String value) {
        return buildMap(key, value);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    // Shows the builder's text followed by the suffix (the currency sign) in the target view
    public static void appendSuffix(StringBuilder builder, String suffix, TextView target) {
        builder.append(suffix);
        target.setText(builder.toString());
    }

    public static ContentValues newContentValues(String key1, String value1, String key2, String value2) {
        ContentValues values = new ContentValues();
        values.put(key1, value1);
        values.put(key2, value2);
        return values;
    }

    public static ContentValues contentValuesOf(String key1, String value1, String key2, String value2) {
        return newContentValues(key1, value1, key2, value2);
    }

    // Value-first argument order, as the callers pass it
    public static void putIntIntDouble(int value1, ContentValues values, String key1, int value2, String key2,
                                       double value3, String key3) {
        values.put(key1, value1);
        values.put(key2, value2);
        values.put(key3, value3);
    }

    public static void putIntsAndDouble(int value1, ContentValues values, String key1, int value2, String key2,
                                        double value3, String key3) {
        putIntIntDouble(value1, values, key1, value2, key2, value3, key3);
    }

    public static void putDoubleDouble(double value1, ContentValues values, String key1, double value2, String key2) {
        values.put(key1, value1);
        values.put(key2, value2);
    }

    public static void putTwoDoubles(double value1, ContentValues values, String key1, double value2, String key2) {
        putDoubleDouble(value1, values, key1, value2, key2);
    }

    public static void putStringDouble(ContentValues values, String key1, String value1, double value2, String key2) {
        values.put(key1, value1);
        values.put(key2, value2);
    }

    // Inserts the row, closes the helper and returns the new row id (-1 on failure)
    public static Long insertAndClose(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values,
                                      SQLiteOpenHelper helper) {
        long rowId = db.insert(table, nullColumnHack, values);
        helper.close();
        return rowId;
    }

    public static Long insert(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values,
                              SQLiteOpenHelper helper) {
        return insertAndClose(db, table, nullColumnHack, values, helper);
    }

    public static Long insertBoxed(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values,
                                   SQLiteOpenHelper helper) {
        return insertAndClose(db, table, nullColumnHack, values, helper);
    }

    public static long insertRow(SQLiteDatabase db, String table, String nullColumnHack, ContentValues values,
                                 SQLiteOpenHelper helper) {
        return insertAndClose(db, table, nullColumnHack, values, helper);
    }
}
