/*
 * Covers MainActivity behaviour after sign-in. The privacy URL is read again from the backend's
 * app config when Main resumes, so a page published later is the one opened. A newer published
 * version brings up the update dialog, and its real download fills the progress bar and ends in an
 * install intent. Recreating the activity keeps exactly four tab fragments with one shown.
 * privacyPageOpened taps the privacy entry and returns the URL the WebView loaded last.
 */
package com.tornetix.xinghai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tornetix.xinghai.AppTestBase;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.view.DownLoadDialog;
import com.tornetix.xinghai.view.FlikerProgressBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

public class MainActivityTest extends AppTestBase {

    @Test
    public void aPrivacyPolicyPublishedLaterIsOpenedAfterMainResumes() {
        openMain("13800000001");
        host.click("我的");
        assertTrue(privacyPageOpened().endsWith("/privacy.html"));

        backend.publishPrivacyPage("/privacy.html?v=2");
        // Going back from the WebView resumes Main, which is when the new privacy URL is expected
        // to be picked up.
        host.top().onBackPressed();
        host.waitFor("appconfig", () -> MyApplication.getPrivacyUrl().endsWith("v=2"));
        assertTrue(privacyPageOpened().endsWith("/privacy.html?v=2"));
    }

    @Test
    public void aNewerVersionIsOfferedAndItsDownloadFillsTheProgressBar() {
        backend.publishVersion(2, "修复若干问题");
        openMain("13800000001");
        host.waitFor("update dialog", () -> host.texts().contains("版本更新"));
        assertTrue(host.texts().contains("修复若干问题"));

        // Robolectric binds AppUpdater's DownloadService for real, as Android would.
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            host.click("升级");
            DownLoadDialog dialog = (DownLoadDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            FlikerProgressBar bar = dialog.findViewById(R.id.progress);
            // The progress value is read by reflection; 100f means the download finished.
            host.waitFor("download", () -> ReflectionHelpers.<Float>getField(bar, "progress") == 100f);
        } finally {
            // Cleared in finally so the property does not carry over into later tests in the same
            // JVM.
            System.clearProperty("robolectric.bindRealServices");
        }
        // The finished download must lead to a VIEW intent with the APK MIME type among the
        // intents captured in host.outside.
        host.waitFor("install", () -> host.outside.stream().anyMatch(i -> Intent.ACTION_VIEW.equals(i.getAction())
                && "application/vnd.android.package-archive".equals(i.getType())));
    }

    @Test
    public void aRecreatedMainKeepsOneSetOfTabsWithOneShown() {
        openMain("13800000001");
        host.top().recreate();
        host.settle();
        assertMainWithTabs();
        List<Fragment> tabs = ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.main_fragment_container).collect(Collectors.toList());
        // A recreate must not add a second set of tabs on top of the restored ones: four in the
        // container, and only one visible.
        assertEquals(4, tabs.size());
        assertEquals(1, tabs.stream().filter(f -> !f.isHidden()).count());
    }

    private String privacyPageOpened() {
        host.click("隐私政策");
        assertTrue(host.top() instanceof WebViewActivity);
        return shadowOf((WebView) host.top().findViewById(R.id.webview)).getLastLoadedUrl();
    }
}
