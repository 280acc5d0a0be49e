package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The tab host of HomeActivity. Each tab's fragment is added under the tab's tag, so the one on
 * screen is found by the current tag.
 */
public class FragmentTabHost extends androidx.fragment.app.FragmentTabHost {

    private FragmentManager fragmentManager;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup(context, manager, containerId);
        this.fragmentManager = manager;
    }

    public Fragment getCurrentFragment() {
        return fragmentManager.findFragmentByTag(getCurrentTabTag());
    }
}
