/*
 * Shows one ranking list in a pull-to-refresh list. The type given to newInstance is stored in the
 * arguments, read back once the view exists, and mapped to a request parameter for the ranking
 * call. onViewCreated builds the adapter and footer, starts the first load, then attaches the
 * refresh listener, and each pull repeats the same request. A successful response hands the ranks
 * to the adapter through onLoadSuccess and sets the footer as the empty view. The fragment
 * registers with EventBus while the list is set up and unregisters when its view is destroyed.
 */
package com.talrera.module.rankings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.LastRankingsEntity;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.CompatFragment;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.myinfo.userdolls.UserDollsActivity;
import com.talrera.net.Tcallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HistoryRankingsFragment extends CompatFragment implements OnRefreshListener {

    public static final int TYPE_WANGQIBANG = 1; //往期榜
    public static final int TYPE_SHANGQIBANG = 0;//上期榜
    @BindView(R.id.ji)
    SmartRefreshLayout swipeRefreshLayout;

    @BindView(R.id.yx)
    RecyclerView rvRankingList;

    private RecyclerAdapter<LastRankingsEntity.Rankings> adapter;
    private List<LastRankingsEntity.Rankings> rankings = new ArrayList<>();
    /**
     * Badge drawables for the first three rows, indexed by position minus one, so the row at
     * position 1 uses the first entry.
     */
    private int[] rankIcons = new int[]{
            R.drawable.n0,
            R.drawable.n1,
            R.drawable.n2,
    };
    private View footerView;
    private int type;

    /**
     * The type goes into the arguments bundle rather than a field, so it is kept when the system
     * recreates the fragment; onViewCreated reads it back under the same key.
     */
    public static HistoryRankingsFragment newInstance(int type) {
        HistoryRankingsFragment fragment = new HistoryRankingsFragment();
        Bundle args = new Bundle();
        args.putInt("dashenOrbole", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the fragment to have been built through newInstance, because this dereferences
        // the arguments bundle.
        type = getArguments().getInt("dashenOrbole");
        // setupList runs first so that adapter and footerView exist before any load callback uses
        // them.
        setupList();
        initData();
        setupRefresh();
    }

    private void setupList() {
        adapter = new RecyclerAdapter<LastRankingsEntity.Rankings>(getContext(), R.layout.hn) {
            @Override
            protected void convert(BaseViewHolder2 holder, final LastRankingsEntity.Rankings rankings) {
                if (!TextUtils.isEmpty(rankings.avatar)) {
                    holder.loadImage(R.id.ko, rankings.avatar);
                }
                holder.setText2(R.id.a7n, rankings.nick);
                holder.setText2(R.id.a9a, rankings.count + "分");
                // The label comes from the row's adapter position, not from the entry's rank: the
                // row at adapter position 0 shows "NO·1", and positions 1 to 3 show the two badge
                // views.
                int position = holder.getAdapterPosition() + 1;
                holder.setText2(R.id.a7u, "NO·" + position);
                holder.setVisibleOrGone(R.id.bk, position < 4);
                holder.setVisibleOrGone(R.id.md, position < 4);
                // Every bind resets the label to grey before the top-three override, so a recycled
                // row that once showed a top rank does not keep its colour.
                holder.setTextColor2(R.id.a7u, 0xFF444444);
                View newView = holder.getView(R.id.p0);
                newView.setVisibility(View.GONE);
                // The badge image follows the position, while the label colour follows the entry's
                // rank field, so a top-three row whose rank is not 1, 2 or 3 keeps a grey label.
                if (position < 4) {
                    holder.setImageResource2(R.id.md, rankIcons[position - 1]);
                    if (rankings.rank == 1) {
                        holder.setTextColor2(R.id.a7u, 0xFFF34E4A);
                    } else if (rankings.rank == 2) {
                        holder.setTextColor2(R.id.a7u, 0xFFA2C0E7);
                    } else if (rankings.rank == 3) {
                        holder.setTextColor2(R.id.a7u, 0xFFDA816D);
                    }
                }
                // The listener is set on every bind, so it captures the entry now shown and opens
                // that user's page with the entry's username, avatar and nick.
                holder.setItemOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserDollsActivity.startUserDollsActivity(HistoryRankingsFragment.this.getActivity(), rankings.username, rankings.avatar, rankings.nick);
                    }
                });
            }
        };
        adapter.setPageSize(20);
        rvRankingList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvRankingList.setAdapter(adapter);
        // The footer is inflated with the list as parent to get layout params, but it is not
        // attached here; it only appears through setEmptyView after a successful load.
        footerView = getActivity().getLayoutInflater().inflate(R.layout.ib,rvRankingList,false);
        footerView.findViewById(R.id.a6d).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                // When the host is already HomeActivity, this switches it to tab 0; otherwise it
                // starts HomeActivity with the extra "pos" set to 0.
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).setTab(0);
                } else {
                    startActivity(new Intent(getActivity(), HomeActivity.class).putExtra("pos", 0));
                }
            }
        });
        ((TextView)footerView.findViewById(R.id.a4f)).setText("每周一凌晨5点公布上周榜单");
        // This registration pairs with the unregister in onDestroyView; setupList runs once per
        // created view, so each register has one matching unregister.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        loadRankings();
    }

    private void setupRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        loadRankings();
    }

    private void loadRankings() {
        // TYPE_SHANGQIBANG (0) sends "1", and any other type, including TYPE_WANGQIBANG (1), sends
        // "2".
        String isShangQiBang = type == TYPE_SHANGQIBANG ? "1" : "2";
        // Reads the session id of the signed-in account, so App.myAccount and its data must be set
        // before a load starts.
        getApi().reqLastRakingsList(App.myAccount.data.sid, isShangQiBang, AppConfig.appname).enqueue(new Tcallback<BaseEntity<LastRankingsEntity>>(){
            @Override
            public void onCallback(BaseEntity<LastRankingsEntity> baseEntity, int id) {
                // Every callback stops the refresh indicator, whatever the result, as long as the
                // bound field is non-null.
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.finishRefresh();
                }
                // The rows change only when id is positive; for zero or a negative id, the current
                // rows and the empty view stay as they are.
                if (id > 0) {
                    List<LastRankingsEntity.Rankings> ranks = baseEntity.data.ranks;
                    // On each successful load, the footer is set as the empty view before the new
                    // ranks are handed to the adapter.
                    adapter.setEmptyView(footerView);
                    adapter.onLoadSuccess(ranks);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        // Unregisters before the superclass tears the view down, so events stop arriving once the
        // view is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void showRankChangeWindow() {

    }
}
