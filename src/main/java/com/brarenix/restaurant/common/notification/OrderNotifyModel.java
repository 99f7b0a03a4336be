/*
 * Carries one order notification between Android components as a Parcelable: a key, customer id,
 * order number, integer payment status, transaction id and a list of product/quantity lines. The
 * Parcel constructor and writeToParcel must handle the same fields in the same order, and the
 * nested list is rebuilt through OrderProductModel.CREATOR. The no-argument constructor, plus the
 * public fields or setters, gives a second way to fill an instance.
 */
package com.brarenix.restaurant.common.notification;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderNotifyModel implements Parcelable {


    /**
           "key": key
           "customer_id": customer id,
           "order_no": order no,
           "payment_status": payment status,
           "tx_id": transaction id,
           "productList": [{
        "product_id": id,
             "quantity": qnty(double)
        }],
     */

    public String key, customer_id, order_no, tx_id;
    public int payment_status;
    public ArrayList<OrderProductModel> productList;


    /**
     * Leaves every reference null and payment_status 0. A null productList is written by
     * writeTypedList as a length of -1 and read back as null by createTypedArrayList.
     */
    public OrderNotifyModel() {

    }

    public OrderNotifyModel(String key, String customer_id, String order_no, int payment_status, String tx_id, ArrayList<OrderProductModel> productList) {
        this.key = key;
        this.customer_id = customer_id;
        this.order_no = order_no;
        this.payment_status = payment_status;
        this.tx_id = tx_id;
        this.productList = productList;
    }

    /**
     * Reads in exactly the order writeToParcel wrote. If payment_status were read before order_no,
     * for example, the string's length would be taken as the int and every later field would be
     * misaligned.
     */
    public OrderNotifyModel(Parcel in) {
        key = in.readString();
        customer_id = in.readString();
        order_no= in.readString();
        payment_status = in.readInt();
        tx_id = in.readString();
        productList = in.createTypedArrayList(OrderProductModel.CREATOR);
    }

    /**
     * The framework calls createFromParcel when it unmarshals this type, and newArray when it
     * needs a typed array of a given size.
     */
    public static final Creator<OrderNotifyModel> CREATOR = new Creator<OrderNotifyModel>() {
        @Override
        public OrderNotifyModel createFromParcel(Parcel in) {
            return new OrderNotifyModel(in);
        }

        @Override
        public OrderNotifyModel[] newArray(int size) {
            return new OrderNotifyModel[size];
        }
    };

    public String getCustomer_id() {
        return customer_id;
    }

    public String getKey() {
        return key;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public ArrayList<OrderProductModel> getProductList() {
        return productList;
    }

    public String getTx_id() {
        return tx_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPayment_status(int payment_status) {
        this.payment_status = payment_status;
    }

    public void setProductList(ArrayList<OrderProductModel> productList) {
        this.productList = productList;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order key, customer_id, order_no, payment_status, tx_id, productList is the wire format
     * that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(customer_id);
        dest.writeString(order_no);
        dest.writeInt(payment_status);
        dest.writeString(tx_id);
        // writeTypedList writes the list size and then each element through
        // OrderProductModel.writeToParcel.
        dest.writeTypedList(productList);
    }
}
