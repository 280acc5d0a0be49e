/*
 * Declares the three parts that the room screen uses: a presenter base, a network interface and a
 * view callback interface. RoomPresenterBase ties BasePresenter to RoomApi as its model and
 * RoomView as its view, and RoomPresenter builds on it. RoomApi is a Retrofit interface in which
 * each method is a GET to a path relative to the client's base URL, with @Query parameters. Each
 * method returns a Call that the caller must enqueue or execute. RoomView receives the results
 * that the presenter passes on.
 */
package com.talrera.module.wawajiLive;

import com.talrera.bean.AudienceBaseInfo;
import com.talrera.bean.BaseBean;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.EnterRoomBaseInfo;
import com.talrera.bean.GiveUpKeepEntity;
import com.talrera.bean.RecordTitleInfo;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WaWaLiveRoomContract {

    /**
     * presenter 基类
     */
    abstract class RoomPresenterBase extends BasePresenter<RoomApi, RoomView> {

    }

    /**
     * 娃娃机房间的数据层
     */
    interface RoomApi {

        /**
         * 进入房间
         *
         * @param sessionId sessionId
         */
        @GET("roomController/enterRoom")
        Call<BaseEntity<EnterRoomBaseInfo>> enterRoom(
                @Query("sessionId") String sessionId, @Query("roomId") String roomId, @Query("version")String version);

        /**
         * 退出房间
         *
         * @param SessionId sessionId
         */
        @GET("roomController/outRoom")
        Call<BaseBean> exitRoom(@Query("sessionId") String SessionId, @Query("roomId") String roomId);

        /**
         * 拒绝游戏
         *
         * @param sessionId sessionId
         * @param roomId    房间ID
         */
        @GET("game/refuse")
        Call<BaseEntity<GiveUpKeepEntity>> refuseGame(
                @Query("sessionId") String sessionId, @Query("roomId") String roomId);

        /**
         * 请求服务器的战绩称号标题
         *
         * @param sessionId  sessionId
         * @param downfrom   downfrom
         * @param os         os
         */
        @GET("userController/getRecordTitle")
        Call<BaseEntity<RecordTitleInfo>> getRecordTitle(
                @Query("sessionId") String sessionId, @Query("downfrom") String downfrom, @Query("os") String os);

        /**
         * 放弃保机
         *
         * @param sessionId sessionId
         * @param machineId machineId
         */
        @GET("game/giveupKeep")
        Call<BaseEntity<GiveUpKeepEntity>> giveUpKeep(
                @Query("sessionId") String sessionId, @Query("machineId") String machineId);

        /**
         * 请求服务器当前活动最大的红包奖励值
         */
        @GET("userController/shareActMaxReward")
        Call<BaseEntity<String>> shareActMaxReward(
                @Query("sessionId") String sessionId,@Query("actId") String actId,@Query("flow") String flow);

        /**
         * 不喜欢这个娃娃
         */
        @GET("userController/dislikeDoll")
        Call<BaseBean> dislikeDoll(
                @Query("sessionId") String sessionId,@Query("dollId") String pdollId);

        /**
         * 收藏娃娃
         */
        @GET("userController/collectDoll")
        Call<BaseBean> collectDoll(
                @Query("sessionId") String sessionId,@Query("dollId") String pdollId,@Query("collectType") String collectType);

        /**
         * 获取观众列表
         */
        @GET("roomController/audienceList")
        Call<BaseEntity<AudienceBaseInfo>> getAudienceList(
                @Query("roomId") String roomId);
    }

    /**
     * Each method receives the server's BaseEntity as delivered, except handleComeAgain when
     * called from giveUpKeep, which is first limited to code 200.
     */
    interface RoomView extends BaseView {

        /**
         * 进入房间
         *
         * @param baseInfo baseInfo
         * @param code     code
         */
        void showEnterRoom(BaseEntity<EnterRoomBaseInfo> baseInfo, int code);

        /**
         * “再玩一次” 按钮
         * @param beanBaseEntity beanBaseEntity
         * @param code           code
         */
        void handleComeAgain(BaseEntity<GiveUpKeepEntity> beanBaseEntity, int code);

        /**
         * The second parameter, despite its name, carries the position passed to
         * RoomPresenter.loadRecordTitle rather than any user data.
         */
        void showRecordTitle(BaseEntity<RecordTitleInfo> responseGetRecordTitle, int userInfo);

        /**
         * 显示服务器返回的红包数据
         * @param info
         */
        void showRedEnvelopeData(BaseEntity<String> info);

        /**
         * RoomPresenter calls this only while its view reference is non-null.
         */
        void showAudienceList(BaseEntity<AudienceBaseInfo> audienceBaseInfo, int code);
    }
}
