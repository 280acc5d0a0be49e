/*
 * Declares the Retrofit calls for the personal center, the paged activity list, the user's coupons
 * and the activity pop-up windows. Each method returns a Call that the caller must enqueue or
 * execute, and every one of them sends the session id as a query parameter.
 */
package com.talrera.module.myinfo.act;

import com.talrera.bean.ActInfo;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.CouponEntity;
import com.talrera.bean.MainActBaseInfo;
import com.talrera.bean.MyInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ActApi {

    /**
     * Returns MyInfo directly, not wrapped in BaseEntity as the activity calls are.
     */
    @GET("userController/myPersonalCenter")
    Call<MyInfo> getMyInfo(@Query("sessionId") String sessionId);

    //获取活动列表
    @GET("activity/activity_list")
    Call<BaseEntity<List<ActInfo>>> getActList(@Query("sessionId") String sessionId, @Query("page") int page
            , @Query("pageSize") int pageSize, @Query("version") String version, @Query("os") String os,
                                               @Query("downfrom") String downfrom);



    //获取所有优惠券
    @GET("vip/user_coupon")
    Call<CouponEntity> getCoupons(@Query("sessionId") String sessionId,
                                  @Query("type") String type,
                                  @Query("page") int page,
                                  @Query("pageSize") int pageSize
    );

    /**
     * Sends the same version, platform and download-source values as getActList, plus lastTime as
     * a plain string.
     */
    @GET("activity/window_list")
    Call<BaseEntity<MainActBaseInfo>> getActWindows(@Query("sessionId") String sessionId,
                                         @Query("version") String version,
                                         @Query("os") String os,
                                         @Query("downfrom") String downfrom,
                                                 @Query("lastTime") String lastTime);

}
