/*
 * Declares the app's Retrofit endpoints for user, doll, room, ranking, sign-in, order, cash,
 * welfare and logging requests. A Retrofit instance turns each method into a Call whose URL is the
 * annotated path, resolved against that instance's base URL, plus the listed query parameters.
 * Every method is a GET, so actions such as signing in, exchanging goods, withdrawing cash or
 * banning a user also carry their inputs in the query string. Most responses are wrapped in
 * BaseEntity, which Tcallback in this package requires. The rest return bare beans and suit
 * NetCallback or a plain Callback. No request is sent until the caller executes or enqueues the
 * returned Call.
 */
package com.talrera.net;

import com.lljjcoder.bean.City;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.CallBackFriendInfoBean;
import com.talrera.bean.CatchRecommendDollsBean;
import com.talrera.bean.CatchRoomInfoBean;
import com.talrera.bean.Data;
import com.talrera.bean.DefaultAddress;
import com.talrera.bean.DollsCollectionEntity;
import com.talrera.bean.DollsExchangeInfo;
import com.talrera.bean.ExchangePlan;
import com.talrera.bean.FloatInfo;
import com.talrera.bean.GreetingBean;
import com.talrera.bean.HeadwearEntity;
import com.talrera.bean.HelpSwitchEntity;
import com.talrera.bean.HistoryRankingsTwoBean;
import com.talrera.bean.HomeAnimation;
import com.talrera.bean.HomeIcon;
import com.talrera.bean.InviteFriendInfoBean;
import com.talrera.bean.InvitedGuysBean;
import com.talrera.bean.LastRankingsEntity;
import com.talrera.bean.MainWelfareEntity;
import com.talrera.bean.MyCenterAdEntity;
import com.talrera.bean.NewLoginSignBean;
import com.talrera.bean.QRCodeBaseInfo;
import com.talrera.bean.RankDialogShareBean;
import com.talrera.bean.RankingsEntity;
import com.talrera.bean.RecommendRoomInfoBean;
import com.talrera.bean.ResultInfo;
import com.talrera.bean.RrcommedDollEntity;
import com.talrera.bean.SignInfo;
import com.talrera.bean.SignNoticeBean;
import com.talrera.bean.SignResultInfo;
import com.talrera.bean.SkyFallBean;
import com.talrera.bean.SwitchInfo;
import com.talrera.bean.TaskYIngliuBean;
import com.talrera.bean.ThematicEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.UserInfo;
import com.talrera.bean.bean.AlipayAccount;
import com.talrera.bean.bean.Cash;
import com.talrera.bean.bean.CashBill;
import com.talrera.bean.bean.CashItem;
import com.talrera.bean.bean.ConvertItem;
import com.talrera.bean.bean.OrderInfo;
import com.talrera.bean.coin.MonthCardEntity;
import com.talrera.module.dolls.Announcement;
import com.talrera.module.myinfo.SecBanner;

import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DollService {

    /**
     * 根据手机系统获取广告位
     *
     * @param sessionId sessionId
     * @param os        os
     * @return data
     */
    @GET("userController/getAdvertiseInfo")
    Call<BaseEntity<MyCenterAdEntity>> reqAdList(@Query("sessionId") String sessionId,
                                                 @Query("os") String os);

    /**
     * 个人中心数据接口
     *
     * @param userId sessionId
     * @return data
     */
    @GET("userController/myPersonalCenter")
    Call<BaseEntity<UserInfo>> reqUserInfo(@Query("sessionId") String userId);

    /**
     * 获取客服欢迎语
     *
     * @param tenant tenant
     * @return result
     */
    @GET("Tenants/{tenant}/robots/visitor/greetings/app")
    Call<GreetingBean> reqGreeting(@Path("tenant") String tenant);

    /**
     * 获取公告
     *
     * @param name platform
     * @return result
     */
    @GET("bulletin/bulletin_list")
    Call<BaseEntity<Announcement>> reqAnnounce(@Query("platform") String name);

    /**
     * 收藏娃娃
     *
     * @param userId sessionId
     * @param dollId dollId
     * @return data
     */
    @GET("userController/collectDoll")
    Call<BaseEntity> collectDolls(@Query("sessionId") String userId, @Query("dollId") String dollId,
                                  @Query("collectType") String collectType);

    /**
     * 获取玩偶列表
     *
     * @param userId   userId
     * @param start    start
     * @param pageSize pageSize
     * @return data
     */
    @GET("roomController/userdolls")
    Call<BaseEntity<UserDollsEntity>> reqUserDolls(@Query("userid") String userId,
                                                   @Query("start") int start, @Query("pageSize") int pageSize);

    /**
     * Uses the same roomController/userdolls path as reqUserDolls and adds status and seekDollName
     * filters. A null dollName is dropped from the query, leaving the userid, paging and status
     * values.
     */
    @GET("roomController/userdolls")
    Call<BaseEntity<UserDollsEntity>> reqSearchUserDolls(@Query("userid") String userId,
                                                         @Query("start") int start, @Query("pageSize") int pageSize,
                                                         @Query("status") int status, @Query("seekDollName") String dollName);

    /**
     * Sends the sessionId and taskId to task/completeTask, and the result arrives as a SecBanner
     * inside BaseEntity. With Tcallback, a reply without data counts as DATA_ERROR unless
     * acceptNullData(true) is set and the code is 200.
     */
    @GET("task/completeTask")
    Call<BaseEntity<SecBanner>> completeTask(@Query("sessionId") String sessionId, @Query("taskId") String taskId);


    /**
     * Takes the same sessionId and taskId inputs as completeTask but calls task/drainageTask, and
     * its payload is a TaskYIngliuBean instead of a SecBanner.
     */
    @GET("task/drainageTask")
    Call<BaseEntity<TaskYIngliuBean>> completetaskDrainageTask(@Query("sessionId") String sessionId, @Query("taskId") String taskId);


    /**
     * 获取推荐娃娃
     *
     * @return data
     */
    @GET("roomController/recommendDollList")
    Call<BaseEntity<RrcommedDollEntity>> reqRecommend();

    /**
     * 兑换商品
     *
     * @param sessionId      sessionId
     * @param exchangeGoodVo exchangeGoodVo
     * @param submitId       submitId
     * @return data
     */
    @GET("order/exchangeGood")
    Call<BaseEntity<DollsExchangeInfo>> exchangeGoods(@Query("sessionId") String sessionId,
                                                      @Query("submitId") String submitId,
                                                      @Query("exchangeGoodVo") String exchangeGoodVo);

    /**
     * 获取签到状态
     *
     * @param sessionId sessionId
     * @return result
     */
    @GET("userController/loginsignnew")
    Call<BaseEntity<NewLoginSignBean>> reqSignInfo(@Query("sessionId") String sessionId, @Query(
            "uuid")
            String uuid);

    /**
     * Requests the same path with the same two query keys as reqSignInfo, so both methods build
     * identical URLs for the same arguments.
     */
    @GET("userController/loginsignnew")
    Call<BaseEntity<NewLoginSignBean>> loginSignNew(@Query("sessionId") String sessionId, @Query("uuid") String uuid);

    /**
     * 获取邀请朋友的信息
     *
     * @param sessionId sessionId
     * @return data
     */
    @GET("userController/myInviteInfo")
    Call<InviteFriendInfoBean> getInviteInfo(@Query("sessionId") String sessionId, @Query("appname") String appName);

    /**
     * 获取邀请朋友二维码的基本信息
     *
     * @param sessionId sessionId
     * @param name      name
     * @return data
     */
    @GET("userController/myInvitePicture")
    Call<QRCodeBaseInfo> getQRCode(@Query("sessionId") String sessionId, @Query("appname") String name, @Query("isNew") String
    isNew);

    /**
     * 签到
     *
     * @param sessionId session
     * @param uuid      uuid
     * @return data
     */
    @GET("userController/doSign")
    Call<BaseEntity<SignResultInfo>> signNewReward(@Query("sessionId") String sessionId, @Query("uuid") String uuid);

    /**
     * 获取玩偶兑换方案
     *
     * @param sessionId userId
     * @param dollId    dollId
     * @param orderId   orderId
     * @return data
     */
    @GET("roomController/getExchangeDollPlan")
    Call<BaseEntity<ExchangePlan>> reqExchangePlan(@Query("userId") String sessionId, @Query("dollId") String dollId, @Query("orderId") String orderId);

    /**
     * 获取用户订单信息
     *
     * @param sessionId sessionId
     * @param page      page
     * @param pageSize  pageSize
     * @return data
     */
    @GET("order/orderList")
    Call<BaseEntity<OrderInfo>> requestAllOrder(@Query("sessionId") String sessionId,
                                                @Query("type") String type,
                                                @Query("page") int page,
                                                @Query("pageSize") int pageSize);

    /**
     * 获取用户新的订单信息
     *
     * @param sessionId sessionId
     * @param page      page
     * @param pageSize  pageSize
     * @return data
     */
    @GET("order/newOrderList")
    Call<BaseEntity<OrderInfo>> requestAllNewOrder(@Query("sessionId") String sessionId,
                                                   @Query("status") int status,
                                                   @Query("original") int original,
                                                   @Query("page") int page,
                                                   @Query("pageSize") int pageSize);

    /**
     * 绑定支付宝账号
     *
     * @param sessionId sessionId
     * @param account   account
     * @param name      name
     * @return data
     */
    @GET("sys/api/bindingAlipay")
    Call<BaseEntity<JSONObject>> bindAlipay(@Query("sessionId") String sessionId,
                                            @Query("alipayacount") String account,
                                            @Query("alipayname") String name);

    /**
     * 是否绑定支付宝账号
     *
     * @param sessionId sessionId
     * @return data
     */
    @GET("sys/api/isbindingalipay")
    Call<BaseEntity<AlipayAccount>> reqAlipayStatus(@Query("sessionId") String sessionId);

    /**
     * 提现申请
     *
     * @param sessionId sessionId
     * @param cash      cash
     * @param account   account
     * @param name      name
     * @return data
     */
    @GET("amountController/api/withDrawBywx")
    Call<BaseEntity<Cash>> reqWithdraw(@Query("sessionId") String sessionId,
                                       @Query("rmb") int cash,
                                       @Query("account") String account,
                                       @Query("name") String name);

    /**
     * 兑换娃娃币
     *
     * @param sessionId  sessionId
     * @param coinNumber count
     * @return data
     */
    @GET("amountController/api/convertCoins")
    Call<BaseEntity<Cash>> reqConvertCoin(@Query("sessionId") String sessionId,
                                          @Query("count") long coinNumber);

    /**
     * 提现金额列表
     *
     * @param sessionId sessionId
     * @return data
     */
    @GET("sys/api/redpackage/cash")
    Call<BaseEntity<List<CashItem>>> reqWithdrawList(@Query("sessionId") String sessionId);


    /**
     * 获取签到页信息
     *
     * @param sessionId sessionId
     * @param uuid      uuid
     * @return info
     */
    @GET("userController/initSignPage")
    Call<BaseEntity<SignInfo>> reqNewSignInfo(@Query("sessionId") String sessionId, @Query("uuid")
            String uuid);

    /**
     * 签到通知接口
     *
     * @param sessionId sessionId
     * @param jump      type
     * @return info
     */
    @GET("userController/handleSignNotice")
    Call<SignNoticeBean> getSignNotice(@Query("sessionId") String sessionId, @Query("type") int jump);

    /**
     * 获取头饰领取弹窗数据
     *
     * @param sessionId user
     * @param type      type
     * @return data
     */
    @GET("userController/userReceiveAvatar")
    Call<BaseEntity<HeadwearEntity>> reqHeadwearWindowData(@Query("sessionId") String sessionId,
                                                           @Query("type") int type);

    /**
     * 领取头饰
     *
     * @param sessionId user
     * @return data
     */
    @GET("userController/handleReceiveAvatar")
    Call<BaseEntity> handleReceiveHeadwear(@Query("sessionId") String sessionId);

    /**
     * Returns HomeIcon directly rather than inside BaseEntity, so Tcallback would report ERROR for
     * it even on success. The platform string is sent under the key platform.
     */
    @GET("userController/home_icon")
    Call<HomeIcon> getHomeIcon(@Query("sessionId") String sessionId, @Query("platform") String
            platform);


    /**
     * The second argument, though named platform, is sent as the rankType query value, and appname
     * is passed through under its own key. The body is a bare HistoryRankingsTwoBean.
     */
    @GET("rankController/findHistoryRankList")
    Call<HistoryRankingsTwoBean> getHisTwoList(@Query("sessionId") String sessionId, @Query
            ("rankType") String platform, @Query("appname") String appname);


    /**
     * Sends the session and platform to shareController/shareWeekRecord. The body is a bare
     * RankDialogShareBean rather than a BaseEntity.
     */
    @GET("shareController/shareWeekRecord")
    Call<RankDialogShareBean> getInvitedRankShare
            (@Query("sessionId") String sessionId, @Query("platform") String platform);

    /**
     * Uses the raw BaseEntity type, so callers can read only code and msg. With Tcallback, the
     * missing data field gives DATA_ERROR unless acceptNullData(true) is set and the server code
     * is 200.
     */
    @GET("userController/sendSMSInvitation")
    Call<BaseEntity> sendSMS(@Query("sessionId") String sessionId, @Query("phone") String phone);


    /**
     * Takes no session or other parameters, so every caller requests the same URL.
     */
    @GET("HelpController/helpSwitch")
    Call<BaseEntity<HelpSwitchEntity>> reqHelpSwitch();

    /**
     * 获取邀请好友信息
     *
     * @param start    start
     * @param pageSize 每页数量
     * @return data
     */

    @GET("chargeController/inviteFriendList")
    Call<BaseEntity<InvitedGuysBean>> reqInvitedList(@Query("start") String start, @Query("pageSize") String pageSize, @Query("sessionId") String sessionId);


    /**
     * 获取周卡或月卡信息
     *
     * @param sessionId sessionId
     * @return data
     */
    @GET("chargeController/getWeekOrMonthCard")
    Call<BaseEntity<MonthCardEntity>> getWeekOrMonthCard(@Query("sessionId") String sessionId, @Query("chargeType") String chargeType);

    /**
     * 每日领取卡奖励
     */
    @GET("chargeController/getCardDayAward")
    Call<BaseEntity<String>> getCardDayAward(@Query("sessionId") String sessionId,
                                             @Query("chargeType") String chargeType);


    /**
     * 获取悬浮按钮信息
     *
     * @param sessionId id
     */
    @GET("sys/api/ad/float_icon")
    Call<BaseEntity<FloatInfo>> reqFloatButton(@Query("sessionId") String sessionId, @Query("version") String platform, @Query("requestfrom") String domain);


    /**
     * 召回好友
     */
    @GET("activity/callUser")
    Call<CallBackFriendInfoBean> reqCallFriendsBack(@Query("sessionId") String sessionId, @Query("callId") String callid);

    /**
     * 获取推荐房间
     */
    @GET("roomController/newRecommendRoom")
    Call<RecommendRoomInfoBean> reqNewRecommendRooms(@Query("sessionId") String sessionId,
                                                     @Query("roomId") String roomId);

    /**
     * Sends the session and room to roomController/callWorkerPullDoll. The payload is typed as
     * JSONObject, so callers read its fields by key rather than through a bean.
     */
    @GET("roomController/callWorkerPullDoll")
    Call<BaseEntity<JSONObject>> reqPutDoll(@Query("sessionId") String sessionId, @Query("roomId") String roomId);


    /**
     * 上期排行
     */
    @GET("rankController/findLastRankList")
    Call<BaseEntity<LastRankingsEntity>> reqLastRakingsList(@Query("sessionId") String sessionId, @Query("rankType") String rankType, @Query("appname") String appname);

    /**
     * 排行榜列表
     */
    @GET("rankController/toRankList")
    Call<BaseEntity<RankingsEntity>> reqRankList(@Query("sessionId") String sessionId, @Query("rankType") String rankType, @Query("pageNo") int pageNumber, @Query("pageSize") int pageSize);


    /**
     * Takes no parameters, and its data field is typed as a single String rather than a list.
     */
    @GET("sys/allDollNicknames")
    Call<BaseEntity<String>> getAllWawaNickList();

    /**
     * 获取收藏娃娃列表
     *
     * @return data
     */
    @GET("userController/collectionDolls")
    Call<BaseEntity<DollsCollectionEntity>> reqUserDollsCollections(@Query("sessionId") String sessionId,
                                                                    @Query("page") int page,
                                                                    @Query("pageSize") int pageSize);


    /**
     * 绑定手机号
     */
    @GET("userController/api/bindingphone")
    Call<BaseEntity<JSONObject>> reqBindPhone(@Query("sessionId") String sessionId, @Query("phone") String phoneNum, @Query("sms") String smsCode);

    /**
     * 获取福利页数据
     */
    @GET("wealth/initWealthPage")
    Call<BaseEntity<SkyFallBean>> requestPurchaseItemDate(@Query("sessionId") String sessionId, @Query("wealthId") String wealthId, @Query("platform") String platform, @Query("appname") String appname);

    /**
     * 获取当前福利
     */
    @GET("wealth/getCurrentWealth")
    Call<BaseEntity<MainWelfareEntity>> reqWelfare(@Query("sessionId") String sessionId);


    /**
     * Takes no parameters, so the request does not depend on the session.
     */
    @GET("userController/animation")
    Call<BaseEntity<HomeAnimation>> reqHomeAnimation();


    /**
     * 娃娃兑换积分
     */
    @GET("userController/api/convertDollScore")
    Call<BaseEntity<JSONObject>> reqConvertCredit
    (@Query("sessionId") String sessionId, @Query("catchDolls") String catchDolls);

    /**
     * 兑换币列表
     */
    @GET("sys/api/tocoin/items")
    Call<BaseEntity<List<ConvertItem>>> reqConvertList(@Query("sessionId") String sessionId);

    /**
     * 现金账户
     */
    @GET("amountController/api/user/rmb")
    Call<BaseEntity<Cash>> reqCash(@Query("sessionId") String sessionId);

    /**
     * 金额明细
     */
    @GET("amountController/api/withdrawflow")
    Call<BaseEntity<CashBill>> reqCashDetail(@Query("sessionId") String sessionId, @Query("pagebegin") int pageBegin,
                                             @Query("pagecount") int pageCount);

    /**
     * 在线抓娃娃房间信息
     */
    @GET("roomController/recommendRoomAvatar")
    Call<CatchRoomInfoBean> reqCatchRoomInfo(@Query("sessionId") String sessionId, @Query("roomId") String roomId);

    /**
     * 在线抓娃娃房间列表
     */
    @GET("roomController/recommendRoomInfo")
    Call<CatchRecommendDollsBean> reqCatchRooms(@Query("sessionId") String sessionId, @Query("start") int start, @Query("pageSize") int pageSize);

    /**
     * 游戏结果查询接口
     */
    @GET("game/getGameResult")
    Call<BaseEntity<ResultInfo>> reqGameResult(@Query("flow") String flow, @Query("isNew") String isNew);

    /**
     * Identifies the caller by username instead of sessionId, and the type value is sent alongside
     * it.
     */
    @GET("switch/querySwitch")
    Call<BaseEntity<SwitchInfo>> reqSwitch(@Query("username") String username, @Query("type") String type);

    /**
     * Sends the acting session, the room and the target user id, the last under the key
     * forbiddenUserId. With Tcallback, a 200 reply without data needs acceptNullData(true) to
     * count as success.
     */
    @GET("roomController/playerForbiddenRoomUser")
    Call<BaseEntity<JSONObject>> banUser(@Query("sessionId") String sessionId, @Query("roomId") String roomId, @Query("forbiddenUserId") String banUserId);

    /**
     * Pages with pageNumber and pageSize, unlike the start or page keys that the other list calls
     * use.
     */
    @GET("thematic/thematicDollList")
    Call<BaseEntity<ThematicEntity>> reqThematicData(@Query("sessionId") String sessionId, @Query("thematicTypeId") String thematicTypeId,
                                                     @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);
    /**
     * 查询用户默认地址
     */
    @GET("userController/getDefaultAddr")
    Call<BaseEntity<DefaultAddress>> getDefaulAddr(@Query("userid") String userId);

    /**
     * Uses snake_case and lowercase keys (user_id, fileid) and returns a bare JSONObject, so
     * Tcallback does not fit this call.
     */
    @GET("log/index")
    Call<JSONObject> reportLog(@Query("user_id") String userId, @Query("app") String app, @Query("os") String os,
                               @Query("fileid") String fileid);


    /**
     * 上报娃娃机日志
     */
    @GET("log/holdMachineLog")
    Call<BaseEntity<Data>> sendHoldMachineLog(@Query("userId") String session, @Query(
            "machineId") String dollId, @Query("flow") String flow
            , @Query("logList") String logList);


    /**
     * The cityID argument is sent as areaId, and the data field is a list of plain strings.
     */
    @GET("sys/api/regionTown")
    Call<BaseEntity<List<String>>> reqMyAddressTownList(@Query("areaId") String cityID);


    /**
     * Returns a City bean from com.lljjcoder.bean directly, without the BaseEntity wrapper, for
     * the given session.
     */
    @GET("sys/api/region")
    Call<City> region(@Query("sessionId") String sessionId);


}
