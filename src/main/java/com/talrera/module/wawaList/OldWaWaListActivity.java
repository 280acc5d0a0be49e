/*
 * Shows the rooms for one doll id in a two-column grid under a header that describes the doll. It
 * pages ten rooms at a time through presenter.loadWaWaList, on start, on pull-to-refresh and on
 * load-more. The presenter answers through showWaWaData, where the isLoading flag tells a page-1
 * refresh (replace rows) from a load-more (append rows). It also answers through
 * showReserveResult, which marks the reserved room and un-marks the previously reserved one.
 * roomList is re-pointed at adapter.getData() after each list update, so click positions and
 * reserve positions index the same list.
 */
package com.talrera.module.wawaList;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import com.talrera.view.MainGridLayoutManager;
import com.talrera.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OldWaWaListActivity extends BaseActivity<WaWaListContract.WaWaListApi, WaWaListPresenterImpl>
        implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,WaWaListContract.WaWaListView,OnRefreshListener {

    @BindView(R.id.a2d)
    TitleBar titleBar;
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
    /**
     * Read from the "doll" intent extra and sent with every list request.
     */
    private String dollId;
    /**
     * True only while a page-1 refresh is in flight; load-more requests leave it false, which is
     * how showWaWaData chooses between replacing and appending and whether to roll back page.
     */
    private boolean isLoading;
    /**
     * Last requested page, 1-based; raised before a load-more request and lowered again if that
     * request fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Blocks a second reserve request until showReserveResult clears it.
     */
    private boolean isReserving;
    private WaWaListBaseData baseData;
    /**
     * Room from the last child click; reused when a reserve reply fails with code 2101.
     */
    private WaWaListInfo selectedRoom;


    /**
     * The dollId passed here is read back in initUi from the same "doll" extra.
     */
    public static void start(Context context, String dollId) {
        Intent intent = new Intent(context, OldWaWaListActivity.class);
        intent.putExtra("doll", dollId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ax;
    }
    @Override
    protected void initUi() {
        titleBar.setTitle("娃娃机列表");
        titleBar.setLeftClickListener(this);

        dollId = getIntent().getStringExtra("doll");

        // Inflated against the RecyclerView's parent without attaching, so its layout params
        // resolve while the adapter owns it as a header; showWaWaData fills its views later.
        headerView = getLayoutInflater().inflate(R.layout.ay, (ViewGroup) mRecyclerView.getParent(), false);

        adapter = new WaWaListAdapter(this, R.layout.az, roomList);
        adapter.addHeaderView(headerView);
        mRecyclerView.setLayoutManager(new MainGridLayoutManager(this, 2));
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        adapter.setOnItemChildClickListener(this);
        // Attached to the adapter only when the first page comes back with no rooms.
        emptyView = getLayoutInflater().inflate(R.layout.ah,(ViewGroup) mRecyclerView.getParent(), false);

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
        // page is raised before the request and showWaWaData lowers it on failure. Example: with
        // page 2 loaded, load-more asks for page 3; a failed reply sets page back to 2, so the
        // next attempt asks for page 3 again.
        page++;
        presenter.loadWaWaList(App.myAccount.data.sid, page, pageSize, dollId);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Repeated quick clicks are dropped before any room is read.
        if (APPUtils.isFastClick()) return;
        selectedRoom = (WaWaListInfo) adapter.getItem(position);

        if (selectedRoom == null) {
            return;
        }
        if(baseData!=null){
            // Copies the header's doll image into the room so WaWaLiveRoomActivity receives it
            // with the room.
            selectedRoom.setDollImage(baseData.getDollImg());
        }
        final String roomId = selectedRoom.getRoomId();
        int status = selectedRoom.getStatus();
        String orderd = selectedRoom.getOrderd();
        String audience = selectedRoom.getAudience();
        int id = view.getId();
        switch (id) {
            case R.id.po://加入
                // A room with status 2 blocks both the join and the reserve action with the same
                // toast.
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
                } else {
                    // Toggles the reservation: a room already marked "true" sends "false" to
                    // cancel, and any other value sends "true".
                    String isReserve = "true";
                    if (TextUtils.equals(orderd, "true")) {
                        isReserve = "false";
                    }
                    if (!isReserving) {
                        isReserving = true;
                        showLoadingProgress();
                        // position goes to the presenter and comes back as the row argument of
                        // showReserveResult.
                        presenter.reserve(App.myAccount.data.sid, roomId, isReserve, position);
                        // The loading dialog closes after one second whether or not the reply has
                        // arrived; isReserving still gates new requests until the reply comes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingProgress();
                            }
                        }, 1000);
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void showWaWaData(BaseEntity<WaWaListBaseData> baseEntity) {
        // The pull-to-refresh animation stops on every reply, including failures.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
        }
        // Re-enables the load-more that refreshList switched off for the refresh.
        if (isLoading) {
            adapter.setEnableLoadMore(true);
        }
        if (baseEntity == null) {
            adapter.loadMoreFail();
            // Only a failed load-more (isLoading false) rolls back page; a failed refresh keeps
            // page at 1.
            if (!isLoading && page > 1) page--;
            isLoading = false;
            return;
        }
        if (baseEntity.code != 200) {
            adapter.loadMoreFail();
            // 302 and 304 are re-posted as ErrorCode events for other subscribers; other error
            // codes only mark load-more as failed.
            if (baseEntity.code == 302 ||
                    baseEntity.code == 304) {
                EventBus.getDefault().post(new ErrorCode(baseEntity.code));
            }
            if (!isLoading && page > 1) page--;
            isLoading = false;
            return;
        }
        //只是刷新头图
        baseData = baseEntity.data;
        // With no data, the header and rows stay as they were, and load-more is not marked as
        // failed.
        if(baseData==null){
            isLoading = false;
            return;
        }
        ImageUtil.loadImg((ImageView) headerView.findViewById(R.id.lu), baseData.getDollImg());
        ((TextView) headerView.findViewById(R.id.a5e)).setText(baseData.getDollName());
        ((TextView) headerView.findViewById(R.id.a5d)).setText(getString(R.string.mo, baseData.getAmount()));
        String priceVip = baseData.getPriceVip();
        TextView priceText = headerView.findViewById(R.id.a5h);
        TextView priceOldText = headerView.findViewById(R.id.a5g);
        // Equal VIP and regular prices show one price and hide the old-price view. Otherwise the
        // VIP price is shown, with the regular price struck through beside it.
        if (TextUtils.equals(priceVip, baseData.getPrice())) {
            priceOldText.setVisibility(View.GONE);
            priceText.setText(getString(R.string.mx, baseData.getPrice()));
        } else {
            priceOldText.setVisibility(View.VISIBLE);
            priceOldText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            priceText.setText(getString(R.string.mx, baseData.getPriceVip()));
            priceOldText.setText(getString(R.string.mx, baseData.getPrice()));
        }
        //更新房间数据
        List<WaWaListInfo> rooms = baseEntity.data.getRooms();
        // A null room list counts as empty.
        int size = rooms == null ? 0 : rooms.size();
        // An empty first page clears the adapter data and shows the empty view.
        if (page == 1 && size == 0) {
            adapter.setNewData(new ArrayList<WaWaListInfo>());
            roomList = adapter.getData();
            adapter.setEmptyView(emptyView);
        } else {
            // A refresh replaces all rows. A load-more appends its rows, and an empty later page
            // adds nothing.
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
        // A short page ends paging. Example: a first page of 2 rooms calls loadMoreEnd(true),
        // hiding the end footer; 7 rooms calls loadMoreEnd(false); a full 10 calls
        // loadMoreComplete so another page can be requested.
        if (size < pageSize) {
            if (page == 1) {
                adapter.loadMoreEnd(size < 3);
            } else {
                adapter.loadMoreEnd(false);
            }
        } else {
            adapter.loadMoreComplete();
        }
        // Cleared last, so every check above still saw which kind of request this reply belongs
        // to.
        isLoading = false;
    }

    @Override
    public void showReserveResult(ReserveBaseInfo result, int oldReservePosition) {
        // Cleared before any other check, so every reply, failed or not, unblocks new reserve
        // requests.
        isReserving = false;
        if (result == null) return;
        if (result.code != 200) {
            if (result.code == 302 ||
                    result.code == 304) {
                EventBus.getDefault().post(new ErrorCode(result.code));
            } else {
                ToastUtil.showToast(this, result.msg);
                // After the toast, a 2101 failure still opens the live room for the last clicked
                // room.
                if(result.code==2101){
                    WaWaLiveRoomActivity.start(this, selectedRoom);
                }
            }
            return;
        }
        ReserveBaseInfo.ReserveInfo reserveInfo = result.getData();
        if (reserveInfo == null) return;
        // A row index beyond the current list, for example after a refresh shrank it, drops the
        // reply without touching any row.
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
        // A different earlier row that is still in range and still marked "true" loses one
        // audience and its flag. Example: row 1 is "true" with audience "5"; reserving row 3
        // leaves row 1 at "4" and "false".
        if (this.oldReservePosition != -1 && this.oldReservePosition != oldReservePosition && this.oldReservePosition < roomList.size()) {
            if (TextUtils.equals(roomList.get(this.oldReservePosition).getOrderd(), "true")) {
                //之前预约的给他减一下
                roomList.get(this.oldReservePosition).setAudience(
                        Integer.parseInt(roomList.get(this.oldReservePosition).getAudience()) - 1 + ""
                );
                roomList.get(this.oldReservePosition).setOrderd("false");
            }
        }
        // This row becomes the one to un-mark on the next reserve.
        this.oldReservePosition = oldReservePosition;

        // Rebinds the whole list because up to two rows changed.
        adapter.notifyDataSetChanged();
    }

    private void refreshList() {
        // page is reset even when a refresh is already running and no new request is sent.
        this.page = 1;
        // Load-more is off during the page-1 request so it cannot race it; showWaWaData turns it
        // back on.
        adapter.setEnableLoadMore(false);
        if (!isLoading) {
            isLoading = true;
            presenter.loadWaWaList(App.myAccount.data.sid, page, pageSize, dollId);
        }
    }
    @Override
    public void onClick(View v) {
        // Only the title bar's left button registers this listener, so every click here leaves the
        // screen.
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
     * 1003 triggers anything.
     */
    public void onEventMainThread(Integer integer){
        if (integer == 1003) {
            // After 100 ms isLoading is forced false, so refreshList's guard cannot skip the
            // request even if an earlier refresh never replied.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLoading = false;
                    refreshList();
                }
            },100);

        }
    }
}
