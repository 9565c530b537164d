/*
 * Gson record of one financed device entry, and the element type of AdvertiseListPost's "users"
 * list. It holds code id and name, full name, IMEI, email, assignee, lock and install flags,
 * version, app-lock status, a "qrfl_fcm" string, a used date and a profile picture, all as
 * Strings.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.finance;

import com.google.gson.annotations.SerializedName;

public class FinanceResult {
    @SerializedName("code_id")
    private String code_id;

    @SerializedName("fullName")
    private String fullName;

    @SerializedName("imei_no")
    private String imei_no;

    @SerializedName("email")
    private String email;

    @SerializedName("assigned_to")
    private String assigned_to;

    /**
     * Lock state is a String flag, so callers must compare text; a missing key gives null, not
     * false.
     */
    @SerializedName("is_lock")
    private String is_lock;

    /**
     * This is the key where FinanceOldResult reads "is_fl_installed"; the two classes cannot parse
     * each other's install flag.
     */
    @SerializedName("is_qrfl_installed")
    private String is_qrfl_installed;

    @SerializedName("code_name")
    private String code_name;

    @SerializedName("fl_version")
    private String fl_version;

    @SerializedName("applock_status")
    private String applock_status;

    /**
     * Only this class has this field, not FinanceOldResult. It has no setter, so it is filled only
     * from JSON.
     */
    @SerializedName("qrfl_fcm")
    private String qrfl_fcm;

    @SerializedName("used_date")
    private String used_date;

    @SerializedName("profile_pic")
    private String profile_pic;

    public String getCode_name() {
        return code_name;
    }

    /**
     * The setters cover code_name, code_id, imei_no, email, assigned_to, is_lock,
     * is_qrfl_installed, fl_version and applock_status. fullName, qrfl_fcm, used_date and
     * profile_pic have getters only.
     */
    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }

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

    public String getFullName() {
        return fullName;
    }

    public String getQrfl_fcm() {
        return qrfl_fcm;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getUsed_date() {
        return used_date;
    }
}
