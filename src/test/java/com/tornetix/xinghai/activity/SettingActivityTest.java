/*
 * Drives SettingActivity for a signed-in user, reached through 我的 → 设置 once the ID header line
 * appears. It checks the header against the profile, and against a nickname changed in
 * UserInfoActivity on return. Logout and account deletion must both land on Login with the stored
 * token cleared. The agreement rows must open WebViewActivity on their pages. editText searches a
 * dialog's view tree for the nickname input.
 */
package com.tornetix.xinghai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.tornetix.xinghai.AppHost;
import com.tornetix.xinghai.AppTestBase;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SettingActivityTest extends AppTestBase {

    @Test
    public void theHeaderShowsTheProfileAndANicknameChangedInUserInfoOnReturn() {
        openSettings("13800000001");
        // The ID line shows the seven-digit display id as it is, with no padding.
        assertTrue(host.texts().containsAll(List.of("ID：1000001", "普通会员")));

        host.top().findViewById(R.id.edit_image).performClick();
        host.waitFor("profile", () -> host.top() instanceof UserInfoActivity && host.texts().contains("陈记账"));
        host.click("陈记账");
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("陈小账");
        host.click("确定");
        host.waitFor("saved", () -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        host.click("返回");
        // On return the header must show the changed name, not the one loaded when settings first
        // opened.
        host.waitFor("header", () -> host.top() instanceof SettingActivity && host.texts().contains("陈小账"));
    }

    @Test
    public void logoutClearsTheTokenAndLeavesOnlyLogin() {
        openSettings("13800000001");
        host.click("退出登录");
        assertTrue(host.top() instanceof LoginActivity);
        // activityList holding only Login shows that every other screen was finished on logout.
        assertEquals(List.of(host.top()), MyApplication.activityList);
        // The token is reset to an empty string rather than removed; a removed key would read back
        // as the null default.
        assertEquals("", MyApplication.sharedPreferences.getString("token", null));
    }

    @Test
    public void theAgreementsOpenTheirPages() {
        openSettings("13800000001");
        host.click("服务协议");
        assertTrue(pageOpened().endsWith("/agreement.html"));
        host.top().onBackPressed();
        host.settle();
        host.click("隐私协议");
        assertTrue(pageOpened().endsWith("/privacy.html"));
    }

    @Test
    public void deletingTheAccountSignsOutAndItsTokenIsRefusedAfterwards() {
        openSettings("13800000002");
        String token = MyApplication.sharedPreferences.getString("token", "");
        host.click("注销账号");
        host.click("确认注销");
        host.waitFor("login", () -> host.top() instanceof LoginActivity);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());

        // The app is closed and the deleted account's token is put back, so the next start checks
        // it against the server.
        host.close();
        MyApplication.sharedPreferences.edit().putString("token", token).commit();
        host.start(AppHost.launcherIntent());
        host.waitFor("login again", () -> host.top() instanceof LoginActivity);
        // The server refuses the token at start, and it is cleared to an empty string again.
        assertEquals("", MyApplication.sharedPreferences.getString("token", null));
    }

    private void openSettings(String mobile) {
        openMain(mobile);
        host.click("我的");
        host.click("设置");
        host.waitFor("header", () -> host.texts().stream().anyMatch(t -> t.startsWith("ID：")));
    }

    private String pageOpened() {
        assertTrue(host.top() instanceof WebViewActivity);
        return shadowOf((WebView) host.top().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
