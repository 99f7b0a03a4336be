package com.brarenix.restaurant.common.model;

// Staff user document in the Firestore collection "auth", keyed by the user's phone
public class AddUserModel {

    public String shop_mob_nb;
    public String name;
    public String phone;
    public String pin;
    public int type;

    public AddUserModel() {
    }

    public AddUserModel(String shop_mob_nb, String name, String phone, String pin, int type) {
        this.shop_mob_nb = shop_mob_nb;
        this.name = name;
        this.phone = phone;
        this.pin = pin;
        this.type = type;
    }

    public String getShop_mob_nb() {
        return shop_mob_nb;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPin() {
        return pin;
    }

    public int getType() {
        return type;
    }

    public void setShop_mob_nb(String shop_mob_nb) {
        this.shop_mob_nb = shop_mob_nb;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setType(int type) {
        this.type = type;
    }
}
