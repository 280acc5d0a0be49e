/*
 * Fills the account tab from the cached App.myAccount and then from a reqUserInfo request, and
 * keeps it current. refresh runs when the view is created and again each time the tab is shown. It
 * draws the cached account and dots at once, then asks the server, whose reply overwrites the
 * balances, the VIP line, the task badge and the sign-in icon. EventBus events redraw the ads or
 * dots, or reload the balances. The network callback and the event handlers first check that the
 * bound views still exist, since replies and events can arrive after onDestroyView. Taps route to
 * the matching screens.
 */
package com.talrera.module.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.MyInfo;
import com.talrera.bean.UserInfo;
import com.talrera.module.app.App;
import com.talrera.module.appeal.AppealRecordActivity;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.CompatFragment;
import com.talrera.module.coin.MonthCardActivity;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.coupon.CouponActivity;
import com.talrera.module.dolls.MyDollActivity;
import com.talrera.module.dolls.dollfavorites.DollsCollectionActivity;
import com.talrera.module.dolls.dollsorder.OrderAddrManagementActivity;
import com.talrera.module.inviteqrcode.NewInviteFriendActivity;
import com.talrera.module.kefu.KefuChatLauncher;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.myinfo.act.ActCenterActivity;
import com.talrera.module.myinfo.personalinfo.PersonalInfoActivity;
import com.talrera.module.myinfo.settings.SettingsActivity;
import com.talrera.module.order.OrderActivity;
import com.talrera.module.sign.SignActivity;
import com.talrera.module.task.TaskHomeActivity;
import com.talrera.module.vip.VipActivity;
import com.talrera.net.Tcallback;
import com.talrera.util.APPUtils;
import com.talrera.util.SPUtils;
import com.talrera.util.TimeUtils;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.pager.BaseLoopAdapter;
import com.talrera.view.pager.LoopViewPager;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

/**
 * 我的: the fifth home tab. Shows the account, its balances (userController/myPersonalCenter) and
 * dots, the centre ads, and opens the user's screens.
 */
public class MyInfoFragment extends CompatFragment {

    @BindView(R.id.ko)
    CircleImageView ivAvatar;
    @BindView(R.id.a7n)
    TextView tvName;
    @BindView(R.id.a6m)
    TextView tvId;
    @BindView(R.id.cf)
    ImageView bnMe;
    @BindView(R.id.c3)
    TextView bnDoll;
    @BindView(R.id.ci)
    TextView bnOrder;
    @BindView(R.id.by)
    TextView bnCollect;
    @BindView(R.id.bq)
    LinearLayout bnActivity;
    @BindView(R.id.il)
    LinearLayout frame1;
    @BindView(R.id.a49)
    TextView tvCoinCount;
    @BindView(R.id.bx)
    LinearLayout bnCoin;
    @BindView(R.id.a4v)
    TextView tvCouponCount;
    @BindView(R.id.c1)
    LinearLayout bnCoupon;
    @BindView(R.id.aa_)
    TextView tvVipValue;
    @BindView(R.id.cv)
    LinearLayout bnVip;
    @BindView(R.id.im)
    LinearLayout frame2;
    @BindView(R.id.a71)
    TextView tvKefuDot;
    @BindView(R.id.oz)
    LinearLayout kefuFrame;
    @BindView(R.id.a7h)
    TextView tvMonthCardValue;
    @BindView(R.id.cg)
    LinearLayout bnMonthCard;
    @BindView(R.id.a_f)
    TextView tvTaskValue;
    @BindView(R.id.ct)
    LinearLayout bnTask;
    @BindView(R.id.a9s)
    TextView tvSettingsDot;
    @BindView(R.id.a7i)
    TextView tvMonthCardValueLingqu;
    @BindView(R.id.acz)
    LoopViewPager vpAds;
    @BindView(R.id.a8l)
    TextView tvPointCount;
    @BindView(R.id.ob)
    ImageView ivSign;

    /**
     * Unbound in onDestroyView, which sets the bound views to null; the callbacks test for that
     * null.
     */
    Unbinder unbinder;

    /**
     * Created in onViewCreated; showAds fills it from the shared ad list.
     */
    private AdAdapter adAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must be attached before showAds, which fills it and decides whether the
        // pager shows.
        adAdapter = new AdAdapter();
        vpAds.setAdapter(adAdapter);
        // Draws whatever ads are already cached, even before any 1015 event arrives.
        showAds();
        // Sticky, so the ads event 1015 posted by the home tab before this tab was opened still
        // arrives.
        EventBus.getDefault().registerSticky(this);
        // Runs after registration, so a reply and later events land on a fragment that is already
        // listening.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a tab that is shown again reloads; hiding it leaves the last values in place.
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // The counterpart of registerSticky in onViewCreated, so events stop with the views; a
        // view created again registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    private void refresh() {
        // With no logged-in account nothing is drawn and no request is sent, so the methods below
        // may read App.myAccount.data without a null check.
        if (App.myAccount == null || App.myAccount.data == null) return;
        showAccount();
        showDots();
        loadUserInfo();
    }

    private void showAccount() {
        if (!TextUtils.isEmpty(App.myAccount.data.avatar)) {
            ImageUtil.loadImg(ivAvatar, App.myAccount.data.avatar);
        } else {
            ImageUtil.loadImg(ivAvatar, R.drawable.vz);
        }
        tvName.setText(App.myAccount.data.nick);
        // Plain ID prefix plus the numeric user id, e.g. user 123 shows as "ID:123".
        tvId.setText("ID:" + App.myAccount.data.user_id);
        // The customer-service entry shows only when this build has it and the server switch is on.
        kefuFrame.setVisibility(APPUtils.supportKefu() && App.kefuSwitch ? View.VISIBLE : View.GONE);
    }

    /**
     * The same dots that light the tab: open tasks, unread service messages, a new version, a
     * month-card award to collect and an open sign-in.
     */
    private void showDots() {
        // The key carries the user id, so one user's task count never shows for another; with
        // nothing stored the default 0 hides the badge.
        int undoTasks = (int) SPUtils.get(App.mContext, "task_red_count_" + App.myAccount.data.user_id, 0);
        tvTaskValue.setVisibility(undoTasks > 0 ? View.VISIBLE : View.GONE);
        tvTaskValue.setText(String.valueOf(undoTasks));
        // Unread service messages are kept under one key that does not depend on the user.
        int kefuUnread = (int) SPUtils.get(App.mContext, "kefu_m_c30", 0);
        tvKefuDot.setVisibility(kefuUnread > 0 ? View.VISIBLE : View.GONE);
        boolean versionDot = (boolean) SPUtils.get(App.mContext, "versionDot", false);
        tvSettingsDot.setVisibility(versionDot ? View.VISIBLE : View.GONE);
        // Both values must be positive for the collect mark to show; either one at zero hides it.
        boolean monthCardDot = App.myAccount.data.hasMonthCard > 0 && App.myAccount.data.monthCard > 0;
        tvMonthCardValueLingqu.setVisibility(monthCardDot ? View.VISIBLE : View.GONE);
        ivSign.setVisibility(App.myAccount.data.isSign > 0 ? View.VISIBLE : View.GONE);
    }

    private void loadUserInfo() {
        // Uses the cached session id; the reply is applied by showUserInfo on the callback.
        getApi().reqUserInfo(App.myAccount.data.sid).enqueue(new Tcallback<BaseEntity<UserInfo>>() {
            @Override
            public void onCallback(BaseEntity<UserInfo> result, int code) {
                // The view may be gone by the time the reply arrives.
                if (tvCoinCount == null) return;
                // The callback code must be positive and the body must carry code 200 and data;
                // any other reply leaves the earlier values on screen.
                if (code > 0 && result != null && result.code == 200 && result.data != null) {
                    showUserInfo(result.data);
                }
            }
        });
    }

    private void showUserInfo(UserInfo info) {
        tvCoinCount.setText(String.valueOf(info.getAmount()));
        tvCouponCount.setText(String.valueOf(info.getCoupon_num()));
        tvPointCount.setText(String.valueOf(info.getScore()));
        // getVip() of 1 is the only case treated as a member. An expiry of 0 shows 永久 (permanent);
        // any other expiry is multiplied by 1000 before TimeUtils formats it into the R.string.md
        // text.
        if (info.getVip() == 1) {
            tvVipValue.setText(info.getVip_expiry_time() != 0
                    ? getString(R.string.md, TimeUtils.formatTime(info.getVip_expiry_time() * 1000))
                    : "永久");
        } else {
            // Any other VIP value shows 未开通 (not opened).
            tvVipValue.setText("未开通");
        }
        // A server count above zero only turns the badge on; a zero leaves whatever showDots drew
        // from the stored count.
        if (info.getTaskNum() > 0) {
            tvTaskValue.setVisibility(View.VISIBLE);
            tvTaskValue.setText(String.valueOf(info.getTaskNum()));
        }
        // Written back to the cached account, so a later showDots shows the same sign-in state as
        // this reply.
        App.myAccount.data.isSign = info.isSign;
        ivSign.setVisibility(info.isSign > 0 ? View.VISIBLE : View.GONE);
    }

    private void showAds() {
        // The pager is hidden while the shared ad list is empty and shown once it has items.
        adAdapter.setItems(App.myCenterAdInfos);
        vpAds.setVisibility(App.myCenterAdInfos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * 1015: the centre ads were loaded. 1010/1012: a dot of the tab changed.
     */
    public void onEventMainThread(Integer event) {
        // vpAds is null once the view is unbound, so events after onDestroyView are ignored.
        if (vpAds == null) return;
        if (event == 1015) {
            showAds();
        } else if (event == 1010 || event == 1012) {
            showDots();
        }
    }

    /**
     * A changed VIP state or balance (posted by VipActivity) is shown again from the server.
     */
    public void onEventMainThread(MyInfo myInfo) {
        // Same guards as refresh: no view or no account means no request.
        if (vpAds == null || App.myAccount == null || App.myAccount.data == null) return;
        loadUserInfo();
    }

    /**
     * Each of the seventeen ids here has its own case in the switch; a new clickable view needs
     * both an id here and a case.
     */
    @OnClick({R.id.c3, R.id.ci, R.id.by, R.id.bq, R.id.bx, R.id.c1, R.id.cv, R.id.cg, R.id.ct,
            R.id.abs, R.id.cc, R.id.br, R.id.bs, R.id.cr, R.id.cj, R.id.ca, R.id.cs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.abs:
                // 个人信息
                startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                break;
            case R.id.c3:
                MyDollActivity.start(getActivity());
                break;
            case R.id.ci:
                OrderActivity.start(getActivity());
                break;
            case R.id.by:
                DollsCollectionActivity.start(getActivity());
                break;
            case R.id.bq:
                startActivity(new Intent(getActivity(), ActCenterActivity.class));
                break;
            case R.id.bx:
                BuyActivity.start(getActivity());
                break;
            case R.id.c1:
                startActivity(new Intent(getActivity(), CouponActivity.class));
                break;
            case R.id.cj:
                // 积分: the points mall tab, or the task centre when the mall is switched off,
                // as the home tab bar does.
                if (App.isShowJifenMall && getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).setTab(3);
                } else {
                    TaskHomeActivity.start(getActivity());
                }
                break;
            case R.id.cv:
                VipActivity.start(getActivity());
                break;
            case R.id.cg:
                MonthCardActivity.start(getActivity(), 0);
                break;
            case R.id.ct:
                TaskHomeActivity.start(getActivity());
                break;
            case R.id.cs:
                SignActivity.start(getActivity());
                break;
            case R.id.ca:
                NewInviteFriendActivity.start(getActivity());
                break;
            case R.id.br:
                OrderAddrManagementActivity.start(getActivity(), OrderAddrManagementActivity.ENTER_INFO);
                break;
            case R.id.bs:
                AppealRecordActivity.start(getActivity());
                break;
            case R.id.cc:
                // 客服
                if (getActivity() instanceof BaseActivity) {
                    KefuChatLauncher.create((BaseActivity) getActivity()).launch(null);
                }
                break;
            case R.id.cr:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
        }
    }

    /**
     * Centre ads: each a map with the picture under "img" and the target under "url" (an app://
     * action or a web address).
     */
    private class AdAdapter extends BaseLoopAdapter<Map<String, String>> {

        /**
         * Built with the fragment's context, so it has to be created while the fragment is
         * attached, as onViewCreated does.
         */
        AdAdapter() {
            super(getContext());
        }

        @Override
        protected void bindItem(View view, int position) {
            // Items are read by position from the list given to setItems.
            final Map<String, String> ad = getItem(position);
            ImageUtil.loadImg((ImageView) view, ad.get("img"));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The url is read at tap time; a detached fragment or a host that is not a
                    // BaseActivity skips the jump.
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).jump(ad.get("url"));
                    }
                }
            });
        }
    }
}
