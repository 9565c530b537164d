/*
 * Mutable holder for one top-up entry: date, amount and ut_type as strings, plus the integer
 * is_qrfl, each with a plain getter and setter.
 */
package com.ixneno.gadgetprotector.keygen.ModelClass;

public class DataModelMyTopup {
    private String date;
    private String amount;
    private String ut_type;
    private int is_qrfl;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUt_type() {
        return ut_type;
    }

    public void setUt_type(String ut_type) {
        this.ut_type = ut_type;
    }

    /**
     * Returns the int as stored, which is 0 unless the setter has been called.
     */
    public int isIs_qrfl() {
        return is_qrfl;
    }

    public void setIs_qrfl(int is_qrfl) {
        this.is_qrfl = is_qrfl;
    }
}
