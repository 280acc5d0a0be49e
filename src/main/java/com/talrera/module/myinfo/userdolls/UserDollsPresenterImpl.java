package com.talrera.module.myinfo.userdolls;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.base.ResultCallback;
import com.talrera.net.NetCallback;

/**
 * Loads another user's caught dolls and hands them to the view.
 */
public class UserDollsPresenterImpl extends UserDollsContract.UserDollsPresenter {

    private int lastRequest;

    public void loadUserDolls(String userId, int page, int pageSize) {
        final int request = ++lastRequest;
        model.getUserDolls(userId, page, pageSize).enqueue(new NetCallback<>(new ResultCallback<BaseEntity<UserDollsEntity>>() {
            @Override
            public void onResult(BaseEntity<UserDollsEntity> obj, int code) {
                // An answer that a newer request has replaced, such as a later page asked for
                // before a pull to refresh, is dropped.
                if (request != lastRequest) {
                    return;
                }
                if (code == 200 && obj.data != null) {
                    view.showUserDollsInfo(obj.data);
                } else {
                    view.showLoadFail();
                }
            }
        }));
    }
}
