/*
 * Shows one themed collection of dolls in a two-column staggered grid under a banner header,
 * paging the list from the server. initUi reads the theme id and title from the intent, builds the
 * views and sends the first request. Pull-to-refresh resets to page 1, while the adapter's
 * load-more callback moves to the next page. Both land in the same response handler, which
 * replaces or appends items according to the shared isRefresh and pageIndex fields. A scroll
 * listener fades in a second header as the page scrolls, and tapping a doll looks up its rooms to
 * choose between a live room and a room list.
 */
package com.talrera.module.thematic;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.MainDolls;
import com.talrera.bean.ThematicEntity;
import com.talrera.bean.WaWaListBaseData;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.main.MainAdapter;
import com.talrera.module.wawaList.WaWaListActivity;
import com.talrera.module.wawaList.WaWaListContract;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.net.Tcallback;
import com.talrera.util.ACache;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.LogUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.module.main.MainLoadMoreView;
import com.talrera.view.ObservableScrollView;
import com.talrera.view.RelativeLayoutDoubleClick;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ThematicActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ol)
    ImageView ivTopBg;
    @BindView(R.id.ku)
    ImageView ivBack;

    @BindView(R.id.wv)
    RelativeLayoutDoubleClick rlHead;

    @BindView(R.id.a_i)
    TextView tvThemadicDesc;

    @BindView(R.id.yw)
    RecyclerView rvThematic;
    @BindView(R.id.a1b)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.kv)
    ImageView ivBackAlpha;

    @BindView(R.id.a_w)
    TextView tvTitleAlpha;

    @BindView(R.id.ww)
    RelativeLayoutDoubleClick rlHeadAlpha;

    @BindView(R.id.za)
    ObservableScrollView scrollView;

    /**
     * Theme id from the intent; it is sent with every request and is also the cache key for the
     * banner URL.
     */
    private String thematicTypeId;
    private String thematicTitle;

    private List<MainDolls> dollList = new ArrayList<>();
    private MainAdapter adapter;
    /**
     * 1-based page number of the current request; loadNextPage moves it forward, refresh resets
     * it, and handleResponse rolls it back or recomputes it when a request fails.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * True when the pending response should replace the list, false when it should be appended to
     * it.
     */
    private boolean isRefresh = true;
    private View emptyView;
    private String bannerUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.at;
    }

    @Override
    protected void initUi() {
        thematicTypeId = getIntent().getStringExtra("thematic_type_id");
        thematicTitle = getIntent().getStringExtra("thematic_title");
        // Paging is driven by the adapter's load-more, so the refresh layout only handles
        // pull-to-refresh.
        swipeRefreshLayout.setEnableLoadMore(false);
        initViews();
        showLoadingProgress();
        // Runs after initViews so the adapter and the empty view exist by the time the response
        // arrives.
        requestDolls();
        initScrollListener();
    }

    private void initScrollListener() {
        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                LogUtils.log("ThematicActivity滑动距离,scrollY:" + y + "oldscrollY" + oldy);
                int[] location = new int[2];
                rvThematic.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
                int rvY = location[1];   //竖坐标
                // Header alpha grows linearly until the scroll reaches the grid's on-screen top,
                // e.g. y = 300 with rvY = 600 gives 0.5; when y equals rvY no branch matches and
                // the last alpha stays.
                if (y > 0 && y < rvY) {
                    rlHeadAlpha.setAlpha((float) y / rvY);
                } else if (y > rvY) {
                    rlHeadAlpha.setAlpha(1);
                    setStatusBarWordColor(false);
                } else if (y == 0) {
                    rlHeadAlpha.setAlpha(0);
                    setStatusBarWordColor(true);
                }
            }
        });
    }

    private void initViews() {
        // The status bar tint starts fully transparent so the banner shows behind it.
        statusBarTint.setStatusBarAlpha(0.0F);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        rvThematic.setLayoutManager(layoutManager);
        // The grid sits inside the scroll view, which does the scrolling, so the list's own nested
        // scrolling is turned off.
        rvThematic.setNestedScrollingEnabled(false);
        rvThematic.setHasFixedSize(true);
        adapter = new MainAdapter(this, R.layout.et, dollList);
        rvThematic.setAdapter(adapter);
        rvThematic.addItemDecoration(new GridSpacingDecoration());
        adapter.setLoadMoreView(new MainLoadMoreView());
        adapter.setOnItemClickListener(this);
        adapter.setPreLoadNumber(10);
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageIndex = 1;
                requestDolls();
                // Load-more stays off while the refresh is in flight; updateDolls or the failure
                // branch of handleResponse turns it back on.
                adapter.setEnableLoadMore(false);
            }
        });
        // Inflated once and attached only when a refresh returns no dolls.
        emptyView = getLayoutInflater().inflate(R.layout.ah, (ViewGroup) rvThematic.getParent(), false);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, rvThematic);
        // Posted so it runs after layout, when rlHead has a measured height; each header's height
        // is increased by the status bar height and its top padding set to that height so its
        // content sits below the status bar.
        rlHead.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.MarginLayoutParams rlHeadParams = (ViewGroup.MarginLayoutParams) rlHeadAlpha.getLayoutParams();
                rlHeadParams.height = rlHead.getMeasuredHeight() + ALDisplayMetricsManager.getStatusBarHeight();
                rlHeadAlpha.setLayoutParams(rlHeadParams);
                rlHeadAlpha.setPadding(0, ALDisplayMetricsManager.getStatusBarHeight(), 0, 0);
                ViewGroup.MarginLayoutParams headParams = (ViewGroup.MarginLayoutParams) rlHead.getLayoutParams();
                headParams.height = rlHead.getMeasuredHeight() + ALDisplayMetricsManager.getStatusBarHeight();
                rlHeadAlpha.setLayoutParams(rlHeadParams);
                rlHead.setPadding(0, ALDisplayMetricsManager.getStatusBarHeight(), 0, 0);
            }
        });
        if (!TextUtils.isEmpty(thematicTitle)) {
            tvTitleAlpha.setText(thematicTitle);
        }
        // A banner cached on an earlier visit is shown at once, before the request returns;
        // updateHeader stores the newer one under the same key.
        bannerUrl = ACache.get(App.mContext).getAsString(thematicTypeId);
        if (!TextUtils.isEmpty(bannerUrl)) {
            ImageUtil.loadImg(ivTopBg, bannerUrl);
        }
    }

    @OnClick({R.id.ku})
    public void onViewClicked() {
        finish();
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // Called by the adapter when the list nears its end; handleResponse rolls the index back
        // if this page fails.
        pageIndex++;
        isRefresh = false;
        requestDolls();
    }

    /**
     * 请求网络
     */
    private void requestDolls() {
        // Every outcome ends in handleResponse, which reads isRefresh and pageIndex as they are
        // when the response arrives, not as they were when the request was sent.
        App.retrofit.create(DollService.class).reqThematicData(App.myAccount.data.sid, thematicTypeId, pageIndex, pageSize).enqueue(new Tcallback() {
            @Override
            public void onCallback(Object result, int code) {
                handleResponse((BaseEntity) result, code);
            }

            public void handleResponse(BaseEntity<ThematicEntity> response, int code) {
                // Progress and the refresh spinner are closed first, so they end on success and
                // failure alike.
                dismissProgress();
                swipeRefreshLayout.finishRefresh();
                if (code == 200 && response != null && response.data != null) {
                    ThematicEntity entity = response.data;
                    List<MainDolls> dollList = entity.thematicDollList;
                    updateDolls(dollList);
                    updateHeader(entity);
                } else if (!isRefresh) {
                    pageIndex--;
                    adapter.loadMoreFail();
                } else {
                    // The pages already shown stay, so paging goes on after them.
                    pageIndex = (adapter.getData().size() + pageSize - 1) / pageSize;
                    adapter.setEnableLoadMore(true);
                }
            }
        });
    }

    /**
     * 更新顶部布局
     */
    private void updateHeader(ThematicEntity entity) {
        String banner = entity.banner;
        String slogen = entity.slogen;
        String title = entity.title;
        String subtitle = entity.subtitle;
        String titleColor = entity.titleColor;
        // Without a slogan the description line is hidden instead of being left blank.
        if (!TextUtils.isEmpty(slogen)) {
            tvThemadicDesc.setText(slogen);
        } else {
            tvThemadicDesc.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(banner)) {
            ImageUtil.loadImg(ivTopBg, banner);
            // Stored under the theme id so initViews can show it straight away on the next visit.
            ACache.get(App.mContext).put(thematicTypeId, banner);
        }
    }

    /**
     * 更新所有数据
     */
    private void updateDolls(List<MainDolls> dollList) {
        // A null list counts as zero items.
        int count = dollList == null ? 0 : dollList.size();
        if (isRefresh) {
            if (count > 0) {
                adapter.setNewData(dollList);
            } else {
                // An empty first page leaves the adapter's data untouched and only sets the empty
                // view.
                adapter.setEmptyView(emptyView);
            }
        } else {
            if (count > 0) {
                adapter.addData(dollList);
            }
        }
        // A short page means there are no further pages, e.g. 13 dolls with pageSize 20 ends
        // paging; loadMoreEnd receives isRefresh, so after a refreshed first page the end footer
        // is hidden.
        if (count < pageSize) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
        adapter.setEnableLoadMore(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the back click through the generated binding class.
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View v, final int position) {
        try {
            showLoadingProgress();
            // Asks for the first 10 rooms of the tapped doll; position is looked up again inside
            // the callback, so it refers to whatever item sits there when the reply comes.
            App.retrofit.create(WaWaListContract.WaWaListApi.class).getWaWaList(App.myAccount.data.sid, 1,
                    10, ((MainDolls) ThematicActivity.this.adapter.getData().get(position)).getDollId())
                    .enqueue(new NetCallback<>(new ResultCallback<BaseEntity<WaWaListBaseData>>() {
                        @Override
                        public void onResult(BaseEntity<WaWaListBaseData> waWaListInfoBaseEntity, int i) {
                            try {
                                dismissLoadingProgress();
                                // Exactly one room opens it directly unless its status is 2, which
                                // shows a message and stops; zero or several rooms open the room
                                // list for the doll. A missing body throws inside the try and is
                                // only printed, after the progress has already been dismissed.
                                if (waWaListInfoBaseEntity.data.getRooms().size() == 1) {
                                    if (waWaListInfoBaseEntity.data.getRooms().get(0).getStatus() == 2) {
                                        ToastUtil.showToast(ThematicActivity.this, getString(R.string.n0));
                                        return;
                                    }
                                    WaWaLiveRoomActivity.start(ThematicActivity.this, waWaListInfoBaseEntity.data.getRooms().get(0));
                                } else {
                                    WaWaListActivity.start(ThematicActivity.this, ((MainDolls) ThematicActivity.this.adapter.getData().get(position)).getDollId());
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
     * Spaces items by the column they fall in: outer edges get 9dp and inner edges 3.5dp each, so
     * the gap between the two columns is 7dp, matching the 7dp added under every item.
     */
    private class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        public GridSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
            int childCount = layoutManager.getChildCount();
            int spanCount = layoutManager.getSpanCount();
            int position = parent.getChildAdapterPosition(view);
            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            if (spanIndex == 0) {
                outRect.left = ALDisplayMetricsManager.dip2px(App.mContext, 9f);
            } else {
                outRect.left = ALDisplayMetricsManager.dip2px(App.mContext, 3.5f);
            }
            if (spanIndex == 1) {
                outRect.right = ALDisplayMetricsManager.dip2px(App.mContext, 9f);
            } else {
                outRect.right = ALDisplayMetricsManager.dip2px(App.mContext, 3.5f);
            }
            outRect.bottom = ALDisplayMetricsManager.dip2px(App.mContext, 7f);
            LogUtils.log("ThematicActivity" + "position : " + position + ", spanIndex : " + spanIndex);
        }
    }
}
