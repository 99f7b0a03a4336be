/*
 * Defines the local SQLite store for shop records: a helper that creates fifteen tables for
 * registration, products, customers, suppliers, the seller profile, sales, purchases, due reports,
 * cash flow, income, expenses, sources and notifications. The framework calls onCreate the first
 * time the file is opened. It calls onUpgrade whenever the stored version is lower than the one
 * passed to the constructor, and onUpgrade drops every table before calling onCreate, so the two
 * methods must list the same tables. getCashFlow is the one query here and reads the whole
 * cash_flow table through a readable connection.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * File name under the app's databases directory; changing it makes the helper start a
     * separate, empty database instead of opening the old one.
     */
    private static final String DB_NAME = "dokani.db";
    /**
     * Stored schema version; raising it makes the framework call onUpgrade on existing installs,
     * which here discards all rows, e.g. moving from 28 to 29 empties every table.
     */
    private static final int DB_VERSION = 28;

    public DatabaseHelper(Context context) {
        // The null argument selects the default cursor factory; the file is only opened on the
        // first getReadableDatabase or getWritableDatabase call.
        super(context, DB_NAME, null , DB_VERSION);
    }
    /**
     * Returns every cash_flow row, with columns in declared order: id, cash_flow_date,
     * cash_flow_desc, cash_flow_ac_type, cash_flow_type, cash_flow_in, cash_flow_out and
     * cash_flow_balance.
     */
    public Cursor getCashFlow(){
        SQLiteDatabase db = this.getReadableDatabase();
        // The caller receives the open Cursor and must close it when done.
        return db.rawQuery("SELECT * FROM cash_flow",null);
    }


    /**
     * Runs once, when no database file exists yet, inside a transaction opened by the framework,
     * so a failing statement leaves no partial schema. DOUBLE columns get REAL affinity while the
     * sales, purchase and due amount columns are TEXT, so those amounts are stored and sorted as
     * strings. product_table, seller_profile_table and general_notification use INTEGER PRIMARY
     * KEY without AUTOINCREMENT, so callers may supply ids and a deleted highest id can be handed
     * out again. The other tables never reuse ids. SQL keywords are case-insensitive, so NOT NUll
     * is still a not-null constraint.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //register table
        db.execSQL("create table reg_table (seller_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", mob_no TEXT NOT NUll" +
                ", pass INTEGER NOT NULL " +
                ")");

        //product table
        db.execSQL("create table product_table (product_id INTEGER PRIMARY KEY" +
                ", product_name TEXT NOT NUll" +
                ", product_buy_price DOUBLE NOT NUll" +
                ", product_sell_price DOUBLE NOT NUll" +
                ", product_code INTEGER NOT NUll" +
                ", product_quantity DOUBLE NOT NUll" +
                ", opening_quantity DOUBLE NOT NUll" +
                ", unit_type TEXT NOT NUll " +
                ")");
        //customer table
        db.execSQL("create table customer_table (customer_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", customer_name TEXT NOT NUll" +
                ", customer_mob_nb TEXT NOT NUll" +
                ", customer_prev_due DOUBLE NOT NULL " +
                ")");
        //supplier table
        db.execSQL("create table supplier_table (supplier_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", supplier_name TEXT NOT NUll" +
                ", supplier_mob_nb TEXT NOT NUll" +
                ", supplier_prev_due DOUBLE NOT NULL " +
                ")");

        //seller_profile table
        db.execSQL("create table seller_profile_table (profile_seller_nb INTEGER PRIMARY KEY " +
                ", profile_name TEXT NOT NUll" +
                ", profile_shop_name TEXT NOT NUll" +
                ", profile_shop_type TEXT NOT NUll" +
                ", profile_shop_address TEXT NOT NUll" +
                ", profile_trade_nb TEXT NOT NUll" +
                ", profile_nid_nb TEXT NOT NUll" +
                ", profile_mob_nb TEXT NOT NUll " +
                ")");

        //sales_reports table
        db.execSQL("create table sales_reports (invoice_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", sales_date TEXT NOT NUll" +
                ", sales_customer_name TEXT NOT NUll" +
                ", sales_desc TEXT NOT NUll" +
                ", sales_amount TEXT NOT NUll" +
                ", current_balance DOUBLE " +
                ")");

        //cash flow table
        db.execSQL("create table cash_flow (id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", cash_flow_date TEXT NOT NUll" +
                ", cash_flow_desc TEXT NOT NUll" +
                ", cash_flow_ac_type INTEGER NOT NUll" +
                ", cash_flow_type INTEGER NOT NUll" +
                ", cash_flow_in DOUBLE NOT NUll" +
                ", cash_flow_out DOUBLE NOT NUll" +
                ", cash_flow_balance DOUBLE NOT NULL " +
                ")");
        ///income_cash_flow table
        db.execSQL("create table income_cash_flow (income_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", income_cash_flow_date TEXT NOT NUll" +
                ", income_cash_flow_name TEXT NOT NUll" +
                ", income_cash_flow_desc TEXT NOT NUll" +
                ", income_cash_flow_in DOUBLE NOT NUll " +
                ")");
        ///expense_cash_flow table
        db.execSQL("create table expense_cash_flow (expense_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", expense_cash_flow_date TEXT NOT NUll" +
                ", expense_cash_flow_name TEXT NOT NUll" +
                ", expense_cash_flow_desc TEXT NOT NUll" +
                ", expense_cash_flow_in DOUBLE NOT NUll " +
                ")");
        ///purchase_reports table
        db.execSQL("create table purchase_reports (purchase_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", purchase_date TEXT NOT NUll" +
                ", purchase_customer_name TEXT NOT NUll" +
                ", purchase_desc TEXT NOT NUll" +
                ", purchase_amount TEXT NOT NUll" +
                ", purchase_current_balance DOUBLE " +
                ")");

        ///r_due_reports table
        db.execSQL("create table r_due_reports (invoice_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", _date TEXT NOT NUll" +
                ", _customer_name TEXT NOT NUll" +
                ", _desc TEXT NOT NUll" +
                ", _amount TEXT NOT NUll" +
                ", current_balance DOUBLE " +
                ")");

        ///p_due_reports table
        db.execSQL("create table p_due_reports (invoice_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", _date TEXT NOT NUll" +
                ", _customer_name TEXT NOT NUll" +
                ", _desc TEXT NOT NUll" +
                ", _amount TEXT NOT NUll" +
                ", current_balance DOUBLE " +
                ")");

        //source/supplier_table ------------------------------------------
        db.execSQL("create table source_table (_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", _name TEXT NOT NUll" +
                ", _mob_nb TEXT NOT NUll" +
                ", _prev_due DOUBLE NOT NULL " +
                ")");

        //expense_table ------------------------------------------
        db.execSQL("create table expense_table (_id INTEGER PRIMARY KEY AUTOINCREMENT" +
                ", _name TEXT NOT NUll" +
                ", _mob_nb TEXT NOT NUll" +
                ", _prev_due DOUBLE NOT NULL " +
                ")");

        //notifications table
        db.execSQL("create table general_notification (_id INTEGER PRIMARY KEY" +
                ", _customer_id TEXT NOT NUll" +
                ", _order_no TEXT NOT NUll" +
                ", _pay_status INTEGER" +
                ", _tx_id TEXT " +
                ")");

    }

    /**
     * oldVersion and newVersion are ignored. Any version rise, whatever the gap, drops all fifteen
     * tables and rebuilds them empty, so stored products, reports and cash flow entries do not
     * survive it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps each drop from failing on a database whose schema lacks that table.
        db.execSQL("drop table if exists reg_table");
        db.execSQL("drop table if exists product_table");
        db.execSQL("drop table if exists customer_table");
        db.execSQL("drop table if exists supplier_table");
        db.execSQL("drop table if exists seller_profile_table");
        db.execSQL("drop table if exists sales_reports");
        db.execSQL("drop table if exists cash_flow");
        db.execSQL("drop table if exists income_cash_flow");
        db.execSQL("drop table if exists expense_cash_flow");
        db.execSQL("drop table if exists purchase_reports");
        db.execSQL("drop table if exists r_due_reports");
        db.execSQL("drop table if exists p_due_reports");
        db.execSQL("drop table if exists source_table");
        db.execSQL("drop table if exists expense_table");
        db.execSQL("drop table if exists general_notification");

        // Recreates the current schema; a table added to onCreate also needs a drop line above, or
        // this call fails because the table already exists.
        onCreate(db);
    }
}
