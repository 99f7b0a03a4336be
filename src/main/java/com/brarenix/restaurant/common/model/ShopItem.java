/*
 * Describes a shop for display; it extends c_2 and overrides its getId. Most text fields start as
 * empty strings, so the short constructors leave them as "" rather than null. The fields id,
 * shop_name_bn, email, cp, seller_mob_nb, nid_no and geoLocation start as null. The constructors
 * fill different subsets, and the public fields are otherwise read and written through plain
 * accessors or directly.
 */
package com.brarenix.restaurant.common.model;

import d.a.a.a.c_2;

public class ShopItem extends c_2 {
    /**
     * Field initializers run before every constructor body, so the value given here is what
     * remains in any field that a constructor does not assign.
     */
    public String id, shop_id = "", shop_name_en = "", shop_name_bn, email,
            pp = "", cp, shop_address = "", lati = "",longi = "",
            full_name = "", trade_no = "", seller_mob_nb,nid_no,geoLocation;
    /**
     * Stays 0 until the full constructor or setShop_type_id assigns it.
     */
    public int shop_type = 0;

    public ShopItem() {
    }

    /**
     * id stays null here, so getId returns null even though shop_id is set, because the two are
     * separate fields.
     */
    public ShopItem(String shop_id) {
        this.shop_id = shop_id;
    }

    public ShopItem(String shop_id, String shop_name_en, String pp) {
        this.shop_id = shop_id;
        this.shop_name_en = shop_name_en;
        this.pp = pp;
    }

    /**
     * shop_id, full_name and trade_no keep their "" defaults, while id and the other
     * null-initialized fields stay null.
     */
    public ShopItem(String shop_name_en, String pp, String shop_address, String lati, String longi) {
        this.shop_name_en = shop_name_en;
        this.pp = pp;
        this.shop_address = shop_address;
        this.lati = lati;
        this.longi = longi;
    }

    /**
     * nid_no and geoLocation are not parameters, so they stay null until their setters run.
     */
    public ShopItem(String id, String shop_id, String shop_name_en, String shop_name_bn, String email, String pp, String cp, String shop_address, String lati, String longi, String full_name, int shop_type, String trade_no, String seller_mob_nb) {
        this.id = id;
        this.shop_id = shop_id;
        this.shop_name_en = shop_name_en;
        this.shop_name_bn = shop_name_bn;
        this.email = email;
        this.pp = pp;
        this.cp = cp;
        this.shop_address = shop_address;
        this.lati = lati;
        this.longi = longi;
        this.full_name = full_name;
        this.shop_type = shop_type;
        this.trade_no = trade_no;
        this.seller_mob_nb = seller_mob_nb;
    }

    public String getCp() {
        return cp;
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

    /**
     * Returns id, not shop_id, so a caller of the inherited getId gets null unless the full
     * constructor or setId filled id.
     */
    @Override
    public String getId() {
        return id;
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

    public String getPp() {
        return pp;
    }

    public String getSeller_mob_nb() {
        return seller_mob_nb;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name_bn() {
        return shop_name_bn;
    }

    public String getShop_name_en() {
        return shop_name_en;
    }

    public int getShop_type() {
        return shop_type;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setCp(String cp) {
        this.cp = cp;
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

    public void setId(String id) {
        this.id = id;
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

    public void setPp(String pp) {
        this.pp = pp;
    }

    public void setSeller_mob_nb(String seller_mob_nb) {
        this.seller_mob_nb = seller_mob_nb;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name_bn(String shop_name_bn) {
        this.shop_name_bn = shop_name_bn;
    }

    public void setShop_name_en(String shop_name_en) {
        this.shop_name_en = shop_name_en;
    }

    /**
     * Writes shop_type, which getShop_type reads, even though the setter's name differs.
     */
    public void setShop_type_id(int shop_type_id) {
        this.shop_type = shop_type_id;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
