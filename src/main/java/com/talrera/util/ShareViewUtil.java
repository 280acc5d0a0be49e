/*
 * Builds an off-screen share card View and then turns it into a bitmap for the share dialog.
 * createInviteView picks a layout by share type and measures and lays it out at screen width. It
 * fills the invite code, nickname and avatar from App.myAccount, then draws a QR code whose link
 * comes from SPUtils, with the avatar embedded when it loads. OnShareImageListener.onDone signals
 * that the QR step has ended. showShareDialog should follow that signal, since it snapshots the
 * view as it is at that moment into a bitmap at most 750 px wide and hands it to ShareDialog.
 */
package com.talrera.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.leyi.humeng.R;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.inviteqrcode.ShareDialog;
import com.talrera.service.LogService;
import com.talrera.util.image.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;
import java.util.Random;

/**
 * 构建要分享的view
 */

public class ShareViewUtil {

    private static ShareViewUtil instance = new ShareViewUtil();

    public static ShareViewUtil getInstance() {
        return instance;
    }

    /**
     * @param ratio    为0时使用0.4
     * @param listener 二维码处理完成后的回调
     */
    public View createInviteView(final Activity activity, String shareType, float ratio, int[] layouts, final OnShareImageListener listener) {
        // A ratio of exactly 0 falls back to 0.4, the same ratio loadQrCode uses when no avatar is
        // embedded.
        if (ratio == 0) {
            ratio = 0.4f;
        }
        // An empty layouts array returns null even for share types that would use the fixed layout
        // below, and onDone is not called in that case.
        if (layouts.length == 0) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(activity);
        View rootView;
        boolean showInviteCode = true;
        // The invite, wawa_details, wawa and invite_local types pick a random layout from the
        // array, as do wordcup and others, which also hide the invite code. Any other type
        // inflates the fixed R.layout.ba with the content view's layout parameters, without
        // attaching it.
        if ("invite".equals(shareType) || "wawa_details".equals(shareType) || "wawa".equals(shareType)
                || "invite_local".equals(shareType)) {
            int index = new Random().nextInt(layouts.length);
            rootView = inflater.inflate(layouts[index], null, false);
        } else if ("wordcup".equals(shareType) || "others".equals(shareType)) {
            showInviteCode = false;
            int index = new Random().nextInt(layouts.length);
            rootView = inflater.inflate(layouts[index], null, false);
        } else {
            rootView = inflater.inflate(R.layout.ba, (ViewGroup) activity.findViewById(android.R.id.content), false);
        }

        // Measuring at exact screen width and unspecified height, then laying out at the measured
        // size, gives the detached view real dimensions. The QR size and showShareDialog's
        // snapshot both read these dimensions.
        try {//给View一个大小
            rootView.measure(View.MeasureSpec.makeMeasureSpec(APPUtils.getWidth(App.mContext), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            rootView.layout(0, 0, rootView.getMeasuredWidth(), rootView.getMeasuredHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no account loaded, uid is empty, so the invite-code key is just the "ivt_cd_"
        // prefix.
        String uid = App.myAccount != null && App.myAccount.data != null ? App.myAccount.data.user_id : "";

        String invite = (String) SPUtils.get(App.mContext, "ivt_cd_" + uid, "");

        String actUrl;
        // For invite and others, the stored QR link is used, falling back to the no-id link when
        // it is empty. invite_local uses a per-user local link, and every other type uses the
        // no-id link. An empty result skips QR drawing below.
        if (TextUtils.equals(shareType, "invite") || TextUtils.equals(shareType, "others")) {
            actUrl = (String) SPUtils.get(App.mContext, "ivt_qrcd", "");//二维码链接
            if (TextUtils.isEmpty(actUrl)) {
                actUrl = (String) SPUtils.get(App.mContext, "inviteqrcode_noid", "");
            }
        } else if (TextUtils.equals(shareType, "invite_local")) {
            actUrl = (String) SPUtils.get(App.mContext, "invite_qrCode_local_" + uid, ""); // 本地二维码链接
        } else {
            actUrl = (String) SPUtils.get(App.mContext, "inviteqrcode_noid", "");
        }

        // Each view lookup is null-checked because the chosen layout may not contain that id. The
        // try block keeps a failure while filling these views from stopping the QR step.
        try {
            if (App.myAccount.data != null) {
                TextView tGift = rootView.findViewById(R.id.a8t);
                ImageView imageView = rootView.findViewById(R.id.zv);
                if (!TextUtils.isEmpty(invite) && showInviteCode && tGift != null) {
                    tGift.setText(App.mContext.getString(R.string.gf, invite));
                }
                TextView name = rootView.findViewById(R.id.a7q);
                // The four invite and wawa types show the nickname with an @ prefix, and other
                // types show it bare. An empty nickname leaves the layout's own text in place.
                if (name != null && (TextUtils.equals(shareType, "invite") || TextUtils.equals(shareType, "wawa_details")
                        || TextUtils.equals(shareType, "wawa") || TextUtils.equals(shareType, "invite_local"))) {
                    if (!TextUtils.isEmpty(App.myAccount.data.nick)) {
                        name.setText("@" + App.myAccount.data.nick);
                    }
                } else if (name != null) {
                    if (!TextUtils.isEmpty(App.myAccount.data.nick)) {
                        name.setText(App.myAccount.data.nick);
                    }
                }
                if (imageView != null) {
                    ImageUtil.loadImg(imageView, App.myAccount.data.avatar);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        LogService.writeLog(App.mContext, "分享的二维码地址：" + actUrl);
        final ImageView qrImageView = rootView.findViewById(R.id.no);
        if (!TextUtils.isEmpty(actUrl)) {
            final float finalRatio = ratio;
            final String qrCodeContent = actUrl;
            // The QR is sized from qrImageView's width and height as set by the layout pass above,
            // and the result is set on the view from the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (App.myAccount != null && App.myAccount.data != null && !TextUtils.isEmpty(App.myAccount.data.avatar)) {
                        String contactPicUrl;
                        // Avatars stored as relative paths get App.LOADIMAGE_URL prepended; values
                        // starting with http are used as they are.
                        if (App.myAccount.data.avatar.startsWith("http")) {
                            contactPicUrl = App.myAccount.data.avatar;
                        } else {
                            contactPicUrl = App.LOADIMAGE_URL + App.myAccount.data.avatar;
                        }
                        ImageLoader.getInstance().loadImage(contactPicUrl, ImageUtil.options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                Bitmap bitmap = QrCodeUtil.createQrCode(qrCodeContent, qrImageView.getWidth(), qrImageView.getHeight(), loadedImage, finalRatio);
                                qrImageView.setImageBitmap(bitmap);

                                LogService.writeLog(App.mContext, "分享的二维码生成完毕");
                                if (listener != null) {
                                    listener.onDone();
                                }
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                // If the avatar fails to load, a QR without a centre image is
                                // drawn at ratio 0.4, and onDone still fires, so the caller is not
                                // left waiting on this path.
                                loadQrCode(qrCodeContent, qrImageView);
                                LogService.writeLog(App.mContext, "分享的二维码生成失败");
                                if (listener != null) {
                                    listener.onDone();
                                }
                            }
                        });
                    } else {
                        loadQrCode(qrCodeContent, qrImageView);
                        if (listener != null) {
                            listener.onDone();
                        }
                    }
                }
            });
        } else {
            // With no link, the QR view keeps its layout content, and onDone is called
            // synchronously before this method returns.
            if (listener != null) {
                listener.onDone();
            }
        }

        return rootView;
    }

    /**
     * 显示分享的弹窗
     */
    public ShareDialog showShareDialog(LifecycleOwner owner, List<String> platforms, View rootView,
                                                    ShareContent shareContent, String type) {
        // Reads the view's laid-out size, so rootView must already be measured and laid out, as
        // createInviteView does.
        final int width = rootView.getWidth();
        final int height = rootView.getHeight();

        // Width is capped at 750 and height is scaled to keep the aspect ratio. A 1080 × 1920 view
        // gives 750 × 1333 (integer division) and a canvas scale of 750/1080 ≈ 0.694, while
        // narrower views keep scale 1. RGB_565 stores 2 bytes per pixel with no alpha.
        int bmWidth = Math.min(width, 750);
        int bmHeight = bmWidth * height / width;

        Bitmap bitmap = Bitmap.createBitmap(bmWidth, bmHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        float cs = 1;
        if (bmWidth != width) {
            cs = (float) bmWidth / width;
        }
        canvas.scale(cs, cs);
        rootView.draw(canvas);
        ShareDialog dialog = ShareDialog.newInstance(bitmap, platforms, shareContent, type);
        // The dialog is shown only for a BaseActivity or Fragment owner. For any other
        // LifecycleOwner it is created and returned without being shown.
        if (owner instanceof BaseActivity) {
            dialog.showAllowingLoss(((BaseActivity) owner).getSupportFragmentManager(), null);
        }
        else if (owner instanceof Fragment) {
            dialog.showAllowingLoss(((Fragment) owner).getChildFragmentManager(), null);
        }
        return dialog;
    }

    /**
     * Draws a QR with no centre image at ratio 0.4, sized to the ImageView's current width and
     * height.
     */
    public void loadQrCode(String content, ImageView qrImageView) {
        Bitmap bitmap = QrCodeUtil.createQrCode(content, qrImageView.getWidth(), qrImageView.getHeight(), null, 0.4f);
        qrImageView.setImageBitmap(bitmap);
    }

    public interface OnShareImageListener {
        void onDone();
    }
}
