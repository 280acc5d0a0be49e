/*
 * Fetches one doll's info through the contract's API and hands the payload to the view. Only a 200
 * code with a non-null result reaches the view; any other result is dropped with no callback, so
 * the view is never told about a failure.
 */
package com.talrera.module.dolls.dollsdetails;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollsDetailsEntity;
import com.talrera.module.base.ResultCallback;
import com.talrera.net.NetCallback;

public class DollsDetailsPresenter extends DollsDetailsContract.DollsDetailsPresenterBase {

    public void loadDollsDetails(String dollId) {
        model.getDollInfo(dollId).enqueue(new NetCallback<>(new ResultCallback<BaseEntity<DollsDetailsEntity>>() {
            @Override
            public void onResult(BaseEntity<DollsDetailsEntity> result, int code) {
                if (code == 200 && result != null) {
                    view.showDollsDetails(result.data);
                }
            }
        }));
    }
}
