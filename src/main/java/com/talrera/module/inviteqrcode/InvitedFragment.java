/*
 * Paged list of invited friends with pull-to-refresh and load-more. Both gestures share the page
 * field: onRefresh() resets it to 1, onLoadMoreRequested() increments it, and both call
 * requestPage() with pageSize 20 and the account's sid. Page 1 results replace the adapter's data
 * and later pages are appended. A page shorter than pageSize ends load-more.
 */
package com.talrera.module.inviteqrcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.InvitedGuysBean;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatFragment;
import com.talrera.net.Tcallback;
import com.talrera.util.MyLinearLayoutManager;
import com.talrera.view.AutoToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InvitedFragment extends CompatFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    @BindView(R.id.a2n)
    AutoToolbar toolbar;
    @BindView(R.id.a1b)
    SmartRefreshLayout swipeRefreshLayout;
    @BindView(R.id.yn)
    RecyclerView recyclerView;

    /**
     * Created in initViews(), which must run before any request because the response handler
     * writes into it.
     */
    private invitedAdapter adapter;
    /**
     * Pages are 1-based; page 1 means "replace the list" in the response handler.
     */
    private int page = 1;
    /**
     * Both the request size and the end-of-list test use this value, so the two always agree.
     */
    private int pageSize = 20;

    public static InvitedFragment newInstance() {
        return new InvitedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fi, container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews() must come before loadData(), because the first response needs the adapter
        // and the load-more listener already in place.
        initViews();
        loadData();
        setupRefresh();
    }

    private void initViews() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon finishes fragmentActivity, which closes the screen.
                fragmentActivity.finish();
            }
        });
        // friendList is declared further down, but field initialisers run before onCreateView, so
        // the adapter receives an empty, non-null list.
        adapter = new invitedAdapter(R.layout.hf, friendList,this);
        adapter.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        requestPage(page);
    }

    private void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // The field advances before the request, so the next load-more asks for the following
        // page; for example, after page 1 this requests page 2.
        page++;
        requestPage(page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        requestPage(page);
    }

    List<InvitedGuysBean.FriendsBean> friendList = new ArrayList<>();

    private void requestPage(final int page) {
        // Page and size go to the API as strings. The final parameter shadows the field, so the
        // callback tests the page that was requested, not whatever the field holds when the reply
        // arrives.
        getApi().reqInvitedList("" + page, "" + pageSize, App.myAccount.data.sid).enqueue(new Tcallback() {
            @Override
            public void onCallback(Object obj, int id) {
                handleResult((BaseEntity<InvitedGuysBean>) obj, id);
            }

            public void handleResult(BaseEntity<InvitedGuysBean> obj, int id) {
                // Refresh is finished only when id is above -1. The null check covers a response
                // that arrives after the view fields have been cleared.
                if (id > -1) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.finishRefresh();
                    }
                }
                // This local list shadows the field of the same name; obj.data is used without a
                // null check.
                List<InvitedGuysBean.FriendsBean> friendList = obj.data.getFriends();
                Boolean hasNext = obj.data.isMore();
                // An empty reply on page 1 changes nothing; on later pages loadMoreEnd(false)
                // stops load-more and leaves the end-of-list footer visible.
                if (friendList == null || friendList.isEmpty() || friendList.size() == 0) {
                    if (page != 1) {
                        adapter.loadMoreEnd(false);
                    }
                } else {
                    if (page == 1) {
                        adapter.setNewData(friendList);
                    } else {
                        adapter.addData(friendList);
                    }

                    // Trace: page 1 returns 20 items, so setNewData is called, then
                    // loadMoreComplete, and scrolling fetches page 2. If page 2 returns 7 items,
                    // addData is called, then loadMoreEnd(true) stops further loads and hides the
                    // footer.
                    if (friendList.size() < pageSize) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreComplete();
                    }
                }

            }
        });

    }

}
