/*
 * Presenter base that holds the context, model and view handed to attach, plus the account token
 * as it was at that moment.
 */
package com.talrera.module.base;

import android.content.Context;

import com.talrera.module.app.App;

public abstract class BasePresenter<M,V> {

    protected V view;
    protected M model;
    protected Context context;
    protected String token;

    public void attach(Context context, M model, V view){
        this.context = context;
        this.model = model;
        this.view = view;

        // Without a signed-in account the token keeps its previous value, which is null on the
        // first attach.
        if (App.myAccount != null && App.myAccount.data != null) {
            token = App.myAccount.data.token;
        }
    }
}
