/*
 * Read-only Gson pair of a device id and a device name, both Strings, each null when the JSON
 * omits it.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.manufacture;

import com.google.gson.annotations.SerializedName;

public class ManufactureResult {

    @SerializedName("device_id")
    private String device_id;

    @SerializedName("device_name")
    private String device_name;

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_id() {
        return device_id;
    }
}
