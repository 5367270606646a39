/*
 * Drives the phone-binding screen end to end against the test backend. A visitor signs in, then
 * opens BindPhoneActivity with type 1. The first attempt uses a mobile already taken and is
 * refused; the second uses a fresh mobile and succeeds. The bind helper types the mobile, waits
 * for the code button, reads the SMS code back from the backend and submits.
 */
package com.tornetix.xinghai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.tornetix.xinghai.AppHost;
import com.tornetix.xinghai.AppTestBase;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class BindPhoneActivityTest extends AppTestBase {

    /** Types the mobile, has the code sent (once the last 60 s count is over) and types it in, then taps 绑定. */
    private void bind(String mobile) {
        ((EditText) host.top().findViewById(R.id.phone_text)).setText(mobile);
        // On the second bind the earlier countdown must be over before the button shows its label
        // again; tapping sooner would send nothing.
        host.waitFor("the code button", () -> host.texts().contains("获取验证码"));
        host.click("获取验证码");
        host.waitFor("SMS to " + mobile, () -> backend.smsCode(mobile) != null);
        ((EditText) host.top().findViewById(R.id.code_text)).setText(backend.smsCode(mobile));
        host.click("绑定");
    }

    @Test
    public void aVisitorBindsAMobileToItsOwnAccount() {
        MyApplication.sharedPreferences.edit().putBoolean("privacy_policy_agreed", true).commit();
        host.start(AppHost.launcherIntent());
        host.waitFor("Login", () -> host.top() instanceof LoginActivity);
        host.click("游客登录");
        host.waitFor("Main", () -> host.top() instanceof MainActivity);
        String visitor = MyApplication.userInfoDto.getData().getNickname();

        // as the invite page and the team row send a user without a mobile (type 1)
        host.start(new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("type", 1));
        bind("13800000001");
        // The server's refusal reaches the user as a toast, and the screen stays open for another
        // try.
        host.waitFor("the server's msg", () -> "该手机号已被其他账号绑定".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.top() instanceof BindPhoneActivity);

        bind("13900000123");
        assertMainWithTabs();
        assertEquals("13900000123", MyApplication.userInfoDto.getData().getMobile());
        // The nickname is unchanged, so the mobile was added to the visitor's own account rather
        // than switching to another one.
        assertEquals(visitor, MyApplication.userInfoDto.getData().getNickname());
    }
}
