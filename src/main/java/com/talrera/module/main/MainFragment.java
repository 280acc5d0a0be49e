/*
 * Builds and runs the home screen: a header with the coin balance, a five-slot shortcut grid, a
 * looping banner carousel, two recommended-activity cards with countdowns, a marquee of recent
 * catches, and a pager with one MainWawaFragment per doll type. initData reads the arguments and
 * cached data and builds the views. It then either logs in quietly or calls loadHomeData straight
 * away, and loadHomeData starts several request chains: icons, then card dots, then task dots;
 * invitation switch, then QR code, then coin balance; game restore, then activity popups, then
 * share dialog, then coupon dialog. Presenter results come back through the show* callbacks. State
 * is shared through the static App.myAccount, SPUtils and ACache keys scoped by user id, and
 * bannerHandler, which runs the carousel and also schedules popups, so clearing it stops both.
 */
package com.talrera.module.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.leyi.humeng.R;
import com.lljjcoder.bean.City;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.talrera.bean.Account;
import com.talrera.bean.ActInfo;
import com.talrera.bean.BannerBaseInfo;
import com.talrera.bean.BannerEntity;
import com.talrera.bean.BannerInfo;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.CatchHistory;
import com.talrera.bean.Data;
import com.talrera.bean.DollTypeInfo;
import com.talrera.bean.DollTypeItemInfo;
import com.talrera.bean.EnterRoomBaseInfo;
import com.talrera.bean.ErrorCode;
import com.talrera.bean.ExpireCoupon;
import com.talrera.bean.FreeInvitation;
import com.talrera.bean.HomeIcon;
import com.talrera.bean.LoginSignInfo;
import com.talrera.bean.MainActBaseInfo;
import com.talrera.bean.MainActInfo;
import com.talrera.bean.MainBaseDolls;
import com.talrera.bean.MainDolls;
import com.talrera.bean.MainWelfareEntity;
import com.talrera.bean.MarketInfo;
import com.talrera.bean.MonthCadDotInfo;
import com.talrera.bean.MyCenterAdEntity;
import com.talrera.bean.MyLeBiBean;
import com.talrera.bean.NewLoginSignBean;
import com.talrera.bean.NewLoginSignInfo;
import com.talrera.bean.PurchaseEntity;
import com.talrera.bean.QRCodeBaseInfo;
import com.talrera.bean.SignCompleteInfo;
import com.talrera.bean.SignNoticeBean;
import com.talrera.bean.SwitchInfo;
import com.talrera.bean.TaskBean;
import com.talrera.bean.ThematicItemEntity;
import com.talrera.bean.WaWaListInfo;
import com.talrera.bean.im.ChanelIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.xml.Version;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.coin.buycoin.BuyCoinContract;
import com.talrera.module.common.AccountKickDialog;
import com.talrera.module.common.BuyPurchaseDialog;
import com.talrera.module.common.ExpireCouponDialog;
import com.talrera.module.common.HomeActivityPagerDialog;
import com.talrera.module.common.IDialogClickListener;
import com.talrera.module.common.ResumeGameDialog;
import com.talrera.module.common.UpdateDialog;
import com.talrera.module.inviteqrcode.InviteApi;
import com.talrera.module.inviteqrcode.NewInviteFriendActivity;
import com.talrera.module.myinfo.act.ActApi;
import com.talrera.module.notice.NoticeActivtiy;
import com.talrera.module.sign.SignActivity;
import com.talrera.module.wawaList.InvitationSwitch;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.module.wawajiLive.WaWaLiveRoomContract;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.net.ServerApi;
import com.talrera.net.Tcallback;
import com.talrera.net.im.IMClient;
import com.talrera.receiver.AlarmReceiver;
import com.talrera.repository.AppDatabase;
import com.talrera.repository.AppExecutors;
import com.talrera.repository.GameRestore;
import com.talrera.service.LogService;
import com.talrera.util.ACache;
import com.talrera.util.APPUtils;
import com.talrera.util.CryptoUtils;
import com.talrera.util.DeviceInfoUtil;
import com.talrera.util.DialogUtils;
import com.talrera.util.LogUtils;
import com.talrera.util.NotificationUtils;
import com.talrera.util.QuietLoginRunner;
import com.talrera.util.SPUtils;
import com.talrera.util.SensitiveWordsUtils;
import com.talrera.util.TimeUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.HomeAppbar;
import com.talrera.view.RelativeLayoutDoubleClick;
import com.talrera.view.RewardToast;
import com.talrera.view.TabItemView;
import com.talrera.view.TimeTextView;
import com.talrera.view.UPMarqueeView;
import com.talrera.view.dialog.EasyDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives presenter results through the MainContract.MainView callbacks and pull-to-refresh
 * through OnRefreshListener, and turns both into view updates and further requests.
 */
public class MainFragment extends BaseFragment<MainContract.MainApi, MainPresenter> implements MainContract.MainView, OnRefreshListener {
    /**
     * Static guard for refreshData. It is set before the presenter loads start and cleared by
     * showWaWaType, by event 1000 and by onDestroy. While it is true, another refresh only ends
     * the pull animation. Being static, it is shared by every instance of this fragment.
     */
    public static boolean isRefresh;
    public String signId;

    /**
     * Header view that opens BuyActivity when clicked; see onViewClicked.
     */
    @BindView(R.id.o5)
    RelativeLayout ivRightwawa;

    @BindView(R.id.jw)
    MagicIndicator indicator;
    @BindView(R.id.ba)
    ViewPager bannerViewPager;

    @BindView(R.id.qe)
    LinearLayout llGuideGroup;
    @BindView(R.id.wv)
    RelativeLayoutDoubleClick rlHead;

    @BindView(R.id.x8)
    RelativeLayout rlPeopleInfo;

    @BindView(R.id.fx)
    CircleImageView cvAvatar;

    /**
     * Doll-type pager, filled by WawaTypePagerAdapter and tied to the tab indicator through
     * ViewPagerHelper.
     */
    @BindView(R.id.acy)
    ViewPager vp;

    /**
     * Its scroll offset drives the welfare view's slide in initTabs, and gotoIndexPager collapses
     * it before changing pages.
     */
    @BindView(R.id.at)
    HomeAppbar appBarLayout;
    @BindView(R.id.fl)
    CoordinatorLayout coordinatorLayoutHome;
    @BindView(R.id.a1b)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.jk)
    ImageView icCoin;
    @BindView(R.id.os)
    ImageView ivWawa;
    @BindView(R.id.ab2)
    UPMarqueeView upMarqueeView;
    /**
     * Unread-message dot. updateMessageDot sets its visibility from the per-user count stored in
     * SPUtils.
     */
    @BindView(R.id.a5i)
    TextView tvDot;

    @BindView(R.id.a8e)
    TextView tvPeopleName;

    /**
     * Shows App.myAccount.data.amount after TimeUtils.formatAmount. It is updated by
     * loadCoinBalance and whenever the fragment becomes visible again.
     */
    @BindView(R.id.a7l)
    TextView tvMyCoin;
    @BindView(R.id.y8)
    RecyclerView rvButton;
    @BindView(R.id.a5c)
    TextView tvDollName;

    @BindView(R.id.b_)
    LinearLayout bannerFrame;
    /**
     * Countdowns for the first two entries of the banner response's recommend list (left for
     * inviteAct, right for signAct); showBanner restarts them.
     */
    @BindView(R.id.pg)
    TimeTextView leftTimeView;
    @BindView(R.id.w0)
    TimeTextView rightTimeView;

    @BindView(R.id.mo)
    ImageView ivInvite;
    @BindView(R.id.nl)
    ImageView ivQiandao;
    @BindView(R.id.eo)
    ConstraintLayout clAct;

    /**
     * Adapter for the shortcut grid. Its data starts as homeIcons and may be replaced by the last
     * five server icons in loadHomeIcons.
     */
    private HomeButtonAdapter buttonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fj;
    }

    /**
     * 跳转到对应娃娃类型的列表。
     */
    public void gotoIndexPager(int type) {
        // Collapses the app bar with animation so the doll list takes the screen before the tab
        // changes.
        appBarLayout.setExpanded(false, true);
        // Stays 0 when no doll type matches, so an unknown type opens the first tab.
        int index = 0;
        if (dollTypes != null && dollTypes.size() > 0) {
            // Types are compared as strings, so type 3 matches a dollType of "3". When several
            // entries match, the last one wins because the loop does not stop early.
            for (int i = 0; i < dollTypes.size(); i++) {
                if (TextUtils.equals(String.valueOf(type), dollTypes.get(i).getDollType())) {
                    index = i;
                }
            }
        }
        int finalIndex = index;
        // The page change is posted to the pager's message queue, so it runs after the current
        // pass instead of in the middle of the collapse call.
        vp.post(() -> selectPage(finalIndex));
    }

    private void selectPage(int page) {
        vp.setCurrentItem(page);
    }


    /**
     * Moves the header below the status bar by setting its top margin to the status bar height. It
     * must run before the header is laid out.
     */
    private void initMvp() {
        int statusBarHeight = APPUtils.getStatusBarHeight();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rlHead.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        rlHead.setLayoutParams(layoutParams);
    }

    /**
     * username, nick and avatar come from the fragment arguments. quietLogin sends nick and avatar
     * in place of the account's own values when AppConfig.isPlugin is set.
     */
    private String username;
    private String nick;

    private String avatar;
    /**
     * True when the host was opened from the welcome screen. It forces quietLogin in initData.
     */
    private boolean fromWelcome = false;
    /**
     * Real banners with a copy of the last one at index 0 and a copy of the first one at the end,
     * once there are two or more. The adapter and the page listener both index this list.
     */
    private List<BannerInfo> bannerList = new ArrayList<>();
    /**
     * One inflated view per bannerList entry, copies included, at matching indexes.
     * instantiateItem fetches views by position, so this list must stay the same size as
     * bannerList.
     */
    private List<View> bannerViews = new ArrayList<>();
    /**
     * Number of real banners, without the two wrap-around copies. It sets the number of guide dots
     * and bounds the dot loop in BannerPageListener.
     */
    private int bannerCount;
    /**
     * Host activity cast in initTabs and used by the app bar listener to slide the welfare view.
     * hostActivity holds the same host, cast in initData.
     */
    private HomeActivity homeActivity;

    /**
     * SPUtils key that checkSignNotice sets to "yes" after its first run. cancleNotificatoin reads
     * it, and any other value cancels the scheduled reminder alarms.
     */
    public static final String TURN_SIGN_FIRST = "ifOpenSign";
    private EasyDialog redPacketDialog;
    private EasyDialog activityDialog;
    private BannerPagerAdapter bannerAdapter;
    private List<ThematicItemEntity> thematicItems = new ArrayList<>();
    private HomeActivity hostActivity;
    private TopicAdapter topicAdapter;
    /**
     * First and second entries of the banner response's recommend list. When they are null, the
     * two card clicks fall back to the invite and sign activities.
     */
    private MainActInfo inviteAct;
    private MainActInfo signAct;


    /**
     * App bar state as seen by the offset listener. EXPANDED is only the starting value; the
     * listener switches between COLLAPSED and IDLE so the welfare view slides once per change.
     */
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Set by loadMarketInfo from the market-icon response and read as a static by other screens.
     */
    public static MarketInfo marketInfo;

    /**
     * Last channel id received as a ChanelIq event.
     */
    public static String channelId;

    /**
     * Separate subscriber for the version event 1008. It is registered with registerSticky, so a
     * version posted before registration is still delivered. The sticky event is removed on
     * arrival so it is not delivered again.
     */
    private Object eventSubscriber = new Object() {
        public void onEventMainThread(MsgEvent event) {
            if (event.what == 1008) {
                EventBus.getDefault().removeStickyEvent(MsgEvent.obtain(1008));
                Version version = (Version) event.obj;
                // A version event without a newest version does nothing: no dialog and no stored
                // fields.
                if (TextUtils.isEmpty(version.newestVersion)) {
                    return;
                }
                String latestVersion = (String) SPUtils.get(App.mContext, "latest_ver", "");
                Boolean passUpdate = (Boolean) SPUtils.get(App.mContext, "pass_update", Boolean.FALSE);
                // The update dialog needs both APPUtils.needUpdate and a pass_update flag that is
                // not set. showAllowingLoss lets it show even after state has been saved.
                if (APPUtils.needUpdate(version.newestVersion) && !passUpdate) {
                    UpdateDialog.newInstance(version).showAllowingLoss(getFragmentManager(), null);
                }
                // The download address, intro text and versionDot are stored only when the newest
                // version differs from the stored latest_ver, so each new version writes them
                // once. loadTaskDots later reads versionDot for the home dot.
                if (!version.newestVersion.equals(latestVersion)) {
                    SPUtils.put(App.mContext, "latest_ver", version.newestVersion);
                    SPUtils.put(App.mContext, "apk_url", version.downloadAddr);
                    SPUtils.put(App.mContext, "alwefjinfo", version.verIntro);
                    SPUtils.put(App.mContext, "versionDot", Boolean.TRUE);
                }
            }
        }
    };

    /**
     * Inflates one marquee row, fills it from a catch record, appends it to marqueeViews and
     * returns it. The caller decides whether to pass the list to setViews or add the single view.
     */
    private View createMarqueeView(CatchHistory.Data data) {
        View view = View.inflate(getActivity(), R.layout.iv, null);
        ImageView head = view.findViewById(R.id.b5);
        TextView info = view.findViewById(butterknife.R.id.info);
        // Null data gets a fixed placeholder text and no avatar image.
        if (data == null) {
            info.setText("fasdfasdfs");
        } else {
            ImageUtil.loadRoundImg(head, data.avatar);
            try {
                // Picks a random template from messageTemplates and formats it with two arguments,
                // the blue-coloured nick first and then the red-coloured doll name, and renders
                // the result as HTML. A template that fails to format is caught and leaves the
                // text unset.
                info.setText(Html.fromHtml(String.format(messageTemplates[random.nextInt(messageTemplates.length)], "<font color = '#4A7AE2'>" + data.nick + "</font>", "<font color = '#FF5E5E'>" + data.doll_name + "</font>")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every row is appended, including the rows from GameResultIq events, so marqueeViews
        // keeps growing over the fragment's life.
        marqueeViews.add(view);
        return view;

    }

    /**
     * Both random and messageTemplates are set in initData and used by createMarqueeView, so
     * initData must run before any marquee row is built.
     */
    Random random;
    String[] messageTemplates;


    /**
     * Sets up the screen. The order matters: arguments and cached data are read before
     * initBannerPager, because networkAvailable decides whether cached banners are turned into
     * views. The views are built before any login or load starts, because the callbacks write to
     * them.
     */
    @Override
    protected void initData() {
        // hostActivity is used by showWaWaType to run the drop animation.
        hostActivity = (HomeActivity) getActivity();
        initMvp();
        random = new Random();
        messageTemplates = getResources().getStringArray(R.array.c);
        // getArguments() must not be null here; the host always has to pass a Bundle.
        fromWelcome = getArguments().getBoolean("from_welcome_activity", false);
        username = getArguments().getString("Username");
        nick = getArguments().getString("nick");
        avatar = getArguments().getString("avatar");
        // Returns whether the network was available. When it was not, bannerList has already been
        // filled from the "main_banner" cache.
        networkAvailable = loadCachedData();

        // Opens the per-user database through AppConfig.initDataBase when an account is already
        // present.
        if (App.myAccount != null && App.myAccount.data != null) {
            AppConfig.initDataBase(App.myAccount.data.user_id);

        }
        // Fills the shortcut grid with the five default icons before any network reply.
        initButtons();

        initBannerPager();
        initViews();

        // Logs in quietly when coming from the welcome screen or when there is no session id.
        // Otherwise the stored session is used directly, and the home data and IM connection start
        // at once.
        if (fromWelcome || TextUtils.isEmpty(App.myAccount.data.sid)) {
            //检查登录状态
            quietLogin();
        } else {
            //更新、切账号不是引导页过来的需要再次处理获取数据
            loadHomeData();
            // During an account switch the version subscriber is not registered on this path.
            if (!App.isSwicthAccount) {
                if (!EventBus.getDefault().isRegistered(eventSubscriber)) {
                    EventBus.getDefault().registerSticky(eventSubscriber);
                }
            }
            // The IM connection is opened on a new thread so the network work stays off the main
            // thread. Failures are only printed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        IMClient.connectSSL();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            // Restores the unread dot from the per-user flag, then lets updateMessageDot apply the
            // stored count; a count of 0 hides the dot again.
            Boolean isExsistMsgRed = (Boolean) SPUtils.get(App.mContext, "message_red_dot" + App.myAccount.data.user_id, false);
            if (isExsistMsgRed && tvDot != null) {
                tvDot.setVisibility(View.VISIBLE);
                updateMessageDot();
            }
        }
        // These three loads run on both login paths and do not need the quiet login to finish
        // first.
        loadMarketInfo();
        loadHotWords();
        loadCatchHistory();
    }

    /**
     * Catch records in the same order as the marquee rows built from them. Marquee clicks use the
     * click position to index this list.
     */
    private List<CatchHistory.Data> catchHistory = new ArrayList<>();

    /**
     * Fetches recent catches through the presenter's model and rebuilds the marquee from them. A
     * failed request leaves the current marquee as it is.
     */
    private void loadCatchHistory() {
        ((MainContract.MainApi) model)
                .getCatchHistory()
                .enqueue(new Callback<CatchHistory>() {
                    @Override
                    public void onResponse(Call<CatchHistory> call, Response<CatchHistory> response) {
                        try {
                            // Only a body with code 200 replaces catchHistory. Any exception while
                            // building the rows is caught and printed.
                            if (response != null && response.body() != null && response.body().code == 200) {
                                catchHistory.clear();
                                if (response.body().data != null && !response.body().data.isEmpty()) {
                                    catchHistory.addAll(response.body().data);

                                    for (CatchHistory.Data data : response.body().data) {
                                        createMarqueeView(data);
                                    }
                                    // setViews receives marqueeViews, which now holds the rows
                                    // just built.
                                    upMarqueeView.setViews(marqueeViews);

                                    upMarqueeView.setOnItemClickListener(new UPMarqueeView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position, View view) {
                                            // Bounds check, so a click on a row without a matching
                                            // record, such as the placeholder row, does nothing.
                                            if (catchHistory != null && !catchHistory.isEmpty() && position < catchHistory.size()) {
                                                CatchHistory.Data data = catchHistory.get(position);
                                                WaWaListInfo wawaBean = new WaWaListInfo();
                                                wawaBean.setRoomId(data.roomId);
                                                wawaBean.setDollImage(data.icon);
                                                // dollId is converted to a string by concatenation
                                                // with an empty string.
                                                wawaBean.setDollId("" + data.dollId);
                                                WaWaLiveRoomActivity.start(getActivity(), wawaBean);
                                            }
                                        }
                                    });

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CatchHistory> call, Throwable t) {

                    }
                });
    }

    /**
     * Shared with createMarqueeView, which appends every row it builds.
     */
    private List<View> marqueeViews = new ArrayList<>();

    private void initViews() {
        initTabs();
        smartRefreshLayout.setOnRefreshListener(this);
        setupHeadDoubleClick();
    }

    /**
     * Double-tapping the header expands the app bar fully by resetting the behaviour's offset to
     * 0. This only works when the bar uses an AppBarLayout.Behavior.
     */
    private void setupHeadDoubleClick() {
        rlHead.setOnDoubleClickListener(new RelativeLayoutDoubleClick.OnDoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    int topAndBottomOffset = appBarLayoutBehavior.getTopAndBottomOffset();
                    // An offset of 0 means the bar is already fully expanded, so nothing is
                    // changed.
                    if (topAndBottomOffset != 0) {
                        appBarLayoutBehavior.setTopAndBottomOffset(0);
                    }
                }
            }
        });
    }

    private void initButtons() {
        initButtonGrid();
    }

    private void initButtonGrid() {
        // The five defaults are put into homeIcons before the adapter is created, so the grid is
        // never empty while loadHomeIcons is pending.
        fillDefaultIcons();
        // 创建一个包含 5 列的网格布局管理器
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        rvButton.setLayoutManager(gridLayoutManager);
        buttonAdapter = new HomeButtonAdapter(R.layout.hc, homeIcons);
        rvButton.setAdapter(buttonAdapter);
        // Clicks read the adapter's current data, so after loadHomeIcons replaces it, the server
        // URLs are used instead of the default ones. Every click is reported as the
        // home_activity_icon analytics event.
        buttonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(getActivity(), "home_activity_icon");
                List<HomeIcon.Data> data = adapter.getData();
                String url = data.get(position).url;

                APPUtils.dealUrl(getContext(), url);

            }
        });
    }

    // 手动创建
    private String[] buttonTitles = new String[]{"任务", "VIP", "充值", "月卡", "周卡"};
    /**
     * buttonTitles, buttonIcons and buttonUrls are parallel arrays: index i of each describes the
     * same button. loadMonthCardDots matches the fourth and fifth titles by their text, so
     * changing those titles also breaks the card dots.
     */
    private int[] buttonIcons = new int[]{R.drawable.ob, R.drawable.oh, R.drawable.nv, R.drawable.om, R.drawable.on};
    private String[] buttonUrls = new String[]{"app://taskCenter", "app://myVipPage", "app://myWallet", "app://monthCard?index=0", "app://monthCard?index=1"};


    /**
     * The pager adapter and the CommonNavigator both count dollTypes, so setDollTypes must notify
     * both when the list changes.
     */
    private void initTabs() {
        typePagerAdapter = new WawaTypePagerAdapter(getChildFragmentManager());
        vp.setAdapter(typePagerAdapter);
        CommonNavigator commonNavigator6 = new CommonNavigator(getContext());
        commonNavigator6.setAdjustMode(false);
        commonNavigator6.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Zero until showWaWaType delivers the doll types, so the navigator starts with no
                // tabs.
                return dollTypes.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn; only the title views change colour and size.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // While the navigator count is dollTypes.size(), index is always below the size,
                // so index % size equals index.
                DollTypeItemInfo bean = dollTypes.get(index % dollTypes.size());
                TabItemView tabItemView = new TabItemView(context, R.layout.jz, index);
                tabItemView.getTextView().setText(bean.getTypeName());
                // Unselected titles are dark at size 13, selected ones white at size 14.
                tabItemView.setNormalColor(0xFF09141F);

                tabItemView.setSelectedColor(Color.WHITE);
                tabItemView.setmNormalSize(13);
                tabItemView.setmSelectedSize(14);
                // Tapping a tab moves the pager to that tab; the indicator follows through
                // ViewPagerHelper.
                tabItemView.setOnClickListener(view -> animSelected(index, view));
                return tabItemView;
            }

            private void animSelected(int index, View view) {
                vp.setCurrentItem(index);

            }
        });
        indicator.setNavigator(commonNavigator6);
        ViewPagerHelper.bind(indicator, vp);
        // activity is inherited from BaseFragment and must be a HomeActivity.
        homeActivity = (HomeActivity) activity;
        // Slides the welfare view away when the bar is fully collapsed and back when it is partly
        // expanded. It only does so on a change of state, and only while the welfare view is
        // visible.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (homeActivity.vWelfrare.getVisibility() != View.VISIBLE) return;
                // An offset of 0 (fully expanded) is ignored, so appBarState keeps its previous
                // value.
                if (verticalOffset != 0) {
                    // Fully collapsed means |offset| is at least the total scroll range. For
                    // example, with a range of 300 an offset of -300 is COLLAPSED and -120 is
                    // IDLE.
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {

                        if (appBarState != State.COLLAPSED) {
                            if (!homeActivity.vWelfrare.isHidden()) {
                                homeActivity.vWelfrare.toggleSlide();
                            }
                        }
                        appBarState = State.COLLAPSED;
                    } else {
                        // Coming back from COLLAPSED (or from the starting EXPANDED), the welfare
                        // view is slid back in only if it is hidden.
                        if (appBarState != State.IDLE) {
                            if (homeActivity.vWelfrare.isHidden()) {
                                homeActivity.vWelfrare.toggleSlide();
                            }
                        }
                        appBarState = State.IDLE;
                    }
                }
            }
        });

    }

    /**
     * Starts as EXPANDED, so the first partial scroll counts as a change to IDLE.
     */
    private State appBarState = State.EXPANDED;

    boolean loginRequested = false;

    /**
     * Last body returned by loadHomeIcons, or null when the request got no body.
     */
    HomeIcon homeIcon;
    /**
     * True only while a pull-to-refresh is pending. showWaWaType then also refreshes the current
     * doll fragment, and clears the flag.
     */
    private boolean refreshing;

    /**
     * Used both for pull-to-refresh and by loadHomeData. It reloads the icons, which then chain to
     * the card and task dots, and the presenter data through refreshData.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshing = true;
        loadHomeIcons();
        refreshData();

    }

    /**
     * Default shortcut entries. They are filled once and reused whenever the server sends fewer
     * than five icons.
     */
    private List<HomeIcon.Data> homeIcons = new ArrayList<>();

    private void fillDefaultIcons() {
        // Filled only while empty, so a second call does not add the five defaults twice.
        if (homeIcons != null && homeIcons.isEmpty()) {
            for (int i = 0; i < buttonIcons.length; i++) {
                HomeIcon.Data data = new HomeIcon.Data();
                data.defIcon = buttonIcons[i];
                data.desci = buttonTitles[i];
                data.url = buttonUrls[i];
                homeIcons.add(data);
            }
        }
    }


    /**
     * Caches the chat hot-word list as JSON under chat_hot_word.
     */
    private void loadHotWords() {
        ((MainContract.MainApi) App.gamehallRetrofit.create(MainContract.MainApi.class))
                .getChatWordList()
                .enqueue(new Tcallback<BaseEntity<List<String>>>() {

                    @Override
                    public void onCallback(BaseEntity<List<String>> o, int id) {
                        // An empty or failed list stores an empty string, so older words do not
                        // remain in the cache.
                        if (o != null && o.data != null && !o.data.isEmpty()) {
                            ACache.get(App.mContext).put("chat_hot_word", JSON.toJSONString(o.data));
                        } else {
                            ACache.get(App.mContext).put("chat_hot_word", "");
                        }
                    }
                });
    }

    /**
     * Registers the fragment itself so its onEventMainThread methods receive GameResultIq, Integer
     * and ChanelIq events. onDestroy unregisters it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Loads cached home data and returns whether the network is reachable.
     */
    private boolean loadCachedData() {
        boolean available = APPUtils.isNetworkAvailable(App.mContext);
        // Cached banners are used only when offline. Online, bannerList stays empty until
        // showBanner fills it.
        if (!available) {
            List<BannerInfo> cachedBanners = JSON.parseArray(ACache.get(App.mContext).getAsString("main_banner"), BannerInfo.class);
            if (cachedBanners != null && !cachedBanners.isEmpty()) {
                bannerList.clear();
                bannerList.addAll(cachedBanners);
                bannerCount = bannerList.size();
            }
        }
        // Cached thematic items are read whether or not the network is available.
        List<ThematicItemEntity> cachedThematic = JSON.parseArray(ACache.get(App.mContext).getAsString("main_thematic"), ThematicItemEntity.class);
        if (cachedThematic != null && !cachedThematic.isEmpty()) {
            thematicItems.clear();
            thematicItems.addAll(cachedThematic);
        }
        // A non-empty dolls cache only clears mainDolls; nothing is added to it here.
        List<MainDolls> cachedDolls = JSON.parseArray(ACache.get(App.mContext).getAsString("main_dolls"), MainDolls.class);
        if (cachedDolls != null && !cachedDolls.isEmpty()) {
            mainDolls.clear();
        }
        return available;
    }

    /**
     * Sets up the banner pager. Offline, it builds the views and dots from the cached list right
     * away. Online, it only attaches the adapter and listener, and showBanner fills them later.
     */
    private void initBannerPager() {
        if (bannerViewPager == null) return;

        // Keeps two pages on each side alive.
        bannerViewPager.setOffscreenPageLimit(2);
        BannerPageListener listener = new BannerPageListener(llGuideGroup);
        if (!networkAvailable) {
            bannerCount = bannerList.size();
            //首尾之间添加前一个为第一位，后一个为最后一位
            if (bannerList.size() >= 2) {
                // Example with [A,B,C]: adding the last item at the front gives [C,A,B,C], and
                // appending get(1), now A, gives [C,A,B,C,A]. Positions 1 to 3 are the real
                // banners; 0 and 4 are copies for the wrap-around.
                bannerList.add(0, bannerList.get(bannerList.size() - 1));
                bannerList.add(bannerList.get(1));
            }
            bannerEntities.clear();
            // One view per entry, copies included, because instantiateItem reads bannerViews at
            // the page position.
            for (int i = 0; i < bannerList.size(); i++) {
                View view = getActivity().getLayoutInflater().inflate(R.layout.ai, null);
                bannerViews.add(view);
            }
            buildGuideDots();
            // startBannerAutoPlay returns at once when there are fewer than two entries.
            startBannerAutoPlay();
        }
        bannerAdapter = new BannerPagerAdapter();
        bannerViewPager.setAdapter(bannerAdapter);

        bannerViewPager.addOnPageChangeListener(listener);
    }

    /**
     * Adds one dot per real banner (bannerCount) and highlights the first one.
     */
    private void buildGuideDots() {
        if (bannerViewPager == null) return;
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 10 is in pixels, because LayoutParams margins are pixel values.
        l.rightMargin = 10;
        // With a count of 0 the existing dots are left unchanged.
        int count = bannerCount;
        if (count > 0) {
            llGuideGroup.removeAllViews();
            // 填入个数
            for (int i = 0; i < count; i++) {
                ImageView iv = new ImageView(llGuideGroup.getContext());
                iv.setLayoutParams(l);
                if (i == 0) {
                    iv.setBackgroundResource(R.drawable.dk);
                } else {
                    iv.setBackgroundResource(R.drawable.dl);
                }
                llGuideGroup.addView(iv);
            }
        }
    }

    /**
     * Called when the host shows or hides this fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // bannerHandler also holds the popup and delayed activity runnables, so hiding the
            // fragment cancels those as well as the carousel.
            bannerHandler.removeCallbacksAndMessages(null);
            try {
                upMarqueeView.stopFlipping();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            startBannerAutoPlay();

            if (AppConfig.ENABLE_DATA_DOT) {
                MobclickAgent.onPageStart(getActivity().getLocalClassName());
            }
            // Shows the current coin amount again, since another tab may have changed it.
            final String coin = TimeUtils.formatAmount(App.myAccount.data.amount);
            tvMyCoin.setText(coin);
            try {
                upMarqueeView.startFlipping();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Removes the carousel messages (what 0) once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bannerHandler.removeMessages(0);
    }

    /**
     * Starts the presenter loads for banners, thematic items and doll types. Their results come
     * back in showBanner, showThematicData and showWaWaType.
     */
    private void refreshData() {

        try {
            // Only showWaWaType, event 1000 and onDestroy reset isRefresh. So after loadHomeData
            // and quietLogin both call refreshData, the second call only ends the pull animation.
            if (!isRefresh) {
                isRefresh = true;
                presenter.loadBanner();
                presenter.loadThematic(App.myAccount.data.sid, App.platForm);
                pageIndex = 1;
                presenter.loadDollTypes();
            } else {
                smartRefreshLayout.finishRefresh();
            }

            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Continues the popup chain after a red packet, free-invitation or failed red-packet step.
     */
    private void showPendingActivity() {
        showActivityDialog();
    }

    /**
     * Decides which activity popups are due and either queues them for popupRunnable or goes
     * straight to the share dialog and the sign-notice check. It runs its main part at most once
     * per fragment instance.
     */
    public void showActivityDialog() {
        if (activityDialogShown) return;
        // Accounts with last_login_time 0 get no activity, share or coupon popups at all.
        if (App.myAccount != null && App.myAccount.data != null && App.myAccount.data.last_login_time == 0)
            return;

        // With no activities, the chain goes straight on to the share or coupon dialog and the
        // sign-notice check.
        if (activityList == null || activityList.isEmpty()) {
            showShareDialog(shareActs);
            checkSignNotice();
            return;
        }

        // Set before the loop, so a later call returns at once, even one coming from
        // showActivityRunnable.
        activityDialogShown = true;
        for (ActInfo activityInfo : activityList) {
            // Last shown time per user and activity, stored under user_id + activity id; it is
            // empty the first time.
            String lastTime = (String) SPUtils.get(App.mContext, (App.myAccount.data.user_id + activityInfo.getId()), "");
            String frequency = activityInfo.getFrequency();
            // The current time in seconds is prepared as the value to store.
            activityInfo.setLastTime(System.currentTimeMillis() / 1000 + "");
            // TransitionTime.needShowAct compares the stored time with the activity's frequency,
            // using mode 0 here and mode 1 for red-packet and share popups.
            if (TransitionTime.needShowAct(lastTime, frequency, 0)) {
                // Due activities at position "first" are queued as popups and their shown time is
                // stored at once.
                if (TextUtils.equals(activityInfo.getPosition(), "first")) {
                    popupActs.add(activityInfo);
                    SPUtils.put(App.mContext, (App.myAccount.data.user_id + activityInfo.getId()), activityInfo.getLastTime());
                } else if (TextUtils.equals(activityInfo.getPosition(), "home")) {
                    // Due activities at position "home" go to myInfoList, and their time is not
                    // stored here.
                    myInfoList.add(activityInfo);
                }
            } else {
                // An activity that is not due also has the current time stored.
                SPUtils.put(App.mContext, (App.myAccount.data.user_id + activityInfo.getId()), activityInfo.getLastTime());
            }
        }
        if (popupActs != null && popupActs.size() > 0) {
            // popupLastIndex marks the queue end. The dismiss handlers in popupRunnable compare
            // popupIndex with it to know when to run the share dialog and sign-notice check.
            popupLastIndex = popupActs.size() - 1;
            // Posting, instead of calling, puts the first popup on the main looper's queue.
            bannerHandler.post(popupRunnable);
            return;
        }
        showShareDialog(shareActs);
        checkSignNotice();
    }

    private int popupLastIndex = 0;
    /**
     * Index of the popup popupRunnable shows next. Only the purchase-dialog dismiss handler
     * advances it.
     */
    private int popupIndex = 0;
    private List<ActInfo> popupActs = new ArrayList<>();
    /**
     * Activities at position "home" that were due when showActivityDialog last ran.
     */
    public List<ActInfo> myInfoList = new ArrayList<>();
    private boolean activityDialogShown = false;
    private final int zeroCode = 0;


    /**
     * Logs in with the stored token or plugin values and, on success, starts the home data.
     * QuietLoginRunner.lock is a static flag that stops a second login starting while one is
     * pending; both callbacks release it.
     */
    private void quietLogin() {
        if (QuietLoginRunner.lock) return;
        QuietLoginRunner.lock = true;
        // The IM connection is closed on the disk executor before logging in; onResponse opens it
        // again after a successful login.
        AppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    IMClient.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The stored red-dot value is sent with the login request.
        String red = (String) SPUtils.get(App.mContext, "message_red_dot", "");
        loginRequested = true;
        try {
            // In plugin mode the token is empty, nick and avatar come from the arguments, and a
            // fixed channel string is sent. Otherwise the account's token, nick, avatar and
            // R.string.ho are sent.
            App.retrofit.create(LoginApi.class)
                    .login("", DeviceInfoUtil.getImei(App.mContext), DeviceInfoUtil.getModel(), red, AppConfig.isPlugin ? "" : App.myAccount.data.token, App.platForm, App.downLoadUrl, "", "",
                            AppConfig.isPlugin ? nick : App.myAccount.data.nick, "", AppConfig.isPlugin ? avatar : App.myAccount.data.avatar,
                            username, AppConfig.isPlugin ? "duimian" : getString(R.string.ho),
                            App.curVersion, DeviceInfoUtil.getMacAddress(App.mContext), "", "",
                            "", "", null, null).enqueue(new Callback<Account>() {
                        @Override
                        public void onResponse(Call<Account> call, Response<Account> response) {
                            LogUtils.debug(response.toString());

                            if (response != null && response.body() != null) {
                                // Code 200 replaces the global account and starts the same work as
                                // the direct path in initData: home data, refresh, version
                                // subscriber, IM and dot restore.
                                if (response.body().getCode() == 200) {

                                    // 保存用户信息,下次自动登录
                                    App.myAccount = null;
                                    App.myAccount = response.body();
                                    loadHomeData();
                                    // Usually ends at once, because loadHomeData's onRefresh has
                                    // already set isRefresh.
                                    refreshData();
                                    if (!EventBus.getDefault().isRegistered(eventSubscriber)) {
                                        EventBus.getDefault().registerSticky(eventSubscriber);
                                    }

                                    // Integer event 2023 tells other subscribers the login has
                                    // finished.
                                    EventBus.getDefault().post(2023);
                                    LogService.start(getContext());
                                    // The new account is stored as JSON for the next start.
                                    SPUtils.put(App.mContext, "save_my_account_data", JSON.toJSONString(App.myAccount));

                                    AppExecutors.diskIO().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                IMClient.connectSSL();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    // Restores the per-user unread dot, now that user_id is known.
                                    Boolean isExsistMsgRed = (Boolean) SPUtils.get(App.mContext, "message_red_dot" + App.myAccount.data.user_id, false);
                                    if (isExsistMsgRed && tvDot != null) {
                                        tvDot.setVisibility(View.VISIBLE);
                                        updateMessageDot();
                                    }

                                } else if (response.body().code == 1400 || response.body().code == 1401) {
                                    // Codes 1400 and 1401 still store the returned account before
                                    // showing the kick dialog.
                                    App.myAccount = response.body();
                                    AccountKickDialog.newInstance().showAllowingLoss(getChildFragmentManager(), null);

                                } else if (response.body().getCode() == 304) {
                                    // Code 304 is passed on as an ErrorCode event; other codes
                                    // show the HTTP message as a toast.
                                    EventBus.getDefault().post(new ErrorCode(response.body().getCode()));
                                } else {

                                    ToastUtil.showToast(App.mContext, response.message());
                                }
                            }
                            // Released after every response, successful or not, so a later login
                            // can run.
                            QuietLoginRunner.lock = false;
                        }

                        @Override
                        public void onFailure(Call<Account> call, Throwable t) {
                            // The lock is also released on a network failure.
                            QuietLoginRunner.lock = false;
                            ToastUtil.showToast(App.mContext, "登录失败");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written on the disk thread in checkGameRestore and read later in the enterRoom callback.
     */
    GameRestore gameRestore = null;

    /**
     * Checks for an unfinished game before the activity popups start. The activity chain runs when
     * there is no record, the game is no longer open, another user is playing, or the request
     * fails. When a resume dialog is shown, loadActivityData is not called from here.
     */
    private void checkGameRestore() {
        AppExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The restore record is looked up by user id on the disk executor. If the host is
                // already gone, the field keeps its previous value.
                if (getActivity() != null) {
                    gameRestore = AppDatabase.getInstance(getActivity()).gameRestoreDao().get(App.myAccount.data.user_id);
                }
                // loadActivityData can be called from this background thread because it only posts
                // to bannerHandler.
                if (gameRestore == null) {
                    loadActivityData();
                } else {
                    // Enters the saved room to see whether its game is still running.
                    App.retrofit.create(WaWaLiveRoomContract.RoomApi.class)
                            .enterRoom(App.myAccount.data.sid, gameRestore.getRoom(), App.curVersion)
                            .enqueue(new Tcallback<BaseEntity<EnterRoomBaseInfo>>() {
                                         @Override
                                         public void onCallback(BaseEntity<EnterRoomBaseInfo> o, int id) {

                                             // Only a positive callback id with the restore time
                                             // window not yet passed leads to a resume dialog.
                                             if (id > 0 && !APPUtils.overRestoreTime(gameRestore)) {

                                                 EnterRoomBaseInfo.EnterRoom enterRoom = o.data.getRoom();
                                                 // A game counts as started when the room status is
                                                 // "1" and flow is not "0".
                                                 boolean isStart = "1".equals(enterRoom.getStatus()) && !"0".equals(enterRoom.flow);
                                                 if (isStart) {
                                                     // A running game held by this user gets a resume
                                                     // dialog with true; one held by someone else falls
                                                     // through to the activity popups.
                                                     boolean isSelfPlay = App.myAccount.data.user_id.equals(enterRoom.getUsername());
                                                     if (isSelfPlay) {
                                                         ResumeGameDialog.newInstance(gameRestore, true).show(getChildFragmentManager(), null);
                                                     } else {
                                                         loadActivityData();
                                                     }
                                                 } else {
                                                     // A room not in play gets the resume dialog with
                                                     // false.
                                                     ResumeGameDialog.newInstance(gameRestore, false).show(getChildFragmentManager(), null);
                                                 }
                                             } else {
                                                 loadActivityData();
                                             }
                                         }

                                         @Override
                                         public void onFailure(Call call, Throwable throwable) {
                                             super.onFailure(call, throwable);
                                             loadActivityData();
                                         }
                                     }
                            );
                }
            }
        });

    }

    /**
     * Starts everything a logged-in session needs. onRefresh goes first so the banner and
     * doll-type loads start early. The exception guard around checkGameRestore lets the pet
     * animation still update if the restore check throws.
     */
    private void loadHomeData() {
        onRefresh(smartRefreshLayout);
        // Binds the push account to the user id.
        XGPushManager.bindAccount(getContext(), App.myAccount.data.user_id);
        loadSensitiveWords();
        loadAdSwitch();
        loadWelfare();
        handleAddress();
        loadInvitationSwitch();
        try {
            checkGameRestore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        updatePetAnimation();
    }

    /**
     * Counts open tasks and combines them with other flags into a single dot on the host. It runs
     * last in the chain started by loadHomeIcons, after loadMonthCardDots has copied the sign and
     * card flags into the account.
     */
    private void loadTaskDots() {

        App.gamehallRetrofit.create(ServerApi.class)
                .userTasks(App.myAccount.data.sid, App.curVersion)
                .enqueue(new Callback<TaskBean>() {
                    @Override
                    public void onResponse(Call<TaskBean> call, Response<TaskBean> response) {

                        // Only HTTP 200 is handled; any other status leaves the dot and the stored
                        // count unchanged.
                        if (response.code() == 200) {
                            TaskBean info;
                            info = response.body();

                            if (info.data != null && !info.data.isEmpty()) {
                                // The first task is marked isShowHead.
                                info.data.get(0).isShowHead = true;
                                int undoCount = 0;
                                // Tasks with status 1 are the ones counted as open.
                                for (TaskBean.Data data : info.data) {
                                    if (data.status == 1) {
                                        undoCount++;
                                    }
                                }
                                // The count is stored per user, and 0 is stored when nothing is
                                // open.
                                if (undoCount > 0) {

                                    SPUtils.put(App.mContext, "task_red_count_" + App.myAccount.data.user_id, undoCount);
                                } else {
                                    SPUtils.put(App.mContext, "task_red_count_" + App.myAccount.data.user_id, 0);
                                }
                                int kefuUnreadCount = (int) SPUtils.get(App.mContext, "kefu_m_c30", 0);
                                boolean versionDot = (boolean) SPUtils.get(App.mContext, "versionDot", false);
                                // For example, with 0 open tasks, a kefu_m_c30 count of 2 and all
                                // other flags off, the dot is still shown, because any single
                                // condition is enough.
                                boolean monthCardDot = App.myAccount.data.hasMonthCard > 0 && App.myAccount.data.monthCard > 0;
                                boolean signDot = App.myAccount.data.isSign > 0;

                                // The host is checked first, because the response may arrive after
                                // the fragment was detached.
                                if (activity != null)
                                    ((HomeActivity) activity).showControllableDot(undoCount > 0 || kefuUnreadCount > 0 || versionDot || monthCardDot || signDot);
                            }
                        }
                    }


                    @Override
                    public void onFailure(Call<TaskBean> call, Throwable t) {

                    }
                });
    }

    /**
     * Shows and plays the host's left animation when the account has a pet link, and hides it
     * otherwise. Requires activity to be a HomeActivity.
     */
    private void updatePetAnimation() {
        // 根据是否有宠物链接地址来决定是否显示宠物动画
        if (!TextUtils.isEmpty(App.myAccount.data.petLink)) {
            ((HomeActivity)activity).lottieLeft.setVisibility(View.VISIBLE);
            ((HomeActivity)activity).playLeftAnimation();
        } else {
            ((HomeActivity)activity).lottieLeft.setVisibility(View.GONE);
        }
    }

    /**
     * Loads welfare data into the host's welfare view. Event 3029 calls it again.
     */
    private void loadWelfare() {
        App.gamehallRetrofit.create(DollService.class).reqWelfare(App.myAccount.data.sid).enqueue(new Tcallback<BaseEntity<MainWelfareEntity>>() {
            @Override
            public void onCallback(BaseEntity<MainWelfareEntity> o, int id) {
                // A positive id with data is required; a failed call changes nothing.
                if (id > 0 && o != null && o.data != null) {
                    MainWelfareEntity data = o.data;
                    HomeActivity activity = (HomeActivity) getActivity();
                    if(activity == null) return;
                    if(activity.vWelfrare == null) return;

                    // The view is hidden only when both newUserWealth and downWealth are null.
                    activity.vWelfrare.setVisibility((data.downWealth == null && data.newUserWealth == null) ? View.GONE : View.VISIBLE);
                    // newUserWealth is bound first; downWealth is used only when newUserWealth is
                    // null. Both start the view's countdown.
                    if (data.newUserWealth != null) {
                        if(activity.vWelfrare == null) return;
                        activity.vWelfrare.bind(data.newUserWealth, activity).startCountDown();
                    } else if (data.downWealth != null) {
                        activity.vWelfrare.bind(data.downWealth, activity).startCountDown();
                    }
                }
            }
        });
    }


    /**
     * Replaces the shortcut icons with server icons when there are enough of them, then always
     * moves on to loadMonthCardDots.
     */
    private void loadHomeIcons() {

        App.retrofit.create(DollService.class).getHomeIcon(App.myAccount.data.sid, App.platForm).enqueue(new Callback<HomeIcon>() {
            @Override
            public void onResponse(Call<HomeIcon> call, Response<HomeIcon> response) {
                homeIcon = response.body();
                if (homeIcon != null) {

                    //填充默认值
                    List<HomeIcon.Data> data = homeIcon.data;
                    // A missing or empty list puts the defaults back.
                    if (data == null || data.isEmpty()) {
                        buttonAdapter.setNewData(homeIcons);
                    } else {
                        // 判断接口返回的大小
                        if (data.size() >= 5) {
                            // 截取data的最后五个元素
                            List<HomeIcon.Data> subList = data.subList(data.size() - 5, data.size());
                            // With seven server icons, subList(2, 7) takes indices 2 to 6, the
                            // last five. The grid always shows exactly five buttons.
                            buttonAdapter.setNewData(subList);
                        } else {
                            // Four or fewer server icons are ignored in favour of the five
                            // defaults.
                            buttonAdapter.setNewData(homeIcons);
                        }
                    }

                }
                // Called from both callbacks, so the card and task dots refresh even when the icon
                // request fails.
                loadMonthCardDots();
            }

            @Override
            public void onFailure(Call<HomeIcon> call, Throwable t) {
                loadMonthCardDots();
            }
        });
    }

    /**
     * Sets the month-card and week-card dots on the grid items and copies the sign and card flags
     * into the account. It then runs loadTaskDots, which reads those flags. Event 3031 calls it
     * again.
     */
    private void loadMonthCardDots() {
        ((MainContract.MainApi) App.economicRetrofit.create(MainContract.MainApi.class))
                .getCardRedPoint(App.myAccount.data.sid)
                .enqueue(new Tcallback<BaseEntity<MonthCadDotInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<MonthCadDotInfo> o, int id) {
                        // When data is missing, the flags are not updated and loadTaskDots is not
                        // called.
                        if (o != null && o.data != null) {
                            List<HomeIcon.Data> data = buttonAdapter.getData();
                            if (data != null && !data.isEmpty()) {
                                for (HomeIcon.Data datum : data) {
                                    // Items are found by title, so this works for both default and
                                    // server icons, but only if their titles are exactly these
                                    // two.
                                    if (TextUtils.equals("月卡", datum.desci)) {
                                        datum.dot = o.data.monthCard;
                                    } else if (TextUtils.equals("周卡", datum.desci)) {
                                        datum.dot = o.data.weekCard;
                                    }
                                }

                                buttonAdapter.notifyDataSetChanged();
                            }
                            // These account fields feed the combined home dot in loadTaskDots.
                            App.myAccount.data.isSign = o.data.isSign;
                            App.myAccount.data.monthCard = o.data.monthCard;
                            App.myAccount.data.hasMonthCard = o.data.hasMonthCard;
                            App.myAccount.data.monthAward = o.data.monthAward;
                            loadTaskDots();
                        }
                    }
                });
    }

    /**
     * Loads the invitation switch, keeps it on the host, and starts the invite QR request with its
     * activity id.
     */
    private void loadInvitationSwitch() {
        App.retrofit.create(InviteApi.InviteService.class)
                .getInvitationSwitch(App.myAccount.data.sid, "android", App.curVersion).enqueue(new Callback<InvitationSwitch>() {
            @Override
            public void onResponse(Call<InvitationSwitch> call, Response<InvitationSwitch> response) {
                // If the host is gone or the code is not 200, the chain stops here, so neither the
                // QR code nor the coin balance is loaded.
                if (getActivity() == null || response == null || response.body() == null || response.body().code != 200)
                    return;

                InvitationSwitch switchInfo = response.body();
                ((HomeActivity) getActivity()).invitationSwitch = switchInfo;

                // act_id may be empty; loadInviteQrCode only appends it when it is not empty.
                String actId = switchInfo.data.act_id;
                loadInviteQrCode(actId);
            }

            @Override
            public void onFailure(Call<InvitationSwitch> call, Throwable t) {

            }
        });
    }

    /**
     * Fetches the invite picture and code and stores the links that other screens read from
     * SPUtils. It then loads the coin balance without waiting for this reply.
     */
    private void loadInviteQrCode(String actId) {
        App.retrofit.create(InviteApi.InviteService.class)
                .getInvitePicture(App.myAccount.data.sid, getString(R.string.ho), "1").enqueue(new NetCallback<>(new ResultCallback<QRCodeBaseInfo>() {
            @Override
            public void onResult(QRCodeBaseInfo o, int id) {
                if (o != null && o.getData() != null) {
                    // The invite code is stored under a per-user key.
                    SPUtils.put(App.app, "ivt_cd" + "_" + App.myAccount.data.user_id, o.getData().getInviteCode());
                    if (!TextUtils.isEmpty(o.getData().getInvitePicture())) {
                        // Example: a picture address P becomes P + "&from_type=android" for the
                        // per-user key. The shared ivt_qrcd key also gets "&act_id=7" appended
                        // when actId is 7.
                        String qrCode = o.getData().getInvitePicture() + "&from_type=android";
                        SPUtils.put(App.app, "invite_qrCode_local" + "_" + App.myAccount.data.user_id, qrCode);

                        if (!TextUtils.isEmpty(actId)) {
                            qrCode += "&act_id=" + actId;
                        }
                        SPUtils.put(App.app, "ivt_qrcd", qrCode);
                    }
                    // The extra URL gets the same from_type suffix and is stored without an
                    // activity id.
                    if (!TextUtils.isEmpty(o.getData().getWorldCupUrl())) {
                        String qrCode = o.getData().getWorldCupUrl() + "&from_type=android";
                        SPUtils.put(App.app, "inviteqrcode_noid", qrCode);
                    }
                }

            }
        }));
        // Runs right after the QR request is sent, not inside its callback.
        loadCoinBalance(true);
    }

    /**
     * Reloads the coin balance into the account and the header. enableReward is true only on the
     * invite chain, which is the only call that also stores the inviting-award value.
     */
    private void loadCoinBalance(boolean enableReward) {
        APPUtils.checkAccount();
        App.economicRetrofit.create(BuyCoinContract.BalanceApi.class).getMyLeBi(App.myAccount.data.sid).enqueue(new Callback<MyLeBiBean>() {
            @Override
            public void onResponse(Call<MyLeBiBean> call, Response<MyLeBiBean> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200) {
                        // The inviting-award amount is stored per user as a string.
                        if (enableReward) {
                            SPUtils.put(App.mContext, "InviteReward" + "_" + App.myAccount.data.user_id, String.valueOf(response.body().getData().getInvitingAwards()));
                        }

                        // pointcard is stored as a string in the account amount, then formatted
                        // for display.
                        App.myAccount.data.amount = response.body().getData().getPointcard() + "";
                        final String s = TimeUtils.formatAmount(App.myAccount.data.amount);
                        tvMyCoin.setText(s);

                    } else if (response.body().getCode() != 302) {
                        // Code 302 shows no toast; other codes show the HTTP message.
                        ToastUtil.showToast(App.mContext, response.message());
                    }
                } else {
                    // A missing body and a network failure both show the same failure toast.
                    ToastUtil.showToast(App.mContext, "请求失败");
                }
            }

            @Override
            public void onFailure(Call<MyLeBiBean> call, Throwable t) {
                ToastUtil.showToast(App.mContext, "请求失败");
            }
        });

    }

    /**
     * Fills CityPicker.citys either from the server or from the cache. The server is used when no
     * region version is cached or the cached one differs from the account's region_version.
     */
    public void handleAddress() {

        String version = App.myAccount.data.region_version;
        String cacheVersion = ACache.get(App.mContext).getAsString("region_version");
        // A missing cached version leaves needUpdate true, so the first run always downloads.
        boolean needUpdate = true;
        if (!TextUtils.isEmpty(cacheVersion)) {

            if (TextUtils.equals(version, cacheVersion)) {
                needUpdate = false;
            }
        }


        if (needUpdate) {
            App.retrofit.create(DollService.class)
                    .region(App.myAccount.data.sid)
                    .enqueue(new Callback<City>() {
                        @Override
                        public void onResponse(Call<City> call, Response<City> response) {
                            if (response != null && response.body() != null) {
                                if (response.body().code == 200) {
                                    // CityPicker.citys is a static field, so the picker sees this
                                    // data without it being passed.
                                    CityPicker.citys = response.body();
                                    if (CityPicker.citys != null) {
                                        if (!TextUtils.isEmpty(CityPicker.citys.data.version)) {
                                            // The version is cached only when the response has
                                            // one; without it, the next call downloads again.
                                            ACache.get(App.mContext).put("region_version", CityPicker.citys.data.version);
                                        }
                                        // The whole city response is cached as JSON, and the else
                                        // branch reads it back.
                                        ACache.get(App.mContext).put("citys", new Gson().toJson(CityPicker.citys));

                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<City> call, Throwable t) {
                            System.out.println("throw:" + t.getMessage());

                        }
                    });
        } else {
            String citys = ACache.get(App.mContext).getAsString("citys");
            // Gson.fromJson returns null for a null string, so a missing "citys" entry leaves
            // CityPicker.citys null.
            CityPicker.citys = new Gson().fromJson(citys, City.class);
        }

    }

    /**
     * Loads the advertisingService switch and, when one is available, the ad list for the
     * personal-center screen.
     */
    private void loadAdSwitch() {

        App.retrofit.create(DollService.class).reqSwitch(App.myAccount.data.user_id,
                "advertisingService").enqueue(new Tcallback<BaseEntity<SwitchInfo>>() {
            @Override
            public void onCallback(BaseEntity<SwitchInfo> o, int id) {
                // App.switchInfo is replaced only when data is present, so a value from an earlier
                // call can still allow the ad request.
                if (o != null && o.code == 200) {
                    if (o.data != null) {
                        App.switchInfo = o.data;
                    }
                    if (App.switchInfo != null) {
                        App.retrofit.create(DollService.class)
                                .reqAdList(App.myAccount.data.sid, "Android")
                                .enqueue(new Tcallback<BaseEntity<MyCenterAdEntity>>() {
                                    @Override
                                    public void onCallback(BaseEntity<MyCenterAdEntity> o, int id) {
                                        // The list is cleared before the checks, so a failed or
                                        // empty reply leaves no ads.
                                        App.myCenterAdInfos.clear();
                                        if (o == null || o.code != 200 || o.data == null || o.data.mapList.isEmpty())
                                            return;
                                        App.myCenterAdInfos.addAll(o.data.mapList);
                                        // Sticky integer event 1015 is posted 500 ms later, so
                                        // subscribers see the new list even if they register after
                                        // it arrives.
                                        bannerHandler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                EventBus.getDefault().postSticky(1015);
                                            }
                                        }, 500);
                                    }
                                });
                    }
                }
            }
        });
    }


    /**
     * Disconnects IM, clears both handlers, resets the static refresh guard so a new instance can
     * refresh, and unregisters both EventBus subscribers registered by this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        IMClient.disconnect();

        bannerHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        // Without this reset, a new fragment would find isRefresh still true and skip its first
        // refresh.
        isRefresh = false;
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(eventSubscriber);
    }


    /**
     * Handles the login-sign response. Code 200 with no sign list or hasSign "0", and code 24001,
     * continue to showActivityDialog. Codes 302 and 304 become ErrorCode events.
     */
    public void showNewLoginSignInfo(BaseEntity<NewLoginSignBean> f) {
        if (f == null) {
            return;
        }
        switch (f.code) {
            case 200:
                if (f.data == null) {
                    return;
                }
                List<NewLoginSignInfo> signList = f.data.getSignList();
                if (signList == null || signList.isEmpty()) {
                    showActivityDialog();
                } else {
                    // hasSign "0" means the day's sign has not been done, and the activity popups
                    // follow.
                    boolean checkSignToday = TextUtils.equals(f.data.hasSign, "0");
                    if (checkSignToday) {
                        showActivityDialog();
                    } else {
                        getActivity();
                    }
                }

                break;
            case 302:
            case 304:
                EventBus.getDefault().post(new ErrorCode(f.code));
                break;
            case 24001:
                showActivityDialog();
                break;
        }
    }

    /**
     * Handles the daily sign reward. It first marks the activity_dialog flag for this user and the
     * formatted date. Except when code 200 has null data, it then schedules showActivityRunnable 2
     * s later to continue the popup chain.
     */
    public void showSignReward(BaseEntity<LoginSignInfo> f) {
        // TransitionTime.formartTime turns the current time into the date part of the per-day key.
        String format = TransitionTime.formartTime(System.currentTimeMillis());
        SPUtils.put(App.mContext, "activity_dialog" + App.myAccount.data.user_id + format, true);
        if (f != null) {
            switch (f.code) {
                case 200: {
                    LoginSignInfo dataEntity = f.data;
                    if (dataEntity == null) {
                        return;
                    }
                    final String s = dataEntity.getLebei();
                    final String vip = dataEntity.getVipLebei();
                    // The open sign dialog, if any, plays its flash and coin animations and is
                    // marked as signed through the tag.
                    if (activityDialog != null && activityDialog.isShowing()) {
                        TextView tvSign = (TextView) activityDialog.getView(R.id.a_1);
                        ImageView ivCoin = (ImageView) activityDialog.getView(R.id.km);
                        ImageView ivFlash = (ImageView) activityDialog.getView(R.id.l_);
                        ivFlash.setImageResource(R.drawable.b7);
                        AnimationDrawable anim0 = (AnimationDrawable) ivFlash.getDrawable();
                        anim0.start();
                        ivCoin.setImageResource(R.drawable.cl);
                        AnimationDrawable anim1 = (AnimationDrawable) ivCoin.getDrawable();
                        anim1.start();
                        TextView tvSignTitle = (TextView) activityDialog.getView(R.id.nm);
                        tvSignTitle.setText("签到成功");
                        tvSign.setTag(true);
                        // The account total is only updated in the path where the sign dialog is
                        // open.
                        App.myAccount.data.amount = dataEntity.getTotalLebei();
                    }
                    // A positive VIP amount shows the combined toast for 3000 ms; otherwise the
                    // plain reward toast is shown.
                    if (!TextUtils.isEmpty(dataEntity.getVipLebei()) && Integer.parseInt(dataEntity.getVipLebei()) > 0) {
                        RewardToast.showWithVip(App.mContext, s, vip, 3000);
                    } else {
                        RewardToast.show(App.mContext, s, 3000);
                    }

                    break;
                }

                // 302 and 304 post an ErrorCode event and then fall through to the default branch,
                // which enables the sign button again.
                case 302:
                case 304:
                    EventBus.getDefault().post(new ErrorCode(f.code));
                    // fall through
                default:
                    if (activityDialog != null) {
                        activityDialog.getView(R.id.a_1).setEnabled(true);
                    }
                    break;
            }
        }
        // Gives the reward toast 2 s before the next dialog appears.
        bannerHandler.postDelayed(showActivityRunnable, 2000);
    }

    /**
     * Like showSignReward, but code 200 only closes the sign dialog and schedules nothing. The
     * activity chain continues only for the other codes.
     */
    public void showNewSignReward(BaseEntity<SignCompleteInfo> f) {
        final String format = TransitionTime.formartTime(System.currentTimeMillis());
        SPUtils.put(App.mContext, "activity_dialog" + App.myAccount.data.user_id + format, true);
        if (f != null) {
            switch (f.code) {
                case 200: {
                    if (activityDialog != null) {
                        activityDialog.dismissDialog();
                    }
                    SignCompleteInfo dataEntity = f.data;
                    if (dataEntity == null) {
                        return;
                    }
                    break;
                }

                // 302 and 304 post an ErrorCode event and fall through to schedule the activity
                // chain.
                case 302:
                case 304:
                    EventBus.getDefault().post(new ErrorCode(f.code));
                    // fall through
                default:
                    bannerHandler.postDelayed(showActivityRunnable, 2000);
                    break;
            }
        }
    }

    /**
     * Closes the sign dialog and continues to showActivityDialog. It is posted on bannerHandler,
     * so hiding or pausing the fragment cancels it.
     */
    private Runnable showActivityRunnable = new Runnable() {
        @Override
        public void run() {
            if (activityDialog != null) {
                activityDialog.dismissDialog();
            }
            showActivityDialog();
        }
    };

    /**
     * Applies a banner response. The first two recommendations fill the activity cards, and the
     * banner list is rebuilt with its wrap-around copies, views, dots and autoplay, then cached.
     */
    @Override
    public void showBanner(BaseEntity<BannerBaseInfo> f, int id) {
        if (f != null && f.code == 200) {
            // f.data is assumed non-null whenever the code is 200.
            List<MainActInfo> recommend = f.data.recommend;
            if (recommend != null && !recommend.isEmpty()) {
                // Running countdowns are stopped before new ones start or the cards are hidden.
                leftTimeView.cancelCountDown();
                rightTimeView.cancelCountDown();
                // The cards need at least two recommendations; with only one, the row is hidden.
                if (recommend.size() < 2) {
                    clAct.setVisibility(View.GONE);
                } else {
                    clAct.setVisibility(View.VISIBLE);

                    // The first recommendation drives the left (invite) card and the second the
                    // right (sign) card.
                    inviteAct = recommend.get(0);
                    signAct = recommend.get(1);
                    ImageUtil.loadImgNew(getContext(), ivInvite, inviteAct.picture);
                    ImageUtil.loadImgNew(getContext(), ivQiandao, signAct.picture);

                    leftTimeView.startCountDown(inviteAct.isCountDown, inviteAct.endTime);
                    rightTimeView.startCountDown(signAct.isCountDown, signAct.endTime);
                }

            } else {
                clAct.setVisibility(View.GONE);
            }

            // An empty list is replaced by a single local banner, so the pager always has one page
            // showing the built-in image.
            ArrayList<BannerInfo> data = f.data.getList();
            if (data == null || data.isEmpty()) {
                data = new ArrayList<>();
                BannerInfo info = new BannerInfo();
                info.isLocal = true;
                data.add(info);
            }

            if (data == null || data.isEmpty()) return;
            this.bannerList.clear();
            this.bannerList.addAll(data);
            bannerViews.clear();
            // Counted before the copies are added, so bannerCount is the number of real banners.
            bannerCount = this.bannerList.size();
            // Serialised before the copies are added.
            final String bannerCache = JSON.toJSONString(this.bannerList);
            // The old autoplay loop is stopped while the list is rebuilt; startBannerAutoPlay
            // starts it again for two or more banners.
            bannerHandler.removeCallbacks(autoPlayRunnable);

            //首尾之间添加前一个为第一位，后一个为最后一位
            if (this.bannerList.size() >= 2) {
                // Same wrap-around as initBannerPager: [A,B] becomes [B,A,B,A], real pages at 1
                // and 2.
                this.bannerList.add(0, this.bannerList.get(this.bannerList.size() - 1));
                this.bannerList.add(this.bannerList.get(1));
            }
            bannerEntities.clear();
            // bannerViews was cleared above, so the views line up one-to-one with the new
            // bannerList.
            for (int i = 0; i < this.bannerList.size(); i++) {
                View view = LayoutInflater.from(App.mContext).inflate(R.layout.ai, null);
                bannerViews.add(view);
            }
            buildGuideDots();
            startBannerAutoPlay();
            // The adapter returns POSITION_NONE, so notifying it rebuilds every page from the new
            // lists.
            if (bannerAdapter != null) {
                bannerAdapter.notifyDataSetChanged();
            }

            AppExecutors.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    // The real banners are stored, without the two wrap-around copies.
                    ACache.get(App.mContext).put("main_banner", bannerCache);
                }
            });

        }
    }

    public void showWaWaData(BaseEntity<MainBaseDolls> f, int id) {
    }

    /**
     * Shared by the pager adapter and the tab navigator. It is cleared and refilled in place, so
     * both keep pointing at the same list.
     */
    private List<DollTypeItemInfo> dollTypes = new ArrayList<>();
    private WawaTypePagerAdapter typePagerAdapter;

    /**
     * Applies the doll-type response. It always ends the refresh cycle: isRefresh and refreshing
     * are cleared and the pull animation is finished, even for codes other than 200.
     */
    @Override
    public void showWaWaType(BaseEntity<DollTypeInfo> f, int id) {
        if (f != null) {
            if (f.code == 200) {
                // The host's drop animation runs on each successful type response.
                if (hostActivity != null) {
                    hostActivity.runDropAniamtion();
                }
                DollTypeInfo dollTypeInfo = f.data;
                if (dollTypeInfo != null) {
                    List<DollTypeItemInfo> dollTypes = dollTypeInfo.getDollTypes();
                    setDollTypes(dollTypes);
                    // Only a pull-to-refresh also reloads the visible doll fragment. getItem
                    // returns the cached instance for the current tab.
                    if (refreshing) {
                        MainWawaFragment fragment = (MainWawaFragment) typePagerAdapter.getItem(vp.getCurrentItem());
                        fragment.refresh(true);
                    }
                    // The type list is cached as JSON on the disk executor.
                    AppExecutors.diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            ACache.get(App.mContext).put("main_wawa_type", JSON.toJSONString(dollTypes));
                        }
                    });
                }
            }
            isRefresh = false;
            refreshing = false;
            smartRefreshLayout.finishRefresh();
        } else {
            // A null response only resets the guard; refreshing and the pull animation are left as
            // they are.
            isRefresh = false;
        }
    }

    /**
     * Replaces the doll types and notifies both the pager adapter and the navigator, which read
     * the same list.
     */
    private void setDollTypes(List<DollTypeItemInfo> dollTypes) {
        this.dollTypes.clear();
        this.dollTypes.addAll(dollTypes);
        typePagerAdapter.notifyDataSetChanged();
        indicator.getNavigator().notifyDataSetChanged();
        // 检查是否为全面屏
        if (!App.isFullScreenPhone) {
            // Phones that are not full screen with at least two types move the pager to page 1
            // and, in a later post, back to 0, so the pager ends on the first tab.
            if (this.dollTypes.size() < 2) return;
            vp.post(new Runnable() {
                @Override
                public void run() {
                    vp.setCurrentItem(1);
                    vp.post(new Runnable() {
                        @Override
                        public void run() {
                            vp.setCurrentItem(0);
                        }
                    });
                }
            });
        }
    }

    /**
     * Code 200 shows the opened red-packet view with the message text. Any other code closes the
     * red-packet dialog and moves on in the popup chain.
     */
    @Override
    public void showOpenRedPacket(BaseEntity<String> f) {
        if (f.code == 200) {
            redPacketDialog.getView(R.id.xu).setVisibility(View.INVISIBLE);
            redPacketDialog.getView(R.id.x7).setVisibility(View.VISIBLE);
            TextView tvMsg = (TextView) redPacketDialog.getView(R.id.a7g);
            tvMsg.setText(f.data);
        } else {
            if (redPacketDialog != null) {
                redPacketDialog.dismissDialog();
            }
            showPendingActivity();
        }
    }

    /**
     * Only ends the pull animation; the thematic list itself is not stored here.
     */
    @Override
    public void showThematicData(List<ThematicItemEntity> o) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
        }
    }

    /**
     * Keeps the carousel looping and the guide dots in step. Landing on a copy page jumps without
     * animation to the real page it copies. That jump fires onPageSelected again with the real
     * position, and the dots are updated then.
     */
    private class BannerPageListener implements ViewPager.OnPageChangeListener {
        LinearLayout guideGroup;

        public BannerPageListener(LinearLayout guideGroup) {

            this.guideGroup = guideGroup;

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // With fewer than two entries there are no copies, so there is nothing to do.
            if (bannerList == null || bannerList.size() < 2) return;

            if (position == 0) {
                // Example with five entries [C,A,B,C,A]: position 0 (copy of C) jumps to 3, the
                // real C.
                int currentItem = bannerList.size() - 2;
                bannerViewPager.setCurrentItem(currentItem, false);

            } else if (position == bannerList.size() - 1) {
                // Position 4, the copy of A, jumps to 1, the real A.
                bannerViewPager.setCurrentItem(1, false);
            } else {
                for (int i = 0; i < bannerCount; i++) {

                    // Real position p lights dot p-1, so position 1 lights the first dot.
                    if (i == position - 1) {
                        guideGroup.getChildAt(i).setBackgroundResource(R.drawable.dk);
                    } else {
                        guideGroup.getChildAt(i).setBackgroundResource(R.drawable.dl);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Pages are the prebuilt views in bannerViews, matched by index to bannerList. Each page binds
     * its image and click target when it is instantiated.
     */
    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return bannerList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged recreate every page, which showBanner needs
            // after the list is rebuilt.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is fetched by position, so bannerViews must have an entry for every
            // bannerList index.
            View view = bannerViews.get(position);
            ImageView ivBanner = view.findViewById(R.id.k9);
            final BannerInfo banner = bannerList.get(position);
            // The local placeholder from showBanner uses a built-in drawable; real banners are
            // loaded by file id.
            if (banner.isLocal) {
                ivBanner.setImageResource(R.drawable.qu);
            } else {
                ImageUtil.loadImg(ivBanner, banner.getFileid());
            }
            // The click listener captures the banner as it was when the page was built. An empty
            // URL does nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < bannerList.size()) {
                        String targetUrl = banner.getUrl();
                        if (TextUtils.isEmpty(targetUrl)) return;
                        APPUtils.dealUrl(getContext(), targetUrl);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

    /**
     * Fragment adapter for the doll-type tabs. getCount follows dollTypes, and POSITION_NONE makes
     * a type change rebuild the tabs.
     */
    private class WawaTypePagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        /**
         * Fragments cached by position. showWaWaType calls getItem directly and gets the same
         * instance the pager shows.
         */
        private SparseArray<Fragment> fragments = new SparseArray<>();

        public WawaTypePagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            if (fragment == null) {
                // With no types loaded, a fragment is created with an empty DollTypeItemInfo.
                fragment = MainWawaFragment.newInstance(dollTypes.isEmpty() ? new DollTypeItemInfo() : dollTypes.get(position));
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return dollTypes.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Handles taps on the invite card, sign card, buy button and notice icon.
     */
    @OnClick({R.id.mo, R.id.nl, R.id.o5, R.id.os})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mo:
                // Before showBanner has delivered recommendations, the cards open the fixed invite
                // and sign screens; afterwards they open the recommendation's URL.
                if (inviteAct == null) {
                    APPUtils.startActivity(getContext(), NewInviteFriendActivity.class);
                } else {
                    APPUtils.dealUrl(getContext(), inviteAct.url);
                }
                break;


            case R.id.nl:
                if (signAct == null) {
                    APPUtils.startActivity(getContext(), SignActivity.class);
                } else {
                    APPUtils.dealUrl(getContext(), signAct.url);
                }
                break;

            case R.id.o5:
                APPUtils.startActivity(getContext(), BuyActivity.class);
                break;
            case R.id.os:
                if (AppConfig.ENABLE_DATA_DOT) {

                    MobclickAgent.onEvent(getContext(), "home_notice");
                }
                startActivity(new Intent(getActivity(), NoticeActivtiy.class));
                // Opening the notices clears the dot, the per-user flag and the stored count, so
                // updateMessageDot keeps the dot hidden.
                tvDot.setVisibility(View.GONE);
                SPUtils.put(App.mContext, "message_red_dot" + App.myAccount.data.user_id, false);
                SPUtils.put(App.mContext, "message_red_dot_count" + App.myAccount.data.user_id, 0);
                updateMessageDot();
                break;

        }
    }

    /**
     * Parses a colour string and returns normalColor (#DADADA) when parsing fails; for example,
     * "abc" gives normalColor.
     */
    public int parseColor(String colorValue) {
        int color = normalColor;
        try {
            color = Color.parseColor(colorValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return color;
    }

    // 自动播放轮播
    private Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message what 0 carries the target page in arg1 and moves the carousel there. The
            // BannerPageListener then handles the wrap-around jumps.
            switch (msg.what) {
                case 0:
                    int what = msg.arg1;
                    bannerViewPager.setCurrentItem(what);
                default:
                    break;
            }
        }
    };
    private List<BannerEntity> bannerEntities = new ArrayList<>();
    /**
     * Advances the carousel one page and posts itself again every 3000 ms. For example, on page 3
     * of [C,A,B,C,A] it moves to 4, the copy of A, and the listener jumps to 1.
     */
    private Runnable autoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (bannerViewPager != null) {
                Message msg = Message.obtain();
                msg.what = 0;
                msg.arg1 = bannerViewPager.getCurrentItem() + 1;
                bannerHandler.sendMessage(msg);
                // The runnable keeps reposting itself until bannerHandler's callbacks are removed.
                bannerHandler.postDelayed(this, 3000);
            }
        }
    };

    /**
     * Starts the autoplay loop only when there are at least two entries. The first step runs right
     * away because it is posted without a delay.
     */
    private void startBannerAutoPlay() {

        if (bannerList == null || bannerList.size() < 2) return;

        // Removing the runnable before posting keeps only one loop running, even after repeated
        // calls.
        bannerHandler.removeCallbacks(autoPlayRunnable);
        bannerHandler.post(autoPlayRunnable);
    }


    private Handler handler = new Handler();

    /**
     * A successful catch reported over IM is added to the history and to the marquee as a new row.
     */
    public void onEventMainThread(GameResultIq iq) {
        if (iq != null) {
            GameResultIq.Hit hit = iq.hit;
            if (hit != null && hit.ret) {
                CatchHistory.Data data = new CatchHistory.Data();
                data.avatar = hit.avatar;
                data.doll_name = hit.dollname;
                data.icon = hit.dollicon;
                data.nick = hit.nick;
                data.roomId = hit.roomid;
                // The record is added to catchHistory too, so marquee click positions still match
                // the records.
                catchHistory.add(data);
                upMarqueeView.addView(createMarqueeView(data));
                // The click listeners are set again so the new row also responds to clicks.
                upMarqueeView.setItemClickListeners();
            }
        }
    }

    public void onEventMainThread(Integer what) {
        // 1000 forces a refresh by clearing the guard first. The call is posted to bannerHandler,
        // so it runs on that handler's thread.
        if (what == 1000) {
            bannerHandler.post(new Runnable() {
                @Override
                public void run() {
                    isRefresh = false;
                    refreshData();
                }
            });
        } else if (what == 1001) {
            // 1001 is a new message: the dot is shown and the per-user count goes up by one, for
            // example from 2 to 3.
            tvDot.setVisibility(View.VISIBLE);
            SPUtils.put(App.mContext, "message_red_dot" + App.myAccount.data.user_id, true);
            int currentCount = (int) SPUtils.get(App.mContext, "message_red_dot_count" + App.myAccount.data.user_id, 0);
            SPUtils.put(App.mContext, "message_red_dot_count" + App.myAccount.data.user_id, currentCount + 1);
            updateMessageDot();
        } else if (what == 3029) {
            // 3029 reloads the welfare view.
            loadWelfare();
        } else if (what == 3031) {
            // 3031 reloads the card dots, which then reloads the task dots.
            loadMonthCardDots();
        }
    }

    /**
     * Shows the dot when the per-user message count is above 0 and hides it otherwise.
     */
    private void updateMessageDot() {
        int currentCount = (int) SPUtils.get(App.mContext, "message_red_dot_count" + App.myAccount.data.user_id, 0);
        if (currentCount > 0 ) {
            tvDot.setVisibility(View.VISIBLE);
        } else {
            tvDot.setVisibility(View.GONE);

        }
    }

    /**
     * Keeps the last channel id received from IM in the static channelId.
     */
    public void onEventMainThread(ChanelIq iq) {
        channelId = iq.channelId;
    }

    /**
     * Fills SensitiveWordsUtils with the word list. It uses the stored list when the stored
     * version matches the account's stWordVersion, and downloads it otherwise. When neither has
     * words, it reads the bundled file.
     */
    private void loadSensitiveWords() {
        String senstiveWordsVersion = (String) SPUtils.get(App.mContext, "sensitive_words_version", "");
        // An empty stored version never matches, so the first run always downloads.
        if (senstiveWordsVersion.length() > 0 && senstiveWordsVersion.equals(App.myAccount.data.stWordVersion)) {
            LogUtils.info("敏感词版本号一致");
            // 如果敏感词版本号一致，直接解析存储的敏感词库
            String stWordDB = (String) SPUtils.get(App.mContext, "save_sensitive_world", "");
            // The stored list is a single comma-separated string; each word goes into a set, so
            // duplicates collapse.
            if (!TextUtils.isEmpty(stWordDB)) {
                LogUtils.info("敏感词版本号一致,存有敏感词库,开始解析...");
                // 解析敏感词库
                String[] words = stWordDB.split(",");
                SensitiveWordsUtils.init(new HashSet<>(Arrays.asList(words)));
            } else {
                //加载敏感词库
                loadLocalSensitiveWords();
            }
        } else {
            // Downloads the list when the versions differ.
            App.retrofit.create(MainContract.MainApi.class)
                    .getSensitiveWords(App.curVersion)
                    .enqueue(new Tcallback<BaseEntity<String>>() {
                        @Override
                        public void onCallback(BaseEntity<String> o, int id) {
                            // Only a positive callback id is handled; other ids leave the words
                            // unloaded.
                            if (id > 0) {
                                // The new version is stored before decoding, and only when the
                                // account has one.
                                if (!TextUtils.isEmpty(App.myAccount.data.stWordVersion)) {
                                    SPUtils.put(App.mContext, "sensitive_words_version", App.myAccount.data.stWordVersion);
                                }
                                if (!TextUtils.isEmpty(o.data)) {
                                    // Decoding, storing and parsing run on the disk executor.
                                    AppExecutors.diskIO().execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The payload is turned into the comma-separated word
                                            // string with CryptoUtils.decode.
                                            String words = new String(CryptoUtils.decode(o.data));
                                            SPUtils.put(App.mContext, "save_sensitive_world", words);
                                            // 解析敏感词库
                                            String[] p = words.split(",");
                                            SensitiveWordsUtils.init(new HashSet<>(Arrays.asList(p)));
                                        }
                                    });
                                } else {
                                    // An empty payload falls back to the bundled file.
                                    loadLocalSensitiveWords();
                                }


                            }
                        }
                    }.acceptNullData(true));
        }


    }

    /**
     * Loads the bundled word file from assets, stores it, and gives the words to
     * SensitiveWordsUtils.
     */
    private void loadLocalSensitiveWords() {

        {
            AssetManager asset = App.mContext.getAssets();
            InputStream open = null;
            StringBuffer words = new StringBuffer();
            try {
                open = asset.open("senstiveword.txt");
                BufferedReader in = new BufferedReader(new InputStreamReader(open));
                // Only the first line is read, so the whole list must be on one comma-separated
                // line.
                String line = in.readLine();
                words.append(line);
                String s = words.toString();

                // The stored text lets later starts skip the asset when the version still matches.
                SPUtils.put(App.mContext, "save_sensitive_world", s);

                String[] p = s.split(",");

                SensitiveWordsUtils.init(new HashSet<>(Arrays.asList(p)));

                LogService.writeLog(App.mContext, "读取本地敏感词成功");

            } catch (Exception e) {
                LogService.writeLog(App.mContext, "解析敏感词文件失败 " + e.getMessage());

                e.printStackTrace();
            } finally {
                // The stream is closed in finally, whether reading succeeded or not.
                if (open != null) {
                    try {
                        open.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Requests the activity windows 500 ms later on bannerHandler and starts the popup chain: a
     * red packet first, otherwise the free invitation, otherwise showActivityDialog.
     */
    private void loadActivityData() {
        bannerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The last request time is sent in seconds, "0" when there is none, and is stored
                // per user.
                String time = (String) SPUtils.get(App.mContext, "main_wwj_act_request_time" + App.myAccount.data.user_id, "0");
                App
                        .gamehallRetrofit
                        .create(ActApi.class)
                        .getActWindows(App.myAccount.data.sid, App.curVersion, App.platForm, App.downLoadUrl, time)
                        .enqueue(new NetCallback<>(new ResultCallback<BaseEntity<MainActBaseInfo>>() {
                            @Override
                            public void onResult(BaseEntity<MainActBaseInfo> f, int id) {
                                if (f != null) {
                                    switch (f.code) {
                                        case 200:
                                            MainActBaseInfo data = f.data;
                                            if (data != null) {
                                                // On success the request time is updated to now, in
                                                // seconds.
                                                SPUtils.put(App.mContext, "main_wwj_act_request_time" + App.myAccount.data.user_id, (System.currentTimeMillis() / 1000) + "");

                                                // A positive hasnew posts sticky event 1010. A
                                                // non-numeric value makes parseInt throw.
                                                if (Integer.parseInt(data.getHasnew()) > 0) {
                                                    EventBus.getDefault().postSticky(1010);
                                                }
                                                // Charge windows are added before ordinary
                                                // activities, so they come first in the popup queue
                                                // built by showActivityDialog.
                                                activityList.clear();

                                                // Purchase items are kept for popupRunnable, which
                                                // matches them to popups by product id.
                                                if (data.getPurchaseItems() != null && !data.getPurchaseItems().isEmpty()) {
                                                    purchaseItems.addAll(data.getPurchaseItems());
                                                }

                                                if (data.getChargeWindow() != null && !data.getChargeWindow().isEmpty()) {
                                                    activityList.addAll(data.getChargeWindow());
                                                }

                                                if (data.getActivity() != null && !data.getActivity().isEmpty()) {
                                                    activityList.addAll(data.getActivity());
                                                }
                                                // shareActs and coupons are used at the end of the
                                                // chain by showShareDialog and showCouponDialog.
                                                shareActs = data.getShare();
                                                coupons = data.getCoupon();
                                                // The popup queue and the home list are emptied
                                                // here; showActivityDialog fills them again.
                                                popupActs.clear();
                                                myInfoList.clear();
                                                List<ActInfo> redPacket = data.getRedPacket();
                                                // A red packet takes priority; its dialog buttons
                                                // continue the chain through showPendingActivity.
                                                if (redPacket != null && !redPacket.isEmpty()) {
                                                    showRedPacket(redPacket);
                                                } else {
                                                    // With no red packet, a free invitation gets its own
                                                    // dialog before the other activities.
                                                    freeInvitation = data.getFreeInvitation();
                                                    if (freeInvitation != null) {
                                                        showActivity_0();
                                                    } else {
                                                        showPendingActivity();
                                                    }
                                                }
                                            }
                                            break;
                                        // 302 shows nothing; other codes show the message when the
                                        // host still exists.
                                        case 302:
                                            break;
                                        default:
                                            if (getActivity() == null) return;
                                            ToastUtil.showToast(getActivity(), f.msg);
                                            break;
                                    }
                                }
                            }
                        }));
            }
        }, 500);

    }

    /**
     * Purchase products from the activity response, matched by product id in popupRunnable.
     */
    private List<PurchaseEntity> purchaseItems = new ArrayList<>();

    /**
     * Charge windows and activities from the last activity response, in that order.
     */
    private List<ActInfo> activityList = new ArrayList<>();

    /**
     * Share activities; only the first entry is ever shown.
     */
    private List<ActInfo> shareActs;
    /**
     * Free-invitation data shown by showActivity_0 when there is no red packet.
     */
    private FreeInvitation freeInvitation;

    /**
     * Shows the first red packet when its frequency says it is due. Its shown time is kept under
     * user_id + id + "redPacket" and is stored whether or not the dialog appears.
     */
    private void showRedPacket(List<ActInfo> redPacket) {

        ActInfo activityInfo = redPacket.get(0);
        String lastTime = (String) SPUtils.get(App.mContext, (App.myAccount.data.user_id + activityInfo.getId() + "redPacket"), "");
        String frequency = activityInfo.getFrequency();
        activityInfo.setLastTime(System.currentTimeMillis() / 1000 + "");
        // needShowAct is called with mode 1 here, as for share popups; showActivityDialog uses 0.
        if (TransitionTime.needShowAct(lastTime, frequency, 1)) {
            redPacketDialog = DialogUtils.showRedPacketDialog(getActivity(), activityInfo.getImage(), new DialogUtils.DialogSelectListener() {
                @Override
                public void onSelected(EasyDialog dialog, int position) {
                    // Button 0 closes and continues the chain. Button 1 asks the presenter to open
                    // the packet, and showOpenRedPacket handles the result. Button 2 opens the
                    // invitation page from the host's invitationSwitch and continues.
                    switch (position) {
                        case 0:
                            dialog.dismissDialog();
                            showPendingActivity();
                            break;
                        case 1:
                            presenter.openRedPacket(App.myAccount.data.sid);
                            break;
                        case 2:
                            dialog.dismissDialog();
                            WebViewActivity.toWebView(getActivity(), ((HomeActivity) getActivity()).invitationSwitch.data.url);
                            showPendingActivity();
                            break;

                    }
                }
            });
        }
        SPUtils.put(App.mContext, (App.myAccount.data.user_id + activityInfo.getId() + "redPacket"), activityInfo.getLastTime());
    }

    /**
     * Schedules reminder alarms for AlarmReceiver. Each alarm is cancelled right away again when
     * notifications are off or the sign flag is not "yes".
     */
    public void showNotification() {
        Data data = App.myAccount.data;
        AlarmManager alarmMgr1 = (AlarmManager) getActivity().getSystemService(getActivity().ALARM_SERVICE);

        Intent alarmIntent = new Intent(getActivity(), AlarmReceiver.class);
        // Cancels the alarm with request code 0 first, so the request-code-0 alarm does not pile
        // up across calls.
        alarmMgr1.cancel(PendingIntent.getBroadcast(getActivity(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        // register_time is in seconds, so it is multiplied by 1000 to get milliseconds.
        long millis = data.register_time * 1000l;


        // A first-time account, with last_login_time 0, gets three alarms at 12:00.
        if (data.last_login_time == 0) {//最近登录时间
            Calendar c = Calendar.getInstance();
            Calendar c1 = Calendar.getInstance();
            Calendar c2 = Calendar.getInstance();
            // Distinct request codes 0, 1 and 2 give three separate PendingIntents for the same
            // intent, so the alarms do not replace each other.
            PendingIntent alarmIntent1 = PendingIntent.getBroadcast(getActivity(), 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent alarmIntent2 = PendingIntent.getBroadcast(getActivity(), 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent alarmIntent3 = PendingIntent.getBroadcast(getActivity(), 2, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // 86400000 ms is one day, 172800000 is two days and 518400000 is six days after
            // registration, each then set to 12:00 on that day.
            c1.setTimeInMillis(86400000l + millis);//一天
            c1.set(Calendar.HOUR_OF_DAY, 12);
            c1.set(Calendar.MINUTE, 0);
            c.setTimeInMillis(172800000l + millis);//两天
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, 0);
            c2.setTimeInMillis(518400000l + millis);//六天
            c2.set(Calendar.HOUR_OF_DAY, 12);
            c2.set(Calendar.MINUTE, 0);

            // RTC_WAKEUP wakes the device for these alarms.
            alarmMgr1.set(AlarmManager.RTC_WAKEUP, c1.getTimeInMillis(), alarmIntent1);
            alarmMgr1.set(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), alarmIntent2);
            alarmMgr1.set(AlarmManager.RTC_WAKEUP, c2.getTimeInMillis(), alarmIntent3);
            // Each alarm is kept only while notifications are on and the sign flag is "yes".
            cancleNotificatoin(alarmMgr1, alarmIntent1);
            cancleNotificatoin(alarmMgr1, alarmIntent2);
            cancleNotificatoin(alarmMgr1, alarmIntent3);

        } else {
            // For older accounts, 1296000 s is 15 days: accounts registered more than 15 days
            // before now_time get two alarms.
            if (data.now_time - data.register_time > 1296000) {
                PendingIntent alarmIntent4 = PendingIntent.getBroadcast(getActivity(), 10, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent alarmIntent5 = PendingIntent.getBroadcast(getActivity(), 11, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // 3 * 24 * 3600 * 1000 is 259200000 ms, three days, set with RTC, so it does not
                // wake the device. The seven-day one, 604800000 ms, uses RTC_WAKEUP. Both products
                // fit in an int.
                alarmMgr1.set(AlarmManager.RTC, System.currentTimeMillis() + 3 * 24 * 3600 * 1000, alarmIntent4);
                alarmMgr1.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 7 * 24 * 3600 * 1000, alarmIntent5);
                cancleNotificatoin(alarmMgr1, alarmIntent4);
                cancleNotificatoin(alarmMgr1, alarmIntent5);
            }
        }

    }

    /**
     * Cancels the alarm when the host exists and either notifications are disabled or the sign
     * flag is not "yes".
     */
    private void cancleNotificatoin(AlarmManager manager, PendingIntent pendingIntent) {
        String isOpenSign = (String) SPUtils.get(App.app, TURN_SIGN_FIRST, "");
        if (getActivity() != null && (!NotificationUtils.isNotificationEnabled(getActivity()) || !isOpenSign.equals("yes"))) {
            manager.cancel(pendingIntent);
        }

    }

    /**
     * Runs the sign-notice check only while the TURN_SIGN_FIRST flag is empty, then sets it to
     * "yes". So the server is asked at most once until the flag is cleared.
     */
    private void checkSignNotice() {
        String isOpenSign = (String) SPUtils.get(App.app, TURN_SIGN_FIRST, "");
        if (TextUtils.isEmpty(isOpenSign)) {
            App.retrofit.create(DollService.class)
                    .getSignNotice(App.myAccount.data.sid, 1)
                    .enqueue(new Callback<SignNoticeBean>() {
                        @Override
                        public void onResponse(Call<SignNoticeBean> call, Response<SignNoticeBean> response) {
                            if (response != null && response.body() != null) {
                                if (response.body().getCode() == 200) {
                                    if (getActivity() != null) {

                                        // When the server answers 1 and notifications are off, the
                                        // dialog's second button calls getSignType.
                                        if (response.body().getData() == 1) {

                                            if (!NotificationUtils.isNotificationEnabled(getActivity())) {
                                                try {
                                                    DialogUtils.showTurnOnNotifycationDialog(getActivity(), new DialogUtils.DialogSelectListener() {
                                                        @Override
                                                        public void onSelected(EasyDialog dialog, int position) {
                                                            if (position == 0) {
                                                            } else if (position == 1) {
                                                                getSignType();
                                                            }
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        } else {

                                            // Any other answer shows the same dialog with no
                                            // button action.
                                            if (!NotificationUtils.isNotificationEnabled(getActivity())) {
                                                try {
                                                    DialogUtils.showTurnOnNotifycationDialog(getActivity(), new DialogUtils.DialogSelectListener() {
                                                        @Override
                                                        public void onSelected(EasyDialog dialog, int position) {

                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }

                                } else if (response.body().getCode() != 302) {
                                    // 302 shows no toast; other codes show the server message.
                                    ToastUtil.showToast(App.mContext, response.body().getMsg());
                                }
                            } else {
                                ToastUtil.showToast(App.mContext, App.mContext.getResources().getString(R.string.lk));
                            }
                        }

                        @Override
                        public void onFailure(Call<SignNoticeBean> call, Throwable t) {
                            ToastUtil.showToast(App.mContext, App.mContext.getResources().getString(R.string.lk));
                        }
                    });
        }
        // Set right after enqueueing, without waiting for the reply, so a failed request is not
        // tried again.
        SPUtils.put(App.app, TURN_SIGN_FIRST, "yes");

    }

    /**
     * Sends sign-notice type 2 for the current session; both callbacks ignore the result.
     */
    public static void getSignType() {
        App.retrofit.create(DollService.class)
                .getSignNotice(App.myAccount.data.sid, 2)
                .enqueue(new Callback<SignNoticeBean>() {
                             @Override
                             public void onResponse(Call<SignNoticeBean> call, Response<SignNoticeBean> response) {
                             }

                             @Override
                             public void onFailure(Call<SignNoticeBean> call, Throwable t) {

                             }
                         }
                );
    }

    /**
     * Shows the first share activity when its frequency says it is due, using the user_id + id +
     * "share" key. When there are no share activities, the coupon dialog is shown instead.
     */
    private void showShareDialog(List<ActInfo> shareActs) {
        // The coupon dialog is reached only when there are no share activities.
        if (shareActs == null || shareActs.isEmpty()) {
            showCouponDialog();
            return;
        }
        ActInfo activityInfo = shareActs.get(0);
        String lastTime = (String) SPUtils.get(App.mContext, (App.myAccount.data.user_id + activityInfo.getId() + "share"), "");
        String frequency = activityInfo.getFrequency();
        activityInfo.setLastTime(System.currentTimeMillis() / 1000 + "");
        // Mode 1 of needShowAct is used, as for red packets.
        if (TransitionTime.needShowAct(lastTime, frequency, 1)) {
            DialogUtils.showHomeShareDialog(getActivity(), activityInfo.getSubtitle(), activityInfo.getTitle(),
                    activityInfo.getBtn_text(), new DialogUtils.DialogSelectListener() {
                        @Override
                        public void onSelected(EasyDialog dialog, int position) {
                            startActivity(new Intent(getActivity(), NewInviteFriendActivity.class));
                            // Any button opens the invite screen and toggles the dialog closed.
                            dialog.toggleDialog();
                            if (AppConfig.ENABLE_DATA_DOT) {
                                MobclickAgent.onEvent(getContext(), "box_invite");
                            }
                        }
                    });

        }
        // The shown time is stored even when the dialog was not due.
        SPUtils.put(App.mContext, (App.myAccount.data.user_id + activityInfo.getId() + "share"), activityInfo.getLastTime());

    }

    private List<ExpireCoupon> coupons;

    /**
     * Shows only the first expiring coupon, and only when there is one.
     */
    private void showCouponDialog() {
        if (coupons != null && !coupons.isEmpty()) {

            ExpireCouponDialog dialog = ExpireCouponDialog.newInstance(coupons.get(0));
            dialog.showAllowingLoss(getFragmentManager(), "");
        }
    }


    /**
     * Resumes the carousel and marquee. Every resume except the first reloads the coin balance; on
     * the first, the invite chain's loadCoinBalance(true) loads it.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (AppConfig.ENABLE_DATA_DOT) {

            MobclickAgent.onPageStart(getActivity().getLocalClassName());
        }
        if (!firstResume) {
            loadCoinBalance(false);
        }

        if (topicAdapter != null) {
            topicAdapter.resume();
        }

        // toggleMarquee restarts the carousel and marquee only when the host is on its home
        // position.
        toggleMarquee(true);
        // Cleared after the first resume, so later resumes reload the balance.
        firstResume = false;


    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppConfig.ENABLE_DATA_DOT) {
            MobclickAgent.onPageEnd(getActivity().getLocalClassName());

        }
        if (topicAdapter != null) {
            topicAdapter.pause();
        }
        // Pausing clears every bannerHandler callback, including pending popups and the delayed
        // activity step.
        toggleMarquee(false);
    }

    /**
     * Starts or stops the carousel and the marquee together. A stop also removes every other
     * runnable pending on bannerHandler.
     */
    private void toggleMarquee(boolean start) {
        if (start) {

            // Starts only when the host's position field matches "home", so other tabs do not run
            // the carousel.
            if (((HomeActivity) getActivity()).position == "home") {
                startBannerAutoPlay();
                try {
                    upMarqueeView.startFlipping();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            // 暂停
            bannerHandler.removeCallbacksAndMessages(null);
            // Marquee errors are caught so a failure there does not stop the pause.
            try {
                upMarqueeView.stopFlipping();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True until the first onResume finishes.
     */
    private boolean firstResume = true;
    /**
     * Result of loadCachedData; initBannerPager uses it to decide whether to build banners from
     * the cache.
     */
    private boolean networkAvailable;
    /**
     * Fallback colour returned by parseColor when parsing fails.
     */
    private int normalColor = Color.parseColor("#DADADA");
    private int defaultColor = normalColor;
    private List<MainDolls> mainDolls = new ArrayList<>();

    /**
     * Shows the free-invitation dialog. req 0 and req 1 differ only in the background drawable.
     * Both buttons close the dialog and continue the popup chain; button 0 first opens ACTIVITY_0
     * with the flow value appended.
     */
    public void showActivity_0() {
        if (freeInvitation.getReq() == 0) {
            DialogUtils.showBgImageOneBtnDialog(getContext(), R.drawable.n7, freeInvitation.getMicVoice(), getString(R.string.bb),
                    new DialogUtils.DialogSelectListener() {
                        @Override
                        public void onSelected(EasyDialog dialog, int position) {
                            if (position == 0) {
                                // The target is AppConfig.ACTIVITY_0 with getFlow() appended
                                // directly.
                                APPUtils.dealUrl(getActivity(), AppConfig.ACTIVITY_0 + freeInvitation.getFlow());
                                dialog.dismissDialog();
                                showPendingActivity();
                            } else if (position == 1) {
                                dialog.dismissDialog();
                                showPendingActivity();
                            }
                        }
                    });
        } else if (freeInvitation.getReq() == 1) {
            // req 1 uses the other background drawable with the same behaviour.
            DialogUtils.showBgImageOneBtnDialog(getContext(), R.drawable.mk, freeInvitation.getMicVoice(), getString(R.string.bb),
                    new DialogUtils.DialogSelectListener() {
                        @Override
                        public void onSelected(EasyDialog dialog, int position) {
                            if (position == 0) {
                                APPUtils.dealUrl(getActivity(), AppConfig.ACTIVITY_0 + freeInvitation.getFlow());
                                dialog.dismissDialog();
                                showPendingActivity();
                            } else if (position == 1) {
                                dialog.dismissDialog();
                                showPendingActivity();
                            }
                        }
                    });
        }

    }

    /**
     * Shows the popup at popupIndex. A pop_type 2 entry with a matching purchase product gets a
     * purchase dialog, and closing it moves on to the next popup. Any other entry opens one pager
     * dialog with every popup that is not pop_type 2, and closing that pager ends the queue.
     */
    private Runnable popupRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing when the host is gone or the index is past the queue.
            if (getActivity() == null) return;
            if (popupActs == null || popupActs.size() <= popupIndex) return;

            ActInfo actInfo = popupActs.get(popupIndex);
            boolean purchseDialog = false;
            // The purchase product is found by matching its product id with the popup's
            // amount_price_id.
            for (PurchaseEntity purchaseItem : purchaseItems) {
                if (TextUtils.equals(purchaseItem.getProductId(), actInfo.amount_price_id)) {
                    purchseDialog = true;
                    int chargeType = purchaseItem.getChargeType();
                    // An empty goodsType is filled in from the product's charge type with
                    // TimeUtils.getGoodsType.
                    if (TextUtils.isEmpty(actInfo.goodsType)) {
                        actInfo.goodsType = TimeUtils.getGoodsType(chargeType);
                    }
                    break;
                }
            }
            if (purchseDialog && actInfo.pop_type == 2) {
                BuyPurchaseDialog dialog = BuyPurchaseDialog.newInstance(actInfo);
                dialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // On the last popup, the share dialog and sign-notice check follow.
                        // Otherwise the index moves on and the next popup shows 500 ms later. For
                        // example, with [A (pop_type 2, matched), B], dismissing A shows B half a
                        // second later.
                        if (popupIndex >= popupLastIndex) {
                            bannerHandler.removeCallbacks(popupRunnable);
                            showShareDialog(shareActs);
                            checkSignNotice();
                        } else {
                            popupIndex++;
                            bannerHandler.postDelayed(popupRunnable, 500);
                        }
                    }
                });
                dialog.showAllowingLoss(getChildFragmentManager(), "buyPurchaseDialog");

            } else {
                // The pager shows every queued popup that is not pop_type 2, not only the current
                // one.
                List<ActInfo> infoList = new ArrayList<>();
                if (popupActs != null && popupActs.size() > 0) {
                    for (int i = 0; i < popupActs.size(); i++) {
                        if (popupActs.get(i).pop_type != 2) {
                            infoList.add(popupActs.get(i));
                        }
                    }
                }
                HomeActivityPagerDialog pagerDialog = HomeActivityPagerDialog.newInstance(infoList);
                pagerDialog.setDialogClickListener(new IDialogClickListener() {
                    @Override
                    public void onDialogClick(int position, DialogFragment fragment) {
                        // Position -1 closes the pager, continues with the share and sign steps,
                        // and moves the index to the end so a later run finds the queue finished.
                        if (position == -1) {
                            fragment.dismiss();
                            bannerHandler.removeCallbacks(popupRunnable);

                            showShareDialog(shareActs);
                            checkSignNotice();
                            popupIndex = popupLastIndex;
                        }
                    }
                });
                pagerDialog.showAllowingLoss(getChildFragmentManager(), "activity_dialog");

            }
        }
    };

    private String normalColorHex = "DADADA";

    private String textSizeValue = "80";

    /**
     * Reset to 1 on each refreshData.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    /**
     * Loads the market info into the static marketInfo. Codes other than 200 and 302, and a
     * missing body, show a failure toast; a network failure shows nothing.
     */
    private void loadMarketInfo() {
        App.retrofit.create(MainContract.MainApi.class).getMarketIcon(App.curVersion, App.platForm).enqueue(new Callback<BaseEntity<MarketInfo>>() {
            @Override
            public void onResponse(Call<BaseEntity<MarketInfo>> call, Response<BaseEntity<MarketInfo>> response) {
                if (response != null && response.body() != null) {
                    if (response.body().code == 200) {
                        marketInfo = response.body().data;
                    } else if (response.body().code != 302) {
                        // Uses getContext(), which is null once the fragment is detached.
                        ToastUtil.showToast(getContext(), "请求失败");
                    }
                } else {
                    ToastUtil.showToast(getContext(), "请求失败");
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<MarketInfo>> call, Throwable t) {

            }
        });
    }


}
