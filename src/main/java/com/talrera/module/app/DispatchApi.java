package com.talrera.module.app;

import com.talrera.bean.DispatcherInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DispatchApi {
    /**
     * Asked on App.dispatchRetrofit; a plain bean, not a BaseEntity wrapper. versionInfo is the
     * newest version for the os.
     */
    @GET("client/dispatch/index")
    Call<DispatcherInfo> getDispatcherInfo(@Query("os") String os);
}
