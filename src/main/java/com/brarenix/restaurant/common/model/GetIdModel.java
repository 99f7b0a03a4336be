package com.brarenix.restaurant.common.model;

// {id, name} element of the Firestore arrays categories, income_coa_list and expense_coa_list
public class GetIdModel {

    public int id;
    public String name;

    public GetIdModel() {
    }

    public GetIdModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
