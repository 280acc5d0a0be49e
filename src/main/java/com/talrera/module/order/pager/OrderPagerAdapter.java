/*
 * Supplies the order tabs of a ViewPager with one page per title, each an OrderChildFragment that
 * is built on first request and then cached by position.
 */
package com.talrera.module.order.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talrera.module.order.OrderChildFragment;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    // 每个标签页对应的订单类型
    int[] pageOrder = {4, 1, 2, 5, 3};
    private OrderChildFragment[] fragments;
    private String[] titles;
    private final int orderType;

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    public OrderPagerAdapter(FragmentManager fm, String[] titles, int orderType) {
        super(fm);
        this.titles = titles;
        fragments = new OrderChildFragment[titles.length];
        this.orderType = orderType;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public OrderChildFragment getFragment(int position) {

        // Creates each page once and reuses it, so getItem returns the same instance for a
        // position on every later call.
        if (fragments[position] == null) {
            fragments[position] = OrderChildFragment.newInstance(pageOrder[position], orderType);
        }

        return fragments[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }
}
