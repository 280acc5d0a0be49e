/*
 * Object exposed to a WebView's JavaScript, whose @JavascriptInterface methods page script can
 * call with string arguments. share forwards raw data to the registered WebCallListener, and
 * sharePoster parses JSON into ShareContent and opens ShareDialog2. shareCopywriting copies text
 * and opens another app's launcher screen, getSign returns an MD5 signature, and goToWebView opens
 * WebViewActivity. The WebView invokes these methods on a background thread, not the UI thread.
 */
package com.talrera.util;

import android.content.ComponentName;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.talrera.common.share.core.ShareHelper;
import com.talrera.lib.utils.Md5;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.ShareDialog2;
import com.talrera.module.main.WebViewActivity;

/**
 * web 分享桥梁
 */

public class WebShareBridge {

    private BaseActivity activity;

    private WebCallListener listener;

    public WebShareBridge(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing until setWebCallListener has supplied a listener; the string is passed on
     * unparsed.
     */
    @JavascriptInterface
    public void share(String data) {
        notifyWebCall(data);
    }

    @JavascriptInterface
    public void sharePoster(String data) {
        ShareContent content = null;
        // Only strings starting with { are parsed, and anything else, including null, is dropped
        // without a dialog. Gson throws a JsonSyntaxException for malformed JSON, and it is not
        // caught here.
        if (data != null && data.startsWith("{")) {
            content = new Gson().fromJson(data, ShareContent.class);
        }
        if (content != null) {
            ShareDialog2.newInstance()
                    .setShareContent(content)
                    .showAllowingLoss(activity.getSupportFragmentManager(), "");
        }
    }

    @JavascriptInterface
    public void shareCopywriting(String data) {
        // The text is copied first, so it reaches the clipboard even when isWechatInstalled
        // reports the target app missing and nothing is launched.
        TimeUtils.copyToClipboard(activity, data);
        if (ShareHelper.isWechatInstalled(activity, true)) {
            Intent intent = new Intent();
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK starts the other app's launcher activity in its own task
            // rather than on top of this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            activity.startActivity(intent);
        }
    }

    /**
     * 供web调取获取sign
     */
    @JavascriptInterface
    public String getSign(String value) {
        // The signature is the MD5 of the page's value followed by a fixed "&key=" suffix, so the
        // page and the server can compute it from the same inputs.
        String str = value + "&key=YOUR_SIGN_KEY"; // 签名算法 + 盐
        return Md5.encode(str);
    }

    @JavascriptInterface
    public void goToWebView(String url) {
        WebViewActivity.toWebView(activity, url);
    }

    private void notifyWebCall(String data) {
        if (listener != null) {
            listener.webCallAndroid(data);
        }
    }

    public void setWebCallListener(WebCallListener listener) {
        this.listener = listener;
    }

    public interface WebCallListener {
        void webCallAndroid(String data);
    }
}
