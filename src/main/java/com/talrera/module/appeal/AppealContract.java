/*
 * Declares the appeal feature's Retrofit service, its view callbacks and an abstract presenter
 * base tying the two together. The presenter is a BasePresenter typed on the service and the view,
 * so an implementation reads replies from the service's calls and pushes results to the view.
 * Every service call is a GET carrying the session id as a query parameter. The appeal-record list
 * is paged by page and pageSize.
 */
package com.talrera.module.appeal;

import com.talrera.bean.AppealEntity;
import com.talrera.bean.AppealRecordEntity;
import com.talrera.bean.BaseEntity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * description : 申诉，诉求相关接口
 */
public interface AppealContract {

    /**
     * 诉求相关
     */
    interface AppealService {

        /**
         * 我的申诉view
         */
        @GET("userController/myAppeal")
        Call<BaseEntity<AppealEntity>> getMyAppeal(
                @Query("sessionId") String sessionId,
                @Query("gameRecordId") String gameRecordId,
                @Query("roomId") String roomId);

        /**
         * 提交申诉
         */
        @GET("userController/meToAppeal")
        Call<BaseEntity> submitAppeal(
                @Query("sessionId") String sessionId,
                @Query("gameRecordId") String gameRecordId,
                @Query("problemName") String problemName,
                @Query("reasonId") String reasonId,
                @Query("other_content") String other_content);

        /**
         * 申诉记录
         */
        @GET("userController/getFeedbackList")
        Call<BaseEntity<AppealRecordEntity>> getFeedbackList(@Query("sessionId") String sessionId,
                                                             @Query("page") int page,
                                                             @Query("pageSize") int pageSize);
    }

    /**
     * 诉求相关view
     */
    interface AppealView extends BaseView {

        /**
         * 展示申诉结果
         */
        void showAppealResult(BaseEntity<AppealEntity> object, int id);

        /**
         * 显示结果消息
         */
        void showMessage(String msg);
    }

    /**
     * 诉求相关presenter
     */
    abstract class AppealPresenterBase extends BasePresenter<AppealService, AppealView> {

        /**
         * Takes a room id but no problem details; the implementation uses it for the myAppeal
         * lookup, not for posting a new appeal.
         */
        abstract void submitAppeal(String sessionId, String gameRecordId, String roomId);

        /**
         * Carries the full appeal form; the implementation sends it to meToAppeal and reports the
         * reply as a message.
         */
        abstract void submitAppealWithDetails(String sessionId, String gameRecordId, String problemName, String reasonId, String otherContent);

    }
}
