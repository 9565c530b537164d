/*
 * Mutable record of one item's installment, lock and customer details, all held as Strings with
 * plain getters and setters. Nothing here parses, validates or derives one field from another, so
 * every format rule for dates, amounts and status values lives with the code that fills and reads
 * the object.
 */
package com.ixneno.gadgetprotector.keygen.ModelClass;

public class FinanceModal {
    /**
     * amt and emi_amt are separate fields with no link in this class; setting one leaves the other
     * unchanged.
     */
    private String amt;
    private String emi_date;
    /**
     * Flags such as this one and is_fl_installed are Strings rather than booleans, so an unset
     * value is null, which is distinct from any false-like text.
     */
    private String applock_status;
    private String emi_id;
    private String payment_date;
    private String is_fl_installed;
    private String emi_status;
    private String emi_no;
    private String assigned_to;
    private String code_id;
    private String code_name;
    private String status;
    private String emi_amt;
    private String fullName;
    private String email;
    private String imei;
    private String fl_version;
    private String profile_pic;
    /**
     * today_date is stored like any other field and is not read from the clock; it stays null
     * until setToday_date is called.
     */
    private String today_date;

    /**
     * Accepts null and overwrites any earlier value, as every setter in this class does.
     */
    public void setToday_date(String today_date) {
        this.today_date = today_date;
    }

    public String getToday_date() {
        return today_date;
    }

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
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

    public String getAssigned_to() {
        return assigned_to;
    }

    public void setAssigned_to(String assigned_to) {
        this.assigned_to = assigned_to;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_fl_installed() {
        return is_fl_installed;
    }

    public void setIs_fl_installed(String is_fl_installed) {
        this.is_fl_installed = is_fl_installed;
    }

    public String getFl_version() {
        return fl_version;
    }

    public void setFl_version(String fl_version) {
        this.fl_version = fl_version;
    }

    public String getApplock_status() {
        return applock_status;
    }

    public void setApplock_status(String applock_status) {
        this.applock_status = applock_status;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmi_id() {
        return emi_id;
    }

    public void setEmi_id(String emi_id) {
        this.emi_id = emi_id;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getEmi_no() {
        return emi_no;
    }

    public void setEmi_no(String emi_no) {
        this.emi_no = emi_no;
    }

    public String getEmi_date() {
        return emi_date;
    }

    public void setEmi_date(String emi_date) {
        this.emi_date = emi_date;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public void setPayment_date(String payment_date) {
        this.payment_date = payment_date;
    }

    public String getEmi_status() {
        return emi_status;
    }

    public void setEmi_status(String emi_status) {
        this.emi_status = emi_status;
    }

    /**
     * used_date is declared below this accessor; Java resolves fields by name regardless of
     * declaration order, so moving the declaration does not change behaviour.
     */
    public String getUsed_date() {
        return used_date;
    }

    public void setUsed_date(String used_date) {
        this.used_date = used_date;
    }

    /**
     * Like the other fields it stays null until set.
     */
    private String used_date;
}
