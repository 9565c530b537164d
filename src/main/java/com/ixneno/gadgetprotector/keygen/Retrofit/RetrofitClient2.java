/*
 * Lazily builds one Retrofit proxy for a set of form and multipart POST endpoints and hands it out
 * from getPostService. The first call creates an OkHttpClient and a Retrofit instance pointed at
 * CommonUtils.LIVE_BASE_URL with a Gson converter, then caches both in static fields so later
 * calls return the same proxy. The PostService methods only return Call objects; a caller must
 * execute or enqueue them for anything to be sent.
 */
package com.ixneno.gadgetprotector.keygen.Retrofit;

import com.ixneno.gadgetprotector.keygen.Retrofit.model.AdvertisePost;
import com.ixneno.gadgetprotector.keygen.Retrofit.model.sim.SimPost;
import com.ixneno.gadgetprotector.keygen.Utility.CommonUtils;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public class RetrofitClient2{

        private static Retrofit retrofit = null;
        private static PostService postService = null;

        public static PostService getPostService(){

            if (postService == null){

                OkHttpClient client = new OkHttpClient.Builder().build();

                if (retrofit == null){
                    // Retrofit rejects a base URL whose path does not end in a slash, and the
                    // relative paths in PostService are resolved against it.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(CommonUtils.LIVE_BASE_URL)
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(client)
                            .build();
                }

                postService = retrofit.create(PostService.class);
            }

            return postService;
        }

        public interface PostService{

            /**
             * Sends both values as application/x-www-form-urlencoded fields; the JSON reply is
             * mapped into SimPost by the Gson converter.
             */
            @FormUrlEncoded
            @POST("getsimDetails")
            Call<SimPost> getsimDetails(@Field("code") String code,
                                        @Field("app_name") String appName);

            @Multipart
            @POST("upload_advertise")
            Call<AdvertisePost> upload_ixneno_advertise(@Part("app_name") RequestBody app_name,
                                                            @Part("retailer_id") RequestBody retailer_id,
                                                            @Part MultipartBody.Part advertise);

            @Multipart
            @POST("update_customer_details")
            Call<CommonPost> update_customer_details(@Part("app_name") RequestBody app_name,
                                                     @Part MultipartBody.Part profile_pic,
                                                     @Part MultipartBody.Part customer_proof);

            @Multipart
            @POST("update_retailer_qrcode")
            Call<CommonPost> update_retailer_qrcode(@Part("app_name") RequestBody app_name,
                                                     @Part MultipartBody.Part qrcode);

        }
    }
