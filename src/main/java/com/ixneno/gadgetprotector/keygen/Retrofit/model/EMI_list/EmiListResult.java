/*
 * Gson target for one installment entry in a list response; each field is bound to the JSON key
 * given in its @SerializedName, and a key absent from the reply leaves that field null. Accessors
 * and fields are interleaved, which has no effect on the mapping.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.EMI_list;

import com.google.gson.annotations.SerializedName;

public class EmiListResult {
    /**
     * The key strings, not the Java field names, decide what Gson reads, so renaming a field is
     * harmless but changing an annotation breaks parsing of replies that use the old key.
     */
    @SerializedName("emi_id")
    private String emi_id;

    @SerializedName("amt")
    private String amt;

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
     * These fields appear after their accessors; Java and Gson ignore declaration order, so the
     * mapping is the same as if they were declared at the top.
     */
    @SerializedName("emi_no")
    private String emi_no;

    @SerializedName("emi_date")
    private String emi_date;

    @SerializedName("payment_date")
    private String payment_date;

    @SerializedName("emi_status")
    private String emi_status;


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

    /**
     * No setter exists for is_fl_installed, applock_status, code_name or fullName; their values
     * reach the object only when Gson writes the fields directly by reflection, which it does
     * without calling setters.
     */
    public String getIs_fl_installed() {
        return is_fl_installed;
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

    public String getCode_name() {
        return code_name;
    }

    public String getFullName() {
        return fullName;
    }

    @SerializedName("code_id")
    private String code_id;

    @SerializedName("imei_no")
    private String imei_no;
    @SerializedName("email")
    private String email;
    @SerializedName("is_fl_installed")
    private String is_fl_installed;

    @SerializedName("applock_status")
    private String applock_status;

    @SerializedName("is_lock")
    private String is_lock;

    @SerializedName("assigned_to")
    private String assigned_to;

    @SerializedName("fl_version")
    private String fl_version;

    @SerializedName("code_name")
    private String code_name;

    /**
     * This JSON key is camel-case fullName while the other keys here use underscores; a reply
     * sending full_name would leave this field null.
     */
    @SerializedName("fullName")
    private String fullName;

}
