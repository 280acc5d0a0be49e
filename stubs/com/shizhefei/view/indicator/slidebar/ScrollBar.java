// Stand-in for shizhefei ViewPagerIndicator (not served): only the members this app calls.
package com.shizhefei.view.indicator.slidebar;

import android.view.View;

/** The mark an Indicator draws at its selected tab: a view sized by getWidth/getHeight. */
public interface ScrollBar {
    enum Gravity {
        TOP, BOTTOM, CENTENT
    }

    View getSlideView();

    int getHeight(int tabHeight);

    int getWidth(int tabWidth);

    Gravity getGravity();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
