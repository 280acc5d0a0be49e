/*
 * Lists the rooms for one doll id in a two-column grid under a doll header. Ten rooms per page are
 * loaded through presenter.loadWaWaList on start, on pull-to-refresh, on load-more and after an
 * EventBus 1003 event. showWaWaData uses isLoading to tell a page-1 refresh, whose rows replace
 * the list, from a load-more, whose rows are appended or whose page is rolled back on failure. Row
 * child clicks only open WaWaLiveRoomActivity, and presenter.reserve is not called here.
 * showReserveResult still updates the reserved-room cache and counts when the presenter reports
 * one, and onDestroy cancels posted delayed work.
 */
package com.talrera.module.wawaList;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.ErrorCode;
import com.talrera.bean.ReserveBaseInfo;
import com.talrera.bean.WaWaListBaseData;
import com.talrera.bean.WaWaListInfo;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.module.main.MainLoadMoreView;
import com.talrera.view.MainGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class WaWaListActivity extends BaseActivity<WaWaListContract.WaWaListApi, WaWaListPresenterImpl>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, WaWaListContract.WaWaListView, OnRefreshListener {
    @BindView(R.id.ym)
    RecyclerView mRecyclerView;
    @BindView(R.id.a1a)
    SmartRefreshLayout mSwipeRefreshLayout;
    private WaWaListAdapter adapter;
    private List<WaWaListInfo> roomList = new ArrayList<>();
    private View emptyView;
    //记录已经预约过的的位置，如果预约新的房间要先把之前老房间的预约取消了
    public int oldReservePosition = -1;
    private View headerView;
    private String dollId;
    /**
     * True only while a page-1 refresh is in flight; showWaWaData relies on it to choose between
     * replacing and appending and whether to undo the page increment.
     */
    private boolean isLoading;
    /**
     * Last requested page, 1-based; raised before each load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    private int pageSize = 10;
    private boolean isReserving;
    private WaWaListBaseData baseData;
    /**
     * Room from the last child click, reused when a reserve reply fails with code 2101.
     */
    private WaWaListInfo selectedRoom;
    private Handler cleanupHandler = new Handler();
    /**
     * Holds the delayed refresh posted by onEventMainThread, so onDestroy can remove it.
     */
    private Handler delayHandler = new Handler();


    public static void start(Context context, String dollId) {
        Intent intent = new Intent(context, WaWaListActivity.class);
        intent.putExtra("doll", dollId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ax;
    }

    @Override
    protected void initUi() {
        dollId = getIntent().getStringExtra("doll");

        // Inflated against the RecyclerView's parent without attaching; the adapter owns it as a
        // header, and showWaWaData fills it.
        headerView = getLayoutInflater().inflate(R.layout.ay, (ViewGroup) mRecyclerView.getParent(), false);

        adapter = new WaWaListAdapter(this, R.layout.az, roomList);
        adapter.addHeaderView(headerView);
        adapter.setLoadMoreView(new MainLoadMoreView());
        mRecyclerView.setLayoutManager(new MainGridLayoutManager(this, 2));
        // Passing the RecyclerView gives the adapter the view on which it detects scrolling to the
        // end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
        emptyView = getLayoutInflater().inflate(R.layout.ah, (ViewGroup) mRecyclerView.getParent(), false);

        // The first load goes through refreshList, so page and isLoading start in the refresh
        // state.
        refreshList();
    }

    @Override
    public void onLoadMoreRequested() {
        loadNextPage();
    }

    /**
     * 加载更多
     */
    private void loadNextPage() {
        // Example: with page 2 shown, this asks for page 3; a failed reply brings page back to 2,
        // so the next attempt asks for page 3 again.
        page++;
        presenter.loadWaWaList(App.myAccount.data.sid, page, pageSize, dollId);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (APPUtils.isFastClick()) return;
        selectedRoom = (WaWaListInfo) adapter.getItem(position);

        if (selectedRoom == null) {
            return;
        }
        // Copies the header's doll image into the room so the live room receives it.
        if (baseData != null) {
            selectedRoom.setDollImage(baseData.getDollImg());
        }
        final String roomId = selectedRoom.getRoomId();
        int status = selectedRoom.getStatus();
        String orderd = selectedRoom.getOrderd();
        String audience = selectedRoom.getAudience();
        switch (view.getId()) {
            case R.id.po://加入
                // A room with status 2 blocks both actions with the same toast.
                if (status == 2) {
                    ToastUtil.showToast(this, getString(R.string.n0));
                    return;
                }
                WaWaLiveRoomActivity.start(this, selectedRoom);
                break;
            case R.id.aam://预约
                if (status == 2) {
                    ToastUtil.showToast(this, getString(R.string.n0));
                    return;
                }
                //预约逻辑
                if (TextUtils.equals(orderd, "false") && TextUtils.equals(audience, "0") && status == 0) {
                    WaWaLiveRoomActivity.start(this, selectedRoom);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showWaWaData(BaseEntity<WaWaListBaseData> baseEntity) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
        if (isLoading) {
            adapter.setEnableLoadMore(true);
        }
        if (baseEntity == null) {
            adapter.loadMoreFail();
            // Only a failed load-more rolls back page; a failed refresh keeps page at 1.
            if (!isLoading && page > 1) {
                page--;
            }
            isLoading = false;
            return;
        }
        if (baseEntity.code != 200) {
            adapter.loadMoreFail();
            if (!isLoading && page > 1) {
                page--;
            }
            // 302 and 304 are re-posted as ErrorCode events for other subscribers to handle.
            if (baseEntity.code == 302 ||
                    baseEntity.code == 304) {
                EventBus.getDefault().post(new ErrorCode(baseEntity.code));
            }
            isLoading = false;
            return;
        }

        //只是刷新头图
        baseData = baseEntity.data;
        // Missing data also marks load-more as failed, but page is not rolled back.
        if (baseData == null) {
            adapter.loadMoreFail();
            isLoading = false;
            return;
        }
        // The reservation flag reaches the adapter before any rows from this reply are bound.
        adapter.setIsReservation(baseData.isReservation);
        ImageUtil.loadImg((ImageView) headerView.findViewById(R.id.lu), baseData.getDollImg());
        ((TextView) headerView.findViewById(R.id.a5e)).setText(baseData.getDollName());
        ((TextView) headerView.findViewById(R.id.a5d)).setText(getString(R.string.mo, baseData.getAmount()));

        String priceVip = baseData.getPriceVip();
        String price = baseData.getPrice();
        TextView priceText = headerView.findViewById(R.id.a5h);
        TextView priceOldText = headerView.findViewById(R.id.a5g);

        // The VIP price line shows only when it is non-empty and differs from the regular price.
        // Example: "8" against "10" shows it, while "10" against "10", or an empty VIP price,
        // hides it.
        if (!TextUtils.isEmpty(priceVip) && !TextUtils.equals(priceVip, price)) {
            priceText.setText(getString(R.string.ed, priceVip));
            priceText.setVisibility(View.VISIBLE);
        } else {
            priceText.setVisibility(View.GONE);
        }

        // With an empty price, the old-price view keeps whatever text it had.
        if (!TextUtils.isEmpty(price)) {
            priceOldText.setText(getString(R.string.eb, price));
        }
        //更新房间数据
        List<WaWaListInfo> rooms = baseEntity.data.getRooms();
        int size = rooms == null ? 0 : rooms.size();
        // An empty first page clears the rows and shows emptyView; an empty later page keeps the
        // rows already shown.
        if (page == 1 && size == 0) {
            adapter.setNewData(new ArrayList<WaWaListInfo>());
            roomList = adapter.getData();
            adapter.setEmptyView(emptyView);
        } else {
            // A refresh replaces all rows, and a load-more appends its rows; roomList follows the
            // adapter's list either way.
            if (isLoading) {
                adapter.setNewData(rooms);
                roomList = adapter.getData();
            } else {
                if (size > 0) {
                    adapter.addData(rooms);
                    roomList = adapter.getData();
                }
            }
        }
        // Example: a first page of 2 rooms calls loadMoreEnd(true), hiding the end footer; 7 rooms
        // calls loadMoreEnd(false); a full 10 calls loadMoreComplete so paging continues.
        if (size < pageSize) {
            if (page == 1) {
                adapter.loadMoreEnd(size < 3);
            } else {
                adapter.loadMoreEnd(false);
            }
        } else {
            adapter.loadMoreComplete();
        }
        // Cleared last, so every check above still saw which kind of request this reply answers.
        isLoading = false;
    }

    @Override
    public void showReserveResult(ReserveBaseInfo result, int oldReservePosition) {
        // Cleared before any check, so failed replies also unblock new requests.
        isReserving = false;
        if (result == null) return;
        if (result.code != 200) {
            if (result.code == 302 ||
                    result.code == 304) {
                EventBus.getDefault().post(new ErrorCode(result.code));
            } else {
                ToastUtil.showToast(this, result.msg);
                if (result.code == 2101) {
                    WaWaLiveRoomActivity.start(this, selectedRoom);
                }
            }
            return;
        }
        ReserveBaseInfo.ReserveInfo reserveInfo = result.getData();
        if (reserveInfo == null) return;
        // A row index beyond the current list drops the reply without touching rows or the cache.
        if (roomList.isEmpty() || oldReservePosition >= roomList.size()) return;

        //加到预约缓存
        if (TextUtils.equals(reserveInfo.getIsReserve(), "true")) {
            MyConstants.MY_YUYUE_ROOMID_SID = roomList.get(oldReservePosition).getSid1();
            MyConstants.MY_YUYUE_ROOMID_SID2 = roomList.get(oldReservePosition).getSid2();
            MyConstants.MY_YUYUE_MACHINE_SID = roomList.get(oldReservePosition).getMachineId();
            MyConstants.MY_YUYUE_DOLL_ID = roomList.get(oldReservePosition).getDollId() + "";
            MyConstants.MY_YUYUE_ROOMID_SID_GAME = roomList.get(oldReservePosition).getGame_sid() + "";
        } else {
            MyConstants.MY_YUYUE_ROOMID_SID = null;
            MyConstants.MY_YUYUE_ROOMID_SID2 = null;
            MyConstants.MY_YUYUE_MACHINE_SID = null;
            MyConstants.MY_YUYUE_DOLL_ID = null;
            MyConstants.MY_YUYUE_ROOMID_SID_GAME = null;
        }
        //更新预约数
        roomList.get(oldReservePosition).setAudience(reserveInfo.getCount());
        roomList.get(oldReservePosition).setOrderd(reserveInfo.getIsReserve());
        // An earlier, different row that is still in range and still marked "true" loses one
        // audience and its flag. Example: row 1 at "5" and "true" becomes "4" and "false" when row
        // 3 is reserved.
        if (this.oldReservePosition != -1 && this.oldReservePosition != oldReservePosition && this.oldReservePosition < roomList.size()) {
            if (TextUtils.equals(roomList.get(this.oldReservePosition).getOrderd(), "true")) {
                //之前预约的给他减一下
                roomList.get(this.oldReservePosition).setAudience(
                        Integer.parseInt(roomList.get(this.oldReservePosition).getAudience()) - 1 + ""
                );
                roomList.get(this.oldReservePosition).setOrderd("false");
            }
        }
        // This row becomes the one to un-mark on the next reserve reply.
        this.oldReservePosition = oldReservePosition;

        adapter.notifyDataSetChanged();
    }

    private void refreshList() {
        // page is reset even when a refresh is already running and no new request is sent.
        this.page = 1;
        // Load-more stays off until showWaWaData handles the page-1 reply, so it cannot race the
        // refresh.
        adapter.setEnableLoadMore(false);
        if (!isLoading) {
            isLoading = true;
            presenter.loadWaWaList(App.myAccount.data.sid, page, pageSize, dollId);
        }
    }

    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
        refreshList();
    }

    /**
     * EventBus delivers Integer events here on the main thread by the method-name convention; only
     * 1003 triggers a refresh.
     */
    public void onEventMainThread(Integer integer) {
        if (integer == 1003) {
            // After 100 ms isLoading is forced false, so refreshList's guard cannot skip the
            // request.
            delayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLoading = false;
                    refreshList();
                }
            }, 100);

        }
    }

    /**
     * Removing all callbacks keeps a pending 100 ms refresh from running against a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (cleanupHandler != null) {
            cleanupHandler.removeCallbacksAndMessages(null);
        }
    }
}
