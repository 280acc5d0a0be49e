/*
 * Shows the coin purchase screen: the coin balance, a two-column grid of activity offers and a
 * vertical list of common offers, both inside one scrolling page. Startup calls loadBalance and
 * loadCoupons, and the coupon callback then calls requestData, so the offer lists load only after
 * the coupon request answers. Tapping an offer stores productId, keeps the coupons whose condition
 * the price meets and opens a CouponPayDialog. The dialog calls back into gotoPay, which hands the
 * request to WebPayAgent. Payment success, payment cancellation and refresh requests come back as
 * EventBus events handled by the onEventMainThread overloads.
 */
package com.talrera.module.coin.buycoin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.CouponBean;
import com.talrera.bean.MyInfo;
import com.talrera.bean.MyLeBiBean;
import com.talrera.bean.PurchaseData;
import com.talrera.bean.PurchaseEntity;
import com.talrera.bean.QueryProductOrderBean;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.common.CommonDialog;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.coupon.CouponDialog;
import com.talrera.module.inviteqrcode.ShareDialog;
import com.talrera.module.main.WebPayAgent;
import com.talrera.module.myinfo.act.ActApi;
import com.talrera.net.NetCallback;
import com.talrera.util.APPUtils;
import com.talrera.util.SPUtils;
import com.talrera.util.LogUtils;
import com.talrera.util.ShareContent;
import com.talrera.util.ShareViewUtil;
import com.talrera.util.TimeUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.ObservableScrollView;
import com.talrera.view.SpaceItemDecoration;
import com.talrera.view.dialog.handledialog.CouponPayDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the click listener for the linear offer list, as the view for the presenter contract and
 * as the pay callback of the coupon dialog.
 */
public class BuyCoinFragment extends BaseFragment<BuyCoinContract.BalanceApi,BuyCoinPresenter> implements BaseQuickAdapter.OnItemClickListener, BuyCoinContract.BuyCoinView, CouponPayDialog.PayCallback {

    @BindView(R.id.z3)
    ObservableScrollView mSc;
    @BindView(R.id.l2)
    ImageView ivBill;
    @BindView(R.id.a3h)
    TextView tvBalanceValue;
    @BindView(R.id.rh)
    RelativeLayout llTitle;
    @BindView(R.id.i1)
    ImageView fanhui;
    @BindView(R.id.ku)
    ImageView iv_back;
    @BindView(R.id.aa4)
    TextView tvValue;
    @BindView(R.id.y9)
    RecyclerView rvBuy;
    @BindView(R.id.y_)
    RecyclerView rvCard;
    @BindView(butterknife.R.id.title)
    TextView title;

    /**
     * Charge coupons from the latest successful loadCoupons response; it stays null until then and
     * keeps its old value when a later load fails.
     */
    private List<CouponBean.DataBean.ChargeCouponBean> chargeCoupons;
    /**
     * Pay type codes received by gotoPay; any value other than PAY_WEIXIN or PAY_ALIPAY goes to
     * the Huawei branch.
     */
    public static final int PAY_WEIXIN = 100;
    public static final int PAY_ALIPAY = 200;
    public static final int PAY_HUAWEI = 300;

    private BuyCoinAdapter buyAdapter;

    /**
     * Set by showCouponDialog before the pay dialog opens; gotoPay refuses to pay while it is
     * empty.
     */
    private String productId;

    private CouponPayDialog payDialog;

    /**
     * The same list object is cleared and refilled on each showCouponDialog call, and that object
     * is what the dialog receives.
     */
    private List<CouponBean.DataBean.ChargeCouponBean> selectedCoupons = new ArrayList<>();
    public WebPayAgent payAgent;

    /**
     * Becomes true once any purchase-list response arrives, even one with no data; event 2017
     * reloads the lists only after that.
     */
    private boolean dataLoaded = false;
    private RecyclerAdapter<PurchaseEntity> cardAdapter;
    private CommonDialog tipDialog;
    private int invitingAwards;
    private View shareView;
    private Bitmap shareBitmap;
    private boolean capturing;
    /**
     * Set on payment success; from then on the back and close buttons no longer open the daily
     * share dialog.
     */
    private boolean paid = false;
    /**
     * Runs on a background thread started in initData. Until it finishes, shareView is null, so
     * captureShareBitmap makes no bitmap and showShareDialog shows the "composing" toast.
     */
    private Runnable shareViewTask = new Runnable() {
        @Override
        public void run() {
            int[] layouts = {R.layout.ba};
            shareView = ShareViewUtil.getInstance().createInviteView(activity, "wawa", 0f, layouts, null);
        }
    };


    public static final int SDK_PAY_FLAG = 21;

    /**
     * The arguments bundle is empty; the fragment reads everything it needs from App and
     * AppConfig.
     */
    public static BuyCoinFragment newInstance() {
        Bundle args = new Bundle();
        BuyCoinFragment fragment = new BuyCoinFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public void showPurcharseItem(List<PurchaseEntity> purchases) {

    }

    /**
     * Moves the scroll view and the title bar down by the status bar height so neither is drawn
     * under it. Both casts require the parents to be RelativeLayouts.
     */
    private void initMvp() {
        int statusBarHeight = APPUtils.getStatusBarHeight();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSc.getLayoutParams();
        lp.topMargin = statusBarHeight;
        mSc.setLayoutParams(lp);

        RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) llTitle.getLayoutParams();
        lp2.topMargin = statusBarHeight;
        llTitle.setLayoutParams(lp2);
    }

    @Override
    protected void initData() {
        // The agent is registered on EventBus here and unregistered in onDestroy, so the two calls
        // must stay paired.
        payAgent = new WebPayAgent((BaseActivity) activity);
        EventBus.getDefault().register(payAgent);
        EventBus.getDefault().register(this);

        initMvp();

        // build the invite view in the background so it is ready when sharing
        if (getActivity() instanceof BuyActivity) {
            // Back controls appear only when the host is BuyActivity; the share view is prepared
            // only in that case because only those buttons lead to the share dialog.
            iv_back.setVisibility(View.VISIBLE);
            fanhui.setVisibility(View.VISIBLE);
            new Thread(shareViewTask).start();
        } else {
            iv_back.setVisibility(View.GONE);
            fanhui.setVisibility(View.GONE);
        }

        // Vertical scrolling is turned off so the outer ObservableScrollView scrolls the whole
        // page instead of the list scrolling on its own.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvBuy.setLayoutManager(layoutManager);
        buyAdapter = new BuyCoinAdapter(R.layout.h6);
        buyAdapter.setOnItemClickListener(this);
        rvBuy.setAdapter(buyAdapter);

        // Two-column grid for the activity cards; it also leaves scrolling to the outer scroll
        // view.
        RecyclerView.LayoutManager layoutManager2 = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvCard.setLayoutManager(layoutManager2);
        cardAdapter = new CardAdapter(getContext(), R.layout.h5);
        int space1 = APPUtils.getWidth(App.mContext, 2.9f);
        int space2 = APPUtils.getWidth(App.mContext, 2.4f);
        rvCard.addItemDecoration(new SpaceItemDecoration(space1, 0, space2, 0, 0));
        rvCard.setAdapter(cardAdapter);

        // 获取余额
        loadBalance();
        // The coupon callback calls requestData, so the offer lists are filled only after the
        // coupons are known.
        loadCoupons();
        mSc.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Posted so the heights are read after layout; the null checks return early once
                // the view has been torn down.
                llTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mSc == null || getView() == null)
                            return;
                        int del = mSc.getChildAt(0).getHeight() - mSc.getHeight();
                        View titlebar = getView().findViewById(R.id.xq);
                        // Example: del 800 and a title bar 200 high give a divisor of 200. At y =
                        // 260 the alpha is 1.3 - 1.3 = 0, and at y = 460 it is 2.3 - 1.3 = 1, so
                        // the title fades in over those 200 pixels.
                        llTitle.setAlpha(y / (float) Math.min(del, titlebar.getHeight()) - 1.3f);
                        LogUtils.log("BuyCoinFragmentscrollview的getChildAt(0)的高度：" + mSc.getChildAt(0).getHeight() + ",    scrollView的高度：" + mSc.getHeight() + "，   滑动的距离：" + y + ",    del:" + del +
                                ",    y/Math.min(del,titlebar.getheight):" + y / (float) Math.min(del, titlebar.getHeight()));

                    }
                });
            }
        });
    }

    public void requestData() {

        // Skipped when the fragment is detached, because the callbacks touch adapters and
        // resources.
        if (isAdded()) {
            // The app name sent is AppConfig.appname when it is not empty, otherwise "duimian" in
            // plugin mode, otherwise the string resource.
            App.economicRetrofit.create(BuyCoinContract.BalanceApi.class).getPurchaseList(1, App.myAccount.data.sid, App.platForm, TextUtils.isEmpty(AppConfig.appname) ? (AppConfig.isPlugin ? "duimian" : App.mContext.getString(R.string.ho)) : AppConfig.appname).enqueue(new Callback<BaseEntity<PurchaseData>>() {
                @Override
                public void onResponse(Call<BaseEntity<PurchaseData>> call, Response<BaseEntity<PurchaseData>> response) {
                    dataLoaded = true;
                    if (response != null && response.body() != null && response.body().data != null) {

                        PurchaseData purchaseData = response.body().data;

                        // Activity offers go to the card grid and common offers go to the linear
                        // list, as chosen by setListData's flag.
                        setListData(true, purchaseData.getActivityList());

                        setListData(false, purchaseData.getCommonList());
                    } else {
                        ToastUtil.showToast(App.mContext, "请求失败！");
                    }
                }

                @Override
                public void onFailure(Call<BaseEntity<PurchaseData>> call, Throwable t) {
                    // On failure, the progress indicator is dismissed when the host is
                    // BuyActivity. The toast is wrapped in a try so an exception from it is only
                    // printed.
                    if (getActivity() instanceof BuyActivity) {
                        ((BuyActivity) getActivity()).dismissProgress_gif();
                    }

                    try {
                        ToastUtil.showToast(getActivity(), "请求失败");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void setListData(boolean isCard, List<PurchaseEntity> listData) {
        if (isCard)
            cardAdapter.setNewData(listData);
        else
            buyAdapter.setNewData(listData);
    }


    @OnClick({R.id.ku, R.id.l2, R.id.i1, R.id.l3})
    public void onViewClicked(View view) {
        // R.id.ku falls through to R.id.i1, and R.id.l3 falls through to R.id.l2, so each pair
        // runs the same code.
        switch (view.getId()) {
            case R.id.ku:

            case R.id.i1:
                // The share dialog opens at most once per day per user: the stored value is
                // today's formatted date under a user-specific key, and nothing has been paid in
                // this fragment. Otherwise the click leaves through onBackPressed when the host is
                // BuyActivity. This means the first press on a new day shows the dialog and a
                // second press leaves.
                if (!TextUtils.equals(TimeUtils.formatDate(System.currentTimeMillis()), (String) SPUtils.get(activity, "vip_share_frag_day_" + App.myAccount.data.getUser_id(), "")) && !paid) {
                    SPUtils.put(activity, "vip_share_frag_day_" + App.myAccount.data.getUser_id(), TimeUtils.formatDate(System.currentTimeMillis())); // 记录当天已弹出分享
                    showShareDialog();
                } else if (getActivity() instanceof BuyActivity) {
                    getActivity().onBackPressed();
                }

                break;
            case R.id.l3:

            case R.id.l2:
                // Opens the bill history; the analytics event is sent only when data dots are
                // enabled.
                startActivity(new Intent(getContext(), BillsActivity.class));
                // 页面点击事件统计
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "coin_bill");
                }
                break;
        }
    }

    @Override
    public void gotoPay(int payType, int couponId) {  // 支付回调，payType 支付方式，couponId 优惠券
        // The coupon id is stored on the agent before any pay request, so the request that follows
        // carries it.
        payAgent.setCouponId(couponId + "");
        if (isProductSelected()) {
            if (payType == PAY_ALIPAY) {
                payAgent.requestAliPay(productId);
            } else if (payType == PAY_WEIXIN) {
                payAgent.requestWXpayInfo(productId);
            } else {
                payAgent.reqHuaweiPay(productId);

            }
        } else {
            // With no product chosen, the toast from isProductSelected is shown and the dialog is
            // closed without paying.
            payDialog.dismissAllowingStateLoss();
        }
    }

    private boolean isProductSelected() {
        if (TextUtils.isEmpty(productId)) {
            ToastUtil.showToast(getContext(), "请选择需要的购买金币");
            return false;
        }
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the linear list uses this listener; card clicks reach showCouponDialog through
        // CardAdapter.
        PurchaseEntity data = (PurchaseEntity) adapter.getData().get(position);

        showCouponDialog(data);


    }

    /**
     * Records the product, keeps each coupon whose condition divided by 100 is at most the price,
     * and opens a fresh pay dialog.
     */
    private void showCouponDialog(PurchaseEntity data) {
        productId = data.getProductId();
        selectedCoupons.clear();
        if (chargeCoupons != null && chargeCoupons.size() > 0) {

            for (int i = 0; i < chargeCoupons.size(); i++) {
                CouponBean.DataBean.ChargeCouponBean couponBean = chargeCoupons.get(i);
                // Example: a condition of 3000 becomes 30.0, so the coupon qualifies for a 30
                // offer but not for a 29.9 offer.
                if (couponBean.getCondition() / 100f <= data.getRmb()) {
                    selectedCoupons.add(couponBean);
                }
            }
        }

        // A new dialog replaces the field each time, so gotoPay and the success handler act on the
        // most recent dialog.
        payDialog = new CouponPayDialog();

        // The title shows the price formatted by subZeroAndDot; the third argument is the number
        // of qualifying coupons.
        payDialog.setCouponData(selectedCoupons, this.getString(R.string.ia, APPUtils.subZeroAndDot(String.valueOf(data.getRmb()))), selectedCoupons.size());

        payDialog.setPayCallback(this);
        payDialog.show(getFragmentManager(), "pay");
    }


    public void onEventMainThread(Integer type) {
        // Event 2001 sent as an Integer closes the cancel-retention dialog shown by the MsgEvent
        // handler.
        if (type == 2001) {
            if (tipDialog != null) {
                tipDialog.dismissAllowingStateLoss();
                tipDialog = null;
            }
        }
    }

    private void notifyBuyActivity() {
        if (getActivity() instanceof BuyActivity) {
            // The 2012 event is posted only when the host is BuyActivity.
            EventBus.getDefault().post(2012);
        }
    }

    public void onEventMainThread(MsgEvent eventType) {

        // Payment cancelled. The retention dialog appears once per user and per host type, guarded
        // by a stored flag; later cancellations only show a toast.
        if (eventType.what == 2001) {
            Boolean payed;
            if (getActivity() instanceof BuyActivity) {
                // BuyActivity and other hosts use separate flag keys, so each host shows the
                // retention dialog once.
                payed = (Boolean) SPUtils.get(getContext(), App.myAccount.data.user_id + "_payed_buyActivity", Boolean.FALSE);
            } else {
                payed = (Boolean) SPUtils.get(getContext(), App.myAccount.data.user_id + "_payed", Boolean.FALSE);
            }

            if (payed) {
                ToastUtil.showToast(getContext(), "支付取消");
                return;
            }
            tipDialog = CommonDialog.newInstance().setTitle("取消支付~").setMessage("充值优惠进行中，忍心错过？").setButtonTexts("不差钱，任性放", "继续充值");
            tipDialog.showAllowingLoss(getChildFragmentManager(), "");
            if (getActivity() instanceof BuyActivity) {
                SPUtils.put(getContext(), App.myAccount.data.user_id + "_payed_buyActivity", Boolean.TRUE);
            } else {
                SPUtils.put(getContext(), App.myAccount.data.user_id + "_payed", Boolean.TRUE);
            }

        } else if (eventType.what == 2016) {
            loadCoupons();
        } else if (eventType.what == 2017 && dataLoaded) {
            requestData();
        }

    }

    /**
     * Fetches the coin balance and updates both balance labels, the cached account amount read by
     * onHiddenChanged, and invitingAwards used by the share tag. It then posts the account on
     * EventBus. Code 302 is not reported to the user.
     */
    private void loadBalance() {
        App.economicRetrofit.create(BuyCoinContract.BalanceApi.class).getBalance(App.myAccount.data.sid).enqueue(new Callback<MyLeBiBean>() {
            @Override
            public void onResponse(Call<MyLeBiBean> call, Response<MyLeBiBean> response) {
                if (response == null || response.body() == null) {
                    ToastUtil.showToast(App.mContext, "请求失败");
                    return;
                }
                if (response.body().getCode() == 200) {
                    // The view fields are null-checked because the response can arrive after the
                    // views are gone.
                    if (tvBalanceValue != null)
                        tvBalanceValue.setText(App.mContext.getString(R.string.gh, String.valueOf(response.body().getData().getPointcard())));
                    if (tvValue != null)
                        tvValue.setText(String.valueOf(response.body().getData().getPointcard()));
                    App.myAccount.data.amount = response.body().getData().getPointcard() + "";
                    invitingAwards = response.body().getData().getInvitingAwards();
                    EventBus.getDefault().post(App.myAccount);
                } else if (response.body().getCode() != 302) {
                    ToastUtil.showToast(App.mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<MyLeBiBean> call, Throwable t) {
                ToastUtil.showToast(App.mContext, "请求失败");
            }
        });
    }

    /**
     * Payment success. All pending callbacks and messages on the agent's handler are removed
     * first, then coupons and lists reload, the dialog closes and the balance is shown from the
     * event.
     */
    public void onEventMainThread(QueryProductOrderBean.DataBean dataBean) {
        payAgent.mHandler.removeCallbacksAndMessages(null);
        loadCoupons();  // 更新优惠券
        if (payDialog != null && payDialog.getDialog() != null) { // 支付成功，关闭支付对话框
            payDialog.getDialog().dismiss();
        }
        if (tvBalanceValue != null && isAdded()) tvBalanceValue.setText(getString(R.string.gh, dataBean.amount));
        if (tvValue != null && isAdded()) tvValue.setText(String.valueOf(dataBean.amount));
        notifyBuyActivity();
        // The stored coupon selection is cleared so the next payment does not reuse the coupon
        // just spent.
        CouponDialog.removeSelectedCoupon();
        loadMyInfo();
        paid = true;
    }


    @Override
    public void onDestroy() {
        // Undoes both EventBus registrations from initData and clears the stored coupon selection.
        EventBus.getDefault().unregister(payAgent);

        EventBus.getDefault().unregister(this);
        CouponDialog.removeSelectedCoupon();
        super.onDestroy();
    }

    /**
     * requestData runs at the end of onResult whatever the coupon outcome, so a failed coupon load
     * still loads the offer lists.
     */
    private void loadCoupons() {
        App.economicRetrofit.create(BuyCoinContract.BalanceApi.class).getCouponList(App.myAccount.data.sid).enqueue(new NetCallback<>(new ResultCallback<CouponBean>() {
            @Override
            public void onResult(CouponBean result, int flag) {
                if (result == null || result.getData() == null) {
                    ToastUtil.showToast(App.mContext, "请求失败");
                } else if (result.getCode() == 200) {
                    CouponBean.DataBean dataBean = result.getData();
                    if (dataBean != null) {
                        chargeCoupons = dataBean.getCharge_coupon();
                    }
                } else if (result.getCode() != 302) {
                    ToastUtil.showToast(App.mContext, result.getMsg());
                }
                requestData();
            }
        }));
    }

    /**
     * Refreshes the user profile after payment and posts it on EventBus for other listeners; code
     * 302 stays silent.
     */
    private void loadMyInfo() {
        App.retrofit.create(ActApi.class).getMyInfo(App.myAccount.data.sid).enqueue(new Callback<MyInfo>() {
            @Override
            public void onResponse(Call<MyInfo> call, Response<MyInfo> response) {
                if (response == null || response.body() == null) {
                    ToastUtil.showToast(App.mContext, "请求失败");
                    return;
                }
                MyInfo myInfo = response.body();
                if (myInfo.getCode() == 200) {
                    EventBus.getDefault().post(myInfo);
                } else if (response.body().getCode() != 302) {
                    ToastUtil.showToast(App.mContext, response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<MyInfo> call, Throwable t) {
                ToastUtil.showToast(App.mContext, "无法连接，请检查网络");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Shows the amount cached in App.myAccount, which loadBalance keeps up to date.
            tvBalanceValue.setText(getString(R.string.gh, App.myAccount.data.amount));
            tvValue.setText(App.myAccount.data.amount);
        }
    }

    /**
     * Shares only once a bitmap exists; the tag text embeds the invitingAwards value from the last
     * balance load.
     */
    private void showShareDialog() {
        captureShareBitmap();
        if (!capturing && shareBitmap != null) {
            List<String> list = new ArrayList<>();
            list.add("weixin_friend");
            list.add("weixin");
            list.add("qq");
            list.add("sina");
            ShareContent shareContent = new ShareContent();
            shareContent.setShareType("weixin_friend,weixin,qq,sina");
            shareContent.setTag(getString(R.string.me, String.valueOf(invitingAwards)));
            ShareDialog.newInstance(shareBitmap, list, shareContent, "wawa_details").showAllowingLoss(getChildFragmentManager(), null);
        } else {
            ToastUtil.showToast(App.mContext, "图片合成中...");
        }
    }

    /**
     * Renders shareView into a bitmap once and caches it; the capturing flag makes any reentrant
     * call return at once.
     */
    private void captureShareBitmap() {

        if (capturing) return;

        capturing = true;
        if (null == shareBitmap) {
            if (shareView != null) {
                int w = shareView.getMeasuredWidth();
                int h = shareView.getMeasuredHeight();
                // Example: a view measured at 1080 by 1920 gives bw 750 and bh 750 * 1920 / 1080 =
                // 1333 in integer division. The canvas scale is then 750 / 1080, about 0.694. A
                // view 750 or less wide is drawn at scale 1.
                int bw = Math.min(w, 750);
                // 按照比例，获取合适的高度
                int bh = bw * h / w;
                shareBitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
                Canvas cv = new Canvas(shareBitmap);
                float sacle = 1;
                // 如果图片的宽度大于这里的宽度，要缩小，否则显示不全
                if (bw != w) {
                    sacle = bw / (float) w;
                }
                cv.scale(sacle, sacle);
                shareView.draw(cv);
            }
        }
        capturing = false;

    }

    /**
     * Binds activity offer cards in the grid; a card click opens the coupon dialog directly.
     */
    private class CardAdapter extends RecyclerAdapter<PurchaseEntity> {
        public CardAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        @Override
        protected void convert(BaseViewHolder2 holder, PurchaseEntity entity) {
            TextView tvTitle, tvValue, tvDesc, tvFree;
            View bac;
            boolean hasPicture = false;
            // A card with its own picture also gets the red free-percentage text and the qz
            // background; a card without one gets the default image, white text and the r0
            // background.
            if (!TextUtils.isEmpty(entity.getPicture_new())) {
                holder.loadImage(R.id.kz, entity.getPicture_new());
                hasPicture = true;
            } else {
                holder.setImageResource2(R.id.kz, R.drawable.j9);
            }
            tvTitle = (TextView) holder.getView(R.id.a7n);
            tvValue = (TextView) holder.getView(R.id.a8p);
            tvDesc = (TextView) holder.getView(R.id.a4f);
            tvFree = (TextView) holder.getView(R.id.a5a);
            bac = holder.getView(R.id.ac0);
            // The entity's font colour is used when present, with #262626 as the fallback; it is
            // applied to the title, value and description.
            if (!TextUtils.isEmpty(entity.font_color)) {
                setTextColors(entity.font_color, tvTitle, tvValue, tvDesc);
            } else {
                setTextColors("#262626", tvTitle, tvValue, tvDesc);
            }
            tvTitle.setText(entity.buyTag);
            tvDesc.setText(entity.getDesc());
            tvValue.setText("¥" + APPUtils.subZeroAndDot(entity.getRmb() + ""));
            // The integer percentage of bonus coins: an award of 30 on an amount of 200 gives 15,
            // shown as "送15%". When it is 0, the label is made invisible but still keeps its
            // space.
            int percent = entity.getAwardAmount() * 100 / entity.getAmount();
            holder.setVisibleOrInvisible(R.id.a5a, percent > 0);
            tvFree.setText(String.format("送%d%%", percent));
            tvFree.setTextColor(hasPicture ? 0xFFF34E4A : Color.WHITE);
            bac.setBackgroundResource(hasPicture ? R.drawable.qz : R.drawable.r0);
            holder.setItemOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCouponDialog(entity);
                }
            });
        }

        /**
         * Parses the colour string once per view and applies it to every view given.
         */
        private void setTextColors(String color, TextView... textViews) {
            for (TextView t : textViews) {
                t.setTextColor(Color.parseColor(color));
            }
        }
    }
}
