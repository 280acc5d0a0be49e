/*
 * Shows the doll-catch leaderboard with paging. initData builds the list, the adapter and a header
 * with three top-rank slots, then asks the presenter for page 1. Each result comes back through
 * showRankingList, which fills the user's own rank and feeds the header on page 1 only. Every
 * other entry is appended to the list. Scrolling to the end calls onLoadMoreRequested, which
 * increments the shared page counter and requests the next page. The page counter therefore
 * decides both the request and whether the header is filled.
 */
package com.talrera.module.dolls.dollsrankinglist;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.leyi.humeng.R;
import com.talrera.bean.DollsRankingListEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseFragment;
import com.talrera.module.myinfo.userdolls.UserDollsActivity;
import com.talrera.util.image.ImageUtil;
import com.talrera.module.main.MainLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class DollsRankingListFragment extends BaseFragment<DollsRankingListContract.DollsRankingListApi, DollsRankingListPresenter> implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, DollsRankingListContract.DollsRankingListView {
    private View emptyView;
    private LinearLayoutManager layoutManager;
    private DollsRankingListAdapter adapter;
    private List<DollsRankingListEntity.Ranking> rankingList;
    /**
     * Counts from 1 and is only ever incremented, so it always names the page that the latest
     * request asked for.
     */
    private int page = 1;
    private int pageSize = 20;
    @BindView(R.id.yn)
    RecyclerView rvRankingList;
    @BindView(R.id.sm)
    TextView my_catch_count;
    @BindView(R.id.sn)
    TextView my_rank;
    @BindView(R.id.g3)
    View cv_my;

    private ImageView rank1Avatar;
    private TextView rank1Nick;
    private TextView rank1Count;
    private ImageView rank2Avatar;
    private TextView rank2Nick;
    private TextView rank2Count;
    private ImageView rank3Avatar;
    private TextView rank3Nick;
    private TextView rank3Count;

    @Override
    protected int getLayoutId() {
        return R.layout.fe;
    }

    @Override
    protected void initData() {
        // The adapter keeps this same list as its data, so addData later appends to it.
        rankingList = new ArrayList<>();
        // 没有数据的时候展示的 View
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.av, (ViewGroup) rvRankingList.getParent(),
                false);
        ((TextView) emptyView.findViewById(R.id.a4f)).setText(getString(R.string.mt));

        layoutManager = new LinearLayoutManager(getActivity());
        rvRankingList.setLayoutManager(layoutManager);
        rvRankingList.setHasFixedSize(true);
        // 设置适配器
        adapter = new DollsRankingListAdapter(R.layout.hn, rankingList);
        adapter.setOnItemClickListener(this);
        adapter.setLoadMoreView(new MainLoadMoreView());
        adapter.setOnLoadMoreListener(this);

        // The header is inflated without a parent, and its three avatar, nick and count slots are
        // cached so that showRankingList can fill them without looking them up again.
        final View head = View.inflate(getActivity(), R.layout.jl, null);

        rank1Avatar = head.findViewById(R.id.t4);
        rank1Nick = head.findViewById(R.id.t6);
        rank1Count = head.findViewById(R.id.t5);

        rank2Avatar = head.findViewById(R.id.aao);
        rank2Nick = head.findViewById(R.id.aaq);
        rank2Count = head.findViewById(R.id.aap);

        rank3Avatar = head.findViewById(R.id.a28);
        rank3Nick = head.findViewById(R.id.a2_);
        rank3Count = head.findViewById(R.id.a29);

        // The header sits above the data rows, so the adapter's data list and click positions
        // cover only the appended entries.
        adapter.addHeaderView(head);
        rvRankingList.setAdapter(adapter);
        // This first request runs only after the adapter is attached, so the response always has
        // an adapter and header to fill.
        presenter.loadRankingList(page, pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void showRankingList(DollsRankingListEntity ranking) {

        // Errors from the own-rank views, such as a null text value, are printed and swallowed so
        // that the list below still gets filled.
        try {
            //我的排名
            if (TextUtils.isEmpty(ranking.myRank) || ranking.myRank.equals("-1")) {
                cv_my.setVisibility(View.GONE);
            }
            my_catch_count.setText(ranking.dolls);
            my_rank.setText(ranking.myRank);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ranking.list != null && ranking.list.size() > 0) {
            // Only page 1 feeds the header with up to three entries, and the removed entries are
            // neither added as rows nor counted in size below.
            if (page == 1) {
                final DollsRankingListEntity.Ranking rank1 = ranking.list.remove(0);
                // Each slot is taken only while entries remain, so a page with one or two entries
                // leaves rank2 or rank3 null and their header views untouched.
                final DollsRankingListEntity.Ranking rank2 = ranking.list.isEmpty() ? null : ranking.list.remove(0);
                final DollsRankingListEntity.Ranking rank3 = ranking.list.isEmpty() ? null : ranking.list.remove(0);


                ImageUtil.loadImg(rank1Avatar, rank1.avatar);
                rank1Nick.setText(rank1.nick);
                rank1Count.setText(rank1.count);

                if (rank2 != null) {
                    ImageUtil.loadImg(rank2Avatar, rank2.avatar);
                    rank2Nick.setText(rank2.nick);
                    rank2Count.setText(App.mContext.getString(R.string.lx, rank2.count));
                }

                if (rank3 != null) {
                    ImageUtil.loadImg(rank3Avatar, rank3.avatar);
                    rank3Nick.setText(rank3.nick);
                    rank3Count.setText(rank3.count);
                }
            }
            int size = ranking.list.size();
            // The empty view appears only when page 1 has nothing left after the header takes its
            // entries, for example when the whole page held two entries.
            if (page == 1 && size == 0) {
                adapter.setEmptyView(emptyView);
            } else {
                if (ranking.list != null && size > 0) {
                    adapter.addData(ranking.list);
                    adapter.loadMoreComplete();
                }
            }
            // A page with fewer than pageSize entries ends paging. For example, page 3 returning 7
            // entries gives 7 < 20 and calls loadMoreEnd. A page returning 20 keeps load-more
            // enabled.
            if (size < pageSize) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // An absent or empty list also ends paging, so the footer stops asking for more.
            adapter.loadMoreEnd(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data list, which excludes the header, so tapping a
        // row opens that user's dolls page with their username, avatar and nick.
        final DollsRankingListEntity.Ranking ranking = (DollsRankingListEntity.Ranking) adapter.getData().get(position);
        UserDollsActivity.startUserDollsActivity(getActivity(), ranking.username, ranking.avatar, ranking.nick);
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter moves before the request, so the page number in the response check and the
        // one sent to the server stay the same.
        page++;
        presenter.loadRankingList(page, pageSize);
    }
}
