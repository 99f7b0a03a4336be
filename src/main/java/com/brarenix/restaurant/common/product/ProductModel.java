/*
 * Plain mutable holder for a product's catalog, stock and sale figures. Four constructors fill
 * different subsets of the fields, and any field a constructor skips keeps the Java default of 0,
 * 0.0 or null. No method computes anything: totalPrice and givenQnty hold whatever was passed in
 * and are never derived from the price and quantity fields.
 */
package com.brarenix.restaurant.common.product;

public class ProductModel  {

    /**
     * product_id and product_code are separate ints. A constructor that does not take them leaves
     * both at 0.
     */
    public int product_id, product_code;
    /**
     * The explicit 0 matches the int default. Only the thirteen-argument constructor and
     * setViewType change it.
     */
    public int viewType=0;
    public String productName, unitType, img;
    /**
     * All quantities and prices are doubles, so fractional stock such as 0.5 of a unit is allowed.
     */
    public double productBuyPrice, productSellPrice, perQnty, openingQnty, givenQnty, totalPrice;
    public int cat_id;

    public ProductModel() {
    }

    /**
     * Takes product_id before img, while the thirteen-argument constructor takes img first, so
     * check the argument order when switching between them. givenQnty and totalPrice stay 0.0 and
     * viewType stays 0.
     */
    public ProductModel(int product_id, String img, int product_code, String productName, String unitType, double productBuyPrice, double productSellPrice, double perQnty, double openingQnty, int cat_id) {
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

    /**
     * Sets no image, so img stays null, and cat_id stays 0, which callers see the same as a real
     * category id of 0.
     */
    public ProductModel(int product_id, int product_code, String productName, String unitType, double productBuyPrice, double productSellPrice, double perQnty, double openingQnty) {
        this.product_id = product_id;
        this.product_code = product_code;
        this.productName = productName;
        this.unitType = unitType;
        this.productBuyPrice = productBuyPrice;
        this.productSellPrice = productSellPrice;
        this.perQnty = perQnty;
        this.openingQnty = openingQnty;
    }

    /**
     * The only constructor that sets every field. totalPrice is stored as given, so passing
     * givenQnty 2 and productSellPrice 50 still keeps whatever totalPrice the caller supplied
     * rather than 100.
     */
    public ProductModel(String img, int product_id, int product_code, String productName, String unitType, double productBuyPrice, double productSellPrice, double perQnty, double givenQnty, double totalPrice, double openingQnty, int cat_id, int viewType) {
        this.img = img;
        this.product_id = product_id;
        this.product_code = product_code;
        this.productName = productName;
        this.unitType = unitType;
        this.productBuyPrice = productBuyPrice;
        this.productSellPrice = productSellPrice;
        this.perQnty = perQnty;
        this.givenQnty = givenQnty;
        this.totalPrice = totalPrice;
        this.openingQnty = openingQnty;
        this.cat_id = cat_id;
        this.viewType = viewType;
    }

    /**
     * Sets only the name, unit and two quantities. Ids, code, prices and cat_id stay 0 and img
     * stays null.
     */
    public ProductModel(String productName, String unitType, double perQnty, double openingQnty) {
        this.productName = productName;
        this.unitType = unitType;
        this.perQnty = perQnty;
        this.openingQnty = openingQnty;
    }

    public int getCat_id() {
        return cat_id;
    }

    public double getGivenQnty() {
        return givenQnty;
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

    /**
     * Returns the stored value and never recomputes it from productSellPrice and givenQnty.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public String getUnitType() {
        return unitType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    /**
     * Updating the given quantity does not change totalPrice, so a caller has to update both to
     * keep them consistent.
     */
    public void setGivenQnty(double givenQnty) {
        this.givenQnty = givenQnty;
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

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
