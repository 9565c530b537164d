/*
 * Read-only Gson record of one code entry: its name, who it is assigned to, a device IMEI and
 * three dates, each kept as the raw JSON string. AppPost holds lists of these.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.app;

import com.google.gson.annotations.SerializedName;

public class AppResult {

    @SerializedName("code_name")
    private String code_name;

    @SerializedName("assigned_to")
    private String assigned_to;

    @SerializedName("imei_no")
    private String imei_no;

    /**
     * The dates are not parsed, so any format the server sends passes through unchanged, and a
     * missing key leaves null.
     */
    @SerializedName("created_date")
    private String created_date;

    @SerializedName("used_date")
    private String used_date;

    @SerializedName("expire_date")
    private String expire_date;

    public String getCode_name() { return code_name; }

    public String getAssigned_to() {
        return assigned_to;
    }

    public String getImei_no() {return imei_no; }

    public String getCreated_date() {
        return created_date;
    }

    public String getUsed_date() { return used_date; }

    public String getExpire_date() {
        return expire_date;
    }
}
