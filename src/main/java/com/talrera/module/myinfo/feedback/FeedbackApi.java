/*
 * Sends the user's feedback text and contact, together with app and device details, as the query
 * parameters of one GET; the reply is the common BaseBean status.
 */
package com.talrera.module.myinfo.feedback;

import com.talrera.bean.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FeedbackApi {
    /**
     * 反馈与建议
     */
    @GET("userController/feedback")
    Call<BaseBean> sendFeedback(@Query("userId") String userId, @Query("content") String content, @Query("contact") String contact,
                                @Query("version") String version, @Query("platform") String platform, @Query("osVersion") String osVersion,
                                @Query("model") String model, @Query("downfrom") String downfrom, @Query("timestamp") String timestamp,
                                @Query("appname") String appname, @Query("storage") String storage);
}
