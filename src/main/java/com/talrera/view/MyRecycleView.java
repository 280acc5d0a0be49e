/*
 * A RecyclerView that adds no behaviour; its constructors pass straight through so that it can be
 * inflated from layouts, with or without a default style attribute.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat list of the live room.
 */
public class MyRecycleView extends RecyclerView {

    public MyRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
