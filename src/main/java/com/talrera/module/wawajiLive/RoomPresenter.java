/*
 * Runs the wawaji room's network requests and hands each reply to the view. Each public method
 * builds a Retrofit Call from the inherited model, which is a RoomApi, and queues it without
 * waiting. The reply comes back through either a ResultCallback wrapped in NetCallback or a
 * Tcallback, and is then forwarded to the inherited RoomView. Only giveUpKeep filters replies
 * before they reach the view, and only loadAudienceList checks that the view is still present.
 */
package com.talrera.module.wawajiLive;

import com.talrera.bean.AudienceBaseInfo;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.EnterRoomBaseInfo;
import com.talrera.bean.GiveUpKeepEntity;
import com.talrera.bean.RecordTitleInfo;
import com.talrera.module.app.App;
import com.talrera.module.base.ResultCallback;
import com.talrera.net.NetCallback;
import com.talrera.net.Tcallback;

import retrofit2.Call;

/**
 * 娃娃机房间相关实现的逻辑层
 */
public class RoomPresenter extends WaWaLiveRoomContract.RoomPresenterBase {

    /**
     * 进入房间
     *
     * @param sessionId 用户sessionId
     * @param roomId    房间ID
     */
    public void loadEnterRoom(final String sessionId, final String roomId) {

        // The app version held in App.curVersion is sent as the version query parameter alongside
        // the session and room; enqueue returns at once and the reply arrives later on the
        // callback.
        Call<BaseEntity<EnterRoomBaseInfo>> call = model.enterRoom(sessionId, roomId, App.curVersion);
        call.enqueue(new NetCallback<>(new ResultCallback<BaseEntity<EnterRoomBaseInfo>>() {
            @Override
            public void onResult(BaseEntity<EnterRoomBaseInfo> o, int code) {

                // No check is made on the reply here, so showEnterRoom receives whatever the
                // callback delivers and must cope with it itself.
                view.showEnterRoom(o, code);
            }
        }));
    }

    /**
     * 拒绝游戏
     *
     * @param sessionId sessionId
     * @param roomId    房间ID
     */
    public void refuseGame(String sessionId, String roomId) {
        // refuseGame and giveUpKeep both report to handleComeAgain, so the view cannot tell from
        // the call alone which request produced the reply.
        Call<BaseEntity<GiveUpKeepEntity>> call = model.refuseGame(sessionId, roomId);
        call.enqueue(new NetCallback<>(new ResultCallback<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onResult(BaseEntity<GiveUpKeepEntity> o, int code) {
                // Unlike giveUpKeep, every reply the callback delivers is forwarded, whatever its
                // server code.
                view.handleComeAgain(o, code);
            }
        }));
    }

    /**
     * 放弃保机
     *
     * @param sessionId sessionId
     * @param machineId machineId
     */
    public void giveUpKeep(String sessionId, String machineId) {
        Call<BaseEntity<GiveUpKeepEntity>> call = model.giveUpKeep(sessionId, machineId);
        call.enqueue(new NetCallback<>(new ResultCallback<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onResult(BaseEntity<GiveUpKeepEntity> o, int code) {
                // A null body or any server code other than 200 is dropped silently; for example,
                // a body with code 500 never reaches the view, so the view is not told about the
                // failure.
                if (o == null || o.code != 200) {
                    return;
                }
                view.handleComeAgain(o, code);
            }
        }));
    }

    /**
     * 获取战绩-称号标题
     *
     * @param sessionId sessionId
     */
    public void loadRecordTitle(String sessionId, final int position) {
        // App.downLoadUrl is sent as the downfrom parameter and the fixed string android as os.
        Call<BaseEntity<RecordTitleInfo>> call = model.getRecordTitle(sessionId, App.downLoadUrl, "android");
        // This uses Tcallback directly rather than a ResultCallback wrapped in NetCallback, so
        // replies pass through different handling than in the methods above.
        call.enqueue(new Tcallback<BaseEntity<RecordTitleInfo>>() {
            @Override
            public void onCallback(BaseEntity<RecordTitleInfo> o, int code) {
                handleRecordTitle(o, code);
            }

            public void handleRecordTitle(BaseEntity<RecordTitleInfo> responseGetRecordTitle, int code) {
                // The code is ignored; position comes from the enclosing call through the closure
                // and is handed back unchanged to the view.
                view.showRecordTitle(responseGetRecordTitle, position);
            }
        });
    }

    /**
     * 获取服务器红包最大值
     *
     * @param sessionId
     * @param actId
     * @param flow
     */
    public void loadRedEnvelope(String sessionId, String actId, String flow) {

        // actId and flow are forwarded as given, and the server's reply is typed as a plain String
        // payload.
        Call<BaseEntity<String>> call = model.shareActMaxReward(sessionId, actId, flow);
        call.enqueue(new Tcallback<BaseEntity<String>>() {
            @Override
            public void onCallback(BaseEntity<String> o, int code) {
                handleRedEnvelope(o, code);
            }

            public void handleRedEnvelope(BaseEntity<String> basic, int code) {
                // The code is dropped; the view receives only the BaseEntity.
                view.showRedEnvelopeData(basic);
            }
        });
    }

    /**
     * 获取观众列表
     * @param roomId
     */
    public void loadAudienceList(String roomId) {
        Call<BaseEntity<AudienceBaseInfo>> call = model.getAudienceList(roomId);
        call.enqueue(new NetCallback<>(new ResultCallback<BaseEntity<AudienceBaseInfo>>() {

            @Override
            public void onResult(BaseEntity<AudienceBaseInfo> o, int code) {
                // If view is null when the reply arrives, the result is discarded rather than
                // throwing.
                if(view != null) view.showAudienceList(o,code);
            }
        }));
    }
}
