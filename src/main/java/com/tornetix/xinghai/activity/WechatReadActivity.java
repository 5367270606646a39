/*
 * Loads the "url" extra in a WebView with JavaScript enabled and checks each navigation. A URL
 * that contains the "keyword" extra is handed to the system as an ACTION_VIEW intent, and any
 * other URL is loaded in the same WebView. The WebView is paused and resumed along with the
 * activity.
 */
package com.tornetix.xinghai.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;

public class WechatReadActivity extends BaseActivity {
    private WebView web_view;

    private String keyword;
    private RelativeLayout main;
    private NavigationBarAdapter navigationBarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_read);
        main = findViewById(R.id.main);
        navigationBarAdapter = new NavigationBarAdapter(this, main, null, null, main);
        navigationBarAdapter.adaptNavigationBar();

        // Read before the page loads, because the client checks every navigation against it.
        keyword = getIntent().getStringExtra("keyword");
        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);

        // Uses the shared client field below, which reads keyword at navigation time.
        web_view.setWebViewClient(web_view_client);
        Log.e("hhy", getIntent().getStringExtra("url"));
        web_view.loadUrl(getIntent().getStringExtra("url"));
        web_view.canGoBack();
    }

    private WebViewClient web_view_client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("hhy", "重定向url:" + url);
            // A plain substring test, so a keyword of "abc" matches a URL with "abc" anywhere in
            // it, including the query string.
            if (url.contains(keyword)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("hhy", e.getMessage());
                }
                return true;
            } else {
                // 继续加载和显示页面
                view.loadUrl(url);
                return true;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the activity lifecycle so the WebView pauses its work in the background and
        // resumes with the screen.
        web_view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        web_view.onPause();
    }
}
