/*
 * Fragment that shows one doll type's dolls as a two-column staggered grid, one page at a time,
 * fetched from MainDollApi. onCreateView binds the views and then runs initMvp, which builds the
 * adapter. onActivityCreated then starts the first load. Later pages arrive through the adapter's
 * load-more callback, and overlap with items already shown is removed. Every doll received since
 * the last refresh is cached as JSON under "main_wwj", and that cache fills the list at startup
 * when there is no network. Tapping a doll fetches its rooms and opens the single live room or the
 * room list.
 */
package com.talrera.module.main;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollTypeItemInfo;
import com.talrera.bean.ErrorCode;
import com.talrera.bean.MainBaseDolls;
import com.talrera.bean.MainDolls;
import com.talrera.bean.WaWaListBaseData;
import com.talrera.bean.WaWaListInfo;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.wawaList.WaWaListActivity;
import com.talrera.module.wawaList.WaWaListContract;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.net.NetCallback;
import com.talrera.net.Tcallback;
import com.talrera.util.ACache;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtils;
import com.talrera.util.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainWawaFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Read from the "info" argument. When it is null, loadDolls shows the empty view and makes no
     * request.
     */
    private DollTypeItemInfo dollTypeInfo;

    @BindView(R.id.ym)
    RecyclerView mRecyclerView;

    /**
     * Adapter's backing list. After each load it is reassigned to adapter.getData(), so
     * onItemClick positions index the rows actually shown.
     */
    private List<MainDolls> dolls = new ArrayList<>();
    private MainAdapter adapter;
    private View emptyView;
    /**
     * Number of items requested per page. A page with fewer items than this is treated as the last
     * page.
     */
    private int pageSize = 10;
    /**
     * One-based page number. loadNextPage increments it before the request, and a server-reported
     * failure rolls it back.
     */
    private int page = 1;
    /**
     * All dolls received since the last refresh. A copy of this list is what gets cached for
     * offline starts.
     */
    private List<MainDolls> loadedDolls = new ArrayList<>();
    /**
     * Set by the first response of any kind, so a recreated view shows the empty view instead of
     * requesting again.
     */
    private boolean dataLoaded;

    public static MainWawaFragment newInstance(DollTypeItemInfo dollInfo) {
        Bundle args = new Bundle();
        args.putSerializable("info", dollInfo);
        MainWawaFragment fragment = new MainWawaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.es;
    }

    /**
     * Needs mRecyclerView already bound, which is why it is called after super.onCreateView. The
     * offline cache is loaded before the adapter is built, so the adapter starts out holding the
     * cached dolls.
     */
    private void initMvp() {
        dollTypeInfo = (DollTypeItemInfo) getArguments().getSerializable("info");
        loadCacheIfOffline();
        adapter = new MainAdapter(getActivity(), R.layout.et, this.dolls);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        adapter.setOnLoadMoreListener(this);
        adapter.setHasStableIds(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration());

        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Inflated with the RecyclerView's parent only to get layout params. Passing false leaves
        // it unattached until setEmptyView.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.ah, (ViewGroup) mRecyclerView.getParent(), false);

        // Load-more starts while 10 items are still left below the visible area.
        adapter.setPreLoadNumber(10);
        adapter.setLoadMoreView(new MainLoadMoreView());
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshOrShowEmpty();
    }

    /**
     * First call loads data. On later calls, existing data is kept, and only an empty list brings
     * back the empty view.
     */
    private void refreshOrShowEmpty() {
        if (!dataLoaded) {
            refresh(true);
        } else if (adapter.getData().isEmpty()) {
            if (emptyView != null) {
                adapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initMvp();
        return view;
    }

    /**
     * Returns whether a network is available. The cache is read only when offline, and an empty or
     * unreadable cache leaves dolls unchanged.
     */
    private boolean loadCacheIfOffline() {
        boolean hasNet = APPUtils.isNetworkAvailable(App.mContext);
        if(!hasNet) {
            List<MainDolls> cacheDolls = JSON.parseArray(ACache.get(App.mContext).getAsString("main_wwj"), MainDolls.class);
            if(cacheDolls != null && !cacheDolls.isEmpty()) {
                dolls.clear();
                dolls.addAll(cacheDolls);
            }
        }

        return hasNet;
    }

    /*
     * 列表item点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // Catches failures such as a stale position that no longer falls inside dolls.
        try {
            final MainDolls clicked = dolls.get(position);
            // Asks for the first page of up to 10 rooms for the tapped doll.
            App.retrofit.create(WaWaListContract.WaWaListApi.class)
                    .getWaWaList(App.myAccount.data.sid, 1, 10, clicked.getDollId())
                    .enqueue(new Tcallback() {
                        @Override
                        public void onCallback(Object o, int code) {
                            handleResult((BaseEntity<WaWaListBaseData>) o, code);
                        }

                        private void handleResult(BaseEntity<WaWaListBaseData> data, int code) {
                            // The response may arrive after the fragment has been detached. In
                            // that case there is no activity to start screens from, so it stops
                            // here.
                            if (getActivity() == null) return;
                            if (code > 0) {
                                List<WaWaListInfo> rooms = data.data.getRooms();
                                if (rooms == null || rooms.isEmpty()) return;
                                // Exactly one room: status 2 shows a toast and opens nothing, any
                                // other status enters that room directly. Several rooms open the
                                // list screen for the doll.
                                if (data.data.getRooms().size() == 1) {
                                    if (data.data.getRooms().get(0).getStatus() == 2) {
                                        ToastUtil.showToast(getActivity(), getActivity().getString(R.string.n0));
                                        return;
                                    }
                                    WaWaLiveRoomActivity.start(getActivity(), data.data.getRooms().get(0));
                                } else WaWaListActivity.start(getActivity(), clicked.getDollId());
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The increment happens before the request. If the server returns an error, loadDolls undoes
     * it so the same page is retried.
     */
    private void loadNextPage() {
        page++;
        loadDolls(false);
    }

    /*
     * 刷新页面
     */
    public void refresh(boolean toUi) {
        // Load-more is turned off during a refresh so scrolling cannot start a page load at the
        // same time. With toUi false, data is reloaded only when the list is empty.
        page = 1;
        if (adapter == null) return;
        adapter.setEnableLoadMore(false);
        if (toUi) {
            loadDolls(true);
            return;
        }
        if (dolls != null && !dolls.isEmpty()) return;
        loadDolls(true);
    }

    /*
     * 加载
     */
    private void loadDolls(boolean isRefresh) {
        if (dollTypeInfo == null) {
            if (adapter != null) {
                if (emptyView == null)
                    emptyView = getActivity().getLayoutInflater().inflate(R.layout.ah, (ViewGroup) mRecyclerView.getParent(), false);
                adapter.setEmptyView(emptyView);
            }
            return;
        }
        // Captures the page this request is for, so the callback can tell whether page moved on in
        // the meantime.
        int myPage = page;
        App.retrofit.create(MainWawaContract.MainDollApi.class).getDollList(App.myAccount.data.sid, page, pageSize, dollTypeInfo.getDollType()).enqueue(new NetCallback<>(new ResultCallback<BaseEntity<MainBaseDolls>>() {

            @Override
            public void onResult(final BaseEntity<MainBaseDolls> data, int code) {
                // Set before the code checks, so a failed response also counts as loaded.
                dataLoaded = true;
                // A non-200 code here ends load-more with its footer hidden and skips re-enabling
                // load-more below.
                if (code != 200) {
                    adapter.loadMoreEnd(true);
                    return;
                }

                if (data != null) {
                    if (data.code != 200) {
                        adapter.loadMoreFail();
                        // Rolls back only if page is unchanged. Example: page 3 fails and page is
                        // still 3, so it goes back to 2 and the next load-more requests page 3
                        // again.
                        if (!isRefresh && page == myPage) {
                            page--;
                        }
                        // Codes 302 and 304 are also posted on the EventBus as an ErrorCode, for
                        // subscribers elsewhere to handle.
                        if (data.code == 302 || data.code == 304) {
                            EventBus.getDefault().post(new ErrorCode(data.code));
                        }
                    } else {
                        List<MainDolls> newDolls = data.data.getDolls();
                        int size = newDolls == null ? 0 : newDolls.size();
                        // An empty first page shows the empty view but leaves the current rows in
                        // place.
                        if (myPage == 1 && size == 0) {
                            adapter.setEmptyView(emptyView);
                            adapter.notifyDataSetChanged();
                        } else if (isRefresh) {//刷新
                            loadedDolls.clear();
                            if (newDolls.size() > 0) {
                                loadedDolls.addAll(newDolls);
                            }
                            adapter.replaceData(newDolls);
                            dolls = adapter.getData();
                        } else if (size > 0) {//加载更多
                            // Removes dolls already shown, as judged by MainDolls equality.
                            // Example: 10 received with 2 already listed means 8 are appended.
                            List<MainDolls> mainDolls = new ArrayList<>();
                            mainDolls.addAll(newDolls);
                            mainDolls.removeAll(dolls);
                            loadedDolls.addAll(mainDolls);
                            adapter.addData(mainDolls);
                            dolls = adapter.getData();
                        }

                        // Each new doll whose marketing icon id equals an icon's id, parsed as an
                        // int, gets that icon's image. The loop covers every received doll,
                        // including duplicates that were dropped above.
                        if (MainFragment.marketInfo != null) {
                            for (int j = 0; j < MainFragment.marketInfo.getIcon().size(); j++) {
                                for (int i = 0; i < size; i++) {
                                    if (newDolls.get(i).getMarketingIconId() == Integer
                                            .parseInt(MainFragment.marketInfo.getIcon()
                                                    .get(j).getIcon_id())) {
                                        newDolls.get(i).setMarkeIcon(MainFragment.marketInfo.getIcon()
                                                .get(j).getIcon_image());
                                    }
                                }
                            }
                        }

                        // Copied so the background thread serializes a fixed list while
                        // loadedDolls can keep changing on the UI thread.
                        final List<MainDolls> snapshot = new ArrayList<>(loadedDolls);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ACache.get(App.mContext).put("main_wwj", JSON.toJSONString(snapshot));
                            }
                        }).start();

                        // A short page ends loading. Example: 7 of 10 items means end. The end
                        // footer is hidden only after a first-page refresh.
                        if (size < pageSize) {
                            adapter.loadMoreEnd(isRefresh && myPage == 1);
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                }
                // Turns load-more back on after a refresh. This runs for both success and a
                // server-reported failure.
                if (isRefresh) {
                    adapter.setEnableLoadMore(true);
                }

                MainFragment.isRefresh = false;
            }
        }));
    }

    /**
     * Spaces the two columns: the outer edge gets 9dp and the inner edge 3.5dp, which leaves 7dp
     * between columns. The first two positions get a negative 9dp top that pulls them up, and
     * every item gets 9dp below.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public SpaceItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //获取view的位置
            int position = parent.getChildAdapterPosition(view);

            //获取view在spanCount中的位置
            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();


            if (spanIndex == 0) {//左边
                outRect.left = ALDisplayMetricsManager.dip2px(App.mContext, 9);
            } else {
                outRect.left = ALDisplayMetricsManager.dip2px(App.mContext, 3.5f);
            }

            if (spanIndex == 1) {//右边
                outRect.right = ALDisplayMetricsManager.dip2px(App.mContext, 9);
            } else {
                outRect.right = ALDisplayMetricsManager.dip2px(App.mContext, 3.5f);
            }

            if (position <= 1) {
                outRect.top = -ALDisplayMetricsManager.dip2px(App.mContext, 9);
            } else {
                outRect.top = 0;
            }

            outRect.bottom = ALDisplayMetricsManager.dip2px(App.mContext, 9);

            LogUtils.b("MainWawaFragmentposition : " + position + ", spanIndex : " + spanIndex);
        }

    }

}
