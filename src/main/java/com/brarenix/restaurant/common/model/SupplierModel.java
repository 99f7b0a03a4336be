/*
 * Holds one supplier's id, name, mobile number and previous due as public fields with plain
 * getters and setters.
 */
package com.brarenix.restaurant.common.model;

public class SupplierModel {
    public int supplier_id;
    public String supplier_name, supplier_mob_nb;
    /**
     * Stored as a double; nothing here rounds it or limits its sign, so negative values pass
     * through unchanged.
     */
    public double supplier_prev_due;

    /**
     * Leaves supplier_id at 0, supplier_prev_due at 0.0 and both strings null until setters or
     * direct field writes fill them.
     */
    public SupplierModel() {
    }

    public SupplierModel(int supplier_id, String supplier_name, String supplier_mob_nb, double supplier_prev_due){
        this.supplier_id = supplier_id;
        this.supplier_name = supplier_name;
        this.supplier_mob_nb = supplier_mob_nb;
        this.supplier_prev_due = supplier_prev_due;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public String getSupplier_mob_nb() {
        return supplier_mob_nb;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public double getSupplier_prev_due() {
        return supplier_prev_due;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public void setSupplier_mob_nb(String supplier_mob_nb) {
        this.supplier_mob_nb = supplier_mob_nb;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public void setSupplier_prev_due(double supplier_prev_due) {
        this.supplier_prev_due = supplier_prev_due;
    }
}
