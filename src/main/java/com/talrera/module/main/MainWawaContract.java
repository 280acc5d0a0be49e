/*
 * Declares the Retrofit GET for the doll list. It is filtered by dollType, paged by start and
 * pageSize, and sent with the session id.
 */
package com.talrera.module.main;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.MainBaseDolls;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MainWawaContract {
    /**
     * Same path as MainContract.MainApi.getDollList; paged with start and pageSize.
     */
    interface MainDollApi {
        /**
         * Each argument goes out as a query parameter; Retrofit leaves out a String parameter
         * whose value is null.
         */
        @GET("roomController/dollList")
        Call<BaseEntity<MainBaseDolls>> getDollList(@Query("sessionId") String sessionId, @Query("start") int start, @Query("pageSize") int pageSize, @Query("dollType") String dollType);
    }
}
