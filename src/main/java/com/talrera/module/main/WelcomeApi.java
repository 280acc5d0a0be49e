/*
 * Declares two Retrofit GET calls for the welcome stage: fetching a welcome ad for the given width
 * and height, and activating a user. In the activation call, the parameter platform is sent as the
 * downfrom query.
 */
package com.talrera.module.main;

import com.talrera.bean.ADWelcomeBean;
import com.talrera.bean.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WelcomeApi {
    @GET("client/welcome/index")
    Call<ADWelcomeBean>   getWelcomeAd(@Query("os") String os, @Query("lan") String lan, @Query("width") int width, @Query("height") int height, @Query("version") String version, @Query("imei") String imei, @Query("appname") String appName);

    @GET("client/activateuser/index")
    Call<BaseBean>   activateUser(@Query("os") String os, @Query("imei") String imei, @Query("version") String version, @Query("downfrom") String platform, @Query("key") String key, @Query("sign") String sign);
}
