/*
 * A ViewPager that loops over a padded LoopAdapter and can scroll by itself. When a scroll settles
 * on either padded edge page, the listener jumps without animation to the real page holding the
 * same item, so paging past either end wraps round. autoScrollTask advances one page per interval
 * and reposts itself, and attach, detach and drag gestures start and stop it. Page events are
 * forwarded to an optional MagicIndicator, held weakly, with positions translated to real indices.
 */
package com.talrera.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 带自动轮播功能的 ViewPager，可同步 MagicIndicator
 */
public class LoopViewPager extends ViewPager {
    private LoopAdapter loopAdapter;
    // 轮播间隔 单位 ms
    private long intervalMillis = 3500;
    private boolean autoPlaying;
    private boolean pausedByTouch;
    private WeakReference<MagicIndicator> indicatorRef;


    /**
     * 包装型 LoopAdapter
     * <p>
     * Pager适配器 为左右增加一个 item 方便翻页使用
     */
    public interface LoopAdapter<T> {
        int getCount();

        /**
         * Leaves out the two padding entries; lists of fewer than two items are not padded.
         */
        default int getRealCount() {
            if (getCount() < 2) return getCount();
            return getCount() - 2;
        }

        /**
         * 把 position 转成 index， index 方便用户使用
         */
        default int toRealPosition(int position) {
            // Example with count 5 and real count 3: position 0 gives 2, position 1 gives 0, and
            // position 4 gives (4-1)%3 = 0, so both edge copies map onto the items they duplicate.
            if (getCount() < 2) return position;
            if (position == 0) {
                return getRealCount() - 1;
            } else {
                return (position - 1) % getRealCount();
            }
        }

        /**
         * Leaves items empty for a null list, and does not pad a list of fewer than two items.
         */
        default void copyWithLoopEdges(List<T> items, List<T> other) {
            items.clear();
            if (other == null) return;
            if (other.size() < 2) {
                items.addAll(other);
                return;
            }
            // [a,b,c] -> [c,a,b,c,a]
            items.add(other.get(other.size() - 1));
            items.addAll(other);
            items.add(other.get(0));
        }
    }


    /**
     * 切页后，同步 indicator 的位置和状态
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // nop no loop or locate at start/end
            if (loopAdapter.getCount() < 2
                    || position == 0
                    || position == loopAdapter.getRealCount()) return;
            if (hasIndicator()) {
                indicatorRef.get()
                        .onPageScrolled(loopAdapter.toRealPosition(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (hasIndicator()) {
                indicatorRef.get().onPageSelected(loopAdapter.toRealPosition(position));
            }
            // 到达末尾就加 loopCheckTask
            if (position == loopAdapter.getCount() - 1) {
                // The delayed task runs the idle-state handling even if no state change arrives
                // within 200 ms; any state change removes it first.
                postDelayed(loopCheckTask, 200);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            final int currentItem = getCurrentItem();
            // Any scroll-state change cancels a pending loopCheckTask before handling the new
            // state.
            removeCallbacks(loopCheckTask);
            if (state == SCROLL_STATE_IDLE) {
                // With count 5: settling on 0 (the copy of c) jumps to 3, and settling on 4 (the
                // copy of a) jumps to 1, both without animation.
                if (currentItem == 0) {
                    setCurrentItem(loopAdapter.getCount() - 2, false);
                } else if (currentItem == loopAdapter.getCount() - 1) {
                    setCurrentItem(1, false);
                }
            }
            if (hasIndicator()) indicatorRef.get().onPageScrollStateChanged(state);
        }
    };
    private Runnable loopCheckTask = new Runnable() {
        @Override
        public void run() {
            pageChangeListener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
        }
    };

    /**
     * 开启一个 任务 使banner开始自动滚动
     */
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // Skips the page change while detached but still reposts, so the cycle continues until
            // stopAutoPlay removes the task.
            if (ViewCompat.isAttachedToWindow(LoopViewPager.this)) {
                setCurrentItem(getCurrentItem() + 1);
            }
            LoopViewPager.this.postDelayed(this, intervalMillis);
        }
    };

    /**
     * The listener is registered here, so every adapter set later gets the edge handling.
     */
    public LoopViewPager(Context c, AttributeSet as) {
        super(c, as);
        addOnPageChangeListener(pageChangeListener);
    }

    /**
     * 使用来初始使用的 adapter， 初始化 需要使用 包装过的 adapter
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Any adapter that is not a LoopAdapter ends in IllegalArgumentException. setPager gives a
        // BaseLoopAdapter the pager that its setItems repositions.
        if (adapter instanceof LoopAdapter) {
            this.loopAdapter = (LoopAdapter) adapter;
            if (adapter instanceof BaseLoopAdapter) ((BaseLoopAdapter<?>) adapter).setPager(this);
            // Starts on index 1, the first real item, when there is more than one page.
            if (adapter.getCount() > 1) {
                final int currentItem = 1;
                setCurrentItem(currentItem);
            }
        } else {
            throw new IllegalArgumentException("adapter should be a loop adapter");
        }
    }

    public void startAutoPlay() {
        startAutoPlay(0);
    }


    /**
     * 拖动时暂停自动播放，手指抬起或取消后恢复
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Only a drag pauses playback, and only while it is running. Up or cancel resumes it only
        // if a drag paused it, so a pager stopped by stopAutoPlay stays stopped.
        if (autoPlaying && action == MotionEvent.ACTION_MOVE) {
            stopAutoPlay();
            pausedByTouch = true;
        } else if (pausedByTouch
                && (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)) {
            startAutoPlay();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 开始播放方法
     * 可以调用方法来控制自动播放的速度或者播放
     *
     * @param intervalMills 单位ms
     */
    public void startAutoPlay(long intervalMills) {
        // Does nothing while detached; onAttachedToWindow calls it again. Removing the pending
        // task first keeps a single task queued. An interval of 0 or less keeps the previous one,
        // which is 3500 ms at first.
        if (!ViewCompat.isAttachedToWindow(this)) return;
        removeCallbacks(autoScrollTask);
        if (intervalMills > 0) {
            this.intervalMillis = intervalMills;
        }
        postDelayed(autoScrollTask, intervalMillis);
        autoPlaying = true;
        pausedByTouch = false;
    }

    /**
     * 停止播放方法
     */
    public void stopAutoPlay() {
        removeCallbacks(autoScrollTask);
        autoPlaying = false;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    public void setIndicator(MagicIndicator indicator) {
        // A weak reference, so the pager does not keep the indicator alive; passing null removes
        // the indicator.
        indicatorRef = indicator == null ? null : new WeakReference<>(indicator);
    }

    private boolean hasIndicator() {
        return indicatorRef != null && indicatorRef.get() != null;
    }

    public MagicIndicator getIndicator() {
        if (hasIndicator()) return indicatorRef.get();
        return null;
    }
}
