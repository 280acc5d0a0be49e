/*
 * Loads one leaderboard page for the fragment. It sends the stored session id with the page and
 * page size, and passes the entity to the view only on success.
 */
package com.talrera.module.dolls.dollsrankinglist;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollsRankingListEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.ResultCallback;
import com.talrera.net.NetCallback;

public class DollsRankingListPresenter extends DollsRankingListContract.DollsRankingListBasePresenter {

    public void loadRankingList(int page, int pageSize) {
        model.fetchRankingList(App.myAccount.data.sid, page, pageSize).enqueue(new NetCallback<>(new ResultCallback<BaseEntity<DollsRankingListEntity>>() {
            @Override
            public void onResult(BaseEntity<DollsRankingListEntity> response, int errCode) {
                // The view is called only when errCode is 200 and data is present; on any other
                // outcome no view method runs.
                if (errCode == 200 && response.data != null) {
                    view.showRankingList(response.data);
                }
            }

        }));
    }
}
