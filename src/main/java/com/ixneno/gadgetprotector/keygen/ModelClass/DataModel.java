/*
 * Mutable holder for one code record: its code, mobile number, IMEI, and created, used and expiry
 * dates as strings, plus the integer is_qrfl. Each field has a plain getter and setter, and no
 * value is checked.
 */
package com.ixneno.gadgetprotector.keygen.ModelClass;

public class DataModel {
    private String code;
    private String mobile;
    private String imei;
    private String datecreated;
    private String dateused;
    private String dateexpire;
    private int is_qrfl;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDatecreated() {
        return datecreated;
    }

    public void setDatecreated(String datecreated) {
        this.datecreated = datecreated;
    }

    public String getDateused() {
        return dateused;
    }

    public void setDateused(String dateused) {
        this.dateused = dateused;
    }

    public String getDateexpire() {
        return dateexpire;
    }

    public void setDateexpire(String dateexpire) {
        this.dateexpire = dateexpire;
    }

    /**
     * Despite the "is" prefix, this getter returns the raw int, not a boolean; a new instance
     * holds 0 until the setter is called.
     */
    public int isIs_qrfl() {
        return is_qrfl;
    }

    public void setIs_qrfl(int is_qrfl) {
        this.is_qrfl = is_qrfl;
    }
}
