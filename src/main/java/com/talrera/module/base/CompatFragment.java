/*
 * Fragment base without model/presenter wiring that shares one DollService and offers small
 * visibility helpers. onCreate reuses the host BaseActivity's service when there is one. Otherwise
 * getApi creates a service from App.retrofit on first use. onAttach records the host activity.
 */
package com.talrera.module.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.net.DollService;

public class CompatFragment extends Fragment {

    private DollService api;
    public Activity fragmentActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            api = baseActivity.getApi();
        }
    }

    public DollService getApi() {
        // Covers hosts that are not a BaseActivity and calls made before onCreate.
        if (api == null) {
            api = App.retrofit.create(DollService.class);
        }
        return api;
    }

    protected void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    protected void showViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            fragmentActivity = getActivity();
        }
    }


    /**
     * Empty hook; subclasses override it to handle a MsgEvent.
     */
    public void onEventMainThread(MsgEvent msgEvent) {
    }
}
