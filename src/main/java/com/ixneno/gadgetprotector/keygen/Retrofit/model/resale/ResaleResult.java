/*
 * Gson fills one manufacturer entry from JSON: an id, a name and an image value. Each is kept as a
 * string under its annotated key and exposed through getters only.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.resale;

import com.google.gson.annotations.SerializedName;

public class ResaleResult {

    @SerializedName("manufacture_id")
    private String manufacture_id;

    @SerializedName("manf_img")
    private String manf_img;

    @SerializedName("manufacture_name")
    private String manufacture_name;

    public String getManufacture_id() {
        return manufacture_id;
    }

    public String getManf_img() {
        return manf_img;
    }

    public String getManufacture_name() {
        return manufacture_name;
    }
}
