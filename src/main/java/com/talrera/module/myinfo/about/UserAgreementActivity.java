/*
 * Shows the user agreement layout, with its title bar text set from a string resource when the UI
 * is initialised.
 */
package com.talrera.module.myinfo.about;

import butterknife.BindView;

import com.leyi.humeng.R;
import com.talrera.module.base.BaseActivity;
import com.talrera.view.TitleBar;

public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.a2d)         TitleBar titleBar;


    @Override
    protected void initUi() {
        titleBar.setTitle(R.string.m8);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.au;
    }
}
