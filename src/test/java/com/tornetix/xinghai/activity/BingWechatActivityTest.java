package com.tornetix.xinghai.activity;

import static org.junit.Assert.assertTrue;

import com.tornetix.xinghai.AppTestBase;
import com.tornetix.xinghai.MyApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BingWechatActivityTest extends AppTestBase {

    @Test
    public void theBoundWechatShowsAndUnbindingItAfterTheDialogOffersBindingAgain() throws Exception {
        openMain("13800000002");
        bindWechat("o_lin", "小林的微信");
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

    /** WeChat authorizes this openid and the signed-in account binds it, as WXEntryActivity's wechatLogin would. */
    private void bindWechat(String openid, String nickname) throws Exception {
        FormBody form = new FormBody.Builder()
                .add("code", backend.wechatCode(openid, nickname))
                .add("token", MyApplication.sharedPreferences.getString("token", ""))
                .build();
        Request request = new Request.Builder().url(backend.baseUrl() + "/api/user/wechatLogin").post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("绑定成功"));
        }
    }
}
