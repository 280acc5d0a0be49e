/*
 * Base adapter for a paged list. Around the data rows it adds optional top and foot views, one
 * load-more or end-hint row, and a single empty or error placeholder row, and it supports single
 * or multiple selection. Subclasses supply convert and may override getDataItemViewType and
 * onCreateItemViewHolder. viewState drives the row layout: an observer registered in the
 * constructor recomputes it after each notifyDataSetChanged. In the empty or error state only the
 * top view and the placeholder exist. Callers request getNextPage, then report the result through
 * onLoadSuccess or onLoadError; they call setRefresh(true) first when the new page should replace
 * the data instead of appending to it.
 */
package com.talrera.module.common.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.leyi.humeng.R;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder2> {

    /**
     * viewState value for normal content. getItemViewType returns viewState itself whenever it
     * differs from this.
     */
    public static final int NORMAL = 999;

    /**
     * Reserved view types 1001 to 1005. getDataItemViewType in subclasses must not return these
     * values.
     */
    private final int TYPE_EMPTY = 1001;//  空视图
    private final int TYPE_ERROR = TYPE_EMPTY + 1;//  错误视图
    private final int TYPE_END = TYPE_ERROR + 1;//  加载完毕的视图
    private final int TYPE_TOP = TYPE_END + 1;// 头部的视图
    private final int TYPE_FOOT = TYPE_TOP + 1;// 底部的视图

    private View emptyView;//  空视图
    private View topView;// 顶部视图
    private View footView;// 底部视图
    /**
     * One of NORMAL, TYPE_EMPTY or TYPE_ERROR. It is changed by the data observer and by
     * onLoadError.
     */
    private int viewState = NORMAL;

    private boolean refreshing;

    private LoadMoreListener loadMoreListener;
    /**
     * Backs the end row. It is replaced when its root view already has a parent, and by recycle.
     */
    private LoadMoreView2 loadingView;
    private boolean reverse;
    private boolean hasMore = false;
    private boolean showEndHintEnabled = false;
    /**
     * Set in onLoadSuccess. The end hint shows only when both this and showEndHintEnabled are
     * true.
     */
    private boolean endHintActive = false;
    /**
     * The last page loaded. It starts at 1 and returns to 1 after a refreshing load.
     */
    private int page = 1;
    private int pageSize = 10;

    protected int itemLayoutRes;// 正常的布局文件
    protected int emptyLayoutRes;// 空布局的id
    protected int errorLayoutRes;// 加载失败的布局的id

    // 支持多项选择
    protected boolean multiChoiceMode;
    protected Set<Integer> selectedIndexes;
    private List<T> selectedItems = new ArrayList<>();

    private Handler handler = new Handler();
    // 刷新最后一项
    private Runnable notifyLastItemRunnable = new Runnable() {
        @Override
        public void run() {
            RecyclerAdapter<T> adapter = RecyclerAdapter.this;
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    };

    protected Context context;
    protected LayoutInflater inflater;

    private int maxSelectCount = Integer.MAX_VALUE;

    /**
     * Found by reflection in the constructor. It is null when T has no public
     * setSelected(boolean), in which case selection only updates the list.
     */
    private Method setSelectedMethod;


    protected List<T> data;

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public RecyclerAdapter(Context context) {
        this(context, 0, null);
    }

    public RecyclerAdapter(Context context, List<T> data) {
        this(context, 0, data);
    }

    public RecyclerAdapter(Context context, int normalItemLayoutId) {
        this(context, normalItemLayoutId, null);
    }

    public RecyclerAdapter(Context context, int normalItemLayoutId, List<T> data) {

        if (data == null) {
            this.data = new ArrayList<>();
        } else {
            // The given list is copied, so later changes to the caller's list do not reach the
            // adapter. setNewData, by contrast, keeps the caller's list itself.
            this.data = new ArrayList<>(data);
        }

        this.context = context;

        this.inflater = LayoutInflater.from(context);

        if (normalItemLayoutId != 0)
            this.itemLayoutRes = normalItemLayoutId;

        // Both placeholders use the same layout until setEmptyResource is called or a subclass
        // reassigns errorLayoutRes.
        this.emptyLayoutRes = R.layout.el;// 空视图
        this.errorLayoutRes = R.layout.el;// 加载失败视图

        loadingView = new LoadMoreView2();
        this.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (RecyclerAdapter.this.data.isEmpty()) {

                    // An error state persists while the data stays empty; otherwise empty data
                    // means the empty state. Any data restores NORMAL.
                    viewState = (viewState != TYPE_ERROR ? TYPE_EMPTY : TYPE_ERROR);

                } else {
                    viewState = NORMAL;
                }
            }

        });

        selectedIndexes = new HashSet<>();

        try {
            // Reads T from the direct superclass of the concrete class, so it finds a method only
            // when that subclass fixes T, as in extends RecyclerAdapter<Foo>. A raw or
            // still-generic superclass makes the cast throw, and the exception is ignored.
            setSelectedMethod = ((Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]).getMethod("setSelected", new Class[]{boolean.class});
        } catch (Exception ignore) {// no setSelected method
        }

    }

    public void setEmptyResource(int emptyLayoutRes) {
        this.emptyLayoutRes = emptyLayoutRes;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Takes an adapter position and subtracts the top view to get the data index. Removing the
     * last item triggers a full refresh, so the observer switches to the empty state.
     */
    public void remove(int position) {

        position -= getTopCount();

        if (position < 0) return;
        data.remove(position);

        if (data.isEmpty()) {
            notifyDataSetChanged();
            return;
        }

        notifyItemRemoved(position + getTopCount());
    }

    /**
     * Unlike remove, this position is a data index, not an adapter position. The first item added
     * triggers a full refresh, so the observer leaves the empty state.
     */
    public void add(int position, T t) {

        data.add(position, t);

        if (data.size() == 1) {
            notifyDataSetChanged();
            return;
        }

        notifyItemInserted(position + getTopCount());
    }

    public void add(T t) {

        data.add(t);

        if (data.size() == 1) {// 添加了数据再处理一下空视图
            notifyDataSetChanged();
            return;
        }

        notifyItemInserted(data.size() - 1 + getTopCount());
    }

    /**
     * The caller's list becomes the backing list without copying, so later add and remove calls
     * change it. If a load-more listener is set, hasMore is turned on and an end row appears.
     */
    public void setNewData(List<T> t) {

        data = t;

        if (loadMoreListener != null) {
            hasMore = true;
        }

        notifyDataSetChanged();

    }

    /**
     * Appends without notifying; clear likewise notifies nothing. The caller must send the
     * matching notification.
     */
    public void addData(List<T> data) {
        this.data.addAll(data);
    }

    public void clear() {
        this.selectedItems.clear();
        this.data.clear();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Maps an adapter position to a data item. It returns null for the top view row and for end or
     * foot rows beyond the data.
     */
    public T getItem(int position) {

        if (topView != null) {
            position -= 1;
        }

        if (position < 0) return null;

        if (position >= data.size()) {
            return null;
        }

        return data.get(position);
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }

    public void setFootView(View footView) {
        this.footView = footView;
    }

    /**
     * Example: a top view, 10 items, hasMore true and a foot view give 1 + 10 + 1 + 1 = 13 rows.
     */
    @Override
    public int getItemCount() {

        if (viewState == TYPE_EMPTY || viewState == TYPE_ERROR) {
            return 1 + getTopCount();
        }

        return getEndCount() + data.size() + getTopCount() + getFootCount();
    }

    /**
     * The end row exists while more pages are expected, or while the end hint is active and there
     * is data.
     */
    public int getEndCount() {

        return (hasMore || (showEndHint() && !getData().isEmpty())) ? 1 : 0;
    }

    public int getTopCount() {

        if (topView == null) return 0;
        else return 1;
    }

    public int getFootCount() {
        return footView == null ? 0 : 1;
    }

    public int getDataSize() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (topView != null && position == 0) {
            return TYPE_TOP;
        } else {

            // In the empty or error state, every non-top position reports the state itself, which
            // is the single placeholder row.
            if (viewState != NORMAL) return viewState;

            // When both the end row and the foot view apply, the end row sits just before the foot view.
            if (position == getItemCount() - 1 - getFootCount() && (hasMore || showEndHint())) {
                return TYPE_END;
            }


            if(footView != null && position == getItemCount() - 1) {
                return TYPE_FOOT;
            }

            return getDataItemViewType(position);

        }

    }


    protected int getDataItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Top, foot and placeholder holders wrap fixed View instances and are marked non-recyclable,
     * so RecyclerView keeps them out of its pool.
     */
    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder2 holder = null;

        if (viewType == TYPE_TOP) {
            holder = new BaseViewHolder2(context, topView);
            holder.setIsRecyclable(false);
        } else if(viewType == TYPE_FOOT) {
            holder = new BaseViewHolder2(context, footView);
            holder.setIsRecyclable(false);
        } else {

            if (this.viewState == NORMAL) {
                if (viewType == TYPE_END) {
                    holder = createLoadMoreHolder(parent);
                } else {
                    holder = onCreateItemViewHolder(parent, viewType);
                }
            } else if (this.viewState == TYPE_EMPTY) {
                if (emptyView != null) {
                    holder = new BaseViewHolder2(context, emptyView);
                } else {
                    View view = inflater.inflate(emptyLayoutRes, parent, false);
                    holder = new BaseViewHolder2(context, view);
                }
                holder.setIsRecyclable(false);
            } else if (this.viewState == TYPE_ERROR) {
                holder = new BaseViewHolder2(context, inflater.inflate(errorLayoutRes, parent, false));
                holder.setIsRecyclable(false);
            }
        }

        return holder;
    }

    public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, final int viewType) {

        return new BaseViewHolder2(context, inflater.inflate(itemLayoutRes, parent, false));

    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {

        switch (holder.getItemViewType()) {

            case TYPE_EMPTY://  待定的处理
                onBindEmptyHolder(holder);
                break;//  空视图
            case TYPE_ERROR://  待定的处理
                break;//  错误视图
            case TYPE_END:
                bindLoadMoreHolder(holder);
                break;
            case TYPE_TOP:// 顶部视图
            case TYPE_FOOT:
                break;
            default:
                // The layout position is passed to getItem, which subtracts the top view to reach
                // the data index.
                convert(holder, getItem(holder.getLayoutPosition()));
                break;

        }

    }


    /**
     * The load-more view is inflated once and end holders wrap that same root, unless it already
     * has a parent, when a new one is inflated. recycle() drops it so a new one gets inflated.
     */
    private BaseViewHolder2 createLoadMoreHolder(ViewGroup parent) {

        if (loadingView.getRootView() != null && loadingView.getRootView().getParent() != null) {
            loadingView = new LoadMoreView2();
        }

        if (loadingView.getRootView() == null) {
            View view = inflater.inflate(R.layout.is, parent, false);
            loadingView.attach((ViewGroup) view, loadMoreListener);

        }

        return new BaseViewHolder2(context, loadingView.getRootView());
    }


    /**
     * hasMore takes precedence: when both apply, the row is put into loading mode rather than
     * showing the end hint.
     */
    private void bindLoadMoreHolder(RecyclerView.ViewHolder holder) {

        if (hasMore) {
            loadingView.loadMore();
        } else if (showEndHint()) {
            loadingView.showNoMoreView();
        }

    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean showEndHint() {
        return showEndHintEnabled && endHintActive;
    }

    public void setShowEndHint(boolean showEndHint) {
        this.showEndHintEnabled = showEndHint;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setOrientation(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * A page counts as full, meaning more are expected, when it has at least pageSize items.
     * Example: pageSize 10 and 7 items give hasMore false. A null page also gives false.
     */
    public void onLoadSuccess(List<T> data) {
        onLoadSuccess(data, data != null ? data.size() >= pageSize : false);
    }


    public void onLoadSuccess(List<T> data, boolean hasMore) {

        if (data == null) {
            data = new ArrayList<>();
        }

        // A refresh clears the data first, so wasEmpty becomes true and the whole list is redrawn.
        if (isRefreshing()) {
            this.data.clear();
        }

        boolean wasEmpty = this.data.isEmpty();
        boolean hadMore = this.hasMore;
        // Taken before the append. It includes the end row when hadMore is true.
        int oldItemCount = getItemCount();

        this.data.addAll(data);


        this.hasMore = hasMore;

        if (showEndHintEnabled) {
            // The hint turns on if data existed before this page or this page was full, so a short
            // first page shows no hint.
            endHintActive = !wasEmpty || data.size() >= pageSize;
        }

        if (wasEmpty) {
            notifyDataSetChanged();
        } else if (data.isEmpty() && hadMore) {
            if (showEndHint()) {
                notifyItemChanged(getItemCount() - 1 - getFootCount());
            } else {
                notifyItemRemoved(getItemCount());
            }
        } else if (!data.isEmpty()) {
            if (hasMore) {
                if (hadMore) {
                    // Example: 10 items plus the end row give oldItemCount 11. Ten new items are
                    // inserted from position 10, ahead of the end row, which moves to 20.
                    notifyItemRangeInserted(oldItemCount - 1, data.size());
                } else {
                    notifyItemRangeInserted(oldItemCount, data.size());
                }
            } else {
                if (hadMore) {
                    notifyItemChanged(oldItemCount - 1);
                    // Example: 10 items plus the end row, then 10 new items. With the hint, 11
                    // rows plus 10 inserted give 21. Without it, 11 plus 9 give 20, because the
                    // former end row is rebound as the first new item.
                    notifyItemRangeInserted(oldItemCount, showEndHint() ? data.size() : data.size()-1);
                } else {
                    notifyItemRangeInserted(oldItemCount, data.size());
                }
            }
        }

        // The load-more view is only updated once its root exists, that is, after an end row has
        // been created.
        if (loadingView.getRootView() != null) {
            loadingView.finishLoadWithEnd(true, showEndHint() && !hasMore);
        }
        // The page advances after an append and returns to 1 after a refresh. The refreshing flag
        // is not cleared here, so the caller must reset it with setRefresh.
        setPage(!isRefreshing() ? getPage() + 1 : 1);
    }

    /**
     * With no data the list switches to the error placeholder. With data, only the load-more row
     * is told the load failed, and the shown items stay.
     */
    public void onLoadError() {

        if (data.isEmpty()) {
            viewState = TYPE_ERROR;
            // 刷新整组数据
            notifyDataSetChanged();
        } else {

            if (loadingView.getRootView() != null) {
                loadingView.finishLoad(false);
            }

        }

    }

    public LoadMoreView2 getLoadingView() {
        return loadingView;
    }


    public int getPage() {
        return page;
    }


    /**
     * Returns 1 for a refresh; otherwise one past the last loaded page.
     */
    public int getNextPage() {

        return !isRefreshing() ? getPage() + 1 : 1;

    }


    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }


    protected void onBindEmptyHolder(BaseViewHolder2 holder) {
    }


    protected abstract void convert(BaseViewHolder2 helper, T item);

    public String getItemOwnId(int position) {
        return "" + position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * indexOf compares with equals. An absent item gives -1 plus the top count, that is -1 or 0.
     */
    @SuppressWarnings("unchecked")
    public int getItemIndex(T t) {

        return (getData().indexOf(t) + getTopCount());

    }

    public void removeItem(T t) {

        int pos = getItemIndex(t);

        // Only positions at or after the first data row pass, so an absent item is skipped with or
        // without a top view.
        if (pos > getTopCount() - 1) {
            remove(pos);
        }

    }

    /**
     * True once a load has produced the empty state or any data is held. It is false in the error
     * state with no data.
     */
    public boolean hasRequestData() {

        if (viewState == TYPE_EMPTY) return true;

        return !data.isEmpty();
    }

    /**
     * The next end row inflates a new view, because the new controller has no root yet.
     */
    public void recycle() {
        loadingView = null;
        loadingView = new LoadMoreView2();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefresh(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isNormalState() {

        return viewState == NORMAL;

    }

    public RecyclerAdapter<T> setMultiChoiceMode(boolean multiChoiceMode) {

        this.multiChoiceMode = multiChoiceMode;

        return this;
    }

    public RecyclerAdapter<T> setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
        return this;
    }

    /**
     * In multi-choice mode, items are added until maxSelectCount, after which further requests are
     * ignored. In single mode, the previous selection is first marked unselected and then dropped.
     */
    public void setSelectItem(T item) {
        if (item == null) {
            return;
        }
        if (multiChoiceMode) {
            if (selectedItems.size() >= maxSelectCount) {
                return;
            }
        } else {
            setSelectedState(false);
            selectedItems.clear();
        }
        selectedItems.add(item);
        invokeSetSelected(item, true);
    }


    /**
     * Removal from the list uses equals and drops the first match.
     */
    public void unSelectItem(T item) {
        invokeSetSelected(item, false);
        selectedItems.remove(item);
    }

    public void selectIdenticalItem(T t) {
        // An absent item gives a position before the data, getItem returns null and nothing is selected.
        setSelectItem(getItemIndex(t));
    }

    /**
     * An absent item falls back to the first data item, which is selected if any data exists.
     */
    public void forceSelectIdenticalItem(T t) {
        int index = getData().indexOf(t);
        if (index < 0) {
            index = 0;
        }
        setSelectItem(index + getTopCount());
    }

    public void setSelectItem(int position) {
        setSelectItem(getItem(position));
    }

    private void setSelectedState(boolean isSelected) {
        invokeSetSelected(getSelectItem(), isSelected);
    }

    /**
     * Calls the setter only when T has one. Reflection failures are printed and otherwise ignored.
     */
    private void invokeSetSelected(T t, boolean isSelected) {
        if (t != null && setSelectedMethod != null) {
            try {
                setSelectedMethod.invoke(t, isSelected);//  force invoke
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * In single-choice mode this is the only selected item.
     */
    public T getSelectItem() {
        if (selectedItems.isEmpty()) {
            return null;
        }
        return selectedItems.get(0);
    }

    public List<T> getSelectItems() {
        return selectedItems;
    }

    /**
     * Adapter position of the first selected item. With nothing selected, the data index is -1, so
     * the result is the top count minus one.
     */
    public int getSelectPosition() {
        return getItemIndex(getSelectItem());
    }
}
