/*
 * Holds a seller's profile as plain public fields with matching getters and setters and no logic
 * of its own. Three constructors fill different subsets: one sets only the two shop names, one
 * sets the identity and shop details, and one sets every field. Fields that a constructor skips
 * keep Java defaults, 0 for the ints and null for the strings, so readers must allow for null on
 * anything that was not set.
 */
package com.brarenix.restaurant.common.model;

public class SellerProfileModel {
    /**
     * Both ids stay 0 when the object is built by the no-argument or the two-name constructor.
     */
    public int seller_id, shop_type_id;
    /**
     * All text is kept as strings, including the coordinates in lati and longi and the geoLocation
     * value. Nothing here parses or checks them, so whatever format the caller stores is returned
     * unchanged.
     */
    public String full_name,shop_name_en,shop_name_bn,shop_address,email,trade_no,nid_no,
            bank_name,bank_ac_type,bank_ac_no,branch_name,doc1,doc2,doc3,profile_pic,cover_pic, geoLocation, lati,longi,seller_mob_nb;

    public SellerProfileModel() {
    }

    /**
     * Sets eight fields. Email, the bank and branch fields, doc1 to doc3, both pictures,
     * geoLocation, lati, longi and seller_mob_nb stay null.
     */
    public SellerProfileModel(int seller_id, String full_name, String shop_name_en, String shop_name_bn, int shop_type_id, String shop_address, String trade_no, String nid_no) {
        this.seller_id = seller_id;
        this.full_name = full_name;
        this.shop_name_en = shop_name_en;
        this.shop_name_bn = shop_name_bn;
        this.shop_type_id = shop_type_id;
        this.shop_address = shop_address;
        this.trade_no = trade_no;
        this.nid_no = nid_no;
    }

    /**
     * Only shop_name_en and shop_name_bn are set; seller_id and shop_type_id stay 0 and every
     * other string stays null.
     */
    public SellerProfileModel(String shop_name_en, String shop_name_bn) {
        this.shop_name_en = shop_name_en;
        this.shop_name_bn = shop_name_bn;
    }

    /**
     * The parameter order differs from the field list: shop_type_id comes fifth, between
     * shop_name_bn and shop_address, not next to seller_id. Twenty of the twenty-two parameters
     * are strings, so swapped string arguments still compile, and callers must match this order
     * exactly.
     */
    public SellerProfileModel(int seller_id, String full_name, String shop_name_en, String shop_name_bn, int shop_type_id, String shop_address, String email, String trade_no, String nid_no, String bank_name, String bank_ac_type, String bank_ac_no, String branch_name, String doc1, String doc2, String doc3, String profile_pic, String cover_pic, String geoLocation, String lati, String longi, String seller_mob_nb) {
        this.seller_id = seller_id;
        this.full_name = full_name;
        this.shop_name_en = shop_name_en;
        this.shop_name_bn = shop_name_bn;
        this.shop_type_id = shop_type_id;
        this.shop_address = shop_address;
        this.email = email;
        this.trade_no = trade_no;
        this.nid_no = nid_no;
        this.bank_name = bank_name;
        this.bank_ac_type = bank_ac_type;
        this.bank_ac_no = bank_ac_no;
        this.branch_name = branch_name;
        this.doc1 = doc1;
        this.doc2 = doc2;
        this.doc3 = doc3;
        this.profile_pic = profile_pic;
        this.cover_pic = cover_pic;
        this.geoLocation = geoLocation;
        this.lati = lati;
        this.longi = longi;
        this.seller_mob_nb = seller_mob_nb;
    }

    /**
     * The getters and setters below read and write the public fields directly with no checks. A
     * setter accepts null or empty strings, and any field can also be changed without going
     * through them.
     */
    public String getBank_ac_no() {
        return bank_ac_no;
    }

    public String getBank_ac_type() {
        return bank_ac_type;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public String getDoc1() {
        return doc1;
    }

    public String getDoc2() {
        return doc2;
    }

    public String getDoc3() {
        return doc3;
    }

    public String getEmail() {
        return email;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public String getLati() {
        return lati;
    }

    public String getLongi() {
        return longi;
    }

    public String getNid_no() {
        return nid_no;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public String getSeller_mob_nb() {
        return seller_mob_nb;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getShop_name_bn() {
        return shop_name_bn;
    }

    public String getShop_name_en() {
        return shop_name_en;
    }

    public int getShop_type_id() {
        return shop_type_id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setBank_ac_no(String bank_ac_no) {
        this.bank_ac_no = bank_ac_no;
    }

    public void setBank_ac_type(String bank_ac_type) {
        this.bank_ac_type = bank_ac_type;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public void setDoc1(String doc1) {
        this.doc1 = doc1;
    }

    public void setDoc2(String doc2) {
        this.doc2 = doc2;
    }

    public void setDoc3(String doc3) {
        this.doc3 = doc3;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public void setLati(String lati) {
        this.lati = lati;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public void setNid_no(String nid_no) {
        this.nid_no = nid_no;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public void setSeller_mob_nb(String seller_mob_nb) {
        this.seller_mob_nb = seller_mob_nb;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setShop_name_bn(String shop_name_bn) {
        this.shop_name_bn = shop_name_bn;
    }

    public void setShop_name_en(String shop_name_en) {
        this.shop_name_en = shop_name_en;
    }

    public void setShop_type_id(int shop_type_id) {
        this.shop_type_id = shop_type_id;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
