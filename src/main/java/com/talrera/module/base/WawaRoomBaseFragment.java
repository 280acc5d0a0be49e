/*
 * Fragment base that builds its Retrofit model and presenter in onCreate, before any view exists,
 * when the subclass also implements BaseView. Unlike BaseFragment it binds no views and inflates
 * no layout of its own. It passes a null context to the presenter, so presenter.context stays
 * null. onAttach keeps the host in activity, and onDestroy writes a log line.
 */
package com.talrera.module.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talrera.module.app.App;
import com.talrera.util.LogUtils;
import com.talrera.util.ReflectUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class WawaRoomBaseFragment<M, P extends BasePresenter>  extends Fragment {

    protected P presenter;
    protected M model;
    public BaseActivity mActivity;
    protected Activity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMvp();
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Delegates to Fragment's default, which supplies no layout here; subclasses provide their
        // own view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initMvp() {
        if(this instanceof BaseView) {
            // Same rule as BaseFragment: the concrete class must extend this one directly, with
            // concrete model and presenter types.
            Type type = getClass().getGenericSuperclass();
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            model = (M) App.retrofit.create((Class<M>) types[0]);
            presenter = (P) ReflectUtils.getTypeArgumentInstance(this,1);
            if(presenter != null) {
                presenter.attach(null, model, this);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log("--111--onDestroy--base--" + toString());
    }


}
