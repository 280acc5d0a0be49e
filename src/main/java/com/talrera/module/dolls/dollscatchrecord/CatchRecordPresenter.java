/*
 * Fetches one page of a room's catch history and passes the outcome to the view. The presenter
 * builds the call through the model interface and queues it asynchronously. Through NetCallback it
 * then gets a result together with a numeric id, and each onResult calls one of the view's two
 * methods.
 */
package com.talrera.module.dolls.dollscatchrecord;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollsCatchRecordEntity;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.dolls.dollscatchrecord.CatchRecordContract.CatchRecordBasePresenter;
import com.talrera.net.NetCallback;

import retrofit2.Call;

public class CatchRecordPresenter extends CatchRecordBasePresenter {
    /**
     * The page number and page size arrive as strings, which is how the API's query parameters
     * take them.
     */
    public void loadCatchRecords(String roomId, String page, String pagesize) {
        Call<BaseEntity<DollsCatchRecordEntity>> call =
                model.fetchCatchRecords(roomId, page, pagesize);
        call.enqueue(new NetCallback<>(new ResultCallback<BaseEntity<DollsCatchRecordEntity>>() {
            @Override
            public void onResult(BaseEntity<DollsCatchRecordEntity> result, int id) {
                // Only a 200 result with data is shown; any other outcome is reported as a failure.
                if (id == 200 && result.data != null) {
                    view.showCatchRecordsList(result.data);
                } else {
                    view.showLoadFail();
                }
            }
        }));
    }
}
