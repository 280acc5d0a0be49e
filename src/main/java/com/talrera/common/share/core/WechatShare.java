/*
 * Turns ShareParams into a WeChat SendMessageToWX request and hands it to the SDK through an
 * IWXAPI built with the app id from the config. A site url gives a web-page message with title,
 * text and an optional thumbnail; otherwise a bitmap or bytes become a picture message. When only
 * an image url is set, the picture is fetched on the disk executor and stored on the params, and
 * share runs again on the UI thread. Each case that cannot be sent posts a ShareRespond with code
 * 3 for the wechat platform on EventBus.
 */
package com.talrera.common.share.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.talrera.repository.AppExecutors;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * 微信分享: a link when a site url is given, else a picture (bitmap, bytes or an image url). The
 * answer of WeChat itself comes back to the app; a request that cannot be sent is posted at once as
 * a failed ShareRespond.
 */
public class WechatShare {

    public static void share(final Activity activity, final ShareCofig config, final ShareParams params) {
        // The fetch runs only when nothing else can be shared: no site url, bitmap or bytes, but
        // an image url.
        if (TextUtils.isEmpty(params.getSiteUrl()) && params.getBitmap() == null
                && params.getImageData() == null && !TextUtils.isEmpty(params.getImageUrl())) {
            // WeChat takes picture bytes only, so an image url is fetched first.
            AppExecutors.diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    try (InputStream in = new URL(params.getImageUrl()).openStream()) {
                        // decodeStream yields null for data it cannot decode, and a failed
                        // connection lands in the catch, so either way image stays null and code 3
                        // is posted.
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final Bitmap image = bitmap;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (image == null) {
                                postResult(3, "image not loaded");
                                return;
                            }
                            // Setting the bitmap on the caller's params makes the repeated share
                            // call skip the fetch branch and send it as the picture.
                            params.setBitmap(image);
                            share(activity, config, params);
                        }
                    });
                }
            });
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();
        if (!TextUtils.isEmpty(params.getSiteUrl())) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = params.getSiteUrl();
            msg.mediaObject = webpage;
            msg.title = params.getTitle();
            msg.description = params.getText();
            if (params.getImageData() != null) {
                // Given bytes are used as the thumbnail unchanged; a bitmap is first scaled to 99
                // by 99 and PNG-encoded, and the scaled copy is recycled once encoded.
                msg.thumbData = params.getImageData();
            } else if (params.getBitmap() != null) {
                msg.thumbData = bmpToByteArray(Bitmap.createScaledBitmap(params.getBitmap(), 99, 99, true), true);
            }
        } else if (params.getBitmap() != null) {
            // With no site url, a bitmap wins over bytes when both are set.
            msg.mediaObject = new WXImageObject(params.getBitmap());
        } else if (params.getImageData() != null) {
            msg.mediaObject = new WXImageObject(params.getImageData());
        } else {
            postResult(3, "nothing to share");
            return;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        req.scene = params.getFlag() == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, config.getAppid());
        // sendReq returning true only means the SDK took the request; the user's outcome is not
        // reported by this method.
        if (!api.sendReq(req)) {
            postResult(3, "WeChat did not take the request");
        }
    }

    private static void postResult(int code, String msg) {
        ShareRespond respond = new ShareRespond();
        respond.sharePlatform = ShareManager.SharePlatform.wechat;
        respond.code = code;
        respond.msg = msg;
        EventBus.getDefault().post(respond);
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Android ignores the quality value for PNG, which is lossless.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
