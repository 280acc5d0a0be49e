/*
 * Shows the user's invite QR code together with a coin amount. start() passes the amount as the
 * "coin" extra, and initUi() shows it with the 金币 suffix. initUi() then reads the QR content from
 * stored preferences, trying "ivt_qrcd" first and then "inviteqrcode_noid"; if both are empty, no
 * QR code is drawn. Drawing is posted to the image view so it can use the view's measured size,
 * and the user's avatar is placed in the code when one is set.
 */
package com.talrera.module.inviteqrcode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leyi.humeng.R;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.util.SPUtils;
import com.talrera.util.QrCodeUtil;
import com.talrera.util.image.ImageUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class FaceToFaceActivity extends BaseActivity {
    @BindView(R.id.ua)
    ImageView qr;//二维码
    @BindView(R.id.a6f)
    TextView tvGold;//金币数

    /**
     * Puts the amount under the "coin" key, which initUi() reads back; any other key would leave
     * the text without its amount.
     */
    public static void start(Context context, String gold) {
        Intent intent = new Intent(context, FaceToFaceActivity.class);
        intent.putExtra("coin", gold);
        context.startActivity(intent);
    }

    @Override
    protected void initUi() {
        final String gold = getIntent().getStringExtra("coin");
        tvGold.setText(gold + "金币");

        // Fallback order matters: "inviteqrcode_noid" is consulted only when "ivt_qrcd" is empty
        // or absent, and both lookups default to "".
        String ivt_qrcd = (String) com.talrera.util.SPUtils.get(App.mContext, "ivt_qrcd", "");
        if (TextUtils.isEmpty(ivt_qrcd)) {
            ivt_qrcd = (String) com.talrera.util.SPUtils.get(App.mContext, "inviteqrcode_noid", "");
        }
        if (!TextUtils.isEmpty(ivt_qrcd)) {
            final String qrContent = ivt_qrcd;
            // Posting to the view defers drawing until after layout, so getWidth() and getHeight()
            // return the real size rather than 0 when the bitmap is created.
            qr.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(App.myAccount.data.avatar)) {
                        //加载头像
                        String avatar = App.myAccount.data.avatar;
                        // A relative avatar path gets LOADIMAGE_URL prepended, while anything
                        // starting with "http" is used as is; for example "/a/b.jpg" becomes
                        // LOADIMAGE_URL + "/a/b.jpg".
                        String url = avatar.startsWith("http") ? avatar : App.LOADIMAGE_URL + avatar;
                        ImageLoader.getInstance().loadImage(url, ImageUtil.options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                Bitmap logoBitmap = loadedImage;
                                Bitmap qrcodeBitmap = QrCodeUtil.createQrCode(qrContent, qr.getWidth(), qr.getHeight(), logoBitmap, .3f);
                                qr.setImageBitmap(qrcodeBitmap);
                            }
                        });
                    } else {
                        // Without an avatar, the code is drawn at the same size with a null logo
                        // bitmap.
                        Bitmap qrcodeBitmap = QrCodeUtil.createQrCode(qrContent, qr.getWidth(), qr.getHeight(), null, .3f);
                        qr.setImageBitmap(qrcodeBitmap);
                    }
                }
            });

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ep;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills qr and tvGold through FaceToFaceActivity_ViewBinding, matching the ids in their
        // @BindView annotations.
        ButterKnife.bind(this);
    }
}
