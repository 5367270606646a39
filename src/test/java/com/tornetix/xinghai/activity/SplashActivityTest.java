/*
 * Covers SplashActivity's start-up routing. On first start it asks for privacy consent: refusing
 * closes the app, and agreeing is stored so the dialog appears only once. A stored token routes to
 * Main; a token whose account is gone, or non-JSON answers, route to Login. An invite deep link's
 * code is carried into the SMS login. After consent, the WeChat ids from the config answer are
 * applied.
 */
package com.tornetix.xinghai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.tornetix.xinghai.AppHost;
import com.tornetix.xinghai.AppTestBase;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void firstStartAsksForPrivacyConsentAndKeepsTheAgreement() {
        // Emptied first, so the later wait proves the value came from this start's config call.
        MyApplication.wxBusinessCode = "";
        host.start(AppHost.launcherIntent());
        host.waitFor("privacy dialog", () -> host.texts().contains("同意并继续"));
        assertTrue(host.top() instanceof SplashActivity);

        // 查看隐私政策 opens the privacy page that /api/common/appconfig names, and the dialog stays
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Intent page = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The expected URL is the base URL with its index.php?s= route replaced by privacy.html.
        assertEquals(backend.baseUrl().replace("index.php?s=", "privacy.html"), page.getStringExtra("url"));

        host.click("同意并继续");
        host.waitFor("Login (no token)", () -> host.top() instanceof LoginActivity);
        assertTrue(MyApplication.sharedPreferences.getBoolean("privacy_policy_agreed", false));
        // After consent, the config answer supplies both WeChat values; the app id checked next
        // has the wx form that updateWechatAppId accepts.
        host.waitFor("/api/common/config's WeChat ids", () -> "1600000001".equals(MyApplication.wxBusinessCode));
        assertEquals("wx5b1c7a9e3f2d4c60", MyApplication.getWechatAppId());

        host.close();
        host.start(AppHost.launcherIntent());
        host.waitFor("Login again", () -> host.top() instanceof LoginActivity);
        // The stored agreement makes the second start skip the consent dialog.
        assertFalse(host.texts().contains("同意并继续"));
    }

    @Test
    public void refusingThePrivacyPolicyClosesTheApp() {
        host.start(AppHost.launcherIntent());
        host.waitFor("privacy dialog", () -> host.texts().contains("不同意并退出"));
        host.click("不同意并退出");
        // No activity is left on top after refusal, and the agreement flag stays false.
        assertNull(host.top());
        assertFalse(MyApplication.sharedPreferences.getBoolean("privacy_policy_agreed", false));
    }

    @Test
    public void aValidTokenOpensMainAndADeletedAccountsTokenGoesToLogin() throws Exception {
        signedIn("13800000002");
        host.start(AppHost.launcherIntent());
        assertMainWithTabs();
        host.close();

        // the account is deleted on the server (its own route); the next start finds the stored token dead
        String token = MyApplication.sharedPreferences.getString("token", "");
        // The account is deleted by posting its token straight to the backend with a separate
        // OkHttp client, outside the app. The response is closed so the connection is released.
        new OkHttpClient().newCall(new Request.Builder().url(backend.baseUrl() + "/api/user/logoutaccount")
                .post(new FormBody.Builder().add("token", token).build()).build()).execute().close();
        host.start(AppHost.launcherIntent());
        host.waitFor("Login", () -> host.top() instanceof LoginActivity);
        // The dead token is cleared to an empty string.
        assertEquals("", MyApplication.sharedPreferences.getString("token", null));
    }

    @Test
    public void configAndUserInfoAnswersThatAreNotJsonStillRouteToLogin() {
        signedIn("13800000002");
        // Each of the two calls answers once with non-JSON; the start must still end on Login
        // instead of hanging or crashing.
        backend.breakNext("/api/common/config", "not json");
        backend.breakNext("/api/user/getUserInfoByToken", "not json");
        host.start(AppHost.launcherIntent());
        host.waitFor("Login", () -> host.top() instanceof LoginActivity);
    }

    @Test
    public void theInviteLinksCodeIsSentWithTheMobileLogin() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("xinghai://invite?invite_code=INV8888"));
        link.setComponent(link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        host.start(link);
        host.waitFor("privacy dialog", () -> host.texts().contains("同意并继续"));
        host.click("同意并继续");
        host.waitFor("Login", () -> host.top() instanceof LoginActivity);

        ((EditText) host.top().findViewById(R.id.phone_text)).setText("13900000009");
        host.click("获取验证码");
        host.waitFor("SMS sent", () -> backend.smsCode("13900000009") != null);
        ((EditText) host.top().findViewById(R.id.code_text)).setText(backend.smsCode("13900000009"));
        host.click("登录");
        assertMainWithTabs();
        // The backend recorded the invite code with the new mobile, and the pending code was
        // cleared once the login used it.
        assertEquals("INV8888", backend.inviteCode("13900000009"));
        assertEquals("", MyApplication.getPendingInviteCode());
    }
}
