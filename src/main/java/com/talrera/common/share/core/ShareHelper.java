/*
 * Tells whether WeChat or Sina Weibo is installed by asking the PackageManager for the package,
 * optionally showing a toast when it is missing. ShareManager runs the Weibo check before it sends
 * its share intent. The two int constants copy the WeChat SDK's user-cancel and auth-denied error
 * codes.
 */
package com.talrera.common.share.core;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talrera.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Checks for the share apps, and the codes a WeChat sign-in answer is posted with on EventBus.
 */
public class ShareHelper {

    public static final int USER_CANCEL = BaseResp.ErrCode.ERR_USER_CANCEL;
    public static final int USER_REFUSE = BaseResp.ErrCode.ERR_AUTH_DENIED;

    /**
     * Package names passed to getPackageInfo; shareToSina also uses the Weibo name to aim its send
     * intent at that app.
     */
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String SINA_WEIBO_PACKAGE = "com.sina.weibo";

    /**
     * @param toast true shows a hint when WeChat is missing
     */
    public static boolean isWechatInstalled(Context context, boolean toast) {
        boolean installed = isInstalled(context, WECHAT_PACKAGE);
        // The toast shows only when the app is missing and the caller asked for it, and the result
        // is returned either way.
        if (!installed && toast) {
            ToastUtil.showToast(context, "请先安装微信");
        }
        return installed;
    }

    public static boolean isSinaWeiboInstalled(Context context, boolean toast) {
        boolean installed = isInstalled(context, SINA_WEIBO_PACKAGE);
        if (!installed && toast) {
            ToastUtil.showToast(context, "请先安装微博");
        }
        return installed;
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Any flag value of 0 asks for the basic package info only. On Android 11 and later, a
            // package that is not visible to the app throws here as well and so reads as not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
