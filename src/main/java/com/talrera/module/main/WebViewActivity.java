package com.talrera.module.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.leyi.humeng.R;
import com.talrera.bean.Account;
import com.talrera.bean.AliPayBean;
import com.talrera.bean.EventTypes;
import com.talrera.bean.PayResult;
import com.talrera.bean.QueryProductOrderBean;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.WaWaListInfo;
import com.talrera.bean.WeiXinPayInfoBean;
import com.talrera.common.share.core.ShareHelper;
import com.talrera.common.share.core.ShareRespond;
import com.talrera.flavor.FlavorHelper;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.cash.BindAlipayActivity;
import com.talrera.module.cash.CashDetailActivity;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.coin.buycoin.BuyCoinContract;
import com.talrera.module.coupon.CouponActivity;
import com.talrera.module.dolls.MyDollActivity;
import com.talrera.module.dolls.dollsorder.CommitOrderActivity;
import com.talrera.module.dolls.dollsorder.EditAddrActivity;
import com.talrera.module.dolls.dollsorder.LogisticsActivity;
import com.talrera.module.invitationcode.inputinvitationcode.InputInvitationCodeActivity;
import com.talrera.module.inviteqrcode.NewInviteFriendActivity;
import com.talrera.module.inviteqrcode.ShareDialog;
import com.talrera.module.kefu.KefuChatLauncher;
import com.talrera.module.myinfo.feedback.FeedbackActivity;
import com.talrera.module.vip.VipActivity;
import com.talrera.module.wawaList.WaWaListActivity;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.net.ServerApi;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.ContactShareUtil;
import com.talrera.util.DialogUtils;
import com.talrera.util.PayHelper;
import com.talrera.util.ShareContent;
import com.talrera.util.ShareViewUtil;
import com.talrera.util.SignUtil;
import com.talrera.util.TimeUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.WebShareBridge;
import com.talrera.view.dialog.EasyDialog;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 网页
 */
public class WebViewActivity extends BaseActivity implements WebShareBridge.WebCallListener {

    //@formatter:off

    public static final int SDK_PAY_FLAG = 22;

    /**
     * Set to 0 for purchaseItem links and 1 for pay links; the ALPaySuccess and MsgEvent success
     * handlers use it to choose between app.pay_result and app.pay_callback.
     */
    private int payType;

    @BindView(R.id.a_u)
    TextView tvTitle;
    @BindView(R.id.a93)
    TextView tvRight;
    @BindView(R.id.oa)
    ImageView ivShare;
    @BindView(R.id.ad3)
    public WebView mWebView;
    @BindView(R.id.a2n)
    Toolbar toolbar;
    @BindView(R.id.s5)
    LottieAnimationView lottieLoading;

    /**
     * Callback for the Uri-array file chooser; held until onActivityResult with
     * FILECHOOSER_RESULTCODE_FOR_ANDROID_5 answers it, then cleared so it is answered at most
     * once.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Recomputed on every title change: true only while the page URL contains
     * client/lipstick_machine/index.
     */
    private boolean isLipstickMachine;
    /**
     * Starts as the url extra, or the intent data rewritten to https, and is then overwritten by
     * every URL that shouldOverrideUrlLoading sees; onResume and the right-button click compare it
     * with AppConfig.H5_MY_CASH.
     */
    private String currentUrl; //当前的地址
    /**
     * Non-null only while a full-screen view from the page is showing; it is the callback to
     * notify when that view goes away.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback = null;
    /**
     * The full-screen view that stands in mWebView's place in the parent until onHideCustomView
     * swaps them back.
     */
    private View customView = null;
    /**
     * Single-Uri upload callback from openFileChooser, answered under request code 1.
     */
    private ValueCallback<Uri> fileUploadCallback;
    private WebShareBridge jsBridge;
    /**
     * Taken from the product_type query value of pay and purchaseItem links, then sent with every
     * order query after a payment.
     */
    private String productType;
    /**
     * Sent together with productType by queryProductOrder.
     */
    private String tradeNo;

    /**
     * Created on the first startPay and registered on EventBus that one time; later purchases
     * reuse it.
     */
    private WebPayAgent payAgent;//内置浏览器支付

    /**
     * Set by showInviteShare from invite_cash links; webCallAndroid copies it into the share copy
     * text.
     */
    private String firstInviteFlag = "";
    /**
     * "invite" or "wordcup" when initUi matches the starting URL, otherwise empty; it picks the
     * layouts in shareLayoutTask and is passed to the share dialog.
     */
    private String shareType = "";//邀请，世界杯

    private ShareContent shareParams;
    /**
     * Set and cleared inside one synchronous showShareDialog call, so it only stops a nested call
     * made while the dialog is being built.
     */
    private boolean isSharing; // 是否在分享
    /**
     * Stays false until the background share view build reports onDone.
     */
    private boolean isShareReady; // 准备好了可以分享
    /**
     * True only when the starting URL equals AppConfig.H5_MY_CASH; passed to the share content as
     * its show-title flag.
     */
    private boolean isCashPage;//是否是现金页面

    /**
     * Request code for the Uri-array chooser; the single-Uri chooser uses 1 and the address editor
     * uses 520, and onActivityResult tells them apart by these values.
     */
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    // 可能有多个图层
    private int[] inviteLayouts = new int[]{R.layout.b9};
    /**
     * Used as-is for the wordcup share view; inviteLayouts, by contrast, is replaced in
     * shareLayoutTask before it is read.
     */
    private int[] wordcupLayouts = new int[]{R.layout.k6, R.layout.k7, R.layout.k8};
    /**
     * Built on a worker thread by shareLayoutTask and handed to the share dialog.
     */
    private View shareView;
    /**
     * The last dialog shown; its platform names the channel when a ShareRespond arrives, and its
     * bitmap is recycled in onDestroy.
     */
    private ShareDialog shareDialog;//分享框

    @Override
    protected void initUi() {
        shareParams = new ShareContent();

        // The bridge is registered before the first loadUrl, so the page's scripts can reach it as
        // client; share requests from it come back through webCallAndroid.
        jsBridge = new WebShareBridge(this);
        jsBridge.setWebCallListener(this);
        mWebView.addJavascriptInterface(jsBridge, "client");
        currentUrl = getIntent().getStringExtra("url");
        if (getIntent().getData() != null) {
            String tempUrl = getIntent().getData().toString();
            if (!TextUtils.isEmpty(tempUrl)) {
                currentUrl = "https" + tempUrl.substring(tempUrl.indexOf(":"));
            }
        }
        com.tencent.smtt.sdk.WebSettings webSettings = mWebView.getSettings();
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH); //提高渲染的优先级
        // A translucent window format lets the web content and video surfaces blend with the
        // window.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        //使网页支持js
        mWebView.getSettings().setJavaScriptEnabled(true);
        //支持缩放
        mWebView.getSettings().setSupportZoom(true);
        //显示缩放按钮
        mWebView.getSettings().setBuiltInZoomControls(true);
        //支持DOM storage API
        mWebView.getSettings().setDomStorageEnabled(true);
        // 设置布局算法
        mWebView.getSettings().setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //将图片调整到合适的webview的大小
        mWebView.getSettings().setUseWideViewPort(true);
        //缩放至屏幕的大小
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //开启插件
        mWebView.getSettings().setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON);

        mWebView.getSettings().setAllowFileAccess(true);

        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(2);
        }

        // Appends a fixed suffix to the default user agent, so every request from this view
        // carries it.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString()+"/humengwawaji");

        // This second block runs after the first one, so its values win: zoom ends up disabled
        // even though it was turned on above. If any setter throws, the catch swallows the
        // exception and the setters after it in the block are skipped.
        int sdkInt = Build.VERSION.SDK_INT;
        try {
            webSettings.setAllowFileAccess(true);
            if ( sdkInt >= 5 )
            {
                webSettings.setDatabaseEnabled(true);
                webSettings.setGeolocationEnabled(true);
            }
            if ( sdkInt >= 7 )
            {
                webSettings.setAppCacheEnabled(true);
                webSettings.setDomStorageEnabled(true);  // 开启 DOM storage API 功能.
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
            }
            if ( sdkInt >= 8 )
            {
                webSettings.setPluginState( com.tencent.smtt.sdk.WebSettings.PluginState.ON);  // 开启插件(对flash的支持)
            }
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);
            webSettings.setAppCachePath( getCacheDir().getAbsolutePath());
        }
        catch( Exception ex ) {}

        // Any download the page starts is handed to an external viewer through ACTION_VIEW. Only
        // the URL, the first argument, is used; the user agent, disposition, MIME type and length
        // are ignored.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(s));
                WebViewActivity.this.startActivity(i);
            }
        });

        // With no URL nothing is loaded, and the chrome client, URL interceptor, toolbar setup and
        // layout listener below are never installed.
        if (TextUtils.isEmpty(currentUrl)) {
            return;
        }
        //加载http请求
        HashMap<String, String> headers = new HashMap<>();
        // Seconds since the epoch, as a string. With timestamp T, user id U and random key K, the
        // sign header is encrypt(encrypt(T + U) + K), so it changes with every page open.
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String key = TimeUtils.getRandomString(6);
        headers.put("timestamp", timestamp);
        String platform = "android";
        headers.put("key", key);
        headers.put("", platform);
        headers.put("version", App.curVersion);
        // Logged-out users get no username, sessionId or sign header; only timestamp, key and
        // version are sent.
        if(App.myAccount!=null&&App.myAccount.data!=null){
            headers.put("username", App.myAccount.data.user_id);
            headers.put("sessionId", App.myAccount.data.getSid());
            String sign1 = SignUtil.encrypt(timestamp + App.myAccount.data.user_id + "");
            String sign2 = SignUtil.encrypt(sign1 + key);
            headers.put("sign", sign2);
        }

        // These headers go only with this first load; later navigations reloaded by
        // UrlInterceptClient call loadUrl without them.
        mWebView.loadUrl(currentUrl, headers);
        mWebView.setWebChromeClient(new ChromeEventClient());
        //魅族低版本系统的微博链接交给外部浏览器打开
        if (Build.VERSION.SDK_INT <= 22 && isFlyme() && currentUrl.contains("weibo")) {
            Uri uri = Uri.parse(currentUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            finish();
        } else {
            mWebView.setWebViewClient(new UrlInterceptClient());
        }

        // The toolbar action is chosen once, from the starting URL only: invite pages show the
        // right text, the exact cash URL shows the right text and sets isCashPage, and word cup
        // pages show the share icon. Later navigations do not change it.
        if (currentUrl.contains("client/share_act/index")) { // Web 页需要分享
            tvRight.setVisibility(View.VISIBLE);
            shareType = "invite";
        } else if (TextUtils.equals(currentUrl, AppConfig.H5_MY_CASH)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("");
            isCashPage = true;
        } else if (currentUrl.contains(AppConfig.H5_WORD_CUP)) {
            ivShare.setVisibility(View.VISIBLE);
            shareType = "wordcup";
        } else {
            ivShare.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
        }
        // 添加布局变更监听器
        mWebView.addOnLayoutChangeListener(layoutChangeListener);


    }

    /**
     * Reports the share outcome to the page as three quoted string arguments to
     * app.share_callback, then shows a toast for the code. Both weixin channels are always
     * reported as code 1, whatever the SDK returned. Codes 4 and 5 share the error toast, and
     * unknown codes show nothing.
     */
    private void notifyShareResult(int code, String shareChannel, String shareInfo) {
        //分享结束，回调页面
        if (TextUtils.equals(shareChannel, "weixin")
                || TextUtils.equals(shareChannel, "weixin_friend")) {
            code = 1;
        }
        String param = "'" + code + "','" + shareChannel + "','" + shareInfo + "'";
        if (mWebView != null) {
            mWebView.loadUrl("javascript:app.share_callback(" + param + ")");
        }
        switch (code) {
            case 1:
                ToastUtil.showToast(this, "");

                break;
            case 2:
                ToastUtil.showToast(this, "");

                break;
            case 3:
                ToastUtil.showToast(this, "");
                break;
            case 5:
            case 4:
                ToastUtil.showToast(this, "分享出现错误");
                break;
            default:
        }
    }

    /**
     * 接收分享的回调
     */
    public void onEventMainThread(ShareRespond respond) {
        // A share that another screen started has no dialog here.
        if (shareDialog == null) return;
        // On success the page gets an empty info string; otherwise it gets respond.msg, where the
        // concatenation turns a null message into the text null.
        if (respond != null && respond.code == 1) {
            notifyShareResult(respond.code, shareDialog.platform, "");
        } else {
            notifyShareResult(respond.code, shareDialog.platform, respond.msg + "");
        }
    }

    /**
     * Needs isShareReady: until the background share view is built, callers only see a toast and
     * no dialog.
     */
    private void showShareDialog(List<String> list) {
        if (isSharing) {
            return;
        }
        if (!isShareReady) {
            ToastUtil.showToast(this, getString(R.string.fg));
            return;
        }
        isSharing = true;
        shareDialog = ShareViewUtil.getInstance().showShareDialog(this, list, shareView, shareParams, shareType);
        isSharing = false;
    }

    /**
     * 供H5调用
     */
    @Override
    public void webCallAndroid(String shateInfo) {
        // Called from the page through the bridge with a JSON string. Only the image, QR code,
        // avatar, poster, share type and tag come from the page; copy text and show-title come
        // from native state (firstInviteFlag, isCashPage). The image list goes straight to the
        // dialog.
        ShareContent shareContent = JSON.parseObject(shateInfo, ShareContent.class);
        shareParams.setImageUrl(shareContent.getImageUrl());
        shareParams.setQrCodeUrl(shareContent.getQrCodeUrl());
        shareParams.setAvatarUrl(shareContent.getAvatarUrl());
        shareParams.setPosterUrl(shareContent.getPosterUrl());//海报图
        shareParams.setCopyText(firstInviteFlag);
        shareParams.setShowTitle(isCashPage);
        shareParams.setShareType(shareContent.getShareType());
        shareParams.setTag(shareContent.getTag());
        showShareDialog(shareContent.getImageList());
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode,
                                    final Intent intent) {
        super.onActivityResult(requestCode,resultCode,intent);
        // A successful address edit tells the page to refresh through app.addr_callback. A
        // cancelled one falls through and reaches the contact handler at the end with its intent.
        if (resultCode == Activity.RESULT_OK && requestCode == 520) {
            mWebView.loadUrl("javascript:app.addr_callback()");
            return;
        }
        // The page's file input waits for its answer: the picked file, or null when none was picked.
        Uri picked = resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
        // Request 1 belongs to openFileChooser and answers with a single Uri.
        if (requestCode == 1 && fileUploadCallback != null) {
            fileUploadCallback.onReceiveValue(picked);
            fileUploadCallback = null;
            return;
        }
        // The array chooser gets its single pick wrapped in a one-element array, or null when
        // nothing was picked.
        if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5 && mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(picked == null ? null : new Uri[]{picked});
            mUploadMessageForAndroid5 = null;
            return;
        }
        //处理从选择联系人界面的回调
        ContactShareUtil.getInstance().handleContactIntent(intent);
    }

    @Override
    protected void onResume() {
        // The cash page reloads every time the activity comes back to the foreground, for example
        // after CashDetailActivity or BindAlipayActivity closes.
        if (mWebView != null && TextUtils.equals(currentUrl, AppConfig.H5_MY_CASH)) {
            mWebView.reload();
        }
        super.onResume();
    }
    @OnClick({R.id.oa, R.id.a93})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The right text opens cash details on the cash page and the invitation-code screen
            // everywhere else, matching the text initUi chose.
            case R.id.a93:
                if (TextUtils.equals(currentUrl, AppConfig.H5_MY_CASH)) {//现金页面
                    startActivity(new Intent(this, CashDetailActivity.class));
                } else {
                    startActivity(new Intent(this, InputInvitationCodeActivity.class));
                }
                break;
            case R.id.oa:
                // The share icon only asks the page to run app.share_top; native code takes no
                // share step here.
                mWebView.loadUrl("javascript:app.share_top()");
                break;
            default:
                break;
        }
    }

    //onCreate
    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Tracks page title and load progress, and swaps the web view out for full-screen video and
     * back in when it ends. It also starts the image pickers whose results onActivityResult
     * returns to the page.
     */
    private class ChromeEventClient extends com.tencent.smtt.sdk.WebChromeClient {

        //更改标题
        @Override
        public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
            super.onReceivedTitle(view, title);
            tvTitle.setText(title);
            isLipstickMachine = false;
            // The navigation icon is chosen again on every title change, so it follows navigations
            // within the view: one icon for the lipstick machine page and one for everything else.
            if (!TextUtils.isEmpty(view.getUrl()) && view.getUrl().contains("client/lipstick_machine/index")) {
                isLipstickMachine = true;
                toolbar.setNavigationIcon(R.drawable.tz);
            } else {
                toolbar.setNavigationIcon(R.drawable.vt);
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // If a full-screen view is already held, a new request only dismisses the old callback
            // and returns, without showing the new view.
            if (WebViewActivity.this.customViewCallback != null) {
                WebViewActivity.this.customViewCallback.onCustomViewHidden();
                WebViewActivity.this.customViewCallback = null;
                return;
            }
            // Swaps the web view out of its parent for the video view; onHideCustomView reverses
            // the swap using customView's parent.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            parent.removeView(mWebView);
            parent.addView(view);
            customView = view;
            WebViewActivity.this.customViewCallback = customViewCallback;
        }

        @Override
        public void onHideCustomView() {
            // Does nothing unless a full-screen view is showing, so a repeated hide request is
            // ignored.
            if (customView == null) {
                return;
            }
            if (WebViewActivity.this.customViewCallback != null) {
                WebViewActivity.this.customViewCallback.onCustomViewHidden();
                WebViewActivity.this.customViewCallback = null;
            }
            ViewGroup parent = (ViewGroup) customView.getParent();
            parent.removeView(customView);
            parent.addView(mWebView);
            customView = null;
        }


        //=========HTML5调用文件上传框
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Older single-file path: only images are offered, and the answer arrives under
            // request code 1.
            fileUploadCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult( Intent.createChooser( i, "File Chooser" ), 1);
        }

        @Override
        public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that this callback will be answered, which
            // onActivityResult always does, with null when nothing is picked.
            openImageChooser(filePathCallback);
            return true;
        }

        @Override
        public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
            // At 100 percent the loading animation stops and the page is shown; below that the web
            // view keeps the visibility the layout gave it.
            if (newProgress >= 100) {
                lottieLoading.cancelAnimation();
                lottieLoading.setVisibility(View.GONE);
                mWebView.setVisibility(View.VISIBLE);
            }
            super.onProgressChanged(view, newProgress);

        }
    }

    /**
     * Stores the callback before launching the picker, because the result arrives later in
     * onActivityResult under FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
     */
    private void openImageChooser(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }


    /**
     * Decides for each navigation whether another app, a native screen or this view handles it.
     */
    private class UrlInterceptClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
            if (url == null) {
                return false;
            }
            // Every URL seen here is recorded as current, including ones handed to other apps.
            currentUrl = url;
            Log.d("wetool", "shouldOverrideUrlLoading: " + url);
            try {
                // Links matched here open in whichever app handles them through ACTION_VIEW and
                // are not loaded in this view. If no app can handle one, startActivity throws and
                // the catch returns false.
                if (url.startsWith("weixin://") //微信
                        || url.startsWith("alipays://") //支付宝
                        || url.startsWith("mailto://") //邮件
                        || url.startsWith("")
                        || url.startsWith("sinaweibo://") //新浪微博
                        ) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                if (url.startsWith("app://")) {//原生页面
                    if (url.contains("addAddress")) {
                        Intent intent = new Intent(WebViewActivity.this,EditAddrActivity.class);
                        // Request 520 makes onActivityResult call app.addr_callback after a
                        // successful edit.
                        startActivityForResult(intent,520);
                    } else if (url.contains("purchaseItem")) { //购买
                        // payType 0 marks the purchaseItem route, which pays through WebPayAgent.
                        payType = 0;
                        startPay(url);
                    } else if (url.contains("pay")) {  //购买
                        // payType 1 marks this route; banner_id, goods_id, site and product_type
                        // are read from the link's query values.
                        payType = 1;
                        final String bannerId = APPUtils.getValueByName(url, "banner_id");
                        final String goodsId = APPUtils.getValueByName(url, "goods_id");
                        final String site = APPUtils.getValueByName(url, "site");
                        productType = APPUtils.getValueByName(url, "product_type");
                        if ("huaweidevice.com".equals("apk.360.cn")) {
                            FlavorHelper.secKillCreateOrder(bannerId, goodsId, site);
                        } else {
                            // Option 0 pays with weixin and option 1 with alipay. A quick repeat
                            // tap is ignored, and the dialog closes only when the order call gets
                            // a response.
                            DialogUtils.showChoicePay(WebViewActivity.this, false, true, new DialogUtils.DialogSelectListener() {
                                @Override
                                public void onSelected(final EasyDialog dialog, int which) {
                                    if(APPUtils.isFastClick())
                                        return;
                                    switch (which) {
                                        case 0://微信支付
                                            //判断是否安装了微信
                                            if (ShareHelper.isWechatInstalled(WebViewActivity.this, true)) {
                                                App.economicRetrofit.create(ServerApi.class).secKillUnifiedorder(App.myAccount.data.sid,bannerId, goodsId, "Android", site)
                                                        .enqueue(new retrofit2.Callback<WeiXinPayInfoBean>() {
                                                            @Override
                                                            public void onResponse(Call<WeiXinPayInfoBean> call, Response<WeiXinPayInfoBean> response) {
                                                                PayHelper.wxPay(response);
                                                                dialog.dismissDialog();
                                                            }

                                                            @Override
                                                            public void onFailure(Call<WeiXinPayInfoBean> call, Throwable t) {

                                                            }
                                                        });
                                            }
                                            break;
                                        case 1://支付宝支付
                                            // Creates the alipay order and hands the response to
                                            // PayHelper.alPlay; a failed call leaves the dialog
                                            // open.
                                            App.economicRetrofit.create(ServerApi.class).secKillCreateOrder(App.myAccount.data.sid,bannerId, goodsId, "Android", site)
                                                    .enqueue(new retrofit2.Callback<AliPayBean>() {
                                                        @Override
                                                        public void onResponse(Call<AliPayBean> call, Response<AliPayBean> response) {
                                                            PayHelper.alPlay(WebViewActivity.this, response);
                                                            dialog.dismissDialog();
                                                        }

                                                        @Override
                                                        public void onFailure(Call<AliPayBean> call, Throwable t) {

                                                        }
                                                    });
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                        }
                    } else if (url.contains("myWallet")) {
                        Intent intent = new Intent(WebViewActivity.this, BuyActivity.class);
                        startActivity(intent);
                    } else if (url.contains("mydolls")) {//我的娃娃

                        MyDollActivity.start(WebViewActivity.this);
                    } else if (url.contains("invitePage")) {//邀请好友
                        Intent intent = new Intent(WebViewActivity.this, NewInviteFriendActivity.class);
                        startActivity(intent);
                    } else if (url.contains("jump_dollpage")) {//娃娃页
                        // Opens the home screen with pos 0.
                        Intent intent = new Intent(WebViewActivity.this, HomeActivity.class);
                        intent.putExtra("pos", 0);
                        startActivity(intent);
                    } else if (url.contains("editAddr")) {//编辑地址

                        // The order id comes from the orderid query value.
                        String orderId = APPUtils.getValueByName(url, "orderid");
                        CommitOrderActivity.launch(WebViewActivity.this, orderId,2);

                    } else if (url.contains("doll_order")) {//查看订单地址 需要userdolls信息
                        Intent intent = new Intent(WebViewActivity.this, LogisticsActivity.class);
                        // Builds a Dolls object from the sendId, sendCode and sendName query
                        // values so LogisticsActivity can show the shipment.
                        UserDollsEntity.Dolls dolls = new UserDollsEntity.Dolls();
                        dolls.sendId = APPUtils.getValueByName(url,"sendId");
                        dolls.sendCode = APPUtils.getValueByName(url,"sendCode");
                        dolls.sendName = APPUtils.getValueByName(url,"sendName");
                        intent.putExtra("doll", dolls);
                        startActivity(intent);
                    } else if (url.contains("feedBackPage")) {//我的页面的反馈与建议
                        Intent intent = new Intent(WebViewActivity.this, FeedbackActivity.class);
                        startActivity(intent);
                    } else if (url.contains("kefuPage")) { //在线客服
                        KefuChatLauncher.create(WebViewActivity.this).launch((Bundle) null);
                    } else if (url.contains("dollRoomPage?dollId")) {
                        // The doll id is everything after the last equals sign, so a link ending
                        // in dollRoomPage?dollId=42 gives 42.
                        String dollId = url.substring(url.lastIndexOf("=")+1);
                        WaWaListActivity.start(WebViewActivity.this, dollId);
                    } else if (url.contains("machineInfo?roomId")) {//进入房间
                        // roomId, dollImage and dollId from the query fill the WaWaListInfo that
                        // opens the live room.
                        String roomId = APPUtils.getValueByName(url, "roomId");
                        String dollImage = APPUtils.getValueByName(url, "dollImage");
                        String dollId = APPUtils.getValueByName(url, "dollId");
                        WaWaListInfo info = new WaWaListInfo();
                        info.setRoomId(roomId);
                        info.setDollImage(dollImage);
                        info.setDollId(dollId);
                        WaWaLiveRoomActivity.start(WebViewActivity.this, info);
                    } else if (url.contains("invite_cash")) {
                        // An is_first of "0" means not the first invite.
                        String isFirst = APPUtils.getValueByName(url, "is_first");//是否是第一次，0不是
                        String flag = APPUtils.getValueByName(url, "");
                        showInviteShare(isFirst, flag);

                    } else if (url.contains("bind_alipay")) {//提交支付宝信息
                        startActivity(new Intent(WebViewActivity.this, BindAlipayActivity.class));
                    } else if (url.contains("exchange_coin")) {//我的现金页面点击兑换，不处理
                    } else if(url.contains("myVipPage")){
                        startActivity(new Intent(WebViewActivity.this, VipActivity.class));
                    } else if(url.contains("couponPage")){
                        startActivity(new Intent(WebViewActivity.this, CouponActivity.class));
                    } else if(url.contains("close")) {
                        // A close link ends the activity.
                        finish();
                    }else {
                        APPUtils.dealUrl(WebViewActivity.this,url);
                    }
                    return true;
                }
            } catch (Exception e) {
                // On any exception the WebView is told to load the URL itself.
                return false;
            }
            // Ordinary links are loaded explicitly in this view and reported as handled.
            view.loadUrl(url);
            return true;
        }


        //证书有误时不继续加载
        @Override
        public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
            sslErrorHandler.cancel();
        }
    }

    /**
     * Expects SDK_PAY_FLAG messages whose obj is the alipay result map. A success status queries
     * the order and tells the page '1','alipay'; any other status only shows a toast.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SDK_PAY_FLAG:
                    PayResult payResult = null;
                    try {
                        payResult = new PayResult((Map<String, String>) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        queryProductOrder();
                        if(mWebView!=null) {
                            mWebView.loadUrl("javascript:app.pay_callback(" + "'1','alipay',''" + ")");
                        }
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showToast(WebViewActivity.this, "");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showToast(WebViewActivity.this, "");
                    }
                    break;
            }
        }
    };

    /**
     * Asks the server for the order by tradeNo and productType. A 200 code is silent, another code
     * shows the server's message, and a missing body or a failed call shows a toast.
     */
    private void queryProductOrder() {
        App.economicRetrofit.create(BuyCoinContract.BalanceApi.class).queryProductOrder(App.myAccount.data.sid, tradeNo, productType)
                .enqueue(new retrofit2.Callback<QueryProductOrderBean>() {
                    @Override
                    public void onResponse(Call<QueryProductOrderBean> call, Response<QueryProductOrderBean> response) {
                        if(response == null || response.body() == null){
                            ToastUtil.showToast(WebViewActivity.this, "");
                            return;
                        }
                        if (response.body().getCode() == 200){
                        } else {
                            ToastUtil.showToast(WebViewActivity.this, response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<QueryProductOrderBean> call, Throwable t) {
                        ToastUtil.showToast(WebViewActivity.this, "");
                    }
                });
    }

    private void startPay(String url) {
        // The lazy group stops at the first ampersand or the end, so a query of
        // product_type=vip&x=1 gives vip. When there is no match, productType keeps its earlier
        // value.
        Pattern pattern = Pattern.compile("product_type=(.*?)(&|$)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            productType = matcher.group(1);
        }
        if (payAgent == null) {
            payAgent = new WebPayAgent(this);
            EventBus.getDefault().register(payAgent);
        }
        payAgent.pay(url);
    }

    private void showInviteShare(String isFirst, String flag) {
        // The flag is stored first, so the copy text used by webCallAndroid is ready before the
        // page asks to share.
        firstInviteFlag = flag;
        // Any value other than "0", null included, shows the first-invite dialog; any choice in it
        // then runs app.share.
        if (TextUtils.equals(isFirst, "0")) { // 非首次
            mWebView.loadUrl("javascript:app.share()");
        } else {
            DialogUtils.showFirstInviteShareDialog(this, new DialogUtils.DialogSelectListener() {
                @Override
                public void onSelected(EasyDialog dialog, int which) {
                    mWebView.loadUrl("javascript:app.share()");
                    dialog.dismissDialog();
                }
            });
        }
    }

    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The share view is built off the main thread; the listener removes itself at once so
            // later layouts do not start more builds.
            new Thread(shareLayoutTask).start();
            v.removeOnLayoutChangeListener(this);
        }
    };

    private Runnable shareLayoutTask = new Runnable() {
        @Override
        public void run() {

            // If shareType is neither invite nor wordcup, three zero ids are passed on. The invite
            // case swaps in a single layout, and wordcup uses its three.
            int[] layouts = new int[3];
            if (TextUtils.equals(shareType, "invite")) {
                inviteLayouts = new int[]{R.layout.ba};
                layouts = inviteLayouts;
            } else if (TextUtils.equals(shareType, "wordcup")) {
                layouts = wordcupLayouts;
            }
            // When the build finishes, onDone sets isShareReady, which lets showShareDialog open
            // the dialog.
            shareView = ShareViewUtil.getInstance().createInviteView(WebViewActivity.this, shareType, 0f, layouts, new ShareViewUtil.OnShareImageListener() {
                @Override
                public void onDone() {
                    isShareReady = true;
                }
            });
        }
    };

    //=============================================== 主线程 EventBus ==========================================

    public void onEventMainThread(EventTypes.WeiXinPaySuccess success){
        // Queries the order for productType, logs it and tells the page '1','weixin'.
        ToastUtil.showToast(App.mContext, "");
        PayHelper.queryOrder(productType);
        LogService.writeLog(this, "微信支付成功，queryOrder");
        if (mWebView != null) {
            mWebView.loadUrl("javascript:app.pay_callback(" + "'1','weixin',''" + ")");
        }
    }
    @SuppressLint("NewApi")
    public void onEventMainThread(EventTypes.ALPaySuccess success){
        // Queries the order, then tells the page through app.pay_result('1') for pay links
        // (payType 1), or through app.pay_callback for purchaseItem links.
        PayHelper.queryOrder(productType);
        LogService.writeLog(this, "微信支付成功，queryOrder");
        if (payType==1) {
            mWebView.evaluateJavascript("app.pay_result(" + "'1'" + ")", null);
        } else {
            mWebView.evaluateJavascript("app.pay_callback(" + "'1','weixin','支付成功')", null);
        }
    }

    @SuppressLint("NewApi")
    public void onEventMainThread(MsgEvent eventMessage) {
        // 2009 is treated as a success and follows the same payType choice; 2001 and 2010 report
        // cancels and 2011 reports an alipay success. Other codes are ignored.
        if (eventMessage.what == 2009) {
            PayHelper.queryOrder(productType);
            if (payType==1) {
                mWebView.evaluateJavascript("app.pay_result(" + "'1'" + ")", null);
            } else {
                mWebView.evaluateJavascript("app.pay_callback(" + "'1','huawei','支付成功')", null);
            }
        }else if (eventMessage.what == 2001) {//微信支付取消
            mWebView.evaluateJavascript("app.pay_callback(" + "'0','weixin','支付取消')", null);

        }else if (eventMessage.what == 2011) {//支付宝支付成功
            mWebView.evaluateJavascript("app.pay_callback(" + "'1','alipay','支付成功')", null);

        }else if (eventMessage.what == 2010) {//支付宝支付取消
            mWebView.evaluateJavascript("app.pay_callback(" + "'0','alipay','支付取消')", null);

        }
    }

    public void onEventMainThread ( Integer event )
    {
        // Only 2006 closes the activity; any other integer is ignored.
        if(event == 2006){
            finish();
        }
    }

    // 公共的刷新数据逻辑
    public void onEventMainThread(Account account) {
        // Reloads the page whenever an Account event arrives, so it is rendered again for the
        // current account.
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    protected int getLayoutId ( ) {
        return R.layout.b0;
    }


    /**
     * 打开网页
     * @param url 地址
     */
    public static void toWebView(Context activity,String url){
        // The url extra is what initUi loads, unless the intent also carries data, which takes
        // precedence.
        Intent intent = new Intent(activity,WebViewActivity.class);
        intent.putExtra("url",url);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (shareDialog != null) {
            // Recycles the share bitmap before the activity goes away, and only if a dialog was
            // ever created.
            Bitmap shareBmp = shareDialog.getShareBmp();
            if (shareBmp != null) {
                shareBmp.recycle();
            }
        }

        super.onDestroy();
    }

    public static boolean isFlyme() {
        boolean re = false;
        try {
            // getMethod never returns null; it throws when hasSmartBar is absent, and the catch
            // then returns false, so true means only that the method exists on Build.
            if (android.os.Build.class.getMethod("hasSmartBar") != null) {
                re = true;
            }
        } catch (Exception e) {
            return re;
        }
        return re;
    }

//@formatter:on
}
