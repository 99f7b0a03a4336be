/*
 * Holds an int icon and a name for one menu row, with getters and no setters.
 */
package com.brarenix.restaurant.common.model;

// One row of the reports menu
public class AllReportsRvModel {

    public int icon;
    public String name;

    public AllReportsRvModel(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
