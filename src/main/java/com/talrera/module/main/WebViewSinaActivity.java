package com.talrera.module.main;

import android.text.TextUtils;

import butterknife.BindView;

import com.leyi.humeng.R;
import com.talrera.module.base.BaseActivity;
import com.talrera.view.TitleBar;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 微博网页: the web page given as the "url" extra, in the X5 WebView, under a title bar that shows
 * the page's title; back steps back through the page history first.
 */
public class WebViewSinaActivity extends BaseActivity {

    @BindView(R.id.ad3)
    WebView mWebView;
    @BindView(R.id.a2d)
    TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_sina;
    }

    @Override
    protected void initUi() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                titleBar.setTitle(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
