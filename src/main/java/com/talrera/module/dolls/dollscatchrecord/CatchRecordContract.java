/*
 * Groups the pieces of the catch-record screen: the Retrofit endpoint, the view callbacks and the
 * presenter base type that ties the two together. The request sends the room id, the page number
 * and the page size as string query parameters. The view receives either a parsed entity or a
 * failure signal.
 */
package com.talrera.module.dolls.dollscatchrecord;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollsCatchRecordEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CatchRecordContract {

    interface CatchRecordApi {

        @GET("roomController/catchhistory")
        Call<BaseEntity<DollsCatchRecordEntity>> fetchCatchRecords(@Query("roomid") String roomId, @Query
                ("pagebegin") String page, @Query("pagecount") String pagesize);
    }

    interface CatchRecordView extends BaseView {
        /**
         * 展示数据
         */
        void showCatchRecordsList(DollsCatchRecordEntity records);

        void showLoadFail();
    }

    abstract class CatchRecordBasePresenter extends BasePresenter<CatchRecordApi,
            CatchRecordView> {

    }
}
