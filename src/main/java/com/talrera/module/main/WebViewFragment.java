package com.talrera.module.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.leyi.humeng.R;
import com.talrera.bean.AliPayBean;
import com.talrera.bean.EventTypes;
import com.talrera.bean.MyLeBiBean;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.WaWaListInfo;
import com.talrera.bean.WeiXinPayInfoBean;
import com.talrera.common.share.core.ShareHelper;
import com.talrera.common.share.core.ShareRespond;
import com.talrera.constant.MyConstants;
import com.talrera.flavor.FlavorHelper;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.cash.BindAlipayActivity;
import com.talrera.module.coin.buycoin.BuyCoinContract;
import com.talrera.module.coupon.CouponActivity;
import com.talrera.module.dolls.dollsorder.CommitOrderActivity;
import com.talrera.module.dolls.dollsorder.EditAddrActivity;
import com.talrera.module.dolls.dollsorder.LogisticsActivity;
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
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebViewFragment extends BaseFragment implements WebShareBridge.WebCallListener {

    /**
     * Activity captured in initData, used to show and later hide the HomeActivity loading
     * indicator.
     */
    private Activity activity2;
    @BindView(R.id.a2e)
    TextView titleBarTv;

    @BindView(R.id.ad3)
    WebView mWebView;
    @BindView(R.id.ku)
    ImageView ivBack;
    /**
     * Created and registered on EventBus on the first purchase link, then unregistered in
     * onDestroy.
     */
    private WebPayAgent payAgent;
    /**
     * Product type of the last payment request, read from a link by payWithUrl or the pay branch;
     * each payment success handler passes it to PayHelper.queryOrder.
     */
    private String productType;
    private WebShareBridge jsBridge;
    /**
     * True only while ShareViewUtil shows the dialog, so a nested showShareDialog call returns at
     * once.
     */
    private boolean isSharing;
    /**
     * Becomes true when the background share-view task reports its image done; until then
     * showShareDialog only shows a toast.
     */
    private boolean isShareReady;
    /**
     * Kept so onDestroy can recycle its bitmap and share results can read its platform; null until
     * the first dialog is shown.
     */
    private ShareDialog shareDialog;
    /**
     * A single instance is reused for every share, and webCallAndroid overwrites its fields in
     * place.
     */
    private ShareContent shareParams;
    private View shareView;

    /**
     * Invite id from the last invite_cash link, used as the copy text of the next share.
     */
    private String shareSource = "";
    /**
     * Layout ids handed to createInviteView when pageType is "invite"; the next array is used for
     * "wordcup".
     */
    private int[] inviteLayouts = new int[]{R.layout.ba};
    private int[] wordCupLayouts = new int[]{R.layout.k6, R.layout.k7, R.layout.k8};
    private String mallUrl;
    /**
     * Empty, "invite" or "wordcup"; set in initData from mallUrl and read by the share-view task
     * and the share dialog.
     */
    private String pageType = "";

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initData; without it EventBus would keep a reference to
        // this fragment after its view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f2;
    }

    @Override
    protected void initData() {
        this.activity2 = getActivity();
        // The loading indicator exists only on HomeActivity, and onProgressChanged hides it once
        // the page reaches 100.
        if (activity2 instanceof HomeActivity) {
            ((HomeActivity) activity2).showLoadingProgress();
        }
        EventBus.getDefault().register(this);

        mallUrl = AppConfig.POINTS_MALL_H5;

        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists from API 21 on; the value 2 is compatibility mode, which
            // lets an HTTPS page load some insecure content.
            mWebView.getSettings().setMixedContentMode(2);
        }
        // Downloads are not handled in the app; the URL is passed to whatever activity can view
        // it, such as a browser.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        //支持进行分享
        shareParams = new ShareContent();
        // The bridge needs the hosting activity as a BaseActivity. Page script reaches it as the
        // global client object, and its share call lands in webCallAndroid.
        jsBridge = new WebShareBridge((BaseActivity) getActivity());
        jsBridge.setWebCallListener(this);
        mWebView.addJavascriptInterface(jsBridge, "client");
        mWebView.setWebChromeClient(new ChromeClient());
        mWebView.setWebViewClient(new WebViewClient());

        if (AppConfig.ENABLE_DATA_DOT) {
            MobclickAgent.onEvent(getContext(), "person_mall");
        }

        // pageType is worked out after this load, which is early enough because only the layout
        // listener reads it, and that listener runs later.
        loadUrlWithSign(mallUrl);

        // Example: a mallUrl containing client/share_act/index gives "invite"; a URL equal to
        // H5_MY_CASH keeps "" even if it also contains H5_WORD_CUP.
        if (mallUrl.contains("client/share_act/index")) {
            pageType = "invite";
        } else if (!TextUtils.equals(mallUrl, AppConfig.H5_MY_CASH)) {
            if (mallUrl.contains(AppConfig.H5_WORD_CUP)) {
                pageType = "wordcup";
            }
        }

        //监听布局改变，添加分享view

        mWebView.addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the three @BindView fields to the view that the base class built.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Two guards apply: a nested call returns quietly, and a call made before the share image is
     * ready only shows a toast.
     */
    private void showShareDialog(List<String> imageList) {
        if (isSharing) {
            return;
        }
        if (!isShareReady) {
            ToastUtil.showToast(getActivity(), getString(R.string.fg));
            return;
        }
        isSharing = true;
        shareDialog = ShareViewUtil.getInstance().showShareDialog(getActivity(), imageList, shareView, shareParams, pageType);
        isSharing = false;
    }

    // 子线程添加分享View

    private Runnable addShareViewTask = new Runnable() {
        @Override
        public void run() {
            // Page types other than invite and wordcup pass three zero ids.
            int[] tempArr = new int[3];

            if (TextUtils.equals(pageType, "invite")) {
                tempArr = inviteLayouts;
            } else if (TextUtils.equals(pageType, "wordcup")) {
                tempArr = wordCupLayouts;
            }

            final int[] layouts = tempArr;

            // Runs on the thread started by layoutChangeListener; isShareReady is set only when
            // createInviteView reports onDone.
            shareView = ShareViewUtil.getInstance().createInviteView(getActivity(), pageType, 0.0F, layouts, new ShareViewUtil.OnShareImageListener() {
                @Override
                public void onDone() {
                    isShareReady = true;
                }
            });
        }
    };

    // 布局改变监听
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int lastLeft, int lastTop, int lastRight, int lastBottom) {
            // The listener removes itself after starting the task, so the share view is built
            // once, on the first layout change after initData.
            new Thread(addShareViewTask).start();
            view.removeOnLayoutChangeListener(this);
        }
    };

    @Override
    public void webCallAndroid(String info) {
        // Values are copied into the shared shareParams instead of replacing it, so the dialog
        // reads the latest values; the copy text comes from shareSource, not from the JSON.
        ShareContent content = JSON.parseObject(info, ShareContent.class);
        shareParams.setImageUrl(content.getImageUrl());
        shareParams.setQrCodeUrl(content.getQrCodeUrl());
        shareParams.setAvatarUrl(content.getAvatarUrl());
        shareParams.setPosterUrl(content.getPosterUrl());
        shareParams.setCopyText(shareSource);
        shareParams.setShareType(content.getShareType());
        shareParams.setTag(content.getTag());
        showShareDialog(content.getImageList());
    }

    /**
     * Flag "0" starts the page's share at once. Any other flag first shows the first-invite
     * dialog, and picking any entry starts the share and closes the dialog.
     */
    private void handleInviteShare(String flag, String inviteId) {
        this.shareSource = inviteId;
        if (TextUtils.equals(flag, "0")) {
            mWebView.loadUrl("javascript:app.share()");
        } else {
            DialogUtils.showFirstInviteShareDialog(getActivity(), new DialogUtils.DialogSelectListener() {
                @Override
                public void onSelected(EasyDialog dialog, int index) {
                    mWebView.loadUrl("javascript:app.share()");
                    dialog.dismissDialog();
                }
            });
        }
    }

    /**
     * The map goes to loadUrl(url, headers), so these values travel as extra HTTP request headers,
     * not as query parameters. timestamp is whole seconds, so 12345678 ms gives "12345", and key
     * is six random characters; without a logged-in account only these two are sent.
     */
    private void loadUrlWithSign(String url) {
        Map<String, String> param = new HashMap<>();
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String key = TimeUtils.getRandomString(6);
        param.put("timestamp", timestamp);
        param.put("key", key);
        if (App.myAccount != null && App.myAccount.data != null) {
            param.put("username", App.myAccount.data.user_id);
            param.put("sessionId", App.myAccount.data.getSid());
            // sign = encode(encode(timestamp + user_id) + key). For example, timestamp "12345",
            // user "u1" and key "abcdef" give encode(encode("12345u1") + "abcdef").
            String sign = SignUtil.encode(SignUtil.encode(timestamp + App.myAccount.data.user_id + "" + "") + key);
            param.put("sign", sign);
        }
        mWebView.loadUrl(url, param);
    }

    /**
     * Returns true when the WebView had history and stepped back, so the caller should not close
     * the screen; false leaves back handling to the caller.
     */
    public boolean handleBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            mWebView.canGoBack();
            return true;
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible, the credit flag is set and the WebView
        // is at its root page, so an open sub-page is not thrown away. The flag is cleared first
        // so that one request causes one reload.
        if (!hidden && MyContext.needUpdateCredit && !mWebView.canGoBack()) {
            MyContext.needUpdateCredit = false;
            loadUrlWithSign(mallUrl);//刷新页面
        }
    }

    @Override
    public void onDestroy() {
        // Recycles the bitmap of the last shown share dialog before the fragment goes away.
        if (shareDialog != null) {
            Bitmap shareBmp = shareDialog.getShareBmp();
            if (shareBmp != null) {
                shareBmp.recycle();
            }
        }
        super.onDestroy();
        // payAgent was registered on EventBus by payWithUrl, so it is unregistered here apart from
        // the fragment.
        if (payAgent != null) {
            EventBus.getDefault().unregister(payAgent);
        }
    }

    @SuppressLint("NewApi")
    public void onEventMainThread(EventTypes.WeiXinPaySuccess event) {
        // Queries the order with the product type kept from the pay link, then reports success to
        // the page through app.pay_result('1').
        PayHelper.queryOrder(productType);
        LogService.writeLog(getActivity(), "微信支付成功，queryOrder");
        mWebView.evaluateJavascript("app.pay_result('1')", null);

    }

    @SuppressLint("NewApi")
    public void onEventMainThread(EventTypes.ALPaySuccess event) {
        // Alipay success follows the same path as WeChat, without the log entry.
        PayHelper.queryOrder(productType);
        mWebView.evaluateJavascript("app.pay_result('1')", null);

    }

    @SuppressLint("NewApi")
    public void onEventMainThread(MsgEvent event) {
        // Only events whose what is 2009 are acted on, handled the same way as the payment success
        // events.
        if (event.what == 2009) {
            PayHelper.queryOrder(productType);
            mWebView.evaluateJavascript("app.pay_result('1')", null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 520 comes from the addAddress link: the page re-reads the address through
        // app.addr_callback, and the method returns before contact handling. A successful coin
        // purchase reloads the page. Every other result, including cancelled ones, goes to
        // ContactShareUtil with data that may be null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 520) {
                mWebView.loadUrl("javascript:app.addr_callback()");
                return;
            } else if (requestCode == MyConstants.ReqBuyCoin) {
                mWebView.reload();
            }
        }
        ContactShareUtil.getInstance().handleContactIntent(data);
    }

    /**
     * Keeps the title bar and back icon in step with the page: each new title is shown, and the
     * back icon is visible only while WebView history exists.
     */
    private class ChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            titleBarTv.setText(title);

            if (mWebView.canGoBack()) {
                ivBack.setVisibility(View.VISIBLE);
                // The listener is set again on every title; all it does is call handleBackPressed.
                ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleBackPressed();
                    }
                });
            } else {
                ivBack.setVisibility(View.GONE);
            }

        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // Hides the HomeActivity indicator shown in initData once loading reaches 100.
            if (i == 100) {
                if (activity2 instanceof HomeActivity) {
                    ((HomeActivity) activity2).dismissLoadingProgress();
                }
            }
            super.onProgressChanged(webView, i);

        }

    }

    private void payWithUrl(String url) {
        Pattern pattern = Pattern.compile("product_type=(.*?)(&|$)");
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            productType = matcher.group(1);
        }

        if (payAgent == null) {
            payAgent = new WebPayAgent((BaseActivity) getActivity());
            EventBus.getDefault().register(payAgent);
        }
        payAgent.pay(url);
    }

    /**
     * Routes navigations. If any step throws, the exception is caught and the method returns
     * false, so the WebView loads the URL itself.
     */
    private class WebViewClient extends com.tencent.smtt.sdk.WebViewClient {

        /**
         * @return true表示拦截
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {

            try {
                Log.d("tag", "shouldOverrideUrlLoading: " + s);
                if (s.contains("")) {
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("pos", 0);
                    startActivity(intent);
                    return true;
                } else if (s.startsWith("weixin://") || s.startsWith("alipays://") || s.startsWith("mailto://") || s.startsWith("")) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(s)));
                    return true;
                } else if (s.startsWith("app://")) {
                    if (s.contains("addAddress")) {//设置收货地址
                        Intent intent = new Intent(getActivity(), EditAddrActivity.class);
                        // onActivityResult matches request code 520 to call app.addr_callback.
                        startActivityForResult(intent, 520);
                    } else if (s.contains("purchaseItem")) {//购买
                        payWithUrl(s);

                    } else if (s.contains("update_gold")) {//修改余额
                        refreshBalance();
                    } else if (s.contains("pay")) {//支付方式
                        // banner_id, goods_id and site go to the server order call for whichever
                        // payment is picked; productType is kept for the later order query.
                        String banner_id = APPUtils.getValueByName(s, "banner_id");
                        String goods_id = APPUtils.getValueByName(s, "goods_id");
                        String site = APPUtils.getValueByName(s, "site");
                        productType = APPUtils.getValueByName(s, "product_type");
                        if ("huaweidevice.com".equals("apk.360.cn")) {
                            FlavorHelper.secKillCreateOrder(banner_id, goods_id, site);
                        } else {
                            DialogUtils.showChoicePay(getActivity(), false, true, new DialogUtils.DialogSelectListener() {
                                @Override
                                public void onSelected(EasyDialog dialog, int index) {
                                    // isFastClick drops repeated taps, and the dialog stays open
                                    // when that happens.
                                    if (APPUtils.isFastClick()) {
                                        return;
                                    }
                                    // Index 0 is WeChat: the order is sent and the dialog closed
                                    // only when WeChat is installed. Index 1 is Alipay, which
                                    // always sends the order and closes the dialog.
                                    switch (index) {
                                        case 0:
                                            if (ShareHelper.isWechatInstalled(getActivity(), true)) {
                                                // Reads App.myAccount.data.sid directly, so this
                                                // needs a logged-in account; the response goes to
                                                // PayHelper.wxPay.
                                                App.economicRetrofit.create(ServerApi.class).secKillUnifiedorder(App.myAccount.data.sid, banner_id, goods_id, "Android", site).enqueue(new Callback<WeiXinPayInfoBean>() {
                                                    @Override
                                                    public void onResponse(Call<WeiXinPayInfoBean> call, Response<WeiXinPayInfoBean> response) {
                                                        PayHelper.wxPay(response);
                                                    }

                                                    @Override
                                                    public void onFailure(Call<WeiXinPayInfoBean> call, Throwable t) {

                                                    }
                                                });
                                                dialog.dismissDialog();
                                            }
                                            break;

                                        case 1:
                                            App.economicRetrofit.create(ServerApi.class).secKillCreateOrder(App.myAccount.data.sid, banner_id, goods_id, "Android", site).enqueue(new Callback<AliPayBean>() {
                                                @Override
                                                public void onResponse(Call<AliPayBean> call, Response<AliPayBean> response) {
                                                    PayHelper.alPlay(getActivity(), response);
                                                }

                                                @Override
                                                public void onFailure(Call<AliPayBean> call, Throwable t) {

                                                }
                                            });
                                            dialog.dismissDialog();
                                            break;
                                    }


                                }
                            });
                        }
                    } else if (s.contains("invite_cash")) {//邀请
                        // is_first decides, in handleInviteShare, whether the first-invite dialog
                        // appears before sharing.
                        String isFirst = APPUtils.getValueByName(s, "is_first");
                        String invite = APPUtils.getValueByName(s, "");
                        handleInviteShare(isFirst, invite);
                    } else if (s.contains("editAddr")) {//编辑订单地址
                        String orderId = APPUtils.getValueByName(s, "orderid");
                        CommitOrderActivity.launch(getActivity(), orderId, 2);
                    } else if (s.contains("doll_order")) { //跳转到物流页面
                        Intent intent = new Intent(getActivity(), LogisticsActivity.class);
                        // Only the three shipping fields are filled on a new Dolls object before
                        // it goes into the intent for LogisticsActivity.
                        UserDollsEntity.Dolls doll = new UserDollsEntity.Dolls();
                        doll.sendId = APPUtils.getValueByName(s, "sendId");
                        doll.sendCode = APPUtils.getValueByName(s, "sendCode");
                        doll.sendName = APPUtils.getValueByName(s, "sendName");
                        intent.putExtra("doll", doll);
                        startActivity(intent);
                    } else if (s.contains("feedBackPage")) {//跳转到意见反馈页面
                        Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                        startActivity(intent);
                    } else if (s.contains("kefuPage")) {//跳转到客服页面
                        KefuChatLauncher.create((BaseActivity) getActivity()).launch(null);
                    } else if (s.contains("dollRoomPage?dollId")) {//跳转到房间详情页面
                        String dollId = s.substring(s.lastIndexOf("=") + 1);
                        WaWaListActivity.start(getActivity(), dollId);
                    } else if (s.contains("machineInfo?roomId")) {//跳转到娃娃详情
                        String roomId = APPUtils.getValueByName(s, "roomId");
                        String dollImage = APPUtils.getValueByName(s, "dollImage");
                        String dollId = APPUtils.getValueByName(s, "dollId");
                        WaWaListInfo info = new WaWaListInfo();
                        info.setRoomId(roomId);
                        info.setDollImage(dollImage);
                        info.setDollId(dollId);
                        WaWaLiveRoomActivity.start(getActivity(), info);
                    } else if (s.contains("bind_alipay")) {//跳转到绑定支付宝
                        startActivity(new Intent(getActivity(), BindAlipayActivity.class));
                    } else if (s.contains("exchange_coin")) {//贝币兑换不做处理
                    } else if (s.contains("myVipPage")) {//跳转到会员详情
                        startActivity(new Intent(getActivity(), VipActivity.class));
                    } else if (s.contains("couponPage")) {//跳转到优惠券详情
                        startActivity(new Intent(getActivity(), CouponActivity.class));
                    } else if (!s.contains("close")) {
                        APPUtils.dealUrl(getContext(), s);
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
            super.doUpdateVisitedHistory(webView, s, b);
            // Clearing history on any URL ending in /mall makes the mall root the bottom of the
            // back stack. canGoBack is then false there: the back icon hides, handleBackPressed
            // returns false, and onHiddenChanged may reload.
            if (s.endsWith("/mall")) {
                webView.clearHistory();
            }
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
            Log.d("WebViewFragment", "onPageStarted: " + s);
        }
    }

    /**
     * Asks the server for the balance, writes the point-card value as a string into the shared
     * account, then posts that account on EventBus so other subscribers can update. A null body or
     * data, or a failed call, changes nothing.
     */
    private void refreshBalance() {
        App.economicRetrofit.create(BuyCoinContract.BalanceApi.class).queryBalance(App.myAccount.data.sid).enqueue(new Callback<MyLeBiBean>() {
            @Override
            public void onResponse(Call<MyLeBiBean> call, Response<MyLeBiBean> response) {
                if (response.body() != null && response.body().getData() != null) {
                    App.myAccount.data.amount = response.body().getData().getPointcard() + "";
                    EventBus.getDefault().post(App.myAccount);
                }
            }

            @Override
            public void onFailure(Call<MyLeBiBean> call, Throwable t) {

            }
        });
    }

    public void onEventMainThread(Integer eventType) {
        // Event 2023 re-signs and reloads the page currently shown, not mallUrl, with a fresh
        // timestamp and key.
        if (eventType == 2023) {
            loadUrlWithSign(mWebView.getUrl());
        }
    }

    public void onEventMainThread(ShareRespond res) {
        // A share that another screen started has no dialog here.
        if (shareDialog == null) return;
        // Code 1 is reported without a message; any other code carries res.msg.
        if (res != null && res.code == 1) {
            notifyShareResult(res.code, shareDialog.platform, "");
        } else {
            notifyShareResult(res.code, shareDialog.platform, res.msg + "");
        }
    }

    /**
     * Platforms weixin and weixin_friend are always reported as code 1, whatever the result said.
     * Arguments are single-quoted for the script, so code 2, platform "qq" and message "x" run
     * app.share_callback('2','qq','x'). Codes 4 and 5 share the error toast, and codes outside 1
     * to 5 show none.
     */
    private void notifyShareResult(int statusCode, String platform, String msg) {
        if (TextUtils.equals(platform, "weixin") || TextUtils.equals(platform, "weixin_friend")) {
            statusCode = 1;
        }
        String result = "'" + statusCode + "','" + platform + "','" + msg + "'";

        if (mWebView != null) {
            mWebView.loadUrl("javascript:app.share_callback(" + result + ")");
        }

        switch (statusCode) {
            case 1:
                ToastUtil.showToast(getActivity(), "");
                break;
            case 2:
                ToastUtil.showToast(getActivity(), "");
                break;
            case 3:
                ToastUtil.showToast(getActivity(), "");
                break;
            case 4:
            case 5:
                ToastUtil.showToast(getActivity(), "分享出现错误");
                break;

        }
    }
}
