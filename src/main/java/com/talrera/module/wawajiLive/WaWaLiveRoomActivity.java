/*
 * Opens a game room screen from a serialized room extra or a deep-link URI and shows each room as
 * a WaWaFragment page in a vertical pager. Rooms are held in roomList, which grows as recommended
 * rooms are loaded, and the pager adapter adds and removes those fragments in one pending
 * transaction per update. A chat bar with keyboard-height tracking and a hot-word tag panel sends
 * group messages through IMUtils and also posts them on EventBus. A flash-purchase countdown
 * broadcasts its ticks and its end over EventBus, and leaving the room tells the server, resets
 * shared static state and asks for confirmation while a game is in play. Most state is in fields
 * that the event handlers, the adapter and the delayed handler tasks all share.
 */
package com.talrera.module.wawajiLive;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.leyi.humeng.R;
import com.talrera.bean.Account;
import com.talrera.bean.BaseBean;
import com.talrera.bean.EventTypes;
import com.talrera.bean.GiveUpKeepEntity;
import com.talrera.bean.RecommendRoomInfoBean;
import com.talrera.bean.SoftBean;
import com.talrera.bean.WaWaListInfo;
import com.talrera.bean.im.Message;
import com.talrera.constant.MyConstants;
import com.talrera.lib.utils.TimeMonitor;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.common.LiveRoomBuyPurchaseDialog;
import com.talrera.module.dolls.DollsTabFragment;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.net.im.IMUtils;
import com.talrera.service.LogService;
import com.talrera.util.ACache;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.GameSoundManager;
import com.talrera.util.KeyboardHeightObserver;
import com.talrera.util.LogUtils;
import com.talrera.util.SPUtils;
import com.talrera.util.SensitiveWordsUtils;
import com.talrera.util.TimeFormatter;
import com.talrera.util.ToastUtil;
import com.talrera.util.verticalviewpager.BidirectionalViewPager;
import com.talrera.util.verticalviewpager.MyBidirectionalViewPager;
import com.talrera.view.dialog.EasyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for a single room session; it also subscribes to EventBus events through its
 * onEventMainThread overloads.
 */
public class WaWaLiveRoomActivity extends BaseActivity {

    @BindView(R.id.q1)
    LinearLayout llContainer;

    /**
     * Swiping is turned off with setScanScroll(false) while the chat bar is open and turned back
     * on when it closes.
     */
    @BindView(R.id.acw)
    MyBidirectionalViewPager mBidirectionalViewPager;//滑动控件

    /**
     * Chat input bar, shown when a SoftBean event arrives with isShow false and hidden after a
     * send; listenKeyboard moves it up by the keyboard height.
     */
    @BindView(R.id.py)
    LinearLayout llChat;

    @BindView(R.id.pz)
    LinearLayout llChatBottom;

    @BindView(R.id.qg)
    LinearLayout llHotWord;

    /**
     * Hot-word panel, given the last measured keyboard height so that it takes the keyboard's
     * place on screen.
     */
    @BindView(R.id.z4)
    ScrollView scHotWord;

    @BindView(R.id.a1l)
    TagFlowLayout tagLayout;

    @BindView(R.id.ml)
    ImageView ivHotWord;

    @BindView(R.id.he)
    EditText etChat;

    @BindView(R.id.a9p)
    TextView tvSend;

    /**
     * At most one observer is kept: listenKeyboard unregisters the old one before creating a new
     * one, and exitRoom and onDestroy unregister it and set it to null.
     */
    private KeyboardHeightObserver keyboardHelper;

    @BindView(R.id.t1)
    ScrollView obScrollView;

    /**
     * Set to true when a SoftBean event opens the chat bar. Set to false when the bar is hidden,
     * after a send, and in hideInputMethodInActivity when canScroll is true.
     */
    public boolean isChatClose // 是否关闭聊天
            ;
    public String previewFileid; // 视频封面图
    /**
     * Last keyboard height reported by the observer. It stays 0 until the keyboard has opened
     * once, so a hot-word panel opened before that gets height 0.
     */
    private int keyboardHeight;
    /**
     * Backing list of hotWordAdapter, filled once from the cache. A tag click reads from it by
     * position.
     */
    private List<String> hotWords = new ArrayList<>();
    private TagAdapter<String> hotWordAdapter;
    private boolean isHotWordShowing = false;
    public boolean isNowEnterThis = true;

    //直接点进去默认没有恢复
    public boolean isFromGameRestore = false;

    /**
     * Page data, one entry per pager position. initUi adds the entry info first, and
     * loadRecommendRooms appends to it or replaces it.
     */
    private List<WaWaListInfo> roomList = new ArrayList<>();
    /**
     * Starts as "0" and is replaced by the entering room's id. instantiateItem compares it with
     * the first room to decide on auto-start.
     */
    private String enterRoomId = "0";

    /**
     * Page currently shown to the user. Only setPrimaryItem sets it, and back press and
     * onNewIntent read it.
     */
    private WaWaFragment currentFragment;
    /**
     * Starts at 0. It stops a second preload request when the same position is selected again.
     */
    private int lastPreloadPosition;                // 上一次预加载的position
    /**
     * Static, so every instance of this activity shares it. exitRoom sets it back to true, and it
     * controls whether hideInputMethodInActivity clears isChatClose.
     */
    public static boolean canScroll = true; // 是否可以允许scrollview滚动
    /**
     * Taken from the "start" extra and used once, by the first instantiateItem call whose room
     * matches enterRoomId.
     */
    private boolean shouldAutoStart = false;

    @BindView(R.id.xm)
    RelativeLayout rl_shangou;
    // 闪购倒计时
    @BindView(R.id.a9u)
    TextView tv_shangou_count_down;

    /**
     * Non-null while a flash-purchase countdown is running. The dialog dismiss listener checks
     * this to decide whether to show the entry again.
     */
    private CountDownTimer shanGouCountDown;
    public WaWaListInfo info;
    /**
     * Static monitor shared by all instances; onCreate starts it each time the activity is
     * created.
     */
    public static TimeMonitor timeMonitor = new TimeMonitor(111);
    /**
     * Not assigned inside this class. A click on the flash-purchase entry does nothing while it is
     * null, and it is cleared when the countdown ends or payment succeeds.
     */
    public GiveUpKeepEntity.PurchaseItem currentPurchaseItem;

    private GameSoundManager soundManager;

    /**
     * 打开直播间
     * @param context
     * @param info
     */
    public static void start(Context context, WaWaListInfo info){
        // The room goes in as a Serializable extra under "info", which initUi reads back. No
        // "start" flag is set, so the room does not auto-start.
        Intent intent = new Intent(context, WaWaLiveRoomActivity.class);
        intent.putExtra("info",info);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.b2;
    }

    @Override
    protected void initUi() {
        // The deep-link URI is parsed first, and a serialized "info" extra read next replaces it.
        // For example, a URI with roomId 12 and an extra for room 34 gives info for room 34.
        if(getIntent().getData() != null) {  // 接收外部跳转过来的直播间数据
            parseIntentData(getIntent());
        }

        WaWaListInfo extraInfo = (WaWaListInfo) getIntent().getSerializableExtra("info");
        if (extraInfo != null) {
            info = extraInfo;
        }
        // If neither source supplied a room, enterRoomId keeps its default of "0".
        if(info != null){
            enterRoomId =info.getRoomId();
        }
        // After this line roomList has at least one entry, at position 0, and every pager position
        // maps to an index in it.
        roomList.add(info);
        // The "start" and "restore" extras default to false when the intent does not carry them.
        shouldAutoStart = getIntent().getBooleanExtra("start", false);
        isFromGameRestore = getIntent().getBooleanExtra("restore",false);
        LogUtils.log("--时间-111---"+ System.currentTimeMillis());

        /**
         * 检查是否展示新手引导页，没展示就展示，展示过就忽略
         */
        checkGuide();

        // The pager is set up before the hot words load; the hot words load before the adapter is
        // built, so the adapter gets the cached words from the start.
        initPager();
        loadHotWords();
        // Each tag is a TextView inflated for one word, and selecting or deselecting a tag only
        // swaps its background drawable.
        hotWordAdapter = new TagAdapter<String>(hotWords) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.k9, tagLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                view.setBackgroundResource(R.drawable.e7);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                view.setBackgroundResource(R.drawable.e8);
            }
        };

        tagLayout.setAdapter(hotWordAdapter);
        // A tag click puts the word in chatText directly, without going through the EditText, and
        // sends it at once. Returning true consumes the click.
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                chatText =  hotWords.get(position);
                sendChatMessage();
                return true;
            }
        });

        // Touching the input while the hot-word panel is open closes the panel and brings the
        // keyboard back. Returning false lets the EditText still handle the touch.
        etChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isHotWordShowing) {
                    isHotWordShowing = false;
                    ivHotWord.setSelected(isHotWordShowing);
                    toggleHotWordPanel();
                }
                return false;
            }
        });

        // Sound manager set up for the room; onDestroy releases it.
        soundManager = GameSoundManager.getInstance(App.mContext);
        soundManager.init();

    }


    /**
     * Public way to close the chat: it hides the keyboard and the bar, clears any tag selection
     * and turns pager swiping back on.
     */
    public void hideInputMethodInActivity() {
        APPUtils.hideInputMethod(this);
        llChat.setVisibility(View.GONE);
        clearHotWordSelection();
        mBidirectionalViewPager.setScanScroll(true);
        if (canScroll){
            isChatClose = false;
        }
    }

    private WaWaPagerAdapter pagerAdapter;

    /**
     * The adapter is built on the support FragmentManager, and the offscreen limit of 1 keeps only
     * the neighbours of the current page alive.
     */
    private void initPager() {
        pagerAdapter = new WaWaPagerAdapter(getSupportFragmentManager());
        mBidirectionalViewPager.setAdapter(pagerAdapter);
        mBidirectionalViewPager.setOffscreenPageLimit(1);

        mBidirectionalViewPager.setOnPageChangeListener(new BidirectionalViewPager.PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.debug("-position-000-" + position);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.debug("-position-111-" + position);
                // Selecting a page makes that room the current info and preview image, so later
                // sends and exits use the room the user is on.
                info = roomList.get(position);
//                 将当前滑入的视频item对应的数据传到所要显示预览图的Fragment中
                previewFileid = roomList.get(position).getDollImage();
                // Preloading starts five pages before the end. With 10 rooms, reaching position 5
                // asks for rooms after the room id at index 9. After the append the list is
                // longer, so the threshold moves with it.
                if(position == roomList.size()-5){// 倒数第5个时预加载下一批房间
                    LogUtils.debug("-预加载-aaa-" + position);
                    if(position != lastPreloadPosition){
                        LogUtils.debug("-预加载-bbb-" + position);
                        lastPreloadPosition = position;
                        loadRecommendRooms(false,roomList.get(roomList.size()-1).getRoomId());
                    }
                }
                LogUtils.debug("-position-false-" + position);
            }

            @Override
            public void onPageScrollStateChanged(int position) {
                LogUtils.debug("-position-222-" + position);
            }
        });
    }

    /**
     * Cancels the countdown, drops any pending handler tasks (the delayed hot-word panel and the
     * hide after a send), releases sound and unregisters the keyboard observer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shanGouCountDown != null){
            shanGouCountDown.cancel();
            shanGouCountDown = null;
        }

        if(handler!= null){
            handler.removeCallbacksAndMessages(null);
        }

        if(soundManager != null){
            soundManager.release();
        }

        if(keyboardHelper != null){
            keyboardHelper.unregister();
            keyboardHelper = null;
        }

    }

    /**
     * Trimmed text to send, written by the text watcher or by a hot-word click and emptied after
     * each send.
     */
    private String chatText;

    private Handler handler = new Handler();

    /**
     * Saved room info and account are put back into fields before super.onCreate runs.
     */
    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 恢复被系统回收前保存的数据
        if (savedInstanceState != null){
            if (savedInstanceState.getSerializable("info") != null){
                info  = (WaWaListInfo)savedInstanceState.getSerializable("info");
                App.myAccount = (Account) savedInstanceState.getSerializable("Account");
                LogUtils.debug("retro onCreate>>>>" + info);
            }
        }

        // 记录开始进入房间的时间
        timeMonitor.startMoniter();

        // requestFeature has to come before the content view is set, which is why it is called
        // ahead of super.onCreate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);

        statusBarTint.setStatusBarTintColor(ContextCompat.getColor(this, R.color.as));//设置状态栏颜色
        MIUISetStatusBarLightMode(this, true);
    }

    /**
     * 聊天框的显隐
     *
     * @param event
     */
    public void onEventMainThread(SoftBean event) {
        if (event != null) {
            boolean isShow = event.isShow();
            if (!isShow) {
                mBidirectionalViewPager.setScanScroll(false);
                llChat.setVisibility(View.VISIBLE);
                if (!this.isHotWordShowing) {
                    listenKeyboard(etChat);
                }
                isChatClose = !isShow;
            } else {
                mBidirectionalViewPager.setScanScroll(true);
                isChatClose = !isShow;
                APPUtils.hideInputMethod(this);
                llChat.setVisibility(View.GONE);
            }
        }
    }

    /**
     * For event value 1005 the scroll view is scrolled to the bottom. The scroll is posted so it
     * runs after any pending layout.
     */
    public void onEventMainThread(Integer event) {
        if (event == 1005) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    obScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }

    /**
     * 抓取成功时先弹出好评对话框
     */
    @Override
    public void onBackPressed() {
        if(currentFragment != null && currentFragment.isShowCatchSuccess){
            SPUtils.put(App.mContext,"apppraisedialog" + App.myAccount.data.user_id,true);
            DialogUtils.showPraiseDialog(this, new DialogUtils.DialogSelectListener() {
                @Override
                public void onSelected(EasyDialog dialog, int position) {
                    confirmExit();
                }
            });
        }else {
            confirmExit();
        }
    }

    /**
     * 退出游戏选择确定
     */
    private void confirmExit() {
        if (!MyContext.gameState.isPlaying()) {
            exitRoom();
            return;
        }
        // 游戏情况下弹窗样式提示
        LogService.writeLog(App.mContext,"弹出游戏中退出房间提示弹窗");
        DialogUtils.showTwoBtnSimpleDialog(WaWaLiveRoomActivity.this, "游戏中退出会直接下爪哦", "取消", "退出", new DialogUtils.DialogSelectListener() {
            @Override
            public void onSelected(EasyDialog dialog, int position) {
                if (position == 1) {//点击确定
                    exitRoom();
                    LogService.writeLog(App.mContext,"游戏中退出房间提示弹窗：点击退出");
                } else if (position == 0) {//点击取消
                    LogService.writeLog(App.mContext,"游戏中退出房间提示弹窗：点击取消");
                } else {// 点击关闭
                    LogService.writeLog(App.mContext,"游戏中退出房间提示弹窗：点击关闭");
                }
                dialog.toggleDialog();
            }
        });
    }

    /**
     * With no room info there is nothing to leave on the server, so the activity just finishes.
     */
    private void exitRoom() {
        if (info == null) {
            finish();
            return;
        }
        // The server exit request is sent and its result is ignored, so the local cleanup below
        // runs without waiting for it.
        App.retrofit.create(WaWaLiveRoomContract.RoomApi.class)
                .exitRoom(App.myAccount.data.sid, "" + info.getRoomId())
                .enqueue(new NetCallback<BaseBean>(new ResultCallback<BaseBean>() {
                    @Override
                    public void onResult(BaseBean baseBean, int from) {

                    }
                }));
        // Resets the static scroll flag and the global entered-room id, and posts event value 1003
        // for other subscribers before the activity closes.
        canScroll = true;
        // 离开当前房间，清空记录的数据
        MyConstants.MY_ENTER_ROOMID = "";
        EventBus.getDefault().post(1003);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if(keyboardHelper != null){
            keyboardHelper.unregister();
            keyboardHelper = null;
        }

        // On API 21 and above the closing animation is turned off with
        // overridePendingTransition(0, 0).
        if (Build.VERSION.SDK_INT >= 21) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            finish();
        }
    }

    /**
     * Pager adapter that gathers fragment adds and removes into one pending transaction and
     * commits it in finishUpdate.
     */
    public class WaWaPagerAdapter extends PagerAdapter {
        private Fragment currentFragment = null;
        private FragmentManager fragmentManager;
        private FragmentTransaction transaction;

        public WaWaPagerAdapter(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        @Override
        public int getCount() {
            return roomList != null ? 1 : 0;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            // A transaction is begun lazily and shared by every instantiateItem and destroyItem
            // call until finishUpdate commits it.
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            // 进入指定房间时标记直接开始
            if (shouldAutoStart && !TextUtils.isEmpty(enterRoomId) && roomList.size() > 0 && TextUtils.equals(enterRoomId, roomList.get(0).getRoomId())) {
                if (position == 0) {
                    roomList.get(position).setStart(true);
                    shouldAutoStart = false;
                }
            }

            WaWaFragment fragment = WaWaFragment.newInstance(roomList.get(position));
            LogUtils.log("---bbb---add--" + fragment.toString());

            // The tag joins container id and position with no separator: container 100 at position
            // 1 gives "android:switcher:1001".
            transaction.add(container.getId(), fragment, makePagerTag(container.getId(),position));

            // New pages start hidden; setPrimaryItem makes the selected one visible.
            fragment.setUserVisibleHint(false);
            return fragment;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // commitNowAllowingStateLoss applies the batch synchronously and is allowed after
            // state is saved. Exceptions are printed and swallowed.
            try {
                if (transaction != null) {
                    transaction.commitNowAllowingStateLoss();
                    transaction = null;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }


        @Override
        public float getPageWidth(int position) {
            return super.getPageWidth(position);
        }

        /**
         * Public wrapper that returns the same width as getPageWidth.
         */
        public float pageWidthOf(int position) {
            return getPageWidth(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            Fragment fragment = (Fragment) object;

            LogUtils.log("---bbb---destroyItem--" + fragment.toString());

            // Detach and remove are queued in the same pending transaction and take effect when
            // finishUpdate commits.
            transaction.detach(fragment);
            transaction.remove(fragment);
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // A page matches a view when that view is the fragment's root view.
            return (((Fragment) object).getView() == view);
        }

        private String makePagerTag(int containerId, int position) {
            return "android:switcher:" + containerId + position;
        }


        /**
         * 切换当前可见的Fragment
         * @param container
         * @param position
         * @param object
         */

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Hides the previous fragment's menu and visibility hint and shows the new one's. It
            // writes the activity's currentFragment, not the adapter's own field of the same name.
            WaWaFragment fragment = (WaWaFragment) object;
            if (fragment != WaWaLiveRoomActivity.this.currentFragment) {
                if (WaWaLiveRoomActivity.this.currentFragment != null) {
                    WaWaLiveRoomActivity.this.currentFragment.setMenuVisibility(false);
                    WaWaLiveRoomActivity.this.currentFragment.setUserVisibleHint(false);
                }
                if (fragment != null) {
                    fragment.setMenuVisibility(true);
                    fragment.setUserVisibleHint(true);
                }
                LogUtils.log("---bbb---onNewIntent-444-" + toString());
                WaWaLiveRoomActivity.this.currentFragment = fragment;
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only info is saved. Any exception is swallowed, and if putSerializable throws,
        // super.onSaveInstanceState is skipped as well.
        try {
            outState.putSerializable("info", info);
            super.onSaveInstanceState(outState);
        }catch (Exception e){

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Acts only on intents carrying start=true. It finds the last roomList index with the same
        // room id, using 0 when none matches: for ids A, B, C and incoming B the index is 1.
        if (intent.getBooleanExtra("start", false)) {
            WaWaListInfo preWaWaListInfo = (WaWaListInfo) intent.getSerializableExtra("info");
            int indexOfPreWaWa = 0;
            for (int i = 0;i < roomList.size(); i++){
                if (TextUtils.equals(preWaWaListInfo.getRoomId(),roomList.get(i).getRoomId())){
                    indexOfPreWaWa = i;
                }
            }

            LogUtils.log("---bbb---onNewIntent--"+ toString());
            if(roomList.size()>0)
                previewFileid = roomList.get(indexOfPreWaWa).getDollImage();

            mBidirectionalViewPager.setCurrentItem(indexOfPreWaWa);

            LogUtils.log("---bbb---onNewIntent-1111-" + toString());
            // 通知当前的 Fragment 切换房间
            if(currentFragment!= null){
                LogUtils.log("---bbb---onNewIntent-222-"+ toString());
                // The current fragment is told to switch to the incoming room, with the second
                // argument set to true.
                currentFragment.switchRoom(preWaWaListInfo, true);
            }
        }
    }

    /**
     * 点击事件：热词、发送、闪购
     */
    @OnClick({R.id.ml, R.id.a9p,R.id.xm})
    public void onViewClicked(View view) {
        // The hot-word icon toggles the panel, send also logs an analytics event when data dots
        // are enabled, and the flash-purchase entry opens its dialog unless the click is too quick
        // or no item is set.
        switch (view.getId()) {
            case R.id.ml:
                isHotWordShowing = !isHotWordShowing;
                ivHotWord.setSelected(isHotWordShowing);
                toggleHotWordPanel();
                break;
            case R.id.a9p:
                sendChatMessage();
                // 直播间-聊天：发送
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(this, "live_send");
                }
                break;
            case R.id.xm: // 闪购
                if (APPUtils.isFastClick()) return;
                if (currentPurchaseItem == null ) return;
                showShanGouDialog(currentPurchaseItem);

                break;
        }
    }

    /**
     * Opening the panel hides the keyboard first and then, after 300 ms, sizes the panel to the
     * keyboard height and shows it. Closing it hides the panel, shows the keyboard, focuses the
     * input and clears the tag selection.
     */
    private void toggleHotWordPanel() {
        if (isHotWordShowing) {
            APPUtils.hideInputMethod(this);
            // 延迟显示热词面板，高度与键盘一致
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = scHotWord.getLayoutParams();
                    layoutParams.height = keyboardHeight;
                    scHotWord.setLayoutParams(layoutParams);
                    scHotWord.setVisibility(View.VISIBLE);
                }
            }, 300);
        } else {
            scHotWord.setVisibility(View.GONE);
            APPUtils.showSoftInput(this);
            etChat.setFocusable(true);
            etChat.setFocusableInTouchMode(true);
            etChat.requestFocus();
            hotWordAdapter.setSelectedList((Set<Integer>) null);
            hotWordAdapter.notifyDataChanged();
        }
    }

    /**
     * Clears the tag selection only while the panel is open and something is selected, so the
     * adapter is not refreshed for no reason.
     */
    private void clearHotWordSelection() {
        if (isHotWordShowing) {
            Set<Integer> sets = tagLayout.getSelectedList();
            if (sets != null && !sets.isEmpty()) {
                hotWordAdapter.setSelectedList((Set<Integer>) null);
                hotWordAdapter.notifyDataChanged();
            }
        }
    }

    /**
     * The checks run in order: empty text, then the nickname (null counts as ""), then the message
     * body. Each one shows a toast and stops the send if it fails.
     */
    private void sendChatMessage() {
        if (TextUtils.isEmpty(chatText)) {
            ToastUtil.showToastRes(this, R.string.d7);
            return;
        }

        String nick;
        nick = App.myAccount.data.getNick();

        if (SensitiveWordsUtils.contains(nick == null ? "" : nick)) {
            ToastUtil.showToast(this, "昵称含有非法文字，请重新输入");
            return;
        }

        if (SensitiveWordsUtils.contains(chatText)) {
            ToastUtil.showToast(this, "聊天内容包含垃圾信息");
            return;
        }

        // Group message for the current room with a random 8-character id and the sender's own
        // user id in exceptUser.
        Message msg = new Message();
        msg.from = App.myAccount.data.user_id + "@mk";
        msg.to = "live_route.mk";
        msg.message_id = APPUtils.getRandomCharAndNumr(8);
        msg.body = chatText;
        msg.nick = App.myAccount.data.nick;
        msg.newstype = "text";
        msg.type = "groupchat";
        msg.avatar = App.myAccount.data.avatar;
        msg.roomid = info.getRoomId() + "";
        msg.exceptUser = App.myAccount.data.user_id;

        IMUtils.sendMessage(msg);
        // Besides the IM send, the message is posted on EventBus inside the app.
        EventBus.getDefault().post(msg);

        chatText = "";
        etChat.setText("");
        isChatClose = false;
        // The bar closes after 500 ms when the hot-word panel is open and at once otherwise.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                APPUtils.hideInputMethod(WaWaLiveRoomActivity.this);
                llChat.setVisibility(View.GONE);
                clearHotWordSelection();
            }
        }, isHotWordShowing ? 500 : 0);

    }


    /**
     * The text is trimmed, so input made only of spaces counts as empty and is refused by
     * sendChatMessage.
     */
    @OnTextChanged(value = R.id.he, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        chatText = s.toString().trim();
    }

    /**
     * 监听键盘高度
     *
     * @param et
     */
    private void listenKeyboard(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();

        if (keyboardHelper != null) {
            keyboardHelper.unregister();
        }
        keyboardHelper = new KeyboardHeightObserver(this);
        keyboardHelper.setListener(new KeyboardHeightObserver.OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChanged(boolean opened, int keyboardHeight) {
                if (opened) {
                    WaWaLiveRoomActivity.this.keyboardHeight = keyboardHelper.getKeyboardHeight();
                    llChat.animate().translationY(-keyboardHeight).setDuration(0).start();
                } else {
                    llChat.animate().translationY(0).start();
                }
            }
        });

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);

    }

    /**
     * 接收外部跳转过来的直播间数据
     */
    private void parseIntentData(Intent intent) {
        Uri uri = intent.getData();
        String uriStr = uri.toString();
        if (!TextUtils.isEmpty(uriStr)) {
            String roomId = APPUtils.getValueByName(uriStr, "roomId");
            String dollImage = APPUtils.getValueByName(uriStr, "dollImage");
            WaWaListInfo listInfo = new WaWaListInfo();
            listInfo.setRoomId(roomId);
            listInfo.setDollImage(dollImage);

            info = listInfo;
        }
    }


    /**
     * 滑动时加载其他的房间数据
     *
     * @param isShowProgress
     */
    private void loadRecommendRooms(final boolean isShowProgress, String enterRoomId) {
        if (isShowProgress) {
            try {
                showLoadingProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        App.retrofit.create(DollService.class)
                .reqNewRecommendRooms(App.myAccount.data.sid, enterRoomId)
                .enqueue(new Callback<RecommendRoomInfoBean>() {

                    @Override
                    public void onResponse(Call<RecommendRoomInfoBean> call, Response<RecommendRoomInfoBean> response) {
                        try {
                            dismissLoadingProgress();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty response or a network failure shows a toast and closes the
                        // activity.
                        if (response == null || response.body() == null) {
                            ToastUtil.showToast(App.mContext, "请求失败");
                            finish();
                            return;
                        }
                        switch (response.body().getCode()) {
                            case 200:
                                // This local list hides the activity's roomList field, which is
                                // why the field is reached through WaWaLiveRoomActivity.this.
                                List<RecommendRoomInfoBean.Data.RecommendRoomInfo> roomList = response.body().getData().getRecommendRoomInfo();
                                int size = roomList == null ? 0 : roomList.size();
                                if (size == 0) {
                                    ToastUtil.showToast(WaWaLiveRoomActivity.this, "没有娃娃房间信息");
                                } else {
                                    List<WaWaListInfo> roomInfoList = new ArrayList<>();
                                    // Each returned room is copied into a WaWaListInfo with only
                                    // its room id, doll image and sid1.
                                    for (int i = 0; i < roomList.size(); i++) {
                                        WaWaListInfo item = new WaWaListInfo();
                                        item.setRoomId(roomList.get(i).getRoomId());
                                        item.setDollImage(roomList.get(i).getDollImage());
                                        item.setSid1(roomList.get(i).getSid1());
                                        roomInfoList.add(item);
                                    }
                                    if (isShowProgress) {
                                        info = roomInfoList.get(0);
                                        previewFileid = roomInfoList.get(0).getDollImage();
                                        WaWaLiveRoomActivity.this.roomList.clear();
                                    }
                                    WaWaLiveRoomActivity.this.roomList.addAll(roomInfoList);
                                    pagerAdapter.notifyDataSetChanged();
                                }
                                break;
                            default:
                                // For a code other than 200 the toast shows the HTTP response
                                // message, not a message from the body.
                                ToastUtil.showToast(App.mContext, response.message());
                                break;
                        }
                    }

                    @Override
                    public void onFailure(Call<RecommendRoomInfoBean> call, Throwable throwable) {
                        try {
                            dismissLoadingProgress();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showToast(App.mContext, "请求失败");
                        finish();
                    }
                });
    }


    /**
     * Reads a cached JSON string array: a cached value of ["hi","go"] gives two tags. An empty or
     * missing entry leaves the list empty.
     */
    private void loadHotWords() {
        ACache cache = ACache.get(App.mContext);
        String response = cache.getAsString("chat_hot_word");
        if (!TextUtils.isEmpty(response)) {
            List<String> itemList = JSON.parseArray(response, String.class);
            hotWords.addAll(itemList);
        }
    }
    
    /**
     * Reads a per-user flag that defaults to true, so the guide opens unless the flag has been
     * stored as false. Otherwise a sticky event is posted, which subscribers that register later
     * still receive.
     */
    private void checkGuide() {
        boolean isShowGuide = (boolean) SPUtils.get(App.mContext, App.myAccount.data.user_id + "is_show_guide", true);

        if (isShowGuide) {
            Intent intent = new Intent(this, WawaRoomGuideActivity.class);
            startActivity(intent);
        }else {
            EventBus.getDefault().postSticky(new EventTypes.WaWaJiGuide());
        }
    }

    /**
     * 添加底部tab
     * @param data
     */
    public void addFooter(WaWaListInfo data){
        if(data != null){
            DollsTabFragment fragment = DollsTabFragment.newInstance(data.getDollId(),data.getRoomId());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,APPUtils.getHeight(this));

            int hh = getResources().getDimensionPixelSize(R.dimen.er);
            layoutParams.topMargin = -hh;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("tab");
            if (fragment1 != null) {
                transaction.remove(fragment1);
            }
            transaction.add(R.id.q1, fragment, "tab");
            transaction.commitAllowingStateLoss();
        }

    }

    /**
     * A running countdown is cancelled first so that only one timer ever runs. A countdown of 90
     * gives a 90000 ms timer that ticks every 1000 ms.
     */
    public void showShanGouCountDown(GiveUpKeepEntity.PurchaseItem countDownBean) {
        if (shanGouCountDown != null){
            shanGouCountDown.cancel();
            shanGouCountDown = null;
        }
        shanGouCountDown = new CountDownTimer(1000L * countDownBean.countdown, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left: 89999 ms becomes 89. The value updates the on-screen label
                // and is also posted with isClose false so that an open dialog can show it.
                long finished = millisUntilFinished / 1000;
                tv_shangou_count_down.setText(TimeFormatter.formatSeconds(finished));
                // 通知闪购弹窗更新倒计时
                EventTypes.UpdateShanGouCountDown updateShanGouCountDown = new EventTypes.UpdateShanGouCountDown();
                updateShanGouCountDown.isClose = false;
                updateShanGouCountDown.countDownText = "闪购倒计时" + TimeFormatter.formatSeconds(finished);
                EventBus.getDefault().post(updateShanGouCountDown);

            }

            @Override
            public void onFinish() {
                // 移除闪购
                rl_shangou.setVisibility(View.GONE);
                LogService.writeLog(App.mContext,"onFinish 关闭直播间闪购弹窗");
                // 发送底部弹窗，全局关闭闪购dialog
                EventTypes.UpdateShanGouCountDown updateShanGouCountDown = new EventTypes.UpdateShanGouCountDown();
                updateShanGouCountDown.isClose = true;
                EventBus.getDefault().post(updateShanGouCountDown);
                shanGouCountDown.cancel();
                shanGouCountDown = null;
                currentPurchaseItem = null;
            }
        };
        shanGouCountDown.start();
    }

    /**
     * Hides the entry while the dialog is open and shows it again on dismiss only if the timer
     * still exists, meaning it has neither finished nor been ended by a payment.
     */
    public void showShanGouDialog(GiveUpKeepEntity.PurchaseItem purchaseItem) {
        rl_shangou.setVisibility(View.GONE);
        LiveRoomBuyPurchaseDialog dialog = LiveRoomBuyPurchaseDialog.newInstance(purchaseItem);
        dialog.showAllowingLoss(getSupportFragmentManager(), "LiveRoomBuyPurchaseDialog");
        dialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if ( shanGouCountDown != null ) {
                    rl_shangou.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    /**
     * After payment succeeds, the entry is hidden, the purchase item is cleared and the countdown
     * is stopped, so neither the dismiss listener nor a tick shows it again.
     */
    public void onEventMainThread(EventTypes.PaySuccessRoomShangou  evenTypes) {
        rl_shangou.setVisibility(View.GONE);
        currentPurchaseItem = null;
        if ( shanGouCountDown != null ) {
            shanGouCountDown.cancel();
            shanGouCountDown = null;
        }
    }



}
