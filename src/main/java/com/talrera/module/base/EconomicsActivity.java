/*
 * Abstract BaseActivity subtype with the same model and presenter parameters and no added members.
 */
package com.talrera.module.base;

public abstract class EconomicsActivity<M,P extends BasePresenter> extends BaseActivity<M, P> {
}
