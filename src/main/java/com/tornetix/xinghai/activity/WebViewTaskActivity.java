/*
 * Shows a task page from the "url" extra and runs a 30-second countdown, then asks the server for
 * a reward. A Handler message arrives every second; each one decrements time, updates the label
 * and schedules the next, and reaching zero calls requestReward instead. The rewardRequested flag
 * stops a second request while one is pending or after success, and is cleared on failure.
 * onDestroy removes pending messages and destroys the WebView, so the countdown stops when the
 * screen closes.
 */
package com.tornetix.xinghai.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.dto.BaseDto;
import com.tornetix.xinghai.utils.OkHttpManager;

import java.util.HashMap;
import java.util.Map;

public class WebViewTaskActivity extends BaseActivity {
    /**
     * Seconds remaining, shown with an "s" suffix, for example "30s".
     */
    private int time = 30;
    private WebView web_view;
    private TextView timeText;
    /**
     * Set before the request goes out and cleared only in onFailure, so a successful reward is
     * never requested twice.
     */
    private boolean rewardRequested = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_task);
        timeText = findViewById(R.id.time);
        timeText.setText(time + "s");
        web_view = findViewById(R.id.web_view);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this same WebView rather than handed to another app.
                view.loadUrl(url);
                return true;
            }
        });
        Log.e("hhy", "传递url:" + getIntent().getStringExtra("url"));
        String taskUrl = getIntent().getStringExtra("url");
        // A whitespace-only url is rejected too; finishing here returns before the countdown is
        // scheduled, so no reward is requested.
        if (taskUrl == null || taskUrl.trim().isEmpty()) {
            Toast.makeText(this, "任务链接不可用，请稍后再试", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        web_view.loadUrl(taskUrl);
        // The first tick comes one second after the load starts.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Starting at 30, the first tick shows "29s"; the thirtieth tick brings time to 0 and
            // requests the reward, about 30 seconds after the load. Values below 0 do nothing.
            --time;
            if (time > 0) {
                timeText.setText(time + "s");
                handler.sendEmptyMessageDelayed(1, 1000);
            } else if (time == 0) {
                timeText.setText("奖励发放中");
                requestReward();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every pending message, so no tick arrives after the activity is
            // gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (web_view != null) {
            web_view.destroy();
        }
    }

    private void requestReward() {
        if (rewardRequested) {
            return;
        }
        rewardRequested = true;
        OkHttpManager httpManager = OkHttpManager.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.sharedPreferences.getString("token", ""));
        httpManager.postForm(MyApplication.IPString + "/api/common/visitsite", params, this, new OkHttpManager.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("hhy", "requestSign=" + response);
                Gson gson = new Gson();
                BaseDto baseDto = gson.fromJson(response, BaseDto.class);
                if (baseDto != null) {
                    // The label and the toast follow any reply that parses; the toast text is the
                    // server's own msg.
                    timeText.setText("奖励已到账");
                    Toast.makeText(WebViewTaskActivity.this, baseDto.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(String error) {
                // Clearing the flag lets a later call to requestReward try again.
                rewardRequested = false;
                timeText.setText("领取失败");
            }
        });
    }
}
