package com.talrera.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tab host of HomeActivity. Each tab's fragment is added under the tab's tag, so the one on
 * screen is found by the current tag. Switching tabs hides and shows the fragments (their
 * onHiddenChanged) instead of detaching them, so a tab keeps its views.
 */
public class FragmentTabHost extends androidx.fragment.app.FragmentTabHost {

    private Context context;
    private FragmentManager fragmentManager;
    private int containerId;
    private OnTabChangeListener listener;
    private final Map<String, Class<?>> tabClasses = new LinkedHashMap<>();
    private final Map<String, Bundle> tabArgs = new LinkedHashMap<>();

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        this.context = context;
        this.fragmentManager = manager;
        this.containerId = containerId;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabClasses.put(tabSpec.getTag(), clss);
        tabArgs.put(tabSpec.getTag(), args);
        super.addTab(tabSpec, clss, args);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        listener = l;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Before the host is attached, onAttachedToWindow adds the current tab's fragment.
        if (isAttachedToWindow() && tabClasses.get(tabId) != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Map.Entry<String, Class<?>> tab : tabClasses.entrySet()) {
                Fragment fragment = fragmentManager.findFragmentByTag(tab.getKey());
                if (!tab.getKey().equals(tabId)) {
                    if (fragment != null) ft.hide(fragment);
                } else if (fragment == null) {
                    ft.add(containerId, Fragment.instantiate(context, tab.getValue().getName(), tabArgs.get(tabId)), tabId);
                } else {
                    if (fragment.isDetached()) ft.attach(fragment);
                    ft.show(fragment);
                }
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        if (listener != null) listener.onTabChanged(tabId);
    }

    public Fragment getCurrentFragment() {
        return fragmentManager.findFragmentByTag(getCurrentTabTag());
    }
}
