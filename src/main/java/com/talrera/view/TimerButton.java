/*
 * A text view that counts down using values read from styled attributes: a total duration (default
 * 10000 ms), a tick interval (default 1000 ms), a finish text, and a tick format in which "$$" is
 * replaced by the intervals left. Ticks come from a Handler that posts message 1 to itself. Each
 * message works out the time left from endTime and SystemClock.elapsedRealtime, so the count
 * follows the clock and not the number of ticks handled. stop sets a flag and removes pending
 * messages, and detaching from the window calls it.
 */
package com.talrera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talrera.voicebroadcast.R;

public class TimerButton extends AppCompatTextView {

  private final long totalDuration;
  private final long intervalMillis;
  private String finishText;
    private long endTime;
    private boolean stopped = false;
    private String tickFormat;

    public TimerButton(Context context, AttributeSet attrs) {
    super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimerButton);
        // Styleable entries are read by index: 2 is the total duration, 0 the interval, 1 the
        // finish text and 3 the tick format.
        totalDuration = a.getInteger(2, 10000);
        intervalMillis = a.getInteger(0, 1000);
        finishText = a.getString(1);
        tickFormat = a.getString(3);
        a.recycle();
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimerButton, defStyleAttr, 0);
        totalDuration = a.getInteger(2, 10000);
        intervalMillis = a.getInteger(0, 1000);
        finishText = a.getString(1);
        tickFormat = a.getString(3);
        a.recycle();
    }

    @Override protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    public final void stop() {
        stopped = true;
        tickHandler.removeMessages(1);
    }

    public void updateTickText(long remainedDuration) {
        if (!TextUtils.isEmpty(tickFormat)) {
            // Integer division: 9500 ms left with a 1000 ms interval shows 9. A null or empty
            // format leaves the text unchanged.
            setText(tickFormat.replace("$$", remainedDuration / intervalMillis + ""));
        }
    }

    public void showFinishText() {
        setText(finishText);
        // The button is enabled again once the finish text is shown.
        setEnabled(true);
    }

    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once stopped, a message that is already being handled does nothing and schedules no
            // further message.
            if (stopped) return;
            long remainedDuration = endTime - SystemClock.elapsedRealtime();
            if (remainedDuration <= 0) {
                showFinishText();
            }else if (remainedDuration < intervalMillis) {
                sendMessageDelayed(obtainMessage(1), remainedDuration);
            }else {
                long beforeUpdateTickMillis = SystemClock.elapsedRealtime();
                updateTickText(remainedDuration);
                long afterUpdateTickMillis = SystemClock.elapsedRealtime();
                // Example: with a 1000 ms interval and a 30 ms update, the next tick comes in 970
                // ms. If the update took 2300 ms, -1300 becomes -300 and then 700.
                long toKeepInterval = beforeUpdateTickMillis + intervalMillis - afterUpdateTickMillis;
                // Skip whole intervals that were used up while updating the text
                while (toKeepInterval < 0) toKeepInterval += intervalMillis;
                sendMessageDelayed(obtainMessage(1), toKeepInterval);
            }
        }
    };
}
