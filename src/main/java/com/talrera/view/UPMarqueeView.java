/*
 * A ViewFlipper that cycles through views supplied by the caller, using two animation resources
 * for the slide in and out and a 2000 ms flip interval. setViews replaces all children and
 * detaches each view from any earlier parent. It gives each view a click listener that reports its
 * position and view to the OnItemClickListener, then starts flipping. setItemClickListeners does
 * the same wiring for children that are already present. The listener is read at click time, so it
 * can be set before or after the views.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.leyi.humeng.R;

import java.util.List;

public class UPMarqueeView extends ViewFlipper {

    private OnItemClickListener itemClickListener;
    private Context context;
    private boolean useCustomDuration = false;
    private int flipInterval = 2000;
    private int animDuration = 500;

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFlipper(context, attrs, 0);
    }

    private void initFlipper(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // Each child stays on screen for 2000 ms before the next one flips in.
        setFlipInterval(flipInterval);

        Animation animIn = AnimationUtils.loadAnimation(this.context, R.anim.p);
        if (useCustomDuration) {
            animIn.setDuration(animDuration);
        }
        this.setInAnimation(animIn);

        Animation animOut = AnimationUtils.loadAnimation(this.context, R.anim.q);
        if (useCustomDuration) {
            animOut.setDuration(animDuration);
        }
        this.setOutAnimation(animOut);
    }

    /**
     * 设置循环滚动的View
     */
    public void setViews(final List<View> views) {
        // A null or empty list leaves the current children and flipping untouched.
        if (views == null || views.size() == 0)
            return;
        this.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            // The listener runs later, so it captures a final copy of the loop index.
            final int index = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(index, views.get(index));
                }
            });

            ViewGroup parent = (ViewGroup) views.get(i).getParent();
            if (parent != null) {
                // A View can have only one parent, but this clears every child of that old parent,
                // not just this view.
                parent.removeAllViews();
            }

            this.addView(views.get(i));
        }
        // Flipping starts again on each call that adds views.
        startFlipping();
    }

    /**
     * 设置itemView的点击事件
     */
    public void setItemClickListeners() {
        int count = this.getChildCount();
        if (count <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            final int index = i;
            this.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(index, UPMarqueeView.this.getChildAt(index));
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
