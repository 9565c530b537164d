/*
 * One top-up entry, shared by both history lists in TopupPost, holds a type, a date and an amount.
 * All three stay strings exactly as they arrive, and the setters allow them to be changed after
 * Gson fills them.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model.topup;

import com.google.gson.annotations.SerializedName;

public class TopupResult {

    @SerializedName("ut_type")
    private String ut_type;

    @SerializedName("ut_date")
    private String ut_date;

    @SerializedName("ut_amount")
    private String ut_amount;

    public String getUt_type() {
        return ut_type;
    }

    public void setUt_type(String ut_type) {
        this.ut_type = ut_type;
    }

    public String getUt_date() {
        return ut_date;
    }

    public void setUt_date(String ut_date) {
        this.ut_date = ut_date;
    }

    public String getUt_amount() {
        return ut_amount;
    }

    public void setUt_amount(String ut_amount) {
        this.ut_amount = ut_amount;
    }
}
