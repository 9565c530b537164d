/*
 * Read-only Gson record of one customer device entry: contact email, assignee, phone model, OS,
 * IMEI, code name and id, several dates, lock and install flags, and a profile picture reference.
 * Every value is a String, flags included, so callers compare text rather than booleans or
 * numbers, and any missing key yields null.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.customerInfo;

import com.google.gson.annotations.SerializedName;

public class CustInfoResult {

    @SerializedName("email")
    private String email;

    @SerializedName("assigned_to")
    private String assigned_to;

    @SerializedName("phone_model")
    private String phone_model;

    @SerializedName("code_name")
    private String code_name;

    @SerializedName("os")
    private String os;

    @SerializedName("imei_no")
    private String imei_no;

    @SerializedName("created_date")
    private String created_date;

    /**
     * "time" is held apart from created_date and used_date; all three are unparsed strings.
     */
    @SerializedName("time")
    private String time;

    @SerializedName("code_id")
    private String code_id;

    /**
     * This flag, like is_lock and is_oldfl_installed, is kept exactly as the server sends it; this
     * class fixes no encoding for true or false.
     */
    @SerializedName("is_qrfl_installed")
    private String is_qrfl_installed;

    @SerializedName("is_lock")
    private String is_lock;

    @SerializedName("is_oldfl_installed")
    private String is_oldfl_installed;

    @SerializedName("profile_pic")
    private String profile_pic;

    @SerializedName("used_date")
    private String used_date;

    public String getEmail() { return email; }

    public String getAssigned_to() {
        return assigned_to;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public String getCode_name() {
        return code_name;
    }

    public String getOs() {
        return os;
    }

    public String getImei_no() {
        return imei_no;
    }

    public String getCreated_date() {
        return created_date;
    }

    public String getTime() {
        return time;
    }

    public String getCode_id() {
        return code_id;
    }

    public String getIs_qrfl_installed() {
        return is_qrfl_installed;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public String getIs_oldfl_installed() {
        return is_oldfl_installed;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getUsed_date() {
        return used_date;
    }
}
