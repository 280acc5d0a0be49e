package com.talrera.common.share.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talrera.module.base.BaseActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 分享入口: holds the platform settings and hands a share to the platform's SDK. WeChat goes to
 * WechatShare, QQ and QZone to the QQ SDK (its result comes back to the BaseActivity's IUiListener),
 * Sina Weibo to the Weibo app by a send intent.
 */
public class ShareManager {

    public enum SharePlatform {
        wechat, qq, qzone, sina
    }

    private static final String WECHAT_APP_ID = "<wechat-app-id>";
    private static final String QQ_APP_ID = "<qq-app-id>";

    private static ShareManager instance;

    private final Map<String, ShareCofig> configs = new HashMap<>();

    private ShareManager() {
        configs.put(SharePlatform.wechat.name(), new ShareCofig(SharePlatform.wechat.name(), WECHAT_APP_ID));
        configs.put(SharePlatform.qq.name(), new ShareCofig(SharePlatform.qq.name(), QQ_APP_ID));
    }

    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * The settings by platform name ("wechat", "qq"); null for a platform without any.
     */
    public ShareCofig getConfig(String platform) {
        return configs.get(platform);
    }

    public void share(SharePlatform platform, Activity activity, ShareParams params) {
        switch (platform) {
            case wechat:
                WechatShare.share(activity, getConfig(SharePlatform.wechat.name()), params);
                break;
            case qq:
            case qzone:
                shareToQQ(platform, activity, params);
                break;
            case sina:
                shareToSina(activity, params);
                break;
        }
    }

    /**
     * The keys are the QQ SDK's QQShare / QzoneShare keys; type 1 is a link with title, summary
     * and picture.
     */
    private void shareToQQ(SharePlatform platform, Activity activity, ShareParams params) {
        IUiListener listener = activity instanceof BaseActivity ? (BaseActivity) activity : null;
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", params.getTitle());
        bundle.putString("summary", params.getText());
        bundle.putString("targetUrl", params.getSiteUrl());
        Tencent tencent = Tencent.createInstance(getConfig(SharePlatform.qq.name()).getAppid(), activity);
        if (platform == SharePlatform.qzone) {
            ArrayList<String> images = new ArrayList<>();
            if (!TextUtils.isEmpty(params.getImageUrl())) images.add(params.getImageUrl());
            bundle.putStringArrayList("imageUrl", images);
            tencent.shareToQzone(activity, bundle, listener);
        } else {
            bundle.putString("imageUrl", params.getImageUrl());
            tencent.shareToQQ(activity, bundle, listener);
        }
    }

    private void shareToSina(Activity activity, ShareParams params) {
        if (!ShareHelper.isSinaWeiboInstalled(activity, true)) return;
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(params.getTitle())) text.append(params.getTitle());
        if (!TextUtils.isEmpty(params.getText())) text.append(params.getText());
        if (!TextUtils.isEmpty(params.getSiteUrl())) text.append(params.getSiteUrl());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        intent.setPackage(ShareHelper.SINA_WEIBO_PACKAGE);
        activity.startActivity(intent);
    }
}
