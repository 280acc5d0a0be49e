/*
 * Base dialog fragment that inflates the subclass layout, binds it with ButterKnife and releases
 * the binding when the view is destroyed. It also holds a DollService that is created lazily.
 */
package com.talrera.module.base2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrera.module.app.App;
import com.talrera.net.DollService;

/**
 * A dialog fragment that inflates getLayoutId() and binds its views with ButterKnife.
 */
public abstract class BaseDialogFragment extends ExposedDialogFragment {

    private Unbinder unbinder;
    private DollService api;

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was never bound, and resetting the field prevents a
        // second unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Made on first use.
     */
    public DollService getApi() {
        if (api == null) {
            api = App.retrofit.create(DollService.class);
        }
        return api;
    }
}
