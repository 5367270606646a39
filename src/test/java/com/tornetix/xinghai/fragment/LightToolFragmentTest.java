package com.tornetix.xinghai.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.tornetix.xinghai.AppTestBase;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.activity.SettingActivity;
import com.tornetix.xinghai.activity.WebViewActivity;

import org.junit.Test;

import java.util.List;

public class LightToolFragmentTest extends AppTestBase {

    @Test
    public void theInfoCardAndTheUsageGuide() {
        openMain("13800000001");
        host.click("我的");
        assertTrue(host.texts().containsAll(List.of("云境方舟", "版本 1.0.0")));

        host.click("使用说明");
        assertTrue(host.texts().contains("知道了"));
        assertTrue(host.texts().stream().anyMatch(t -> t.contains("长按统计页中的流水可删除该记录")));
        host.click("知道了");
        assertFalse(host.texts().contains("知道了"));
    }

    @Test
    public void thePrivacyPolicyAndTheSettingsOpen() {
        openMain("13800000001");
        host.click("我的");
        host.click("隐私政策");
        assertTrue(host.top() instanceof WebViewActivity);
        String url = shadowOf((WebView) host.top().findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.endsWith("/privacy.html"));

        host.top().onBackPressed();
        host.settle();
        host.click("设置");
        assertTrue(host.top() instanceof SettingActivity);
    }
}
