package com.talrera.module.myinfo.personalinfo.api;

import com.talrera.bean.BaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AvatarService {
    /**
     * avatar is the url of the uploaded picture.
     */
    @GET("userController/updateAvatar")
    Call<BaseBean> updateAvatar(@Query("sessionId") String sessionId, @Query("avatar") String avatar);
}
