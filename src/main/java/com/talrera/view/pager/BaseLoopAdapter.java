/*
 * Keeps a padded copy of the caller's items for LoopViewPager. setItems stores them with an extra
 * copy of the last item in front and of the first item at the end, refreshes the pager and its
 * indicator, and moves to the first real page when the count changed. Pages are inflated from one
 * layout, queued for reuse when destroyed, and filled by the subclass's bindItem.
 */
package com.talrera.view.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.leyi.humeng.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 基本适配器
 */
public abstract class BaseLoopAdapter<T> extends PagerAdapter implements LoopViewPager.LoopAdapter<T> {
    /**
     * Padded list. Example: setItems of [a,b,c] leaves [c,a,b,c,a], so getCount is 5 and
     * getRealCount is 3.
     */
    protected List<T> items = new ArrayList<>();

    protected Context context;
    private LoopViewPager pager;

    private int layoutId;
    private LinkedList<View> recycledViews = new LinkedList<>();


    public BaseLoopAdapter(Context ctx, int layout) {
        this.context = ctx;
        if (layout==0){
            layout = R.layout.ii;  // 未指定时使用默认布局
        }
        this.layoutId = layout;
    }

    public BaseLoopAdapter(Context ctx) {
        this(ctx, 0);


    }

    public void setItems(List<T> items) {
        // Compared before copying, because getRealCount reads the old padded list.
        boolean doScroll = (getRealCount() != items.size());
        copyWithLoopEdges(this.items, items);
        notifyDataSetChanged();
        if (pager != null) {
            if (doScroll) {
                if (this.items.size() > 1) {
                    // Index 1 holds the first real item; a single item is not padded, so it sits
                    // at 0.
                    pager.setCurrentItem(1, false);
                } else if (this.items.size() == 1) {
                    pager.setCurrentItem(0, false);
                }
            }

            MagicIndicator indicator = pager.getIndicator();
            if (indicator != null) {
                indicator.getNavigator().notifyDataSetChanged();
            }
        }
    }

    /**
     * position is a padded index, not an index into the list passed to setItems.
     */
    public T getItem(int position) {
        return items.get(position);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    void setPager(LoopViewPager pager) {
        this.pager = pager;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Reuses a view released by destroyItem before inflating a new one.
        View view = recycledViews.poll();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, container, false);
        }
        container.addView(view);
        // position is the padded index; toRealPosition maps it back to the caller's list.
        bindItem(view, position);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    /**
     * Bind data to item view.
     */
    protected abstract void bindItem(View view, int position);
}
