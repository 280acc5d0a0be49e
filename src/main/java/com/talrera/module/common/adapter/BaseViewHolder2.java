/*
 * Wraps one RecyclerView row and finds each child view by id the first time it is asked for, then
 * caches it, so later binds of the same row skip the tree search. Every setter gets its child
 * through getView, changes one property and returns the holder, so a bind method can chain calls.
 * The context is kept only for the image-loading helper.
 */
package com.talrera.module.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrera.util.image.ImageUtil;

/**
 * 只保存itemView，其它的view用id查找并缓存
 */
public class BaseViewHolder2 extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to the child found under itemView. Entries are added on first lookup and are
     * never removed, so the cache lasts as long as the holder.
     */
    private final SparseArray<View> views;
    private final Context context;

    public BaseViewHolder2(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.views = new SparseArray<>();
    }


    public BaseViewHolder2 setText2(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder2 setImageResource2(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseViewHolder2 setTextColor2(int viewId, int color) {
        TextView textView = getView(viewId);
        textView.setTextColor(color);
        return this;
    }

    public BaseViewHolder2 setEnabled2(int viewId, boolean enable) {
        View view = getView(viewId);
        view.setEnabled(enable);
        return this;
    }

    public BaseViewHolder2 setActivated2(int viewId, boolean enable) {
        View view = getView(viewId);
        view.setActivated(enable);
        return this;
    }

    /**
     * INVISIBLE keeps the view's space in the layout, unlike setVisibleOrGone, which uses GONE and
     * collapses that space.
     */
    public BaseViewHolder2 setVisibleOrInvisible(int viewId,boolean visible) {

        View v = getView(viewId);

        v.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

        return this;
    }


    public BaseViewHolder2 setImageDrawable2(int viewId,Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }


    /**
     * The stored context is used here and nowhere else in this class.
     */
    public BaseViewHolder2 loadImage(int id, String imgUrl) {
        ImageView iv = getView(id);
        ImageUtil.loadImgNew(context, iv, imgUrl);
        return this;
    }

    public BaseViewHolder2 loadRoundImage(int id, String imgUrl) {
        ImageView iv = getView(id);
        ImageUtil.loadRoundImg(iv, imgUrl);
        return this;
    }

    public BaseViewHolder2 setVisibleOrGone(int id, boolean ifVisible) {
        View getId = getView(id);
        getId.setVisibility(ifVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Applies one visibility to each listed id. An empty ids array changes nothing and still
     * returns the holder.
     */
    public BaseViewHolder2 setVisibleOrGoneAll(boolean ifVisible,int... ids) {

        for (int id : ids) {
            View getId = getView(id);
            getId.setVisibility(ifVisible ? View.VISIBLE : View.GONE);
        }

        return this;
    }


    public BaseViewHolder2 setChildOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    /**
     * Sets the listener on the row root itself, so no lookup or cache entry is involved.
     */
    public BaseViewHolder2 setItemOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }


    /**
     * T is inferred at the call site and the cast is unchecked. Asking for an ImageView at an id
     * that holds a TextView therefore fails with ClassCastException where the result is used, not
     * inside this method.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int resId) {

        View view = views.get(resId);

        // A miss searches under itemView and stores the result. If findViewById returns null,
        // SparseArray.get reads the stored null as a miss, so the search repeats on every call.
        if (view == null) {
            View itemView = this.itemView.findViewById(resId);
            views.put(resId, itemView);
            return (T) itemView;
        }

        return (T) view;
    }

}
