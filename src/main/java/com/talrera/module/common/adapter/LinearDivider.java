/*
 * Reserves space between the rows of a LinearLayoutManager list and can paint a solid divider in
 * each gap. getItemOffsets adds dividerSize after each item along the list's orientation. It then
 * replaces the leading gap of the first item with firstItemOffset and the trailing gap of the last
 * item with lastItemOffset. onDraw fills the gap after each visible child with the divider
 * drawable, but only once setColor has created it. The orientation is read from the layout manager
 * on every call, so a runtime orientation change is picked up.
 */
package com.talrera.module.common.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearDivider extends RecyclerView.ItemDecoration {

    /**
     * Match LinearLayoutManager.HORIZONTAL (0) and VERTICAL (1), which getOrientation returns.
     */
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    /**
     * Null until setColor is called, so by default space is reserved but nothing is painted.
     */
    private Drawable divider = null;
    private int dividerSize;
    /**
     * Shrink the painted divider away from the cross-axis edges: left and right in a vertical
     * list, top and bottom in a horizontal one.
     */
    private int startInset;
    private int endInset;
    private int firstItemOffset;
    private int lastItemOffset;

    /**
     * One value serves as the head offset, the inner spacing and the tail offset.
     */
    public LinearDivider(int spacing) {
        this(spacing, spacing, spacing);
    }

    public LinearDivider(int headAndTailOffset, int spacing) {
        this(headAndTailOffset, spacing, headAndTailOffset);
    }

    public LinearDivider(int headOffset, int spacing, int tailOffset) {
        this.firstItemOffset = headOffset;
        this.dividerSize = spacing;
        this.lastItemOffset = tailOffset;
    }

    public void setColor(int clr) {
        divider = new ColorDrawable(clr);
    }

    /**
     * Any layout manager that is not a LinearLayoutManager fails the cast and is rethrown as
     * IllegalStateException. GridLayoutManager is a subclass, so it passes.
     */
    private int getOrientation(RecyclerView parent) {

        try {

            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();

        } catch (ClassCastException e) {
            // This can only be used with a LinearLayoutManager.
            throw new IllegalStateException("DividerDecoration can only be used with a LinearLayoutManager.", e);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        super.onDraw(c, parent, state);

        if (getOrientation(parent) == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();


        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts after the child's bottom margin and is clamped to the padded
            // area. Example: a child with bottom 300, margin 4 and dividerSize 2 is painted from
            // 304 to 306.
            int t = Math.max(top, child.getBottom() + params.bottomMargin);
            int b = Math.min(bottom, t + dividerSize);

            if (divider != null) {

                divider.setBounds(left + startInset, t, right - endInset, b);
                divider.draw(canvas);
            }
        }
    }

    public void drawHorizontal(Canvas canvas, RecyclerView parent) {

        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Horizontal counterpart: the divider starts after the right margin and is clamped to
            // the padded width.
            int l = Math.max(left, child.getRight() + params.rightMargin);
            int r = Math.min(right, l + dividerSize);

            if (divider != null) {

                divider.setBounds(l, top + startInset, r, bottom - endInset);
                divider.draw(canvas);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // A view being removed can report NO_POSITION (-1). It then gets the plain trailing gap.
        int pos = parent.getChildAdapterPosition(view);

        int itemCount = parent.getAdapter().getItemCount();

        int orientation = getOrientation(parent);

        if (orientation == VERTICAL_LIST) {

            // Every item first gets dividerSize after it; the first and last items then replace
            // one side each. A single-item list takes both branches, so it gets firstItemOffset
            // before and lastItemOffset after, with no dividerSize.
            outRect.set(0, 0, 0, dividerSize);


            if (pos == 0) {
                outRect.set(0, firstItemOffset, 0, outRect.bottom);
            }

            if (pos == itemCount - 1) {
                outRect.set(0, outRect.top, 0, lastItemOffset);
            }
        } else {

            // Same rules as the vertical case, applied to the left and right sides.
            outRect.set(0, 0, dividerSize, 0);

            if (pos == 0) {
                outRect.set(firstItemOffset, 0, outRect.right, 0);
            }

            if (pos == itemCount - 1) {
                outRect.set(outRect.left, 0, lastItemOffset, 0);
            }
        }
    }
}
