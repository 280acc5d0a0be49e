/*
 * Fetches the doll-type configuration through the contract's API and passes the response and its
 * error code straight to the view, checking neither of them here.
 */
package com.talrera.module.main;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollTypeInfo;
import com.talrera.module.base.ResultCallback;
import com.talrera.net.NetCallback;

public class DollTypePresenter extends DollTypeContract.DollTypeBasePresenter {
    public void loadDollTypes() {
        model.getDollTypeConf().enqueue(new NetCallback<BaseEntity<DollTypeInfo>>(new ResultCallback<BaseEntity<DollTypeInfo>>() {
            @Override
            public void onResult(BaseEntity<DollTypeInfo> data, int errorCode) {
                view.showWaWaType(data, errorCode);
            }
        }));
    }
}
