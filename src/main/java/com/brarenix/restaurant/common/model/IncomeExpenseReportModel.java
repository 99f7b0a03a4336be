/*
 * Holds one income or expense entry: date, name, description, amount, an account id and a
 * transaction number. CloudGetModel uses this class for both its income_report and expense_report
 * lists.
 */
package com.brarenix.restaurant.common.model;

public class IncomeExpenseReportModel {

    /**
     * Stays 0 when the four-argument constructor is used.
     */
    public int chart_of_account_id;
    public String date;
    public String name;
    public String desc;
    public double amount;
    public String transaction_no;

    /**
     * Leaves every field at its default, so each String is null and amount is 0.0 until set.
     */
    public IncomeExpenseReportModel() {
    }

    /**
     * Leaves chart_of_account_id at 0 and transaction_no at null.
     */
    public IncomeExpenseReportModel(String date, String name, String desc, double amount) {
        this.date = date;
        this.name = name;
        this.desc = desc;
        this.amount = amount;
    }

    /**
     * Takes the amount before the account id and transaction number, which is not the order the
     * fields are declared in.
     */
    public IncomeExpenseReportModel(String date, String name, String desc, double amount, int chart_of_account_id, String transaction_no) {
        this.date = date;
        this.name = name;
        this.desc = desc;
        this.amount = amount;
        this.chart_of_account_id = chart_of_account_id;
        this.transaction_no = transaction_no;
    }

    public double getAmount() {
        return amount;
    }

    public int getChart_of_account_id() {
        return chart_of_account_id;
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

    public String getTransaction_no() {
        return transaction_no;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setChart_of_account_id(int chart_of_account_id) {
        this.chart_of_account_id = chart_of_account_id;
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

    public void setTransaction_no(String transaction_no) {
        this.transaction_no = transaction_no;
    }
}
