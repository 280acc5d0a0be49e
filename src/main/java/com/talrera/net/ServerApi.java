/*
 * Declares Retrofit GET endpoints for the user's task list, task rewards and seckill orders
 * created through Alipay or WeChat Pay. Unlike most of DollService, none of these responses is
 * wrapped in BaseEntity, so Tcallback would report ERROR for them.
 */
package com.talrera.net;

import com.talrera.bean.AliPayBean;
import com.talrera.bean.TaskBean;
import com.talrera.bean.WeiXinPayInfoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ServerApi {
    /**
     * The theVersion argument is sent under the query key version, alongside sessionId.
     */
    @GET("task/userTasks")
    Call<TaskBean> userTasks(@Query("sessionId") String sessionId, @Query("version") String
            theVersion);

    /**
     * Reward is not imported, so it resolves to a class in this com.talrera.net package.
     */
    @GET("task/reward")
    Call<Reward> reward(@Query("sessionId") String sessionId, @Query("taskId") String taskId);

    @GET("alipay/secKillCreateOrder")
    Call<AliPayBean> secKillCreateOrder(@Query("sessionId") String sessionId, @Query("banner_id")
            String banner_id, @Query("seckill_id") String seckill_id, @Query("platform") String
                                                platform, @Query("site") String site);

    /**
     * Takes the same five query values as secKillCreateOrder but sends them to the wx path and
     * returns a WeiXinPayInfoBean instead of an AliPayBean.
     */
    @GET("wx/secKillUnifiedorder")
    Call<WeiXinPayInfoBean> secKillUnifiedorder(@Query("sessionId") String sessionId, @Query
            ("banner_id") String banner_id, @Query("seckill_id") String seckill_id, @Query
                                                        ("platform") String platform, @Query
                                                        ("site") String site);
}
