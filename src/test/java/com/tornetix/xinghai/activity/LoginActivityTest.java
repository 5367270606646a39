/*
 * Exercises each way LoginActivity signs a user in. Every test starts from the launcher with the
 * privacy policy already agreed, so the splash screen routes to Login. SMS, password, visitor,
 * QR-code and Alipay logins are each driven through to MainActivity. Failing cases are checked for
 * their toast or field error and for staying on Login. backend.breakNext injects one broken answer
 * to show that the visitor and QR paths recover. The agreement links are checked to start
 * WebViewActivity with URLs built from the backend origin.
 */
package com.tornetix.xinghai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tornetix.xinghai.AppHost;
import com.tornetix.xinghai.AppTestBase;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class LoginActivityTest extends AppTestBase {

    /** The launcher with the privacy policy agreed and no token: Splash routes to Login. */
    private LoginActivity openLogin() {
        // commit writes the flag synchronously. Without the flag, the splash screen would show the
        // consent dialog instead of routing to Login.
        MyApplication.sharedPreferences.edit().putBoolean("privacy_policy_agreed", true).commit();
        host.start(AppHost.launcherIntent());
        host.waitFor("Login", () -> host.top() instanceof LoginActivity);
        return (LoginActivity) host.top();
    }

    /**
     * Looks the field up on whichever activity is on top, so after a screen change the same id
     * targets the new screen's field, as in the Alipay bind flow.
     */
    private void type(int id, String text) {
        ((EditText) host.top().findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeRefusesABadMobileAndStartsTheCountdownForAGoodOne() {
        LoginActivity login = openLogin();
        // Ten digits: the field gets an error and no code is sent.
        type(R.id.phone_text, "1380000000");
        host.click("获取验证码");
        assertEquals("请输入11位手机号", ((EditText) login.findViewById(R.id.phone_text)).getError().toString());

        type(R.id.phone_text, "13800000003");
        host.click("获取验证码");
        // 59s is the first label after a send, so the count starts from 60 and drops by one each
        // second.
        host.waitFor("countdown", () -> host.texts().contains("59s"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(login.findViewById(R.id.get_code_text).isClickable());
        // Advancing the clock by one second moves the label from 59s to 58s.
        host.run(Duration.ofSeconds(1));
        assertTrue(host.texts().contains("58s"));

        // once the count is over, a second send counts 60 s again
        host.waitFor("the count's end", () -> host.texts().contains("获取验证码"));
        host.click("获取验证码");
        host.waitFor("a new countdown", () -> host.texts().contains("59s"));
    }

    @Test
    public void smsLoginShowsTheServersMsgForAWrongCodeAndOpensMainWithTheRightOne() {
        openLogin();
        type(R.id.phone_text, "13800000003");
        host.click("获取验证码");
        host.waitFor("SMS sent", () -> backend.smsCode("13800000003") != null);
        String code = backend.smsCode("13800000003");

        // Picks a wrong code that cannot match the real one: 111111 if the sent code is 000000,
        // otherwise 000000.
        type(R.id.code_text, code.equals("000000") ? "111111" : "000000");
        host.click("登录");
        host.waitFor("the server's msg", () -> "验证码不正确或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.top() instanceof LoginActivity);

        type(R.id.code_text, code);
        host.click("登录");
        assertMainWithTabs();
        // The nickname shows the login landed in the account the backend holds for 13800000003.
        assertEquals("王一", MyApplication.userInfoDto.getData().getNickname());
    }

    @Test
    public void passwordLoginOpensMain() {
        LoginActivity login = openLogin();
        // password_image is tapped and the UI settled before typing, so the fields filled below
        // are the ones the login button submits.
        login.findViewById(R.id.password_image).performClick();
        host.settle();
        type(R.id.account_text, "13800000001");
        type(R.id.password_text, "123456");
        host.click("登录");
        assertMainWithTabs();
        assertEquals("陈记账", MyApplication.userInfoDto.getData().getNickname());
    }

    @Test
    public void visitorLoginOpensMainAsAVisitorAccount() {
        openLogin();
        host.click("游客登录");
        assertMainWithTabs();
        assertTrue(MyApplication.userInfoDto.getData().getNickname().startsWith("游客"));
    }

    @Test
    public void failedAnswersLeaveVisitorAndQrLoginUsable() {
        LoginActivity login = openLogin();
        // An empty user-info answer makes visitor login fail after its token arrives; the button
        // must come back enabled with its label restored.
        backend.breakNext("/api/user/getUserInfoByToken", "");
        host.click("游客登录");
        TextView visitor = login.findViewById(R.id.visitor_login_text);
        host.waitFor("the visitor button back", () -> visitor.isEnabled() && "游客登录".contentEquals(visitor.getText()));

        // A non-JSON poll answer must neither crash the QR login nor leave the screen.
        backend.breakNext("/api/user/checkPolling", "not json");
        login.findViewById(R.id.scan_image).performClick();
        host.run(Duration.ofSeconds(2));
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void qrLoginOpensMainOnceTheScanningPhoneConfirms() throws Exception {
        LoginActivity login = openLogin();
        login.findViewById(R.id.scan_image).performClick();
        // Two seconds on the clock let the QR code be fetched and drawn.
        host.run(Duration.ofSeconds(2));
        ImageView qr = login.findViewById(R.id.login_code);
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertTrue(host.top() instanceof LoginActivity);

        // the phone signed in as 林小铺 reads the QR code and confirms
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The drawn bitmap's pixels are copied out and decoded with ZXing to get the random string
        // the QR encodes, as a scanning phone would.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String strRandom = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // The backend confirms that string with another account's token, and Login then picks the
        // confirmation up.
        assertTrue(backend.confirmQr(backend.tokenFor("13800000002"), strRandom));

        host.waitFor("Main", () -> host.top() instanceof MainActivity);
        assertMainWithTabs();
        // A stored token shows the QR login kept the session.
        assertFalse(MyApplication.sharedPreferences.getString("token", "").isEmpty());
    }

    @Test
    public void alipayWithAnUnboundIdentityBindsAMobileThenOpensMain() {
        LoginActivity login = openLogin();
        // The Alipay agreement is staged before the tap. This identity has no account yet, so the
        // login asks for a mobile.
        alipayAgrees(backend.alipayCode("2088000000000001"));
        login.findViewById(R.id.zfb_image).performClick();
        host.waitFor("BindPhone", () -> host.top() instanceof BindPhoneActivity);

        type(R.id.phone_text, "13900000789");
        host.click("获取验证码");
        host.waitFor("the SMS", () -> backend.smsCode("13900000789") != null);
        type(R.id.code_text, backend.smsCode("13900000789"));
        host.click("绑定");
        assertMainWithTabs();
        assertEquals("13900000789", MyApplication.userInfoDto.getData().getMobile());
    }

    @Test
    public void alipayWithABoundIdentityOpensMainAsItsAccount() throws Exception {
        // Before launch, the Alipay identity is bound to 13800000003's account through the
        // third-party login endpoint, using that account's token.
        String bound = thirdLogin("/api/user/alipayLogin", backend.alipayCode("2088000000000002"), backend.tokenFor("13800000003"));
        assertTrue(bound, bound.contains("绑定成功"));
        LoginActivity login = openLogin();
        alipayAgrees(backend.alipayCode("2088000000000002"));
        login.findViewById(R.id.zfb_image).performClick();
        assertMainWithTabs();
        // 王一 is the nickname of 13800000003, so the Alipay login opened the bound account.
        assertEquals("王一", MyApplication.userInfoDto.getData().getNickname());
    }

    @Test
    public void alipayWithoutTheUsersAgreementShowsAuthorizationFailedAndStays() {
        LoginActivity login = openLogin();
        // No alipayAgrees call is made here, so the authorization comes back refused.
        login.findViewById(R.id.zfb_image).performClick();
        host.waitFor("the toast", () -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(host.top() instanceof LoginActivity);
        // No token is stored when the authorization is refused.
        assertEquals("", MyApplication.sharedPreferences.getString("token", ""));
    }

    @Test
    public void agreementLinksOpenWebViewWithTheConfiguredUrls() {
        LoginActivity login = openLogin();
        // The origin is the backend base URL without its index.php?s= route, where the static
        // agreement and privacy pages are served.
        String origin = backend.baseUrl().replace("/index.php?s=", "");
        Application app = RuntimeEnvironment.getApplication();

        login.findViewById(R.id.service_text).performClick();
        // getNextStartedActivity returns the intent Robolectric recorded, so the URL is checked
        // without running WebViewActivity.
        Intent service = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), service.getComponent().getClassName());
        assertEquals(origin + "/agreement.html", service.getStringExtra("url"));

        login.findViewById(R.id.private_text).performClick();
        assertEquals(origin + "/privacy.html", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }
}
