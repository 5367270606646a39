package com.tornetix.xinghai.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tornetix.xinghai.AppHost;
import com.tornetix.xinghai.AppTestBase;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.activity.BindPhoneActivity;
import com.tornetix.xinghai.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** WeChat login (Login's WeChat icon, job 16) and WeChat's answer in WXEntryActivity (job 19). */
public class WXEntryActivityTest extends AppTestBase {

    /** The launcher with the privacy policy agreed and no token: Splash routes to Login. */
    private void openLogin() {
        MyApplication.sharedPreferences.edit().putBoolean("privacy_policy_agreed", true).commit();
        host.start(AppHost.launcherIntent());
        host.waitFor("Login", () -> host.top() instanceof LoginActivity);
    }

    private void tapWechatIcon() {
        host.top().findViewById(R.id.wx_image).performClick();
        host.settle();
    }

    @Test
    public void aBoundWechatLogsInToItsAccountAndOpensMain() throws Exception {
        wechatBound("13800000002", "o_lin", "小林的微信");
        WeChatApp wechat = WeChatApp.install(host);
        openLogin();
        tapWechatIcon();
        SendAuth.Req req = wechat.request();
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals(RuntimeEnvironment.getApplication().getSharedPreferences("wechat_auth", 0)
                .getString("pending_state", null), req.state);

        wechat.authorize(backend.wechatCode("o_lin", "小林的微信"));
        assertMainWithTabs();
        // the user info was fetched with the token wechatLogin gave
        assertEquals("林小铺", MyApplication.userInfoDto.getData().getNickname());
    }

    @Test
    public void anUnboundWechatBindsAMobileThenOpensMain() throws Exception {
        WeChatApp wechat = WeChatApp.install(host);
        openLogin();
        tapWechatIcon();
        wechat.authorize(backend.wechatCode("o_new", "新微信"));
        host.waitFor("BindPhone", () -> host.top() instanceof BindPhoneActivity);
        assertFalse(host.texts().contains("登录中"));

        ((EditText) host.top().findViewById(R.id.phone_text)).setText("13900000456");
        host.click("获取验证码");
        host.waitFor("the SMS", () -> backend.smsCode("13900000456") != null);
        ((EditText) host.top().findViewById(R.id.code_text)).setText(backend.smsCode("13900000456"));
        host.click("绑定");
        assertMainWithTabs();
        // the account made from the WeChat identity (third_id) carries its nickname and the new mobile
        assertEquals("新微信", MyApplication.userInfoDto.getData().getNickname());
        assertEquals("13900000456", MyApplication.userInfoDto.getData().getMobile());
    }

    @Test
    public void aForgedStateACancelAndADenialEachCloseTheCallbackWithoutLogin() throws Exception {
        WeChatApp wechat = WeChatApp.install(host);
        openLogin();
        tapWechatIcon();
        wechat.answer("forged", BaseResp.ErrCode.ERR_OK, backend.wechatCode("o_new", "新微信"));
        assertEquals("微信授权校验失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof LoginActivity);

        tapWechatIcon();
        wechat.answer(wechat.request().state, BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof LoginActivity);

        tapWechatIcon();
        wechat.answer(wechat.request().state, BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("拒绝授权", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals("", MyApplication.sharedPreferences.getString("token", ""));
    }

    @Test
    public void withoutWechatTheIconAsksToInstallIt() {
        openLogin();
        tapWechatIcon();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(host.outside.isEmpty());
    }
}
