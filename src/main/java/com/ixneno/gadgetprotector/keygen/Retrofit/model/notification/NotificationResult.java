/*
 * Gson record of one device entry that pairs code id and name, IMEI, email, assignee, lock and
 * install flags, and a version string with an EMI amount, an EMI date and a today_date value.
 * Every field except today_date and emi_date has a setter, so callers can overwrite the rest after
 * parsing.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationResult {

    @SerializedName("code_id")
    private String code_id;

    @SerializedName("imei_no")
    private String imei_no;

    @SerializedName("email")
    private String email;

    @SerializedName("assigned_to")
    private String assigned_to;

    @SerializedName("is_lock")
    private String is_lock;

    @SerializedName("is_qrfl_installed")
    private String is_qrfl_installed;

    @SerializedName("code_name")
    private String code_name;

    /**
     * The amount is a String, so sums or comparisons need a parse, and the caller must handle a
     * missing or non-numeric value.
     */
    @SerializedName("emi_amt")
    private String emi_amt;

    @SerializedName("fl_version")
    private String fl_version;

    /**
     * today_date and emi_date have no setters and come only from the server JSON. Comparing them
     * means parsing strings whose format this class does not fix.
     */
    @SerializedName("today_date")
    private String today_date;

    /**
     * Kept apart from today_date, so any due-date check has to read both values and compare them
     * outside this class.
     */
    @SerializedName("emi_date")
    private String emi_date;

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public String getImei_no() {
        return imei_no;
    }

    public void setImei_no(String imei_no) {
        this.imei_no = imei_no;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAssigned_to() {
        return assigned_to;
    }

    public void setAssigned_to(String assigned_to) {
        this.assigned_to = assigned_to;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public String getIs_qrfl_installed() {
        return is_qrfl_installed;
    }

    public void setIs_qrfl_installed(String is_qrfl_installed) {
        this.is_qrfl_installed = is_qrfl_installed;
    }

    public String getCode_name() {
        return code_name;
    }

    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }

    public String getEmi_amt() {
        return emi_amt;
    }

    public void setEmi_amt(String emi_amt) {
        this.emi_amt = emi_amt;
    }

    public String getFl_version() {
        return fl_version;
    }

    public void setFl_version(String fl_version) {
        this.fl_version = fl_version;
    }

    public String getToday_date() {
        return today_date;
    }

    public String getEmi_date() {
        return emi_date;
    }
}
