package com.brarenix.restaurant.common.model;

// One row of the buyer drawer
public class DrawerModel {

    public String title;

    public DrawerModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
