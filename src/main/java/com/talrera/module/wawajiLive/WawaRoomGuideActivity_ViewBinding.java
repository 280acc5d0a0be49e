/*
 * Assigns WawaRoomGuideActivity's ivGuide from the root view by ID and clears it again in unbind.
 * A second unbind throws IllegalStateException.
 */
package com.talrera.module.wawajiLive;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;

public class WawaRoomGuideActivity_ViewBinding implements Unbinder {
    private WawaRoomGuideActivity target;

    @UiThread
    public WawaRoomGuideActivity_ViewBinding(WawaRoomGuideActivity target, View source) {
        this.target = target;

        // The lookup throws if the ID is missing or the view is not an ImageView.
        target.ivGuide = Utils.findRequiredViewAsType(source, R.id.ma, "field 'ivGuide'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WawaRoomGuideActivity target = this.target;
        // A null target means unbind has already run, and the repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGuide = null;
    }
}
