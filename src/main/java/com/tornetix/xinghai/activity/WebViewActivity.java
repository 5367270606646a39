/*
 * Opens the URL from the "url" extra in a WebView with JavaScript, DOM storage, database storage
 * and cookies enabled (third-party cookies included) and mixed content blocked. Every navigation
 * goes through handleUrl: http and https links stay in the WebView, and any other scheme is handed
 * to the system as an ACTION_VIEW intent instead of being loaded. Back steps through the WebView
 * history before it closes the screen. A missing or empty url closes the screen at once with a
 * toast.
 */
package com.tornetix.xinghai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tornetix.xinghai.R;

public class WebViewActivity extends BaseActivity {

    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        webview = findViewById(R.id.webview);
        // Settings and the client are applied before the first load, so the initial page already
        // uses them.
        initWebView();
        String url = getIntent().getStringExtra("url");
        Log.e("hhy", "WebView load url=" + url);
        if (url == null || url.length() == 0) {
            Toast.makeText(this, "链接不存在", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        webview.loadUrl(url);
    }

    private void initWebView() {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        // HTTP subresources on an HTTPS page are blocked rather than loaded.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are allowed for this WebView specifically, on top of the app-wide
        // accept flag.
        cookieManager.setAcceptThirdPartyCookies(webview, true);

        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUrl(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("hhy", "WebView page finished=" + url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures are logged; failed images or scripts inside the page
                // are ignored here.
                if (request.isForMainFrame()) {
                    Log.e("hhy", "WebView error=" + error.getDescription() + ", url=" + request.getUrl());
                }
            }
        });
    }

    /**
     * Returning false lets the WebView load the URL itself; returning true means it was handled
     * here. For example, "tel:123" is not http or https, so it is sent to ACTION_VIEW and true is
     * returned.
     */
    private boolean handleUrl(String url) {
        Log.e("hhy", "WebView redirect url=" + url);
        if (url == null) {
            return false;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Log.e("hhy", "open external url fail=" + url, e);
            Toast.makeText(this, "无法打开商品链接", Toast.LENGTH_SHORT).show();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Walks back through pages visited inside the WebView first, and only finishes the
        // activity when there is no history left.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
            return;
        }
        super.onBackPressed();
    }
}
