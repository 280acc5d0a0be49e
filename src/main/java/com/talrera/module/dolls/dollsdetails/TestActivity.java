/*
 * Activity that does no UI setup and only supplies its layout resource to BaseActivity.
 */
package com.talrera.module.dolls.dollsdetails;

import com.leyi.humeng.R;
import com.talrera.module.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    protected void initUi() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c2;
    }
}
