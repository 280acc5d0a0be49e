package com.talrera.module.myinfo.userdolls;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.base.ResultCallback;
import com.talrera.net.NetCallback;

/**
 * Loads another user's caught dolls and hands them to the view.
 */
public class UserDollsPresenterImpl extends UserDollsContract.UserDollsPresenter {

    public void loadUserDolls(String userId, int page, int pageSize) {
        model.getUserDolls(userId, page, pageSize).enqueue(new NetCallback<>(new ResultCallback<BaseEntity<UserDollsEntity>>() {
            @Override
            public void onResult(BaseEntity<UserDollsEntity> obj, int code) {
                if (code == 200 && obj.data != null) {
                    view.showUserDollsInfo(obj.data);
                } else {
                    view.showLoadFail();
                }
            }
        }));
    }
}
