/*
 * Carries one Firestore document's lists: reports, cash flow, products, categories, account lists,
 * suppliers, parties, customers and tables. OngoingOrderFrag maps the seller's "reports" document
 * into it with doc.toObject and reads only sales_report. Firestore's mapping fills each list from
 * the document key with the same name. It needs the implicit no-argument constructor, so adding a
 * constructor with parameters would also need an explicit empty one. A key absent from the
 * document leaves its list null, so callers must check each list before use.
 */
package com.brarenix.restaurant.common.model;

import java.util.ArrayList;

/**
 * Has no fields set at construction; every list stays null until mapping or a setter fills it.
 */
public class CloudGetModel {
    /**
     * expense_report and income_report share IncomeExpenseReportModel, so the two lists hold
     * entries of the same shape.
     */
    public ArrayList<IncomeExpenseReportModel> expense_report;
    public ArrayList<IncomeExpenseReportModel> income_report;
    public ArrayList<CashFlowModel> cash_flow;
    public ArrayList<PurchaseReportModel> purchase_report;
    /**
     * Read by OngoingOrderFrag, which walks it from the last entry backwards and so relies on its
     * order as stored.
     */
    public ArrayList<SalesReportModel> sales_report;
    public ArrayList<OnlineProductModel> products;
    /**
     * Three lists share GetIdModel: categories, income_coa_list and expense_coa_list.
     */
    public ArrayList<GetIdModel> categories;
    public ArrayList<GetIdModel> income_coa_list;
    public ArrayList<GetIdModel> expense_coa_list;
    public ArrayList<SupplierModel> suppliers;
    public ArrayList<PartyModel> parties;
    public ArrayList<CustomerModel> customers;
    public ArrayList<TableModel> tables;

    public ArrayList<CashFlowModel> getCash_flow() {
        return cash_flow;
    }

    public ArrayList<GetIdModel> getCategories() {
        return categories;
    }

    public ArrayList<CustomerModel> getCustomers() {
        return customers;
    }

    public ArrayList<GetIdModel> getExpense_coa_list() {
        return expense_coa_list;
    }

    public ArrayList<IncomeExpenseReportModel> getExpense_report() {
        return expense_report;
    }

    public ArrayList<GetIdModel> getIncome_coa_list() {
        return income_coa_list;
    }

    public ArrayList<IncomeExpenseReportModel> getIncome_report() {
        return income_report;
    }

    public ArrayList<PartyModel> getParties() {
        return parties;
    }

    public ArrayList<OnlineProductModel> getProducts() {
        return products;
    }

    public ArrayList<PurchaseReportModel> getPurchase_report() {
        return purchase_report;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing it changes this
     * object's contents.
     */
    public ArrayList<SalesReportModel> getSales_report() {
        return sales_report;
    }

    public ArrayList<SupplierModel> getSuppliers() {
        return suppliers;
    }

    public ArrayList<TableModel> getTables() {
        return tables;
    }

    /**
     * Each setter keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setCash_flow(ArrayList<CashFlowModel> cash_flow) {
        this.cash_flow = cash_flow;
    }

    public void setCategories(ArrayList<GetIdModel> categories) {
        this.categories = categories;
    }

    public void setCustomers(ArrayList<CustomerModel> customers) {
        this.customers = customers;
    }

    public void setExpense_coa_list(ArrayList<GetIdModel> expense_coa_list) {
        this.expense_coa_list = expense_coa_list;
    }

    public void setExpense_report(ArrayList<IncomeExpenseReportModel> expense_report) {
        this.expense_report = expense_report;
    }

    public void setIncome_coa_list(ArrayList<GetIdModel> income_coa_list) {
        this.income_coa_list = income_coa_list;
    }

    public void setIncome_report(ArrayList<IncomeExpenseReportModel> income_report) {
        this.income_report = income_report;
    }

    public void setParties(ArrayList<PartyModel> parties) {
        this.parties = parties;
    }

    public void setProducts(ArrayList<OnlineProductModel> products) {
        this.products = products;
    }

    public void setPurchase_report(ArrayList<PurchaseReportModel> purchase_report) {
        this.purchase_report = purchase_report;
    }

    public void setSales_report(ArrayList<SalesReportModel> sales_report) {
        this.sales_report = sales_report;
    }

    public void setSuppliers(ArrayList<SupplierModel> suppliers) {
        this.suppliers = suppliers;
    }

    public void setTables(ArrayList<TableModel> tables) {
        this.tables = tables;
    }
}
