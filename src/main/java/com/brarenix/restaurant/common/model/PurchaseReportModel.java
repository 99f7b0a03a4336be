/*
 * Holds one purchase entry: supplier id, date, name, description, amount, transaction number and a
 * list of IdQntyModel product lines. The products list is created empty at declaration. The
 * no-argument and four-argument constructors therefore leave it empty rather than null. The
 * seven-argument constructor and the setter replace it with whatever list they are given, which
 * may be null.
 */
package com.brarenix.restaurant.common.model;

import java.util.ArrayList;

public class PurchaseReportModel {

    public int supplier_id;
    public String date;
    public String name;

    public String desc;
    /**
     * Created at declaration so a new instance always starts with an empty, non-null list, unless
     * a constructor or the setter replaces it.
     */
    public ArrayList<IdQntyModel> products = new ArrayList<>();
    public double amount;
    public String transaction_no;

    public PurchaseReportModel() {
    }

    /**
     * Stores the given products list itself, not a copy, so later changes by the caller show up
     * here.
     */
    public PurchaseReportModel(int supplier_id, String date, String name, String desc, double amount, ArrayList<IdQntyModel> products, String transaction_no) {
        this.supplier_id = supplier_id;
        this.date = date;
        this.name = name;
        this.desc = desc;
        this.amount = amount;
        this.products = products;
        this.transaction_no = transaction_no;
    }

    /**
     * Leaves supplier_id at 0, transaction_no null and products as the empty list.
     */
    public PurchaseReportModel(String date, String name, String desc, double amount) {
        this.date = date;
        this.name = name;
        this.desc = desc;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so adding lines through it changes this purchase.
     */
    public ArrayList<IdQntyModel> getProducts() {
        return products;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public String getTransaction_no() {
        return transaction_no;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProducts(ArrayList<IdQntyModel> products) {
        this.products = products;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setTransaction_no(String transaction_no) {
        this.transaction_no = transaction_no;
    }
}
