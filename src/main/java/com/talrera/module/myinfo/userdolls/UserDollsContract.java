/*
 * Groups the Retrofit calls, the view callbacks and the presenter base for viewing a user's caught
 * dolls and their game records. A presenter such as UserDollsPresenterImpl calls these APIs
 * through its model and reports through its view, so a new load needs an API method, a view
 * callback, and a presenter method that joins the two.
 */
package com.talrera.module.myinfo.userdolls;

import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollsRecordEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.UserDollsZanBean;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserDollsContract {

    interface UserDollsApi {
        /**
         * Same path as DollService.reqUserDolls; start is the 1-based page.
         */
        @GET("roomController/userdolls")
        Call<BaseEntity<UserDollsEntity>> getUserDolls(@Query("userid") String userId, @Query("start") int start, @Query("pageSize") int pageSize);

        /**
         * 点赞他人的娃娃
         */
        @GET("userController/likeUser")
        Call<UserDollsZanBean> likeUser(@Query("sessionId") String sessionId, @Query("userid") String userId);

        /**
         * 游戏记录
         */
        @GET("userController/gameRecord")
        Call<BaseEntity<DollsRecordEntity>> getGameRecord(@Query("sessionId") String sessionId, @Query("page") int page, @Query("pageSize") int pageSize);
    }

    /**
     * UserDollsPresenterImpl calls showLoadFail for any reply that is not code 200 with data.
     */
    interface UserDollsView extends BaseView {
        void showUserDollsInfo(UserDollsEntity userDollsEntity);

        /**
         * Fed from getGameRecord, which pages with page rather than start.
         */
        void showGetGameRecord(DollsRecordEntity dollsRecordEntity);

        void showLoadFail();
    }

    abstract class UserDollsPresenter extends BasePresenter<UserDollsApi, UserDollsView> {
    }
}
