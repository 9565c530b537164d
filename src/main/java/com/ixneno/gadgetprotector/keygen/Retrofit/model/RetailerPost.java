/*
 * Gson target for a reply carrying a response code, a message and one retailer's details, each
 * bound to the key in its @SerializedName.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit.model;

import com.google.gson.annotations.SerializedName;

 public class RetailerPost {

   /**
    * Both response and message are Strings, so any success check is a String comparison chosen by
    * the caller.
    */
   @SerializedName("response")
    private String response;

    @SerializedName("message")
    private String message;

  @SerializedName("retailer_id")
  private String retailer_id;

   @SerializedName("mpin")
   private String mpin;

   @SerializedName("name")
   private String name;

   @SerializedName("available_pts")
   private String available_pts;

   @SerializedName("retailer_username")
   private String retailer_username;



    public String getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setMessage(String message) {
        this.message = message;
    }

     public String getAvailable_pts() {
         return available_pts;
     }

     public void setAvailable_pts(String available_pts) {
         this.available_pts = available_pts;
     }

     public String getRetailer_id() {
         return retailer_id;
     }

     public void setRetailer_id(String retailer_id) {
         this.retailer_id = retailer_id;
     }

     public String getRetailer_username() {
         return retailer_username;
     }

     /**
      * name, mpin and retailer_username have getters only; Gson fills them from the reply, and
      * nothing in this class can change them afterwards.
      */
     public String getName() {
         return name;
     }

     public String getMpin() {
         return mpin;
     }
 }
