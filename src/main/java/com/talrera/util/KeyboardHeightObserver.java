/*
 * Detects the soft keyboard opening and closing by watching every global layout pass of an
 * Activity's decor view. The constructor registers itself as the listener. Each layout pass
 * compares the visible frame's bottom with the tallest height seen so far, and the listener is
 * told only when the shown/hidden state flips. unregister removes the observer and should be
 * called when the Activity is torn down.
 */
package com.talrera.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

/**
 * window方式显示键盘高度
 */

public class KeyboardHeightObserver implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity activity;
    private Rect visibleFrame = new Rect();
    //显示键盘的高度
    private int keyboardHeight;
    private boolean keyboardVisible;
    //窗口高度
    private int maxHeight;
    private OnKeyboardChangeListener listener;

    public KeyboardHeightObserver(@NonNull Activity activity) {
        this.activity = activity;
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 取消监听
     */
    public void unregister() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    @Override
    public void onGlobalLayout() {
        /**
         * 键盘的显示与隐藏会使Activity的布局可用区域发生改变
         * getWindowVisibleDisplayFrame()方法: Retrieve the visible part of the window
         * 也就是View可见部分的坐标区域
         */
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);

        // The baseline starts at the screen height from APPUtils. It then only grows, taking the
        // largest visible bottom seen, so a taller frame raises it for later passes.
        if (maxHeight <= 0) {
            maxHeight = APPUtils.getHeight(activity);
        }

        maxHeight = Math.max(maxHeight, visibleFrame.bottom);

        //获取键盘高度
        keyboardHeight = maxHeight - visibleFrame.bottom;

        // A gap larger than one fifth of maxHeight counts as a keyboard. With maxHeight 2000, a
        // visible bottom of 1200 gives 800 > 400 and marks it shown, while a bottom of 1900 gives
        // 100 and marks it hidden. Only transitions notify, so repeated layouts in the same state
        // stay silent.
        if (Math.abs(keyboardHeight) > maxHeight / 5) {
            //表示键盘刚弹出来
            if (!keyboardVisible) {
                keyboardVisible = true;
                notifyListener();
            }
        } else {
            if (keyboardVisible) {
                keyboardVisible = false;
                notifyListener();
            }
        }
    }

    /**
     * 回调
     */
    private void notifyListener() {
        if (null != listener) {
            listener.onKeyboardChanged(keyboardVisible, keyboardHeight);
        }
    }

    public void setListener(OnKeyboardChangeListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(boolean visibled, int keyboardHeight);
    }
}
