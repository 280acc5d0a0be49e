/*
 * Collects the pieces of the room list screen: a Retrofit API with a paged list query and a
 * reserve query, the view callbacks that receive their results, and an abstract presenter typed to
 * both.
 */
package com.talrera.module.wawaList;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.ReserveBaseInfo;
import com.talrera.bean.WaWaListBaseData;
import com.talrera.module.base.BaseView;
import com.talrera.module.base.BasePresenter;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WaWaListContract {

    /**
     * Each method builds a Retrofit GET whose arguments are sent as query parameters under the
     * annotated names. start and pageSize select the page of rooms.
     */
    interface WaWaListApi {

        /**
         * 获取娃娃机列表
         */
        @GET("roomController/dollRoomList")
        Call<BaseEntity<WaWaListBaseData>> getWaWaList(@Query("sessionId") String sessionId,
                                                       @Query("start") int start,
                                                       @Query("pageSize") int pageSize,
                                                       @Query("dollId") String dollId);

        /**
         * 预约娃娃机
         *
         * @param sessionId :会话ID
         * @param roomId    :房间ID
         */
        @GET("roomController/reserve")
        Call<ReserveBaseInfo> reserve(@Query("sessionId") String sessionId,
                                      @Query("roomId") String roomId,
                                      @Query("isReserve") String isReserve);
    }


    interface WaWaListView extends BaseView {
        void showWaWaData(BaseEntity<WaWaListBaseData> data);

        /**
         * Receives the reserve response together with the isReservation value the caller passed
         * in, unchanged.
         */
        void showReserveResult(ReserveBaseInfo post, int isReservation);

    }


    abstract class WaWaListPresenter extends BasePresenter<WaWaListApi, WaWaListView> {
    }


}
