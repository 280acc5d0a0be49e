/*
 * Sends the two contract calls asynchronously with Retrofit's enqueue and hands each decoded
 * result to the view. model and view come from the base presenter and must be set before either
 * method runs.
 */
package com.talrera.module.wawaList;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.ReserveBaseInfo;
import com.talrera.bean.WaWaListBaseData;
import com.talrera.module.base.ResultCallback;
import com.talrera.net.NetCallback;

public class WaWaListPresenterImpl extends WaWaListContract.WaWaListPresenter {


    /**
     * 获取娃娃机列表
     */
    public void loadWaWaList(String token, int start, int pageSize, String dollId) {
        model.getWaWaList(token, start, pageSize, dollId).enqueue(new NetCallback<>(new ResultCallback<BaseEntity<WaWaListBaseData>>() {
            @Override
            public void onResult(BaseEntity<WaWaListBaseData> data, int requestId) {
                view.showWaWaData(data);
            }
        }));
    }

    /**
     * 预约
     */
    public void reserve(String token, String roomId, String isReserve, int isReservation) {
        // isReservation is captured by the callback and returned with the response, so the view
        // gets it alongside the matching result.
        model.reserve(token, roomId, isReserve).enqueue(new NetCallback<>(new ResultCallback<ReserveBaseInfo>() {
            @Override
            public void onResult(ReserveBaseInfo data, int requestId) {
                view.showReserveResult(data, isReservation);
            }
        }));
    }


}
