/*
 * Shows the signed-in user's favourite dolls in a two-column grid of twenty rows per page. The
 * grid reloads from page one on resume and on pull-to-refresh, and appends pages as the user
 * scrolls. The page number, the refresh-or-append flag and a request counter are shared with the
 * load callback, so outdated answers are dropped and failed page loads roll back. A manage button
 * switches edit mode, where taps select rows and a confirm dialog removes them on the server and
 * reloads. Tapping a row outside edit mode, or a recommended doll, looks up its rooms and opens
 * either one room or the room list.
 */
package com.talrera.module.dolls.dollfavorites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollsCollectionEntity;
import com.talrera.bean.MainDolls;
import com.talrera.bean.RrcommedDollEntity;
import com.talrera.bean.WaWaListBaseData;
import com.talrera.bean.WaWaListInfo;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.common.adapter.GridSpacingDivider;
import com.talrera.module.main.MainAdapter;
import com.talrera.module.wawaList.WaWaListActivity;
import com.talrera.module.wawaList.WaWaListContract;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.net.DollService;
import com.talrera.net.NetCallback;
import com.talrera.net.Tcallback;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.AutoToolbar;
import com.talrera.module.main.MainLoadMoreView;
import com.talrera.view.dialog.EasyDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own row click listener and pull-to-refresh listener.
 */
public class DollsCollectionActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        OnRefreshListener {

    @BindView(R.id.lz)
    ImageView ivEmpty;
    @BindView(R.id.nx)
    ImageView ivRecommend;
    @BindView(R.id.a4f)
    TextView tvContent;
    @BindView(R.id.cb)
    TextView bnJump;
    @BindView(R.id.ku)
    ImageView iv_back;
    @BindView(R.id.a2k)
    AutoToolbar titlebar;
    @BindView(R.id.yj)
    RecyclerView rvFavorites;
    @BindView(R.id.a62)
    TextView tvFavoritesManage;
    @BindView(R.id.a3t)
    TextView tvCancelCollect;
    @BindView(R.id.abn)
    NestedScrollView vEmpty;
    @BindView(R.id.a1_)
    SmartRefreshLayout swipe;
    @BindView(R.id.yq)
    RecyclerView rvRecommendDolls;

    /**
     * This is only the initial backing list. setNewData gives the adapter a new list, so later
     * code reads rows through collectionAdapter.getData().
     */
    private List<DollsCollectionEntity.Collection> collections = new ArrayList<>();
    private CollectionAdapter collectionAdapter;

    /**
     * One-based page index. It is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Tells the load callback whether the answer replaces the list (true) or is appended to it
     * (false).
     */
    private boolean isRefresh = true;
    /**
     * Counts load requests. Each request keeps its own number to compare with this one when its
     * answer arrives.
     */
    private int lastRequest;
    private int editMode = 0;//0:查看模式，1编辑模式
    private List<MainDolls> recommendDolls = new ArrayList<>();
    private MainAdapter recommendAdapter;
    private View emptyRecommendView;
    /**
     * Posts recommended rows to the main thread; pending posts are removed in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Ids picked for removal. Filled in cancelSelectedCollections and emptied when the server
     * answers.
     */
    private List<String> selectedDollIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.ac;
    }

    @Override
    protected void initUi() {
        setupFavoritesList();
        setupRefresh();
        setupRecommendList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoadingClearBlack_gif_minus();
        // Runs on every return to the foreground and reloads from the first page, so the pages
        // already shown are not appended again.
        page = 1;
        isRefresh = true;
        loadCollections();
    }

    private void loadCollections() {
        // Taking the next number before sending makes this the newest request. For example, a
        // refresh sent as request 5 while request 4 for a later page is pending causes the answer
        // to 4 to be ignored.
        final int request = ++lastRequest;
        App.retrofit.create(DollService.class).reqUserDollsCollections(App.myAccount.data.sid,
                page, pageSize)
                .enqueue(new Tcallback() {
                    @Override
                    public void onCallback(Object obj, int code) {
                        // An answer that a newer request has replaced, such as a later page asked
                        // for before a pull to refresh, is dropped.
                        if (request != lastRequest) {
                            return;
                        }
                        handleCollections((BaseEntity) obj, code);
                    }

                    public void handleCollections(BaseEntity<DollsCollectionEntity> baseEntity, int code) {
                        // The spinners close for any code. A non-200 code keeps the list, and paging
                        // goes on after the rows shown.
                        dismissProgress_gif();
                        if (swipe != null) {
                            swipe.finishRefresh();
                        }
                        if (code == 200) {
                            // A 200 with no body or data changes nothing in the list; only the
                            // spinners close.
                            if (baseEntity != null && baseEntity.data != null) {
                                List<DollsCollectionEntity.Collection> collections = baseEntity.data.collectionDolls;
                                showCollections(collections);
                            }
                        } else if (!isRefresh) {
                            // Undoes the increment from loadNextPage so the next scroll asks for
                            // the same page again.
                            page--;
                            collectionAdapter.loadMoreFail();
                        } else {
                            // After a failed refresh the page index is rebuilt from the rows still
                            // shown, rounding up. For example, 45 rows with pageSize 20 gives (45
                            // + 19) / 20 = 3, so the next load-more asks for page 4. Load-more is
                            // switched back on here because onRefresh turned it off.
                            page = (collectionAdapter.getData().size() + pageSize - 1) / pageSize;
                            collectionAdapter.setEnableLoadMore(true);
                        }
                    }
                });
    }

    /**
     * Called by the adapter when the list is scrolled to its footer.
     */
    private void loadNextPage() {
        page++;
        isRefresh = false;
        loadCollections();
    }

    /**
     * Applies one page of rows according to isRefresh. A null list is ignored and the footer is
     * left as it was.
     */
    private void showCollections(List<DollsCollectionEntity.Collection> rows) {
        if (rows == null) {
            return;
        }
        int num = rows == null ? 0 : rows.size();
        if (isRefresh) {//下拉刷新
            // An empty first page switches to the empty view and leaves the old adapter rows in
            // place behind it.
            if (num > 0) {
                collectionAdapter.setNewData(rows);
                setEmptyState(false);
            } else {
                setEmptyState(true);
            }
        } else {//分页加载
            if (num > 0) {
                // Rows appended during edit mode get the checkbox too, matching the rows already
                // shown.
                if (editMode == 1) {
                    for (DollsCollectionEntity.Collection collection : rows) {
                        collection.isEdit = true;
                    }
                }
                collectionAdapter.addData(rows);
            }
        }
        //判断是否为最后一页
        if (num < pageSize) {
            collectionAdapter.loadMoreEnd(isRefresh);
        } else {
            collectionAdapter.loadMoreComplete();
        }
        // Switches load-more back on after onRefresh turned it off.
        collectionAdapter.setEnableLoadMore(true);
    }

    private void setupRefresh() {
        swipe.setOnRefreshListener(this);

        // The listener is tied to rvFavorites so the adapter can detect when that list reaches its
        // end.
        collectionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, rvFavorites);
    }

    private void setupFavoritesList() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DollsCollectionActivity.this.finish();
            }
        });

        // Two columns, and the span lookup is given the same count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        FavoritesSpanSizeLookup spanSizeLookup = new FavoritesSpanSizeLookup(collectionAdapter, gridLayoutManager
                .getSpanCount());
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        rvFavorites.setLayoutManager(gridLayoutManager);

        collectionAdapter = new CollectionAdapter(R.layout.h9, collections);
        collectionAdapter.setLoadMoreView(new MainLoadMoreView());
        int top = APPUtils.getWidth(this, 2.4f);
        int bottom = APPUtils.getWidth(this, 1.9f);
        int left = APPUtils.getWidth(this, 3.2f);
        int right = APPUtils.getWidth(this, 23f);
        GridSpacingDivider decoration = new GridSpacingDivider(top, bottom, left, right, spanSizeLookup);
        rvFavorites.addItemDecoration(decoration);
        collectionAdapter.setOnItemClickListener(this);
        rvFavorites.setAdapter(collectionAdapter);
    }

    private void setupRecommendList() {
        ivEmpty.setImageResource(R.drawable.n6);
        // Vertical scrolling is turned off for the recommendation grid, so it lays out its rows
        // without scrolling them itself.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvRecommendDolls.setLayoutManager(manager);

        recommendAdapter = new MainAdapter(this, R.layout.et, recommendDolls);
        rvRecommendDolls.setAdapter(recommendAdapter);
        StaggeredSpacingDecoration decoration = new StaggeredSpacingDecoration();
        rvRecommendDolls.addItemDecoration(decoration);

        // Inflated without a parent and reused as the empty view when no recommendations come
        // back.
        emptyRecommendView = LayoutInflater.from(App.mContext).inflate(R.layout.ah, null);

        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Recommended dolls go through the same room lookup as favourites.
                MainDolls mainDolls = (MainDolls) adapter.getData().get(position);
                openDollRoom(mainDolls.getDollId());
            }
        });
        loadRecommendDolls();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Load-more is turned off while the first page reloads, so a scroll cannot send a page
        // request that this refresh would then outdate. showCollections or the failure branch
        // turns it back on.
        page = 1;
        isRefresh = true;
        collectionAdapter.setEnableLoadMore(false);
        loadCollections();
    }

    private void loadRecommendDolls() {
        getApi().reqRecommend().enqueue(new Tcallback() {
            @Override
            public void onCallback(Object obj, int code) {
                handleRecommend((BaseEntity) obj, code);
            }

            public void handleRecommend(BaseEntity<RrcommedDollEntity> baseEntity, int code) {
                // Any non-negative code is read as a doll list.
                if (code > -1) {
                    final List<MainDolls> rows = baseEntity.data.getDolls();
                    if (rows != null && !rows.isEmpty()) {
                        // The rows are set through the handler, so the adapter is updated from the
                        // main thread's queue.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                recommendAdapter.setNewData(rows);
                            }
                        });

                    } else {
                        recommendAdapter.setEmptyView(emptyRecommendView);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Opens this screen from any context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DollsCollectionActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A position equal to the size is the load-more footer, which has no row behind it.
        if (adapter.getData().size() == position) {    //防止加载更多越界
            return;
        }

        DollsCollectionEntity.Collection collection = (DollsCollectionEntity.Collection) adapter.getData().get(position);
        boolean isSelected = collection.isSelected;
        if (editMode == 0) {//非编辑模式
            // Outside edit mode, only a doll whose status is "1" opens; any other status shows a
            // toast.
            if (TextUtils.equals(collection.dollStatus, "1")) {
                openDollRoom(collection.dollId);
            } else {
                ToastUtil.showToast(this, getString(R.string.ec));
            }
        } else {//编辑模式
            // The checkbox view is updated directly instead of rebinding the row. The remove
            // button is then enabled only while at least one loaded row is selected.
            isSelected = !isSelected;
            collection.isSelected = isSelected;
            View selectImage = adapter.getViewByPosition(position, R.id.lb);
            selectImage.setSelected(isSelected);
            setCancelEnabled(hasSelected(collectionAdapter.getData()));
        }
    }

    /**
     * True when any row is selected; a null or empty list gives false.
     */
    private boolean hasSelected(List<DollsCollectionEntity.Collection> collections) {
        boolean hasSelect = false;
        if (collections != null && !collections.isEmpty()) {
            for (DollsCollectionEntity.Collection collection : collections) {
                if (collection.isSelected) {
                    hasSelect = collection.isSelected;
                }
            }
        }
        return hasSelect;
    }

    private void setCancelEnabled(boolean isSelected) {
        tvCancelCollect.setEnabled(isSelected);
    }

    /**
     * Looks up the first ten rooms for the doll. Exactly one room opens that room directly, unless
     * its status is 2, which shows a toast instead. Zero or several rooms open the room list for
     * the doll. Exceptions, including a missing body, are caught and printed after the spinner
     * closes.
     */
    private void openDollRoom(String dollId) {
        try {
            showLoadingProgress();
            App.retrofit.create(WaWaListContract.WaWaListApi.class).getWaWaList(App.myAccount.data.sid, 1, 10,
                    dollId).enqueue(new NetCallback<>(new ResultCallback<BaseEntity<WaWaListBaseData>>() {
                @Override
                public void onResult(BaseEntity<WaWaListBaseData> data, int status) {
                    try {
                        dismissLoadingProgress();
                        if (data.data.getRooms().size() == 1) {
                            if (((WaWaListInfo) data.data.getRooms().get(0)).getStatus() == 2) {
                                ToastUtil.showToast(DollsCollectionActivity.this, getString(R.string.n0));
                                return;
                            }
                            WaWaLiveRoomActivity.start(DollsCollectionActivity.this,
                                    (WaWaListInfo) data.data.getRooms().get(0));
                        } else {
                            WaWaListActivity.start(DollsCollectionActivity.this, dollId);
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

    @OnClick({R.id.a3t, R.id.a62})
    public void onViewClicked(View view) {
        // Both views share this handler, so the view id decides the action.
        switch (view.getId()) {
            case R.id.a3t:
                showCancelDialog();
                break;
            case R.id.a62:
                toggleEditMode();
                break;
        }
    }

    private void showCancelDialog() {
        DialogUtils.showTwoBtnSimpleDialog(this, "确定取消收藏？", "取消", "确定", new DialogUtils
                .DialogSelectListener() {
            @Override
            public void onSelected(EasyDialog easyDialog, int type) {
                if (type == 0) { //cancel
                    easyDialog.dismissDialog();
                } else {
                    cancelSelectedCollections();
                    easyDialog.dismissDialog();
                }
            }
        }).showDialog();
    }

    /**
     * Removes the selected rows from the adapter, then sends all their ids in one request with "0"
     * as the last argument. The server's answer triggers a full reload.
     */
    private void cancelSelectedCollections() {
        List<DollsCollectionEntity.Collection> rows = collectionAdapter.getData();//所有收藏数据
        for (int i = 0; i < rows.size(); i++) {
            DollsCollectionEntity.Collection collection = rows.get(i);
            if (collection.isSelected) {
                selectedDollIds.add(collection.dollId);
            }
        }

        for (int i = 0; i < selectedDollIds.size(); i++) {
            for (int j = 0; j < rows.size(); j++) {
                if (TextUtils.equals(selectedDollIds.get(i), rows.get(j).dollId)) {
                    collectionAdapter.remove(j);
                }
            }
        }

        // Ids are sent comma-separated; for example, 12 and 34 become "12,34".
        String dollIds = TextUtils.join(",", selectedDollIds);

        showLoadingProgress();
        App.retrofit.create(DollService.class).collectDolls(App.myAccount.data.sid, dollIds, "0").enqueue(new
                                                                                                                Tcallback() {
            @Override
            public void onCallback(Object obj, int code) {

                handleCancelResult((BaseEntity) obj, code);
            }

            public void handleCancelResult(BaseEntity baseEntity, int code) {
                // Any answer clears the ids and reloads, which brings back rows that a failed removal
                // took out; only a body code of 200 leaves edit mode.
                dismissLoadingProgress();

                selectedDollIds.clear();
                if (baseEntity != null && baseEntity.code == 200) {
                    // Setting editMode to 1 makes toggleEditMode switch to view mode, hide the
                    // remove button and clear isEdit on all rows.
                    editMode = 1;
                    toggleEditMode();
                }

                // reload from the first page, the list is replaced
                page = 1;
                isRefresh = true;
                loadCollections();
            }
        });
    }

    private void toggleEditMode() {
        // Entering edit mode relabels the manage button and shows the remove button; leaving does
        // the reverse. editMode is set after setEditState, which does not read it.
        if (editMode == 0) {//开启编辑模式
            tvFavoritesManage.setText("完成");
            tvCancelCollect.setVisibility(View.VISIBLE);

            setEditState(true);//编辑状态
            editMode = 1;
        } else {//关闭编辑模式
            tvFavoritesManage.setText("管理");
            tvCancelCollect.setVisibility(View.GONE);

            setEditState(false);//非编辑状态
            editMode = 0;
        }
    }

    /**
     * Marks every loaded row and redraws the whole list so each checkbox shows or hides.
     */
    private void setEditState(boolean isEdit) {
        if (collectionAdapter != null) {
            for (DollsCollectionEntity.Collection collection : collectionAdapter.getData()) {
                collection.isEdit = isEdit;
            }
            collectionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The manage button is hidden along with the list, so edit mode cannot be started while there
     * are no rows.
     */
    private void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            rvFavorites.setVisibility(View.GONE);
            tvFavoritesManage.setVisibility(View.GONE);
            vEmpty.setVisibility(View.VISIBLE);
        } else {
            rvFavorites.setVisibility(View.VISIBLE);
            tvFavoritesManage.setVisibility(View.VISIBLE);
            vEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending recommendation update so it does not run after the screen is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Gives each recommendation cell side insets by its column, plus 10dp above every cell.
     */
    private class StaggeredSpacingDecoration extends RecyclerView.ItemDecoration {

        public StaggeredSpacingDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();

            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view
                    .getLayoutParams();

            // spanIndex is the column. Column 0 gets 9dp on the left and 3.5dp on the right, and
            // column 1 the mirror, so the gap between the columns is 3.5 + 3.5 = 7dp.
            int spanIndex = layoutParams.getSpanIndex();
            int spanCount = layoutManager.getChildCount();
            int spanSize = layoutManager.getSpanCount();
            int pos = parent.getChildAdapterPosition(view);

            // 每个item 间的留白
            // 两列item : 左边同一行spanIndex==0; 右边同一列spanIndex==1
            // 横向 ： 左边item 右边留心白  右边 Item 左边留心白，左右都留边白
            // 纵向 ： 每个item 上都留白
            if (spanIndex == 0) {   // 第一列
                outRect.left = ALDisplayMetricsManager.dip2px(App.mContext, 9);
            } else {
                outRect.left = ALDisplayMetricsManager.dip2px(App.mContext, 3.5f);
            }

            if (spanIndex == 1) {   // 第二列
                outRect.right = ALDisplayMetricsManager.dip2px(App.mContext, 9);
            } else {
                outRect.right = ALDisplayMetricsManager.dip2px(App.mContext, 3.5f);
            }

            outRect.top = ALDisplayMetricsManager.dip2px(App.mContext, 10);
        }
    }
}
