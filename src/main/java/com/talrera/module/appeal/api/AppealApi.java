/*
 * Retrofit call that sends an in-game appeal, with its reason and free text, as query parameters
 * of a GET.
 */
package com.talrera.module.appeal.api;

import com.talrera.bean.BaseEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppealApi {
    /**
     * 游戏中提交申诉，与 AppealContract.AppealService.submitAppeal 同一接口
     */
    @GET("userController/meToAppeal")
    Call<BaseEntity> submitAppeal(
            @Query("sessionId") String sessionId,
            @Query("gameRecordId") String gameRecordId,
            @Query("problemName") String problemName,
            @Query("reasonId") String reasonId,
            @Query("other_content") String other_content);
}
