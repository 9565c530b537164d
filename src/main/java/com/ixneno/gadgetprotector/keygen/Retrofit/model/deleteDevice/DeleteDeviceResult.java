/*
 * Mutable Gson record of one device entry with ids, icon, name and price. Each field has a getter
 * and a setter, so a caller can build or edit instances as well as parse them.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.deleteDevice;

import com.google.gson.annotations.SerializedName;

public class DeleteDeviceResult {

    /**
     * The key is plural but maps to one String, so Gson accepts only a JSON string or null here
     * and fails to parse an array.
     */
    @SerializedName("device_ids")
    private String device_ids;

    @SerializedName("device_icon")
    private String device_icon;

    @SerializedName("device_name")
    private String device_name;

    /**
     * The price is a String, so any arithmetic needs the caller to parse it first.
     */
    @SerializedName("device_price")
    private String device_price;

    public String getDevice_ids() {
        return device_ids;
    }

    public void setDevice_ids(String device_ids) {
        this.device_ids = device_ids;
    }

    public String getDevice_icon() {
        return device_icon;
    }

    public void setDevice_icon(String device_icon) {
        this.device_icon = device_icon;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_price() {
        return device_price;
    }

    public void setDevice_price(String device_price) {
        this.device_price = device_price;
    }
}
