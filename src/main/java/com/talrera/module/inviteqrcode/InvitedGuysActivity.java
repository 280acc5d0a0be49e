/*
 * Invited-friends list screen built on the project's RecyclerAdapter and the InviteService model.
 * Refresh and load-more each set the adapter's refresh flag and then request adapter.getNextPage()
 * with size 20 and the account sid. Both requests share one callback. That callback passes the
 * friends (or an empty list) to onLoadSuccess, calls onLoadError on failure codes, and always
 * finishes the pull-to-refresh. Page bookkeeping is left to RecyclerAdapter.
 */
package com.talrera.module.inviteqrcode;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.InvitedGuysBean;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.BasePresenter;
import com.talrera.module.base.BaseView;
import com.talrera.module.base.ResultCallback;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.LoadMoreListener;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.inviteqrcode.InviteApi.InviteService;
import com.talrera.net.NetCallback;
import com.talrera.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * @desc 已邀请好友
 */
public class InvitedGuysActivity extends BaseActivity<InviteService,BasePresenter> implements BaseView,LoadMoreListener,OnRefreshListener{
    @BindView(R.id.a2d)
    TitleBar titleBar;
    @BindView(R.id.y4)
    RecyclerView rvInvited;
    @BindView(R.id.a1a)
    SmartRefreshLayout swipeLayout;

    private RecyclerAdapter<InvitedGuysBean.FriendsBean> adapter;
    /**
     * Uses the device's default locale and time zone, so the same registration time can display
     * differently on other devices.
     */
    private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected int getLayoutId() {
        return R.layout.b_;
    }

    @Override
    protected void initUi() {
        titleBar.setTitle("已邀请好友列表");
        adapter=new RecyclerAdapter<InvitedGuysBean.FriendsBean>(this, R.layout.in) {
            @Override
            protected void convert(BaseViewHolder2 holder, InvitedGuysBean.FriendsBean item) {
                // Each row shows a round avatar, the nickname, and the registration time formatted
                // by dateFormat.
                holder.loadRoundImage(R.id.j_,item.getAvatar());
                holder.setText2(R.id.so, (CharSequence) item.getNick());
                // Registration time is in seconds and is turned into milliseconds; the long
                // literal keeps the multiplication in long, for example 90 s becomes 90000 ms.
                holder.setText2(R.id.time,(CharSequence) dateFormat.format(new Date(item.getRegisterTime()*1000l)));
            }

        };
        // Must match the "20" sent in both requests below.
        adapter.setPageSize(20);
        adapter.setOnLoadMoreListener(this);
        rvInvited.setLayoutManager(new LinearLayoutManager(this));
        rvInvited.setAdapter(adapter);

        swipeLayout.setOnRefreshListener(this);

        requestData();

    }

    /**
     * One callback instance serves both refresh and load-more. It refers to adapter, which is only
     * assigned in initUi(), but it runs only after a request has been sent from there.
     */
    private NetCallback callback=new NetCallback<BaseEntity<InvitedGuysBean>>(new ResultCallback<BaseEntity<InvitedGuysBean>>() {
        @Override
        public void onResult(BaseEntity<InvitedGuysBean> result, int code) {
            // Codes above -1 count as success; everything else goes to onLoadError.
            if(code>-1){
               // A null data object or friends list becomes an empty list, so the adapter still
               // finishes the load instead of waiting.
               if(result.data!=null&&result.data.getFriends()!=null){
                   adapter.onLoadSuccess(result.data.getFriends());
               }else{
                   adapter.onLoadSuccess(new ArrayList<InvitedGuysBean.FriendsBean>());
               }
            }else{
                adapter.onLoadError();
            }

            // Runs on success and on failure, so the pull-to-refresh spinner stops either way; the
            // null check covers fields cleared by unbinding.
            if(swipeLayout!=null){
                swipeLayout.finishRefresh();
            }

        }
    });
    @Override
    public void onLoadMoreRequested() {
        // Marks this as an append load before requesting the page that getNextPage() reports.
        adapter.setRefresh(false);
        model.getInvitedFriends(adapter.getNextPage()+"", 20+"", App.myAccount.data.getSid()).enqueue(callback);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestData();
    }

    /**
     * Used both for the first load in initUi() and for pull-to-refresh; the refresh flag is set
     * before getNextPage() is read.
     */
    private void requestData(){
        adapter.setRefresh(true);
        model.getInvitedFriends(adapter.getNextPage()+"", 20+"", App.myAccount.data.getSid()).enqueue(callback);
    }
}
