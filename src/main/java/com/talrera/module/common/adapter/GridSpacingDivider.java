/*
 * Sets per-item offsets for a grid list. Each cell gets half the inner spacing on both sides and
 * the full spacing below; outer columns get edgeSpacing instead, the first row gets topSpacing
 * above and the last row gets bottomSpacing below. Row and column indexes come from a
 * SpanSizeLookup, which defaults to every item spanning one column. The column count comes from
 * the RecyclerView's GridLayoutManager, which is required.
 */
package com.talrera.module.common.adapter;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDivider extends RecyclerView.ItemDecoration {

    /**
     * The gap between cells. It is split in half across two neighbouring cells and is also used in
     * full as each cell's bottom gap.
     */
    private int spacing;
    private int edgeSpacing;

    private int topSpacing;
    private int bottomSpacing;

    private Drawable divider = new ColorDrawable(0x0000);

    /**
     * Must give the same span sizes as the layout manager's own lookup, or the computed rows and
     * columns drift from what is laid out.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public GridSpacingDivider(int edgeSpacing, int spacing, int topSpacing, int bottomSpacing) {
        this(edgeSpacing, spacing, topSpacing, bottomSpacing, null);

    }

    public GridSpacingDivider(int edgeSpacing, int spacing, int topSpacing, int bottomSpacing, GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.edgeSpacing = edgeSpacing;
        this.spacing = spacing;
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
        this.spanSizeLookup = spanSizeLookup;
        if (this.spanSizeLookup == null) {
            this.spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            };
        }

        // Caches span indexes, so the repeated getSpanIndex calls for each item during layout are
        // cheaper.
        this.spanSizeLookup.setSpanIndexCacheEnabled(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {

        int spanSize = getGridLayoutManager(parent).getSpanCount();

        // Position 0 gets no offsets when it spans every column, which treats it as a full-width
        // header. With the default lookup this happens only when the span count is 1.
        if (position != 0 || spanSizeLookup.getSpanSize(0) != spanSize) {// save head view full span

            // Example: spacing 20 gives 10 on the left and 10 on the right, so two neighbouring
            // cells sit 20 apart, with 20 below each.
            outRect.set(spacing / 2, 0, spacing / 2, spacing);


            int spanIndex = spanSizeLookup.getSpanIndex(position, spanSize);// 列的索引
            int gropIndex = spanSizeLookup.getSpanGroupIndex(position, spanSize);// 行的索引


            if (gropIndex == 0) {
                outRect.top = topSpacing;
            }

            if (spanIndex == 0) {
                outRect.left = edgeSpacing;
            }

            if (spanIndex == spanSize - 1) {
                outRect.right = edgeSpacing;
            }

            // The row index of the last adapter position decides whether this cell is in the final
            // row. Every cell in that row gets bottomSpacing in place of spacing.
            int totalCount = parent.getAdapter().getItemCount();

            int lastPos = totalCount - 1;
            int lastPosGroupIndex = spanSizeLookup.getSpanGroupIndex(lastPos, spanSize);

            if (gropIndex == lastPosGroupIndex) {
                outRect.bottom = bottomSpacing;
            }

        }
    }

    /**
     * Any other layout manager, including none, throws IllegalArgumentException.
     */
    private GridLayoutManager getGridLayoutManager(RecyclerView parent) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            throw new IllegalArgumentException("Only GridLayoutManager is supported");
        }
        return (GridLayoutManager) parent.getLayoutManager();
    }

}
