/*
 * Shows the app's current version and handles three taps: one sends the user to an app market, and
 * the other two open the user agreement page or a fixed protocol page in WebViewActivity.
 */
package com.talrera.module.myinfo.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.util.APPUtils;
import com.talrera.util.AppMarketUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.a50)         TextView        tvCurVersion;//当前版本
    @BindView(R.id.x5)          RelativeLayout  rlMark;//去评分
    @BindView(R.id.wb)          RelativeLayout rlAgreement; //用户许可协议

    @Override
    protected void initUi() {
        // Fills the e2 format string with the version text returned by APPUtils.getVersion.
        tvCurVersion.setText(getString(R.string.e2, APPUtils.getVersion(this, true)));
    }

    /**
     * R.id.u1 has no field in this class and is only clicked; a view id outside the three cases
     * does nothing.
     */
    @OnClick({R.id.x5, R.id.wb, R.id.u1})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.x5:
                AppMarketUtils.gotoMarket(this);
                break;

            case R.id.wb:
                WebViewActivity.toWebView(this, AppConfig.USERAGREEMENT_URL);
                break;

            case R.id.u1:
                WebViewActivity.toWebView(this, "https://app.example/protocol/index?appname=screats");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a2;
    }
}
