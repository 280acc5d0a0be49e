/*
 * Lets the user search their own dolls by a typed keyword, a saved history tag, a recommended word
 * or one of the nine status labels, and shows the results page by page in a two-column grid. Each
 * of these four entry points resets pageIndex to 1, sets keyword and labelId, and calls
 * requestSearchDolls. Load-more reuses those same fields to fetch the next page of the same query.
 * Only typed keywords are saved: they are kept in ACache as a JSON list of at most ten entries and
 * redrawn as tags in the flow layout. Tapping a result gathers the related loaded dolls and opens
 * WawaDetailsActivity with them.
 */
package com.talrera.module.dolls;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.myinfo.userdolls.WawaDetailsActivity;
import com.talrera.net.Tcallback;
import com.talrera.util.ACache;
import com.talrera.util.ALDisplayMetricsManager;
import com.talrera.util.APPUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.MainGridLayoutManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 搜索娃娃
 */
public class DollsSearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * These fields are assigned by DollsSearchActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.a3s) TextView tvCancel;
    @BindView(R.id.o7) ImageView ivSearchTip;
    @BindView(R.id.lc) ImageView iv_clear_content;
    @BindView(R.id.a9g) TextView tvSearchLabel;
    @BindView(R.id.hr) EditText etSerarch;
    @BindView(R.id.xi) RelativeLayout rlSearchTitle;
    @BindView(R.id.yt) RecyclerView rvSearchContent;
    @BindView(R.id.yr) RecyclerView rvRecommendList;
    @BindView(R.id.yl) RecyclerView rvLabel;
    @BindView(R.id.a9i) TextView tvSearchRecordTip;
    @BindView(R.id.r7) LinearLayout llSearchChoice;
    @BindView(com.talrera.voicebroadcast.R.id.flowlayout) TagFlowLayout flowlayout;
    @BindView(R.id.lq) ImageView iv_delete_all;

    private BaseQuickAdapter recommendAdapter;
    private SearchUserDollsAdapter searchContentAdapter;
    /**
     * After each non-empty response this points at the result adapter's own data list, so an
     * item-click position indexes the same entries shown in the grid.
     */
    private List<UserDollsEntity.Dolls> dollList = new ArrayList<>();
    private List<String> recommendWords = new ArrayList<>();
    private List<String> searchHistory = new ArrayList<>();
    private RecyclerAdapter labelAdapter;
    private List<String> labelList = new ArrayList<>();
    /**
     * The order matters because a label's position plus one is sent as labelId, so the first entry
     * is sent as 1.
     */
    private String[] statusLabels = {"待发货", "待收货", "已补货", "已换货", "已作废", "已重发", "已兑换", "已完成", "已过期"};
    /**
     * Holds the page shown or being loaded. It starts at 1 for every new search, is increased by
     * onLoadMoreRequested, and is rolled back when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Also serves as the full-page size: a response shorter than this ends load-more.
     */
    private int pageSize = 20;
    /**
     * Stays true until the first successful response, so loadMoreEnd receives true only for that
     * response.
     */
    private boolean firstLoad = true;
    /**
     * 0 means no label filter. Label clicks set it to 1 through 9, and keyword searches reset it
     * to 0.
     */
    private int labelId = 0;
    /**
     * Holds the query that load-more continues with; it is empty when searching by label.
     */
    private String keyword = "";
    /**
     * The same object is reused for every detail launch, and its list is replaced each time before
     * it is put in the intent.
     */
    private UserDollsEntity userDollsData = new UserDollsEntity();

    public static void launch(Context context) {
        Intent intent = new Intent(context, DollsSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initUi() {
        // The saved history is restored before initRecyclerViews draws the tags from it. When
        // nothing is parsed the field may hold null, which the null checks in addSearchHistory and
        // onDeleteAllClick cover.
        searchHistory = JSON.parseArray(ACache.get(App.mContext).getAsString("save_search_dolls_record_list"), String.class);
        initRecyclerViews();

        tvCancel.setOnClickListener(view -> onCancelClick(view));
        iv_clear_content.setOnClickListener(this::onClearClick);
        etSerarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only IME_NULL is handled, the action id delivered for an Enter key press.
                // Returning false leaves the event to default handling, and an empty or all-space
                // entry only shows a toast.
                if (i == EditorInfo.IME_NULL) {
                    keyword = etSerarch.getText().toString().trim();
                    if (TextUtils.isEmpty(keyword)) {
                        ToastUtil.showToast(DollsSearchActivity.this, "请输入搜索内容哦");
                        return false;
                    }
                    APPUtils.hideInputMethod(DollsSearchActivity.this);
                    // Paging is reset and any label filter cleared so the typed keyword starts a
                    // fresh search from page 1. This is the only path that adds a keyword to
                    // history.
                    pageIndex = 1;
                    labelId = 0;
                    showLoadingProgress();
                    requestSearchDolls(pageIndex, pageSize, labelId, keyword, true);
                    addSearchHistory(keyword);
                }
                return false;
            }
        });
        etSerarch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing drops any selected label. Emptying the box returns to the choice panel
                // and keeps the clear icon only while a label chip is visible, which is why
                // onLabelClick shows the label before clearing the text.
                if (editable.length() > 0) {
                    tvSearchLabel.setVisibility(View.GONE);
                    tvSearchLabel.setText("");
                    iv_clear_content.setVisibility(View.VISIBLE);
                } else {
                    if (tvSearchLabel.getVisibility() == View.VISIBLE) {
                        iv_clear_content.setVisibility(View.VISIBLE);
                    } else {
                        iv_clear_content.setVisibility(View.GONE);
                    }
                    rvRecommendList.setVisibility(View.GONE);
                    rvSearchContent.setVisibility(View.GONE);
                    llSearchChoice.setVisibility(View.VISIBLE);
                }
            }
        });
        iv_delete_all.setOnClickListener(view -> onDeleteAllClick(view));
    }

    private void onCancelClick(View view) {
        finish();
    }

    /**
     * Emptying the text also runs afterTextChanged. Because the label was hidden first, that call
     * hides the clear icon too.
     */
    private void onClearClick(View view) {
        tvSearchLabel.setText("");
        tvSearchLabel.setVisibility(View.GONE);
        etSerarch.setText("");
        etSerarch.setHint(getString(R.string.ef));
        rvSearchContent.setVisibility(View.GONE);
        llSearchChoice.setVisibility(View.VISIBLE);
    }

    private void onDeleteAllClick(View view) {
        // searchHistory can be null when no saved list was restored, in which case there is
        // nothing to delete.
        if (searchHistory != null) {
            searchHistory.clear();
            saveAndRefreshHistory();
        }
    }

    /**
     * Keeps the newest keyword first and at most ten entries. With ten saved, the last (oldest)
     * entry is removed before the insert, so the size stays 10. Repeated keywords are not merged,
     * so the same word can appear twice.
     */
    private void addSearchHistory(String keyword) {
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        if (searchHistory.size() >= 10) {
            searchHistory.remove(searchHistory.size() - 1);
        }
        searchHistory.add(0, keyword);
        saveAndRefreshHistory();
    }

    /**
     * Writes the list as JSON under the same cache key that initUi reads, then rebuilds the tag
     * adapter so the flow layout shows the change.
     */
    private void saveAndRefreshHistory() {
        ACache.get(App.mContext).put("save_search_dolls_record_list", JSON.toJSONString(searchHistory));
        refreshHistoryTags();
        flowlayout.onChanged();
    }

    /**
     * The adapter wraps the current searchHistory list and a new one is made on each call, so this
     * must run again whenever the field is replaced or changed.
     */
    private void refreshHistoryTags() {
        flowlayout.setAdapter(new TagAdapter<String>(searchHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                View view = LayoutInflater.from(DollsSearchActivity.this).inflate(R.layout.hq, flowlayout, false);
                TextView tvLabel = view.findViewById(R.id.a8z);
                tvLabel.setText(word);
                return view;
            }
        });
    }

    private void initRecyclerViews() {
        // Copies the fixed labels so that labelList positions match statusLabels indexes.
        for (int i = 0; i < statusLabels.length; i++) {
            labelList.add(statusLabels[i]);
        }
        labelAdapter = new RecyclerAdapter<String>(DollsSearchActivity.this, R.layout.ho, labelList) {
            @Override
            protected void convert(BaseViewHolder2 holder, String item) {
                ConstraintLayout layMain = holder.getView(R.id.fc);
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(layMain.getLayoutParams());
                // With four columns, positions whose remainder is 3 (3 and 7) are the rightmost
                // cells and get no right margin. The others get 10dp on the right, and every cell
                // gets 15dp below.
                if (holder.getLayoutPosition() % 4 == 3) {
                    params.setMargins(0, 0, 0, ALDisplayMetricsManager.dip2px(context, 15));
                } else {
                    params.setMargins(0, 0, ALDisplayMetricsManager.dip2px(context, 10), ALDisplayMetricsManager.dip2px(context, 15));
                }
                layMain.setLayoutParams(params);
                holder.setText2(R.id.a72, item);
                // getLayoutPosition is read at click time, so labelId follows the cell's current
                // place in the grid.
                holder.setItemOnClickListener(view -> onLabelClick(holder, item, holder.getLayoutPosition()));
            }
        };
        rvLabel.setAdapter(labelAdapter);
        rvLabel.setNestedScrollingEnabled(false);
        rvLabel.setLayoutManager(new GridLayoutManager(DollsSearchActivity.this, 4));

        /*初始化历史记录*/
        refreshHistoryTags();
        // Reruns a saved keyword from page 1 without a label; setText also hides the label through
        // afterTextChanged. The keyword is not re-added to history, and returning true marks the
        // tap as handled.
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                pageIndex = 1;
                labelId = 0;
                keyword = searchHistory.get(position);
                etSerarch.setText(searchHistory.get(position));
                etSerarch.setSelection(etSerarch.getText().toString().length());
                requestSearchDolls(pageIndex, pageSize, labelId, searchHistory.get(position), true);
                return true;
            }
        });
        recommendAdapter = new BaseQuickAdapter(R.layout.hp, recommendWords) {
            @Override
            protected void convert(BaseViewHolder helper, Object item) {
                String recommendWord = (String) item;
                bindRecommend(helper, recommendWord);
            }

            protected void bindRecommend(BaseViewHolder helper, String recommendWord) {
                helper.setText(R.id.a9h, recommendWord);
            }
        };
        rvRecommendList.setAdapter(recommendAdapter);
        rvRecommendList.setNestedScrollingEnabled(false);
        rvRecommendList.setLayoutManager(new LinearLayoutManager(DollsSearchActivity.this));
        // Follows the same flow as a history tag: page 1, no label, and the word placed in the box
        // with the cursor at its end.
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pageIndex = 1;
                labelId = 0;
                keyword = recommendWords.get(position);
                requestSearchDolls(pageIndex, pageSize, labelId, recommendWords.get(position), true);
                etSerarch.setText(recommendWords.get(position));
                etSerarch.setSelection(etSerarch.getText().toString().length());
            }
        });

        searchContentAdapter = new SearchUserDollsAdapter(DollsSearchActivity.this, R.layout.hr, dollList);
        rvSearchContent.setLayoutManager(new MainGridLayoutManager(DollsSearchActivity.this, 2));
        rvSearchContent.setHasFixedSize(true);
        rvSearchContent.setAdapter(searchContentAdapter);
        // The next page is requested when ten items remain below the visible end.
        // disableLoadMoreIfNotFullPage runs after the listener is attached to rvSearchContent, so
        // load-more is switched off while the items do not fill the grid.
        searchContentAdapter.setPreLoadNumber(10);
        searchContentAdapter.setOnLoadMoreListener(this, rvSearchContent);
        searchContentAdapter.disableLoadMoreIfNotFullPage();
        searchContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // dollList is re-pointed to the adapter's data after each load, so this position
                // matches the tapped cell.
                openDollDetail(dollList.get(position));
            }
        });
    }

    /**
     * Turns a label tap into a label-only search: labelId is position + 1 (the third label gives
     * 3) and keyword is empty. The label is made visible before the text is cleared so
     * afterTextChanged keeps the clear icon shown.
     */
    private void onLabelClick(BaseViewHolder2 holder, String item, int position) {
        tvSearchLabel.setVisibility(View.VISIBLE);
        etSerarch.setText("");
        etSerarch.setHint("");
        tvSearchLabel.setText(item);
        iv_clear_content.setVisibility(View.VISIBLE);
        labelId = position + 1;
        pageIndex = 1;
        keyword = "";
        requestSearchDolls(pageIndex, pageSize, labelId, "", true);
    }

    /**
     * The parameters shadow the fields of the same names. The callback compares its own pageIndex
     * with the field to tell whether a failed page is still the latest one requested.
     */
    private void requestSearchDolls(int pageIndex, int pageSize, int labelId, String keyword, boolean showLoading) {
        if (showLoading) {
            showLoadingProgress();
        }
        getApi().reqSearchUserDolls(App.myAccount.data.user_id, pageIndex, pageSize, labelId, keyword)
                .enqueue(new Tcallback<BaseEntity<UserDollsEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<UserDollsEntity> response, int code) {
                        dismissLoadingProgress();
                        // A code above -1 counts as success, and response.data is read without a
                        // null check.
                        if (code > -1) {
                            List<UserDollsEntity.Dolls> list = response.data.list;
                            int size = list == null ? 0 : list.size();
                            // An empty first page hides the grid and shows the choice panel again;
                            // an empty later page keeps the results already shown.
                            if (size != 0) {
                                rvRecommendList.setVisibility(View.GONE);
                                rvSearchContent.setVisibility(View.VISIBLE);
                                llSearchChoice.setVisibility(View.GONE);
                                // Page 1 replaces the grid's contents; later pages append to them.
                                if (pageIndex == 1) {
                                    dollList.clear();
                                    searchContentAdapter.setNewData(list);
                                } else {
                                    searchContentAdapter.addData(list);
                                }
                                dollList = searchContentAdapter.getData();
                            } else if (pageIndex == 1) {
                                ToastUtil.showToast(DollsSearchActivity.this, "没有该娃娃信息，请重新搜索");
                                rvRecommendList.setVisibility(View.GONE);
                                rvSearchContent.setVisibility(View.GONE);
                                llSearchChoice.setVisibility(View.VISIBLE);
                            }
                            // Fewer items than pageSize means no more pages. For example, 12 of 20
                            // ends load-more, while exactly 20 lets the next request run.
                            if (size < pageSize) searchContentAdapter.loadMoreEnd(firstLoad);
                            else searchContentAdapter.loadMoreComplete();
                            firstLoad = false;
                        } else {
                            // The field is rolled back only while it still names this failed page,
                            // so the next load-more asks for the same page again. For example,
                            // page 3 fails, the field goes to 2, and the next scroll raises it to
                            // 3 again. If a new search has already reset the field to 1, it is
                            // left alone.
                            if (pageIndex > 1 && DollsSearchActivity.this.pageIndex == pageIndex) {
                                DollsSearchActivity.this.pageIndex = pageIndex - 1;
                            }
                            searchContentAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex += 1;
        requestSearchDolls(pageIndex, pageSize, labelId, keyword, false);
    }

    /**
     * Sends the tapped doll, the related dolls from findMatchingDolls, and a type of 2 to
     * WawaDetailsActivity.
     */
    private void openDollDetail(UserDollsEntity.Dolls doll) {
        Intent intent = new Intent(this, WawaDetailsActivity.class);
        userDollsData.list = findMatchingDolls(doll);
        intent.putExtra("dolls", userDollsData);
        intent.putExtra("doll", doll);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    /**
     * Only dolls already loaded into the grid are scanned, and an expired doll (is_expire above 0)
     * returns only itself. Otherwise a loaded doll matches when finished and status are equal and
     * either both are finished with the same submitId, or both are unfinished with the same
     * is_expire. For example, an unfinished doll with status 1 and is_expire 0 gathers every
     * loaded doll with finished 0, status 1 and is_expire 0. The tapped doll meets its own rules,
     * so it is included. A finished doll needs a non-null submitId.
     */
    private ArrayList<UserDollsEntity.Dolls> findMatchingDolls(UserDollsEntity.Dolls doll) {
        ArrayList<UserDollsEntity.Dolls> matchingDolls = new ArrayList<>();
        if (doll.is_expire > 0) {
            matchingDolls.add(doll);
            return matchingDolls;
        }
        List<UserDollsEntity.Dolls> dolls = searchContentAdapter.getData();
        for (UserDollsEntity.Dolls tempDoll : dolls) {
            boolean condition = tempDoll.finished == doll.finished &&
                    tempDoll.status == doll.status;
            if (condition && ((doll.finished > 0 && doll.submitId.equals(tempDoll.submitId)) ||
                    (doll.finished == 0 && tempDoll.is_expire == doll.is_expire))) {
                matchingDolls.add(tempDoll);
            }
        }
        return matchingDolls;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bl;
    }
}
