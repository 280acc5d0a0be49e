package com.talrera.net;

import com.talrera.bean.StartGameBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Game start over HTTP, used by the test screen (module/test/wawaji).
 */
public interface RequestMode {

    @GET("game/start")
    Call<StartGameBean> start(@Query("roomId") String roomId, @Query("userId") String userId);
}
