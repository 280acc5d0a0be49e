package com.talrera.module.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.bugtags.library.Bugtags;
import com.leyi.humeng.R;
import com.talrera.bean.Account;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.ConflictInfo;
import com.talrera.bean.ErrorCode;
import com.talrera.bean.GiveUpKeepEntity;
import com.talrera.bean.WaWaListInfo;
import com.talrera.bean.live.GameResultIq;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareRespond;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.coupon.CouponActivity;
import com.talrera.module.dolls.MyDollActivity;
import com.talrera.module.dolls.dollfavorites.DollsCollectionActivity;
import com.talrera.module.inviteqrcode.NewInviteFriendActivity;
import com.talrera.module.main.CatchResultFragment;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.vip.VipActivity;
import com.talrera.module.wawaList.WaWaListActivity;
import com.talrera.module.wawajiLive.NextUserRecvIq;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.module.wawajiLive.WaWaLiveRoomContract;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.net.im.IMClient;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.LogUtils;
import com.talrera.util.ReflectUtils;
import com.talrera.util.RomUtil;
import com.talrera.util.SPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.StatusBarTintHelper;
import com.talrera.view.dialog.EasyDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Pattern;

/**
 * M must be the Retrofit service interface given as type argument 0. P sits at argument 1, which
 * is the index passed to ReflectUtils.getT. The class implements IUiListener so Tencent share
 * results arrive here.
 */
public abstract class BaseActivity<M, P extends BasePresenter> extends AppCompatActivity implements IUiListener {

    protected P presenter;
    /**
     * Stays null unless the subclass implements BaseView.
     */
    protected M model;
    /**
     * Both dialogs are created in initList before initUi, so a subclass may show progress from
     * initUi onward.
     */
    private EasyDialog loadingDialog;
    private EasyDialog gifDialog;
    protected abstract int getLayoutId();
    protected abstract void initUi();

    public StatusBarTintHelper statusBarTint;
    /**
     * Request code of the last Tencent result; handleRespond reads it to choose qzone or qq.
     */
    private int sharePlatformCode;
    private List<Runnable> pendingTasks;
    /**
     * Cached in onCreate; setStatusBarWordColor relies on onCreate having run.
     */
    private View decorView;

    @Override
    protected void onResume() {
        super.onResume();
        MyContext.onResume(this);
        Bugtags.onResume(this);
        // The Umeng page tracking runs only when ENABLE_DATA_DOT is set, and it is paired with the
        // same check in onPause.
        if (AppConfig.ENABLE_DATA_DOT) {
            MobclickAgent.onResume(this);
        }
        if (pendingTasks != null) {
            // Removing through the iterator while looping avoids ConcurrentModificationException,
            // and each task runs once in list order before it is discarded.
            ListIterator<Runnable> iterator = pendingTasks.listIterator();
            while (iterator.hasNext()) {
                iterator.next().run();
                iterator.remove();
            }
        }

        LogService.writeLog(this, this.getClass().toString() + "-onResume");
        LogUtils.info(this.getClass().toString() + "-onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Puts the static account into the saved state so it can be put back when the activity
            // is recreated; any failure is printed and ignored.
            outState.putSerializable("Account", App.myAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        try {
            // getSerializable returns null when the key is missing, which leaves App.myAccount
            // null.
            App.myAccount = (Account) savedInstanceState.getSerializable("Account");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean result = super.dispatchTouchEvent(ev);
        // Bugtags sees the event after normal dispatch, and its result is not used.
        Bugtags.onDispatchTouchEvent(this, ev);
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
        if (AppConfig.ENABLE_DATA_DOT) {
            MobclickAgent.onPause(this);
        }
        LogService.writeLog(this, this.getClass().toString() + "-onPause");
        LogUtils.info(this.getClass().toString() + "-onPause");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarTint = new StatusBarTintHelper(this);
        decorView = getWindow().getDecorView();
        // LAYOUT_FULLSCREEN draws content under the status bar, and LIGHT_STATUS_BAR asks for dark
        // status-bar icons.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // On API 24 and up, reflection sets the DecorView's semi-transparent
                    // status-bar colour to transparent. If the field is missing the exception is
                    // swallowed and the default colour stays.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
                } catch (Exception e) {
                }
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Used only on API 19–20; subclasses choose the colour by overriding
            // getStatusBarColor.
            StatusBarTintHelper tintManager = new StatusBarTintHelper(this);
            tintManager.setStatusBarTintColor(getStatusBarColor());
        }

        // The layout must be set before ButterKnife.bind, and both must precede initUi so that
        // bound fields exist when initUi runs.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Adds the activity to App's list that isTopActivity checks; onDestroy removes it again.
        App.addActivity(this);
        // Registration makes the onEventMainThread methods below receive events posted on the
        // default bus; onDestroy unregisters.
        EventBus.getDefault().register(this);
        if (this instanceof BaseView) {
            model = buildM();
            // The presenter comes from type argument 1 and is attached only when getT returns a
            // non-null value.
            this.presenter = (P) ReflectUtils.getT(this, 1);
            if (this.presenter != null) {
                this.presenter.attach(this, model, this);
            }
        }
        initList();
        initUi();
        // The toolbar is optional; when it exists it becomes the action bar with the title hidden.
        Toolbar toolbar = findViewById(R.id.a2n);
        if( toolbar!= null){
            setSupportActionBar(toolbar);
            if(getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    //实现返回
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts as back. true is returned for every item, so no menu item reaches
        // other handlers.
        if( item.getItemId() == android.R.id.home){
            onBackPressed();
        }
        return true;
    }

    public M buildM() {
        // The cast needs this activity's direct superclass to be a parameterized BaseActivity. A
        // subclass of a subclass that adds no type arguments makes it throw ClassCastException.
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] types = type.getActualTypeArguments();
        Class<M> clazz = (Class<M>) types[0];
        // Retrofit builds an implementation of the interface class found at type argument 0.
        return App.retrofit.create(clazz);
    }

    private void initList() {
        loadingDialog = new EasyDialog(this, R.layout.c_, false);
        gifDialog = new EasyDialog(this, R.layout.i_, false);
    }

    public void loadingImmediately() {
    }

    public void showLoadingProgress() {
        showProgress();
    }

    public void showLoadingProgressClearBlack() {
        // The dim amount stays on the reused dialog, so later showProgress calls also show no dark
        // backdrop.
        loadingDialog.getDialog().getWindow().setDimAmount(0);
        showProgress();
    }

    public void showLoadingClearBlack_gif_minus() {
        RelativeLayout rel = (RelativeLayout) gifDialog.getView(R.id.x3);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rel.getLayoutParams();
        params.width = App.screen_width;
        // The height leaves out the status bar and 50 dp; for example a 1920 px screen with a 72
        // px status bar and 150 px for 50 dp gives 1698 px.
        params.height = App.screen_height - APPUtils.getStatusBarHeight() - App.dip2px(50);
        rel.setLayoutParams(params);

        gifDialog.getDialog().getWindow().setDimAmount(0);
        gifDialog.showDialog();
    }

    public void showLoadingClearBlack_gif() {
        gifDialog.getDialog().getWindow().setDimAmount(0);
        gifDialog.showDialog();
    }

    public void dismissProgress_gif() {
        // The null check and the catch let onDestroy call this every time without failing.
        try {
            if (gifDialog != null) {
                gifDialog.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoadingProgress() {
        dismissProgress();
    }

    public void showProgress() {

        LogUtils.debug("SSSSSStart " + loadingDialog.isShowing());
        loadingDialog.showDialog();

    }

    public void dismissProgress() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismissDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy while the window still exists.
        dismissProgress();
        dismissProgress_gif();
        super.onDestroy();
        // Unregistering and removing from App's list undo the matching steps in onCreate.
        EventBus.getDefault().unregister(this);
        App.remove(this);
    }

    /**
     * Returns true only when activity equals the last entry of App.myActivities; an empty list
     * gives false.
     */
    private boolean isTopActivity(Activity activity) {
        if (App.myActivities.size() > 0) {
            for (int i = 0; i < App.myActivities.size(); i++) {
                if (App.myActivities.get(App.myActivities.size() - 1).equals(activity)) {
                    return true;
                }
            }
        }

        return false;
    }

    public void onEventMainThread(NextUserRecvIq iq) {
        LogUtils.info("-接受到-NextUserRecvIq--base--" + iq.toString());
        // The handler does nothing without an event or a logged-in session id.
        if (iq == null || App.myAccount == null || TextUtils.isEmpty(App.myAccount.data.sid)) {
            return;
        }

        if (isTopActivity(this)) {
            LogUtils.info("-接受到-NextUserRecvIq--base-MY_ENTER_ROOMID--" + MyConstants.MY_ENTER_ROOMID);
            // The live room already showing this event's room handles the turn itself, so no
            // dialog is shown there.
            if (TextUtils.equals(this.getClass().getSimpleName(), "WaWaLiveRoomActivity") && TextUtils.equals(iq.query.req, MyConstants.MY_ENTER_ROOMID)) {
                return;
            }
            DialogUtils.showMyTrunDialog(this, 10000, new DialogUtils.DialogSelectListener() {
                @Override
                public void onSelected(EasyDialog dialog, int which) {
                    switch (which) {
                        // Refusing tells the server, then clears every saved reservation value and
                        // posts integer 1003 on the bus.
                        case 0:
                            App.retrofit.create(WaWaLiveRoomContract.RoomApi.class).refuseGame(App.myAccount.data.sid, iq.query.req).enqueue(new NetCallback<>(new ResultCallback<BaseEntity<GiveUpKeepEntity>>() {
                                @Override
                                public void onResult(BaseEntity<GiveUpKeepEntity> entity, int code) {
                                    MyConstants.MY_YUYUE_ROOMID_SID = null;
                                    MyConstants.MY_YUYUE_MACHINE_SID = null;
                                    MyConstants.MY_YUYUE_DOLL_ID = null;
                                    MyConstants.MY_YUYUE_ROOMID_SID2 = null;
                                    MyConstants.MY_YUYUE_ROOMID_SID_GAME = null;
                                    EventBus.getDefault().post(1003);
                                }
                            }));
                            break;
                        case 1:
                            WaWaListInfo info1 = new WaWaListInfo();
                            info1.setRoomId(iq.query.req);
                            info1.setSid1(MyConstants.MY_YUYUE_ROOMID_SID);
                            info1.setSid2(MyConstants.MY_YUYUE_ROOMID_SID2);
                            info1.setGame_sid(MyConstants.MY_YUYUE_ROOMID_SID_GAME);
                            info1.setMachineId(MyConstants.MY_YUYUE_MACHINE_SID);
                            // The doll id is passed on only when it is all digits: "123" is kept
                            // and "12a" is dropped.
                            if (!TextUtils.isEmpty(MyConstants.MY_YUYUE_DOLL_ID) && Pattern.compile("\\d+").matcher(MyConstants.MY_YUYUE_DOLL_ID).matches()) {
                                info1.setDollId(MyConstants.MY_YUYUE_DOLL_ID);
                            }
                            info1.setStart(true);
                            Intent it = new Intent(BaseActivity.this, WaWaLiveRoomActivity.class);
                            it.putExtra("info", info1).putExtra("start", true);
                            startActivity(it);
                            // Only this one reservation value is cleared after entering the room;
                            // the others stay set.
                            MyConstants.MY_YUYUE_ROOMID_SID = null;
                            break;
                    }
                }
            });
        }
    }

    public void onEventMainThread(GameResultIq resultIq) {
        // The result is shown only for a successful hit and only on the top screen of App's list.
        if (resultIq != null && resultIq.hit != null && resultIq.hit.ret && isTopActivity(this)) {
            try {
                CatchResultFragment.newInstance(resultIq.hit).show(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onEventMainThread(ConflictInfo conflictInfo) {
        if (conflictInfo != null && conflictInfo.isConflict()) {
            kickOutWithMessage(conflictInfo.msg);
        }
    }

    /**
     * 被挤下线
     *
     * @param msg
     */
    private void kickOutWithMessage(final String msg) {

        // Acts only when the system's top activity matches this class, so just one screen handles
        // the kick-out. It removes the saved account, disconnects the IM client and hands over to
        // App.cleanAndKick.
        if (isActivityOnTop(this)) {
            ToastUtil.showToast(this, msg);
            SPUtils.remove(App.mContext, "save_my_account_data");
            IMClient.disconnect();
            App.cleanAndKick(this);
        }
    }

    /**
     * 判断activity是否在栈顶
     *
     * @param activity   要判断的activity
     * @return 如果在栈顶则返回true, 否则返回false
     */
    private boolean isActivityOnTop(Activity activity) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first running task is read, and its top activity's full class name is matched
        // by substring against this class's simple name.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);// 获取正在处于栈顶的activity
        ActivityManager.RunningTaskInfo task = list.get(0);
        ComponentName cn = task.topActivity;
        String className = cn.getClassName();
        if (className.contains(activity.getClass().getSimpleName())) {
            return true;
        }
        return false;
    }

    public void onEventMainThread(ErrorCode errorCode) {
        if (errorCode == null) {
            return;
        }
        // Code 302 is ignored, 304 logs the user out with a fixed message, 300 shows the server's
        // msg as a toast, and any other code does nothing.
        if (errorCode.getCode() != 302) {
            if (errorCode.getCode() == 304) {
                kickOutWithMessage("登录失效,请重新登录");
            } else {
                if (errorCode.getCode() == 300) {
                    Toast.makeText(this,errorCode.msg,Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    protected int getStatusBarColor() {
        // Used only by the API 19–20 tint path in onCreate.
        return getResources().getColor(R.color.de);
    }

    /**
     * 设置View的可见性
     */
    public void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 根据View设置可见性
     */
    public void showView(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏View
     */
    public void hideView(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Created on first getApi call and reused afterwards.
     */
    private DollService dollService;

    public void onEventMainThread(String str) {

    }
    /**
     * handleRespond posts ShareRespond on the default bus, so every registered activity gets it
     * here; subclasses override this to react.
     */
    public void onEventMainThread(ShareRespond event) {

    }

    public DollService getApi() {
        if (dollService == null) {
            dollService = App.retrofit.create(DollService.class);
        }
        return dollService;
    }


    //分享

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two Tencent request codes are forwarded, and the code is stored for
        // handleRespond.
        if (requestCode == 10104 || requestCode == 10103) {
            sharePlatformCode = requestCode;
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    public void handleRespond(int code, String msg) {
        ShareRespond shareRespond = new ShareRespond();
        // 10104 maps to qzone and any other stored code to qq. The response code is 1 for
        // complete, 2 for cancel and 3 for error, as the three callbacks below pass.
        shareRespond.sharePlatform = sharePlatformCode == 10104 ? ShareManager.SharePlatform.qzone : ShareManager.SharePlatform.qq;
        shareRespond.code = code;
        shareRespond.msg = msg;
        EventBus.getDefault().post(shareRespond);
    }

    @Override
    public void onComplete(Object o) {
        handleRespond(1, o.toString());
    }

    @Override
    public void onError(UiError uiError) {
        handleRespond(3, uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        handleRespond(2, "cancel");
    }

    public void jump(final String res) {
        if(TextUtils.isEmpty(res)) return;
        if(res.startsWith("app://")) {
            if(res.contains("myWallet"))
                startActivity(new Intent(this, BuyActivity.class));
            else if(res.contains("lookRank")) {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("pos", 1);
                startActivity(intent);
            } else if(res.contains("mydolls"))
                MyDollActivity.start(this);
            else if(res.contains("invitePage")) {
                startActivity(new Intent(this, NewInviteFriendActivity.class));
            }
            else if(res.contains("jump_dollpage")) {
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("pos", 0);
                startActivity(intent);
            } else if(res.contains("myVipPage")) {
                Intent intent = new Intent(this, VipActivity.class);
                intent.putExtra("pos", 1);
                startActivity(intent);
            } else if(res.contains("couponPage")) {
                startActivity(new Intent(this, CouponActivity.class));
            } else if(res.contains("myReward")) {
            } else if(res.contains("machineInfo?roomId")) {
                String roomId = res.substring(res.lastIndexOf("=") + 1);
                WaWaListInfo waWaListInfo=new WaWaListInfo();
                waWaListInfo.setRoomId(roomId);
                WaWaLiveRoomActivity.start(this, waWaListInfo);
            } else if(res.contains("dollRoomPage?dollId")) {
                String dollId = res.substring(res.lastIndexOf("=") + 1);
                WaWaListActivity.start(this, dollId);
            }else if(res.contains("jump_collection")){//我的收藏
                DollsCollectionActivity.start(this);
            } else {
                APPUtils.dealUrl(this, res);
            }
        } else {
            WebViewActivity.toWebView(this, res);
        }
    }

    /***
     * 设置状态栏深色浅色切换
     * @param dark
     */
    public void setStatusBarWordColor (boolean dark) {

        // true drops LIGHT_STATUS_BAR, so the icons draw light; false restores the flags set in
        // onCreate.
        if (dark){
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }else{
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 给MIUI设置状态栏字是深色的名字
     * @param activity
     * @param dark
     * @return
     */
    public static boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // Reads MIUI's extra-flag constant through reflection. If the class or field is
                // missing, the method returns false at once and skips the second block.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                // setExtraFlags takes a value and a mask: dark sets the flag, and otherwise the
                // mask clears it.
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if(dark){
                    extraFlagField.invoke(window,darkModeFlag,darkModeFlag);//状态栏透明且黑色字体
                }else{
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result=true;
            }catch (Exception e){
                return false;
            }

            try {
                // result becomes true on API 23 and up even when the ROM is not MIUI; only the
                // visibility change is limited to MIUI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (RomUtil.isMiui()) {
                        if(dark){
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);   //设置状态栏透明且黑色字体
                        }else{
                            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);   //清除黑色字体
                        }
                    }
                    result=true;
                }
            }catch (Exception e){

            }
        }
        return result;
    }
}
