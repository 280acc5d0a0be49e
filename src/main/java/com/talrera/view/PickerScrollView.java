/*
 * Keeps the index of the selected Picker plus moveY, the pixel offset of the current drag. onDraw
 * places rows one fifth of the view's height apart around the vertical centre, shifted by moveY.
 * onTouchEvent adds the drag distance to moveY and turns each whole row of it into a change of the
 * selected index. On release it rounds the remainder to the nearest row, resets moveY and reports
 * that row. After each draw, the selected text also goes to the draw listener.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of Pickers: the selected row is drawn large in the middle and its neighbours
 * smaller and grey above and below it. Dragging moves the rows; on release the nearest row is
 * selected and reported.
 */
public class PickerScrollView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * setData replaces this reference; the list is not copied.
     */
    private List<Pickers> data = new ArrayList<>();
    private int selected;
    private float moveY;
    private float lastY;
    private OnSelectListener onSelectListener;
    private OnDrawListener onDrawListener;

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<Pickers> data) {
        this.data = data;
        // Starts on the middle row: 7 rows select index 3, and 4 rows select index 2.
        selected = data.size() / 2;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    private float rowHeight() {
        // Five rows fill the height, so a 500px view has 100px rows.
        return getHeight() / 5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            // Row i sits (i - selected) rows from the centre; a positive moveY, from dragging
            // down, shifts every row down.
            float y = centerY + (i - selected) * row + moveY;
            // Rows lying more than one row height outside the view are skipped.
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            boolean isSelected = i == selected;
            // Selected text is half a row tall and the other rows 0.4 of a row: 50px and 40px for
            // 100px rows.
            paint.setTextSize(row * (isSelected ? 0.5f : 0.4f));
            paint.setColor(isSelected ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent (ascent is negative) centres the glyphs
            // vertically on y.
            canvas.drawText(data.get(i).getShowConetnt(), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
        if (onDrawListener != null) {
            // Runs after every draw, not only when the selection changes.
            onDrawListener.onTextDrawn(data.get(selected).getShowConetnt());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY += event.getY() - lastY;
                lastY = event.getY();
                // Whole rows passed by the drag become a change of the selected row.
                int rows = (int) (moveY / rowHeight());
                if (rows != 0) {
                    // A drag of 250px over 100px rows gives rows 2, so the selection moves two
                    // indices up the list and moveY keeps the 50px left over (250 - 2*100). When
                    // the clamp stops the change, moveY keeps the whole drag.
                    int target = Math.max(0, Math.min(data.size() - 1, selected - rows));
                    moveY -= (selected - target) * rowHeight();
                    selected = target;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds the remainder: 60px over 100px rows gives 1 and moves the selection one
                // index up the list, while 40px gives 0 and keeps it.
                int nearest = Math.round(moveY / rowHeight());
                selected = Math.max(0, Math.min(data.size() - 1, selected - nearest));
                moveY = 0;
                invalidate();
                if (onSelectListener != null && !data.isEmpty()) {
                    onSelectListener.onSelect(data.get(selected));
                }
                break;
        }
        // Returns true for every event, so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    public interface OnSelectListener {
        void onSelect(Pickers pickers);
    }

    public interface OnDrawListener {
        void onTextDrawn(String text);
    }
}
