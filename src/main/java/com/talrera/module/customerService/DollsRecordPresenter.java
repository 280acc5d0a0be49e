/*
 * Requests one page of play records through the inherited model and passes the outcome to the
 * inherited view. Only a 200 code with non-null data reaches showGetGameRecord; any other code, or
 * missing data, calls showLoadFail.
 */
package com.talrera.module.customerService;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollsRecordEntity;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.myinfo.userdolls.UserDollsContract;
import com.talrera.net.NetCallback;

public class DollsRecordPresenter extends UserDollsContract.UserDollsPresenter {

    public void loadRecords(String sid, int page, int pageSize) {
        model.getGameRecord(sid, page, pageSize).enqueue(new NetCallback<>(new ResultCallback<BaseEntity<DollsRecordEntity>>() {
            @Override
            public void onResult(final BaseEntity<DollsRecordEntity> obj, final int code) {
                if (code == 200) {
                    // A 200 response with no data still counts as a failure, so the activity steps
                    // its page back just as it does on a bad code.
                    if (obj.data != null) {
                        view.showGetGameRecord(obj.data);
                    } else {
                        view.showLoadFail();
                    }
                } else {
                    view.showLoadFail();
                }
            }
        }));
    }
}
