/*
 * Holds one sale record for reports and makes it an Android Parcelable so it can be passed between
 * components. The Parcel constructor reads back exactly the eleven scalar fields that
 * writeToParcel writes, in the same order, and CREATOR hands that constructor to the framework.
 * After a parcel round trip, products is the empty list from the field initializer, so the list
 * only survives inside a live object. The other constructors and the public fields and accessors
 * fill and read the same state directly.
 */
package com.brarenix.restaurant.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SalesReportModel implements Parcelable {

    public int sales_id, customer_id,status_code;
    public String date,name,desc;
    public double amount,discount;
    public String transaction_no,order_no;
    public int table_no;
    /**
     * The initializer runs for every constructor, so products is an empty list unless the full
     * constructor or setProducts replaces it; either one may store null, which getProducts then
     * returns as is.
     */
    public ArrayList<IdQntyModel> products=new ArrayList<>();

    public SalesReportModel() {
    }

    /**
     * Products is kept by reference, so later changes to the caller's list show up in this record,
     * and changes here show up in the caller's list.
     */
    public SalesReportModel(int sales_id, int customer_id, String date, String name, String desc, double amount, ArrayList<IdQntyModel> products, String transaction_no, int table_no, String order_no, int status_code, double discount) {
        this.sales_id = sales_id;
        this.customer_id = customer_id;
        this.date = date;
        this.name = name;
        this.desc = desc;
        this.amount = amount;
        this.products = products;
        this.transaction_no = transaction_no;
        this.table_no = table_no;
        this.order_no = order_no;
        this.status_code = status_code;
        this.discount = discount;
    }

    //parcel part; products are not written to the parcel
    public SalesReportModel(Parcel in){
        // The reads must match writeToParcel's order and types exactly: int, int, three strings,
        // double, string, int, string, int, double. Reordering either side shifts every later
        // value into the wrong field.
        this.sales_id = in.readInt();
        this.customer_id = in.readInt();
        this.date = in.readString();
        this.name = in.readString();
        this.desc = in.readString();
        this.amount = in.readDouble();
        this.transaction_no = in.readString();
        this.table_no = in.readInt();
        this.order_no = in.readString();
        this.status_code = in.readInt();
        this.discount = in.readDouble();
    }

    /**
     * The Parcelable contract requires this; the framework calls createFromParcel to rebuild each
     * instance and newArray to size typed arrays, whose slots start as null.
     */
    public static final Creator<SalesReportModel> CREATOR = new Creator<SalesReportModel>(){

        @Override
        public SalesReportModel createFromParcel(Parcel in) {
            return new SalesReportModel(in);
        }

        @Override
        public SalesReportModel[] newArray(int size) {
            return new SalesReportModel[size];
        }
    };
    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a report whose products holds three entries is written without them, so the
        // copy rebuilt through CREATOR has the same ids, strings, amount and discount but an empty
        // products list.
        dest.writeInt(this.sales_id);
        dest.writeInt(this.customer_id);
        dest.writeString(this.date);
        dest.writeString(this.name);
        dest.writeString(this.desc);
        dest.writeDouble(this.amount);
        dest.writeString(this.transaction_no);
        dest.writeInt(this.table_no);
        dest.writeString(this.order_no);
        dest.writeInt(this.status_code);
        dest.writeDouble(this.discount);
    }
    //end of parcel part
    public SalesReportModel(String date, String name, String desc, double amount){
        // Only these four fields are set here; both ids, status_code, table_no and discount stay
        // 0, transaction_no and order_no stay null, and products stays empty.
        this.date = date;
        this.name = name;
        this.desc = desc;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public double getDiscount() {
        return discount;
    }

    public String getName() {
        return name;
    }

    public String getOrder_no() {
        return order_no;
    }

    /**
     * Returns the stored list itself, so callers can change this record's products through it.
     */
    public ArrayList<IdQntyModel> getProducts() {
        return products;
    }

    public int getSales_id() {
        return sales_id;
    }

    public int getStatus_code() {
        return status_code;
    }

    public int getTable_no() {
        return table_no;
    }

    public String getTransaction_no() {
        return transaction_no;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setProducts(ArrayList<IdQntyModel> products) {
        this.products = products;
    }

    public void setSales_id(int sales_id) {
        this.sales_id = sales_id;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public void setTable_no(int table_no) {
        this.table_no = table_no;
    }

    public void setTransaction_no(String transaction_no) {
        this.transaction_no = transaction_no;
    }
}
