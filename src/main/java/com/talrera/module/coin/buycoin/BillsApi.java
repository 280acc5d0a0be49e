/*
 * Retrofit call fetching one page of the user's bill details.
 */
package com.talrera.module.coin.buycoin;

import com.talrera.bean.BillsBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface BillsApi {
    /**
     * 账单明细，page 与 pageSize 以字符串传递
     */
    @GET("userController/bills")
    Call<BillsBean> getBills(@Query("sessionId") String sessionId, @Query("page") String page, @Query("pageSize") String pageSize);
}
