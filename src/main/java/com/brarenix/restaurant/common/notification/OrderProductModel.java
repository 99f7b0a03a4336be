/*
 * One product line of an order: an int product id and a double quantity, so a fractional amount
 * such as 1.5 can travel through a Parcel. The format is the int followed by the double, and it is
 * read back in that same order.
 */
package com.brarenix.restaurant.common.notification;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderProductModel implements Parcelable {
    public int product_id;
    public double quantity;

    public OrderProductModel() {
    }

    public OrderProductModel(int product_id, double quantity) {
        this.product_id = product_id;
        this.quantity = quantity;
    }


    /**
     * Must read the int before the double to mirror writeToParcel. Reading the double first would
     * consume the id's bytes as part of the quantity.
     */
    public OrderProductModel(Parcel in) {
       product_id = in.readInt();
        quantity = in.readDouble();

    }

    public static final Creator<OrderProductModel> CREATOR = new Creator<OrderProductModel>() {
        @Override
        public OrderProductModel createFromParcel(Parcel in) {
            return new OrderProductModel(in);
        }

        @Override
        public OrderProductModel[] newArray(int size) {
            return new OrderProductModel[size];
        }
    };

    /**
     * Returns the same CREATOR instance as the static field.
     */
    public static Creator<OrderProductModel> getCREATOR() {
        return CREATOR;
    }

    public int getProduct_id() {
        return product_id;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(product_id);
        dest.writeDouble(quantity);
    }


}
