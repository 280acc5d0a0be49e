/*
 * A dialog fragment that lets the user share a link, a bitmap or ShareContent-driven content to
 * two wechat targets, or open the face-to-face screen. Callers build it with newInstance, which
 * puts the bitmap, platform list, ShareContent and type straight into fields. onCreate and
 * onCreateView read useAltLayout to pick the style and layout, and onViewCreated then runs
 * setupShareViews. That method fills the texts and builds shareUrl from the stored invite code and
 * the build environment. It then either shows only the listed platforms or shares at once when
 * exactly one is listed. Each share handler sets platform first, because createShareParams and
 * fillShareParams branch on it.
 */
package com.talrera.module.inviteqrcode;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.NewExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.leyi.humeng.R;
import com.talrera.common.share.core.ShareManager;
import com.talrera.common.share.core.ShareParams;
import com.talrera.common.share.core.WechatShare;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.MsgEvent;
import com.talrera.util.SPUtils;
import com.talrera.util.ShareContent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ShareDialog extends NewExposedDialogFragment {

    @BindView(R.id.a6r)
    @Nullable
    TextView tvInvite;
    @BindView(R.id.a9w)
    @Nullable
    TextView tvShareTitle;
    @BindView(R.id.ld)
    @Nullable
    ImageView ivClose;
    /**
     * Required views: binding fails if the inflated layout lacks any of them.
     */
    @BindView(R.id.ro)
    LinearLayout llWxHaoyou;
    @BindView(R.id.rq)
    LinearLayout llWxPengyouquan;
    @BindView(R.id.qc)
    LinearLayout llFaceToFace;

    /**
     * These are recomputed in setupShareViews on every view creation. shareTitle, shareContent and
     * shareUrl feed the plugin broadcasts, and shareUrl also feeds the link shares built when
     * there is neither a bitmap nor a ShareContent.
     */
    private String inviteCode;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    /**
     * This drawable is decoded into a 99-pixel thumbnail for link shares. setupShareViews
     * overwrites it in both build branches, so a value from setIcon lasts only until the view is
     * set up.
     */
    private int iconResId;
    private Bitmap shareBitmap;
    /**
     * Rebuilt on each bitmap or ShareContent share, so it carries nothing from one share to the
     * next.
     */
    private ShareParams shareParams;
    /**
     * CIRCLE and WECHAT are the int payloads of the 1013 event posted before a bitmap or
     * ShareContent share to the matching target.
     */
    public static final int CIRCLE = 200;
    public static final String INVITE = "invite";
    public static final int WECHAT = 100;
    public static final int QQ = 500;
    public static final int QZONE = 300;
    public static final int WEIBO = 400;
    public static final String WAWA = "wawa";
    public static final String WAWA_DETAILS = "wawa_details";
    public static final String OTHERS = "others";
    public static final String INVITELOCAL = "invite_local";
    public static final String WORDCUP = "wordcup";

    /**
     * Target of the share in progress, set here to weixin, weixin_friend or face.
     * createShareParams and fillShareParams compare it with ShareContent's share type and with
     * sina and qq.
     */
    public String platform;
    private String shareType;
    /**
     * A null list shows all three entries. A non-null list hides them and reveals only the listed
     * ones, and a one-item list shares or opens that target at once.
     */
    List<String> platforms;

    private boolean useAltLayout;
    private boolean keepDialogOpen; // true 分享后不关闭弹窗

    /**
     * Passed to FaceToFaceActivity.start, and stays null unless setFaceCoin is called before the
     * face entry is clicked.
     */
    private String faceCoin;

    /**
     * Equals 32 * 1024, the same byte limit that bmpToByteArray writes as 64 * 512.
     */
    public static final int IMAGE_SIZE = 32768;

    /**
     * When null, shares fall back to the bitmap or to the fixed link share.
     */
    ShareContent shareInfo;

    public void setFaceCoin(String faceCoin) {
        this.faceCoin = faceCoin;
    }

    /**
     * The arguments go into fields, not into the Bundle, which stays empty. A fragment recreated
     * by the system from saved state therefore comes back with a null bitmap, list and
     * ShareContent.
     */
    public static ShareDialog newInstance(Bitmap bitmap, List<String> platforms, ShareContent info, String shareType) {
        Bundle args = new Bundle();
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        fragment.shareBitmap = bitmap;
        fragment.platforms = platforms;
        fragment.shareInfo = info;
        fragment.shareType = shareType;
        return fragment;
    }

    /**
     * Only this factory sets useAltLayout. onCreate and onCreateView read it to pick the style and
     * layout, so it has to be set before the fragment is created.
     */
    public static ShareDialog newInstance(Bitmap bitmap, List<String> platforms, ShareContent info, String shareType, boolean useAltLayout) {
        Bundle args = new Bundle();
        ShareDialog fragment = new ShareDialog();
        fragment.setArguments(args);
        fragment.shareBitmap = bitmap;
        fragment.platforms = platforms;
        fragment.shareInfo = info;
        fragment.shareType = shareType;
        fragment.useAltLayout = useAltLayout;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run here, before the dialog is built. The alternate style pairs with the
        // alternate layout chosen in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, useAltLayout ? R.style.eo : R.style.em);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(useAltLayout ? R.layout.dx : R.layout.e8, container, false);
        // Binding fills the @BindView fields and, through ShareDialog_ViewBinding, routes clicks
        // on the close and face-to-face views to onViewClicked.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so setupShareViews can use the bound views. It runs again on each
        // view recreation, recomputing shareUrl and, with a one-item list, sharing again.
        setupShareViews();
    }

    public void setIcon(int icon) {
        iconResId = icon;
    }

    public void setNotDissmiss(boolean notDissmiss) {
        this.keepDialogOpen = notDissmiss;
    }

    private void setupShareViews() {
        setCanceledOnTouchOutside(true);
        // INVITE turns on the invite hint. The title gets the copy text through a format string
        // only when ShareContent provides one.
        if (TextUtils.equals(shareType, INVITE)) {
            tvInvite.setVisibility(View.VISIBLE);
            tvInvite.setText(Html.fromHtml(getString(R.string.e9)));
            if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getCopyText())) {
                if (tvShareTitle != null)
                    tvShareTitle.setText(Html.fromHtml(getString(R.string.e_, shareInfo.getCopyText())));
            }

        }
        // This runs after the INVITE branch, so a non-empty tag replaces any title set there.
        if (shareInfo != null && !TextUtils.isEmpty(shareInfo.getTag())) {
            if (tvShareTitle != null) {
                tvShareTitle.setText(Html.fromHtml(shareInfo.getTag()));
            }
        }

        // The invite code that the invite screen stored for this user goes into the links.
        inviteCode = (String) SPUtils.get(App.mContext, "ivt_cd_" + App.myAccount.data.user_id, "");
        // Plugin builds use a fixed title, id 2 and their own hosts. The switch has no default, so
        // an environment not listed leaves shareUrl unchanged, which is null on the first setup.
        if (AppConfig.isPlugin) {
            shareTitle = "对面抓娃娃";
            switch (AppConfig.environment) {
                case DEVELOP:
                    shareUrl = "http://wwjmd.sharehost.example/share/index?invite_code=" + inviteCode + "&id=2";//id,插件 2
                    break;
                case TEST:
                    shareUrl = "http://wwjmt.sharehost.example/share/index?invite_code=" + inviteCode + "&id=2";
                    break;
                case OPERATION:
                    shareUrl = "http://wwjm.sharehost.example/share/index?invite_code=" + inviteCode + "&id=2";
                    break;
            }
            // Replaces any icon set through setIcon.
            iconResId = R.drawable.j1;
        } else {
            // Non-plugin builds take the title from the app name resource and link with id 1,
            // except in OPERATION.
            shareTitle = App.mContext.getString(org.litepal.R.string.app_name);
            switch (AppConfig.environment) {
                case DEVELOP:
                    shareUrl = "http://ksmd.sharehost.example/share/index?invite_code=" + inviteCode + "&id=1";
                    break;
                case TEST:
                    shareUrl = "http://ksmt.sharehost.example/share/index?invite_code=" + inviteCode + "&id=1";
                    break;
                case OPERATION:
                    // The id comes from comparing the app name with four fixed names. The second,
                    // third and fourth give 3, 4 and 5, and the first or any other name gives 1.
                    int shareId = 1;
                    if (TextUtils.equals(shareTitle, "叮叮抓娃娃")) {
                        shareId = 1;
                    } else if (TextUtils.equals(shareTitle, "多多夹娃娃")) {
                        shareId = 3;
                    } else if (TextUtils.equals(shareTitle, "快手夹娃娃")) {
                        shareId = 4;
                    } else if (TextUtils.equals(shareTitle, "小鸡抓娃娃")) {
                        shareId = 5;
                    } else {
                        shareId = 1;
                    }
                    shareUrl = "https://ksm.sharehost.example/share/index?invite_code=" + inviteCode + "&id=" + shareId;
                    break;
            }
            iconResId = R.drawable.app_launcher;
        }

        // Read only by the plugin broadcasts.
        shareContent = "又夹到一个娃娃了，来来来膜拜我一下，要不要一起玩啊";

        // These two use plain listeners, not the binding's debouncing ones: llWxPengyouquan calls
        // shareToCircle and llWxHaoyou calls shareToWxFriend.
        llWxPengyouquan.setOnClickListener(this::shareToCircle);
        llWxHaoyou.setOnClickListener(this::shareToWxFriend);

        // A given list hides all three entries first. The loop below reveals each listed one and
        // ignores unknown names, so an empty list leaves none visible.
        if (platforms != null) {
            llWxHaoyou.setVisibility(View.GONE);
            llWxPengyouquan.setVisibility(View.GONE);
            llFaceToFace.setVisibility(View.GONE);
        }

        if (platforms != null) {
            for (String s : platforms) {
                if (s.equals("weixin")) {
                    // With weixin as the only entry, the share starts without a click and skips
                    // shareToWxFriend, so neither the analytics event nor the 1013 event is sent.
                    // The dismiss is posted so it runs after view setup finishes.
                    if (platforms.size() == 1) {
                        platform = "weixin";
                        shareParams = createShareParams();
                        shareParams.setFlag(0);
                        ShareManager.getInstance().share(ShareManager.SharePlatform.wechat, (Activity) getContext(), shareParams);
                        llFaceToFace.post(this::dismissAfterWeixin);
                        return;
                    } else {
                        llWxHaoyou.setVisibility(View.VISIBLE);
                    }
                } else if (s.equals("weixin_friend")) {
                    if (platforms.size() == 1) {
                        platform = "weixin_friend";
                        // performClick runs shareToCircle at once. The posted dismiss then closes
                        // the dialog even when keepDialogOpen is true.
                        llWxPengyouquan.performClick();
                        llFaceToFace.post(this::dismissAfterFriend);
                        return;
                    } else {
                        llWxPengyouquan.setVisibility(View.VISIBLE);
                    }
                } else if (s.equals("face")) {
                    if (platforms.size() == 1) {
                        platform = "face";
                        // performClick goes through the binding's listener to onViewClicked, which
                        // opens FaceToFaceActivity. The posted dismiss closes the dialog
                        // afterwards.
                        llFaceToFace.performClick();
                        llFaceToFace.post(this::dismissAfterFace);
                        return;
                    } else {
                        llFaceToFace.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Takes one of three paths. Plugin builds broadcast the title, content and URL. With neither a
     * bitmap nor a ShareContent, a link share is built from shareUrl and an icon thumbnail.
     * Otherwise the 1013 event with CIRCLE is posted and createShareParams decides. platform is
     * set first because createShareParams reads it.
     */
    private void shareToCircle(View v) {
        platform = "weixin_friend";
        MobclickAgent.onEvent(getContext(), "share_circle");
        if (AppConfig.isPlugin) {
            Intent intent = new Intent();
            intent.setAction("from_wawaji_share_pengyouquan");
            intent.putExtra("from_wawaji_share_title", shareTitle);
            intent.putExtra("from_wawaji_share_content", shareContent);
            intent.putExtra("from_wawaji_share_url", shareUrl);
            getContext().sendBroadcast(intent);
        } else if (shareBitmap == null && shareInfo == null) {
            ShareParams s = new ShareParams();
            s.setTitle("［10000元现金大奖］你的好友再召唤你！快来一起抓娃娃领取吧。");
            s.setText("手机抓娃娃，随时随地想抓就抓");
            s.setSiteUrl(shareUrl);
            // The decoded icon is scaled to 99 by 99 before encoding.
            s.setImageData(WechatShare.bmpToByteArray(createBitmapThumbnail(BitmapFactory.decodeResource(getContext().getResources(), iconResId)), true));

            ShareManager.getInstance().share(ShareManager.SharePlatform.wechat, (Activity) getContext(), s);
        } else {
            EventBus.getDefault().post(MsgEvent.obtainInt(1013, CIRCLE));
            shareParams = createShareParams();
            // With no ShareContent and a null or empty platforms list, createShareParams returns
            // bare params, so the bitmap is attached here.
            if (shareInfo == null && null != shareBitmap) {
                shareParams.setBitmap(shareBitmap);
            }
            // Unlike in shareToWxFriend, no flag is set on these params.
            ShareManager.getInstance().share(ShareManager.SharePlatform.wechat, (Activity) getContext(), shareParams);
        }

        // dismissAllowingStateLoss does not throw when the host has already saved its state.
        if (!keepDialogOpen)
            dismissAllowingStateLoss();
    }

    /**
     * Mirrors shareToCircle with platform weixin, the haoyou broadcast action, WECHAT in the 1013
     * event and flag 0 on the params.
     */
    private void shareToWxFriend(View v) {
        platform = "weixin";
        MobclickAgent.onEvent(getContext(), "share_wxfriend");
        if (AppConfig.isPlugin) {
            Intent intent = new Intent();
            intent.setAction("from_wawaji_share_haoyou");
            intent.putExtra("from_wawaji_share_title", shareTitle);
            intent.putExtra("from_wawaji_share_content", shareContent);
            intent.putExtra("from_wawaji_share_url", shareUrl);
            getContext().sendBroadcast(intent);
        } else if (shareBitmap == null && shareInfo == null) {
            final ShareParams s = new ShareParams();
            s.setTitle("［10000元现金大奖］你的好友在召唤你！快来一起抓娃娃领取吧。");
            s.setText("手机抓娃娃，随时随地想抓就抓");
            s.setSiteUrl(shareUrl);
            s.setFlag(0);
            s.setImageData(WechatShare.bmpToByteArray(createBitmapThumbnail(BitmapFactory.decodeResource(getContext().getResources(), iconResId)), true));
            ShareManager.getInstance().share(ShareManager.SharePlatform.wechat, (Activity) getContext(), s);
        } else {
            EventBus.getDefault().post(MsgEvent.obtainInt(1013, WECHAT));
            shareParams = createShareParams();
            if (shareInfo == null && null != shareBitmap) {
                shareParams.setBitmap(shareBitmap);
            }
            shareParams.setFlag(0);
            ShareManager.getInstance().share(ShareManager.SharePlatform.wechat, (Activity) getContext(), shareParams);
        }
        if (!keepDialogOpen)
            dismissAllowingStateLoss();
    }

    private void dismissAfterWeixin() {
        dismissAllowingStateLoss();
    }

    private void dismissAfterFriend() {
        dismissAllowingStateLoss();
    }

    private void dismissAfterFace() {
        dismissAllowingStateLoss();
    }

    private boolean bitmapAttached = true;

    /**
     * Chooses between sending the bitmap and a link share built by fillShareParams. A null or
     * empty platforms list returns bare params. Without a ShareContent the bitmap is used.
     * Otherwise ShareContent's share type, one name or a comma-separated list, names the platforms
     * that get the bitmap. Example: type weixin,qq with platform weixin_friend has no exact match,
     * so the link share is built.
     */
    private ShareParams createShareParams() {
        ShareParams shareParams = new ShareParams();
        if (platforms == null || platforms.isEmpty()) return shareParams;
        if (shareInfo == null) {
            bitmapAttached = true;
            shareParams.setBitmap(shareBitmap);
            return shareParams;
        }
        if (!TextUtils.isEmpty(shareInfo.getShareType())) {
            String shareType = shareInfo.getShareType();
            if (shareType.contains(",")) {
                boolean isHave = false;
                List<String> split = Arrays.asList(shareType.split(","));
                for (String s : split) {
                    if (TextUtils.equals(s, platform)) {
                        isHave = true;
                        break;
                    }
                }

                if (isHave) {
                    bitmapAttached = true;
                    shareParams.setBitmap(shareBitmap);
                } else {
                    shareParams = fillShareParams(shareParams);
                }
            } else {
                if (TextUtils.equals(shareType, platform)) {
                    bitmapAttached = true;
                    shareParams.setBitmap(shareBitmap);
                } else {
                    shareParams = fillShareParams(shareParams);
                }
            }
        } else {
            shareParams = fillShareParams(shareParams);
        }
        return shareParams;
    }

    /**
     * Copies ShareContent's values into the params: imageUrl becomes the title, qrCodeUrl the text
     * and avatarUrl the site URL. For sina, avatarUrl is instead appended to the text. It needs a
     * non-null shareInfo, which createShareParams ensures.
     */
    private ShareParams fillShareParams(ShareParams shareParams) {
        bitmapAttached = false;
        String imageUrl = shareInfo.getImageUrl();
        String qrCodeUrl = shareInfo.getQrCodeUrl();
        String posterUrl = shareInfo.getPosterUrl();
        String avatarUrl = shareInfo.getAvatarUrl();
        shareParams.setTitle(imageUrl);
        if (TextUtils.equals(platform, "sina")) {
            shareParams.setText(qrCodeUrl + avatarUrl);
        } else {
            shareParams.setText(qrCodeUrl);
            shareParams.setSiteUrl(avatarUrl);
        }

        // Without a poster URL, the image depends on the platform: a 99-pixel icon thumbnail for
        // the two wechat targets, the fixed logo URL for qq, and none for any other.
        if (TextUtils.isEmpty(posterUrl)) {
            if (TextUtils.equals(platform, "weixin") || TextUtils.equals(platform, "weixin_friend")) {
                shareParams.setImageData(WechatShare.bmpToByteArray(createBitmapThumbnail(BitmapFactory.decodeResource(getContext().getResources(), iconResId)), true));
            } else if (TextUtils.equals(platform, "qq")) {
                shareParams.setImageUrl(AppConfig.APP_LOGO);
            } else {
                bitmapAttached = true;
            }
        } else {
            shareParams.setImageUrl(posterUrl);
        }
        return shareParams;
    }

    /**
     * Encodes at JPEG quality 100 to measure the size in whole KB, using integer division. Above
     * 32 KB it shrinks both sides by the square root of size / 32, so the pixel count falls by
     * that ratio. Example: 128 KB at 400 by 300 gives ratio 4, root 2, and a 200 by 150 result. Up
     * to 32 KB, including 32.9, the input is returned unchanged.
     */
    public Bitmap handleImageCompress(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

        int size = out.toByteArray().length / 1024;

        if (size > 32) {
            double i = Double.valueOf(size) / Double.valueOf(32);
            double x = bitmap.getWidth() / Math.sqrt(i);
            double y = bitmap.getHeight() / Math.sqrt(i);

            bitmap = zoomImage(bitmap, x, y);
        }

        return bitmap;
    }


    /**
     * The scale factors are target size over current size, so a target of 200 from 400 gives 0.5.
     * The whole source is drawn through the matrix with filtering.
     */
    public Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

    /**
     * Re-encodes at falling JPEG quality until the bytes fit in 64 * 512 = 32768 or the counter
     * reaches 10. Inside the loop, qualities 100, 90 and so on down to 20 are tried, so the result
     * can still exceed the limit. It recycles bmp, so the caller must not use that bitmap
     * afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp) {
        Bitmap bitmap = bmp;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);

        int options = 100;
        // 循环判断如果压缩后图片是否大于32kb,大于继续压缩
        while (output.toByteArray().length > 64 * 512 && options != 10) {
            // 重置baos即清空output
            output.reset();
            // 这里压缩options%，把压缩后的数据存放到output中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;
        }
        bitmap.recycle();
        byte[] ret = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Scales to exactly 99 by 99 with independent x and y factors, so the aspect ratio is not
     * kept: 198 by 396 uses 0.5 and 0.25.
     */
    public Bitmap createBitmapThumbnail(Bitmap bitMap) {
        final int THUMB_SIZE = 99;

        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        int newWidth = THUMB_SIZE;
        int newHeight = THUMB_SIZE;

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
    }

    @OnClick({R.id.ld, R.id.qc})
    @Optional
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ld:
                // Posts the boxed int 2006 before closing, but only when ShareContent asks for it
                // through isShowTitle.
                if (shareInfo != null && shareInfo.isShowTitle()) {
                    EventBus.getDefault().post(2006);
                }
                dismissAllowingStateLoss();
                break;
            case R.id.qc:
                platform = "face";
                MobclickAgent.onEvent(getContext(), "share_face");
                FaceToFaceActivity.start(getContext(), faceCoin);
                if (!keepDialogOpen)
                    dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Returns the bitmap from newInstance, or null if none was given.
     */
    public Bitmap getShareBmp() {
        return shareBitmap;
    }
}
