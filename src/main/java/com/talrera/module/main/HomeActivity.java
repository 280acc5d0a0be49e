/*
 * Hosts the app's five-tab home screen and the global events, alarms and animations around it.
 * initUi sets up the tabs, reading launch extras and the global switch config. It registers the
 * sticky listener, checks the customer-service switch, bumps the praise counter and prepares the
 * optional falling-image layer. Tab changes, new intents, back presses and EventBus events all
 * switch tabs or update the badge views through the shared tabhost. mHandler drives the looping
 * Lottie animations, and onDestroy clears its queue, the welfare countdown and the sticky
 * registration.
 */
package com.talrera.module.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.Data;
import com.talrera.bean.EventTypes;
import com.talrera.bean.FloatInfo;
import com.talrera.bean.MainWelfareInfo;
import com.talrera.bean.SignNoticeBean;
import com.talrera.bean.SwitchInfo;
import com.talrera.bean.im.TimeLimitIq;
import com.talrera.constant.MyConstants;
import com.talrera.flavor.FlavorHelper;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.coin.buycoin.BuyCoinFragment;
import com.talrera.module.myinfo.MyInfoFragment;
import com.talrera.module.rankings.RankingsFragment;
import com.talrera.module.task.TaskHomeActivity;
import com.talrera.module.wawaList.InvitationSwitch;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.net.DollService;
import com.talrera.net.Tcallback;
import com.talrera.receiver.AlarmReceiver;
import com.talrera.util.APPUtils;
import com.talrera.util.CountDownAction;
import com.talrera.util.DialogUtils;
import com.talrera.util.LogUtils;
import com.talrera.util.NotificationUtils;
import com.talrera.util.SPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.DropView;
import com.talrera.view.FragmentTabHost;
import com.talrera.view.WelfareView;
import com.talrera.view.dialog.EasyDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity {

    @BindView(org.litepal.R.id.contentPanel)
    FrameLayout contentPanel;
    @BindView(R.id.a1i)
    FragmentTabHost tabhost;
    private LayoutInflater inflater;
    public static String TABHOST_POS = "TABHOST_POS";
    /**
     * Index of the tab shown first, read from the TABHOST_POS extra and defaulting to 0.
     */
    private int tabPos;

    private ImageView unreadDot;
    private View myInfoDot;
    /**
     * Time of the last back press that showed the exit toast; back() compares against it to detect
     * a second press within 2000 ms.
     */
    private long lastBackPressTime;

    public static final int UnreadTask = 0x02;    //未完成任务
    public static final int UnreadAct = 0x01; //活动

    /**
     * The tabTitles, tabFragments and tabIcons arrays are indexed in parallel with tabTags, so
     * each must keep five entries in the same order. initUi may swap the first three for an
     * alternate set.
     */
    private int[] tabTitles = {R.string.h9, R.string.jh, R.string.dn, R.string.hb, R.string.ht};
    @SuppressWarnings("rawtypes")
    private Class[] tabFragments = { MainFragment.class, RankingsFragment.class,
            BuyCoinFragment.class, WebViewFragment.class, MyInfoFragment.class};
    private int[] tabIcons = {R.drawable.fz, R.drawable.g2, R.drawable.g4,
            R.drawable.fy, R.drawable.g0};
    private String[] tabTags = {"main", "rank", "catch", "recharge", "myinfo"};

    /**
     * Set by updatePraiseCount once this user has opened the home screen at least five times.
     */
    public boolean showPraiseDialog;
    private String username, nick, avatar;// 当前用户信息

    private boolean fromWelcome = false;

    public String position = "home";

    @BindView(R.id.ac4)
    public WelfareView vWelfrare;

    @BindView(R.id.s2)
    LottieAnimationView lottieBottom;

    @BindView(R.id.s4)
    public LottieAnimationView lottieLeft;

    /**
     * Message 0 plays the left animation once; its end listener resets it to frame 0, makes it
     * unclickable and queues another message 0 after 2 s. This loops until onDestroy clears the
     * queue. Message 1 plays the bottom animation once, then loops it forever from frame 42.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    //重新开始动画
                    lottieLeft.setClickable(true);
                    lottieLeft.playAnimation();
                    // Each pass adds a fresh listener, so the listener must remove itself on end;
                    // otherwise listeners would pile up and several 2 s messages would be queued
                    // per cycle.
                    lottieLeft.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            LogUtils.info("动画:左边结束了");
                            lottieLeft.setProgress(0);
                            lottieLeft.setClickable(false);
                            lottieLeft.cancelAnimation();
                            // Re-sending from inside the listener is what keeps the left animation
                            // looping.
                            lottieLeft.removeAnimatorListener(this);
                            //2s后重新开始动画
                            sendEmptyMessageDelayed(0, 2000);
                        }
                    });

                    break;

                case 1:
                    lottieBottom.playAnimation();
                    lottieBottom.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            LogUtils.info("动画:底部结束了");
                            lottieBottom.removeAnimatorListener(this);
                            lottieBottom.cancelAnimation();
                            // After the first full pass, later loops start at frame 42 and skip
                            // the opening segment.
                            lottieBottom.setMinFrame(42);
                            lottieBottom.setRepeatCount(ValueAnimator.INFINITE);
                            lottieBottom.playAnimation();
                        }
                    });
                    break;


            }
        }
    };

    /**
     * Starts the left-animation loop with a 2 s delay by queueing message 0.
     */
    public void playLeftAnimation() {
        mHandler.sendEmptyMessageDelayed(0, 2000);
    }


    public static FloatInfo floatingModel;

    public InvitationSwitch invitationSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.ag;
    }

    /**
     * 接收粘性事件，重新进入欢迎页
     */
    private Object stickyEventListener = new Object() {
        // EventBus calls this by its onEventMainThread name. Because it was registered with
        // registerSticky, an event posted before registration is still delivered.
        public void onEventMainThread(MsgEvent msg) {
            if (msg.what == 2015) {

                // The sticky event is removed first so that a later sticky registration doesn't
                // receive it again and relaunch the welcome screen.
                EventBus.getDefault().removeStickyEvent(msg);
                Intent i = new Intent(HomeActivity.this, WelcomeActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the whole current task, this activity
                // included, before the welcome screen starts.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
            }
        }
    };

    public void onEventMainThread(EventTypes.ChangeStatusBarColor event) {

    }

    @Override
    protected void initUi() {
        LogUtils.debug("--getIsOpenSwitch-111--" + App.isShowJifenMall);
        // Alternate tab set: when the global switch is on and its control list has any entry other
        // than "mall", the mall is hidden. Tab 3 then gets a null fragment class and a different
        // title and icons, and a list of only "mall" entries keeps the defaults.
        if (null != App.newSwitchInfoBean && TextUtils.equals(App.newSwitchInfoBean.getOnSwitch(), "1")) {
            List<String> controlList = App.newSwitchInfoBean.getControl();
            if (null != controlList && controlList.size() > 0) {
                for (int i = 0; i < controlList.size(); i++) {
                    if (!TextUtils.equals("mall", controlList.get(i))) {
                        App.isShowJifenMall = false;
                        tabTitles = new int[]{R.string.h9, R.string.jh, R.string.dn, R.string.hf, R.string.ht};
                        tabFragments = new Class[]{MainFragment.class, RankingsFragment.class,
                                BuyCoinFragment.class, null, MyInfoFragment.class};
                        tabIcons = new int[]{R.drawable.fz, R.drawable.g2,
                                R.drawable.g3, R.drawable.g1, R.drawable.g0};
                        break;
                    }
                }

            }
        }
        // Launch extras; the user fields are passed on to the first tab's fragment below.
        this.fromWelcome = getIntent().getBooleanExtra("from_welcome_activity",
                false);
        this.username = getIntent().getStringExtra("Username");
        this.nick = getIntent().getStringExtra("nick");
        this.avatar = getIntent().getStringExtra("avatar");

        AppConfig.appname = getIntent().getStringExtra("appname");

        tabPos = getIntent().getIntExtra(TABHOST_POS, 0);

        inflater = LayoutInflater.from(this);
        // The tab host must be set up with the fragment manager and container before any addTab
        // call.
        tabhost.setup(this, getSupportFragmentManager(), org.litepal.R.id.contentPanel);

        if (fromWelcome) {
            FlavorHelper.connectFlavor(this);
        }

        // Builds one tab per fragment class. Tab 0 receives the user extras, tab 1 an empty bundle
        // and the rest no arguments.
        for (int i = 0, l = tabFragments.length; i < l; i++) {
            TabHost.TabSpec spec = tabhost.newTabSpec(tabTags[i]).setIndicator(
                    createTabView(i));
            if (i == 0) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("from_welcome_activity", fromWelcome);
                bundle.putString("Username", username);
                bundle.putString("nick", nick);
                bundle.putString("avatar", avatar);
                tabhost.addTab(spec, tabFragments[i], bundle);
            } else if (i == 1) {
                tabhost.addTab(spec, tabFragments[i], new Bundle());
            } else {
                tabhost.addTab(spec, tabFragments[i], null);
            }
            // Reset on every pass so the widget never draws dividers between tab indicators.
            tabhost.getTabWidget().setDividerDrawable(null);
            LogUtils.debug(spec.getTag());
        }

        tabhost.setCurrentTab(tabPos);
        // With the mall hidden, tab 3's indicator gets its own click listener, so tapping it opens
        // the task screen.
        if(!App.isShowJifenMall){
            tabhost.getTabWidget().getChildTabViewAt(3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TaskHomeActivity.start(HomeActivity.this);
                }
            });
        }

        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The falling-image layer is visible only on the "main" tab; it is null when no
                // home animation is configured.
                if (dropView != null) dropView.setVisibility(tabTags[0].equals(tabId) ? View.VISIBLE : View.GONE);
                if (TextUtils.equals(tabId, tabTags[0])) {
                    position = "home";
                    MobclickAgent.onEvent(HomeActivity.this, "home_home");
                } else if (TextUtils.equals(tabId, tabTags[1])) {
                    position = "rank";
                    MobclickAgent.onEvent(HomeActivity.this, "home_rank");
                } else if (TextUtils.equals(tabId, tabTags[2])) {
                    // The "catch" tab also posts MsgEvent 2017 to EventBus.
                    position = "catch";
                    EventBus.getDefault().post(MsgEvent.obtain(2017));
                    MobclickAgent.onEvent(HomeActivity.this, "home_recharge");
                } else if (TextUtils.equals(tabId, tabTags[3])) {
                    position = "charge";
                } else if (TextUtils.equals(tabId, tabTags[4])) {
                    position = "user";
                    MobclickAgent.onEvent(HomeActivity.this, "home_person");
                }
                // Runs on every tab change with the position just chosen.
                APPUtils.getFloatButtonList(position);
            }

        });


        // The sticky listener is a separate object and not the activity itself, so onDestroy must
        // unregister that same object.
        EventBus.getDefault().registerSticky(stickyEventListener);
        requestKefuSwitch();
        updatePraiseCount();
        initRainAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so an activity returning from the background while
        // App.isMaintain is set goes back to the welcome screen with a cleared task.
        if (App.isMaintain) {
            Intent intent = new Intent(HomeActivity.this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Keeps a per-user launch counter in SPUtils under a key suffixed with the user id. Example:
     * the stored value goes 1, 2, 3, 4 on the first four calls; the fifth call stores 5 and sets
     * showPraiseDialog.
     */
    private void updatePraiseCount() {
        int count = (Integer) SPUtils.get(App.mContext, "apppraisedialog_app_sum" + App.myAccount.data.user_id, 0);
        count++;
        SPUtils.put(App.mContext, "apppraisedialog_app_sum" + App.myAccount.data.user_id, count);

        if (count >= 5) {
            showPraiseDialog = true;
        }
    }

    /**
     * Sets App.kefuSwitch to true only when the call succeeds with code 200 and customService
     * equals "1". Any other reply leaves the previous value.
     */
    private void requestKefuSwitch() {
        App.retrofit.create(DollService.class).reqSwitch(App.myAccount.data.user_id, "customService").enqueue(new Tcallback<BaseEntity<SwitchInfo>>() {
            @Override
            public void onCallback(BaseEntity<SwitchInfo> result, int code) {
                if (result == null || result.code != 200 || result.data == null) return;
                {
                    App.kefuSwitch = TextUtils.equals(result.data.customService, "1");
                }
            }
        });
    }


    /**
     * Schedules local reminder broadcasts to AlarmReceiver. A user who has never logged in gets
     * three, at 12:00 one, two and six days after registration. An older user (more than one day
     * since registration) gets two: one 10 s from now and one 7 days from now. Each alarm is then
     * cancelled again unless notifications are allowed and the sign-in reminder is on.
     */
    public void showNotification() {
        Data data = App.myAccount.data;
        AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(HomeActivity.this, AlarmReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT matches the same PendingIntent used by
        // alarmIntent2 below, so this cancel clears any earlier alarm with that code.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(HomeActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmMgr.cancel(alarmIntent);

        // register_time is in seconds; multiplying by 1000L turns it into milliseconds in long
        // arithmetic, so there is no int overflow.
        long nowTime = data.register_time * 1000L;
        //如果没有登录过
        if (data.last_login_time == 0) {
            Calendar calendar = Calendar.getInstance();
            Calendar calendar2 = Calendar.getInstance();
            Calendar calendar3 = Calendar.getInstance();
            // Different request codes (0, 1, 2) keep these three PendingIntents distinct, so
            // setting one alarm doesn't replace another.
            PendingIntent alarmIntent2 = PendingIntent.getBroadcast(HomeActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent alarmIntent3 = PendingIntent.getBroadcast(HomeActivity.this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent alarmIntent4 = PendingIntent.getBroadcast(HomeActivity.this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Example: for a registration at 09:30 on some day, the first alarm is 24 h later. The
            // hour and minute are then forced to 12:00, so it fires at noon the next day; the
            // other two fire at noon two and six days after registration.
            long firstAfterMill = 24 * 60 * 60 * 1000L + nowTime;
            long secondAfterMill = 2 * 24 * 60 * 60 * 1000L + nowTime;
            long thridAfterMill = 6 * 24 * 60 * 60 * 1000L + nowTime;
            calendar.setTimeInMillis(firstAfterMill);
            calendar.set(Calendar.HOUR_OF_DAY, 12);
            calendar.set(Calendar.MINUTE, 00);
            calendar2.setTimeInMillis(secondAfterMill);
            calendar2.set(Calendar.HOUR_OF_DAY, 12);
            calendar2.set(Calendar.MINUTE, 00);
            calendar3.setTimeInMillis(thridAfterMill);
            calendar3.set(Calendar.HOUR_OF_DAY, 12);
            calendar3.set(Calendar.MINUTE, 00);

            alarmMgr.set(AlarmManager.RTC, calendar.getTimeInMillis(), alarmIntent2);
            alarmMgr.set(AlarmManager.RTC, calendar2.getTimeInMillis(), alarmIntent3);
            alarmMgr.set(AlarmManager.RTC, calendar3.getTimeInMillis(), alarmIntent4);


            cancelAlarmIfNotSigned(alarmMgr, alarmIntent2);
            cancelAlarmIfNotSigned(alarmMgr, alarmIntent3);
            cancelAlarmIfNotSigned(alarmMgr, alarmIntent4);
        }else if(data.now_time-data.register_time>24*60*60){
            // Request codes 10 and 11 keep these alarms apart from the codes 0–2 used by the
            // first-login branch.
            PendingIntent alarmIntent1 = PendingIntent.getBroadcast(HomeActivity.this, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent alarmIntent2 = PendingIntent.getBroadcast(HomeActivity.this, 11, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            alarmMgr.set(AlarmManager.RTC, (System.currentTimeMillis()+10*1000), alarmIntent1);
            // 7*24*60*60*1000 is 604,800,000 and is computed as an int. It stays below
            // Integer.MAX_VALUE before being added to the long current time.
            alarmMgr.set(AlarmManager.RTC, (System.currentTimeMillis()+7*24*60*60*1000), alarmIntent2);
            cancelAlarmIfNotSigned(alarmMgr, alarmIntent1);
            cancelAlarmIfNotSigned(alarmMgr, alarmIntent2);
        }
    }

    /**
     * 设置通知，如果没有打开通知相关设置，就取消通知
     */
    private void cancelAlarmIfNotSigned(AlarmManager alarmMgr, PendingIntent pendingIntent) {
        // "ifOpenSign" is written as "yes" or "no" by onActivityResult; if it is missing, the
        // empty default counts as not "yes".
        String ifOpenSign = (String) SPUtils.get(App.app, "ifOpenSign", "");
        // Because && binds tighter than ||, the alarm is cancelled when notifications are
        // disabled, or when the reminder isn't "yes" and the activity isn't finishing.
        if (!NotificationUtils.isNotificationEnabled(HomeActivity.this) || !ifOpenSign.equals("yes") && !isFinishing()) {
            alarmMgr.cancel(pendingIntent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without "pos" switches to the first tab.
        int pos = intent.getIntExtra("pos", 0);
        String dollType = intent.getStringExtra("dollType");
        tabhost.setCurrentTab(pos);
        // dollType is passed to the main fragment only when that fragment is current; it must be
        // numeric text, since Integer.parseInt throws otherwise.
        if (!TextUtils.isEmpty(dollType) && tabhost.getCurrentFragment() instanceof MainFragment) {
            ((MainFragment) tabhost.getCurrentFragment()).gotoIndexPager(Integer.parseInt(dollType));
        }
        handleJumpIntent(intent);
    }

    //处理tab跳转
    private void handleJumpIntent(Intent intent) {
        // Only data URIs containing "jump_home" are handled; the "index" query value picks the
        // tab, with a missing value meaning tab 0.
        if (intent.getData() != null) {
            String stringwebIntent = intent.getData().toString();
            if (!TextUtils.isEmpty(stringwebIntent) && stringwebIntent.contains("jump_home")) {
                String tabIndex = APPUtils.getValueByName(stringwebIntent, "index");
                tabIndex = TextUtils.isEmpty(tabIndex) ? "0" : tabIndex;
                // Index 2 opens the live-room activity instead of switching to the third tab.
                if (Integer.parseInt(tabIndex) == 2) {
                    Intent newIntent = new Intent(HomeActivity.this, WaWaLiveRoomActivity.class);
                    startActivity(newIntent);
                } else {
                    tabhost.setCurrentTab(Integer.parseInt(tabIndex));
                }
            }
        }
    }

    /**
     * Inflates one tab indicator with its icon and title. unreadDot and myInfoDot are overwritten
     * on each call, so after initUi's loop they point to the last tab's (index 4) views.
     * updateDot, showControllableDot and the Integer events act on those views.
     */
    private View createTabView(final int index) {
        View view = inflater.inflate(R.layout.h1, null);
        ImageView icon = view.findViewById(butterknife.R.id.icon);
        View rect = view.findViewById(R.id.mz);
        icon.setImageResource(tabIcons[index]);
        TextView title = view.findViewById(butterknife.R.id.title);
        title.setText(tabTitles[index]);
        unreadDot = (ImageView) view.findViewById(R.id.a1f);
        myInfoDot = view.findViewById(R.id.fj);
        // On the last tab the rect view is hidden, and the dot shows only when the stored
        // "kefu_m_c30" count is above zero.
        if (index == 4) {
            rect.setVisibility(View.INVISIBLE);
            int unread = (int) SPUtils.get(this, "kefu_m_c30", 0);
            myInfoDot.setVisibility(unread <= 0 ? View.GONE : View.VISIBLE);
        }
        return view;
    }

    public void setTab(int index) {
        tabhost.setCurrentTab(index);
    }

    @Override
    public void onBackPressed() {
        // When MY_YUYUE_ROOMID_SID is non-empty, back asks for confirmation: option 1 finishes the
        // activity and option 0 just closes the dialog.
        if (!TextUtils.isEmpty(MyConstants.MY_YUYUE_ROOMID_SID)) {//有预约房间记录
            DialogUtils.showTwoBtnSimpleDialog(this, getString(R.string.ea), getString(R.string.d6)
                    , getString(R.string.h8), new DialogUtils.DialogSelectListener() {
                        @Override
                        public void onSelected(EasyDialog dialog, int pos) {
                            switch (pos) {
                                case 0:
                                    dialog.dismissDialog();
                                    break;
                                case 1:
                                    dialog.dismissDialog();
                                    finish();
                                    break;
                            }
                        }
                    });
        } else {

            // On tab 3 the web fragment handles back first; back() runs only when
            // handleBackPressed returns false.
            if (tabhost != null && tabhost.getCurrentTab() == 3&&tabhost.getCurrentFragment() instanceof WebViewFragment) {
               boolean isDeal= ((WebViewFragment) tabhost.getCurrentFragment()).handleBackPressed();
               if(!isDeal){
                   back();
               }

            } else {
                back();
            }
        }

    }

    public void back() {
        // Two presses within 2000 ms finish the activity; a slower press shows the toast again and
        // restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_LONG).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 985, the server sign status is synced and "ifOpenSign" is updated from the
        // current notification permission. Alarms are then rescheduled.
        if (requestCode == 985) {
            if (!isFinishing()) {
                tongbuSignStatus(this);
                if (!NotificationUtils.isNotificationEnabled(this)) {
                    //用户关闭通知权限，把状态改掉
                    SPUtils.put(App.app, "ifOpenSign", "no");
                } else {
                    SPUtils.put(App.app, "ifOpenSign", "yes");
                }
            }
            // Runs even when the activity is finishing.
            showNotification();
        }
    }

    /**
     * 从后台同步签到状态，若设置签到提醒有变化，需要刷新
     */
    public static void tongbuSignStatus(final Context context) {
        // Compares the server's sign-notice flag with the local notification permission and calls
        // MainFragment.getSignType only when they differ. That happens for data 1 with
        // notifications off, or any other value with notifications on.
        App.retrofit.create(DollService.class).getSignNotice(App.myAccount.data.sid, 1).enqueue(new Callback<SignNoticeBean>() {
            @Override
            public void onResponse(Call<SignNoticeBean> call, Response<SignNoticeBean> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() == 1) {   //同步签到状态
                            if (!NotificationUtils.isNotificationEnabled(context)) {
                                MainFragment.getSignType();
                            }
                        } else {
                            if (NotificationUtils.isNotificationEnabled(context)) {
                                MainFragment.getSignType();
                            }
                        }
                    } else {
                        // A non-200 reply shows the server's message; a missing body or a network
                        // failure shows the generic R.string.lk text.
                        ToastUtil.showToast(App.mContext, response.body().getMsg());
                    }
                } else {
                    ToastUtil.showToast(App.mContext, context.getResources().getString(R.string.lk));
                }
            }

            @Override
            public void onFailure(Call<SignNoticeBean> call, Throwable t) {
                ToastUtil.showToast(App.mContext, context.getResources().getString(R.string.lk));
            }
        });
    }

    /**
     * 1010 shows and 1012 hides the last tab's unreadDot; 2012 asks the cached BuyCoinFragment,
     * found by its "catch" tag, to query its order.
     */
    public void onEventMainThread(Integer eventType) {
        if (eventType.intValue() == 1010) {
            unreadDot.setVisibility(View.VISIBLE);
        } else if (eventType.intValue() == 1012) {
            unreadDot.setVisibility(View.GONE);
        } else if (eventType == 2012) {
            // findFragmentByTag returns null if that tab was never opened, and the instanceof
            // check then skips the query.
            Object buyCoinFragment = getSupportFragmentManager().findFragmentByTag(tabTags[2]);
            if (buyCoinFragment instanceof BuyCoinFragment) {
                ((BuyCoinFragment) buyCoinFragment).payAgent.queryOrder();
            }
        }
    }

    /**
     * Acts on the last tab's dot because createTabView reassigns myInfoDot on every call.
     */
    public void showControllableDot(boolean visiable) {
        myInfoDot.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns a View visibility constant (VISIBLE, INVISIBLE or GONE), not a boolean.
     */
    public int getMyInfoDotVisiable() {
        return myInfoDot.getVisibility();
    }

    /**
     * 是否显示未读小红点
     */
    public void updateDot(int unread) {
        unreadDot.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    private int unread = 0;

    public int getUnread() {
        return unread;
    }

    @OnClick(R.id.s4)
    public void onViewClicked() {
        APPUtils.dealUrl(this, App.myAccount.data.petLink);
    }

    /**
     * Turns a time-limited award into a MainWelfareInfo, binds it to the welfare view, starts its
     * countdown and shows the view; a null result is ignored.
     */
    public void onEventMainThread(TimeLimitIq result) {
        if (result != null) {
            MainWelfareInfo info = new MainWelfareInfo();
            info.endTime = result.expireTime;
            info.nowTime = result.serverTime;
            info.wealthType = result.awardType;
            info.wealthId = result.coupon_id;
            info.icon = result.icon;
            vWelfrare.bind(info, this).startCountDown();
            vWelfrare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing every queued message stops the left-animation loop, which would otherwise keep
        // re-posting itself every 2 s.
        mHandler.removeCallbacksAndMessages(null);
        vWelfrare.cancelCountDown();
        EventBus.getDefault().unregister(stickyEventListener);
        super.onDestroy();
    }

    private DropView dropView;
    private CountDownAction rainTask;

    /**
     * Supplies the extra countdown trigger that, together with every image load, starts the rain.
     * It does nothing when no animation is configured or the rain is already running.
     */
    public void runDropAniamtion() {
        if (dropView != null && !dropView.isRuning()) {
            dropView.post(rainTask.countDown());
        }
    }

    private void initRainAnimation() {
        // With no home-animation config or an empty pic string, dropView and rainTask stay null
        // and no layer is inflated.
        if (MyContext.mHomeAnimation == null || TextUtils.isEmpty(MyContext.mHomeAnimation.pic)) return;
        // pic is a comma-separated list of image paths; each one is loaded as one falling bitmap.
        String picStr[] = MyContext.mHomeAnimation.pic.split(",");
        dropView = (DropView) ((ViewStub) findViewById(R.id.as)).inflate();
        // Speed defaults to 400; "slow", "normal" and "quick" map to 300, 550 and 800, and any
        // other value keeps 400.
        dropView.setSpeed(400);
        if ("slow".equals(MyContext.mHomeAnimation.speed)) dropView.setSpeed(300);
        else if ("normal".equals(MyContext.mHomeAnimation.speed)) dropView.setSpeed(550);
        else if ("quick".equals(MyContext.mHomeAnimation.speed)) dropView.setSpeed(800);
        // 所有图片加载完成后（再加一次触发）开始下落动画
        rainTask = new CountDownAction(picStr.length + 1) {
            @Override
            public void onFinish() {
                dropView.startRain();
            }
        };
        for (String path : picStr) {
            // Example: three paths give a count of 4. Three successful loads plus one
            // runDropAniamtion call reach zero and start the rain, in any order.
            Glide.with(this).asBitmap().load(APPUtils.getImgUrl(path)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                    dropView.addPacketBitmap(resource);
                    dropView.post(rainTask.countDown());
                }
            });
        }
    }
}
