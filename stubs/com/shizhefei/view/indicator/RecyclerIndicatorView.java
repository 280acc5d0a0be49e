// Stand-in for shizhefei ViewPagerIndicator (not served): only the members this app calls.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;

/** Here the same scrolling row of tabs as ScrollIndicatorView. */
public class RecyclerIndicatorView extends ScrollIndicatorView {
    public RecyclerIndicatorView(Context context) {
        super(context);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
