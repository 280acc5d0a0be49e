/*
 * Shows one rankings page, weekly or yearly as chosen by the "type" argument, as a paged list with
 * first place pulled out into a header panel. loadData requests a page from the rank-list API. The
 * callback fills each entry's award mark from buildAwardMarks, and on a refresh it moves a rank-1
 * first entry into topRanking before the rest reach the adapter. updateHeader then draws
 * topRanking and the current user's own rank from the shared rankingsData. onRefresh and
 * onLoadMoreRequested both go through loadData, and the adapter's refresh flag, set before the
 * call and cleared in the callback, tells the callback which of the two it is answering.
 */
package com.talrera.module.rankings;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.leyi.humeng.R;
import com.talrera.bean.Account;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.RankingsEntity;
import com.talrera.module.base.RefreshFragment;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.LoadMoreListener;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.inviteqrcode.NewInviteFriendActivity;
import com.talrera.module.myinfo.userdolls.UserDollsActivity;
import com.talrera.net.Tcallback;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.AutoToolbar;
import com.talrera.view.CusRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RankChildFragment extends RefreshFragment implements LoadMoreListener {

  /**
   * Values sent as the type parameter of the rank-list request; loadData picks one of them from
   * isWeekRank.
   */
  public static final String WEEK_RANK = "1";
  public static final String YEAR_RANK = "2";

  @BindView(R.id.v9)
  RecyclerView recycle;
  @BindView(R.id.a1_)
  CusRefreshLayout swipe;

  private RecyclerAdapter<RankingsEntity.Rankings> adapter;

  private final int firstType = 0;
  private final int secondType = 1;

  CircleImageView avatarImage;
  ImageView crownImage;
  AutoToolbar emptyToolbar;
  TextView topMarkText;
  TextView scoreLabel;
  View emptyBackground;

  ConstraintLayout topPanel;
  View headerBackground;
  TextView nickText;
  private TextView emptyCountText;
  TextView scoreText;
  TextView ownRankText;

  //是否是周排行,否则为年排行
  private boolean isWeekRank;

  private RankingsEntity rankingsData;
  private RankingsEntity.Rankings topRanking;

  /**
   * The index is stored under "type"; onCreate treats 0 as the weekly list and any other value as
   * the yearly one.
   */
  public static RankChildFragment newInstance(int index) {
    Bundle args = new Bundle();
    args.putInt("type", index);
    RankChildFragment fragment = new RankChildFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // getArguments() must be non-null here, which newInstance ensures; a missing "type" defaults
    // to 0, the weekly list.
    isWeekRank = getArguments().getInt("type", 0) == 0;
    adapter = new RecyclerAdapter<RankingsEntity.Rankings>(getContext(), R.layout.hn) {
      // Binds one row below the header. Rows hold places from second down, so the shown number is
      // the adapter position plus 2: position 0 reads "NO·2" and position 1 reads "NO·3".
      @Override
      protected void convert(BaseViewHolder2 helper, final RankingsEntity.Rankings item) {
        if (!TextUtils.isEmpty(item.avatar)) {
          helper.loadImage(R.id.ko, item.avatar);
        }
        helper.setText2(R.id.a7n, item.nick);
        helper.setText2(R.id.a9a, item.count + "分");

        helper.setText2(R.id.p0, item.mark);
        int rank = helper.getAdapterPosition() + 2;  //第一名单独显示，列表从第2名开始
        helper.setText2(R.id.a7u, "NO·" + rank);
        // The award mark view is hidden when the entry has no mark, so rows without an award take
        // no space for it.
        if (TextUtils.isEmpty(item.mark)) {
          helper.getView(R.id.p0).setVisibility(View.GONE);
        } else {
          helper.getView(R.id.p0).setVisibility(View.VISIBLE);
        }

        // Shown places 2 and 3 get the medal badge and icon; rankIcons is indexed by rank - 1, so
        // they use its second and third drawables.
        helper.setVisibleOrGone(R.id.bk, rank < 4);
        helper.setVisibleOrGone(R.id.md, rank < 4);
        // The number colour is reset to dark gray before any medal colour is applied, so a
        // recycled row that held a medal place does not keep its colour. The medal colour follows
        // the entry's own rank field from the server, not the computed row number.
        helper.setTextColor2(R.id.a7u, Color.DKGRAY);
        if (rank < 4) {
          helper.setImageResource2(R.id.md, rankIcons[rank - 1]);
          if (item.rank == 1) {
            helper.setTextColor2(R.id.a7u, 0xFFF34E4A);
          } else if (item.rank == 2) {
            helper.setTextColor2(R.id.a7u, 0xFFA2C0E7);
          } else if (item.rank == 3) {
            helper.setTextColor2(R.id.a7u, 0xFFDA816D);
          }
        }

        // Tapping a row opens that user's dolls page with their id, avatar and nick.
        helper.setItemOnClickListener(v -> UserDollsActivity.startUserDollsActivity(getActivity(),item.userId,item.avatar,item.nick));
      }
    };
    // Twenty entries are requested per page; loadData reads this value back through getPageSize.
    adapter.setPageSize(20);
    adapter.setOnLoadMoreListener(this);
  }

  private Unbinder unbinder;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // The ViewStub is given its layout and inflated before ButterKnife binds, so the views it adds
    // are in the hierarchy when the bindings and the later findViewById calls look them up.
    View view = inflater.inflate(R.layout.f9, container, false);
    ViewStub stub = view.findViewById(R.id.a12);
    stub.setLayoutResource(R.layout.k2);
    stub.inflate();
    unbinder = ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    recycle.setLayoutManager(new LinearLayoutManager(getContext()));
    // The adapter shows this view when the list has no rows; tapping its background opens the
    // invite-friend screen.
    View emptyView = getLayoutInflater().inflate(R.layout.eo, recycle, false);

    emptyCountText = (TextView) emptyView.findViewById(R.id.a5o);

    View clickBg = emptyView.findViewById(R.id.bp);
    clickBg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        NewInviteFriendActivity.start(fragmentActivity);
      }
    });
    adapter.setEmptyView(emptyView);
    recycle.setAdapter(adapter);

    avatarImage = view.findViewById(R.id.ko);
    crownImage = view.findViewById(R.id.bj);
    emptyToolbar = view.findViewById(R.id.bf);
    topMarkText = view.findViewById(R.id.a8p);
    scoreLabel = view.findViewById(R.id.p0);
    topPanel = view.findViewById(R.id.ey);
    emptyBackground = view.findViewById(R.id.acc);
    headerBackground = view.findViewById(R.id.be);
    nickText = view.findViewById(R.id.a7n);
    scoreText = view.findViewById(R.id.a9a);
    // The header background drawable differs between the weekly and the yearly list.
    headerBackground.setBackground(
            ContextCompat.getDrawable(getActivity(), isWeekRank ? R.drawable.jb : R.drawable.ja));
    ownRankText = view.findViewById(R.id.a7m);
  }

  /**
   * Requests the page the adapter reports as next, with its page size, for this list type and the
   * current session id.
   */
  @Override
  protected void loadData() {
    String type = isWeekRank ? WEEK_RANK : YEAR_RANK;

    getApi().reqRankList(Account.curSid(), type, adapter.getNextPage(), adapter.getPageSize()).enqueue(
            new Tcallback<BaseEntity<RankingsEntity>>() {
              @Override
              public void onCallback(BaseEntity<RankingsEntity> response, int code) {
                handleRankList(response, code);
              }

              private void handleRankList(BaseEntity<RankingsEntity> response, int code) {
                // A positive code counts as success; any other code only reports a load error to
                // the adapter.
                if (code > 0) {
                  rankingsData = response.data;
                  // Every entry gets a mark string from the award table. Rank r uses marks.get(r -
                  // 1), so with 20 slots rank 1 reads index 0 and rank 20 reads index 19, while
                  // ranks outside 1..20, such as 0 or 21, get an empty string.
                  List<String> marks = buildAwardMarks(rankingsData.rankAwards);
                  for (int i = 0; i < rankingsData.list.size(); i++) {
                    int rank = rankingsData.list.get(i).rank;
                    rankingsData.list.get(i).mark =
                            rank >= 1 && rank <= marks.size() ? marks.get(rank - 1) : "";
                  }
                  // Only a refresh reshapes the header. With rows present, the top panel replaces
                  // the empty toolbar, and a first row of rank 1 is removed and kept as
                  // topRanking. rankingsData is the same object as response.data, so that removal
                  // also keeps first place out of the list passed to onLoadSuccess, which is why
                  // adapter rows start at second place.
                  if (adapter.isRefreshing() && !APPUtils.isListEmpty(rankingsData.list)) {
                    topPanel.setVisibility(View.VISIBLE);
                    emptyToolbar.setVisibility(View.GONE);
                    emptyBackground.setBackground(
                            ContextCompat.getDrawable(getActivity(), R.color.gx));
                    //前3显示ui的处理，第一名额外显示,其余都保留给统一算法处理（见Adapter）
                    if (rankingsData.list.get(0).rank == 1) {
                      topRanking = rankingsData.list.get(0);
                      rankingsData.list.remove(0);
                    }
                  } else if (adapter.isRefreshing()) {
                    emptyBackground.setBackground(
                            ContextCompat.getDrawable(getActivity(), R.drawable.tl));
                    topPanel.setVisibility(View.GONE);
                    emptyToolbar.setVisibility(View.VISIBLE);
                  }
                  updateHeader();
                  adapter.onLoadSuccess(response.data.list);
                } else {
                  adapter.onLoadError();
                }
                // The refresh flag is cleared whatever the outcome, so the guard in onRefresh does
                // not skip the next refresh.
                adapter.setRefresh(false);
                onLoadFinished();
              }
            });
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // The guard drops a refresh while one is in flight. Setting the flag before loadData makes the
    // callback treat the answer as a refresh and redraw the header.
    if (!adapter.isRefreshing()) {
      adapter.setRefresh(true);
      loadData();
    }
  }

  @Override
  public void onLoadMoreRequested() {
    // Clearing the flag makes the callback pass the page on without touching the panels or
    // topRanking.
    adapter.setRefresh(false);
    loadData();
  }

  private int[] rankIcons = new int[]{R.drawable.n0, R.drawable.n1, R.drawable.n2};

  /**
   * Draws the first-place panel from topRanking and the bottom own-rank line from rankingsData; it
   * does nothing before the first successful response.
   */
  private void updateHeader() {
    if (rankingsData == null) {
      return;
    }
    if (topRanking != null) {
      ImageUtil.loadInto(getContext(), topRanking.avatar, avatarImage);
      nickText.setText(topRanking.nick);
      scoreText.setText(topRanking.count + "分");
      topMarkText.setText(topRanking.mark);
      // The label reads 战绩 on the weekly list and 分数 on the yearly one.
      scoreLabel.setText(isWeekRank ? "战绩：" : "分数：");
      //第一名有奖状时，点击头像进入其娃娃页
      if (!TextUtils.isEmpty(topRanking.award)) {
        avatarImage.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            UserDollsActivity.startUserDollsActivity(getActivity(),topRanking.userId,topRanking.avatar,topRanking.nick);
          }
        });
      }

      // The crown always opens first place's dolls page, whereas the avatar does so only when that
      // entry has an award.
      crownImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          UserDollsActivity.startUserDollsActivity(getActivity(),topRanking.userId,topRanking.avatar,topRanking.nick);
        }
      });
    }

    //当前用户，底部UI显示数据
    if (rankingsData.ownRankInfo.rank == -1) {
      // A rank of -1 means the user is not on the list and is shown with zero points. Otherwise
      // the line reads, for example, "NO.5 (12分)" for rank 5 with catch count 12.
      ownRankText.setText("未上榜" + "   (0分)");
    } else {
      ownRankText.setText("NO." + rankingsData.ownRankInfo.rank + " (" + rankingsData.ownRankInfo.catchCount + "分)");
    }
  }

  /**
   * @param rankAwards 原始排行奖品数据
   * @return 名次对应奖品的字符串列表，如返回 result，其中第一名对应result.get(0)，第二名对应result.get(1)
   */
  private List<String> buildAwardMarks(List<RankingsEntity.rankAwards> rankAwards) {
    // Slot i holds the mark text for rank i, for ranks 1 to 20; slot 0 exists only so ranks can
    // index directly, and it is dropped before returning.
    List<String> result = new ArrayList<>();
    for (int i = 0; i < 20 + 1; i++) {
      //本来就空的
      result.add("");
    }
    // With no awards the 21 empty strings are returned, slot 0 included, because the removal below
    // is not reached.
    if (APPUtils.isListEmpty(rankAwards)) {
      return result;
    }
    for (int i = 0; i < rankAwards.size(); i++) {
      String ranking = rankAwards.get(i).ranking;
      // ranking is a comma-separated list of places that share one award, such as "1,2,3"; empty
      // pieces, as in "1,,2", are skipped.
      String[] rankings = ranking.split(",");
      if (rankings.length == 0) {
        continue;
      }
      for (int j = 0; j < rankings.length; j++) {   //可1,2,3值会生成数组，需要分开
        if (!TextUtils.isEmpty(rankings[j])) {
          int rank = Integer.parseInt(rankings[j]);
          // The first award on a place becomes 奖 plus its mark, and each further one is appended
          // after 、. For awards {"1,2", A} and {"2", B}, slot 1 ends as 奖A and slot 2 as 奖A、B.
          result.set(rank, !result.get(rank).equals("") ? result.get(rank) + "、" + rankAwards.get(i).mark : "奖" + rankAwards.get(i).mark);
        }
      }
    }

    // Dropping slot 0 shifts rank r to index r - 1 and leaves 20 entries.
    result.remove(0);
    return result;
  }

}
