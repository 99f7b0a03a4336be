/*
 * Holds a phone, pin, type and _package value, set through either constructor or the setters.
 */
package com.brarenix.restaurant.common.model;

public class AuthModel {

    public String phone;
    public String pin;
    public int type;
    /**
     * Named with a leading underscore because package is a reserved word in Java.
     */
    public int _package;

    /**
     * Leaves phone and pin null and both ints 0 until the setters fill them.
     */
    public AuthModel() {
    }

    public AuthModel(String phone, String pin, int type, int _package) {
        this.phone = phone;
        this.pin = pin;
        this.type = type;
        this._package = _package;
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

    public int get_package() {
        return _package;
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

    public void set_package(int _package) {
        this._package = _package;
    }
}
