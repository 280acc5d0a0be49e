/*
 * Holds process-wide state for the app: the running instance and context, the account, screen
 * size, version, server-based addresses, switch flags and the list of open screens. onCreate fills
 * the screen and version values, prepares the icon folder and loads addresses through AppConfig.
 * It then builds the Retrofit instances and starts the image loader, LitePal and MyContext.
 * cleanBeforeKick and cleanAndKick finish every registered screen and clear the room and
 * reservation values in MyConstants.
 */
package com.talrera.module.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talrera.bean.Account;
import com.talrera.bean.SwitchInfo;
import com.talrera.constant.MyConstants;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.main.LoginActivity;
import com.talrera.util.ALDisplayMetricsManager;

import org.litepal.LitePal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: process-wide state, the open screens and the Retrofit instances. All
 * Retrofit fields point at the one server address of AppConfig and share one instance.
 */
public class App extends Application {

    /**
     * Set in onCreate and null until the application has been created, so static helpers such as
     * dip2px need it first.
     */
    public static App app;
    public static Context mContext;
    public static Account myAccount;

    public static Retrofit retrofit;
    public static Retrofit economicRetrofit;
    public static Retrofit gamehallRetrofit;
    public static Retrofit couponRetrofit;
    public static Retrofit adRetrofit;
    public static Retrofit dispatchRetrofit;

    public static int screen_width;
    public static int screen_height;
    /**
     * 全面屏(高宽比大于 16:9)
     */
    public static boolean isFullScreenPhone;

    public static String platForm = "android";
    /**
     * 渠道
     */
    public static String downLoadUrl = "apk.360.cn";
    /**
     * 版本号，如 V1.0.0
     */
    public static String curVersion = "";
    /**
     * 图片地址前缀
     */
    public static String LOADIMAGE_URL;
    /**
     * 头像上传地址
     */
    public static String qiNiuUploadUrl;
    /**
     * 裁剪头像的保存目录
     */
    public static String ICON_PATH;

    public static boolean isMaintain;
    public static boolean hasActivity;
    public static long adTimeInterval;
    public static boolean isShowJifenMall = true;
    public static boolean isSwicthAccount;
    public static boolean kefuSwitch;
    public static SwitchInfo switchInfo;
    public static NewSwitchInfoBean newSwitchInfoBean;
    public static List<Map<String, String>> myCenterAdInfos = new ArrayList<>();

    /**
     * Screens registered through addActivity and dropped through remove; cleanBeforeKick finishes
     * all of them.
     */
    public static List<BaseActivity> myActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        mContext = getApplicationContext();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screen_width = dm.widthPixels;
        screen_height = dm.heightPixels;
        // Checking width first avoids dividing by zero. 1080 by 2340 gives about 2.17, above 16/9
        // (about 1.78), so the result is true, while 1080 by 1920 is exactly 16/9 and gives false.
        isFullScreenPhone = screen_width > 0 && (float) screen_height / screen_width > 16f / 9f;

        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info.versionName != null) {
                // A version name of 1.0.0 becomes V1.0.0; without a name or package info,
                // curVersion stays empty.
                curVersion = "V" + info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        File iconDir = new File(getFilesDir(), "icon");
        iconDir.mkdirs();
        ICON_PATH = iconDir.getAbsolutePath();

        // The server address must be set up before initRetrofit, which reads it and
        // DISPATCH_ADDRESS to build its base urls.
        AppConfig.initAddress();
        initRetrofit();

        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        LitePal.initialize(this);
        MyContext.init(this);
    }

    /**
     * 按服务器地址创建 Retrofit(各字段共用一个)
     */
    public static void initRetrofit() {
        String server = AppConfig.getServerUrl();
        LOADIMAGE_URL = server;
        qiNiuUploadUrl = server;
        Retrofit r = createRetrofit(server);
        retrofit = r;
        economicRetrofit = r;
        gamehallRetrofit = r;
        couponRetrofit = r;
        adRetrofit = r;
        // Dispatch reuses the shared instance only when its address matches the server; otherwise
        // it gets one of its own.
        dispatchRetrofit = server.equals(MyConstants.DISPATCH_ADDRESS) ? r : createRetrofit(MyConstants.DISPATCH_ADDRESS);
    }

    private static Retrofit createRetrofit(String baseUrl) {
        // Answers come back on the main thread: the callbacks update views.
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder().baseUrl(baseUrl).callbackExecutor(main::post)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    public static int dip2px(int dp) {
        // Converts with the application context, so it works only after onCreate has set mContext.
        return ALDisplayMetricsManager.dip2px(mContext, dp);
    }

    public static void addActivity(BaseActivity activity) {
        myActivities.add(activity);
    }

    public static void remove(BaseActivity activity) {
        myActivities.remove(activity);
    }

    /**
     * 关闭所有页面，并清除上一个账号留下的预约信息
     */
    public static void cleanBeforeKick() {
        MyConstants.MY_ENTER_ROOMID = null;
        MyConstants.MY_YUYUE_ROOMID_SID = null;
        MyConstants.MY_YUYUE_ROOMID_SID2 = null;
        MyConstants.MY_YUYUE_ROOMID_SID_GAME = null;
        MyConstants.MY_YUYUE_MACHINE_SID = null;
        MyConstants.MY_YUYUE_DOLL_ID = null;
        // Iterating over a copy keeps the loop unaffected if myActivities changes while screens
        // are finishing.
        for (BaseActivity activity : new ArrayList<>(myActivities)) {
            activity.finish();
        }
    }

    /**
     * 退出登录：关闭所有页面并回到登录页(保存的账号已由调用方删除)
     */
    public static void cleanAndKick(BaseActivity activity) {
        // startActivity only queues the login screen, so it opens after the listed screens are
        // told to finish and is not among them.
        activity.startActivity(new Intent(activity, LoginActivity.class));
        cleanBeforeKick();
    }

    /**
     * 首页底部标签的开关(onSwitch 为 "1" 时按 control 调整积分商城标签)
     */
    public static class NewSwitchInfoBean {
        private String onSwitch;
        private List<String> control;

        public String getOnSwitch() {
            return onSwitch;
        }

        public List<String> getControl() {
            return control;
        }
    }
}
