package com.brarenix.restaurant.common.model;

// Product id and quantity of one line of a sales or purchase report (Firestore array element)
public class IdQntyModel {

    public int id;
    public double quantity;

    public IdQntyModel() {
    }

    public IdQntyModel(int id, double quantity) {
        this.id = id;
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
