/*
 * Declares the Retrofit GET calls for requesting an SMS code and for logging in, and every
 * argument is sent as a query parameter.
 */
package com.talrera.module.main;

import com.talrera.bean.Account;
import com.talrera.bean.BaseEntity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LoginApi {
    @GET("sys/sendSmsCode")
    Call<BaseEntity<String>> sendSmsCode(@Query("phone") String phone, @Query("type") String type, @Query("mac") String mac, @Query("version") String version);

    /**
     * Arguments map to query names by position, not by parameter name: the parameter mac fills
     * "token", mac1 fills "mac", and thirdToken1 fills "access_token", so callers must follow this
     * exact order.
     */
    @GET("login/login")
    Call<Account>   login(@Query("phone") String phone, @Query("imei") String imei, @Query("model") String model, @Query("push_token") String pushToken, @Query("token") String mac, @Query("os") String os, @Query("downfrom") String downFrom, @Query("third_token") String thirdToken, @Query("third_type") String thirdType, @Query("third_nick") String thirdNick, @Query("verifycode") String verifycode, @Query("third_avatar") String thirdAvatar, @Query("duimianId") String duimianId, @Query("appname") String appName, @Query("version") String version, @Query("mac") String mac1, @Query("sex") String sex, @Query("country") String country, @Query("province") String province, @Query("city") String city, @Query("openid") String openId, @Query("access_token") String thirdToken1);

    /**
     * Same endpoint with a caller-built map, so only the keys the caller puts in the map are sent.
     */
    @GET("login/login")
    Call<Account>   loginByMap(@QueryMap HashMap<String, String> map);
}
