/*
 * Gson target holding the current_version and filename values from a reply, both as Strings, so
 * any version comparison is left to the caller, which must parse the text.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model;

import com.google.gson.annotations.SerializedName;

public class VersionPost {

    @SerializedName("current_version")
    private String current_version;

    @SerializedName("filename")
    private String filename;

    public String getCurrent_version() {
        return current_version;
    }

    public void setCurrent_version(String current_version) {
        this.current_version = current_version;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}
