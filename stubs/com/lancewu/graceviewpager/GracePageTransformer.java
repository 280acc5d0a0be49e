// Stand-in for GraceViewPager (not served): only the members this app calls.
package com.lancewu.graceviewpager;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A page transformer given the page's distance from the centre in page widths (0 centred, -1 one
 * page to the left), measured without the pager's left padding.
 */
public abstract class GracePageTransformer implements ViewPager.PageTransformer {
    protected final GracePagerAdapter adapter;

    public GracePageTransformer(@NonNull GracePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        ViewParent parent = page.getParent();
        if (parent instanceof ViewPager) {
            ViewPager pager = (ViewPager) parent;
            int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
            if (clientWidth > 0) {
                position -= (float) pager.getPaddingLeft() / clientWidth;
            }
        }
        transformPageWithCorrectPosition(page, position);
    }

    public abstract void transformPageWithCorrectPosition(@NonNull View page, float fractionBetweenStart2Center);
}
