/*
 * Gson record of one financed device entry: code id and name, full name, IMEI, email, assignee,
 * lock and install flags, a version string, an app-lock status, a used date and a profile picture.
 * It matches FinanceResult except that it reads "is_fl_installed" where FinanceResult reads
 * "is_qrfl_installed", and it has no "qrfl_fcm" field.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.finance;

import com.google.gson.annotations.SerializedName;

public class FinanceOldResult {

    @SerializedName("code_id")
    private String code_id;

    /**
     * "fullName" is camelCase while the other keys use underscores; the annotation must match the
     * server key exactly, case included.
     */
    @SerializedName("fullName")
    private String fullName;

    @SerializedName("imei_no")
    private String imei_no;

    @SerializedName("email")
    private String email;

    @SerializedName("assigned_to")
    private String assigned_to;

    @SerializedName("is_lock")
    private String is_lock;

    /**
     * JSON that uses the "is_qrfl_installed" key instead leaves this field null, because only this
     * exact key is matched.
     */
    @SerializedName("is_fl_installed")
    private String is_fl_installed;

    @SerializedName("code_name")
    private String code_name;

    @SerializedName("fl_version")
    private String fl_version;

    @SerializedName("applock_status")
    private String applock_status;

    @SerializedName("used_date")
    private String used_date;

    @SerializedName("profile_pic")
    private String profile_pic;

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getCode_id() {
        return code_id;
    }

    /**
     * Setters exist only for code_id, imei_no, email, assigned_to, is_lock and fl_version;
     * code_name, fullName, is_fl_installed, applock_status, used_date and profile_pic can be set
     * only by parsing.
     */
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

    public String getUsed_date() {
        return used_date;
    }
}
