/*
 * Carries one cash-flow entry's date, party name, description and amount, set in the constructor
 * and read through getters; there are no setters.
 */
package com.brarenix.restaurant.common.model;

// One row of the local expense_cash_flow table
public class IncomeCashFlowModel {

    /**
     * Kept as a String, so any sorting or comparison on it is textual.
     */
    public String date;
    public String party_name;
    public String desc;
    public double amount;

    public IncomeCashFlowModel(String date, String party_name, String desc, double amount) {
        this.date = date;
        this.party_name = party_name;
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

    public String getParty_name() {
        return party_name;
    }
}
