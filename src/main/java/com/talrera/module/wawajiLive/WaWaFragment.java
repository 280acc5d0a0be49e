package com.talrera.module.wawajiLive;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.lljjcoder.citylist.Toast.ToastUtils;
import com.talrera.bean.Account;
import com.talrera.bean.AppealEntity;
import com.talrera.bean.AudienceBaseInfo;
import com.talrera.bean.BaseBean;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.Data;
import com.talrera.bean.EnterRoomBaseInfo;
import com.talrera.bean.EventTypes;
import com.talrera.bean.FloatingModel;
import com.talrera.bean.FlowInfo;
import com.talrera.bean.GiveUpKeepEntity;
import com.talrera.bean.HoldMachineInfo;
import com.talrera.bean.PurchaseEntity;
import com.talrera.bean.RecordTitleInfo;
import com.talrera.bean.RefreshLiveRoomInfoBean;
import com.talrera.bean.ReserveBaseInfo;
import com.talrera.bean.ResultInfo;
import com.talrera.bean.SoftBean;
import com.talrera.bean.WaWaListInfo;
import com.talrera.bean.YuyueInfo;
import com.talrera.bean.im.GameResult;
import com.talrera.bean.im.HoldMachineContent;
import com.talrera.bean.im.Message;
import com.talrera.bean.im.Query;
import com.talrera.bean.live.BajiStartNoticeIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.GameStatusIq;
import com.talrera.bean.live.RoomReserveIq;
import com.talrera.bean.live.StartNoticeIq;
import com.talrera.module.wawajiLive.GameStartSendIq.GuaranteeCatch;
import com.talrera.constant.MyConstants;
import com.talrera.media.IjkVideoView;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.appeal.AppealActivity;
import com.talrera.module.appeal.AppealContract;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.base.WawaRoomBaseFragment;
import com.talrera.module.coin.buycoin.BajiCoinDialog;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.coin.buycoin.BuyCoinContract;
import com.talrera.module.common.AppealDialog;
import com.talrera.module.common.CommonDialog;
import com.talrera.module.common.SmallBajiDialog;
import com.talrera.module.dolls.DollsTabFragment;
import com.talrera.module.inviteqrcode.InviteApi;
import com.talrera.module.inviteqrcode.NewInviteFriendActivity;
import com.talrera.module.inviteqrcode.ShareDialog;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.myinfo.userdolls.UserDollsActivity;
import com.talrera.module.wawaList.InvitationSwitch;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.net.Tcallback;
import com.talrera.net.im.IMClient;
import com.talrera.net.im.IMUtils;
import com.talrera.repository.AppDatabase;
import com.talrera.repository.AppExecutors;
import com.talrera.repository.GameRestore;
import com.talrera.repository.dao.GameRestoreDao;
import com.talrera.service.LogService;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.APPUtils;
import com.talrera.util.ClickThrottle;
import com.talrera.util.ContactShareUtil;
import com.talrera.util.DensityUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.LogUtils;
import com.talrera.util.SPUtils;
import com.talrera.util.ShareContent;
import com.talrera.util.ShareViewUtil;
import com.talrera.util.TimeUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.AutoToolbar;
import com.talrera.view.CircleClock;
import com.talrera.view.DisplayAdsView;
import com.talrera.view.MyRecycleView;
import com.talrera.view.SemicircleProgressBar;
import com.talrera.view.dialog.BalanceInsufficientDialog;
import com.talrera.view.dialog.EasyDialog;
import com.talrera.view.dialog.handledialog.DialogClickListener;
import com.talrera.view.dialog.handledialog.SuccessFailDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 娃娃机直播观看页面，Fragment
 */
public class WaWaFragment extends WawaRoomBaseFragment<WaWaLiveRoomContract.RoomApi, RoomPresenter> implements View.OnTouchListener, WaWaLiveRoomContract.RoomView, DialogClickListener {

    /**
     * Static, so it is shared by every room page; onCLickRightBtn stamps it with the wall-clock
     * time whenever the user chooses to play the next round from a result dialog.
     */
    public static long clickGameNextLong;
    /**
     * Static toggle used by the HoldMachineContent handler to act on only every other event: when
     * true that handler resets it and returns. sendStartGameIq and handleComeAgain reset it to
     * false, so the next event after a start or give-up is always processed.
     */
    public static boolean hasReciveBajiIq;

    @BindView(R.id.bc)
    LinearLayout baojiaFrame;
    @BindView(R.id.bb)
    SemicircleProgressBar baojiaProgress;
    @BindView(R.id.u9)
    TextView baojiaText;
    /**
     * Wrapper around settleClock; updateSettleClock shows it only while the user is playing in a
     * room with is_put_doll > 0, and putDoll restarts the clock only while it is visible.
     */
    @BindView(R.id.f6)
    View clockFrame;
    /**
     * Made visible each time a GameResultIq arrives for this room, whether the result is the
     * user's own or another player's.
     */
    @BindView(R.id.fs)
    View ctrl;
    @BindView(R.id.fx)
    CircleImageView cvAvatar;
    @BindView(R.id.fy)
    ImageView cv_avatar_1;
    @BindView(R.id.fz)
    ImageView cv_avatar_2;
    @BindView(R.id.g0)
    ImageView cv_avatar_3;
    @BindView(R.id.g5)
    DisplayAdsView dav;
    @BindView(R.id.ki)
    ImageView ivAiWo;
    @BindView(R.id.l5)
    ImageView ivBottom;
    /**
     * Its activated state records which camera the user picked: activated means the top camera is
     * in front. The camera-switch click flips it, and switchPlayStream(false) reads it to decide
     * whether to reload the front camera.
     */
    @BindView(R.id.l8)
    View ivCamera;
    @BindView(R.id.la)
    ImageView ivChat;
    @BindView(R.id.ld)
    ImageView ivClose;
    @BindView(R.id.lr)
    ImageView ivDetail;
    @BindView(R.id.m4)
    ImageView ivFinish;
    @BindView(R.id.m6)
    ImageView ivGetCoin;
    @BindView(R.id.m8)
    ImageView ivGo;
    @BindView(R.id.mh)
    ImageView ivHeadwear1;
    @BindView(R.id.mi)
    ImageView ivHeadwear2;
    @BindView(R.id.mj)
    ImageView ivHeadwear3;
    @BindView(R.id.mk)
    ImageView ivHeadwearPlayer;
    @BindView(R.id.mv)
    ImageView ivJiantou;
    @BindView(R.id.mx)
    ImageView ivLeft;
    @BindView(R.id.ns)
    ImageView ivReadyGo;
    @BindView(R.id.o4)
    ImageView ivRight;
    @BindView(R.id.o9)
    TextView ivService;
    @BindView(R.id.oo)
    ImageView ivUp;
    @BindView(R.id.ow)
    ImageView ivYunduo;
    @BindView(R.id.m5)
    ImageView iv_first_charge_icon;
    @BindView(R.id.n6)
    ImageView iv_music_icon;
    @BindView(R.id.pu)
    FrameLayout llBottom;
    @BindView(R.id.pv)
    LinearLayout llBottom1;
    @BindView(R.id.qu)
    RelativeLayout llPeopleAvatar;
    @BindView(R.id.qv)
    LinearLayout llPlayName;
    @BindView(R.id.qw)
    LinearLayout llPrice;
    @BindView(R.id.r1)
    LinearLayout llRecharge;
    @BindView(R.id.r5)
    LinearLayout llRoomPeople;
    @BindView(R.id.r8)
    LinearLayout llSendMessage;
    @BindView(R.id.rm)
    LinearLayout llVipPrice;
    @BindView(R.id.px)
    LinearLayout ll_changwan_ka;
    @BindView(R.id.q8)
    LinearLayout ll_detail;
    @BindView(R.id.qp)
    LinearLayout ll_music;
    @BindView(R.id.w2)
    RoundedImageView rivDoll;
    @BindView(R.id.wh)
    RelativeLayout rlBottom2;
    @BindView(R.id.wi)
    RelativeLayout rlCatchDoll;
    @BindView(R.id.wn)
    RelativeLayout rlCtr;
    @BindView(R.id.wt)
    RelativeLayout rlFinish;
    @BindView(R.id.wu)
    RelativeLayout rlGetCoin;
    @BindView(R.id.x1)
    RelativeLayout rlJiantou;
    @BindView(R.id.x8)
    RelativeLayout rlPeopleInfo;
    @BindView(R.id.xf)
    RelativeLayout rlRoot;
    @BindView(R.id.xr)
    AutoToolbar rlTitleName;
    @BindView(R.id.xt)
    ConstraintLayout rlTopLayout;
    @BindView(R.id.xx)
    RelativeLayout rlWawaEnter;
    @BindView(R.id.xy)
    PercentRelativeLayout rlWawaOpen;
    @BindView(R.id.y1)
    RelativeLayout rlYunduo;
    @BindView(R.id.ws)
    RelativeLayout rl_enter_layout;
    @BindView(R.id.x3)
    RelativeLayout rl_loading;
    @BindView(R.id.x_)
    RelativeLayout rl_play_people;
    @BindView(R.id.xe)
    RelativeLayout rl_room_in;
    @BindView(R.id.xv)
    RelativeLayout rl_video;
    /**
     * Chat list bound to chatAdapter; globalLayoutListener may shrink its height once, and
     * clearViews drops the reference, so handlers that use it after onDestroyView check it for
     * null first.
     */
    @BindView(R.id.yc)
    MyRecycleView rvChat;
    /**
     * Countdown for the "place doll" request; its max is enterRoom.callLimitTime and its remaining
     * seconds come from enterRoom.callLeftTime or from a fresh putDoll success.
     */
    @BindView(R.id.zr)
    CircleClock settleClock;
    @BindView(R.id.zs)
    ImageView settleIv;
    @BindView(R.id.zt)
    TextView settleTv;
    @BindView(R.id.a37)
    TextView tvAnimation;
    @BindView(R.id.a3j)
    TextView tvBeginText;
    @BindView(R.id.a3r)
    ImageView tvBuyLebi;
    @BindView(R.id.a3y)
    TextView tvCatchCount;
    @BindView(R.id.a4n)
    TextView tvCount;
    @BindView(R.id.a7k)
    TextView tvMusicText;
    @BindView(R.id.a8e)
    TextView tvPeopleName;
    @BindView(R.id.a8f)
    TextView tvPeopleStatus;
    @BindView(R.id.a97)
    TextView tvRoomNum;
    @BindView(R.id.a_j)
    TextView tvThisPay;
    @BindView(R.id.aa8)
    TextView tvVipPrice;
    @BindView(R.id.aaf)
    TextView tvWawaOpen;
    @BindView(R.id.aal)
    TextView tvYue;
    @BindView(R.id.a51)
    TextView tv_cw_count;
    /**
     * 摄像头视频流
     */
    @BindView(R.id.ac7)
    IjkVideoView video;
    /**
     * 顶部视频流
     */
    @BindView(R.id.ac8)
    IjkVideoView video1;
    /**
     * 游戏播放视频流
     */
    @BindView(R.id.acb)
    IjkVideoView videoPlaying;
    @BindView(R.id.acl)
    View viewAvatarSpace;
    @BindView(R.id.act)
    View viewSpace1;
    @BindView(R.id.acu)
    View viewSpace2;
    @BindView(R.id.acv)
    View viewSpace3;
    @BindView(R.id.ad2)
    TextView wawa_name;
    @BindView(R.id.ad4)
    View wifi_content;
    @BindView(R.id.ad5)
    TextView wifi_desc;
    @BindView(R.id.ad6)
    ImageView wifi_icon;

    /**
     * Latest room snapshot from the enter-room reply. StartNoticeIq rewrites its player fields,
     * toggleCollect flips its collection flag, and clearViews sets it to null when the view is
     * destroyed.
     */
    private EnterRoomBaseInfo.EnterRoom enterRoom;
    private String price;
    private String positiveAnimText;
    private String negativeAnimText;
    /**
     * Set to true in showEnterRoom when the room reply shows this user as the visible current
     * player. While it is true, onCatchClick only re-enables paging and shows a toast instead of
     * starting a game; start notices, results and status IQs clear it.
     */
    private boolean isPlayingSelf;
    private FlowInfo flowInfo;
    /**
     * 背景音乐
     */
    private MediaPlayer musicPlayer;
    /**
     * 音效
     */
    private MediaPlayer voicePlayer;
    /**
     * Room status string from the enter-room reply; showEnterRoom treats "1" as having a current
     * player and shows player info only in that case.
     */
    private String roomStatus;
    private SuccessFailDialog successDialog;
    private SuccessFailDialog failDialog;
    private boolean isLeavingRoom;
    private boolean soundEffectsEnabled;
    private ShareDialog shareDialog;
    private boolean hasAdsBanner;
    /**
     * Wall-clock time when a start error 536 or 546 opened a hold-machine offer; checkBajiOverTime
     * measures its 60-second window from here.
     */
    private long lastBajiStartTime;
    private SuccessFailDialog bajiRetryDialog;
    private BajiCoinDialog bajiCoinDialog;
    /**
     * Set only by the TopCamera event; until then the camera-switch button plays its click sound
     * and returns without switching.
     */
    private boolean isTopCameraReady;
    private PopupWindow coinPopXP;
    /**
     * Measured once when the price popup is first built and reused to place it on every later
     * showing.
     */
    private int popupXPWidth;
    /**
     * Off-screen share card that layoutChangeListener builds on the first layout; showRecordTitle
     * fills its views and both share dialogs pass it along, so those paths need one layout to have
     * happened first.
     */
    private View shareView;
    private View overlayView;
    /**
     * Last start IQ accepted by onEventMainThread(GameStartSendIq); showResultDialog reads its
     * guarantee total to reset the progress label after a win.
     */
    private GameStartSendIq gameStartIq;
    private AppealDialog appealDialog;
    /**
     * Taken from the room reply; when non-zero and no guarantee catch applied, a win opens the
     * red-packet variant of the success dialog (type 13).
     */
    private int redpacketNum;
    private int actId;
    /**
     * Shared MyContext.gameState, reset to IDLE in initViews. Its status (IDLE, WATCH, PLAY,
     * CATCHING), flow and error fields gate most handlers in this class.
     */
    private GameState gameState;
    private boolean isUserVisible;
    private View rootView;
    private int enterWidth;
    private int enterHeight;
    /**
     * Novice hold-machine offer from the room's charge info; start error 546 shows SmallBajiDialog
     * with it only when it has both a product id and a window image.
     */
    private EnterRoomBaseInfo.ChargeInfo.NoviceHoldMachine noviceHoldMachine;
    /**
     * Running round timer; at most one exists because cancelCountDown runs before a new one is
     * created, and the field is nulled whenever the timer is cancelled.
     */
    private CountDownTimer catchCountDown;
    /**
     * These four bitmaps are decoded for the share card in showRecordTitle and recycled and nulled
     * in onDestroyView.
     */
    private Bitmap bitmapPeople;
    private Bitmap bitmapBox;
    private Bitmap bitmapGift;
    private Bitmap bitmapCoin;
    private ImageView bgwb;
    /**
     * True while the game stream, not the front camera, is the foreground picture; the camera
     * switch uses it to choose which stream the top camera swaps with.
     */
    private boolean isStreamStarted;
    /**
     * 预加载的霸机购买项
     */
    private List<PurchaseEntity> purchaseItems;

    /**
     * Dialog whose right button asked for another round; when the next start IQ arrives it is
     * dismissed with its cancel listener removed first.
     */
    public Dialog clickRightBtnDialog;
    boolean isCameraSwapped;
    boolean isResumed;
    EasyDialog rechargingDialog;
    public boolean isShowCatchSuccess;
    CommonDialog tipDialog;
    private WaWaListInfo roomInfo;
    private boolean isOrdered;
    /**
     * 消息聊天数据适配器
     */
    private WawaMessageAdapter chatAdapter;
    private boolean isRejoining;
    /**
     * Holds at most the first three audience users from the last list reply;
     * refreshAudienceAvatars draws one avatar slot per entry.
     */
    private List<AudienceBaseInfo.AudienceUser> audienceList = new ArrayList<>();
    /**
     * 聊天消息
     */
    private List<Message> messageList = new ArrayList<>();
    private boolean isChatVisible = true;

    /**
     * 游戏音效，下标：0 操作，1 下爪，2 开始，3 失败，4 成功
     */
    final String[] playFileName1 = new String[]{"caozuodianji.mp3",
            "xiazhua.mp3",
            "readygo.mp3",
            "shibai.mp3",
            "success.wav"};
    /**
     * Background tracks; playBgm picks one of the three at random each time it starts or a track
     * ends.
     */
    private String[] bgmFileName = new String[]{"bgm1.mp3",
            "bgm2.mp3",
            "bgm3.mp3"};

    private final int msgVideoReload = 200;
    /**
     * 开始游戏响应超时
     */
    private final int msgGameTimeout = 10000;
    /**
     * The camera-switch click switches streams only while this equals "ijk".
     */
    public String playType = "ijk";
    private boolean isMusicOn = true;
    /**
     * 指令发出后未收到回应时重连 IM
     */
    private final int msgNetworkRetry = 1020;
    private int joinType = 1;
    /**
     * Tracks whether the get-coin bar is slid aside; toggleCoinBar flips it, and the get-coin
     * click slides the bar back instead of opening anything while it is true.
     */
    private boolean isCoinBarShifted = false;
    /**
     * 开始抓取时消息区是否透明化
     */
    private boolean isChatFaded = false;
    /**
     * 进房动画是否已结束
     */
    private boolean isRoomEntered = false;
    /**
     * 轮询游戏结果
     */
    private final int msgRefreshGame = 1000;
    /**
     * 预加载霸机购买项
     */
    private final int msgShowEnter = 1010;

    /**
     * Main-thread handler keyed by message what: 0, 1 and 3 stop the front, top and game streams,
     * 2 reloads the audience list, and the named constants handle timeouts, IM retry, result
     * polling and purchase preloading. Those constants must stay distinct from 0 to 3 and from
     * each other, because they share one switch and removeMessages calls by value.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            int what = msg.what;
            switch (what) {
                case 0:
                    // A stop message sent with a delay can arrive after clearViews has nulled the
                    // view, so this branch checks for null; clearing mUri marks the view as having
                    // no source, and switchStream reads mUri to decide whether it must reload.
                    if (video != null) {
                        video.stopPlayback();
                        video.mUri = null;
                    }
                    break;
                case 1:
                    video1.stopPlayback();
                    video1.mUri = null;
                    break;
                case 2:
                    if (roomInfo != null) {
                        presenter.loadAudienceList(roomInfo.getRoomId());
                    }
                    break;
                case 3:
                    if (videoPlaying != null) {
                        videoPlaying.stopPlayback();
                        videoPlaying.mUri = null;
                    }
                    break;
                // Sent ten seconds after a start request; reaching this branch means no start IQ
                // removed it in time, so the user sees a toast and the loading spinner is closed.
                case msgGameTimeout:
                    if (getActivity() != null) {
                        ToastUtil.showToastRes(getContext(), R.string.lh);
                        ((BaseActivity) getActivity()).dismissLoadingProgress();
                    }
                    break;
                case msgVideoReload:
                    break;
                // Posted gameStartDelay (7000 ms) after a command or start IQ is written, and
                // removed when an echo Query or a start IQ arrives. When it fires, the IM
                // connection is redone on the disk executor if the network is up, and
                // isReloadPending is set either way.
                case msgNetworkRetry:
                    removeMessages(msgNetworkRetry);
                    if (APPUtils.isNetworkAvailable(App.mContext)) {
                        AppExecutors.diskIO().execute(new Runnable() {
                            @Override
                            public void run() {
                                IMClient.doConnect();
                            }
                        });
                    }
                    isReloadPending = true;
                    break;
                // Polls the server for the round result; CatchCountDownTimer.onFinish and a
                // resumed round schedule the first poll, and fetchGameResult schedules the
                // retries.
                case msgRefreshGame:
                    fetchGameResult();
                    break;
                // Preloads the hold-machine purchase list ten seconds after the first enter-room
                // reply, so BajiCoinDialog can open with items ready.
                case msgShowEnter:
                    loadHoldMachineItems();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 每分钟刷新一次观众列表
     */
    private Runnable keepAliveTask = new Runnable() {
        @Override
        public void run() {
            uiHandler.sendEmptyMessage(2);
            uiHandler.postDelayed(this, 60 * 1000);
        }
    };
    private boolean hasEnterData = false;
    /**
     * Raised by CancelBaji or by a hold-machine event with no time left, and consumed by
     * checkBajiOverTime, which clears it and then shows either the expiry dialog or the remaining
     * time.
     */
    public boolean isOverBajiTime = false;
    /**
     * Flow and hit of the last result shown to this user; both the IM result and the polled result
     * compare against its flow, so a round's dialog opens only once.
     */
    private GameResult gameResult = new GameResult();
    /**
     * 获取抓取结果次数
     */
    private int resultRetryCount = 0;
    /**
     * 请求进房时的开机时间
     */
    private long elapsedBase = 0;
    /**
     * 游戏倒计时毫秒数
     */
    private long countdownMillis = 30000;
    /**
     * Set to true after the user gives up from a result dialog so that start clicks are ignored;
     * handleComeAgain and a MsgEvent 2021 with true clear it.
     */
    private boolean isGameLocked = false;

    /**
     * Shared first-frame listener attached after streams are reloaded in onStart or on a MsgEvent
     * 2021; it only hides the loading overlay and, unlike playVideo's listener, never detaches
     * itself or reorders views.
     */
    public IMediaPlayer.OnInfoListener onInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {

            WaWaLiveRoomActivity.timeMonitor.recodingTimeTag("onInfo:" + what);
            if (what == IjkVideoView.MEDIA_INFO_VIDEO_RENDERING_START) {
                LogUtils.debug("--时间-444---" + System.currentTimeMillis());
                if (getActivity() != null)
                    ((WaWaLiveRoomActivity) getActivity()).dismissLoadingProgress();

                if (rl_loading != null)
                    rl_loading.setVisibility(View.GONE);

            }
            return false;
        }
    };

    /**
     * initViews has already started the streams for the first onStart, so only later starts (after
     * onStop) reload all three.
     */
    boolean isFirstStart = true;

    /**
     * Registered as a sticky subscriber, so a WaWaJiGuide event posted before this page existed
     * still triggers the enter-room request once the page registers.
     */
    private Object stickyEventListener = new Object() {
        public void onEventMainThread(EventTypes.WaWaJiGuide waWaJiGuide) {
            reportEnterRoom();
        }
    };

    /**
     * Runs on each layout pass until the chat list's height reaches 78% of its width, then sets
     * the height to 65% of the width and unregisters itself. Example: width 400 and height 320
     * give 32000 / 400 = 80 ≥ 78, so the height becomes 260; a height of 300 gives 75 and the
     * listener waits for a later pass.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (rvChat == null) return;
            int width = rvChat.getWidth();
            float scaledHeight = rvChat.getHeight() * 100.0F;
            float widthF = width;
            // 聊天列表高度达到宽度的 78% 时压缩为宽度的 65%
            if (scaledHeight / widthF >= 78.0F) {
                ViewGroup.LayoutParams layoutParams = rvChat.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = (int) (widthF * 0.65F);
                rvChat.setLayoutParams(layoutParams);
                rvChat.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    /**
     * Delay before the IM retry handler fires after a command is written; scheduleTimeout is its
     * only user.
     */
    private final int gameStartDelay = 7000;
    /**
     * Stored by switchRoom; while true, showEnterRoom does not fall back to the idle bottom bar
     * when the game panel is visible but no self-owned round was found.
     */
    boolean isRoomSwitching = false;

    /**
     * Builds the share card once the root view has a real layout, at a 0.25 scale, then removes
     * itself so the card is built only once per view.
     */
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
            int[] layouts = {R.layout.id};
            shareView = ShareViewUtil.getInstance().createInviteView(getActivity(), "others", 0.25F, layouts, null);
            view.removeOnLayoutChangeListener(this);
        }
    };

    /**
     * Guards the hold-time-expired dialog so a second trigger does not stack another copy; each of
     * its three buttons clears it.
     */
    public boolean isShowOverBaji = false;
    private boolean isReloadPending = false;

    /**
     * The room travels in the arguments under "info" and is read back in initData, so the fragment
     * can be recreated with its room.
     */
    public static WaWaFragment newInstance(WaWaListInfo info) {
        Bundle args = new Bundle();
        args.putSerializable("info", info);
        WaWaFragment fragment = new WaWaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LogUtils.debug("--fragmentView--onCreateView----" + WaWaFragment.this.toString());
        // The inflated root is kept across onCreateView calls and rebuilt only after onDestroyView
        // has nulled it; binding and initViews run on every call either way.
        if (rootView == null) {
            LogUtils.debug("--fragmentView--onCreateView--null--" + WaWaFragment.this.toString());
            rootView = inflater.inflate(R.layout.f1, container, false);
        }

        LogUtils.debug("---bbb---onCreateView--" + WaWaFragment.this.toString());

        ButterKnife.bind(this, rootView);
        initViews();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView != null) rootView.addOnLayoutChangeListener(layoutChangeListener);
        LogUtils.debug("--111--onViewCreated----" + WaWaFragment.this.toString());
    }

    /**
     * Bitmaps are recycled before the early return, so they are freed even when no root view is
     * kept. Removing rootView from its parent and nulling it makes the next onCreateView inflate a
     * fresh layout instead of reusing this one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.debug("--fragmentView--onDestroyView----" + WaWaFragment.this.toString());
        recycleBitmaps();

        if (rootView == null) return;

        rootView.removeOnLayoutChangeListener(layoutChangeListener);
        // The chat listener may already have removed itself after shrinking the list; removing it
        // again here covers the case where it never reached the 78% threshold.
        if (rvChat != null && globalLayoutListener != null) {
            LogUtils.debug("---aaa---remov globalLayoutListenerlistener--" + WaWaFragment.this.toString());
            rvChat.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        clearViews();
        LogUtils.debug("--fragmentView--onDestroyView--removeView--" + WaWaFragment.this.toString());
        ((ViewGroup) rootView.getParent()).removeView(rootView);
        rootView = null;
    }

    /**
     * Each bitmap is recycled only if it is not already recycled and is then nulled, so repeated
     * calls, or a later showRecordTitle decoding new bitmaps, stay consistent.
     */
    private void recycleBitmaps() {
        if (bitmapPeople != null && !bitmapPeople.isRecycled()) {
            bitmapPeople.recycle();
            bitmapPeople = null;
        }
        if (bitmapBox != null && !bitmapBox.isRecycled()) {
            bitmapBox.recycle();
            bitmapBox = null;
        }
        if (bitmapGift != null && !bitmapGift.isRecycled()) {
            bitmapGift.recycle();
            bitmapGift = null;
        }
        if (bitmapCoin != null && !bitmapCoin.isRecycled()) {
            bitmapCoin.recycle();
            bitmapCoin = null;
        }
    }

    /**
     * Drops references to views, the room snapshot and the chat list so that event handlers
     * running after the view is gone see null; onEventMainThread(Message) and several stop
     * messages check for that null.
     */
    private void clearViews() {
        if (overlayView != null) {
            overlayView = null;
        }
        if (shareView != null) {
            shareView = null;
        }

        if (rl_loading != null) {
            rl_loading = null;
        }

        if (baojiaProgress != null) {
            baojiaProgress = null;
        }

        if (rvChat != null) {
            rvChat = null;
        }

        if (enterRoom != null) {
            enterRoom = null;
        }
        if (messageList != null) {
            messageList = null;
        }

        if (rl_video != null) {
            rl_video = null;
        }
        if (video != null) {
            video = null;
        }
        if (videoPlaying != null) {
            videoPlaying = null;
        }
        if (ll_detail != null) {
            ll_detail = null;
        }
        if (video1 != null) {
            video1 = null;
        }
        if (clockFrame != null) {
            clockFrame = null;
        }
        if (rlRoot != null) {
            rlRoot = null;
        }
        if (ll_changwan_ka != null) {
            ll_changwan_ka = null;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager marks the room on screen; onStart's music and the reconnect refresh follow it.
        isUserVisible = isVisibleToUser;
    }

    /**
     * Music resumes only for the visible page and only if the music icon is selected. Each stream
     * reload sits in its own try block, so a failure on one view does not skip the other two.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isUserVisible) {
            LogUtils.warn("--isVisibleToUser--播放音乐-" + WaWaFragment.this.toString());
            if (iv_music_icon.isSelected()) {
                playBgm();
            }
            LogUtils.warn("--mRunner----" + WaWaFragment.this.toString());
        }

        if (!isFirstStart) {
            try {
                video.reLoad();
                video.setOnInfoListener(onInfoListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                video1.reLoad();
                video1.setOnInfoListener(onInfoListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                videoPlaying.reLoad();
                videoPlaying.setOnInfoListener(onInfoListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        isFirstStart = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released rather than paused; onStart builds a new one through playBgm with
        // a fresh random track.
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }

        // The loading cover is shown on stop so frozen or black video stays hidden until a
        // first-frame listener hides it after restart.
        rl_loading.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        // initData must run first: it reads roomInfo from the arguments and sets up the chat list,
        // and playVideo below needs both.
        initData();
        gameState = MyContext.gameState;
        gameState.setStatus(GameState.GameStatus.IDLE);
        hasReciveBajiIq = false;
        LogUtils.debug("--时间-222---" + System.currentTimeMillis());

        rl_loading.setVisibility(View.VISIBLE);
        ((WaWaLiveRoomActivity) getActivity()).isNowEnterThis = false;
        flowInfo = MyContext.flowInfo;

        wifi_content.setVisibility(View.GONE);
        updateHint(true);
        int screenWidth = ALDisplayMetricsManager.getScreenWidth(getActivity());
        // Parks the floating tip text one screen width to the right, off screen, so
        // showRandomTip's animation starts from outside the view.
        tvAnimation.setTranslationX(screenWidth);
        setupMusicState();
        playVideo();
        ivLeft.setOnTouchListener(this);
        ivBottom.setOnTouchListener(this);
        ivRight.setOnTouchListener(this);
        ivUp.setOnTouchListener(this);

        setupSoundState();
        setupListeners();
    }

    private void setupListeners() {
        // Width and height are read in a posted runnable because before the first layout both
        // would be zero.
        rlWawaEnter.post(new Runnable() {
            @Override
            public void run() {
                enterWidth = rlWawaEnter.getWidth();
                enterHeight = rlWawaEnter.getHeight();
            }
        });

        // A long press on the video opens the collect dialog only when the room reply has set a
        // collection flag: choice 0 reports dislike, choice 1 toggles the favourite. Returning
        // false leaves the long press unconsumed.
        rl_video.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (enterRoom == null || TextUtils.isEmpty(enterRoom.getIsCollectionDoll())) return false;
                DialogUtils.showCollectionDialog(getActivity(), enterRoom.getIsCollectionDoll(), new DialogUtils
                        .DialogSelectListener() {
                    @Override
                    public void onSelected(EasyDialog dialog, int value) {
                        if (0 == value) {
                            MobclickAgent.onEvent(getActivity(), "live_dislike");
                            reportFavoriteError();
                        } else if (1 == value) {
                            toggleCollect();
                        }

                    }
                });

                return false;
            }
        });
    }

    private void setupMusicState() {
        // The music preference is stored per user under the user id plus "wwj_music" and defaults
        // to on; the icon background and selected state follow it.
        isMusicOn = (Boolean) SPUtils.get(App.mContext, App.myAccount.data.user_id + "wwj_music", true);
        if (isMusicOn) {
            iv_music_icon.setBackgroundResource(R.drawable.d7);
        } else {
            iv_music_icon.setBackgroundResource(R.drawable.d6);
        }
        iv_music_icon.setSelected(isMusicOn);
    }

    private void setupSoundState() {
        // Seeds the per-user sound key with true the first time, so a new user hears effects; the
        // false default in the read applies only if the write did not take.
        if (!SPUtils.contains(getContext(), App.myAccount.data.user_id + "sound_control")) {
            SPUtils.put(getContext(), App.myAccount.data.user_id + "sound_control", true);
        }
        soundEffectsEnabled = (Boolean) SPUtils.get(getContext(), App.myAccount.data.user_id + "sound_control", false);
    }

    private void playVideo() {
        WaWaLiveRoomActivity.timeMonitor.recodingTimeTag("playVideo");
        if (video != null) video.setVisibility(View.VISIBLE);
        if (roomInfo == null) return;
        if (TextUtils.isEmpty(roomInfo.getSid1())) return;
        LogUtils.debug("---bbb---playVideo----" + WaWaFragment.this.toString());

        LogUtils.warn("--mRunner-s11---" + WaWaFragment.this.toString());
        // 游戏中播放游戏流，否则播放摄像头流
        IjkVideoView myVideo = roomInfo.isStart() ? videoPlaying : video;
        String sid = roomInfo.isStart() ? roomInfo.getGame_sid() : roomInfo.getSid1();
        if (TextUtils.isEmpty(sid)) sid = roomInfo.getSid1();
        isStreamStarted = roomInfo.isStart();
        myVideo.setVideoURI(Uri.parse(sid));
        IjkVideoView finalMyVideo = myVideo;
        // On the first rendered frame, the chosen view is moved on screen, the other main view is
        // parked at 10000 and stopped by message 3 or 0, and the listener detaches itself so later
        // info events do not reorder the views.
        myVideo.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {

                WaWaLiveRoomActivity.timeMonitor.recodingTimeTag("onInfo:" + what);

                if (what == IjkVideoView.MEDIA_INFO_VIDEO_RENDERING_START) {
                    LogUtils.debug("--时间-333---" + System.currentTimeMillis());
                    if (getActivity() != null)
                        ((WaWaLiveRoomActivity) getActivity()).dismissLoadingProgress();

                    if (rl_loading != null)
                        rl_loading.setVisibility(View.GONE);

                    finalMyVideo.setTranslationX(0);

                    if (finalMyVideo == video) {
                        if (videoPlaying != null) {
                            videoPlaying.setTranslationX(10000);
                            uiHandler.sendEmptyMessage(3);
                        }
                    } else {
                        if (video != null) {
                            video.setTranslationX(10000);
                            uiHandler.sendEmptyMessage(0);
                        }
                    }

                    finalMyVideo.setOnInfoListener(null);
                }
                return false;
            }
        });


        myVideo.start();
        // 预加载顶部摄像头流，首帧到达后即停止
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getSid2())) {
            LogUtils.warn("--mRunner-s22---" + WaWaFragment.this.toString());
            video.setTranslationX(0);
            video1.setTopStream(roomInfo.getSid2());
            video1.setTranslationX(10000);
            video1.setVideoURI(Uri.parse(roomInfo.getSid2()));

            video1.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                    if (what == IjkVideoView.MEDIA_INFO_VIDEO_RENDERING_START && video1 != null) {
                        video1.stopPlayback();
                        video1.setOnInfoListener(null);
                        video1.mUri = null;
                    }
                    return false;
                }
            });
        }
        video1.start();
    }

    /**
     * 播放音效
     *
     * @param position 音效下标
     */
    private void playSfx(int position) {
        if (!soundEffectsEnabled) return;
        if (voicePlayer == null) {
            voicePlayer = new MediaPlayer();
        }
        String fileName = playFileName1[position];
        AssetFileDescriptor afd = null;
        try {
            afd = App.mContext.getResources().getAssets().openFd(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // reset() clears any previous source so the same player can take a new file; playback
        // starts only after prepareAsync reaches onPrepared.
        if (voicePlayer != null) voicePlayer.reset();

        try {
            voicePlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            voicePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            voicePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    voicePlayer.start();
                    voicePlayer.setVolume(1.0f, 1.0f);
                }
            });
            voicePlayer.prepareAsync();
            // Completion releases the player and nulls the field, so the next call creates a new
            // one; two effects fired close together share one player and the later one replaces
            // the earlier.
            voicePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    voicePlayer.stop();
                    voicePlayer.release();
                    voicePlayer = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of three tracks at random, plays it at 30% volume, and on completion releases the
     * player and calls itself again, so the music loops with a new random track each time.
     */
    private void playBgm() {
        iv_music_icon.setSelected(isMusicOn);
        int index = new Random().nextInt(3);
        if (musicPlayer == null) {
            musicPlayer = new MediaPlayer();
        }
        AssetFileDescriptor afd = null;
        try {
            afd = App.mContext.getResources().getAssets().openFd(bgmFileName[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (musicPlayer != null) {
            // reset() comes before the isPlaying check, so after a reset the player is idle and
            // that check returns false.
            musicPlayer.reset();
            if (musicPlayer.isPlaying()) {
                musicPlayer.stop();
            }
        }

        try {
            musicPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            musicPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    musicPlayer.start();
                    musicPlayer.setVolume(0.3f, 0.3f);
                }
            });
            musicPlayer.prepareAsync();
            musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    musicPlayer.stop();
                    musicPlayer.release();
                    musicPlayer = null;
                    playBgm();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment itself is the subscriber for every onEventMainThread method here; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        roomInfo = (WaWaListInfo) getArguments().getSerializable("info");

        // The sticky listener is registered only once even though initData runs on every view
        // creation.
        if (!EventBus.getDefault().isRegistered(stickyEventListener)) {
            EventBus.getDefault().registerSticky(stickyEventListener);
        }
        chatAdapter = new WawaMessageAdapter((BaseActivity) getActivity(), messageList);
        rvChat.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvChat.setAdapter(chatAdapter);
        // Starts the one-minute audience refresh loop; the first run comes after a full minute
        // because showEnterRoom already loads the list.
        uiHandler.postDelayed(keepAliveTask, 60 * 1000);
        rvChat.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // The get-coin bar is hidden in both branches; the ads view is filled when the live-page
        // list has entries and hidden when it is empty. With no floating model at all, neither
        // view is touched.
        if (HomeActivity.floatingModel != null) {
            List<FloatingModel> lists = HomeActivity.floatingModel.getLivepage();
            if (lists != null && !lists.isEmpty()) {
                rlGetCoin.setVisibility(View.GONE);
                dav.setContext(getActivity());
                dav.setAdsList(lists);
                hasAdsBanner = true;
            } else {
                rlGetCoin.setVisibility(View.GONE);
                dav.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports that the user dislikes this doll; the reply is dropped once enterRoom has been
     * cleared, so no toast appears after the view is gone.
     */
    private void reportFavoriteError() {
        if (roomInfo == null) return;
        App.retrofit.create(WaWaLiveRoomContract.RoomApi.class).dislikeDoll(App.myAccount.data.sid, roomInfo
                .getDollId()).enqueue(new NetCallback<>(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean value, int id) {
                if (null == value || null == enterRoom) return;
                if (value.code == 200) {
                    ToastUtil.showToastCentered(getActivity(), "操作成功，我们会调整上新好看的娃娃");
                } else {
                    ToastUtil.showToastCentered(getActivity(), value.msg);
                }
            }
        }));
    }

    /**
     * Sends the opposite of the current collection flag ("1" becomes "0", anything else becomes
     * "1") and flips the local flag only when the server answers 200, so a failed call leaves the
     * flag as it was.
     */
    private void toggleCollect() {
        if (null == enterRoom) return;
        String collection;
        boolean status = TextUtils.equals("1", enterRoom.getIsCollectionDoll());
        if (status) {
            collection = "0";
            MobclickAgent.onEvent(getActivity(), "live_cancel_collect");
        } else {
            collection = "1";
            MobclickAgent.onEvent(getActivity(), "live_collect");
        }
        App.retrofit.create(WaWaLiveRoomContract.RoomApi.class).collectDoll(App.myAccount.data.sid, roomInfo
                .getDollId(), collection).enqueue(new NetCallback<>(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean value, int id) {
                if (null == value || null == enterRoom) return;
                if (value.code == 200) {
                    if (TextUtils.equals("1", enterRoom.getIsCollectionDoll())) {
                        ToastUtil.showToastCentered(getActivity(), "取消收藏");
                        enterRoom.setIsCollectionDoll("0");
                    } else {
                        ToastUtil.showToastCentered(getActivity(), "收藏成功");
                        enterRoom.setIsCollectionDoll("1");
                    }
                } else {
                    ToastUtil.showToast(getActivity(), value.msg);
                }
            }
        }));
    }

    /**
     * A view reaches this method only if its id appears in the numeric list on the annotation, so
     * a new case in the switch also needs its id added there.
     */
    @OnClick({2131296892, 2131297658, 2131297150, 2131296692, 2131296910, 2131296903, 2131297100, 2131296802,
            2131297111, 2131296753, 2131296817, 2131296797, 2131296689, 2131296727, 2131297119, 2131296725, 2131296698,
            2131297126, 2131296331, 2131296874, 2131297220})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bc:
                showCoinPopXP();
                break;
            // The click sound plays before the readiness check. Pending stop messages 0, 1 and 3
            // are removed first so that a delayed stop from an earlier switch cannot kill the
            // stream now being brought to the front.
            case R.id.l8:
                playSfx(0);
                if (!isTopCameraReady) return;
                uiHandler.removeMessages(0);
                uiHandler.removeMessages(1);
                uiHandler.removeMessages(3);

                String msg = "";
                if (isStreamStarted) {
                    msg = msg + "游戏中";
                }
                try {
                    if (playType.equals("ijk")) {
                        // Activated means the top camera is shown: switch back to the game or
                        // front stream. Otherwise bring the top stream forward and hide whichever
                        // main stream is active.
                        if (ivCamera.isActivated()) {
                            if (isStreamStarted) {
                                switchStream(videoPlaying, video1, roomInfo.getGame_sid());
                            } else {
                                switchStream(video, video1, roomInfo.getSid1());
                            }
                            msg = msg + "切换到前置摄像头";
                        } else {
                            if (isStreamStarted) {
                                switchStream(video1, videoPlaying, roomInfo.getSid2());
                            } else {
                                switchStream(video1, video, roomInfo.getSid2());
                            }
                            msg = msg + "切换到顶部摄像头";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The flag and counter flip even when the switch threw, so the button state can go
                // out of step with the picture after an exception.
                ivCamera.setActivated(!ivCamera.isActivated());

                isCameraSwapped = !isCameraSwapped;
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "live_camera");
                }

                if (!TextUtils.isEmpty(msg)) {
                    LogUtils.info(msg);
                    LogService.writeLog(App.mContext, msg);
                }
                break;
            case R.id.ld:
                toggleCoinBar();
                break;
            case R.id.m6:
                // While the bar is slid aside, the first tap only slides it back.
                if (isCoinBarShifted) {
                    toggleCoinBar();
                    break;
                }

                ((BaseActivity) getActivity()).showLoadingProgress();
                // A 200 reply or a network failure both open the invite screen; only a reply with
                // a non-200 code, or with no body, leaves the user on this page.
                App.retrofit.create(InviteApi.InviteService.class).getInvitationSwitch(App.myAccount.data.sid, "android", App.curVersion).enqueue(new Callback<InvitationSwitch>() {
                    @Override
                    public void onResponse(Call<InvitationSwitch> call, Response<InvitationSwitch> response) {
                        if (getActivity() != null)
                            ((BaseActivity) getActivity()).dismissLoadingProgress();

                        if (response == null || response.body() == null || response.body().code != 200) return;
                        InvitationSwitch body = response.body();
                        Intent intent = new Intent(getActivity(), NewInviteFriendActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(Call<InvitationSwitch> call, Throwable t) {

                        if (getActivity() != null)
                            ((BaseActivity) getActivity()).dismissLoadingProgress();

                        Intent intent = new Intent(getActivity(), NewInviteFriendActivity.class);
                        startActivity(intent);

                    }
                });

                break;
            case R.id.m8:
                // Calling onFinish by hand sends the Catch command and starts result polling at
                // once; cancel then stops further ticks and the field is cleared.
                try {
                    if (catchCountDown != null) {
                        catchCountDown.onFinish();
                        catchCountDown.cancel();
                        catchCountDown = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.o9:
                // While canScroll is false the user is in a round, so an appeal is raised for the
                // current flow, once per flow and only when the flow is not "0". Otherwise the
                // general appeal screen opens.
                if (!WaWaLiveRoomActivity.canScroll) {
                    if (gameState.flow != null && !gameState.flow.equals("0")) {
                        if (TextUtils.equals(flowInfo.appealedFlow, flowInfo.getFlow())) {
                            ToastUtil.showToast(getContext(), "本局游戏已经申诉过了");
                        } else {
                            App.retrofit.create(AppealContract.AppealService.class)
                                    .getMyAppeal(App.myAccount.data.sid, flowInfo.getFlow(), roomInfo.getRoomId())
                                    .enqueue(new Tcallback() {
                                        @Override
                                        public void onCallback(Object entity, int id) {
                                            onAppealResult((BaseEntity<AppealEntity>) entity, id);
                                        }

                                        private void onAppealResult(BaseEntity<AppealEntity> entity, int id) {
                                            if (id > 0) {
                                                appealDialog = AppealDialog.newInstance(flowInfo.getFlow(),
                                                        roomInfo.getRoomId()).setReasons(entity.data.appeal_catalog);
                                                appealDialog.showAllowingLoss(getChildFragmentManager(), null);
                                            }
                                        }
                                    });
                        }
                    }
                    return;
                }

                AppealActivity.start(getActivity(), null, roomInfo.getRoomId());
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "live_appeal");
                }
                break;
            case R.id.q8:
                if (null == roomInfo || TextUtils.isEmpty(roomInfo.getDollId()) || TextUtils.isEmpty(roomInfo
                        .getRoomId()))
                    return;
                DollsTabFragment.newInstance(roomInfo.getDollId(), roomInfo.getRoomId()).showAllowingLoss
                        (getChildFragmentManager(), null);
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "live_doll");
                }
                LogUtils.info("WaWaFragment,dollId:" + roomInfo.getDollId());
                break;
            case R.id.qp:
                // The icon is set from the old value before the flip, so it shows the new state.
                if (isMusicOn) {
                    iv_music_icon.setBackgroundResource(R.drawable.d6);
                } else {
                    iv_music_icon.setBackgroundResource(R.drawable.d7);
                }
                isMusicOn = !isMusicOn;
                toggleMusic();
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "live_music");
                }
                break;
            case R.id.r1:
            case R.id.aal:
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "live_recharge");
                }
                // Recharging is blocked during a round; outside a round it opens the purchase
                // screen.
                if (gameState.isPlaying()) {
                    ToastUtil.showToastCentered(getContext(), "当前正在游戏中...");
                    break;
                }
                startActivity(new Intent(getActivity(), BuyActivity.class));
                break;
            case R.id.r8:
                // Asks the activity, through the event bus, to toggle the chat input with its
                // current closed state.
                EventBus.getDefault().post(new SoftBean(((WaWaLiveRoomActivity) getActivity()).isChatClose));
                break;
            case R.id.wi:
                onCatchClick();
                break;
            case R.id.wt:
                getActivity().onBackPressed();
                break;
            case R.id.x1:
                isChatVisible = !isChatVisible;
                rvChat.setVisibility(isChatVisible ? View.VISIBLE : View.GONE);
                ivJiantou.setImageResource(isChatVisible ? R.drawable.un : R.drawable.um);
                break;
            case R.id.x8:
                // The player's doll list opens only when not playing and both the player strip and
                // the idle bottom bar are visible.
                if (gameState.isPlaying())
                    return;
                if (rl_play_people.getVisibility() == View.VISIBLE && llBottom1.getVisibility() == View.VISIBLE
                        && enterRoom != null) {
                    UserDollsActivity.startUserDollsActivity(getActivity(), enterRoom.getUsername(),
                            enterRoom.getAvatar(), enterRoom.getNick());
                }
                break;
            case R.id.xv:
                // Tapping the video outside a round hides the keyboard and toggles the faded chat
                // style.
                if (!gameState.isPlaying()) {
                    try {
                        ((WaWaLiveRoomActivity) getActivity()).hideInputMethodInActivity();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isChatFaded = !isChatFaded;
                    refreshChatAlpha();
                }
                break;
            case R.id.zr://摆放按钮
                // The place-doll request is ignored while its clock is still counting down.
                if (settleClock.isCountingDown()) return;
                DialogUtils.showBaiwawaDialog(getContext(), new DialogUtils.DialogSelectListener() {
                    @Override
                    public void onSelected(EasyDialog dialog, int value) {
                        if (1 == value) putDoll();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void putDoll() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (enterRoom == null) return;
        // acceptNullData(true) lets a reply with no data still reach the callback; the clock
        // restarts at its maximum only on success and only if the clock frame is visible.
        App.retrofit.create(DollService.class)
                .reqPutDoll(App.myAccount.data.sid, enterRoom.getId())
                .enqueue(
                        new Tcallback() {
                            @Override
                            public void onCallback(Object entity, int id) {
                                onPutDollResult((BaseEntity<JSONObject>) entity, id);
                            }

                            private void onPutDollResult(BaseEntity<JSONObject> entity, int id) {
                                if (getContext() == null) return;
                                if (id > 0 && clockFrame.getVisibility() == View.VISIBLE) {
                                    ToastUtils.showShortToast(getContext(), "摆货小哥哥马上就到");
                                    settleClock.setLeftSecs(settleClock.getMax());
                                    settleClock.startCountDown();
                                }
                            }
                        }.acceptNullData(true)
                );
    }

    /**
     * The popup is built once; measuring with 0, 0 (unspecified) gives its natural width. The x
     * offset puts the popup's right edge at three quarters of the anchor: anchor 200 px and popup
     * 300 px give 200 / 4 * 3 = 150 and -300 + 150 = -150.
     */
    private void showCoinPopXP() {
        if (coinPopXP == null) {
            View popupView = LayoutInflater.from(App.mContext).inflate(R.layout.ji, null, false);
            coinPopXP = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            coinPopXP.setBackgroundDrawable(new ColorDrawable());
            coinPopXP.setOutsideTouchable(true);
            coinPopXP.setFocusable(true);
            coinPopXP.getContentView().measure(0, 0);
            popupXPWidth = coinPopXP.getContentView().getMeasuredWidth();
        }

        coinPopXP.showAsDropDown(baojiaFrame, -popupXPWidth + baojiaFrame.getWidth() / 4 * 3,
                DensityUtils.dip2px(App.mContext, 1.0F));
    }

    private void toggleCoinBar() {
        // Slides by half the bar's width plus 5 dp, in 200 ms: width 120 px moves 60 px plus 5 dp
        // right, and the next call moves back by the same amount.
        int movePx = rlGetCoin.getWidth() / 2 + ALDisplayMetricsManager.dip2px(App.mContext, 5.0F);
        ViewPropertyAnimator viewPropertyAnimator = rlGetCoin.animate();

        if (!isCoinBarShifted) {
            viewPropertyAnimator.translationXBy(movePx).setDuration(200).start();
        } else {
            viewPropertyAnimator.translationXBy(-movePx).setDuration(200).start();
        }
        isCoinBarShifted = !isCoinBarShifted;
    }

    /**
     * Saves the choice per user; turning music off stops and releases the player only if it is
     * playing at that moment.
     */
    private void toggleMusic() {
        iv_music_icon.setSelected(isMusicOn);
        SPUtils.put(App.mContext, App.myAccount.data.user_id + "wwj_music", isMusicOn);
        if (isMusicOn) {
            playBgm();
        } else {
            if (musicPlayer != null && musicPlayer.isPlaying()) {
                musicPlayer.stop();
                musicPlayer.release();
                musicPlayer = null;
            }
        }
    }

    /**
     * 发送游戏操作指令
     *
     * @param order 指令
     */
    public void control(String order) {
        // Commands are tied to a round flow; with no flow nothing is sent.
        if (flowInfo == null || TextUtils.isEmpty(flowInfo.getFlow())) {
            LogService.writeLog(App.mContext, "游戏指令flowInfo 为空");
            return;
        }
        // The IQ goes from the user's "@mk" address to the machine's "@doll" address, with a
        // random 8-character id, the room id, the command in req and the current flow.
        String xml = "<iq id=\"" + APPUtils.getRandomCharAndNumr(8) + "\" type=\"set\" from=\"" + App.myAccount
                .data.user_id + "@mk\" to=\"" + roomInfo.machineId + "@doll\" roomid=\"" + roomInfo.getRoomId() +
                "\">\t" +
                "<query xmlns=\"jabber:iq:doll:operatDoll\">\t\t" +
                "<req>" + order + "</req>\t\t" +
                "<flow>" + flowInfo.getFlow() + "</flow>\t" +
                "</query></iq>";
        boolean isSend = IMUtils.writeString(xml);
        // The 7-second IM retry is armed only when writeString returns true; an echo Query removes
        // it.
        if (isSend) scheduleTimeout();
        logCommand(order);
    }

    /**
     * Logs the five movement and catch commands; any other value, such as ButtonRelease, is not
     * logged.
     */
    private void logCommand(String req) {
        String valString = "";
        switch (req) {
            case "MoveLeft":
                valString = "左移";
                break;
            case "MoveUp":
                valString = "上移";
                break;
            case "MoveRight":
                valString = "右移";
                break;
            case "MoveDown":
                valString = "下移";
                break;
            case "Catch":
                valString = "下爪";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(valString)) {
            LogService.writeLog(App.mContext, "游戏指令:" + valString);
        }
    }

    /**
     * 开始抓取点击事件
     */
    private void onCatchClick() {
        // If the user was shown as the current player from the room reply, the click only
        // re-enables paging and shows a toast.
        if (isPlayingSelf) {
            WaWaLiveRoomActivity.canScroll = true;
            setScanScroll(true);
            if (isAdded())
                ToastUtil.showToast(getActivity(), App.mContext.getString(R.string.j4));
            return;
        }

        if (isGameLocked) return;

        // A click is acted on only when ClickThrottle.isTooFrequent(600) returns false. A game
        // starts only from IDLE and only after the enter animation has finished; the click sound
        // plays on every accepted click.
        if (!ClickThrottle.isTooFrequent(600)) {
            if (gameState.isIdle() && isRoomEntered) {
                ((BaseActivity) getActivity()).showLoadingProgress();
                startGame();
            }
            playSfx(0);
        }
    }

    @Override
    public void showEnterRoom(final BaseEntity<EnterRoomBaseInfo> t, int id) {
        if (getActivity() != null) {
            ((WaWaLiveRoomActivity) getActivity()).dismissLoadingProgress();
        }

        // Schedules the purchase-item preload once, ten seconds after the first enter reply; later
        // replies skip it once the items have loaded.
        if (purchaseItems == null) {
            uiHandler.sendEmptyMessageDelayed(msgShowEnter, 10000);
        }

        if (roomInfo != null) {
            // Rooms opened without an id take it from the reply before the room number and
            // audience list use it.
            if (TextUtils.isEmpty(roomInfo.getRoomId()) && null != t && null != t.data)
                roomInfo.setRoomId(t.data.getRoom().getId());

            if (null != tvRoomNum)
                tvRoomNum.setText(App.mContext.getResources().getString(R.string.f_, roomInfo
                        .getRoomId()));
            presenter.loadAudienceList("" + roomInfo.getRoomId());
        }

        if (isAdded() && null != t && null != t.data)
            ((WaWaLiveRoomActivity) getActivity()).info.setDollId(t.data.getRoom().doll_id);

        if (t != null) {
            // A non-200 reply re-enables paging so the user can swipe away from a room that could
            // not be entered.
            if (t.code != 200) {
                setScanScroll(true);
                if (isAdded())
                    ToastUtil.showToast(getActivity(), t.msg);
            } else {
                EnterRoomBaseInfo data = t.data;
                if (data != null) {
                    EnterRoomBaseInfo.EnterRoom room = data.getRoom();
                    EnterRoomBaseInfo.EnterSelf self = data.getSelf();
                    EnterRoomBaseInfo.ChargeInfo chargeInfo = data.getChargeInfo();
                    if (room != null) {
                        enterRoom = room;

                        wawa_name.setText(room.getDoll_name());

                        if (room.isDoubleReward == 1) {
                            iv_first_charge_icon.setVisibility(View.VISIBLE);
                        } else {
                            iv_first_charge_icon.setVisibility(View.GONE);
                        }
                        redpacketNum = room.redpacket_num;
                        actId = room.act_id;

                        hasEnterData = true;
                        hideViews(baojiaFrame);

                        if (!TextUtils.isEmpty(room.getMachineId())) {
                            roomInfo.setMachineId(room.getMachineId());
                        }
                        // Only stream ids missing from the list entry are filled from the reply. A
                        // new top sid re-warms the top camera, and a new front sid starts
                        // playback, since playVideo returned early without it.
                        if (TextUtils.isEmpty(roomInfo.getSid2())) {
                            roomInfo.setSid2(room.getSid2());
                            refreshVideoStreams();
                        }
                        if (TextUtils.isEmpty(roomInfo.getGame_sid())) {
                            roomInfo.setGame_sid(room.getGame_sid());
                        }
                        if (TextUtils.isEmpty(roomInfo.getSid1())) {
                            roomInfo.setSid1(room.getSid1());
                            playVideo();
                        }

                        roomInfo.setDollImage(room.getIcon());
                        roomInfo.setDollName(room.getDoll_name());
                        roomInfo.setDoll_cover(room.getDoll_cover());

                        try {
                            // History is loaded only into an empty list, so a repeated enter reply
                            // does not duplicate it; it is reversed before display and scrolled to
                            // the last row after 200 ms.
                            if (messageList.size() == 0 && !room.message.isEmpty()) {
                                for (String message : room.message) {
                                    Message object = IMUtils.parseXml(message, Message.class);
                                    messageList.add(object);
                                }
                                Collections.reverse(messageList);
                                chatAdapter.notifyDataSetChanged();
                                rvChat.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (messageList != null && messageList.size() > 0 && rvChat != null) {
                                            rvChat.smoothScrollToPosition(messageList.size() - 1);
                                        }
                                    }
                                }, 200);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (chargeInfo != null) {
                            this.noviceHoldMachine = chargeInfo.getNoviceHoldMachine();
                        }

                        this.roomStatus = room.getStatus();
                        this.price = room.getPrice();

                        // This block is skipped only when the status is "0", the game state is
                        // playing and a countdown exists, so a running local round is not
                        // overwritten by the reply.
                        if (!"0".equals(roomStatus) || !gameState.isPlaying() || catchCountDown == null) {
                            if (TextUtils.equals(roomStatus, "1")) {
                                if (room.isHoldMachineStatus()) {
                                    showPlayerInfo();
                                    tvPeopleStatus.setText(App.mContext.getString(R.string.bt));
                                }

                                if (TextUtils.isEmpty(room.getAvatar()) && TextUtils.isEmpty(room.getNick())) {
                                    hidePlayerInfo();
                                } else {
                                    showPlayerInfo();
                                }
                            } else {
                                hidePlayerInfo();
                            }

                            // A missing or non-numeric flow parses to 0, which below means the
                            // user has no round to resume.
                            long flowInt = 0;
                            try {
                                flowInt = Long.parseLong(room.flow);
                            } catch (Exception e) {
                            }

                            boolean flag = false;
                            System.out.println("---llBottom1---ccc-");

                            if (rl_play_people.getVisibility() == View.VISIBLE) {
                                bindPlayerViews(cvAvatar, viewAvatarSpace, ivHeadwearPlayer, room.getAvatar(), room.headWearImage);
                                String text = room.getNick();
                                // Nicknames longer than nine characters are cut to nine plus
                                // "...": "ABCDEFGHIJKL" becomes "ABCDEFGHI...".
                                if (!TextUtils.isEmpty(text) && text.length() > 9) {
                                    text = text.substring(0, 9) + "...";
                                }
                                tvPeopleName.setText(text);

                                System.out.println("---llBottom1---aaa-" + t.data.getRoom().getUsername() + "-flowInt--" + flowInt);

                                // 自己正在游戏中（例如重新进入房间）时恢复游戏界面
                                if (TextUtils.equals(App.myAccount.data.user_id, t.data.getRoom().getUsername()) && flowInt > 0) {
                                    if (!isRoomEntered) gameState.flow = "0";

                                    llBottom1.setVisibility(View.GONE);

                                    uiHandler.sendEmptyMessageDelayed(msgRefreshGame, 10000);

                                    rlBottom2.setVisibility(View.VISIBLE);
                                    setScanScroll(false);
                                    WaWaLiveRoomActivity.canScroll = false;

                                    // A synthetic start IQ of type "result" is fed into the normal
                                    // start handler, so a resumed round takes the same path as a
                                    // fresh one. Because countdownMillis is no longer 30000 there,
                                    // that handler skips the ReadyGo animation and the restore
                                    // save.
                                    if (!gameState.isPlaying()) {
                                        if (!gameState.flow.equals(room.flow)) {
                                            GameStartSendIq gameStartSendIq = new GameStartSendIq();
                                            gameStartSendIq.roomid = roomInfo.getRoomId();

                                            gameStartSendIq.query = new GameStartQuery();
                                            gameStartSendIq.query.flow = room.flow;
                                            gameStartSendIq.query.guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
                                            gameStartSendIq.type = "result";
                                            gameStartSendIq.query.callMachineLeftTime = room.callLeftTime;

                                            // left_time 0 means the claw has already dropped, so
                                            // the view waits for the result. Otherwise the
                                            // request's own time is subtracted: left_time 20 with
                                            // a reply 2 s after elapsedBase gives 20000 - 2000 =
                                            // 18000 ms, clamped between 1000 and 20000.
                                            if (room.left_time == 0) {
                                                countdownMillis = room.left_time;
                                                tvBeginText.setTextSize(18);
                                                tvBeginText.setVisibility(View.VISIBLE);
                                                tvBeginText.setText("等待抓取结果···");
                                            } else {
                                                countdownMillis = room.left_time * 1000 - SystemClock.elapsedRealtime() + elapsedBase;
                                                countdownMillis = Math.max(Math.min(countdownMillis, room.left_time * 1000), 1000);
                                            }

                                            onEventMainThread(gameStartSendIq);
                                        } else {
                                            tvBeginText.setTextSize(18);
                                            tvBeginText.setVisibility(View.VISIBLE);
                                            tvBeginText.setText("等待抓取结果···");
                                        }
                                    }
                                    flag = true;
                                }
                            }
                            // No self-owned round was found but the game panel is still up, so the
                            // idle bar, paging and hint are restored; a room switch started with
                            // isThisInfo true skips this.
                            if (!flag && rlBottom2.getVisibility() == View.VISIBLE && !isRoomSwitching) {
                                if (gameState.isPlaying()) gameState.setStatus(GameState.GameStatus.IDLE);
                                llBottom1.setVisibility(View.VISIBLE);
                                System.out.println("---llBottom1---111-");
                                rlBottom2.setVisibility(View.GONE);
                                tvBeginText.setVisibility(View.INVISIBLE);
                                WaWaLiveRoomActivity.canScroll = true;
                                setScanScroll(true);
                                updateHint(true);
                            }

                            tvThisPay.setText(price + "金币/次");

                            final String vipPrice = room.getPriceVip();

                            // The normal price is shown for non-VIP users or when both prices
                            // match; otherwise the VIP price is shown instead.
                            if (self != null && self.isVip == 0) {
                                llPrice.setVisibility(View.VISIBLE);
                                llVipPrice.setVisibility(View.GONE);
                            } else if (TextUtils.equals(vipPrice, price)) {
                                llPrice.setVisibility(View.VISIBLE);
                                llVipPrice.setVisibility(View.GONE);
                            } else {
                                llPrice.setVisibility(View.GONE);
                                llVipPrice.setVisibility(View.VISIBLE);
                                tvVipPrice.setText(App.mContext.getString(R.string.mk, vipPrice));
                            }

                            if (self != null) {
                                tvYue.setText(App.mContext.getString(R.string.mk, TimeUtils.formatAmount(self.getAmount())));
                                if (ll_changwan_ka != null) {
                                    if (self.getRevive_amount() == 0) {
                                        ll_changwan_ka.setVisibility(View.GONE);
                                    } else {
                                        ll_changwan_ka.setVisibility(View.VISIBLE);
                                        tv_cw_count.setText(App.mContext.getString(R.string.mw, String.valueOf(self
                                                .getRevive_amount())));
                                    }
                                }
                                // The user is next in the queue and no start was requested: with
                                // under 3 seconds left the turn is refused at once, otherwise a
                                // turn dialog counts down from that many seconds, passed as
                                // milliseconds.
                                if (self.isNextUser() && !roomInfo.isStart()) {
                                    LogUtils.debug("---vvvv---000-" + roomInfo.getRoomId());

                                    long time = self.getNextUserTime();
                                    if (time < 3) {
                                        System.out.println("---llBottom1---bbb-" + roomInfo.getRoomId());
                                        presenter.refuseGame(App.myAccount.data.getSid(), roomInfo.getRoomId());
                                    } else {
                                        rlCatchDoll.setBackgroundResource(R.drawable.d5);
                                        showTurnDialog(time * 1000);
                                    }
                                } else {
                                    boolean hasPlay = self.isPlayed();

                                    // Status from the reply: played means IDLE; owning an active
                                    // flow whose result has not been shown means PLAY; owning the
                                    // room without an active flow means IDLE; anyone else's room
                                    // means WATCH.
                                    if (hasPlay) {
                                        gameState.setStatus(GameState.GameStatus.IDLE);
                                    } else if (TextUtils.equals(App.myAccount.data.user_id, room.getUsername())) {
                                        if (TextUtils.equals(roomStatus, "1") && flowInt > 0) {
                                            if (TextUtils.isEmpty(gameResult.flow) ||
                                                    !TextUtils.equals(flowInt + "", gameResult.flow)) {
                                                gameState.setStatus(GameState.GameStatus.PLAY);
                                            }
                                        } else
                                            gameState.setStatus(GameState.GameStatus.IDLE);
                                    } else {
                                        gameState.setStatus(GameState.GameStatus.WATCH);
                                    }

                                    isOrdered = self.isOrdered();

                                    // The reserve count is parsed as an int; zero or less hides
                                    // the queue badge.
                                    if (Integer.parseInt(room.getReserve()) <= 0) {
                                        tvCatchCount.setVisibility(View.GONE);
                                    } else {
                                        tvCatchCount.setVisibility(View.VISIBLE);
                                    }
                                    if (hasPlay) {
                                        rlCatchDoll.setBackgroundResource(R.drawable.d5);
                                        tvCatchCount.setVisibility(View.GONE);
                                    } else if (gameState.isWatching()) {
                                        rlCatchDoll.setBackgroundResource(R.drawable.dc);
                                    }
                                }
                            }

                            if (room != null && rl_play_people.getVisibility() == View.VISIBLE && TextUtils.equals(room.getUsername(),
                                    App.myAccount.data.user_id)) {
                                isPlayingSelf = true;
                            }

                            // Keeps flowInfo on the user's current round so commands and appeals
                            // target it; a "0" or empty flow leaves the old value.
                            if (room != null && TextUtils.equals(room.getUsername(), App.myAccount.data.user_id)) {
                                if (flowInfo == null) {
                                    flowInfo = new FlowInfo();
                                }

                                if (!TextUtils.isEmpty(room.flow) && !room.flow.equals("0"))
                                    flowInfo.setFlow(room.flow);
                            }

                            updateSettleClock(isPlayingSelf);
                        }
                    }
                }

                // Entering from a list item marked as started launches the game once; clearing the
                // flag stops later enter replies from starting it again.
                if (roomInfo.isStart()) {
                    if (TextUtils.isEmpty(roomInfo.getMachineId())) {
                        roomInfo.setMachineId(enterRoom.getMachineId());
                    }
                    roomInfo.setStart(false);
                    LogUtils.debug("---vvvv---111-" + roomInfo.getRoomId());
                    startGame();
                }
            }
        }

        // The enter animation runs once per page; later replies only re-enable paging.
        if (!isRoomEntered)
            playEnterAnimation();
        else
            setScanScroll(true);

        // Checks for a round interrupted by a killed app once the room snapshot exists.
        if (enterRoom != null) {
            handleRestore(enterRoom);
        }
    }

    /**
     * Same top-camera warm-up as in playVideo, run when the enter reply supplies the top sid; it
     * returns early once the views have been cleared.
     */
    private void refreshVideoStreams() {
        if (video == null || video1 == null) return;
        if (roomInfo != null && !TextUtils.isEmpty(roomInfo.getSid2())) {
            LogUtils.warn("--mRunner-s22---" + WaWaFragment.this.toString());
            video.setTranslationX(0);
            video1.setTopStream(roomInfo.getSid2());
            video1.setTranslationX(10000);
            video1.setVideoURI(Uri.parse(roomInfo.getSid2()));

            video1.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                    if (what == IjkVideoView.MEDIA_INFO_VIDEO_RENDERING_START && video1 != null) {
                        video1.stopPlayback();
                        video1.setOnInfoListener(null);
                        video1.mUri = null;
                    }
                    return false;
                }
            });
        }
        video1.start();
    }

    private void showPlayerInfo() {
        rl_play_people.setVisibility(View.VISIBLE);
        cvAvatar.setVisibility(View.VISIBLE);
        ivHeadwearPlayer.setVisibility(View.VISIBLE);
    }

    private void hidePlayerInfo() {
        rl_play_people.setVisibility(View.GONE);
        cvAvatar.setVisibility(View.GONE);
        ivHeadwearPlayer.setVisibility(View.GONE);
    }

    /**
     * An echoed command means the IM link is alive, so the retry is removed; an echoed Catch marks
     * the saved round as caught, which shortens the restore window.
     */
    public void onEventMainThread(Query query) {
        uiHandler.removeMessages(msgNetworkRetry);
        if ("Catch".equals(query.req)) {
            saveGameRestore("", query.flow, true);
        }
    }

    /**
     * 记录本局游戏，用于异常退出后恢复
     */
    private void saveGameRestore(String serverId, String flowId, boolean catched) {
        AppExecutors.diskIO().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        GameRestoreDao dao = AppDatabase.getInstance(App.mContext).gameRestoreDao();
                        GameRestore restore = dao.get(App.myAccount.data.user_id);
                        if (catched) {
                            if (restore != null && TextUtils.equals(restore.getFlow(), flowId)) {
                                restore.setCatched(true);
                                restore.setTime(System.currentTimeMillis());
                                dao.insert(restore);
                            }
                        } else {
                            if (restore == null) {
                                restore = new GameRestore();
                                restore.setUserId(App.myAccount.data.user_id);
                            }

                            restore.setRoom(serverId);
                            restore.setFlow(flowId);
                            restore.setMachineId(roomInfo.machineId);
                            restore.setTime(System.currentTimeMillis());
                            restore.setCatched(false);
                            dao.insert(restore);
                        }
                    }
                }
        );
    }

    /**
     * Returns when another user holds an active round. The restore dialog is offered only when the
     * activity was started with the "restore" extra and the user is not already in an active
     * round; the extra is cleared so the dialog appears once.
     */
    private void handleRestore(EnterRoomBaseInfo.EnterRoom room) {
        boolean isSelfGaming;
        if (!"0".equals(room.flow) && "1".equals(room.getStatus())) {
            if (!App.myAccount.data.user_id.equals(room.getUsername())) {
                return;
            }
            isSelfGaming = true;
        } else {
            isSelfGaming = false;
        }

        if (getActivity() != null && !isSelfGaming) {
            boolean isKill = getActivity().getIntent().getBooleanExtra("restore", false);
            if (isKill) {
                getActivity().getIntent().putExtra("restore", false);
                AppExecutors.diskIO().execute(
                        new Runnable() {
                            @Override
                            public void run() {
                                GameRestore restore = AppDatabase.getInstance(WaWaFragment.this.getContext())
                                        .gameRestoreDao().get(App.myAccount.data.user_id);
                                if (restore != null && !APPUtils.overRestoreTime(restore)) {
                                    // Time left is 18 s after a catch or 48 s otherwise, capped at
                                    // 10 s plus 500 ms. Not caught and 5 s ago: 48000 - 5000 =
                                    // 43000, capped to 10000, then 10500, so 10 s. Caught 18 s
                                    // ago: 0 + 500 gives 0 s and no dialog.
                                    long delta = System.currentTimeMillis() - restore.getTime();
                                    delta = Math.max(delta, 0);
                                    long leftTime;
                                    if (restore.isCatched()) {
                                        leftTime = 18000 - delta;
                                    } else {
                                        leftTime = 48000 - delta;
                                    }
                                    leftTime = Math.max(leftTime, 0);
                                    leftTime = Math.min(leftTime, 10000);
                                    leftTime += 500;

                                    final int secs = (int) (leftTime / 1000);
                                    if (secs < 1) return;
                                    // The database read runs off the main thread; the dialog is
                                    // posted back to uiHandler.
                                    uiHandler.post(() -> showRestoreDialog(secs));
                                }
                            }

                            private void showRestoreDialog(int secs) {
                                failDialog = new SuccessFailDialog(getActivity(), 1, WaWaFragment.this, 0);
                                failDialog.setCountTime(secs);
                                failDialog.show();
                            }
                        }
                );
            }
        }
    }

    /**
     * Deletes the user's restore row on the disk executor once the round's result has been shown.
     */
    private void deleteRestoreAsync() {
        AppExecutors.diskIO().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        deleteGameRestore();
                    }
                }
        );
    }

    private static void deleteGameRestore() {
        AppDatabase.getInstance(App.mContext).gameRestoreDao().delete(App.myAccount.data.user_id);
    }

    /**
     * Without a cover image the animation is skipped and the room counts as entered at once. With
     * a cover: a 500 ms delay, a 650 ms drop of the doll panel with the cloud rising, a 1000 ms
     * wobble while the badge fades in, a 500 ms pause, and then the fly-away.
     */
    private void playEnterAnimation() {

        final String pic = roomInfo.getDoll_cover();

        if (TextUtils.isEmpty(roomInfo.getDoll_cover())) {
            isRoomEntered = true;
            setScanScroll(true);
            return;
        }
        rl_enter_layout.setVisibility(View.VISIBLE);
        rl_enter_layout.setOnClickListener(view -> onRoomLongPress(view));
        ImageUtil.loadImg(rivDoll, pic);
        rlWawaOpen.setTranslationY(-App.screen_height);
        rlYunduo.setTranslationY(App.screen_height / 2);
        rlWawaOpen.setVisibility(View.VISIBLE);
        rlYunduo.setVisibility(View.VISIBLE);
        tvWawaOpen.setText(roomInfo.getDollName());
        ObjectAnimator wawaAnim = ObjectAnimator.ofFloat(rlWawaOpen, "translationY", -App
                .screen_height, 0);
        ObjectAnimator yunduoAnim = ObjectAnimator.ofFloat(rlYunduo, "translationY", App
                .screen_height / 2, 0);
        LogUtils.warn("-position-true-0000");
        wawaAnim.setDuration(650);
        yunduoAnim.setDuration(650);
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(rivDoll, "rotation", 0f, 5f, -5f,
                5f, -5f, 0f);
        scaleAnim.setInterpolator(null);
        scaleAnim.setDuration(1000);
        ObjectAnimator showAnim = ObjectAnimator.ofFloat(ivAiWo, "alpha", 0, 1);
        showAnim.setDuration(300);
        ObjectAnimator enterAnim = ObjectAnimator.ofFloat(rl_enter_layout, "alpha", 1f, 0f);
        enterAnim.setDuration(300);
        AnimatorSet set = new AnimatorSet();
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleAnim).with(showAnim);
        set.play(wawaAnim).with(yunduoAnim);
        set.setStartDelay(500);

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animSet.start();

                animSet.addListener(
                        new AnimatorListenerAdapter() {

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                uiHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        flyAvatarToCorner();
                                    }
                                }, 500);
                            }
                        }
                );
            }
        });
        set.start();
    }

    /**
     * Shrinks and fades the enter panel toward the detail button over 500 ms; offsets are measured
     * from the screen centre. Only when it ends is isRoomEntered set, which onCatchClick needs
     * before it will start a game.
     */
    private void flyAvatarToCorner() {
        if (ll_detail == null) return;
        int[] locations = new int[2];
        ll_detail.getLocationInWindow(locations);
        ObjectAnimator animX = ObjectAnimator.ofFloat(rlWawaEnter, "translationX", rlWawaEnter.getTranslationX(),
                locations[0] - App.screen_width / 2);
        ObjectAnimator animY = ObjectAnimator.ofFloat(rlWawaEnter, "translationY", rlWawaEnter.getTranslationY(),
                locations[1] - App.screen_height / 2);
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(rlWawaEnter, "scaleX", 1, 0);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(rlWawaEnter, "scaleY", 1, 0);
        ObjectAnimator animAlpha = ObjectAnimator.ofFloat(rlWawaEnter, "alpha", 1, 0);

        AnimatorSet animSet = new AnimatorSet();

        animSet.playTogether(animX, animY, animScaleX, animScaleY, animAlpha);
        animSet.setDuration(500);

        animSet.start();

        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rl_enter_layout.setVisibility(View.GONE);
                isRoomEntered = true;
                setScanScroll(true);
            }
        });
    }

    /**
     * Unlocking the pager is delayed 100 ms, while locking is immediate, so a lock in the same
     * cycle is not undone by an earlier unlock.
     */
    private void setScanScroll(boolean scroll) {
        if (getActivity() == null) return;
        if (scroll) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.warn("-position-true延迟100号秒-");
                    ((WaWaLiveRoomActivity) getActivity()).mBidirectionalViewPager.setScanScroll
                            (scroll);
                }
            }, 100);
        } else {
            ((WaWaLiveRoomActivity) getActivity()).mBidirectionalViewPager.setScanScroll
                    (scroll);
        }
    }

    /**
     * 显示在线人数及前三位观众头像
     */
    @Override
    public void showAudienceList(BaseEntity<AudienceBaseInfo> t, int id) {
        if (t == null) return;
        if (t.code != 200) {
            if (isAdded())
                ToastUtil.showToast(getActivity(), t.msg);
            return;
        }
        rl_room_in.setVisibility(View.VISIBLE);
        AudienceBaseInfo data = t.data;
        int audience = data.getAudience();
        if (null != tvCount)
            tvCount.setText(App.mContext.getString(R.string.my, "" + audience));

        List<AudienceBaseInfo.AudienceUser> user = data.getUser();

        if (user == null || user.isEmpty()) return;

        audienceList.clear();
        if (user.size() >= 3) {
            List<AudienceBaseInfo.AudienceUser> users = user.subList(0, 3);
            audienceList.addAll(users);
        } else {
            audienceList.addAll(user);
        }

        refreshAudienceAvatars();
    }

    /**
     * All three slots are hidden first and then shown by count, so a shorter list clears the
     * leftover avatars.
     */
    private void refreshAudienceAvatars() {
        cv_avatar_1.setVisibility(View.GONE);
        cv_avatar_2.setVisibility(View.GONE);
        cv_avatar_3.setVisibility(View.GONE);
        viewSpace1.setVisibility(View.GONE);
        viewSpace2.setVisibility(View.GONE);
        viewSpace3.setVisibility(View.GONE);
        ivHeadwear1.setVisibility(View.GONE);
        ivHeadwear2.setVisibility(View.GONE);
        ivHeadwear3.setVisibility(View.GONE);
        if (audienceList.size() > 0) {
            cv_avatar_1.setVisibility(View.VISIBLE);
            loadAvatar(audienceList.get(0).getAvatar(), cv_avatar_1);
            viewSpace1.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(audienceList.get(0).getHeadWearImage())) {
                ivHeadwear1.setVisibility(View.VISIBLE);
                ImageUtil.loadImg(ivHeadwear1, audienceList.get(0).getHeadWearImage());
            }
        }
        if (audienceList.size() > 1) {
            cv_avatar_2.setVisibility(View.VISIBLE);
            loadAvatar(audienceList.get(1).getAvatar(), cv_avatar_2);
            viewSpace2.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(audienceList.get(1).getHeadWearImage())) {
                ivHeadwear2.setVisibility(View.VISIBLE);
                ImageUtil.loadImg(ivHeadwear2, audienceList.get(1).getHeadWearImage());
            }
        }
        if (audienceList.size() > 2) {
            cv_avatar_3.setVisibility(View.VISIBLE);
            loadAvatar(audienceList.get(2).getAvatar(), cv_avatar_3);
            viewSpace3.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(audienceList.get(2).getHeadWearImage())) {
                ImageUtil.loadImg(ivHeadwear3, audienceList.get(2).getHeadWearImage());
                ivHeadwear3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * An empty avatar URL shows the default image instead of loading.
     */
    private void loadAvatar(String avatar, ImageView imageView) {
        if (TextUtils.isEmpty(avatar)) {
            imageView.setImageResource(R.drawable.vz);
        } else {
            ImageUtil.loadImg(imageView, avatar);
        }
    }

    /**
     * Shows the queue rank; a rank of zero or less hides the badge.
     */
    public void showRankInfo(BaseEntity<YuyueInfo> t, int id) {
        if (t == null) return;
        if (t.code != 200) {
            if (isAdded())
                ToastUtil.showToast(getActivity(), t.msg);
            return;
        }
        YuyueInfo data = t.data;
        if (data == null) return;
        if (TextUtils.isEmpty(data.getRank())) return;
        if (null != tvCatchCount) {
            tvCatchCount.setText(App.mContext.getString(R.string.mv, data.getRank()));
            if (Integer.parseInt(data.getRank()) > 0) {
                tvCatchCount.setVisibility(View.VISIBLE);
            } else tvCatchCount.setVisibility(View.GONE);
        }
    }

    public void showStartGame(BaseEntity<FlowInfo> t, int id) {
        // A 200 reply needs no UI here, because the round is driven by the start IQ event; 506
        // restores the idle bar, and other codes show their message.
        if (t == null) return;
        if (t.code == 200) return;
        if (t.code == 506) {
            llBottom1.setVisibility(View.VISIBLE);
            System.out.println("---llBottom1---222-");
            updateHint(true);
            rlBottom2.setVisibility(View.GONE);
            return;
        }
        if (isAdded())
            ToastUtil.showToast(getActivity(), t.msg);
    }

    /**
     * 发送开始游戏请求
     */
    private void sendStartGameIq() {
        // Any older timeout is removed before a new request so only one can fire. The IM retry is
        // armed and old result dialogs are closed only when the write succeeds, but the 10-second
        // timeout is always scheduled.
        uiHandler.removeMessages(msgGameTimeout);
        final GameStartSendIq gameStartSendIq = new GameStartSendIq();
        GameStartQuery query = new GameStartQuery();
        query.xmlns = "jabber:iq:doll:gameStart";
        query.req = "StartNew";
        gameStartSendIq.id = APPUtils.getRandomCharAndNumr(8);
        gameStartSendIq.from = App.myAccount.data.user_id + "@mk";
        gameStartSendIq.to = roomInfo.getMachineId() + "@doll";
        gameStartSendIq.type = "set";
        gameStartSendIq.roomid = "" + roomInfo.getRoomId();
        gameStartSendIq.query = query;
        boolean isSend = IMUtils.writeString(IMUtils.toXml(gameStartSendIq));
        if (isSend) {
            scheduleTimeout();
            dismissResultDialogs();
        }

        uiHandler.sendEmptyMessageDelayed(msgGameTimeout, 10000);
        hasReciveBajiIq = false;
    }

    /**
     * Nulls both dialogs so the next result builds fresh ones, since showResultDialog reuses a
     * dialog only while its field is set.
     */
    private void dismissResultDialogs() {
        if (null != successDialog) {
            successDialog.setOnCancelListener(null);
            successDialog.dismiss();
            successDialog = null;
        }
        if (null != failDialog) {
            failDialog.setOnCancelListener(null);
            failDialog.dismiss();
            failDialog = null;
        }
    }

    private void scheduleTimeout() {
        uiHandler.sendEmptyMessageDelayed(msgNetworkRetry, gameStartDelay);
    }

    /**
     * Reply to giveUpKeep; ignored while a round is in PLAY. A queue count above zero puts the
     * user in WATCH with the count shown. A flash-sale item is shown unless the balance dialog set
     * error 506, in which case only that flag is cleared.
     */
    @Override
    public void handleComeAgain(BaseEntity<GiveUpKeepEntity> t, int id) {
        hasReciveBajiIq = false;
        if (gameState.status == GameState.GameStatus.PLAY) return;
        isOrdered = false;
        if (t != null) {
            final GiveUpKeepEntity data = t.data;
            if (data != null) {
                String count = data.count;
                if (TextUtils.isEmpty(count)) count = "0";

                if (Integer.parseInt(count) > 0) {
                    if (rlCatchDoll != null)
                        rlCatchDoll.setBackgroundResource(R.drawable.dc);
                    if (tvCatchCount != null) {
                        tvCatchCount.setVisibility(View.VISIBLE);
                        tvCatchCount.setText(App.mContext.getString(R.string.mu, count));
                    }
                    gameState.setStatus(GameState.GameStatus.WATCH);
                } else if (gameState.isWatching()) {
                    rlCatchDoll.setBackgroundResource(R.drawable.dc);
                    tvCatchCount.setVisibility(View.GONE);
                } else {
                    if (rlCatchDoll != null)
                        rlCatchDoll.setBackgroundResource(R.drawable.d5);
                    if (tvCatchCount != null)
                        tvCatchCount.setVisibility(View.GONE);

                    gameState.setStatus(GameState.GameStatus.IDLE);
                }
                if (data.purchaseItem != null) {
                    if (gameState.error != 506) {
                        if (getActivity() != null) {
                            ((WaWaLiveRoomActivity) getActivity()).showShanGouCountDown(data.purchaseItem);
                            ((WaWaLiveRoomActivity) getActivity()).currentPurchaseItem = data.purchaseItem;
                            ((WaWaLiveRoomActivity) getActivity()).showShanGouDialog(data.purchaseItem);
                        }
                    } else {
                        gameState.error = 0;
                    }
                }
            }
        }
        // Unlocks starting and restores the idle layout, hiding the player strip and settle clock.
        isGameLocked = false;
        if (llBottom1 != null) llBottom1.setVisibility(View.VISIBLE);
        System.out.println("---llBottom1---333-");
        if (rlBottom2 != null) rlBottom2.setVisibility(View.GONE);
        if (hasAdsBanner) dav.setVisibility(View.VISIBLE);
        else rlGetCoin.setVisibility(View.GONE);
        hidePlayerInfo();
        updateSettleClock(false);
        updateHint(true);
    }

    @Override
    public void showRecordTitle(final BaseEntity<RecordTitleInfo> t, int id) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoadingProgress();
        }

        if (t == null || t.data == null) {
            ToastUtil.showToast(getActivity(), "获取分享战绩信息失败!请重新获取");
            return;
        }
        final RecordTitleInfo data = t.data;
        // Needs shareView, which exists only after layoutChangeListener has run.
        final ImageView avatarWindow = shareView.findViewById(R.id.l0);
        final ImageView icon_box = shareView.findViewById(R.id.kz);
        final ImageView icon_people = shareView.findViewById(R.id.of);
        final ImageView icon_gift = shareView.findViewById(R.id.abh);
        bitmapPeople = ImageUtil.readBitMap(App.mContext, R.drawable.pj);
        bitmapBox = ImageUtil.readBitMap(App.mContext, R.drawable.pk);
        bitmapGift = ImageUtil.readBitMap(App.mContext, R.drawable.pl);
        bitmapCoin = ImageUtil.readBitMap(App.mContext, R.drawable.mf);
        avatarWindow.setImageBitmap(bitmapPeople);
        icon_box.setImageBitmap(bitmapBox);
        icon_people.setImageBitmap(bitmapGift);
        icon_gift.setImageBitmap(bitmapCoin);

        final TextView tvBaiwawa = shareView.findViewById(R.id.a9x);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(App.myAccount.data.nick)) {
            builder.append("" + App.myAccount.data.nick);
            int startIndexOfLink = App.myAccount.data.nick.length();
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(18, true);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#F34E4A"));
            // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE; the nickname gets an 18 dp size and a
            // red colour. The text is set again below so an empty nickname leaves the view blank.
            builder.setSpan(sizeSpan, 0, startIndexOfLink, 17);
            builder.setSpan(redSpan, 0, startIndexOfLink, 17);
            tvBaiwawa.setText(builder);
        }
        tvBaiwawa.setText(builder);

        final TextView tvPingci = shareView.findViewById(R.id.a3z);
        final ImageView avatar = shareView.findViewById(R.id.zw);
        final TextView tvFlushFree = shareView.findViewById(R.id.a45);

        tvPingci.setText(App.mContext.getString(R.string.kd, roomInfo.getDollName(), data.getDollNumber()));
        tvFlushFree.setText(data.getRecordTitle());

        // The share dialog opens only after the doll image loads; a failed load opens nothing.
        ImageLoader.getInstance().loadImage(App.LOADIMAGE_URL + roomInfo.getDollImage(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                avatar.setImageBitmap(loadedImage);

                ShareContent shareContent = new ShareContent();
                shareContent.setImageUrl(App.mContext.getString(R.string.ka));
                shareContent.setQrCodeUrl(App.mContext.getString(R.string.kc, App.myAccount.data.nick));
                shareContent.setAvatarUrl(AppConfig.SHARE_DOWNLOAD);
                shareContent.setShareType("weixin,weixin_friend");
                shareContent.setShowTitle(true);
                String inviteReward = (String) SPUtils.get(App.mContext, "InviteReward_" + App.myAccount.data.user_id,
                        "");
                if (isAdded()) {
                    shareContent.setTag(getString(R.string.me, inviteReward));
                }
                List shareModels = new ArrayList<>();
                shareModels.addAll(Arrays.asList(new String[]{"weixin", "weixin_friend"}));

                shareDialog = ShareViewUtil.getInstance().showShareDialog(getActivity(), shareModels, shareView,
                        shareContent, "others");
            }
        });
    }

    /**
     * Shares a red-envelope link built from the user id and the current round flow.
     */
    @Override
    public void showRedEnvelopeData(BaseEntity<String> data) {
        if (data != null) {
            ShareContent shareContent = new ShareContent();
            shareContent.setImageUrl(App.mContext.getString(R.string.jq, data.data));
            shareContent.setQrCodeUrl(getString(R.string.jp));
            shareContent.setAvatarUrl(AppConfig.Red_Envelope_Share + "username=" + App.myAccount.data
                    .getUser_id() + "&game_id=" + flowInfo.getFlow());
            shareContent.setPosterUrl(APPUtils.getImgUrl(enterRoom.getIcon()));
            List<String> shareModels = new ArrayList<>();
            shareModels.add("weixin_friend");
            shareModels.add("weixin");
            ShareViewUtil.getInstance().showShareDialog(this, shareModels, shareView, shareContent, "others");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate; the sticky listener is removed in
        // releaseResources.
        EventBus.getDefault().unregister(this);
        LogUtils.debug("--111--onDestroy----" + WaWaFragment.this.toString());
        releaseResources();

        if (bgwb != null) {
            bgwb.setBackgroundResource(0);
        }
    }

    /**
     * Calling onFinish on a live timer sends Catch and schedules a result poll before the timer is
     * cancelled; the handler purge at the end then drops that poll along with keepAliveTask and
     * every pending stop or timeout.
     */
    private void releaseResources() {
        EventBus.getDefault().unregister(stickyEventListener);
        if (dav != null) dav.release();

        try {
            if (null != shareDialog) {
                Bitmap bitmap = shareDialog.getShareBmp();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            if (catchCountDown != null) {
                catchCountDown.onFinish();
                if (catchCountDown != null) catchCountDown.cancel();
                catchCountDown = null;
            }

            if (musicPlayer != null) {
                musicPlayer.stop();
                musicPlayer.release();
                musicPlayer = null;
            }

            if (voicePlayer != null) {
                voicePlayer.stop();
                voicePlayer.release();
                voicePlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (video != null)
                video.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (video1 != null)
                video1.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (videoPlaying != null)
                videoPlaying.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 其他用户抓取结果的随机飘屏文案
     */
    private void showRandomTip(boolean success, String nick) {

        Animation translateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.a1);
        Random random = new Random();
        int i = random.nextInt(3) + 1;
        switch (i) {
            case 1:
                if (success) {
                    positiveAnimText = App.mContext.getString(R.string.dg);
                } else {
                    negativeAnimText = App.mContext.getString(R.string.dd);
                }
                break;
            case 2:
                if (success) {
                    if (!TextUtils.isEmpty(nick)) {
                        positiveAnimText = App.mContext.getString(R.string.dh, nick);
                    } else {
                        positiveAnimText = App.mContext.getString(R.string.dg);
                    }
                } else {
                    negativeAnimText = App.mContext.getString(R.string.de);
                }
                break;
            case 3:
                if (success) {
                    if (!TextUtils.isEmpty(nick)) {
                        positiveAnimText = App.mContext.getString(R.string.di, nick);
                    } else {
                        positiveAnimText = App.mContext.getString(R.string.dg);
                    }
                } else {
                    negativeAnimText = App.mContext.getString(R.string.df);
                }
                break;
            default:
                break;
        }
        if (success)
            tvAnimation.setText(positiveAnimText);
        else
            tvAnimation.setText(negativeAnimText);
        tvAnimation.startAnimation(translateAnim);
    }

    /**
     * 切换到另一个房间
     */
    void switchRoom(WaWaListInfo listInfo, boolean isThisInfo) {
        if (listInfo == null) return;

        isRoomSwitching = isThisInfo;
        gameState.setStatus(GameState.GameStatus.IDLE);
        roomInfo = listInfo;
        rl_loading.setVisibility(View.VISIBLE);
        playVideo();

        if (((WaWaLiveRoomActivity) getActivity()).isChatClose) {
            EventBus.getDefault().post(new SoftBean(((WaWaLiveRoomActivity) getActivity()).isChatClose));
        }
    }

    /**
     * A triggered guarantee catch (tradingCatch == 1) counts as a win whatever the machine
     * reported.
     */
    private void showResultDialog(boolean result, GameResultIq gameResultIq) {
        // 保夹触发时一定算抓中
        boolean success = gameResultIq.guaranteeCatch != null && gameResultIq.guaranteeCatch.tradingCatch == 1
                ? true : result;

        if (success) {
            try {
                // After a win the guarantee progress restarts at 0 out of the last start IQ's
                // total; the try block covers a missing start IQ.
                updateProgress("0/" + gameStartIq.query.guaranteeCatch.totalTradingValue, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == successDialog && null != activity) {
                // The red-packet success dialog (type 13) is used only when the room has red
                // packets and no guarantee catch applied; otherwise type 0. A dialog is built only
                // while its field is null, so an existing one is shown again.
                if (0 != redpacketNum && (null == gameResultIq.guaranteeCatch || 0 == gameResultIq.guaranteeCatch.tradingCatch)) {
                    successDialog = new SuccessFailDialog(activity, 13, this, R.layout.ee);
                    successDialog.setRedpacket_num(redpacketNum);
                } else {
                    successDialog = new SuccessFailDialog(activity, 0, this, 0);
                }
                successDialog.setDollImage(roomInfo.getDollImage());
                successDialog.setBaojia(null != gameResultIq.guaranteeCatch && 1 == gameResultIq.guaranteeCatch
                        .tradingCatch);
            }
            if (null != successDialog && !activity.isFinishing()) {
                successDialog.show();
            }
            playSfx(4);
            // Set to true when the per-user praise preference is false or absent.
            isShowCatchSuccess = !((Boolean) SPUtils.get(App.mContext, "apppraisedialog" + App
                    .myAccount.data.user_id, false));
        } else {
            if (null == failDialog && null != activity) {
                failDialog = new SuccessFailDialog(activity, 1, this, 0);
                failDialog.setDollImage(roomInfo.getDollImage());
            }
            if (null != failDialog && !activity.isFinishing()) {
                failDialog.show();
            }
            playSfx(3);
        }
    }

    /**
     * 聊天消息
     *
     * @param msg 消息实体
     */
    public void onEventMainThread(Message msg) {
        LogService.writeLog(App.mContext, msg);
        if (msg == null || messageList == null) return;

        if (TextUtils.equals(msg.newstype, "text")) {
            if (messageList.size() >= 10) {
                messageList.remove(0);
            }

            if (!messageList.isEmpty() && messageList.get(0).colorAlpha) {
                msg.colorAlpha = true;
            }
            messageList.add(msg);
            chatAdapter.notifyDataSetChanged();
            if (rvChat != null) {
                rvChat.smoothScrollToPosition(messageList.size() - 1);
            }
        }
    }

    /**
     * Turn dialog for a queued user: choice 0 refuses the turn, choice 1 closes the chat input if
     * it is open and starts the game.
     */
    private void showTurnDialog(final long time) {
        if (getActivity() == null) return;
        DialogUtils.showMyTrunDialog(getActivity(), time, new DialogUtils.DialogSelectListener() {
            @Override
            public void onSelected(EasyDialog dialog, int value) {
                switch (value) {
                    case 0:
                        presenter.refuseGame(App.myAccount.data.getSid(), roomInfo.getRoomId());
                        break;
                    case 1:
                        if (getActivity() != null && ((WaWaLiveRoomActivity) getActivity()).isChatClose) {
                            EventBus.getDefault().post(new SoftBean(((WaWaLiveRoomActivity) getActivity())
                                    .isChatClose));
                        }
                        startGame();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The game stream starts loading before the start IQ is sent, so video can be ready by the
     * time the round begins.
     */
    private void startGame() {
        switchPlayStream(true);
        sendStartGameIq();
    }

    /**
     * @param playing true 切到游戏流，false 切回摄像头流
     */
    private void switchPlayStream(boolean playing) {
        try {
            if (playing) {
                WaWaLiveRoomActivity.timeMonitor.recodingTimeTag("switchPlayStream");
                String gameSid = roomInfo.getGame_sid();
                String sid = TextUtils.isEmpty(gameSid) ? roomInfo.getSid1() : gameSid;
                videoPlaying.setVideoURI(Uri.parse(sid));
                videoPlaying.setOnInfoListener(this::onPlayingStreamInfo);
                videoPlaying.start();
            } else if (!ivCamera.isActivated()) {
                video.setVideoURI(Uri.parse(roomInfo.getSid1()));
                video.setOnInfoListener(this::onCameraStreamInfo);
                video.start();
            } else {
                isStreamStarted = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the first game-stream frame the loading cover hides, the game view comes forward, the
     * front view stops through message 0 and the top view is only parked.
     */
    private boolean onPlayingStreamInfo(IMediaPlayer mp, int what, int extra) {
        WaWaLiveRoomActivity.timeMonitor.recodingTimeTag("videoPlaying.setOnInfoListener:" + what);
        if (what == IjkVideoView.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (rl_loading != null) {
                rl_loading.setVisibility(View.GONE);
            }
            if (videoPlaying != null) {
                videoPlaying.setTranslationX(0);
                videoPlaying.setOnInfoListener(null);
            }
            if (video != null) {
                video.setTranslationX(10000);
            }
            if (video1 != null) {
                video1.setTranslationX(10000);
            }
            isStreamStarted = true;
            uiHandler.sendEmptyMessage(0);
            LogUtils.info("游戏流播放成功");
        } else {
            LogUtils.info("游戏流播放状态 " + what);
        }
        return false;
    }

    /**
     * Mirror of the game-stream listener: the front camera comes forward and the game stream stops
     * through message 3.
     */
    private boolean onCameraStreamInfo(IMediaPlayer mp, int what, int extra) {
        if (what == IjkVideoView.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (video != null) {
                video.setTranslationX(0);
                video.setOnInfoListener(null);
            }
            if (videoPlaying != null) {
                videoPlaying.setTranslationX(10000);
            }
            if (video1 != null) {
                video1.setTranslationX(10000);
            }
            uiHandler.sendEmptyMessage(3);
            isStreamStarted = false;
        }
        return false;
    }

    /**
     * 将 target 切到前台显示，hidden 移出屏幕后延迟停止播放
     */
    private void switchStream(IjkVideoView target, IjkVideoView hidden, String sid) {
        if (target.mUri != null && sid.contains(target.mUri.getPath())) {
            target.setTranslationX(0);
            hidden.setTranslationX(10000);
        } else {
            target.setVideoURI(Uri.parse(sid));
            target.setOnInfoListener((mp, what, extra) -> onSwitchedStreamInfo(target, hidden, mp, what, extra));
            target.start();
        }
        int stopWhat = hidden == video ? 0 : hidden == video1 ? 1 : 3;
        uiHandler.sendEmptyMessageDelayed(stopWhat, 1500);
    }

    /**
     * Static so the listener captures only the two views it swaps.
     */
    private static boolean onSwitchedStreamInfo(IjkVideoView target, IjkVideoView hidden, IMediaPlayer mp, int what, int extra) {
        if (what == IjkVideoView.MEDIA_INFO_VIDEO_RENDERING_START) {
            target.setTranslationX(0);
            target.setOnInfoListener(null);
            hidden.setTranslationX(10000);
        }
        return false;
    }

    /**
     * Another player started on this room: the user sees their avatar and nickname. If it is not
     * this user and the page is idle, the controls reset to the watcher layout and the state
     * becomes WATCH.
     */
    public void onEventMainThread(StartNoticeIq startNoticeIq) {
        if (!TextUtils.equals(startNoticeIq.roomid, roomInfo.getRoomId())) return;

        if (startNoticeIq != null) {
            isPlayingSelf = false;
            showPlayerInfo();
            tvPeopleStatus.setText(App.mContext.getString(R.string.ff));
            StartNoticeIq.GamingUser gamingUser = startNoticeIq.query.gamingUser;
            if (gamingUser != null) {
                if (enterRoom != null) {
                    enterRoom.setUsername(gamingUser.userid);
                    enterRoom.setAvatar(gamingUser.avatar);
                    enterRoom.setNick(gamingUser.nick);
                }
                if (!TextUtils.equals(gamingUser.userid, App.myAccount.data.user_id)) {
                    if (gameState.isIdle()) {
                        llBottom1.setVisibility(View.VISIBLE);
                        System.out.println("---llBottom1---666-");
                        rlBottom2.setVisibility(View.GONE);
                        rlCatchDoll.setBackgroundResource(R.drawable.dc);
                        tvCatchCount.setVisibility(View.GONE);
                    }
                    gameState.setStatus(GameState.GameStatus.WATCH);
                }

                cvAvatar.setVisibility(View.VISIBLE);
                if (enterRoom != null && !TextUtils.isEmpty(gamingUser.headWearImage)) {
                    enterRoom.headWearImage = gamingUser.headWearImage;
                }
                bindPlayerViews(cvAvatar, viewAvatarSpace, ivHeadwearPlayer, gamingUser.avatar, gamingUser
                        .headWearImage);
                if (TextUtils.isEmpty(gamingUser.avatar)) {
                    cvAvatar.setImageResource(R.drawable.vz);
                } else {
                    ImageUtil.loadImg(cvAvatar, gamingUser.avatar);
                }
                String text = gamingUser.nick;
                if (!TextUtils.isEmpty(text) && text.length() > 9) {
                    text = text.substring(0, 9) + "...";
                }
                tvPeopleName.setText(text);
            }
        }

        LogService.writeLog(App.mContext, startNoticeIq);
    }

    /**
     * With no avatar, the avatar, its spacer and the headwear are hidden. The headwear is then
     * decided separately, so a non-empty headwear URL still shows even without an avatar.
     */
    private void bindPlayerViews(ImageView imageView, View view, ImageView imageView1, String avatar, String
            headWear) {
        if (!TextUtils.isEmpty(avatar)) {
            imageView.setVisibility(View.VISIBLE);
            ImageUtil.loadImg(imageView, avatar);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            imageView1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(headWear)) {
            imageView1.setVisibility(View.VISIBLE);
            ImageUtil.loadImg(imageView1, headWear);
        } else {
            imageView1.setVisibility(View.GONE);
            imageView1.setImageResource(0);
        }
    }

    /**
     * 游戏结果通知
     */
    public void onEventMainThread(GameResultIq gameResultIq) {
        if (appealDialog != null && appealDialog.isVisible()) {
            appealDialog.dismissAllowingStateLoss();
        }
        if (tipDialog != null && tipDialog.isVisible()) {
            tipDialog.dismissAllowingStateLoss();
        }

        LogUtils.debug("---bbb---GameResultIq--00--" + WaWaFragment.this.toString() + "---" + gameResultIq.hit.roomid + "---"
                + roomInfo.getRoomId());

        if (gameResultIq == null || !TextUtils.equals(gameResultIq.hit.roomid, roomInfo.getRoomId())) {
            LogUtils.debug("---bbb---GameResultIq--" + WaWaFragment.this.toString() + "---" + gameResultIq.hit.roomid + "---"
                    + roomInfo.getRoomId());
            return;
        }
        ctrl.setVisibility(View.VISIBLE);
        if (gameResultIq != null) {
            String userid = gameResultIq.hit.userid;
            boolean ret = gameResultIq.hit.ret;
            String nick = gameResultIq.hit.nick;
            String roomid = gameResultIq.hit.roomid;
            if (App.myAccount.data.user_id.equals(userid)) {
                // Only a flow not yet shown is handled, which removes duplicates from the IM
                // result and the polled result; stopping the poll and moving PLAY to IDLE ends the
                // round locally.
                if (!TextUtils.equals(gameResult.flow, gameResultIq.flow)) {
                    uiHandler.removeMessages(msgRefreshGame);
                    if (gameState.isPlaying()) gameState.setStatus(GameState.GameStatus.IDLE);
                    gameResult.flow = gameResultIq.flow;
                    gameResult.hit = gameResultIq.hit.ret;

                    isPlayingSelf = false;
                    WaWaLiveRoomActivity.canScroll = true;
                    setScanScroll(true);
                    // Resets the countdown label to its starting text and hides it for the next
                    // round.
                    tvBeginText.setTextSize(24);
                    tvBeginText.setText("30S");
                    tvBeginText.setVisibility(View.GONE);
                    showResultDialog(ret, gameResultIq);
                    deleteRestoreAsync();
                }
            } else {
                // Other players' results only show the floating tip.
                showRandomTip(ret, nick);
            }
        }

        LogService.writeLog(App.mContext, gameResultIq);
    }

    /**
     * The percent is on a 0 to 100 scale, as computed in updateGuaranteeProgress.
     */
    private void updateProgress(String progress, double percent) {
        baojiaText.setText(progress);
        baojiaProgress.setProgress(percent);
    }

    /**
     * The continue dialog is closed first, even for IQs from other rooms. An IQ whose flow equals
     * the current one, or any IQ while already in PLAY, is ignored after the timers are cleared,
     * so a duplicate cannot restart the countdown.
     */
    public void onEventMainThread(GameStartSendIq gameStartSendIq) {
        try {
            if (null != clickRightBtnDialog) {
                clickRightBtnDialog.setOnCancelListener(null);
                clickRightBtnDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.debug("---bbb---gameStartSendIq--" + WaWaFragment.this.toString());

        if (!TextUtils.equals(gameStartSendIq.roomid, roomInfo.getRoomId())) return;

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoadingProgress();
        }

        uiHandler.removeMessages(msgNetworkRetry);
        try {
            if (null != SuccessFailDialog.mTimer) {
                SuccessFailDialog.mTimer.cancel();
                SuccessFailDialog.mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        uiHandler.removeMessages(msgGameTimeout);
        if (!TextUtils.isEmpty(gameStartSendIq.query.flow) &&
                TextUtils.equals(gameState.flow, gameStartSendIq.query.flow)) {
            return;
        }
        if (gameState.isPlaying()) return;

        LogUtils.warn("retro LOG:收到开始游戏Iq:" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));
        gameStartIq = gameStartSendIq;
        if (gameStartIq != null) {
            // Type "result" is an accepted start: the round becomes PLAY, and its flow is stored
            // in the game state, flowInfo and MyConstants for commands, appeals and result
            // polling.
            if (TextUtils.equals(gameStartIq.type, "result")) {
                LogUtils.warn("retro LOG:显示按钮" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));

                enterRoom.callLeftTime = gameStartIq.query.callMachineLeftTime;
                updateSettleClock(true);
                setScanScroll(false);
                WaWaLiveRoomActivity waWaLiveRoomActivity = (WaWaLiveRoomActivity) getActivity();
                if (isAdded() && waWaLiveRoomActivity != null) {
                    waWaLiveRoomActivity.obScrollView.smoothScrollTo(0, 0);
                }

                gameState.setStatus(GameState.GameStatus.PLAY);

                if (gameStartIq.query.flow != null) {
                    gameState.flow = gameStartIq.query.flow;
                }
                if (flowInfo == null) {
                    flowInfo = new FlowInfo();
                }

                flowInfo.setFlow(gameStartIq.query.flow);
                MyConstants.MY_START_FLOW = flowInfo.getFlow();
                tvYue.setText(App.mContext.getString(R.string.mk, TimeUtils
                        .formatAmount(gameStartIq.query.amount)));

                if (gameStartIq.query.revive_amount == null || "0".equals(gameStartIq.query.revive_amount)) {
                    ll_changwan_ka.setVisibility(View.GONE);
                } else {
                    ll_changwan_ka.setVisibility(View.VISIBLE);
                    tv_cw_count.setText(App.mContext.getString(R.string.mw, gameStartIq.query
                            .revive_amount));
                }
                if (!TextUtils.isEmpty(gameStartIq.query.revive_title)) {
                    ToastUtils.showLongToast(activity, gameStartIq.query.revive_title);
                }

                // The new balance from the IQ is written to the shared account and posted below so
                // other screens refresh.
                App.myAccount.data.amount = gameStartIq.query.amount;
                updateHint(false);
                llBottom1.setVisibility(View.GONE);
                rlBottom2.setVisibility(View.VISIBLE);
                rlGetCoin.setVisibility(View.GONE);
                dav.setVisibility(View.GONE);
                WaWaLiveRoomActivity.canScroll = false;

                tvBeginText.setVisibility(View.VISIBLE);
                isChatFaded = true;
                refreshChatAlpha();

                // 完整的一局才播放 ReadyGo 动画并记录恢复信息
                if (countdownMillis == 30000) {

                    ivReadyGo.setVisibility(View.VISIBLE);
                    final ViewPropertyAnimator readyAnimator = ivReadyGo.animate();

                    readyAnimator
                            .scaleX(3)
                            .scaleY(3)
                            .setDuration(1500)
                            .withEndAction(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            if (ivReadyGo != null) {
                                                ivReadyGo.setVisibility(View.GONE);
                                            }

                                            readyAnimator
                                                    .scaleX(1)
                                                    .scaleY(1);
                                        }
                                    }
                            )
                            .start();

                    playSfx(2);

                    saveGameRestore(gameStartIq.roomid, gameStartIq.query.flow, false);
                } else {
                    ivReadyGo.setVisibility(View.GONE);
                }

                cancelCountDown();
                // Zero means the claw already dropped, so no timer starts; the value goes back to
                // 30000 so the next round counts as full.
                if (countdownMillis > 0) {
                    tvBeginText.setText((countdownMillis / 1000) + "s");
                    catchCountDown = new CatchCountDownTimer(countdownMillis);
                    catchCountDown.start();
                }

                countdownMillis = 30000;

                updateGuaranteeProgress(gameStartIq);

                try {
                    EventBus.getDefault().post(App.myAccount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any other type is a refusal: the idle layout returns, and paging and the ads bar
                // are restored.
                updateHint(true);
                GameStartError error = gameStartIq.error;
                llBottom1.setVisibility(View.VISIBLE);
                System.out.println("---llBottom1---777-");
                rlBottom2.setVisibility(View.GONE);
                setScanScroll(true);

                if (hasAdsBanner) dav.setVisibility(View.VISIBLE);
                else rlGetCoin.setVisibility(View.GONE);

                WaWaLiveRoomActivity.canScroll = true;
                if (error != null) {
                    String errorCode = error.code;
                    // 506 is insufficient balance; 536 opens the hold-machine retry dialog, where
                    // button type 12 gives up and type 11 opens the coin dialog with the preloaded
                    // items; 546 offers the novice hold deal when it is complete, otherwise the
                    // balance dialog.
                    if (TextUtils.equals(errorCode, "506")) {
                        gameState.error = 506;
                        showBalanceInsufficient();
                    } else if (TextUtils.equals(errorCode, "536")) {
                        // bajiRecord collects numeric steps of the hold flow, later sent by
                        // uploadBajiLog; 1 marks the offer being shown.
                        MyContext.bajiRecord.clear();
                        MyContext.bajiRecord.add(1);
                        lastBajiStartTime = System.currentTimeMillis();
                        bajiRetryDialog = new SuccessFailDialog(getActivity(), 2,
                                new DialogClickListener() {
                                    @Override
                                    public void onCLickRightBtn(int type, Dialog dialog) {
                                        if (type == 12) {
                                            presenter.giveUpKeep(App.myAccount.data.getSid(), roomInfo
                                                    .getMachineId());
                                            try {
                                                if (null != SuccessFailDialog.mTimer) {
                                                    SuccessFailDialog.mTimer.cancel();
                                                    SuccessFailDialog.mTimer = null;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else if (type == 11) {
                                            MyContext.bajiRecord.add(2);
                                            bajiCoinDialog = BajiCoinDialog.newInstance(roomInfo
                                                    .getMachineId(), purchaseItems);

                                            bajiCoinDialog.show(getChildFragmentManager(), "baji");
                                            bajiRetryDialog.cancel();
                                        }
                                    }

                                    @Override
                                    public void onClickLeftBtn(int type, Dialog dialog) {

                                    }
                                }, 0);
                        bajiRetryDialog.setCancelable(false);
                        bajiRetryDialog.show();
                    } else if (TextUtils.equals(errorCode, "546")) {
                        if (noviceHoldMachine != null && !TextUtils.isEmpty(noviceHoldMachine.getProductId())
                                && !TextUtils.isEmpty(noviceHoldMachine.getWindowImage())) {
                            lastBajiStartTime = System.currentTimeMillis();
                            MyContext.bajiRecord.clear();
                            MyContext.bajiRecord.add(1);
                            noviceHoldMachine.setMachineId(roomInfo.getMachineId());
                            SmallBajiDialog.newInstance(noviceHoldMachine)
                                    .showAllowingLoss(getChildFragmentManager(), "smallBaji");
                        } else {
                            showBalanceInsufficient();
                        }
                    } else {
                        if (isAdded())
                            ToastUtil.showToast(getActivity(), error.msg);
                    }
                }
            }
        }

        LogService.writeLog(App.mContext, gameStartSendIq);
    }

    /**
     * 余额不足弹出处理
     */
    private void showBalanceInsufficient() {
        presenter.giveUpKeep(App.myAccount.data.getSid(), roomInfo.getMachineId());
        final BalanceInsufficientDialog dialog = new BalanceInsufficientDialog(getActivity());
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                gameState.error = 0;
            }
        });
    }

    /**
     * 预加载霸机购买项
     */
    private void loadHoldMachineItems() {
        if (getContext() == null) return;
        App.economicRetrofit.create(BuyCoinContract.BalanceApi.class)
                .reqHoldMachineItems(
                        App.myAccount.data.sid, App.platForm, getString(R.string
                                .ho), App.curVersion
                )
                .enqueue(
                        new Tcallback() {
                            @Override
                            public void onCallback(Object entity, int id) {
                                onHoldMachineResult((BaseEntity<HoldMachineInfo>) entity, id);
                            }

                            private void onHoldMachineResult(BaseEntity<HoldMachineInfo> entity, int id) {
                                if (entity == null || entity.data == null) return;
                                purchaseItems = entity.data.occupyItem;
                                LogUtils.info("WaWaFragment:成功预加载霸机购买项：数量：" + purchaseItems.size() +
                                        ",  内容：" + purchaseItems.toString());
                            }
                        }
                );
    }

    /**
     * Shows current out of total guarantee value: 30 of 120 gives 30f / 120 = 0.25, then 25.0
     * percent and "30/120". A total of zero or less leaves the bar as it was.
     */
    private void updateGuaranteeProgress(GameStartSendIq gameStartIq) {
        if (gameStartIq.query.guaranteeCatch == null) return;
        int totalTradingValue = gameStartIq.query.guaranteeCatch.totalTradingValue;
        if (totalTradingValue > 0) {
            float v = (float) gameStartIq.query.guaranteeCatch.currentTradingValue / totalTradingValue;
            double percent = v * 100.0F;
            String status = gameStartIq.query.guaranteeCatch.currentTradingValue + "/" +
                    gameStartIq.query.guaranteeCatch.totalTradingValue;

            updateProgress(status, percent);
        }
    }

    /**
     * Cancels without calling onFinish, so no Catch is sent.
     */
    private void cancelCountDown() {
        if (null != catchCountDown) {
            catchCountDown.cancel();
            catchCountDown = null;
        }
    }

    /**
     * The room went idle: reservation constants are cleared and the catch button returns to its
     * idle look. The event is ignored while the game panel is visible.
     */
    public void onEventMainThread(GameStatusIq gameStatusIq) {
        if (!TextUtils.equals(gameStatusIq.roomid, roomInfo.getRoomId())) return;

        if (rlBottom2.getVisibility() == View.VISIBLE) return;
        gameState.setStatus(GameState.GameStatus.IDLE);
        isOrdered = false;
        isPlayingSelf = false;
        isLeavingRoom = false;

        MyConstants.MY_YUYUE_ROOMID_SID = null;
        MyConstants.MY_YUYUE_ROOMID_SID2 = null;
        MyConstants.MY_YUYUE_MACHINE_SID = null;
        MyConstants.MY_YUYUE_DOLL_ID = null;
        MyConstants.MY_YUYUE_ROOMID_SID_GAME = null;

        rlCatchDoll.setBackgroundResource(R.drawable.d5);
        tvCatchCount.setVisibility(View.GONE);

        hidePlayerInfo();
        if (rlBottom2.getVisibility() == View.VISIBLE) {
            llBottom1.setVisibility(View.VISIBLE);
            System.out.println("---llBottom1---888-");
            rlBottom2.setVisibility(View.GONE);
            updateHint(true);
        }
        updateSettleClock(false);

        LogService.writeLog(App.mContext, gameStatusIq);
    }

    /**
     * Result dialog types 15, 0 and 13 are success dialogs; the matching field is nulled so the
     * next result builds a new one. The picture goes back to the camera, the machine is released,
     * the guarantee label shows "?" at 50, and starting is locked until handleComeAgain answers.
     */
    @Override
    public void onClickLeftBtn(int type, Dialog dialog) {
        if (null != dialog) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (type != 15 && type != 0 && type != 13) {
            failDialog = null;
        } else {
            successDialog = null;
        }
        switchPlayStream(false);
        presenter.giveUpKeep(App.myAccount.data.getSid(), roomInfo.getMachineId());
        try {
            updateProgress("?/" + enterRoom.totalTradingValue, 50);
        } catch (Exception e) {
            e.printStackTrace();
        }
        isGameLocked = true;
        llBottom1.setVisibility(View.VISIBLE);
        System.out.println("---llBottom1---999-");
        rlBottom2.setVisibility(View.GONE);
        tvBeginText.setVisibility(View.GONE);
        updateHint(true);
    }

    /**
     * Types 16 and 10 load the share record, 13 loads the red-envelope share, and every other type
     * starts the next round; types 15, 0 and 14 count as success dialogs when nulling the field.
     */
    @Override
    public void onCLickRightBtn(int type, Dialog clickRightBtnDialog) {
        if (type != 16 && type != 10) {
            if (type == 13) {
                presenter.loadRedEnvelope(App.myAccount.data.sid, String.valueOf(actId), flowInfo.getFlow());
                return;
            }
            if (type != 15 && type != 0 && type != 14) {
                failDialog = null;
            } else {
                successDialog = null;
            }
            clickGameNextLong = System.currentTimeMillis();
            LogService.writeLog(App.mContext, "继续游戏下一局");
            switchPlayStream(true);
            this.clickRightBtnDialog = clickRightBtnDialog;
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showLoadingProgress();
            }
            sendStartGameIq();
            return;
        }
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoadingProgress();
        }
        presenter.loadRecordTitle(App.myAccount.data.sid, type);
    }

    public void onEventMainThread(Account account) {
        tvYue.setText(App.mContext.getString(R.string.mk, TimeUtils
                .formatAmount(App.myAccount.data.amount)));
    }

    /**
     * Sets the label text to the reported value; only the three known labels change the icon and
     * colour, others keep the previous ones.
     */
    public void onEventMainThread(EventTypes.UpdateWifiState updateWifiState) {
        wifi_desc.setText(updateWifiState.desc);
        switch (updateWifiState.desc) {
            case "较差":
                wifi_icon.setImageResource(R.drawable.ye);
                wifi_desc.setTextColor(Color.parseColor("#F04141"));
                break;
            case "一般":
                wifi_icon.setImageResource(R.drawable.yg);
                wifi_desc.setTextColor(Color.parseColor("#E9B82E"));
                break;
            case "较好":
                wifi_icon.setImageResource(R.drawable.yf);
                wifi_desc.setTextColor(Color.parseColor("#40D83B"));
                break;
            default:
                break;
        }
    }

    /**
     * 1004 comes after the stream reconnects and refreshes only the visible page; 2014 refreshes
     * every page that receives it.
     */
    public void onEventMainThread(Integer msg) {
        if (msg == 1004) {
            if (isUserVisible) {
                LogService.writeLog(getActivity(), "重连开流成功后刷新可见房间信息--》");
                if (roomInfo != null) {
                    isRejoining = true;
                    reportEnterRoom();
                }
            }
        } else if (msg == 2014) {
            reportEnterRoom();
        }
    }

    private void reportEnterRoom() {
        if (null != roomInfo) {
            // The request time is stored before sending so showEnterRoom can subtract the round
            // trip from a resumed countdown.
            elapsedBase = SystemClock.elapsedRealtime();
            presenter.loadEnterRoom(App.myAccount.data.sid, roomInfo.getRoomId());
            if (isUserVisible) {
                LogService.writeLog(getActivity(), "MyConstants.MY_ENTER_ROOMID--->" + roomInfo
                        .getRoomId());
                MyConstants.MY_ENTER_ROOMID = roomInfo.getRoomId();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press sends one move command and the click sound, unless
        // ClickThrottle.isTooFrequent(50) returns true, in which case the event is left
        // unconsumed. Any release sends ButtonRelease and clears all four pressed states after 50
        // ms.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (ClickThrottle.isTooFrequent(50)) return false;
            int id = v.getId();
            if (id == R.id.l5) {
                ivBottom.setPressed(true);
                playSfx(0);
                control("MoveDown");
            } else if (id == R.id.mx) {
                ivLeft.setPressed(true);
                playSfx(0);
                control("MoveLeft");
            } else if (id == R.id.o4) {
                ivRight.setPressed(true);
                playSfx(0);
                control("MoveRight");
            } else if (id == R.id.oo) {
                ivUp.setPressed(true);
                playSfx(0);
                control("MoveUp");
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            control("ButtonRelease");
            ivLeft.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivLeft.setPressed(false);
                    ivRight.setPressed(false);
                    ivUp.setPressed(false);
                    ivBottom.setPressed(false);
                }
            }, 50);

        }
        // Consuming every other event keeps the release arriving at this listener.
        return true;
    }

    /**
     * 切换聊天消息透明度
     */
    private void refreshChatAlpha() {
        if (messageList == null || messageList.isEmpty()) return;
        for (Message message : messageList) {
            message.colorAlpha = isChatFaded;
        }
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ContactShareUtil.getInstance().handleContactIntent(data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hold-machine state may have changed while away, such as during a purchase.
        checkBajiOverTime();
    }

    /**
     * 霸机超时：超过 60 秒弹出购买提示，否则继续显示剩余时间
     */
    private void checkBajiOverTime() {
        if (isOverBajiTime) {
            isOverBajiTime = false;

            // Over 60 seconds since the offer: the expiry dialog opens once. Otherwise the fail
            // dialog shows the seconds left: 40 s elapsed gives 60 - 40 = 20.
            if ((System.currentTimeMillis() - lastBajiStartTime) >= 60 * 1000) {
                if (isShowOverBaji) return;
                isShowOverBaji = true;
                LogService.writeLog(App.mContext, "弹出霸机超时提示弹窗");
                CommonDialog.newInstance()
                        .setTitle("超过霸机时间")
                        .setIconRes(R.drawable.j3)
                        .setMessage("充足金币，快人一步")
                        .setButtonTexts("邀请好友,赚取金币", "购买金币")
                        .setLeftClickListener(this::onInviteClick)
                        .setRightClickListener(this::onBuyCoinClick)
                        .setCloseClickListener(this::onCloseBajiClick)
                        .showAllowingLoss(getChildFragmentManager(), "");
            } else {
                failDialog = new SuccessFailDialog(getActivity(), 1, this, 0);

                int left = 60 - (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() -
                        lastBajiStartTime);
                failDialog.setLeftTime(left);
                failDialog.show();
            }
        }
    }

    private void onInviteClick(View view) {
        LogService.writeLog(App.mContext, "霸机超时提示弹窗：点击邀请好友");
        isShowOverBaji = false;
        getActivity().startActivity(new Intent(getContext(), NewInviteFriendActivity.class));
    }

    private void onBuyCoinClick(View view) {
        LogService.writeLog(App.mContext, "霸机超时提示弹窗：点击购买金币");
        isShowOverBaji = false;
        startActivity(new Intent(getActivity(), BuyActivity.class));
        MobclickAgent.onEvent(getContext(), "live_recharge");
    }

    private void onCloseBajiClick(View view) {
        LogService.writeLog(App.mContext, "霸机超时提示弹窗：点击关闭");
        isShowOverBaji = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
    }

    /**
     * Acts on every other event, per hasReciveBajiIq. Message 2018 with arg 1 closes the
     * recharging dialog; unless the event came over HTTP, the coin dialog's handler is cleared.
     */
    public void onEventMainThread(HoldMachineContent content) {
        if (hasReciveBajiIq) {
            hasReciveBajiIq = false;
            return;
        }
        MsgEvent msgEvent = new MsgEvent();
        msgEvent.arg = 1;
        msgEvent.what = 2018;
        EventBus.getDefault().post(msgEvent);
        hasReciveBajiIq = true;
        if (!content.holdMachine.isHttpSend) {
            if (null != bajiCoinDialog) {
                bajiCoinDialog.mHandler.removeCallbacksAndMessages(null);
            }
        }
        if (isOverBajiTime) return;
        try {
            if (null != SuccessFailDialog.mTimer) {
                SuccessFailDialog.mTimer.cancel();
                SuccessFailDialog.mTimer = null;
            }
            if (bajiRetryDialog != null) {
                bajiRetryDialog.cancel();
            }
            if (bajiCoinDialog != null) {
                bajiCoinDialog.dismissAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With effect not "false" and time left, the fail dialog opens with that time; otherwise
        // the hold period is treated as over.
        App.myAccount.data.amount = content.holdMachine.amount;
        tvYue.setText(App.mContext.getString(R.string.n1, App.myAccount.data.amount));
        if (!content.holdMachine.effect.equals("false") &&
                Integer.parseInt(content.holdMachine.leftTime) > 0) {
            failDialog = new SuccessFailDialog(getActivity(), 1, this, 0);
            failDialog.setLeftTime(Integer.parseInt(content.holdMachine.leftTime));
            failDialog.show();
            if (rechargingDialog != null && rechargingDialog.isShowing()) {
                msgEvent.arg = 1;
                msgEvent.what = 2018;
                EventBus.getDefault().post(msgEvent);
            }
        } else {
            isOverBajiTime = true;
            checkBajiOverTime();
        }
    }

    /**
     * 2018 with arg 0 opens the recharging dialog and arg 1 closes it; 2021 with true unlocks
     * starting and reloads all three streams, and false marks a reload as pending.
     */
    public void onEventMainThread(MsgEvent msg) {
        if (msg.what == 2018) {
            Log.i("TAG", "msg.arg = " + msg.arg);
            LogService.writeLog(App.mContext, "霸机弹窗正在充值...msg.arg = " + msg.arg);
            if (rechargingDialog == null && msg.arg == 0) {
                rechargingDialog = DialogUtils.showRecharging(getActivity());
                LogService.writeLog(App.mContext, "霸机弹窗正在充值... 显示");
            } else if (rechargingDialog != null && msg.arg == 1) {
                rechargingDialog.toggleDialog();
                rechargingDialog = null;
                LogService.writeLog(App.mContext, "霸机弹窗正在充值... 关闭");
            }
        } else if (msg.what == 2021) {
            Boolean setup = (Boolean) msg.obj;
            if (setup) {
                isGameLocked = false;
                try {
                    video.reLoad();
                    video.setOnInfoListener(onInfoListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    video1.reLoad();
                    video1.setOnInfoListener(onInfoListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    videoPlaying.reLoad();
                    videoPlaying.setOnInfoListener(onInfoListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            isReloadPending = !setup;
        }
    }

    public void onEventMainThread(EventTypes.CancelBaji cancelBaji) {
        isOverBajiTime = true;
        LogUtils.warn("----onFinish--CancelBaji-" + this.toString());
        checkBajiOverTime();
    }

    /**
     * -3 marks giving up after step 3, unless -4 or -5 was already recorded; without step 3 it is
     * a timeout give-up (-2). The machine is released and the log uploaded either way.
     */
    public void onEventMainThread(EventTypes.GiveUpKeep giveUpKeep) {
        if (MyContext.bajiRecord.contains(3)) {
            if (!MyContext.bajiRecord.contains(-4) && !MyContext.bajiRecord.contains(-5))
                MyContext.bajiRecord.add(-3);
        } else {
            LogService.writeLog(App.mContext, "霸机提示弹窗：超时自动放弃");
            MyContext.bajiRecord.add(-2);
        }
        presenter.giveUpKeep(App.myAccount.data.getSid(), roomInfo.getMachineId());
        LogUtils.warn("----onFinish--1111-" + this.toString());
        uploadBajiLog();
        try {
            if (null != SuccessFailDialog.mTimer) {
                SuccessFailDialog.mTimer.cancel();
                SuccessFailDialog.mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows that the current player holds the machine when bajiStatus is "true".
     */
    public void onEventMainThread(BajiStartNoticeIq bajiStartNoticeIq) {
        if (bajiStartNoticeIq != null) {
            isPlayingSelf = false;
            showPlayerInfo();
            BajiStartNoticeIq.GamingUser gamingUser = bajiStartNoticeIq.gamingUser;
            if (gamingUser != null && TextUtils.equals(gamingUser.bajiStatus, "true")) {
                tvPeopleStatus.setText(App.mContext.getString(R.string.bt));
            }
        }

        LogService.writeLog(App.mContext, bajiStartNoticeIq);
    }

    public void onEventMainThread(EventTypes.TopCamera topCamera) {
        isTopCameraReady = true;
    }

    /**
     * 主动查询本局游戏结果，最多重试 20 次
     */
    private void fetchGameResult() {
        String flow;
        if (flowInfo != null) {
            flow = flowInfo.getFlow();
        } else {
            flow = MyConstants.MY_START_FLOW;
        }
        if (TextUtils.isEmpty(flow)) {
            LogService.writeLog(getContext(), "当前局号为空");
            return;
        }
        final String gameFlow = flow;
        App.retrofit.create(DollService.class).reqGameResult(flow, "1").enqueue(new Tcallback() {
            @Override
            public void onCallback(Object entity, int id) {
                onGameResult((BaseEntity<ResultInfo>) entity, id);
            }

            private void onGameResult(BaseEntity<ResultInfo> entity, int id) {
                if (id > 0 && entity.data.result >= 0) {
                    if (gameFlow.equals(getExtra()) && !TextUtils.equals(gameResult.flow, gameFlow)) {
                        // The polled result is turned into a GameResultIq with zero guarantee
                        // values, so the dialog path is shared with IM results.
                        GameResultIq iq = new GameResultIq();
                        iq.flow = gameFlow;
                        iq.hit = new GameResultIq.Hit();
                        iq.hit.dollname = roomInfo.getDollName();
                        iq.hit.nick = App.myAccount.data.nick;
                        iq.hit.avatar = App.myAccount.data.avatar;
                        iq.hit.userid = App.myAccount.data.user_id;
                        iq.hit.ret = entity.data.result > 0;
                        iq.hit.roomid = roomInfo.getRoomId();
                        iq.hit.roomFirstCaught = entity.data.roomFirstCatch;
                        iq.guaranteeCatch = new GuaranteeCatch();
                        iq.guaranteeCatch.currentTradingValue = 0;
                        iq.guaranteeCatch.totalTradingValue = 0;
                        iq.guaranteeCatch.tradingCatch = 0;
                        WaWaFragment.this.onEventMainThread(iq);
                    }
                } else if (resultRetryCount++ < 20) {
                    uiHandler.sendEmptyMessageDelayed(msgRefreshGame, 3000);
                }
            }
        }.showToast(false).setExtra(flow));
    }

    /**
     * The clock shows only when the room allows placing dolls and editable is true; the max is
     * always updated, and a hidden clock is stopped.
     */
    private void updateSettleClock(boolean editable) {
        if (null != enterRoom && null != clockFrame) {
            clockFrame.setVisibility(enterRoom.is_put_doll > 0 && editable
                    ? View.VISIBLE : View.GONE);
            settleClock.setMax(enterRoom.callLimitTime);

            if (clockFrame.getVisibility() == View.VISIBLE) {
                settleClock.setLeftSecs(enterRoom.callLeftTime);
                settleClock.startCountDown();
            } else {
                settleClock.stopCountDown();
            }
        }
    }

    /**
     * Joins the recorded steps with commas, so [1, 2, -3] becomes "1,2,-3", and sends them with
     * the last shown flow; acceptNullData lets an empty reply complete.
     */
    private void uploadBajiLog() {
        if (MyContext.bajiRecord == null || MyContext.bajiRecord.isEmpty()) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < MyContext.bajiRecord.size(); i++) {
            sb.append("" + String.valueOf(MyContext.bajiRecord.get(i)));
            if (i != MyContext.bajiRecord.size() - 1) {
                sb.append(",");
            }
        }
        String result = sb.toString();
        LogService.writeLog(getActivity(), "霸机日志上传的loglist-->>" + result);
        App.gamehallRetrofit.create(DollService.class)
                .sendHoldMachineLog(
                        App.myAccount.data.user_id, roomInfo.machineId, gameResult.flow, result
                )
                .enqueue(new Tcallback() {
                    @Override
                    public void onCallback(Object entity, int id) {
                        onBajiLogSent((BaseEntity<Data>) entity, id);
                    }

                    private void onBajiLogSent(BaseEntity<Data> entity, int i) {
                    }
                }.acceptNullData(true));
    }

    public void onEventMainThread(EventTypes.SendBajiLog sendBajiLog) {
        uploadBajiLog();
    }

    public void onEventMainThread(RefreshLiveRoomInfoBean refreshLiveRoomInfoBean) {
        LogService.writeLog(getActivity(), "收到服务器下发RefreshLiveRoomInfoBean");
        reportEnterRoom();
    }

    private void updateHint(final boolean show) {
    }

    private static void onRoomLongPress(View view) {
    }

    public void onEventMainThread(RoomReserveIq roomReserveIq) {
    }

    public void onEventMainThread(NextUserRecvIq nextUserRecvIq) {
    }

    public void showReserveResult(ReserveBaseInfo baseEntity, int i) {
    }

    /**
     * 抓取倒计时，结束时自动下爪
     */
    private class CatchCountDownTimer extends CountDownTimer {

        public CatchCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvBeginText.setText((millisUntilFinished / 1000) + "S");
        }

        /**
         * When time runs out the claw drops: Catch is sent, the state becomes CATCHING, the retry
         * counter resets and the first result poll runs in 10 s; cancelCountDown then clears this
         * timer from the field.
         */
        @Override
        public void onFinish() {
            try {
                control("Catch");
                playSfx(1);
                tvBeginText.setTextSize(18);
                tvBeginText.setText("等待抓取结果···");

                resultRetryCount = 0;
                gameState.setStatus(GameState.GameStatus.CATCHING);
                uiHandler.sendEmptyMessageDelayed(msgRefreshGame, 10000);
                cancelCountDown();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
