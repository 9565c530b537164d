/*
 * Builds and caches the single Retrofit client and PostService proxy used for the server's
 * form-POST endpoints. Callers get the service from getPostService. On the first call it creates
 * the OkHttp client, a Retrofit instance pointed at CommonUtils.LIVE_BASE_URL with a Gson
 * converter, and the proxy; later calls return the same proxy. Each PostService method maps to one
 * endpoint path, sends its parameters as URL-encoded form fields, and returns a Call whose body
 * Gson parses into the declared model class.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit;

import com.ixneno.gadgetprotector.keygen.Retrofit.model.GenerateCodePost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.RetailerPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.VersionPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.EMI_list.EmiListPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.advertise.AdvertiseListPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.app.AppPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.customerInfo.CustInfoPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.customerInfo.CustInfoQRPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.finance.FinanceOldPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.finance.FinancePost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.lock.LockPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.notification.NotificationPost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.profile.ProfilePost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.topup.TopupPost;
import com.ixneno.gadgetprotector.keygen.Utility.CommonUtils;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class RetrofitClient {

    /**
     * Both fields start null and are filled only by getPostService; because they are static, the
     * instances last for the whole process.
     */
    private static Retrofit retrofit = null;
    private static PostService postService = null;

    public static PostService getPostService() {

        if (postService == null) {

            // A default OkHttpClient with no interceptors or custom timeouts, so the library
            // defaults apply.
            OkHttpClient client = new OkHttpClient.Builder().build();

            if (retrofit == null) {
                // Retrofit rejects a base URL that does not end in a slash, and it resolves each
                // relative @POST path below against this URL.
                retrofit = new Retrofit.Builder()
                        .baseUrl(CommonUtils.LIVE_BASE_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build();
            }

            // Retrofit reads a method's annotations when that method is first invoked, so a
            // malformed declaration fails at call time, not here.
            postService = retrofit.create(PostService.class);
        }

        return postService;
    }

    public interface PostService {

        /**
         * Username and password login, parsed as RetailerPost; the PIN login below yields only
         * CommonPost's response and message.
         */
        @FormUrlEncoded
        @POST("retailer_login")
        Call<RetailerPost> retailer_login(@Field("username") String username,
                                          @Field("password") String password);

        @FormUrlEncoded
        @POST("retailer_login_bypin")
        Call<CommonPost> retailer_login_bypin(@Field("retailer_id") String retailer_id,
                                              @Field("mpin") String mpin);

        /**
         * Sends the old and new password with the username; the outcome comes back only as the
         * CommonPost response and message.
         */
        @FormUrlEncoded
        @POST("changePassword")
        Call<CommonPost> changePassword(@Field("old_password") String old_password,
                                        @Field("new_password") String new_password,
                                        @Field("username") String username);

        /**
         * Sends assigned_to and username and parses the reply as GenerateCodePost.
         */
        @FormUrlEncoded
        @POST("generate_code")
        Call<GenerateCodePost> generate_code(@Field("assigned_to") String assigned_to,
                                             @Field("username") String username);

        /**
         * This request and the next two are keyed only by username, while the EMI and finance
         * requests below are keyed by retailer_id.
         */
        @FormUrlEncoded
        @POST("getCouponsByAgent")
        Call<AppPost> getCouponsByAgent(@Field("username") String username);

        @FormUrlEncoded
        @POST("topup_history")
        Call<TopupPost> topup_history(@Field("username") String username);

        @FormUrlEncoded
        @POST("retailer_profile")
        Call<ProfilePost> retailer_profile(@Field("username") String username);

        @FormUrlEncoded
        @POST("update_retailer_qrcode")
        Call<CommonPost> update_retailer_qrcode(@Field("retailer_id") String retailer_id,
                                                @Field("qrcode") String qrcode);

        @FormUrlEncoded
        @POST("check_version")
        Call<VersionPost> check_version(@Field("app_name") String app_name);

        /**
         * Keyed by retailer_id; the reply is parsed as NotificationPost.
         */
        @FormUrlEncoded
        @POST("emiDueList")
        Call<NotificationPost> emiDueList(@Field("retailer_id") String retailer_id);

        /**
         * Uses the key "code" rather than "code_id". Both values go as strings, so the amount is
         * sent exactly as the caller formatted it.
         */
        @FormUrlEncoded
        @POST("emi_due_alert")
        Call<CommonPost> emi_due_alert(@Field("code") String code,
                                       @Field("emi_amount") String emi_amount);

        /**
         * The plain and _qrfl user lists return different model classes, FinanceOldPost and
         * FinancePost, so callers must parse each with its own type.
         */
        @FormUrlEncoded
        @POST("retailer_finance_userlist")
        Call<FinanceOldPost> retailer_finance_userlist(@Field("retailer_id") String retailer_id);

        @FormUrlEncoded
        @POST("retailer_finance_userlist_qrfl")
        Call<FinancePost> retailer_finance_userlist_qrfl(@Field("retailer_id") String retailer_id);

        /**
         * Shares the finance-list path prefix, but its reply is parsed as AdvertiseListPost.
         */
        @FormUrlEncoded
        @POST("retailer_finance_userlist_notify")
        Call<AdvertiseListPost> retailer_finance_userlist_notify(@Field("retailer_id") String retailer_id);

        /**
         * getDetails and getDetails_qrfl take the same three fields but parse into CustInfoPost
         * and CustInfoQRPost respectively.
         */
        @FormUrlEncoded
        @POST("getDetails")
        Call<CustInfoPost> getDetails(@Field("code") String code,
                                      @Field("imei_no") String imei_no,
                                      @Field("retailer_id") String retailer_id);

        @FormUrlEncoded
        @POST("getDetails_qrfl")
        Call<CustInfoQRPost> getDetails_qrfl(@Field("code") String code,
                                             @Field("imei_no") String imei_no,
                                             @Field("retailer_id") String retailer_id);

        /**
         * Every value, including price, months and rate, is sent as a string. profile_pic and
         * signature are also plain form strings, not multipart parts, so whatever the caller puts
         * in them travels as text in the form body.
         */
        @FormUrlEncoded
        @POST("customer_details_update")
        Call<CommonPost> customer_details_update(@Field("code_id") String code_id,
                                                 @Field("product_price") String product_price,
                                                 @Field("down_payment") String down_payment,
                                                 @Field("remaining_amt") String remaining_amt,
                                                 @Field("emi_months") String emi_months,
                                                 @Field("interest_rate") String interest_rate,
                                                 @Field("total_emi_amt") String total_emi_amt,
                                                 @Field("per_month_emi") String per_month_emi,
                                                 @Field("profile_pic") String profile_pic,
                                                 @Field("signature") String signature);

        /**
         * Takes the same three fields as addtofinancelist_qrfl. As with the lock, removal and
         * uninstall pairs below, the plain and _qrfl versions differ only in path.
         */
        @FormUrlEncoded
        @POST("addtofinancelist")
        Call<CommonPost> addtofinancelist(@Field("code_id") String code_id,
                                          @Field("imei_no") String imei_no,
                                          @Field("retailer_id") String retailer_id);

        @FormUrlEncoded
        @POST("addtofinancelist_qrfl")
        Call<CommonPost> addtofinancelist_qrfl(@Field("code_id") String code_id,
                                               @Field("imei_no") String imei_no,
                                               @Field("retailer_id") String retailer_id);

        /**
         * status is an untyped string, so nothing in this declaration limits which values are
         * sent.
         */
        @FormUrlEncoded
        @POST("lock_unlock_mobile")
        Call<CommonPost> lock_unlock_mobile(@Field("code_id") String code_id,
                                            @Field("imei_no") String imei_no,
                                            @Field("status") String status,
                                            @Field("retailer_id") String retailer_id);

        @FormUrlEncoded
        @POST("lock_unlock_mobile_qrfl")
        Call<CommonPost> lock_unlock_mobile_qrfl(@Field("code_id") String code_id,
                                                 @Field("imei_no") String imei_no,
                                                 @Field("status") String status,
                                                 @Field("retailer_id") String retailer_id);

        /**
         * Parsed as LockPost; the other requests that take only code_id, imei_no and retailer_id
         * return CommonPost.
         */
        @FormUrlEncoded
        @POST("getUserData")
        Call<LockPost> getUserData(@Field("code_id") String code_id,
                                   @Field("imei_no") String imei_no,
                                   @Field("retailer_id") String retailer_id);

        /**
         * getEmi_details and user_remark both parse into EmiListPost, so a remark call returns the
         * same response and users shape as the details call.
         */
        @FormUrlEncoded
        @POST("getEmi_details")
        Call<EmiListPost> getEmi_details(@Field("code_id") String code_id);

        @FormUrlEncoded
        @POST("user_remark")
        Call<EmiListPost> user_remark(@Field("code_id") String code_id,
                                      @Field("remark") String remark);

        /**
         * Sends the remark together with product price, EMI months and interest rate in one
         * request.
         */
        @FormUrlEncoded
        @POST("retailer_remark")
        Call<CommonPost> retailer_remark(@Field("code_id") String code_id,
                                         @Field("imei_no") String imei_no,
                                         @Field("remark") String remark,
                                         @Field("retailer_id") String retailer_id,
                                         @Field("product_price") String product_price,
                                         @Field("emi_months") String emi_months,
                                         @Field("interest_rate") String interest_rate);

        @FormUrlEncoded
        @POST("remove_from_fianacelist")
        Call<CommonPost> remove_from_fianacelist(@Field("code_id") String code_id,
                                                 @Field("imei_no") String imei_no,
                                                 @Field("retailer_id") String retailer_id);

        @FormUrlEncoded
        @POST("remove_from_fianacelist_qrfl")
        Call<CommonPost> remove_from_fianacelist_qrfl(@Field("code_id") String code_id,
                                                      @Field("imei_no") String imei_no,
                                                      @Field("retailer_id") String retailer_id);

        @FormUrlEncoded
        @POST("update_customer_pic")
        Call<CommonPost> update_customer_pic(@Field("code_id") String code_id,
                                             @Field("profile_pic") String profile_pic,
                                             @Field("signature") String signature);

        /**
         * device_model, lat and lng are sent as strings along with status; the _qrfl version takes
         * the same seven fields.
         */
        @FormUrlEncoded
        @POST("uninstall_fl")
        Call<CommonPost> uninstall_fl(@Field("code_id") String code_id,
                                      @Field("imei_no") String imei_no,
                                      @Field("status") String status,
                                      @Field("retailer_id") String retailer_id,
                                      @Field("device_model") String device_model,
                                      @Field("lat") String lat,
                                      @Field("lng") String lng);

        @FormUrlEncoded
        @POST("uninstall_qrfl")
        Call<CommonPost> uninstall_qrfl(@Field("code_id") String code_id,
                                        @Field("imei_no") String imei_no,
                                        @Field("status") String status,
                                        @Field("retailer_id") String retailer_id,
                                        @Field("device_model") String device_model,
                                        @Field("lat") String lat,
                                        @Field("lng") String lng);

        @FormUrlEncoded
        @POST("get_location")
        Call<CommonPost> get_location(@Field("code_id") String code_id,
                                      @Field("imei_no") String imei_no,
                                      @Field("retailer_id") String retailer_id);

        @FormUrlEncoded
        @POST("activate")
        Call<CommonPost> activate(@Field("code_id") String code_id,
                                  @Field("imei_no") String imei_no,
                                  @Field("retailer_id") String retailer_id,
                                  @Field("status") String status);

        @FormUrlEncoded
        @POST("app_lock")
        Call<CommonPost> app_lock(@Field("code_id") String code_id,
                                  @Field("imei_no") String imei_no,
                                  @Field("retailer_id") String retailer_id,
                                  @Field("status") String status);

        /**
         * Takes only the "code" field and returns CommonPost.
         */
        @FormUrlEncoded
        @POST("get_device_status")
        Call<CommonPost> get_device_status(@Field("code") String code);
    }
}
