/*
 * Gives the text a white shadow with no offset and a blur of one eighth of the text size at
 * construction, so the letters look outlined.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text with a white rim around its letters.
 */
public class StrokeTextView extends AppCompatTextView {

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShadowLayer(getTextSize() / 8, 0, 0, Color.WHITE);
    }
}
