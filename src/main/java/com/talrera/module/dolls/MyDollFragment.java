/*
 * Shows the user's doll collection as a one-page pager holding CaughtDollFragment, with a
 * one-title indicator above it and buttons for the record, search, share and back actions. The
 * fragment listens on EventBus from onCreate until onDestroyView. Event 2007 delivers the sunburn
 * count, which shows or hides the share button and is written into the share text. Integer 2026
 * may prompt the user to enable notifications, and ShareRespond codes become toasts. When the
 * activity is created, the fragment also fetches the platform announcement into the shared
 * MyContext.announcement.
 */
package com.talrera.module.dolls;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.common.share.core.ShareRespond;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.CompatFragment;
import com.talrera.module.base.MyContext;
import com.talrera.module.customerService.DollsRecordActivity;
import com.talrera.module.inviteqrcode.ShareDialog;
import com.talrera.net.DollService;
import com.talrera.net.Tcallback;
import com.talrera.util.DialogUtils;
import com.talrera.util.NotificationUtils;
import com.talrera.util.SPUtils;
import com.talrera.util.ShareContent;
import com.talrera.util.ToastUtil;
import com.talrera.view.dialog.EasyDialog;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MyDollFragment extends CompatFragment {

    @BindView(R.id.jw)
    MagicIndicator indicator;

    @BindView(R.id.acr)
    ViewPager viewPager;

    @BindView(R.id.a_a)
    ImageView tvSunburn;

    @BindView(R.id.ck)
    View bnRecord;

    @BindView(R.id.cp)
    ImageView bnSearch;

    @BindView(R.id.ku)
    ImageView ivBack;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Set only by event 2007 and used in the share text; it reads 0 until that event arrives.
     */
    private int sunburnCount;

    /**
     * Created in onCreate with the child fragment manager, so the page fragments belong to this
     * fragment. It is attached to the pager in onViewCreated.
     */
    private MyDollPagerAdapter pagerAdapter;

    public static MyDollFragment newInstance() {
        Bundle arguments = new Bundle();
        MyDollFragment mainFragment = new MyDollFragment();
        mainFragment.setArguments(arguments);
        return mainFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration here pairs with the unregister in onDestroyView; the onEventMainThread
        // overloads receive posts only in between.
        EventBus.getDefault().register(this);

        pagerAdapter = new MyDollPagerAdapter(getChildFragmentManager());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f8, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter and page listener must be set before initIndicator, because
        // ViewPagerHelper.bind links the indicator to this pager.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageListener);
        initIndicator();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fetches the announcement for App.platForm. Here any index above -1 counts as success,
        // and the bulletin list is stored in the static MyContext.announcement for other code to
        // read.
        App.gamehallRetrofit.create(DollService.class).reqAnnounce(App.platForm).enqueue(new Tcallback<BaseEntity<Announcement>>() {
            @Override
            public void onCallback(BaseEntity<Announcement> entity, int index) {
                handleAnnouncement(entity, index);
            }

            public void handleAnnouncement(BaseEntity<Announcement> entity, int index) {
                if (index > -1) {
                    MyContext.announcement = entity.data.getBulletinList();
                }
            }
        });
    }

    /**
     * Page 0 shows the record and share buttons over the c4 background; any other page hides them
     * and uses the gx color. The adapter has a single page, so only position 0 can be selected.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            bnRecord.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            tvSunburn.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            viewPager.setBackground(ContextCompat.getDrawable(getActivity(),
                position == 0 ? R.drawable.c4 : R.color.gx));
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Builds the title bar: one bold title taken from the adapter, drawn in color b3 whether
     * selected or not. There is no underline indicator, because getIndicator returns null. Titles
     * are separated by the fo divider, and the row is shifted by a left margin.
     */
    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView colorTransitionPagerTitleView
                    = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(pagerAdapter.getPageTitle(index));
                colorTransitionPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.gt));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context,
                    R.color.b3));
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context,
                    R.color.b3));
                // Tapping a title moves the pager to that title's index.
                colorTransitionPagerTitleView.setOnClickListener(v -> selectPage(index, v));
                return colorTransitionPagerTitleView;
            }

            private void selectPage(final int index, View v) {
                viewPager.setCurrentItem(index);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        indicator.setNavigator(navigator);

        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(getResources().getDimensionPixelSize(R.dimen.gm));
        titleContainer.setDividerDrawable(getActivity().
            getResources().getDrawable(R.drawable.fo));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleContainer.
            getLayoutParams();
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.h_), 0, 0, 0);

        // Keeps the indicator's selected title in step with pager swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbinding keeps event handlers from touching views after
        // ButterKnife nulls them.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.ck, R.id.a_a, R.id.cp, R.id.ku})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ck:
                DollsRecordActivity.startDollsSelectorActivity(getContext(),
                    App.myAccount.data.user_id, 1);
                // The record click is logged only when ENABLE_DATA_DOT is set, while the search
                // and share clicks are always logged.
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "doll_record");
                }
                break;
            case R.id.cp:
                DollsSearchActivity.launch(getActivity());
                MobclickAgent.onEvent(getActivity(), "doll_search");
                break;
            case R.id.a_a:
                // Share targets offered in the dialog, given as platform keys.
                List<String> list = new ArrayList<>();
                list.add("weixin_friend");
                list.add("weixin");
                list.add("qq");
                list.add("sina");

                ShareContent shareContent = new ShareContent();
                shareContent.setImageUrl(getString(R.string.ka));
                // The string ke is formatted with the user's nickname and the current
                // sunburnCount, for example 3 once event 2007 has delivered 3.
                shareContent.setQrCodeUrl(getString(R.string.ke, App.myAccount.data.getNick(),
                    String.valueOf(
                        sunburnCount)));
                // The shared link carries the user id plus fixed source parameters after the
                // MYWAWA_SHARE_H5 base.
                shareContent.setAvatarUrl(AppConfig.MYWAWA_SHARE_H5
                    + "username=" + App.myAccount.data.user_id // 用户ID
                    + "&from_type=android&app=humeng"
                    + "&from=groupmessage");

                // The invite tag is read from preferences under a key that includes the user id;
                // if nothing is stored, the empty string is used.
                String tag = (String) SPUtils.get(App.mContext, "InviteReward_" + App.myAccount.data
                    .user_id, "");
                shareContent.setTag(getString(R.string.me,tag));

                ShareDialog dialog = ShareDialog.newInstance(BitmapFactory.decodeResource(getResources(),
                    R.drawable.app_launcher), list, shareContent, "wawa");
                dialog.showAllowingLoss(getChildFragmentManager(), null);
                MobclickAgent.onEvent(getContext(), "mydoll_share");
                break;
            case R.id.ku:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onEventMainThread(MsgEvent event) {
        switch (event.what) {
            case 2007:
                // obj must be an Integer; any other type makes this cast throw. A count above 0
                // shows the share button and the c4 background, while 0 or less hides it and uses
                // the gx color.
                sunburnCount = (Integer) event.obj;
                tvSunburn.setVisibility(sunburnCount > 0 ? View.VISIBLE : View.GONE);
                viewPager.setBackground(ContextCompat.getDrawable(getActivity(),
                    sunburnCount > 0 ? R.drawable.c4 : R.color.gx));
                break;
        }
    }

    public void onEventMainThread(ShareRespond event) {
        if (event != null) {
            // Code 1 shows success, 2 cancel and 3 failure; codes 4 and 5 share a generic error
            // toast, and other codes are ignored.
            switch (event.code) {
                case 1:
                    ToastUtil.showToast(getContext(), "分享成功");
                    break;
                case 2:
                    ToastUtil.showToast(getContext(), "分享取消");
                    break;
                case 3:
                    ToastUtil.showToast(getContext(), "分享失败");
                    break;
                case 4:
                case 5:
                    ToastUtil.showToast(getContext(), "分享出现错误");
                    break;
                default:
                    break;
            }
        }
    }

    public void onEventMainThread(Integer event) {
        switch (event) {
            case 2026:
                // The dialog appears only when notifications are off and the activity is not
                // finishing. Any exception from showing it is printed and otherwise ignored.
                if (!NotificationUtils.isNotificationEnabled(getActivity()) && !getActivity().isFinishing()) {
                    try {

                        DialogUtils.showTurnOnNotifycationDialog(getActivity(), new DialogUtils.DialogSelectListener() {
                            @Override
                            public void onSelected(EasyDialog easyDialog, int code) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

        }
    }

    /**
     * Caches its page fragments in a one-slot array. getItem creates CaughtDollFragment lazily for
     * position 0 and returns the cached instance afterwards. The page count equals the array
     * length, and every position has the same title.
     */
    private static class MyDollPagerAdapter extends FragmentPagerAdapter {

        Fragment[] pages = new Fragment[1];

        public MyDollPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (pages[position] != null) {
                return pages[position];
            } else {
                switch (position) {
                    case 0:
                        pages[position] = CaughtDollFragment.newInstance();
                        break;
                    default:
                        break;
                }
                // For a position without a case, the slot stays null and null is returned.
                return pages[position];
            }
        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "我的宝贝";
        }
    }

}
