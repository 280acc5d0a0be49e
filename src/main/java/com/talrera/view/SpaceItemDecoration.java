package com.talrera.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives every item the same left, top, right and bottom space; the first item gets firstTop above
 * it instead of top.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final int firstTop;

    public SpaceItemDecoration(int left, int top, int right, int bottom, int firstTop) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.firstTop = firstTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, parent.getChildAdapterPosition(view) == 0 ? firstTop : top, right, bottom);
    }
}
