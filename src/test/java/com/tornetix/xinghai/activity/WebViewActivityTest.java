/*
 * Checks two things around web pages. A self-run shop product, found through the 商城 tab's search,
 * has no purchase link: 立即购买 only shows a toast, and the details screen stays on top.
 * WebViewActivity sets its WebView never to load plain HTTP content into a secure page.
 */
package com.tornetix.xinghai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetix.xinghai.AppTestBase;
import com.tornetix.xinghai.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WebViewActivityTest extends AppTestBase {

    @Test
    public void aSelfRunProductHasNoLinkSoThePageSaysSoAndCloses() {
        Activity main = openMain("13800000001");
        host.click("商城");
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // The shop grid's first page holds ten items before the search narrows it to one.
        host.waitFor("page 1", () -> grid.getAdapter().getItemCount() == 10);
        ((EditText) main.findViewById(R.id.search_ed)).setText("收纳箱");
        host.click("搜索");
        host.waitFor("search", () -> grid.getAdapter().getItemCount() == 1 && host.texts().contains("自营好物"));
        host.click("家用收纳箱 大号 带盖");
        host.waitFor("details", () -> host.texts().contains("￥39.90"));

        host.click("立即购买");
        assertEquals("链接不存在", ShadowToast.getTextOfLatestToast());
        // No web page opens, and ProductDetailsActivity stays on top.
        assertTrue(host.top() instanceof ProductDetailsActivity);
    }

    @Test
    public void aPageLoadsNoPlainHttpContentIntoASecurePage() {
        Activity page = host.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", backend.baseUrl().replace("index.php?s=", "privacy.html")));
        WebSettings settings = ((WebView) page.findViewById(R.id.webview)).getSettings();
        // MIXED_CONTENT_NEVER_ALLOW blocks HTTP resources inside an HTTPS page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, settings.getMixedContentMode());
    }
}
