/*
 * Starts a frame animation that the view holds as its image or as its background when play() is
 * called, and does nothing when neither is an AnimationDrawable.
 */
package com.talrera.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose frame animation, as image or background, starts on play().
 */
public class FrameAnimiImage extends AppCompatImageView {

    public FrameAnimiImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        // The image is checked first, so an image that is not animated hides an animated
        // background.
        Drawable drawable = getDrawable() != null ? getDrawable() : getBackground();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
