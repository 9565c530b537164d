/*
 * Plain holder for four string values with getters and setters; the fields are package-private, so
 * code in the same package can also read or write them without the accessors.
 */
package com.ixneno.gadgetprotector.keygen.ModelClass;

public class KeygenModal {
    String code_id;
    String imei;
    String assigned_to;
    String email;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getCode_id() {
        return code_id;
    }

    public void setCode_id(String code_id) {
        this.code_id = code_id;
    }

    public String getAssigned_to() {
        return assigned_to;
    }

    public void setAssigned_to(String assigned_to) {
        this.assigned_to = assigned_to;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
