/*
 * Runs the launch screen: it restores the cached account, obtains a device identifier, may report
 * activation, fetches a launch ad and then routes to the home, login or guide screen. Every
 * routing step goes through the handler's message codes. Code 2 starts the ad request once the
 * identifier step is done, and code 3 is both the three-second ad timeout and the login check.
 * Codes 0 and 1 show the ad or leave for home or login, and code 4 leaves after a GIF has played
 * once. canNavigate gates departure and is set only when the identifier step succeeds or the user
 * answers the permission dialog; a countdown, a GIF's length, the video's end or a tap on the ad
 * link each lead into jumpToMain.
 */
package com.talrera.module.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.leyi.humeng.R;
import com.talrera.bean.ADWelcomeBean;
import com.talrera.bean.Account;
import com.talrera.bean.BaseBean;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.Data;
import com.talrera.bean.HomeAnimation;
import com.talrera.constant.MyConstants;
import com.talrera.flavor.FlavorHelper;
import com.talrera.lib.utils.Md5;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.main.welcome.ScalableVideoView;
import com.talrera.net.NetCallback;
import com.talrera.net.Tcallback;
import com.talrera.service.LogService;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.APPUtils;
import com.talrera.util.DeviceInfoUtil;
import com.talrera.util.DialogUtils;
import com.talrera.util.ImeiFetcher;
import com.talrera.util.LogUtils;
import com.talrera.util.Preferences;
import com.talrera.util.SPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.dialog.EasyDialog;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeActivity extends BaseActivity {
    /**
     * ButterKnife-injected views: video plays a video ad, viewBg shows the image ad and is the tap
     * target for its link, tvJump shows the countdown and skip action, and tvMaintain appears
     * during maintenance.
     */
    @BindView(R.id.ac7)
    ScalableVideoView video;
    @BindView(R.id.acm)
    ImageView viewBg;
    @BindView(R.id.l5)
    ImageView ivBottom;
    @BindView(R.id.abt)
    View vJump;
    @BindView(R.id.a6z)
    TextView tvJump;
    @BindView(R.id.a_c)
    TextView tvMaintain;

    /**
     * Launch ad response; stays null until the ad request returns code 1, so hasAdContent and the
     * tap handlers treat null as no ad.
     */
    private ADWelcomeBean adBean;
    /**
     * Read from the "back" extra set by launch; when true, the end of a video ad or a video error
     * just finishes this screen instead of routing to home or login.
     */
    private boolean backFromIntent;
    /**
     * Request code for the ad link page; onActivityResult moves on with jumpToMain when that page
     * returns, whatever its result code.
     */
    private int webRequestCode = 2001;
    /**
     * Set once a video ad is chosen; onPause, onResume and onDestroy only pause, restart or
     * release the video view when it is true.
     */
    private boolean videoPlaying = false;
    /**
     * True only while a GIF ad is shown; a tap on the ad then clears handler messages, so the
     * pending message 4 cannot leave while the link page is open.
     */
    private boolean gifMode = false;
    private boolean showGuide;
    /**
     * Loaded from Preferences in initUi; when false, the first identifier found triggers
     * reportActivation, whose success stores true.
     */
    boolean activated; // 是否激活过
    /**
     * Created on the main thread, so all routing below runs on the UI thread; every message first
     * checks App.isMaintain and only shows a toast then.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (App.isMaintain) {
                ToastUtil.showToast(WelcomeActivity.this, getString(R.string.lp));
                return;
            }
            // Cases 0 and 1 differ only in destination: 0 is sent for a stored login and goes to
            // home, 1 for none and goes to login. Both prefer showing a loaded ad, and neither
            // leaves while returnFromSettings is set, since onResume resumes that path.
            switch (msg.what) {
                case 0:
                    if (hasAdContent()) {
                        showAd();
                    } else if (showGuide) {
                        goToGuide();
                    } else if (canNavigate && !returnFromSettings) {
                        Intent intent = new Intent(WelcomeActivity.this, HomeActivity.class);
                        intent.putExtra("from_welcome_activity", true);
                        startActivity(intent);
                        finishWithAnimation();
                    }
                    break;
                case 1:
                    if (hasAdContent()) {
                        showAd();
                    } else if (showGuide) {
                        goToGuide();
                    } else if (canNavigate && !returnFromSettings) {
                        Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                        startActivity(intent);
                        finishWithAnimation();
                    }
                    break;
                case 2:
                    // 权限处理完毕，继续正常流程
                    if (canNavigate) {
                        if (hasAdContent()) {
                            showAd();
                        } else if (showGuide) {
                            goToGuide();
                        } else {
                            requestAd();
                        }
                    }
                    break;
                // Case 3 is the timeout posted by requestAd, reached when no ad response came
                // within three seconds.
                case 3:
                    navigateByLogin();
                    break;
                // Case 4 is posted after a GIF ad's one-loop duration.
                case 4:
                    jumpToMain();
                    break;
            }
        }
    };
    /**
     * Gate for leaving the screen: message 2 and jumpToMain do nothing until it is true, and
     * messages 0 and 1 can then only show an ad.
     */
    private boolean canNavigate = false;
    /**
     * True while the user is in the permission settings opened from the dialog; it blocks
     * departure in cases 0 and 1 until onResume clears it and calls navigateByLogin.
     */
    private boolean returnFromSettings = false;

    /**
     * Starts this screen with the given back flag; FLAG_ACTIVITY_NEW_TASK lets it be started from
     * a context that is not an activity.
     */
    public static void launch(Context context, boolean backFromIntent) {
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra("back", backFromIntent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c7;
    }

    @Override
    protected int getStatusBarColor() {
        return 0;
    }

    @Override
    protected void initUi() {
        // On full-screen phones the background and bottom image use other drawables, and the
        // bottom image keeps a 1242:362 width-to-height ratio through the constraint layout.
        if (App.isFullScreenPhone) {
            viewBg.setImageResource(R.drawable.w5);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) ivBottom.getLayoutParams();
            params.dimensionRatio = "1242:362";
            ivBottom.setLayoutParams(params);
            ivBottom.setImageResource(R.drawable.l1);
        }

        if (getIntent() != null)
            backFromIntent = getIntent().getBooleanExtra("back", false);

        // 底部显示渠道图片
        setBottomImage();

        App.hasActivity = true;

        // Restores the account saved as JSON; the restored account decides between home and login
        // in navigateByLogin and jumpToMain.
        String myAccountString = (String) SPUtils.get(App.mContext, "save_my_account_data", "");
        LogUtils.debug("--myAccountString-->" + myAccountString);
        App.myAccount = JSON.parseObject(myAccountString, Account.class);

        // 先检查是否已激活
        Preferences.init(App.mContext);
        activated = Preferences.enableActive();

        // Start state: no guide, no skip label, and both the skip view and the background ignore
        // taps until an ad enables them.
        showGuide = false;
        ivBottom.setVisibility(View.VISIBLE);
        tvJump.setVisibility(View.GONE);
        vJump.setEnabled(false);
        viewBg.setEnabled(false);

        // The skip label leaves at once through jumpToMain, which still waits for canNavigate.
        tvJump.setOnClickListener(v -> {
            jumpToMain();
        });
        // A tap on the ad image acts only when the ad has a link: it stops the GIF timeout and the
        // countdown so they cannot route away while the link page is open, then opens the page for
        // a result. The background is disabled afterwards in every case, so a second tap does
        // nothing.
        viewBg.setOnClickListener(v -> {
            if (adBean != null && adBean.getData() != null && !TextUtils.isEmpty(adBean.getData().getLink())) {
                if (gifMode) handler.removeCallbacksAndMessages(null);
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                    countdownTimer.purge();
                    countdownTimer = null;
                }
                if (countdownTask != null) {
                    countdownTask.cancel();
                    countdownTask = null;
                }
                if (adBean != null && adBean.getData() != null && !TextUtils.isEmpty(adBean.getData().getLink())) {
                    Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                    intent.putExtra("url", adBean.getData().getLink());
                    startActivityForResult(intent, webRequestCode);
                }
            }
            viewBg.setEnabled(false);
        });
        // Storage permission is asked with empty callbacks, so its answer does not affect routing;
        // the identifier step and the animation request start right after, without waiting.
        requestStoragePermission();
        obtainImei();
        loadHomeAnimation();
        // The update check of the app's start: the home screen takes its answer (sticky 1008).
        AppConfig.getDispatchAddress(this);
    }

    /**
     * Only when FlavorHelper.FirstIssue is set, picks the bottom drawable by which host string
     * App.downLoadUrl contains, keeping R.drawable.su when none match; it is set as the view's
     * background, not its image source.
     */
    private void setBottomImage() {
        String channel = App.downLoadUrl;
        if (FlavorHelper.FirstIssue) {
            int bottomImgRes = R.drawable.su;
            if (channel.contains("apk.360.cn")) {
                bottomImgRes = R.drawable.su;
            } else if (channel.contains("open.qq.com")) {
                bottomImgRes = R.drawable.sy;
            } else if (channel.contains("baidu.com")) {
                bottomImgRes = R.drawable.sv;
            } else if (channel.contains("samsungapps.com")) {
                bottomImgRes = R.drawable.sx;
            } else if (channel.contains("huaweidevice.com")) {
                bottomImgRes = R.drawable.sw;
            }
            if (bottomImgRes == 0) return;
            ivBottom.setBackgroundResource(bottomImgRes);
            ivBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 暂停视频播放
     */
    @Override
    protected void onPause() {
        // Pauses only a running video ad; onResume restarts it.
        super.onPause();
        if (video != null && videoPlaying)
            video.pause();
    }

    /*
    请求主页飘屏动画
     */
    private void loadHomeAnimation() {
        // Cleared first, so a request that gets no answer leaves no animation stored rather than
        // the previous one.
        MyContext.mHomeAnimation = null;

        getApi().reqHomeAnimation().enqueue(new Tcallback() {
            @Override
            public void onCallback(Object result, int code) {
                onHomeAnimationResult((BaseEntity<HomeAnimation>) result, code);
            }

            public void onHomeAnimationResult(BaseEntity<HomeAnimation> result, int id) {
                // An id above -1 counts as an answer, and its data is stored even when result.code
                // is not 200; only the log line depends on 200.
                if (id > -1) {
                    if (result != null && result.code == 200)
                        LogUtils.info("WelcomeActivity,请求飘屏动画,code:" + id + "result.code:" + result.code);
                    MyContext.mHomeAnimation = result.data;
                }
            }
        });
    }

    /**
     * Requests the launch ad sized to the screen. Message 3, posted three seconds ahead, is the
     * timeout: whichever of it and the response comes first wins, because a response that finds no
     * pending message 3 returns at once. Every path ends in navigateByLogin.
     */
    private void requestAd() {

        // 获取屏幕尺寸
        int width = ALDisplayMetricsManager.getScreenWidth(this);
        int height = ALDisplayMetricsManager.getScreenHeight(this);


        // 请求启动屏广告图片
        String packName = getString(R.string.ho);
        // In plugin mode the ad is requested for AppConfig.appname instead of this app's own name
        // resource.
        if (AppConfig.isPlugin) {
            packName = AppConfig.appname;
        }
        handler.sendEmptyMessageDelayed(3, 3000);

        App.adRetrofit.create(WelcomeApi.class)
                .getWelcomeAd(App.platForm, "ch", width, height, App.curVersion.replace("V", ""), DeviceInfoUtil.getImei(App.mContext), packName)
                .enqueue(new Callback<ADWelcomeBean>() {
                    @Override
                    public void onResponse(Call<ADWelcomeBean> call, Response<ADWelcomeBean> response) {
                        // If message 3 is gone, the timeout has already routed, so this late
                        // answer is dropped.
                        if (!handler.hasMessages(3)) return;
                        handler.removeMessages(3);
                        if (response == null || response.body() == null) {
                            navigateByLogin();
                            return;
                        }
                        // Code 1 means an ad was returned; its time_interval goes to
                        // App.adTimeInterval with 0 turned into -1, e.g. 0 becomes -1 and 30 stays
                        // 30.
                        if (response.body().getCode() == 1) {
                            adBean = response.body();
                            handler.removeMessages(3);
                            Log.i("TAG", "body == " + adBean);
                            long adtimeInterval = adBean.getData().getTime_interval();
                            App.adTimeInterval = adtimeInterval == 0 ? -1 : adtimeInterval;
                            navigateByLogin();
                            return;
                        }
                        handler.removeMessages(3);
                        LogService.writeLog(App.mContext, "请求welcome广告图片失败：" + response.body().getMsg());
                        navigateByLogin();
                    }

                    @Override
                    public void onFailure(Call<ADWelcomeBean> call, Throwable t) {
                        // Same timeout check as onResponse: a failure after the timeout is
                        // ignored, otherwise routing goes on without an ad.
                        if (!handler.hasMessages(3)) return;
                        Log.i("TAG", "body == " + adBean);
                        navigateByLogin();
                        handler.removeMessages(3);
                    }
                });
    }

    /**
     * Sends 0 for a stored login or 1 otherwise, replacing a missing or tokenless account with an
     * empty one so that later code can read App.myAccount.getData(). Nothing is sent during
     * maintenance.
     */
    private void navigateByLogin() {
        if (isLoggedIn()) {
            if (!App.isMaintain) handler.sendEmptyMessage(0);
            return;
        }
        App.myAccount = new Account();
        Data data = new Data();
        App.myAccount.setData(data);
        if (!App.isMaintain) handler.sendEmptyMessage(1);
    }

    /**
     * Logged in means the restored account has a non-empty token.
     */
    private boolean isLoggedIn() {
        return App.myAccount != null && App.myAccount.getData() != null && !TextUtils.isEmpty(App.myAccount.getData().token);
    }

    /**
     * 激活上报
     */
    private void reportActivation() {
        // The nonce is 6 random letters or digits. The sign is the MD5 of the identifier joined
        // with a fixed salt, hashed again with the nonce appended, and both nonce and sign are
        // sent. Only a reply with code 1 and message "success" stores the active flag; any other
        // reply leaves it false, so the report runs again on the next launch.
        String strNonce = randomString(6);
        String strImei = DeviceInfoUtil.getImei(App.mContext);
        String sign = Md5.encode(Md5.encode(strImei + "YOUR_SIGN_SALT") + strNonce);
        App.adRetrofit.create(WelcomeApi.class).activateUser(App.platForm, strImei, App.curVersion, App.downLoadUrl, strNonce, sign).enqueue(new NetCallback<>(new ResultCallback<BaseBean>() {
            @Override
            public void onResult(BaseBean result, int id) {
                if (result == null || result.code != 1 || !TextUtils.equals(result.msg, "success"))
                    return;
                Preferences.saveActive(true);
            }
        }));
    }

    /**
     * An ad counts as content when it has at least one photo URL or a non-empty video name; photos
     * take priority in showAd.
     */
    private boolean hasAdContent() {
        if (adBean == null || adBean.getData() == null) return false;
        if (adBean.getData().getPhotos() != null && adBean.getData().getPhotos().size() > 0)
            return true;
        if (!TextUtils.isEmpty(adBean.getData().getVideo())) return true;
        return false;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    private void requestStoragePermission() {
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                    }
                })
                .start();
    }

    /*
    获取IMEI
     */
    private void obtainImei() {
        // A stored MyConstants.IMEI skips every permission step. Otherwise API level 28 and below
        // asks for READ_PHONE_STATE, while newer levels use ImeiFetcher and fall back to
        // APPUtils.getIMEI when it fails or returns empty. Each path ends in scheduleNavigation,
        // directly, through onImeiReady or through the dialog.
        if (!TextUtils.isEmpty(MyConstants.IMEI)) {
            canNavigate = true;  // IMEI有效，允许跳页
            if (!activated) {
                // 激活上报
                reportActivation();
            }
            scheduleNavigation();
        } else {
            if (Build.VERSION.SDK_INT <= 28) {
                requestPhonePermission();
            } else {
                new ImeiFetcher(new ImeiFetcher.ImeiCallback() {
                    @Override
                    public void onSuccess(String imei) {
                        if (!TextUtils.isEmpty(imei)) {
                            onImeiReady(imei);
                        } else {
                            useDeviceImei();
                        }
                    }

                    @Override
                    public void onFailed() {
                        useDeviceImei();
                    }
                }).start(this);
            }
        }
    }

    /**
     * Granted reads the device identifier; denied shows the dialog that lets the user skip or open
     * settings.
     */
    private void requestPhonePermission() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_PHONE_STATE")
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> strings) {
                        showPermissionDialog();
                    }
                })
                .onGranted(new Action<List<String>>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onAction(List<String> permissions) {
                        useDeviceImei();
                    }
                })
                .start();
    }

    private void useDeviceImei() {
        String imei = APPUtils.getIMEI();
        onImeiReady(imei);
    }

    /**
     * Only a non-empty identifier is stored and sets canNavigate; an empty one still sends message
     * 2, which then does nothing unless canNavigate was already true.
     */
    private void onImeiReady(String imei) {
        if (!TextUtils.isEmpty(imei)) {
            MyConstants.IMEI = imei;
            canNavigate = true;
            if (!activated) {
                reportActivation();
            }
        }
        scheduleNavigation();
    }

    /**
     * Index 0 (skip) allows leaving and continues routing at once. Index 1 also allows leaving but
     * opens the app's permission settings with request 2002 and sets returnFromSettings, so
     * routing waits for onResume; onActivityResult does not act on 2002.
     */
    private void showPermissionDialog() {
        DialogUtils.showTwoBtnSimpleDialog(this, getString(R.string.js), "跳过", "去设置", new DialogUtils.DialogSelectListener() {
            @Override
            public void onSelected(EasyDialog dialog, int index) {
                if (index == 0) {
                    canNavigate = true;
                    scheduleNavigation();
                } else if (index == 1) {
                    canNavigate = true;
                    returnFromSettings = true;
                    AndPermission.with(WelcomeActivity.this).runtime().setting().start(2002);
                }
            }
        });
    }

    /**
     * Routing is queued through the handler rather than called directly, so it runs after the
     * current callback returns.
     */
    private void scheduleNavigation() {
        // 启动页面路由
        handler.sendEmptyMessage(2);
    }

    /**
     * Shows a photo ad if there is one, otherwise the video. A hide value of 0 makes the skip
     * label visible and the skip view enabled.
     */
    private void showAd() {
        List<String> media = adBean.getData().getPhotos();
        String video = adBean.getData().getVideo();
        int hideJump = adBean.getData().getHide();

        // 用于是否开始显示倒计时 true 显示 false 不显示
        boolean showAdTime = false;
        if (media != null && !media.isEmpty()) {
            // One photo is picked at random, e.g. with 3 URLs the index is 0, 1 or 2.
            int index = new Random().nextInt(media.size());
            tvJump.setVisibility(hideJump == 0 ? View.VISIBLE : View.GONE);
            vJump.setEnabled(hideJump == 0);
            String imageUrl = media.get(index);
            // The still-image path is taken unless the URL is non-empty, ends in .gif and hide is
            // 0; e.g. "a.gif" with hide 1 is shown as a still image. Only this path turns on the
            // countdown.
            if (TextUtils.isEmpty(imageUrl) || (!imageUrl.endsWith(".gif") || hideJump != 0)) {
                showAdTime = true;
                ImageUtil.loadIntoWithPlace(this, imageUrl, viewBg);
            } else {
                gifMode = true;
                viewBg.setEnabled(true);
                // The GIF path has no countdown; it ends through message 4 after one loop or
                // through a tap on the link.
                ImageUtil.loadGifInto(WelcomeActivity.this, imageUrl, viewBg, new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            // 通过反射读取每帧延时，累加得到动图播放一遍的时长
                            Field aField = GifDrawable.class.getDeclaredField("state");
                            aField.setAccessible(true);
                            Object o = aField.get(resource);

                            Field aField2 = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                            aField2.setAccessible(true);
                            Object oFrameLoader = aField2.get(o);
                            Field aField3 = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                            aField3.setAccessible(true);
                            Object oGifDecoder = aField3.get(oFrameLoader);

                            Class clazz = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            Method method = clazz.getDeclaredMethod("getDelay", int.class);
                            method.setAccessible(true);

                            // A loop count of 1 makes the GIF play once, so the summed frame
                            // delays give the time to leave, e.g. delays of 100, 100 and 200 ms
                            // post message 4 after 400 ms.
                            resource.setLoopCount(1);
                            long duration = 0L;
                            int count = resource.getFrameCount();
                            for (int i = 0; i < count; i++) {
                                int delay = (int) method.invoke(oGifDecoder, i);
                                duration += delay;
                            }

                            handler.sendEmptyMessageDelayed(4, duration);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning false lets Glide still place the drawable into viewBg.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }
                });
            }
            viewBg.setVisibility(View.VISIBLE);
            this.video.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(video)) {
            // The video name is joined to App.LOADIMAGE_URL to form its address.
            videoPlaying = true;
            this.video.setVisibility(View.VISIBLE);
            try {
                this.video.setDataSource(this, Uri.parse(App.LOADIMAGE_URL + video));
                this.video.prepare(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        WelcomeActivity.this.video.start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // A failure to set up the video leaves the same way as a finished video.
                if (backFromIntent) finishWithAnimation();
                else
                    jumpToMain();
            }
            this.video.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Once the first frame renders, the skip controls appear and the background is
                    // hidden 100 ms later, so the still image covers the view until video is
                    // visible.
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tvJump.setVisibility(hideJump == 0 ? View.VISIBLE : View.GONE);
                                vJump.setEnabled(hideJump == 0);
                                viewBg.setVisibility(View.GONE);
                            }
                        }, 100);
                        return true;
                    }
                    return false;
                }
            });
            this.video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (backFromIntent) finishWithAnimation();
                    else
                        jumpToMain();
                }
            });
            this.video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (backFromIntent) finishWithAnimation();
                    else
                        jumpToMain();
                    return true;
                }
            });

            // Any touch on the video opens the link page when the ad has a link; returning false
            // leaves the event unconsumed.
            this.video.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (adBean != null && !TextUtils.isEmpty(adBean.getData().getLink())) {
                        Intent intent = new Intent(WelcomeActivity.this, WebViewActivity.class);
                        intent.putExtra("url", adBean.getData().getLink());
                        startActivityForResult(intent, webRequestCode);
                    }
                    return false;
                }
            });
        }

        if (showAdTime) {
            startCountdown();
        }
    }

    /*
   @param  length 返回字符串的长度
   @return 返回字符串
    */
    public static String randomString(int length) {
        String string = "";
        String nextCode = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            nextCode = (random.nextInt(2) % 2 == 0) ? "char" : "num";
            if ("char".equalsIgnoreCase(nextCode)) {
                nextCode = ((random.nextInt(2) % 2 == 0) ? 65 : 97) + random.nextInt(26) + "";
                string += (char) Integer.parseInt(nextCode);
            } else if ("num".equalsIgnoreCase(nextCode)) {
                string += String.valueOf(random.nextInt(10));
            }
        }
        return string;
    }

    /**
     * Timer and task of the image-ad countdown; countdown holds the seconds left, 6 unless the ad
     * supplies left_time.
     */
    Timer countdownTimer = null;
    int countdown = 6;
    TimerTask countdownTask = null;

    /**
     * Ticks every second after a one-second delay, on the UI thread, and leaves when the count
     * reaches 1. E.g. left_time "5" shows 5s, then 4s, 3s, 2s and 1s, and jumps 4 seconds after
     * start; the default 6 jumps after 5 seconds.
     */
    private void startCountdown() {

        // The background becomes tappable only when it is visible.
        if (viewBg.getVisibility() == View.VISIBLE)
            viewBg.setEnabled(true);
        if (adBean != null && adBean.getData().getLeft_time() != null) {
            countdown = Integer.parseInt(adBean.getData().getLeft_time());
        }
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdown--;
                        tvJump.setText("跳转" + countdown + "s");
                        // The null check stops a tick that runs after the timer was cleared from
                        // leaving a second time.
                        if (countdown <= 1 && countdownTimer != null) {
                            countdownTimer.cancel();
                            countdownTimer.purge();
                            countdownTimer = null;
                            tvJump.setText("跳转" + countdown + "s");
                            jumpToMain();
                        }
                    }
                });
            }
        };
        countdownTimer.schedule(countdownTask, 1000, 1000);
        tvJump.setText("跳转" + countdown + "s");
    }

    /**
     * Set on back press; onDestroy kills the process only when it is set during maintenance.
     */
    private boolean backPressed = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        backPressed = true;
    }

    /**
     * Stops the countdown and releases the video so neither fires after the screen is gone, then
     * clears handler messages so no queued route starts another screen.
     */
    @Override
    protected void onDestroy() {
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.purge();
                countdownTimer = null;
            }
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
        } catch (Exception e) {
        }

        if (video != null && videoPlaying) {
            video.release();
        }
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        returnFromSettings = false;
        // During maintenance, leaving with back ends the whole process.
        if (App.isMaintain && backPressed) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the ad link page always moves on, whatever result it sent.
        if (requestCode == webRequestCode) {
            jumpToMain();
        }
    }

    private void finishWithAnimation() {
        finish();
        // The transition is set right after finish so the closing uses these animations.
        overridePendingTransition(R.anim.m, R.anim.r);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (video != null && videoPlaying)
            video.start();
        // In maintenance, pending routes and the countdown are cancelled and the maintenance text
        // is shown, so the screen stays put.
        if (App.isMaintain) {
            handler.removeCallbacksAndMessages(null);
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer.purge();
                countdownTimer = null;
            }
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
            if (tvMaintain.getVisibility() != View.VISIBLE) {
                tvMaintain.setVisibility(View.VISIBLE);
            }
        }
        // 从设置页面返回，继续跳转
        if (returnFromSettings) {
            // The flag is cleared before navigateByLogin so that the handler's cases 0 and 1 may
            // leave.
            returnFromSettings = false;
            navigateByLogin();
        }
    }

    /**
     * Common exit for skip, countdown, GIF end, video end and the link page. Here a non-null
     * token, even an empty one, goes to home, while navigateByLogin requires a non-empty token.
     */
    private void jumpToMain() {
        if (showGuide) {
            goToGuide();
            return;
        }
        if (!canNavigate) return;
        Intent intent;
        if (App.myAccount != null && App.myAccount.getData() != null &&
                App.myAccount.getData().getToken() != null) {
            //有本地缓存，直接到首页
            intent = new Intent(this, HomeActivity.class);
            intent.putExtra("from_welcome_activity", true);
        } else {
            //无账户缓存，跳转到登陆页
            intent = new Intent(this, LoginActivity.class);
        }
        startActivity(intent);
        finishWithAnimation();
    }

    /**
     * Opens the guide, stores false for the guide flag and finishes without the custom transition.
     */
    private void goToGuide() {
        startActivity(new Intent(this, GuideActivity.class));
        Preferences.saveIsShowGuide(false);
        finish();
    }

}
