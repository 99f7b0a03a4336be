/*
 * Holds a notification record: an int id, customer id, order number, payment status and
 * transaction id, and makes it Parcelable so it can go into Intents and Bundles. writeToParcel
 * writes the five fields, and the Parcel constructor reads them back. The write order and the read
 * order must match exactly: int, String, String, int, String. Adding a field means adding it at
 * the same position in both places, or every later field reads the wrong value.
 */
package com.brarenix.restaurant.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GenNotifModel implements Parcelable {
    /**
     * Android uses this static CREATOR to rebuild instances and arrays of instances from a Parcel;
     * without it, unparceling throws.
     */
    public static final Creator<GenNotifModel> CREATOR = new Creator<GenNotifModel>() {
        @Override
        public GenNotifModel createFromParcel(Parcel in) {
            return new GenNotifModel(in);
        }

        @Override
        public GenNotifModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework then fills.
            return new GenNotifModel[size];
        }
    };
    public int _id;
    public String customer_id;
    public String order_no;
    public int payment_status;
    public String tx_id;

    public GenNotifModel() {

    }

    public GenNotifModel(int _id, String customer_id, String order_no, int payment_status, String tx_id) {
        this._id = _id;
        this.customer_id = customer_id;
        this.order_no = order_no;
        this.payment_status = payment_status;
        this.tx_id = tx_id;
    }

    /**
     * Reads in the same order writeToParcel writes: _id, customer_id, order_no, payment_status,
     * tx_id.
     */
    public GenNotifModel(Parcel in) {
        _id = in.readInt();
        customer_id = in.readString();
        order_no = in.readString();
        payment_status = in.readInt();
        tx_id = in.readString();
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public String getTx_id() {
        return tx_id;
    }

    public int get_id() {
        return _id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * The flags argument i is not used; the order written here must stay in step with the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(_id);
        parcel.writeString(customer_id);
        parcel.writeString(order_no);
        parcel.writeInt(payment_status);
        parcel.writeString(tx_id);
    }
}
