/*
 * Wraps a single list of GetIdModel under the key categories, the same name and type as the
 * matching list in CloudGetModel.
 */
package com.brarenix.restaurant.common.model;

import java.util.ArrayList;

public class OnlineCategoryModel {

    public ArrayList<GetIdModel> categories;

    public ArrayList<GetIdModel> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<GetIdModel> categories) {
        this.categories = categories;
    }
}
