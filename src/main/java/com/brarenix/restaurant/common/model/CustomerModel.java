/*
 * Holds a customer's id, name, mobile number and previous due, with a no-argument constructor, a
 * full constructor, getters and setters.
 */
package com.brarenix.restaurant.common.model;

public class CustomerModel {
    public int customer_id;
    public String customer_name;
    /**
     * Kept as a String, so leading zeros and symbols in the number stay as typed.
     */
    public String customer_mob_nb;
    /**
     * A double amount; 0.0 when built with the no-argument constructor.
     */
    public double customer_prev_due;

    /**
     * Leaves customer_id at 0 and both strings null; OngoingOrderFrag's constructor builds one
     * this way.
     */
    public CustomerModel() {
    }

    public CustomerModel(int customer_id, String customer_name, String customer_mob_nb, double customer_prev_due) {
        this.customer_id = customer_id;
        this.customer_name = customer_name;
        this.customer_mob_nb = customer_mob_nb;
        this.customer_prev_due = customer_prev_due;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public String getCustomer_mob_nb() {
        return customer_mob_nb;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public double getCustomer_prev_due() {
        return customer_prev_due;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setCustomer_mob_nb(String customer_mob_nb) {
        this.customer_mob_nb = customer_mob_nb;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_prev_due(double customer_prev_due) {
        this.customer_prev_due = customer_prev_due;
    }
}
