/*
 * Shows a payment dialog with two screens: a first screen with three fixed price buttons and a
 * coupon row, and a second screen that lists coupons through PayDialogAdapter. setCouponData
 * stores the list, the price text and couponState, and builds the adapter. onCreateView then wires
 * the views and picks a default coupon into mSelectCoupon. Tapping the coupon row swaps the
 * screens; vipBut either confirms the adapter's selection and returns to the first screen, or
 * opens VipActivity when couponState is not positive. Each price button hands its amount and the
 * selected coupon id to PayCallback and starts the loading timer, which onPause stops and
 * onDestroyView releases.
 */
package com.talrera.view.dialog.handledialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;
import com.talrera.bean.CouponBean;
import com.talrera.module.vip.VipActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.OrderCreateLoadingManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Coupon picker shown before paying. couponState chooses the layout: above zero shows the coupon
 * list, -1 disables the coupon row, and anything else shows the VIP entry. setCouponData must run
 * before the view is created, because the adapter and the default selection both come from it.
 */
public class CouponPayDialog extends DialogFragment implements View.OnClickListener {

    private ImageView closeImg;
    private TextView vipBut;
    private TextView stateText;
    private LinearLayout couponLayout;
    private ImageView closeIcon;
    private TextView tvPrice;
    private TextView freeText;
    private PayDialogAdapter payDialogAdapter;
    private RecyclerView recyclerView;
    private RelativeLayout offer200Layout, offer100Layout;

    private ConstraintLayout addressLayout;
    private ConstraintLayout rechargeLayout;

    private TextView loadingTv;
    private ImageView closeAddressImg;
    private TextView addressBut;

    private TextView infoText;
    private PercentFrameLayout percentFrameLayout;
    private LinearLayout normalLinearLayout;

    /**
     * Holds the list passed to setCouponData. After that call its last entry is the placeholder
     * with coupon_id 0 appended there, and several loops below stop before that entry.
     */
    private List<CouponBean.DataBean.ChargeCouponBean> mCouponBeanList = new ArrayList<>();
    /**
     * The coupon whose id goes into each payment. selectDefaultCoupon sets it, and the adapter's
     * selection is copied into it only in onRechargeClick.
     */
    private CouponBean.DataBean.ChargeCouponBean mSelectCoupon;
    private String priceText = "";
    /**
     * Chooses the layout in onCreateView and decides what vipBut does: a positive value confirms a
     * coupon, and zero or less opens VipActivity.
     */
    private int couponState = 0;

    private OrderCreateLoadingManager loadingManager;

    /**
     * Receives the fixed amount of the tapped price button (100, 200 or 300) and the selected
     * coupon's getId(), or 0 when no coupon is selected.
     */
    public interface PayCallback {
        void gotoPay(int price, int couponId);
    }

    private PayCallback payCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate.
        int style = DialogFragment.STYLE_NO_TITLE, theme = R.style.fb;
        setStyle(style, theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dc, container, false);
        stateText = view.findViewById(R.id.a4o);
        couponLayout = view.findViewById(R.id.q5);
        freeText = view.findViewById(R.id.a4_);
        offer200Layout = view.findViewById(R.id.wc);
        offer100Layout = view.findViewById(R.id.y0);
        normalLinearLayout = view.findViewById(R.id.qt);
        rechargeLayout = view.findViewById(R.id.fd);
        recyclerView = view.findViewById(R.id.yd);
        addressLayout = view.findViewById(R.id.fa);
        vipBut = view.findViewById(R.id.a4d);
        closeIcon = view.findViewById(R.id.ld);
        closeAddressImg = view.findViewById(R.id.lf);
        closeImg = view.findViewById(R.id.lz);
        infoText = view.findViewById(R.id.a9z);

        tvPrice = view.findViewById(R.id.a95);
        addressBut = view.findViewById(R.id.c9);
        percentFrameLayout = view.findViewById(R.id.jj);
        // 加载中的文案
        loadingTv = view.findViewById(R.id.a87);
        // Built here because it needs loadingTv. onPause and onDestroyView both use it, so they
        // rely on this method having run first.
        loadingManager = new OrderCreateLoadingManager(loadingTv, getString(R.string.id), 10);

        // 默认为充值优惠的布局
        rechargeLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.GONE);

        vipBut.setOnClickListener(this);
        couponLayout.setOnClickListener(this);

        closeIcon.setOnClickListener(this);
        closeAddressImg.setOnClickListener(this);

        offer200Layout.setOnClickListener(this);
        offer100Layout.setOnClickListener(this);
        // 地址确认
        addressBut.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter comes from setCouponData; if that was never called, the adapter set here is
        // null and the list stays empty.
        recyclerView.setAdapter(payDialogAdapter);

        tvPrice.setText(priceText);
        // A positive state keeps the coupon row tappable and shows the list in place of the close
        // image and the info text.
        if (couponState > 0) {
            couponLayout.setEnabled(true);
            recyclerView.setVisibility(View.VISIBLE);
            closeImg.setVisibility(View.GONE);
            infoText.setVisibility(View.GONE);
        } else if (couponState == -1) {
            // The -1 state disables the coupon row, so the coupon screen cannot be opened.
            stateText.setText(getString(R.string.i7));
            couponLayout.setEnabled(false);
        } else {
            stateText.setText(getString(R.string.i5));
            couponLayout.setEnabled(true);
            if (couponState>0){
                recyclerView.setVisibility(View.VISIBLE);
                closeImg.setVisibility(View.GONE);
                infoText.setVisibility(View.GONE);
                vipBut.setText(getString(R.string.m0));
            }else {
                recyclerView.setVisibility(View.GONE);
                closeImg.setVisibility(View.VISIBLE);
                infoText.setVisibility(View.VISIBLE);
                vipBut.setText(getString(R.string.fj));
            }

        }

        if ("huaweidevice.com".equals("apk.360.cn")) {
            percentFrameLayout.setVisibility(View.VISIBLE);
            normalLinearLayout.setVisibility(View.GONE);
        } else {
            percentFrameLayout.setVisibility(View.GONE);
            normalLinearLayout.setVisibility(View.VISIBLE);
        }

        // Runs last because it writes stateText in every branch, replacing the text set above, and
        // sets the chosen entry's isSelect flag.
        selectDefaultCoupon(mCouponBeanList);
        return view;
    }

    @Override
    public void onClick(View v) {
        // All four animations are loaded on every click, whichever view was tapped.
        final Animation anim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.n);
        final Animation anim2 = AnimationUtils.loadAnimation(getActivity(), R.anim.o);
        final Animation anim3 = AnimationUtils.loadAnimation(getActivity(), R.anim.s);
        final Animation anim4 = AnimationUtils.loadAnimation(getActivity(), R.anim.t);

        switch (v.getId()) {
            case R.id.ld:
                getDialog().dismiss();
                break;
            case R.id.lf:
                // 返回 ， 回到充值优惠选择界面，使用动画
                rechargeLayout.startAnimation(anim1);
                rechargeLayout.setVisibility(View.VISIBLE);

                addressLayout.startAnimation(anim4);
                addressLayout.setVisibility(View.GONE);

                // Resets every row's isSelect flag to match mSelectCoupon by id, so the list again
                // shows the coupon last confirmed, whatever flags changed in the meantime.
                if (payDialogAdapter!=null){
                    List<CouponBean.DataBean.ChargeCouponBean> chargeCouponBeans=payDialogAdapter.getData();

                    for (CouponBean.DataBean.ChargeCouponBean chargeCouponBean:chargeCouponBeans){
                        if (mSelectCoupon!=null&&mSelectCoupon.getId()==chargeCouponBean.getId()){
                            chargeCouponBean.isSelect=true;
                        }else {
                            chargeCouponBean.isSelect=false;
                        }

                    }
                    payDialogAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.a4d:
                // Animates only for a positive couponState; otherwise onRechargeClick leaves the
                // dialog for VipActivity.
                if (couponState>0){
                    rechargeLayout.startAnimation(anim1);
                    addressLayout.startAnimation(anim4);
                }
                onRechargeClick();
                break;
            case R.id.c9:

                if (payCallback != null) {
                    // A missing selection sends coupon id 0. The loading timer starts only when a
                    // callback is set.
                    int couponId = mSelectCoupon == null ? 0 : mSelectCoupon.getId();
                    payCallback.gotoPay(300, couponId);
                    loadingManager.startTiming();
                }
                break;
            // isFastClick drops rapid repeat taps, so the screen swap and its animations are not
            // started twice.
            case R.id.q5:
                // 点击进入实体充值
                if (APPUtils.isFastClick()) return;
                addressLayout.startAnimation(anim3);
                addressLayout.setVisibility(View.VISIBLE);

                rechargeLayout.startAnimation(anim2);
                rechargeLayout.setVisibility(View.GONE);

                break;
            case R.id.wc:

                if (payCallback != null) {
                    int couponId = mSelectCoupon == null ? 0 : mSelectCoupon.getId();
                    payCallback.gotoPay(200, couponId);
                    loadingManager.startTiming();
                }
                break;

            case R.id.y0:

                if (payCallback != null) {
                    int couponId = mSelectCoupon == null ? 0 : mSelectCoupon.getId();
                    payCallback.gotoPay(100, couponId);
                    loadingManager.startTiming();
                }
                break;
        }

    }

    /**
     * Must be called before the dialog's view is created. Every incoming entry's isSelect flag is
     * cleared. A placeholder with coupon_id 0 is then appended to the caller's list itself, and a
     * new adapter is built over that list. Example: two coupons in gives a three-entry list, which
     * sends selectDefaultCoupon down its full search path.
     */
    public void setCouponData(List<CouponBean.DataBean.ChargeCouponBean> mChargeCouponBeanList, String priceText, int couponState) {

        this.priceText = priceText;
        this.couponState = couponState;
        for (CouponBean.DataBean.ChargeCouponBean chargeCouponBean : mChargeCouponBeanList) {
            chargeCouponBean.isSelect = false;
        }
        if (mChargeCouponBeanList != null) {
            CouponBean.DataBean.ChargeCouponBean noCouponBean = new CouponBean.DataBean.ChargeCouponBean();
            noCouponBean.setCoupon_id(0);
            mChargeCouponBeanList.add(noCouponBean);
            payDialogAdapter = new PayDialogAdapter(R.layout.h8, mChargeCouponBeanList);
            payDialogAdapter.notifyDataSetChanged();
            mCouponBeanList = mChargeCouponBeanList;
        }

    }

    /**
     * Without a callback the three price buttons neither pay nor start the loading timer.
     */
    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the loading-text timer while the dialog is not in the foreground.
        loadingManager.stopTiming();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadingManager.destroy();
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        // Sets DialogFragment's private mDismissed and mShownByMe flags by reflection, as the
        // stock show does. The fields are looked up on the direct superclass, so they are found
        // only while this class extends DialogFragment directly. If lookup or access fails, the
        // stack trace is printed and the transaction below still runs.
        try {
            Field dismissed = this.getClass().getSuperclass().getDeclaredField("mDismissed");
            Field shown = this.getClass().getSuperclass().getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            shown.setAccessible(true);
            dismissed.setBoolean(this, false);
            shown.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where a plain commit would throw.
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * When couponState is positive, returns to the first screen and describes the adapter's
     * selection in stateText. Coupon_id 0 gets the no-coupon text. For "charge", condition is
     * shown in hundredths and extra as stored; any other type shows both in hundredths. Example:
     * condition 5000 and extra 500 on a reduce coupon show "50.0" and "5.0". Otherwise it opens
     * VipActivity and dismisses.
     */
    private void onRechargeClick() {
        if (couponState > 0) {
            rechargeLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.GONE);

            // payDialogAdapter exists only after setCouponData; this copy is the only place a tap
            // in the list becomes mSelectCoupon.
            mSelectCoupon = payDialogAdapter.getSelectedCoupon();
            if (mSelectCoupon != null) {
                if (mSelectCoupon.getCoupon_id() == 0) {
                    stateText.setText(getString(R.string.m7));
                } else if ("charge".equals(mSelectCoupon.getType())) {

                    stateText.setText(getString(R.string.e0, String.valueOf(mSelectCoupon.getCondition() / 100.0f), String.valueOf(mSelectCoupon.getExtra())));
                } else {
                    stateText.setText(getString(R.string.e1, String.valueOf(mSelectCoupon.getCondition() / 100.0f), String.valueOf(mSelectCoupon.getExtra() / 100.0f)));
                }
            }

        } else {
            startActivity(new Intent(getContext(), VipActivity.class));
            dismiss();
        }

    }

    /**
     * Needs at least one entry; setCouponData's placeholder guarantees that. Writes both
     * mSelectCoupon and stateText.
     */
    private void selectDefaultCoupon(List<CouponBean.DataBean.ChargeCouponBean> mCouponBeanList) {

        // Fewer than three entries means at most one real coupon plus the placeholder, so index 0
        // is selected directly.
        if (mCouponBeanList.size() < 3) {
            mSelectCoupon = mCouponBeanList.get(0);
            mCouponBeanList.get(0).isSelect = true;
            if ("charge".equals(mSelectCoupon.getType())) {
                stateText.setText(getString(R.string.e0, String.valueOf(mSelectCoupon.getCondition() / 100.0f), String.valueOf(mSelectCoupon.getExtra())));
            } else if ("reduce".equals(mSelectCoupon.getType())) {
                stateText.setText(getString(R.string.e1, String.valueOf(mSelectCoupon.getCondition() / 100.0f), String.valueOf(mSelectCoupon.getExtra() / 100.0f)));
            } else {
                stateText.setText("没有可用优惠券");
            }
            return;
        }
        String type = "charge";
        if (hasReduceCoupon(mCouponBeanList)) {
            type = "reduce";
            // The loops stop at size()-1, so the placeholder that setCouponData appended last is
            // never read. If any "reduce" coupon exists, the search starts from the first one.
            for (int i = 0; i < mCouponBeanList.size() - 1; i++) {
                if (mCouponBeanList.get(i).getType().equals("reduce")) {
                    mSelectCoupon = mCouponBeanList.get(i);
                    break;
                }
            }
        } else {
            mSelectCoupon = mCouponBeanList.get(0);
        }

        // Keeps the coupon of the chosen type with the largest getExtra. Example: with no reduce
        // coupons and charge extras 5 and 10, the one with 10 wins.
        for (int i = 0; i < mCouponBeanList.size() - 1; i++) {
            if (mCouponBeanList.get(i).getType().equals(type) && mCouponBeanList.get(i).getExtra() > mSelectCoupon.getExtra()) {
                mSelectCoupon = mCouponBeanList.get(i);
            }
        }

        // Only this entry is flagged here; the flags on the other entries were cleared in
        // setCouponData.
        mSelectCoupon.isSelect = true;
        if ("charge".equals(mSelectCoupon.getType())) {
            stateText.setText(getString(R.string.e0, String.valueOf(mSelectCoupon.getCondition() / 100.0f), String.valueOf(mSelectCoupon.getExtra())));
        } else {
            stateText.setText(getString(R.string.e1, String.valueOf(mSelectCoupon.getCondition() / 100.0f), String.valueOf(mSelectCoupon.getExtra() / 100.0f)));
        }

    }

    /**
     * True when any entry before the trailing placeholder has type "reduce".
     */
    private boolean hasReduceCoupon(List<CouponBean.DataBean.ChargeCouponBean> mCouponBeanList) {
        boolean hasReduce = false;
        for (int i = 0; i < mCouponBeanList.size() - 1; i++) {
            if (mCouponBeanList.get(i).getType().equals("reduce")) {
                hasReduce = true;
                break;
            }
        }
        return hasReduce;
    }
}
