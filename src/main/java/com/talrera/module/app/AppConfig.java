/*
 * Holds global switches and the page addresses, all built from one server base. getServerUrl
 * prefers the humeng.server system property over the server_url string resource and makes sure the
 * base ends in a slash. initAddress writes that base into MyConstants.DISPATCH_ADDRESS and into
 * each page field, and switchEnvironment reruns it before rebuilding Retrofit. getDispatchAddress
 * asks the dispatcher for version info and hands it to the home screen as a sticky event.
 */
package com.talrera.module.app;

import android.text.TextUtils;

import com.leyi.humeng.R;
import com.talrera.module.base.BaseActivity;
import com.talrera.constant.MyConstants;
import com.talrera.net.NetCallback;
import com.talrera.repository.AppDatabase;

import de.greenrobot.event.EventBus;

/**
 * Environments, switches and page addresses. Every address comes from the server setting:
 * the string resource server_url, overridden by the system property humeng.server when set.
 */
public class AppConfig {

    public enum Environment {
        DEVELOP, TEST, OPERATION
    }

    /**
     * Defaults to OPERATION. getServerUrl and initAddress do not read it, so the addresses depend
     * only on the property and the resource.
     */
    public static Environment environment = Environment.OPERATION;

    /**
     * 显示测试环境登录选项
     */
    public static boolean APP_SHOW_TEST_DIALOG = true;
    /**
     * 友盟统计打点
     */
    public static boolean ENABLE_DATA_DOT = false;
    /**
     * 作为插件运行在宿主应用中
     */
    public static boolean isPlugin = false;
    /**
     * 宿主传入的应用名，插件模式下使用
     */
    public static String appname;

    /**
     * These page fields stay null until initAddress has run, and they are rewritten on each
     * switchEnvironment.
     */
    public static String USERAGREEMENT_URL;
    public static String COUPON_USE_RULES;
    public static String DD_SINA_HOME_PAGE;
    public static String H5_MONTH_CARD;
    public static String H5_MY_CASH;
    public static String H5_WORD_CUP;
    public static String POINTS_MALL_H5;
    public static String RANK_BOLE_RULES;
    public static String RANK_GAOSHOU_RULES;
    public static String SHARE_DOWNLOAD;
    public static String MYWAWA_SHARE_H5;
    public static String Red_Envelope_Share;
    public static String APP_LOGO;
    public static String ACTIVITY_0;

    /**
     * 服务器地址，以 / 结尾
     */
    public static String getServerUrl() {
        String url = System.getProperty("humeng.server");
        // TextUtils.isEmpty treats a missing (null) property and an empty one alike, so both fall
        // back to the resource, which needs App.mContext to be set.
        if (TextUtils.isEmpty(url)) {
            url = App.mContext.getString(R.string.server_url);
        }
        // The slash is added only when it is missing, so a base ending in "api" becomes "api/"
        // while "api/" stays as is. The suffixes below start without a slash, which leaves exactly
        // one between base and path.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * 按当前环境的服务器地址设置页面地址
     */
    public static void initAddress() {
        String server = getServerUrl();
        MyConstants.DISPATCH_ADDRESS = server;
        USERAGREEMENT_URL = server + "h5/agreement";
        COUPON_USE_RULES = server + "h5/couponRules";
        DD_SINA_HOME_PAGE = server + "h5/sinaHome";
        H5_MONTH_CARD = server + "h5/monthCard";
        H5_MY_CASH = server + "h5/myCash";
        H5_WORD_CUP = server + "h5/worldCup";
        POINTS_MALL_H5 = server + "h5/pointsMall";
        RANK_BOLE_RULES = server + "h5/rankBoleRules";
        RANK_GAOSHOU_RULES = server + "h5/rankGaoshouRules";
        SHARE_DOWNLOAD = server + "h5/download";
        // This base and the ones at 86 and 88 end in ? or =, so callers append the query string or
        // the flow value directly.
        MYWAWA_SHARE_H5 = server + "h5/myWawaShare?";
        Red_Envelope_Share = server + "h5/redEnvelopeShare?";
        APP_LOGO = server + "images/app_logo.png";
        ACTIVITY_0 = server + "h5/freeInvitation?flow=";
    }

    /**
     * 切换环境后重建页面地址和各个 Retrofit
     */
    public static void switchEnvironment() {
        // initAddress runs before App.initRetrofit, so DISPATCH_ADDRESS already holds the new
        // server when the clients are rebuilt.
        initAddress();
        App.initRetrofit();
    }

    /**
     * 向分发地址查询最新版本，作为粘性事件 1008 留给首页(HomeDialogManager、MainFragment)；
     * 答复到达后结束加载框。页面地址都取自服务器设置，infoMap 不用
     */
    public static void getDispatchAddress(BaseActivity activity) {
        // The sticky post happens only when the answer and its versionInfo are both present. It
        // stays in EventBus, so a subscriber that registers later still receives code 1008. The
        // loading progress is dismissed on every answer, with or without data.
        App.dispatchRetrofit.create(DispatchApi.class).getDispatcherInfo(App.platForm).enqueue(new NetCallback<>((info, code) -> {
            if (info != null && info.versionInfo != null) {
                EventBus.getDefault().postSticky(MsgEvent.obtain(1008, info.versionInfo));
            }
            // The Retrofit that LoginActivity builds for the dispatcher names no callback
            // executor, so the answer may come on another thread.
            activity.runOnUiThread(activity::dismissLoadingProgress);
        }));
    }

    /**
     * 打开当前用户的数据库
     */
    public static void initDataBase(String userId) {
        AppDatabase.getInstance(App.mContext);
    }
}
