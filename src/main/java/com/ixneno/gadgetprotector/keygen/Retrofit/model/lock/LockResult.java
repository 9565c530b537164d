/*
 * Holds one customer_data row of the lock reply: device and owner details, lock and install flags,
 * loan figures, picture references, and the place and time of a retailer request. Every field is a
 * String that Gson reads by its SerializedName key. Numbers and flags therefore arrive as text,
 * and a caller must parse or compare them itself. The getters only return the fields. There are no
 * setters, and a key missing from the JSON leaves its field null.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.lock;

import com.google.gson.annotations.SerializedName;

public class LockResult {

    @SerializedName("code_name")
    private String code_name;

    @SerializedName("assigned_to")
    private String assigned_to;

    @SerializedName("imei_no")
    private String imei_no;

    @SerializedName("email")
    private String email;

    @SerializedName("fullName")
    private String fullName;

    @SerializedName("phone_model")
    private String phone_model;

    @SerializedName("os")
    private String os;

    @SerializedName("created_date")
    private String created_date;

    @SerializedName("time")
    private String time;

    /**
     * This flag is kept as text rather than boolean, so Gson stores whatever string the server
     * sends. A missing key gives null, not false.
     */
    @SerializedName("is_lock")
    private String is_lock;

    /**
     * Like is_lock, the install flags and fl_version stay strings, so comparing them means string
     * equality, and null must be checked first.
     */
    @SerializedName("is_fl_installed")
    private String is_fl_installed;

    @SerializedName("is_qrfl_installed")
    private String is_qrfl_installed;

    @SerializedName("fl_version")
    private String fl_version;

    @SerializedName("applock_status")
    private String applock_status;

    @SerializedName("activate_status")
    private String activate_status;

    @SerializedName("activate_response")
    private String activate_response;

    @SerializedName("retailer_remark")
    private String retailer_remark;

    /**
     * The money and term fields are strings too. Arithmetic on them needs a parse, which throws
     * NumberFormatException on empty or non-numeric text.
     */
    @SerializedName("product_price")
    private String product_price;

    @SerializedName("down_payment")
    private String down_payment;

    @SerializedName("loan_amt")
    private String loan_amt;

    @SerializedName("month")
    private String month;

    @SerializedName("interest_rate")
    private String interest_rate;

    @SerializedName("total_emi_amt")
    private String total_emi_amt;

    @SerializedName("emi_amt")
    private String emi_amt;

    @SerializedName("profile_pic")
    private String profile_pic;

    @SerializedName("signature")
    private String signature;

    /**
     * Latitude, longitude and time come as three separate strings that Gson sets one by one, so
     * one can be present while another is null.
     */
    @SerializedName("lat_reatiler_requested")
    private String lat_reatiler_requested;

    @SerializedName("long_reatiler_requested")
    private String long_reatiler_requested;

    @SerializedName("time_reatiler_requested")
    private String time_reatiler_requested;

    public String getCode_name() {
        return code_name;
    }

    public String getAssigned_to() {
        return assigned_to;
    }

    public String getImei_no() {
        return imei_no;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public String getOs() {
        return os;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getTime() {
        return time;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public String getIs_fl_installed() {
        return is_fl_installed;
    }

    public String getIs_qrfl_installed() {
        return is_qrfl_installed;
    }

    public String getFl_version() {
        return fl_version;
    }

    public String getApplock_status() {
        return applock_status;
    }

    public String getActivate_status() {
        return activate_status;
    }

    public String getActivate_response() {
        return activate_response;
    }

    public String getRetailer_remark() {
        return retailer_remark;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getDown_payment() {
        return down_payment;
    }

    public String getLoan_amt() {
        return loan_amt;
    }

    public String getMonth() {
        return month;
    }

    public String getInterest_rate() {
        return interest_rate;
    }

    public String getTotal_emi_amt() {
        return total_emi_amt;
    }

    public String getEmi_amt() {
        return emi_amt;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getSignature() {
        return signature;
    }

    public String getLat_reatiler_requested() {
        return lat_reatiler_requested;
    }

    public String getLong_reatiler_requested() {
        return long_reatiler_requested;
    }

    public String getTime_reatiler_requested() {
        return time_reatiler_requested;
    }
}
