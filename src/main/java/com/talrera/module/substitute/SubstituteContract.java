/*
 * Declares the Retrofit GET for paged payment history, which sends session id, page and page size
 * as query parameters. It also declares an empty view interface that both activities implement.
 */
package com.talrera.module.substitute;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.SubstituteEntity;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SubstituteContract {
    interface SubstituteApi {
        @GET("amountController/api/otherpayhistory")
        Call<BaseEntity<SubstituteEntity>> getOtherPayHistory(@Query("sessionId") String sessionId, @Query("page") int page, @Query("pageSize") int pageSize);
    }

    interface SubstituteView extends BaseView {
    }
}
