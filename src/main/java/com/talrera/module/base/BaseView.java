package com.talrera.module.base;

/**
 * Marks a screen that gets a Retrofit model and a presenter from BaseActivity/BaseFragment.
 */
public interface BaseView {
}
