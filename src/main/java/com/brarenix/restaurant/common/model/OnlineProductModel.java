/*
 * Holds one product: id, image string, product code, category id, name, unit type, buy and sell
 * prices, per-quantity and opening quantity. It has an empty constructor and a full constructor,
 * plus a getter and setter for each field. The full constructor takes its arguments in a different
 * order from the field declarations. Its getters mix snake_case names such as getProduct_id with
 * camelCase names such as getProductName.
 */
package com.brarenix.restaurant.common.model;

public class OnlineProductModel {

    /**
     * product_id and product_code are separate ints; neither constructor derives one from the
     * other.
     */
    public int product_id;
    public String img;
    public int product_code;
    public int cat_id;
    public String productName;
    public String unitType;
    /**
     * Buy and sell prices are stored independently as doubles; no margin or check between them is
     * computed here.
     */
    public double productBuyPrice;
    public double productSellPrice;
    public double perQnty;
    public double openingQnty;

    /**
     * Leaves all ints at 0, all doubles at 0.0 and all Strings null.
     */
    public OnlineProductModel() {

    }

    /**
     * cat_id comes last here although it is declared fourth, so a caller must match this parameter
     * order, not the field order.
     */
    public OnlineProductModel(int product_id, String img, int product_code, String productName,
                              String unitType, double productBuyPrice, double productSellPrice,
                              double perQnty, double openingQnty, int cat_id) {
        this.product_id = product_id;
        this.img = img;
        this.product_code = product_code;
        this.productName = productName;
        this.unitType = unitType;
        this.productBuyPrice = productBuyPrice;
        this.productSellPrice = productSellPrice;
        this.perQnty = perQnty;
        this.openingQnty = openingQnty;
        this.cat_id = cat_id;
    }

    public int getCat_id() {
        return cat_id;
    }

    public String getImg() {
        return img;
    }

    public double getOpeningQnty() {
        return openingQnty;
    }

    public double getPerQnty() {
        return perQnty;
    }

    public double getProductBuyPrice() {
        return productBuyPrice;
    }

    public String getProductName() {
        return productName;
    }

    public double getProductSellPrice() {
        return productSellPrice;
    }

    public int getProduct_code() {
        return product_code;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setOpeningQnty(double openingQnty) {
        this.openingQnty = openingQnty;
    }

    public void setPerQnty(double perQnty) {
        this.perQnty = perQnty;
    }

    public void setProductBuyPrice(double productBuyPrice) {
        this.productBuyPrice = productBuyPrice;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSellPrice(double productSellPrice) {
        this.productSellPrice = productSellPrice;
    }

    public void setProduct_code(int product_code) {
        this.product_code = product_code;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }
}
