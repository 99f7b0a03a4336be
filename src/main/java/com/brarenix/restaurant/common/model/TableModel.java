/*
 * Holds a table's record id, table number and seat count as public ints with plain getters and
 * setters.
 */
package com.brarenix.restaurant.common.model;

public class TableModel {
    /**
     * id and table_no are separate values, and all three stay 0 when the no-argument constructor
     * is used.
     */
    public int id,table_no,total_seat;

    public TableModel() {
    }

    public TableModel(int id, int table_no, int total_seat) {
        this.id = id;
        this.table_no = table_no;
        this.total_seat = total_seat;
    }

    public int getId() {
        return id;
    }

    public int getTable_no() {
        return table_no;
    }

    public int getTotal_seat() {
        return total_seat;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTable_no(int table_no) {
        this.table_no = table_no;
    }

    public void setTotal_seat(int total_seat) {
        this.total_seat = total_seat;
    }
}
