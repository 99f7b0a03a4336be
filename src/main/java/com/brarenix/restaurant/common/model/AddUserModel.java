/*
 * Holds one staff user's admin phone, name, phone, pin and numeric type. It has a no-argument
 * constructor plus a getter and a setter for each field, the shape that bean mappers such as
 * Firestore's need.
 */
package com.brarenix.restaurant.common.model;

// Staff user document in the Firestore collection "auth", keyed by the user's phone
public class AddUserModel {

    public String admin_phone;
    public String name;
    public String phone;
    /**
     * Kept as a String, so leading zeros survive, e.g. "0042".
     */
    public String pin;
    public int type;

    /**
     * Left empty for mappers; fields start as null and type as 0.
     */
    public AddUserModel() {
    }

    public AddUserModel(String admin_phone, String name, String phone, String pin, int type) {
        this.admin_phone = admin_phone;
        this.name = name;
        this.phone = phone;
        this.pin = pin;
        this.type = type;
    }

    public String getAdmin_phone() {
        return admin_phone;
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

    public void setAdmin_phone(String admin_phone) {
        this.admin_phone = admin_phone;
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
