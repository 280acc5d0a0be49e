/*
 * A LinearLayout that inflates one fixed layout resource and adds its root as its only child, with
 * no other state or behaviour.
 */
package com.talrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.leyi.humeng.R;

public class ZebraView extends LinearLayout {
    public ZebraView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ZebraView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the parent with attachToRoot false resolves the root's layout params
        // against this LinearLayout before addView attaches it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.k5, this, false);
        addView(rootView);
    }
}
