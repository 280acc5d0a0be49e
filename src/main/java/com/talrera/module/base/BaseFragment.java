/*
 * Base fragment that inflates the subclass layout, binds its annotated views with ButterKnife and,
 * when the fragment also implements BaseView, builds a Retrofit model and a presenter from its
 * generic type arguments. The calls run in a fixed order: onAttach stores the host, then
 * onCreateView inflates, binds and wires the model and presenter, then onActivityCreated calls
 * initData, and onDestroyView releases the bindings.
 */
package com.talrera.module.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrera.module.app.App;
import com.talrera.util.ReflectUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseFragment<M, P extends BasePresenter> extends Fragment {

    protected P presenter;
    protected M model;
    public BaseActivity mActivity;
    protected Activity activity;
    public View myView;
    private Unbinder unbinder;

    protected abstract void initData();

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding happens before initMvp and initData, so subclass code already sees its annotated
        // fields set.
        unbinder = ButterKnife.bind(this, view);
        initMvp();
        myView = view;
        return view;
    }

    public View getMyView() {
        return myView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so views, model and presenter are in place when initData
        // starts.
        initData();
    }

    private void initMvp() {
        if (this instanceof BaseView) {
            // Reads the type arguments of the direct superclass. The concrete class must extend
            // BaseFragment with concrete types, e.g. Foo extends BaseFragment<FooApi,
            // FooPresenter>, which gives types[0] = FooApi for Retrofit and index 1 for the
            // presenter. Any other hierarchy makes one of these casts fail.
            Type type = getClass().getGenericSuperclass();
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            model = App.retrofit.create((Class<M>) types[0]);
            presenter = (P) ReflectUtils.getTypeArgumentInstance(this, 1);
            if (presenter != null) {
                presenter.attach(getActivity(), model, this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            // Nulling after unbind lets a repeated onDestroyView skip the call instead of
            // unbinding twice.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }
}
