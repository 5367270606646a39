package com.tornetix.xinghai;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alipay.sdk.app.AuthTask;
import com.tornetix.xinghai.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A job's test: the backend stand-in on a loopback port, MyApplication.IPString pointed at it, and the app's host. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer backend;
    protected AppHost host;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer().start();
        MyApplication.IPString = backend.baseUrl();
        host = new AppHost();
    }

    @After
    public void stopBackend() {
        host.close();
        backend.stop();
    }

    /** What a user who agreed to the privacy policy and signed in earlier has stored. */
    protected void signedIn(String mobile) {
        MyApplication.sharedPreferences.edit()
                .putBoolean("privacy_policy_agreed", true)
                .putString("token", backend.tokenFor(mobile))
                .commit();
    }

    /** Signs in as this account, starts the launcher and waits for Main (tab 记账 shown). */
    protected Activity openMain(String mobile) {
        signedIn(mobile);
        host.start(AppHost.launcherIntent());
        host.waitFor("Main", () -> host.top() instanceof MainActivity);
        return host.top();
    }

    /** Waits for Main and checks that it shows the four tabs of filing mode. */
    protected void assertMainWithTabs() {
        host.waitFor("Main", () -> host.top() instanceof MainActivity);
        assertTrue(host.texts().toString(), host.texts().containsAll(List.of("记账", "统计", "商城", "我的")));
    }

    /** WeChat authorizes this openid and the account with this mobile binds it (/api/user/wechatLogin with its token). */
    protected void wechatBound(String mobile, String openid, String nickname) throws Exception {
        assertTrue(thirdLogin("/api/user/wechatLogin", backend.wechatCode(openid, nickname), backend.tokenFor(mobile)).contains("绑定成功"));
    }

    /** Another device sends this code (and token, which may be empty) to the login route; the answer's body. */
    protected String thirdLogin(String route, String code, String token) throws Exception {
        FormBody form = new FormBody.Builder().add("code", code).add("token", token).build();
        Request request = new Request.Builder().url(backend.baseUrl() + route).post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The Alipay app's part: the user agrees, and the app's next AuthTask.authV2 answers with this auth_code. */
    protected void alipayAgrees(String authCode) {
        AuthTask.answerNext(Map.of("resultStatus", "9000", "memo", "",
                "result", "success=true&result_code=200&auth_code=" + authCode));
    }
}
