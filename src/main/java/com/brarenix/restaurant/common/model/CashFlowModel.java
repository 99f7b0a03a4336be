/*
 * Holds one cash flow entry: date, description, money in and out, a running balance, two int
 * codes, a user id and a transaction number. The constructor overloads fill growing subsets of
 * these fields. Any field a constructor does not take keeps Java's default of 0 or null. No method
 * computes balance from in and out; every value is stored as given.
 */
package com.brarenix.restaurant.common.model;

public class CashFlowModel {
    /**
     * Fields are declared at both the top and the bottom of the class; all of them are public as
     * well as having getters and setters.
     */
    public String date;

    public double getBalance() {
        return balance;
    }

    public String getDate() {
        return date;
    }

    public String getDesc() {
        return desc;
    }

    public double getIn() {
        return in;
    }

    public double getOut() {
        return out;
    }

    public String getTransaction_no() {
        return transaction_no;
    }

    public int getType() {
        return type;
    }

    public int getAc_type() {
        return ac_type;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIn(double in) {
        this.in = in;
    }

    public void setOut(double out) {
        this.out = out;
    }

    public void setTransaction_no(String transaction_no) {
        this.transaction_no = transaction_no;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAc_type(int ac_type) {
        this.ac_type = ac_type;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String desc;
    public double in;
    public double out;
    public double balance;
    public int type;

    public int ac_type;
    public int user_id;
    public String transaction_no;

    public CashFlowModel() {
    }

    /**
     * Leaves ac_type, type and user_id at 0 and transaction_no at null.
     */
    public CashFlowModel(String date, String desc, double in, double out, double balance) {
        this.date = date;
        this.desc = desc;
        this.in = in;
        this.out = out;
        this.balance = balance;
    }

    /**
     * Takes ac_type before type, while the getters list them the other way; an int passed for in,
     * out or balance widens to double.
     */
    public CashFlowModel(String date, String desc, int ac_type, int type, double in, double out, double balance) {
        this.date = date;
        this.desc = desc;
        this.ac_type = ac_type;
        this.type = type;
        this.in = in;
        this.out = out;
        this.balance = balance;
    }

    /**
     * Differs from the next overload only by its last parameter's type, so an int there picks this
     * one and a String picks the transaction_no form.
     */
    public CashFlowModel(String date, String desc, int ac_type, int type, double in, double out, double balance, int user_id) {
        this.date = date;
        this.desc = desc;
        this.ac_type = ac_type;
        this.type = type;
        this.in = in;
        this.out = out;
        this.balance = balance;
        this.user_id = user_id;
    }

    /**
     * Leaves user_id at 0.
     */
    public CashFlowModel(String date, String desc, int ac_type, int type, double in, double out, double balance, String transaction_no) {
        this.date = date;
        this.desc = desc;
        this.ac_type = ac_type;
        this.type = type;
        this.in = in;
        this.out = out;
        this.balance = balance;
        this.transaction_no = transaction_no;
    }

    /**
     * The only overload that sets every field; user_id comes fifth here, before the amounts,
     * unlike the user_id-last overload above.
     */
    public CashFlowModel(String date, String desc, int ac_type, int type, int user_id, double in, double out, double balance, String transaction_no) {
        this.date = date;
        this.desc = desc;
        this.ac_type = ac_type;
        this.type = type;
        this.user_id = user_id;
        this.in = in;
        this.out = out;
        this.balance = balance;
        this.transaction_no = transaction_no;
    }
}
