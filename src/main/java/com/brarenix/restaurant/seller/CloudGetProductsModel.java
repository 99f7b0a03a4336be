/*
 * Wraps a products list in the bean shape a mapper needs (no-argument constructor, getter, setter)
 * to read a document's products field into ProductModel objects.
 */
package com.brarenix.restaurant.seller;

import com.brarenix.restaurant.common.product.ProductModel;

import java.util.ArrayList;

// The Firestore document products/<mobile>, read as its product list
public class CloudGetProductsModel {

    /**
     * Null until set or mapped; getProducts then returns null, not an empty list.
     */
    public ArrayList<ProductModel> products;

    public CloudGetProductsModel() {
    }

    public ArrayList<ProductModel> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ProductModel> products) {
        this.products = products;
    }
}
