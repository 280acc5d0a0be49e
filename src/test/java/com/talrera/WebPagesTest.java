package com.talrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.leyi.humeng.R;
import com.talrera.lib.utils.Md5;
import com.talrera.module.app.AppConfig;
import com.talrera.module.main.HomeActivity;
import com.talrera.module.main.WebViewActivity;
import com.talrera.util.WebShareBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The points mall tab and the web pages, X5 falling back to the framework WebView (a shadow here, which fetches nothing). */
public class WebPagesTest extends HomeAppTest {

    static android.webkit.WebView webView(Activity a) {
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.ad3)).getView();
    }

    /** The page the web view was told to load, fetched with the headers it was given. */
    static String fetch(ShadowWebView w) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(w.getLastLoadedUrl()).openConnection();
        for (Map.Entry<String, String> h : w.getLastAdditionalHttpHeaders().entrySet()) {
            if (!h.getKey().isEmpty()) c.setRequestProperty(h.getKey(), h.getValue());
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void mallLoadsSignedPageAndItsBridgeOpensPages() throws Exception {
        Activity home = CashTest.home(this, "13800000001", 3);
        waitFor(() -> home.findViewById(R.id.ad3) != null);
        ShadowWebView mall = shadowOf(webView(home));
        assertEquals(AppConfig.POINTS_MALL_H5, mall.getLastLoadedUrl());
        assertEquals("10001", mall.getLastAdditionalHttpHeaders().get("username"));
        // The server shows the user's points only when the sign holds.
        assertTrue(fetch(mall).contains("积分：120"));
        // The page's bridge gives the sign the page asks for.
        WebShareBridge client = (WebShareBridge) mall.getJavascriptInterface("client");
        assertEquals(Md5.encode("a=1&key=YOUR_SIGN_KEY"), client.getSign("a=1"));
        // A link tapped on the mall page: the first rule of the page's client (a blanked literal) takes every link home.
        mall.getWebViewClient().shouldOverrideUrlLoading(webView(home), "app://dollRoomPage?dollId=8");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("pos", -1));
        // The page opens another page in WebViewActivity, loaded with the signed headers.
        client.goToWebView(AppConfig.H5_WORD_CUP);
        Activity web = follow(home);
        assertEquals(WebViewActivity.class, web.getClass());
        ShadowWebView cup = shadowOf(webView(web));
        assertEquals(AppConfig.H5_WORD_CUP, cup.getLastLoadedUrl());
        Map<String, String> h = cup.getLastAdditionalHttpHeaders();
        assertEquals(Md5.encode(Md5.encode(h.get("timestamp") + "10001") + h.get("key")), h.get("sign"));
        assertEquals(View.VISIBLE, web.findViewById(R.id.oa).getVisibility());
        // The page's file input: the picked file reaches the page, and so does a chooser left with nothing.
        java.util.List<Uri[]> picked = new java.util.ArrayList<>();
        cup.getWebChromeClient().onShowFileChooser(webView(web), picked::add, null);
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        cup.getWebChromeClient().onShowFileChooser(webView(web), picked::add, null);
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, picked.size());
        assertEquals(Uri.parse("content://media/1"), picked.get(0)[0]);
        assertEquals(null, picked.get(1));
        // Its client's first rule (a blanked literal) hands every link to the system.
        cup.getWebViewClient().shouldOverrideUrlLoading(webView(web), "app://myVipPage");
        next = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("app://myVipPage", next.getDataString());
    }
}
