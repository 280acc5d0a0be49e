// Stand-in for GraceViewPager (not served): only the members this app calls.
package com.lancewu.graceviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/** One page per item: the subclass makes the page view, then binds the item to it. */
public abstract class GracePagerAdapter<Item> extends PagerAdapter {
    private final List<Item> items;

    public GracePagerAdapter(@NonNull List<Item> items) {
        this.items = items;
    }

    @NonNull
    protected abstract View instantiateItemView(@NonNull ViewGroup container, Item item, int position);

    protected abstract void bindItemView(@NonNull View itemView, Item item, int position, boolean isRefresh);

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Item item = items.get(position);
        View view = instantiateItemView(container, item, position);
        container.addView(view);
        bindItemView(view, item, position, false);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
