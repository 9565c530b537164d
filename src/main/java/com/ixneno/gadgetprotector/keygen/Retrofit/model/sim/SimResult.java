/*
 * Gson fills this single SIM entry from SimPost's data list with the "sim_details" string only.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.sim;

import com.google.gson.annotations.SerializedName;

public class SimResult {

    @SerializedName("sim_details")
    private String sim_details;


    public String getSim_details() {
        return sim_details;
    }
}
