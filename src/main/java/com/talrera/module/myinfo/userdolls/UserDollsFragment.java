/*
 * Shows a user's won dolls as a paged two-column list, with header views (avatar, head wear,
 * nickname, count, like button, ranks) looked up in the host activity rather than in this
 * fragment's layout. initData wires the adapter and listeners, then refreshDolls asks the
 * presenter for page 1. The presenter answers through showUserDollsInfo or showLoadFail, which
 * share page and isRefreshing with loadMore and refreshDolls to decide whether to replace, append
 * or retry a page. When the first page comes back empty, a recommendation grid is fetched into the
 * empty view, and tapping a recommendation opens a room or a room list. Event bus messages reload
 * the list or patch unfinished doll entries in place.
 */
package com.talrera.module.myinfo.userdolls;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.leyi.humeng.R;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.talrera.bean.Account;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollsRecordEntity;
import com.talrera.bean.MainDolls;
import com.talrera.bean.RrcommedDollEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.UserDollsZanBean;
import com.talrera.bean.WaWaListBaseData;
import com.talrera.bean.WaWaListInfo;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.customerService.DollsRecordActivity;
import com.talrera.module.main.MainAdapter;
import com.talrera.module.myinfo.BigPictureShowActivity;
import com.talrera.module.myinfo.userdolls.UserDollsContract.UserDollsApi;
import com.talrera.module.myinfo.userdolls.UserDollsContract.UserDollsView;
import com.talrera.module.wawaList.WaWaListActivity;
import com.talrera.module.wawaList.WaWaListContract.WaWaListApi;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.net.Tcallback;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.BabushkaText;
import com.talrera.view.MainGridLayoutManager;
import com.talrera.view.NewTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import retrofit2.Call;
import retrofit2.Response;

public class UserDollsFragment extends BaseFragment<UserDollsApi, UserDollsPresenterImpl>
        implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, UserDollsView
        , OnRefreshListener {

    /**
     * Argument keys written by newInstance and read back in initData and onHiddenChanged.
     */
    public static final String USER_ID = "userid";
    public static final String USER_AVATAR = "user_avatar";
    public static final String USER_NICK = "user_nick";

    /**
     * Values for ownerType; only MY_DOLLS shows item state, shows the record view and lets item
     * clicks open details.
     */
    public static final int MY_DOLLS = 1;
    public static final int TA_DOLLS = 2;

    /**
     * Bundle.getString(key, default) also returns the default for an explicit null, so
     * newInstance(null, ...) makes initData fall back to the signed-in user's id and treat the
     * page as the user's own.
     */
    public static UserDollsFragment newInstance(String userId, String avatar, String nick) {
        Bundle args = new Bundle();
        args.putString(USER_ID, userId);
        args.putString(USER_AVATAR, avatar);
        args.putString(USER_NICK, nick);
        UserDollsFragment fragment = new UserDollsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    private DollsAdapter dollsAdapter;
    @BindView(R.id.ys)
    RecyclerView rvRolls;

    @BindView(R.id.yq)
    RecyclerView rvRecommendDolls;

    @BindView(R.id.a2d)
    NewTitleBar titleBar;
    @BindView(R.id.a1a)
    SmartRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.abn)
    NestedScrollView vEmpty;
    /**
     * Header views are not bound from this fragment's layout; initData finds them in the activity,
     * so they stay null until initData has run.
     */
    ImageView avatarView;
    ImageView headWearView;
    TextView nickView;
    TextView countView;
    LikeButton likeButton;
    BabushkaText  rankText;
    LinearLayout  rankLayout;
    TextView  rankNumView;
    TextView likeCountView;

    /**
     * The fragment's copy of the loaded list. onItemClick indexes it by adapter position, so
     * showUserDollsInfo clears or appends it together with the adapter to keep both in the same
     * order.
     */
    private List<UserDollsEntity.Dolls> dolls;
    private UserDollsEntity userDollsInfo;

    private String userId;
    private String avatarUrl;
    private String nick;
    /**
     * page is the last requested page, starting at 1. requestSize is sent to the server, and a
     * reply shorter than pageSize marks the last page; both are 10.
     */
    private int page = 1;
    private int pageSize = 10;
    private int requestSize = 10;
    @BindView(R.id.a3x)
    TextView tvCatch;//抓生娃娃记录
    /**
     * True while a page-1 request is pending. It stops refreshDolls from sending a second one and
     * tells showUserDollsInfo and showLoadFail whether a reply belongs to a refresh or to a
     * load-more.
     */
    private boolean isRefreshing = false;//是否刷新
    /**
     * Set only when userId is non-empty; otherwise it stays 0 and item clicks do nothing.
     */
    private int ownerType;
    //高手榜 伯乐
    @BindView(R.id.a_e)
    TextView tv_tade_dashen;
    @BindView(R.id.a_d)
    TextView tv_tade_bole;

    @Override
    protected int getLayoutId() {
        return R.layout.ev;
    }

    /**
     * 获取要推荐的列表
     */
    private List<MainDolls> recommendDolls;

    @Override
    protected void initData() {

        // Runs first so recommendAdapter exists before any reply can reach loadRecommendDolls.
        initRecommendList();
        userId = getArguments().getString(USER_ID, App.myAccount.data.user_id);
        avatarUrl = getArguments().getString(USER_AVATAR, "");
        nick = getArguments().getString(USER_NICK, "");

        dolls = new ArrayList<>();
        avatarView = getActivity().findViewById(R.id.ko);
        headWearView = getActivity().findViewById(R.id.md);
        nickView = getActivity().findViewById(R.id.aa1);
        countView = getActivity().findViewById(R.id.a3y);
        likeButton = getActivity().findViewById(R.id.d_);
        rankText = getActivity().findViewById(R.id.a55);
        rankLayout = getActivity().findViewById(R.id.qs);
        rankNumView = getActivity().findViewById(R.id.a81);
        likeCountView = getActivity().findViewById(R.id.aan);
        dollsAdapter = new DollsAdapter(dolls);
        rvRolls.setLayoutManager(new MainGridLayoutManager(getActivity(), 2));

        dollsAdapter.setOnLoadMoreListener(this);
        dollsAdapter.setOnItemClickListener(this);
        rvRolls.setAdapter(dollsAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(this);


        // Comparing against the signed-in user's id picks the own-collection mode (title, item
        // state, record link) or the other-user mode.
        if (!TextUtils.isEmpty(userId)) {

            if (TextUtils.equals(App.myAccount.data.user_id, userId)) {
                titleBar.setTitle(getString(R.string.hs));
                ownerType = MY_DOLLS;
                dollsAdapter.setStateVisible(true);
                tvCatch.setVisibility(View.VISIBLE);
            } else {
                titleBar.setTitle(getString(R.string.g2));
                ownerType = TA_DOLLS;
                dollsAdapter.setStateVisible(false);
                tvCatch.setVisibility(View.GONE);
            }
        }

        titleBar.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.c4));

        // Without a passed avatar a local drawable is shown until showUserDollsInfo can supply one
        // for another user.
        if (!TextUtils.isEmpty(avatarUrl)) {
            ImageUtil.loadRoundImg(avatarView, avatarUrl);
        } else {
            ImageUtil.loadRoundImg(avatarView, R.drawable.vz);
        }

        if (!TextUtils.isEmpty(nick)) {
            nickView.setText(nick);
        }


        avatarView.setOnClickListener(v -> openBigPicture(v));

        // Sent only after the adapter, listeners and mode are set, because the reply fills them.
        refreshDolls();
        // Both callbacks send the same request. The button's final state is set from the stored
        // isLike in initMvp's reply, not from which callback fired.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                initMvp();
            }

            @Override
            public void unLiked(LikeButton likeButton) {
                initMvp();
            }
        });

    }


    /**
     * 点击头像 查看大图
     */
    private void openBigPicture(View v) {
        MobclickAgent.onEvent(getActivity(), "Tadoll_seehead");
        // Shared-element transition from avatarView, using a transition name from a string
        // resource; the intent carries the current avatarUrl, which showUserDollsInfo may have
        // replaced for another user.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), avatarView, getString(R.string.li));
        Intent intent = new Intent();
        intent.setClass(getActivity(), BigPictureShowActivity.class);
        intent.putExtra("picture_url", avatarUrl);
        ActivityCompat.startActivity(getActivity(), intent, optionsCompat.toBundle());

    }

    /**
     * Sends one like request for userId. On code 200 it flips the button and label from the isLike
     * value held before the call, then stores the flipped value. Example: isLike true and data 12
     * gives an unliked button, the text "人气12", and isLike false. With no page loaded yet
     * (userDollsInfo null), a success changes nothing.
     */
    private void initMvp() {
        MobclickAgent.onEvent(getActivity(), "Tadoll_good");
        App.retrofit.create(UserDollsApi.class).likeUser(App.myAccount.data.sid, userId).enqueue(new retrofit2.Callback<UserDollsZanBean>() {
            @Override
            public void onResponse(Call<UserDollsZanBean> call, Response<UserDollsZanBean> response) {
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 200) {

                        if (userDollsInfo != null) {
                            if (userDollsInfo.isLike) {
                                likeButton.setLiked(false);

                                likeCountView.setText("人气" + response.body().getData());
                            } else {
                                likeButton.setLiked(true);

                                likeCountView.setText("已赞" + response.body().getData());
                            }
                            userDollsInfo.isLike = !userDollsInfo.isLike;
                        }
                    } else {
                        ToastUtil.showToast(App.mContext, response.body().getMsg());
                    }
                } else {
                    // A null response or body is reported as a failed request; a non-200 code
                    // shows the server's message instead.
                    ToastUtil.showToast(App.mContext, "请求失败");
                }
            }

            @Override
            public void onFailure(Call<UserDollsZanBean> call, Throwable throwable) {
                ToastUtil.showToast(App.mContext, "无法连接，请检查网络");

            }
        });

    }

    @Override
    public void showUserDollsInfo(UserDollsEntity userDollsInfo) {
        // Kept for initMvp's toggle, onItemClick's intent and the coupon update in the event
        // handler.
        this.userDollsInfo = userDollsInfo;

        // Only another user's page takes the avatar from the server; the user's own avatar stays
        // as passed or as set by the Account event.
        if (!TextUtils.equals(App.myAccount.data.user_id, userId)) {
            if (!TextUtils.isEmpty(userDollsInfo.avatar)) {
                avatarUrl = userDollsInfo.avatar;
                ImageUtil.loadRoundImg(avatarView, avatarUrl);
            }
        }
        String url = userDollsInfo.headWearImage;
        if (!TextUtils.isEmpty(url)) {
            headWearView.setVisibility(View.VISIBLE);
            ImageUtil.loadImg(headWearView, url);
        } else {
            // INVISIBLE rather than GONE keeps the head-wear slot's space in the header.
            headWearView.setVisibility(View.INVISIBLE);
        }

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }

        // refreshDolls turned load-more off; it is turned back on only after the refresh reply
        // arrives.
        if (isRefreshing) {
            dollsAdapter.setEnableLoadMore(true);

        }
        // "20+" is shown without the "NO·" prefix. Example: "3" becomes "高手榜NO·3", while "20+"
        // becomes "高手榜20+". The same rule applies to the bole rank below.
        if (!userDollsInfo.weekRank.equals("20+")) {
            tv_tade_dashen.setText("高手榜NO·" + userDollsInfo.weekRank);
        } else {
            tv_tade_dashen.setText("高手榜" + userDollsInfo.weekRank);
        }
        if (!"20+".equals(userDollsInfo.boleRank)) {
            tv_tade_bole.setText("伯乐榜NO·" + userDollsInfo.boleRank);
        } else {
            tv_tade_bole.setText("伯乐榜" + userDollsInfo.boleRank);
        }

        countView.setText(App.mContext.getString(R.string.ly, "" + userDollsInfo.count));

        likeButton.setLiked(userDollsInfo.isLike);
        // A null likeNumber hides both the count and the like button; otherwise the label reads
        // "已赞" when liked and "人气" when not.
        if (userDollsInfo.isLike) {
            if (userDollsInfo.likeNumber != null) {
                likeCountView.setText("已赞" + userDollsInfo.likeNumber);
            } else {
                likeCountView.setVisibility(View.GONE);
                likeButton.setVisibility(View.GONE);
            }

        } else {
            if (userDollsInfo.likeNumber != null) {
                likeCountView.setText("人气" + userDollsInfo.likeNumber);
            } else {
                likeCountView.setVisibility(View.GONE);
                likeButton.setVisibility(View.GONE);
            }
        }

        // Any descType other than the three listed leaves the rank views as they were.
        if (!TextUtils.isEmpty(userDollsInfo.descType)) {
            switch (userDollsInfo.descType) {
                case "no_rank":
                    rankLayout.setVisibility(View.GONE);
                    rankText.setVisibility(View.GONE);
                    rankText.setText("未上榜");
                    break;
                case "num_rank":
                    rankLayout.setVisibility(View.VISIBLE);
                    rankText.setVisibility(View.GONE);
                    rankNumView.setText("");
                    break;
                case "other_rank":
                    rankLayout.setVisibility(View.GONE);
                    rankText.setVisibility(View.GONE);
                    break;
            }
        }
        ArrayList<UserDollsEntity.Dolls> dollsLoad = userDollsInfo.list;
        int requestCount = 0;
        if (dollsLoad != null) {
            requestCount = dollsLoad.size();
        }
        // An empty first page shows the empty view and fetches recommendations. The adapter is not
        // updated here, so rows from an earlier load stay in it but are hidden with the list.
        if (page == 1 && requestCount == 0) {
            loadRecommendDolls();
            vEmpty.setVisibility(View.VISIBLE);
            rvRolls.setVisibility(View.GONE);
        } else {
            vEmpty.setVisibility(View.GONE);
            rvRolls.setVisibility(View.VISIBLE);
            // Page 1 replaces both the local list and the adapter data; a later page appends to
            // both only when the list is non-null.
            if (page == 1) {
                dolls.clear();
                dolls.addAll(dollsLoad);
                dollsAdapter.setNewData(dollsLoad);
            } else if (dollsLoad != null) {
                dolls.addAll(dollsLoad);
                dollsAdapter.addData(dollsLoad);
            }
        }
        // Fewer items than pageSize means no further page. Example: 7 items stop load-more, while
        // exactly 10 allow another request that may return 0. During a refresh isRefreshing is
        // passed as the adapter's flag that hides the end footer.
        if (requestCount < pageSize) {
            dollsAdapter.loadMoreEnd(isRefreshing);
        } else {
            dollsAdapter.loadMoreComplete();
        }
        // Cleared only after the reply is handled, so the checks above can still tell a refresh
        // from a load-more.
        isRefreshing = false;
    }

    @Override
    public void showLoadFail() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
        // A failed refresh lets the next one be sent; a failed page is asked for again.
        if (isRefreshing) {
            isRefreshing = false;
        } else {
            page--;
        }
        // Lets the adapter show its retry state for the failed load.
        dollsAdapter.loadMoreFail();
    }


    @Override
    public void onLoadMoreRequested() {

        loadMore();

    }

    /**
     * page is increased before the request; if it fails, showLoadFail lowers it again. Example: a
     * failed request for page 2 sets page back to 1, so the next scroll asks for page 2 again.
     */
    private void loadMore() {

        page++;
        presenter.loadUserDolls(userId, page, requestSize);

    }

    private Integer selectedPosition;

    /**
     * Opens details only for the user's own dolls. userDollsInfo.list is replaced with the group
     * from findSimilarDolls before the whole entity and the tapped doll are put in the intent.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        if (ownerType == MY_DOLLS) {
            UserDollsEntity.Dolls thisDoll = dolls.get(position);
            Intent intent = new Intent(getActivity(), WawaDetailsActivity.class);
            userDollsInfo.list = findSimilarDolls(thisDoll);
            intent.putExtra("dolls", userDollsInfo);
            intent.putExtra("doll", thisDoll);
            startActivity(intent);

        }
    }

    /**
     * find the like dolls with thisDoll
     *
     * @param thisDoll current doll
     * @return an arrayList
     */
    private ArrayList<UserDollsEntity.Dolls> findSimilarDolls(UserDollsEntity.Dolls thisDoll) {
        // Groups the dolls shown with thisDoll. An expired doll (is_expire > 0) is returned alone.
        // Otherwise a doll must share finished and status, and then either the same submitId when
        // finished > 0, or the same is_expire when finished is 0. thisDoll itself is in dolls, so
        // it is included. A negative finished matches neither branch and gives an empty list.
        ArrayList<UserDollsEntity.Dolls> listReturn = new ArrayList<>();

        if (thisDoll.is_expire > 0) {
            listReturn.add(thisDoll);
            return listReturn;
        }

        for (UserDollsEntity.Dolls dolls1 : dolls) {
            if (dolls1.finished == thisDoll.finished && dolls1.status == thisDoll.status) {
                if (thisDoll.finished > 0 && thisDoll.submitId.equals(dolls1.submitId)) {
                    listReturn.add(dolls1);
                } else if (thisDoll.finished == 0 && dolls1.is_expire == thisDoll.is_expire) {
                    listReturn.add(dolls1);
                }
            }
        }

        return listReturn;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-reads the arguments each time the fragment is shown. Unlike initData, the defaults
        // here are the account's avatar and nick, and the header views are not updated.
        if (!hidden) {
            userId = getArguments().getString(USER_ID, App.myAccount.data.user_id);
            avatarUrl = getArguments().getString(USER_AVATAR, App.myAccount.data.avatar);
            nick = getArguments().getString(USER_NICK, App.myAccount.data.nick);
        }
    }

    /**
     * 刷新列表 即第一页的数据
     */
    private void refreshDolls() {
        // page is reset and load-more disabled on every call, but a request goes out only when
        // none is pending. So pulling to refresh during a pending refresh just waits for that
        // reply.
        page = 1;
        dollsAdapter.setEnableLoadMore(false);
        if (!isRefreshing) {
            isRefreshing = true;
            presenter.loadUserDolls(userId, page, requestSize);
        }
    }


    @OnClick(R.id.a3x)
    public void onViewClicked(View view) {
        //关于记录
        if (view.getId() == R.id.a3x) {
            // Opens the record screen for userId and logs an analytics event when analytics is on.
            DollsRecordActivity.startDollsSelectorActivity(getActivity(), userId, 1);
            if (AppConfig.ENABLE_DATA_DOT)
                MobclickAgent.onEvent(getContext(), "doll_record");

        }
    }

    @Override
    public void showGetGameRecord(DollsRecordEntity dollsRecordEntity) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the two onEventMainThread
        // handlers receive events for that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * update nick and avatar when the account changes
     *
     * @param account account
     */
    public void onEventMainThread(Account account) {
        // Shows the new nick and avatar in the header; avatarUrl is left as it was.
        if (account != null) {
            String nick = account.getData().getNick();
            nickView.setText(nick);
            String headUrl = account.data.avatar;
            ImageUtil.loadRoundImg(avatarView, headUrl);
        }

    }

    /**
     * reloads the list, or copies updated dolls into the matching unfinished ones
     *
     * @param msgEvent event
     */
    public void onEventMainThread(MsgEvent msgEvent) {
        // Only these two codes are handled; all other events are ignored.
        switch (msgEvent.what) {
            case 1014:
                // The flag is cleared first, so this reload is sent even if a refresh is already
                // pending; the presenter hands on only the newest reply, which replaces the list.
                isRefreshing = false;
                refreshDolls();
                break;
            case 1011:
                // When the event carries a positive couponCount, the first coupon of the stored
                // info is dropped. This needs userDollsInfo to have been loaded.
                UserDollsEntity tmpDolls = (UserDollsEntity) msgEvent.obj;
                if (tmpDolls.couponCount > 0 && !APPUtils.isListEmpty(userDollsInfo.couponList)) {
                    userDollsInfo.couponList.remove(0);
                }

                List<UserDollsEntity.Dolls> oL = tmpDolls.list;

                try {
                    // Each unfinished doll whose orderId matches an entry in the event's list gets
                    // every declared field copied from that entry by reflection. The entry is then
                    // removed so it updates at most one doll. Example: unfinished A and B with an
                    // event list of [B] updates B only. Any reflection error ends the update at
                    // that point.
                    Field[] declaredFields = UserDollsEntity.Dolls.class.getDeclaredFields();
                    for (UserDollsEntity.Dolls doll : dolls) {
                        if (doll.finished > 0) continue;

                        ListIterator<UserDollsEntity.Dolls> listIterator = oL.listIterator();
                        while (listIterator.hasNext()) {
                            UserDollsEntity.Dolls next = listIterator.next();
                            if (TextUtils.equals(doll.orderId, next.orderId)) {
                                for (Field f : declaredFields) {
                                    f.set(doll, f.get(next));
                                }
                                listIterator.remove();
                                break;
                            }
                        }
                    }

                    // Fields change in place without changing the list's size, so the whole
                    // adapter is redrawn.
                    dollsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts and ends with onResume and onPause when analytics is on.
        if (AppConfig.ENABLE_DATA_DOT)
            MobclickAgent.onPageStart(getActivity().getLocalClassName());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AppConfig.ENABLE_DATA_DOT)
            MobclickAgent.onPageEnd(getActivity().getLocalClassName());
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshDolls();
    }

    private DollService dollService;

    /**
     * 上面相关娃娃为空时的推荐数据
     */
    private void loadRecommendDolls() {
        // A code above -1 counts as success, and the reply's dolls replace the recommendation
        // grid's data; other codes leave the grid unchanged.
        getApi().reqRecommend().enqueue(new Tcallback() {
            @Override
            public void onCallback(Object obj, int code) {
                showRecommendDolls((BaseEntity<RrcommedDollEntity>) obj, code);
            }

            public void showRecommendDolls(BaseEntity<RrcommedDollEntity> rrcommedDollEntityBaseEntity, int code) {
                if (code > -1) {
                    recommendDolls = rrcommedDollEntityBaseEntity.data.getDolls();
                    recommendAdapter.setNewData(recommendDolls);
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Created on first use and reused afterwards.
     */
    public DollService getApi() {
        if (dollService == null) {
            dollService = App.retrofit.create(DollService.class);
        }
        return dollService;
    }

    private MainAdapter recommendAdapter;

    private void initRecommendList() {
        // Vertical scrolling is turned off so the grid sits inside the empty view's
        // NestedScrollView and scrolls with it.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvRecommendDolls.setLayoutManager(staggeredGridLayoutManager);
        recommendAdapter = new MainAdapter(getActivity(), R.layout.et, recommendDolls);
        rvRecommendDolls.setAdapter(recommendAdapter);
        rvRecommendDolls.addItemDecoration(new GridSpacingDecoration());


        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //打开对应娃娃跳转
                MainDolls user = (MainDolls) adapter.getData().get(position);
                openDollRoom(user.getDollId());
            }
        });
    }

    /**
     * Requests page 1 of up to 10 rooms for dollId. Exactly one room opens that room directly,
     * unless its status is 2, which shows a message instead; any other count opens the room list.
     * Errors from the request or from reading the reply are caught and printed.
     */
    private void openDollRoom(String dollId) {
        try {
            App.retrofit.create(WaWaListApi.class).getWaWaList(App.myAccount.data.sid, 1, 10, dollId).enqueue(new NetCallback<BaseEntity<WaWaListBaseData>>(new ResultCallback<BaseEntity<WaWaListBaseData>>() {
                @Override
                public void onResult(BaseEntity<WaWaListBaseData> data, int code) {
                    try {
                        if (data.data.getRooms().size() == 1) {
                            if (((WaWaListInfo) data.data.getRooms().get(0)).getStatus() == 2) {
                                ToastUtil.showToast(getActivity(), getString(R.string.n0));
                            } else
                                WaWaLiveRoomActivity.start(getActivity(), (WaWaListInfo) data.data.getRooms().get(0));
                        } else {
                            WaWaListActivity.start(getActivity(), dollId);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Gives the two-column grid outer margins of 9dp, inner margins of 3.5dp and 10dp above each
     * item. Example: the left column gets 9 left and 3.5 right, the right column gets 3.5 left and
     * 9 right, so the gap between columns is 7dp.
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public GridSpacingDecoration() {
            super();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            // The span index comes from the layout params because in a staggered grid the column
            // cannot be worked out from the adapter position.
            int position = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            int index = parent.getChildAdapterPosition(view);
            int start = gridLayoutManager.getChildCount();
            final int spanCount = gridLayoutManager.getSpanCount();
            if (position == 0) {
                outRect.left = ALDisplayMetricsManager.dip2px(App.mContext, 9);
            } else {
                outRect.left = ALDisplayMetricsManager.dip2px(App.mContext, 3.5f);
            }

            if (position == spanCount - 1) {
                outRect.right = ALDisplayMetricsManager.dip2px(App.mContext, 9);
            } else {
                outRect.right = ALDisplayMetricsManager.dip2px(App.mContext, 3.5f);
            }
            outRect.top = ALDisplayMetricsManager.dip2px(App.mContext, 10);
        }
    }
}
