/*
 * Covers the third-party binding screen reached through 我的 → 设置 → 微信绑定. One test shows an existing
 * WeChat link and removes it after a confirmation dialog. Another binds through a fake WeChat app
 * that returns an authorization code. A third binds Alipay through authV2. Each test signs in with
 * openMain and then walks the same menu path.
 */
package com.tornetix.xinghai.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tornetix.xinghai.AppTestBase;
import com.tornetix.xinghai.wxapi.WeChatApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class BingWechatActivityTest extends AppTestBase {

    @Test
    public void theBoundWechatShowsAndUnbindingItAfterTheDialogOffersBindingAgain() throws Exception {
        openMain("13800000002");
        // The link is made on the backend before the screen opens, so the page has to read it from
        // the server.
        wechatBound("13800000002", "o_lin", "小林的微信");
        host.click("我的");
        host.click("设置");
        host.click("微信绑定");
        host.waitFor("bound", () -> host.texts().containsAll(List.of("微信昵称：小林的微信", "解绑")));

        host.click("解绑");
        assertTrue(host.texts().contains("确定解除微信绑定吗？"));
        host.click("确定解绑");
        host.waitFor("unbound", () -> host.texts().containsAll(List.of("还未绑定微信", "绑定")));
        assertTrue("解绑成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void bindingAuthorizedInWechatBindsTheAccountAndShowsItsNameOnReturn() throws Exception {
        WeChatApp wechat = WeChatApp.install(host);
        openMain("13800000001");
        host.click("我的");
        host.click("设置");
        host.click("微信绑定");
        host.waitFor("not bound", () -> host.texts().containsAll(List.of("还未绑定微信", "绑定")));

        host.click("绑定");
        wechat.authorize(backend.wechatCode("o_chen", "老陈"));
        host.waitFor("bound", () -> host.top() instanceof BingWechatActivity && host.texts().contains("微信昵称：老陈"));
        assertTrue(host.texts().contains("解绑"));
        // Once the bound state shows, the login progress text must be gone.
        assertFalse(host.texts().contains("登录中"));
    }

    @Test
    public void alipayAuthorizedFromTheScreensFirstListenerBindsTheAccount() throws Exception {
        openMain("13800000001");
        host.click("我的");
        host.click("设置");
        host.click("微信绑定");
        // The Alipay agreement is staged before authV2 runs, so the authorization answer carries
        // this code.
        alipayAgrees(backend.alipayCode("2088000000000003"));
        ((BingWechatActivity) host.top()).authV2(); // what bing_text does until checkAccount answers
        host.waitFor("bound", () -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // A later Alipay login with the same code and no token succeeds, which shows the identity
        // is now tied to an account.
        assertTrue(thirdLogin("/api/user/alipayLogin", backend.alipayCode("2088000000000003"), "").contains("登录成功"));
    }
}
