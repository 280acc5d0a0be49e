/*
 * Shows the user's caught dolls in a paged two-column grid, with a count banner, submit and
 * exchange buttons, and a grid of recommended dolls. onCreate builds both adapters. onViewCreated
 * wires layout managers, spacing and clicks, then loads recommendations. Pull-to-refresh and
 * load-more both go through loadData, which replaces the shared userDolls entity with each
 * successful response. The banner reads userDolls, and the detail, order and exchange screens
 * receive it after its list is overwritten with the relevant rows. EventBus events 1014 and 1011
 * trigger a refresh or merge updated dolls into the loaded rows.
 */
package com.talrera.module.dolls;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.MainDolls;
import com.talrera.bean.RrcommedDollEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.WaWaListBaseData;
import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.GridSpacingDivider;
import com.talrera.module.common.adapter.LoadMoreListener;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.common.adapter.SpanSizeLookup;
import com.talrera.module.dolls.dollsorder.CommitOrderActivity;
import com.talrera.module.main.CaughtDollRecommendAdapter;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.myinfo.userdolls.WawaDetailsActivity;
import com.talrera.module.shop.ConvertCreaditActivity;
import com.talrera.module.wawaList.WaWaListActivity;
import com.talrera.module.wawaList.WaWaListContract;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.net.NetCallback;
import com.talrera.net.Tcallback;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.APPUtils;
import com.talrera.util.TimeUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.BabushkaText;
import com.talrera.view.CusRefreshLayout;
import com.talrera.view.MainGridLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import de.greenrobot.event.EventBus;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

public class CaughtDollFragment extends RefreshFragment implements BaseQuickAdapter
        .OnItemClickListener, LoadMoreListener {

    Unbinder binder;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.index_title_info)
    RelativeLayout rlInfoTitle;
    @BindView(R.id.recycler)
    RecyclerView recycle;
    @BindView(R.id.v_empty)
    ScrollView v_empty;
    @BindView(R.id.ll_bottom)
    LinearLayout bottomLayout;

    @BindView(R.id.swipe)
    CusRefreshLayout swipe;
    @BindView(R.id.bn_commit) View bn_commit;
    @BindView(R.id.tv_exchange) View tv_exchange;
    @BindView(R.id.tv_count)
    BabushkaText tvCount;

    /**
     * Sixteen days in milliseconds: 1000 × 3600 × 24 × 16 = 1,382,400,000.
     */
    private final long expireMillis = 1000L * 3600 * 24 * 16;

    /**
     * Starts as an empty entity so updateCountView can run before the first response. Each
     * successful page then replaces it as a whole, counts included.
     */
    private UserDollsEntity userDolls;
    private SimpleDateFormat dateFormat;
    private RecyclerAdapter<UserDollsEntity.Dolls> dollAdapter;
    private CaughtDollRecommendAdapter recommendAdapter;
    private List<MainDolls> recommendDolls = new ArrayList<>();
    private List<MainDolls> dollList = new ArrayList<>();

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static CaughtDollFragment newInstance() {
        Bundle arguments = new Bundle();
        CaughtDollFragment fragment = new CaughtDollFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userDolls = new UserDollsEntity();
        dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        // Row binder for caught dolls. It lays out margins, image, catch time, a status label, a
        // remaining-time label and a supplement badge.
        dollAdapter = new RecyclerAdapter<UserDollsEntity.Dolls>(getContext(), R.layout.i3) {
            @Override
            protected void convert(BaseViewHolder2 holder, UserDollsEntity.Dolls item) {
                RelativeLayout rlRoot = holder.getView(R.id.rl_root);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlRoot
                        .getLayoutParams());
                // Odd layout positions get only a 7dp top margin. Even positions also get a 7dp
                // right margin, which separates the two columns.
                if (holder.getLayoutPosition() % 2 == 1) {
                    layoutParams.setMargins(0, ALDisplayMetricsManager.dip2px(context, 7), 0, 0);
                } else {
                    layoutParams.setMargins(0, ALDisplayMetricsManager.dip2px(context, 7),
                            ALDisplayMetricsManager.dip2px(context, 7), 0);
                }
                rlRoot.setLayoutParams(layoutParams);
                holder.setText2(R.id.a5e, item.dollName);
                ImageView ivDoll = holder.getView(R.id.lw);
                APPUtils.setPercentSize(ivDoll, 1, 46.7f);
                if (!TextUtils.isEmpty(item.dollImage)) {
                    ImageUtil.loadImg(ivDoll, item.dollImage);
                } else {
                    ImageUtil.loadImg(ivDoll, R.drawable.app_launcher);
                }
                // catchTime is in epoch seconds and is converted to milliseconds for Date.
                holder.setText2(R.id.a52, dateFormat.format(new Date(item.catchTime * 1000L)));
                TextView tvStatus = holder.getView(R.id.a9q);
                // Label precedence: a positive to_score shows string fz first, then an unfinished
                // doll shows m2, and otherwise the label comes from the doll's status.
                if (item.to_score > 0) {
                    tvStatus.setText(getString(R.string.fz));
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.b_));
                } else if (item.finished == 0) {
                    tvStatus.setText(R.string.m2);
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.b2));
                } else {
                    int status = item.status;
                    tvStatus.setText(UserDollsEntity.getStatusString(status));
                    tvStatus.setTextColor(UserDollsEntity.getStatusTextColor(getActivity(), status));
                }
                // The remaining-time view is shown only for rows that are both unfinished and
                // unexpired. Its text is set for every unexpired row.
                holder.setVisibleOrGone(R.id.a5s, item.finished == 0 && item.is_expire == 0);
                if (item.is_expire == 0) {
                    holder.setText2(R.id.a5s, TimeUtils.formatRemainTime(item.catchTime));
                } else if (item.to_score == 0) {
                    int status = -1;
                    tvStatus.setText(UserDollsEntity.getStatusString(status));
                    tvStatus.setTextColor(UserDollsEntity.getStatusTextColor(getActivity(), status));
                }
                // Status 6 overrides every branch above: it hides the remaining time and shows
                // string fx in colour b_.
                if (item.status == 6) {
                    holder.setVisibleOrGone(R.id.a5s, false);
                    tvStatus.setText(getString(R.string.fx));
                    tvStatus.setTextColor(getActivity().getResources().getColor(R.color.b_));
                }
                holder.setItemOnClickListener(v -> onDollClick(item, v));

                ImageView ivTip = holder.getView(R.id.oe);
                // Supplement types 32 and 35 each show their own badge drawable, and any other
                // type hides the badge.
                if (item.supplementType == 32) {
                    ivTip.setVisibility(View.VISIBLE);
                    ivTip.setImageResource(R.drawable.wd);
                } else if (item.supplementType == 35) {
                    ivTip.setVisibility(View.VISIBLE);
                    ivTip.setImageResource(R.drawable.we);
                } else {
                    holder.setVisibleOrGone(R.id.oe, false);
                }
            }

            private void onDollClick(UserDollsEntity.Dolls item, View v) {
                openDollDetail(item);
            }
        };
        // Paging calls back into onLoadMoreRequested.
        dollAdapter.setOnLoadMoreListener(this);
        recommendAdapter = new CaughtDollRecommendAdapter(getContext(), R.layout.et,
                recommendDolls);
        recommendAdapter.setOnItemClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // Registration is guarded so that recreating the view does not register twice.
        // onDestroyView unregisters inside a try, so a failure there only prints.
        View rootView = inflater.inflate(R.layout.f5, null);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        binder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After unbind the bound views are null, which is why updateCountView and the network
        // callbacks check them before use.
        binder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = recycle;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // The same lookup is later passed to GridSpacingDivider, so spacing and span sizes agree.
        SpanSizeLookup spanSizeLookup = new SpanSizeLookup(dollAdapter, layoutManager
                .getSpanCount());
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        v_empty.setVisibility(View.GONE);
        v_empty.findViewById(R.id.cb).setOnClickListener(this::onBackHomeClick);

        int edgePading = APPUtils.getWidth(getContext(), 2.4f);
        int centerPading = APPUtils.getWidth(getContext(), 1.9f);
        int listPading = APPUtils.getWidth(getContext(), 3.2f);
        recyclerView.addItemDecoration(new GridSpacingDivider(edgePading, centerPading, 0, listPading, spanSizeLookup));
        bn_commit.setOnClickListener(this::onCommitClick);
        tv_exchange.setOnClickListener(this::bindRefreshLayout);
        recyclerView.setAdapter(dollAdapter);
        // Runs before any data arrives. With the empty initial entity both counts are zero, so the
        // submit and exchange buttons start hidden.
        updateCountView();
        // Vertical scrolling is disabled on the recommendation grid.
        MainGridLayoutManager gridLayoutManager = new MainGridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvRecommend.setLayoutManager(gridLayoutManager);
        rvRecommend.setAdapter(recommendAdapter);
        // Recommendations load once per view creation, independently of the doll pages.
        loadRecommend();
    }

    /**
     * Switches to tab 0, but only when the host is a HomeActivity.
     */
    private void onBackHomeClick(View v) {
        if (getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();
            activity.setTab(0);
        }
    }

    private void onCommitClick(View v) {
        commitOrConvert(true);
    }

    /**
     * Despite its name, this handles the exchange button and opens the exchange screen through
     * commitOrConvert(false).
     */
    private void bindRefreshLayout(View v) {
        commitOrConvert(false);
    }

    /**
     * Handles taps on a recommended doll by requesting page 1 of up to 10 rooms for that doll id.
     * A null room list opens the room list. Exactly one room opens that live room, unless its
     * status is 2, which shows a toast instead. Any other count, including zero, opens the room
     * list. The host activity is cast to BaseActivity for the loading indicator, which is
     * dismissed when the callback runs. Exceptions are caught and printed.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            ((BaseActivity) getActivity()).showLoadingProgress();
            App.retrofit.create(WaWaListContract.WaWaListApi.class).getWaWaList
                    (App.myAccount.data.sid, 1, 10, recommendDolls.get(position).getDollId()).enqueue(new NetCallback<>(new
                    ResultCallback<BaseEntity<WaWaListBaseData>>() {
                @Override
                public void onResult(BaseEntity<WaWaListBaseData> response, int code) {
                    try {
                        ((BaseActivity) getActivity()).dismissLoadingProgress();
                        if (response.data.getRooms() == null) {
                            WaWaListActivity.start(getActivity(), recommendDolls.get(position).getDollId());
                            return;
                        }
                        if (response.data.getRooms().size() == 1) {
                            if (response.data.getRooms().get(0).getStatus() == 2) {
                                ToastUtil.showToast(getActivity(), getActivity().getString(R.string.n0));
                                return;
                            }
                            WaWaLiveRoomActivity.start(getActivity(), response.data.getRooms().get(0));
                        } else {
                            WaWaListActivity.start(getActivity(), recommendDolls.get(position).getDollId());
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
     * Returns early while views are unbound. Each button is shown only when its count is above
     * zero. The banner is rebuilt from three coloured pieces, and event 2007 with the total count
     * is posted on every call.
     */
    private void updateCountView() {
        if (bn_commit == null || tv_exchange == null || tvCount == null) {
            return;
        }
        bn_commit.setVisibility(userDolls.noSubmitCount > 0 ? View.VISIBLE : View.GONE);
        tv_exchange.setVisibility(userDolls.noToScoreCount > 0 ? View.VISIBLE : View.GONE);
        tvCount.reset();
        tvCount.addPiece(new BabushkaText.Piece.Builder("共抓中" + userDolls.count + "个娃娃，").textColor(getResources()
                .getColor(R.color.b0)).build());
        tvCount.addPiece(new BabushkaText.Piece.Builder(userDolls.noSubmitCount + "").textColor(getResources().getColor(R.color.cu)).build());
        tvCount.addPiece(new BabushkaText.Piece.Builder("个未申请").textColor(getResources().getColor(R.color.b0)).build());
        tvCount.display();
        EventBus.getDefault().post(MsgEvent.obtain(2007, userDolls.count));
    }

    /**
     * Collects the loaded rows that are unexpired, unfinished and have zero to_score, so rows on
     * pages not yet loaded are left out. The selection overwrites userDolls.list before the whole
     * entity is passed on.
     */
    private void commitOrConvert(boolean isSubmit) {
        ArrayList<UserDollsEntity.Dolls> renewList = new ArrayList<>();
        for (UserDollsEntity.Dolls doll : dollAdapter.getData()) {
            if (doll.is_expire == 0 && doll.finished == 0 && doll.to_score == 0) {
                renewList.add(doll);
            }
        }
        userDolls.list = renewList;
        if (!isSubmit) {
            Intent intent = new Intent(getContext(), ConvertCreaditActivity.class);
            intent.putExtra("dolls", userDolls);
            startActivity(intent);
        } else {
            openCommitOrder();
        }
    }

    /**
     * Requests the adapter's next page for the current user. On success userDolls, and therefore
     * the banner counts, take the latest response.
     */
    @Override
    protected void loadData() {
        getApi().reqUserDolls(App.myAccount.data.user_id, dollAdapter.getNextPage(),
                dollAdapter.getPageSize()).enqueue(new Tcallback<BaseEntity<UserDollsEntity>>() {
            @Override
            public void onCallback(BaseEntity<UserDollsEntity> item, int code) {
                onLoadFinished();
                if (code > -1) {
                    userDolls = item.data;
                    updateCountView();
                    ArrayList<UserDollsEntity.Dolls> dolls = item.data.list;
                    // The bottom bar is hidden only when an empty page arrives while getNextPage()
                    // is still 1. This check runs before onLoadSuccess is called.
                    if (bottomLayout != null && dolls.size() == 0 && dollAdapter.getNextPage() == 1) {
                        bottomLayout.setVisibility(View.GONE);
                    } else if (bottomLayout != null) {
                        bottomLayout.setVisibility(View.VISIBLE);
                    }
                    dollAdapter.onLoadSuccess(item.data.list);
                    // The empty view and the refresh layout swap visibility from the adapter's
                    // total data after appending, and are skipped if the views are gone.
                    if (v_empty == null || swipe == null) return;
                    v_empty.setVisibility(dollAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    swipe.setVisibility(dollAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                } else {
                    dollAdapter.onLoadError();
                }
            }
        });
    }

    @Override
    public void onEventMainThread(MsgEvent event) {
        // Event 1014 reloads the list. Event 1011 carries a UserDollsEntity whose dolls update the
        // matching loaded rows.
        if (event.what == 1014) {
            onRefresh(swipe);
        } else if (event.what == 1011) {
            UserDollsEntity subUserDolls = (UserDollsEntity) event.obj;
            if (subUserDolls == null || subUserDolls.list == null) return;
            // When coupons were used and the local coupon list is non-empty, the first coupon is
            // dropped. noSubmitCount is reduced by the number of incoming dolls and floored at 0,
            // so 3 − 5 gives 0.
            if (subUserDolls.couponCount > 0 && !APPUtils.isListEmpty(userDolls.couponList)) {
                userDolls.couponList.remove(0);
                userDolls.noSubmitCount = Math.max(0, userDolls.noSubmitCount - subUserDolls.list.size());
                updateCountView();
            }
            List<UserDollsEntity.Dolls> newList = subUserDolls.list;
            try {
                // Each unfinished row takes every declared field from the incoming doll with the
                // same orderId. The matched incoming doll is removed from the event's list, so it
                // updates at most one row.
                Field[] fields = UserDollsEntity.Dolls.class.getDeclaredFields();
                // Declared fields may be private, so access is opened before copying. Any
                // exception aborts the rest of the merge and also skips notifyDataSetChanged.
                AccessibleObject.setAccessible(fields, true);
                for (UserDollsEntity.Dolls item : dollAdapter.getData()) {
                    // Finished rows are never overwritten by incoming data.
                    if (item.finished > 0) continue;
                    ListIterator<UserDollsEntity.Dolls> it = newList.listIterator();
                    while (it.hasNext()) {
                        UserDollsEntity.Dolls subItem = it.next();
                        if (TextUtils.equals(item.orderId, subItem.orderId)) {
                            for (Field field : fields) {
                                field.set(item, field.get(subItem));
                            }
                            it.remove();
                            break;
                        }
                    }
                }
                // One full rebind after all copies, because rows were changed in place.
                dollAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more and pull-to-refresh share loadData and differ only in the refresh flag set on
        // the adapter beforehand.
        dollAdapter.setRefresh(false);
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        dollAdapter.setRefresh(true);
        loadData();
    }

    /**
     * Replaces the recommendDolls reference and hands the same list to the adapter. onItemClick
     * indexes recommendDolls by adapter position, so the two must stay the same list. The refresh
     * layout's visibility is updated whether the call succeeds or fails.
     */
    private void loadRecommend() {
        getApi().reqRecommend().enqueue(new Tcallback<BaseEntity<RrcommedDollEntity>>() {
            @Override
            public void onCallback(BaseEntity<RrcommedDollEntity> response, int code) {
                if (code > -1) {
                    recommendDolls = response.data.getDolls();
                    recommendAdapter.setNewData(recommendDolls);
                    recommendAdapter.notifyDataSetChanged();
                    if (swipe != null) swipe.setVisibility(dollAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                } else {
                    if (swipe != null) swipe.setVisibility(dollAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * Overwrites userDolls.list with the dolls related to the tapped one, then passes both the
     * entity and the tapped doll with type 2.
     */
    private void openDollDetail(UserDollsEntity.Dolls doll) {
        Intent intent = new Intent(getActivity(), WawaDetailsActivity.class);
        userDolls.list = findRelatedDolls(doll);
        intent.putExtra("dolls", userDolls);
        intent.putExtra("doll", doll);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * Relies on commitOrConvert having just set userDolls.list to the submittable rows.
     */
    private void openCommitOrder() {
        Intent intent = new Intent(getActivity(), CommitOrderActivity.class);
        intent.putExtra("dolls", userDolls);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    // merge batch dolls
    private ArrayList<UserDollsEntity.Dolls> findRelatedDolls(UserDollsEntity.Dolls doll) {
        // An expired doll is returned alone. Otherwise the result is every loaded row with the
        // same finished value and status, including the doll itself. Finished rows must also share
        // the submitId. Unfinished rows must share is_expire, which here means they are also
        // unexpired. For example, a finished doll with status 3 and submitId "A" gathers every
        // finished status-3 row with submitId "A".
        ArrayList<UserDollsEntity.Dolls> relatedDolls = new ArrayList<>();
        if (doll.is_expire > 0) {
            relatedDolls.add(doll);
            return relatedDolls;
        }
        for (UserDollsEntity.Dolls related : dollAdapter.getData()) {
            if (related.finished != doll.finished || related.status != doll.status) continue;
            // && binds tighter than ||, so each finished state is paired with its own matching
            // rule.
            if (doll.finished > 0 && doll.submitId.equals(related.submitId) ||
                    doll.finished == 0 && related.is_expire == doll.is_expire) {
                relatedDolls.add(related);
            }
        }
        return relatedDolls;
    }
}
