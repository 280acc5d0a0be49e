/*
 * Image view that cycles through a list of ads: setAdsList restarts at the first, showCurrent
 * loads its picture through ImageUtil and, when there is more than one ad, posts next after
 * SHOW_MILLIS, and next advances the index modulo the list size. A tap passes the shown ad's url
 * to APPUtils.dealUrl with the activity given by setContext, and release removes the pending
 * change.
 */
package com.talrera.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.talrera.bean.FloatingModel;
import com.talrera.util.APPUtils;
import com.talrera.util.image.ImageUtil;

import java.util.List;

/**
 * Shows the given ads one after another, each for a few seconds; a tap opens the shown ad's url.
 */
public class DisplayAdsView extends AppCompatImageView {

    private static final int SHOW_MILLIS = 5000;

    private Activity context;
    private List<FloatingModel> adsList;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Wraps around, so with 3 ads the index goes 0, 1, 2, 0.
            current = (current + 1) % adsList.size();
            showCurrent();
        }
    };

    public DisplayAdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until setContext has been called and while no list, or an empty
                // one, has been set.
                if (DisplayAdsView.this.context != null && adsList != null && !adsList.isEmpty()) {
                    APPUtils.dealUrl(DisplayAdsView.this.context, adsList.get(current).url);
                }
            }
        });
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public void setAdsList(List<FloatingModel> adsList) {
        this.adsList = adsList;
        current = 0;
        showCurrent();
    }

    private void showCurrent() {
        // Clearing a pending change first makes a new list restart the 5-second timer instead of
        // starting a second chain.
        removeCallbacks(next);
        ImageUtil.loadImg(this, adsList.get(current).pic);
        if (adsList.size() > 1) {
            postDelayed(next, SHOW_MILLIS);
        }
    }

    /**
     * Stops the change of ads.
     */
    public void release() {
        removeCallbacks(next);
    }
}
