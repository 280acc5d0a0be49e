/*
 * Loads one web page into the system WebView and keeps the title and back navigation tied to it.
 * initUi sets up the WebView fully before it loads anything. The chrome client then copies each
 * page title into the title text. The title-bar button and the system back key share one path
 * through onBackPressed, so both step back through the page history before the screen closes.
 */
package com.talrera.module.main;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.module.base.BaseActivity;

/**
 * 网页客服: the customer-service web page given as the "url" extra, in the system WebView, with
 * the page's title and a back button that steps back through the page history first.
 */
public class WebViewKeFuActivity extends BaseActivity {

    @BindView(R.id.ad3)
    WebView mWebView;
    @BindView(R.id.b7)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_kefu;
    }

    @Override
    protected void initUi() {
        // JavaScript and DOM storage are switched on before loadUrl, so the first page already
        // runs with them.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links the user follows inside this WebView instead of
        // passing them to an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                mTitle.setText(title);
            }
        });
        String url = getIntent().getStringExtra("url");
        // With a null or empty extra nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @OnClick(R.id.b7)
    public void onClick(View view) {
        // Goes through onBackPressed rather than finish, so the button also walks back the
        // history.
        onBackPressed();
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
