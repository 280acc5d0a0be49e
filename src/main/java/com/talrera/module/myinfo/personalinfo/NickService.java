/*
 * Retrofit GET that renames the signed-in user, sending the session id and the new nick.
 */
package com.talrera.module.myinfo.personalinfo;

import com.talrera.bean.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NickService {
    @GET("userController/updateNick")
    Call<BaseBean> updateNick(@Query("sessionId") String sessionId, @Query("nick") String nick);
}
