/*
 * Checks static rules on MyApplication and UserDisplayUtils directly, with no screen started.
 * Runtime config URLs and the pending invite code are trimmed, and blank or null input leaves the
 * stored value alone. A WeChat app id is replaced only by one of the accepted form. A display id
 * that does not qualify falls back to the user id padded to five digits.
 */
package com.tornetix.xinghai;

import static org.junit.Assert.assertEquals;

import com.tornetix.xinghai.utils.UserDisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The process-wide rules that the start, login and settings jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void runtimeConfigAndInviteCodeAreTrimmedAndBlanksLeftOut() {
        MyApplication.applyRuntimeConfig("0", " http://h/privacy.html ", null);
        assertEquals("http://h/privacy.html", MyApplication.getPrivacyUrl());
        // A null service agreement argument reads back as an empty string, not as null.
        assertEquals("", MyApplication.getServiceAgreementUrl());

        MyApplication.savePendingInviteCode(" INV1 ");
        // A blank or null save after a real code keeps "INV1" stored, so an empty save cannot wipe
        // a pending code.
        MyApplication.savePendingInviteCode("  ");
        MyApplication.savePendingInviteCode(null);
        assertEquals("INV1", MyApplication.getPendingInviteCode());
        MyApplication.clearPendingInviteCode();
        assertEquals("", MyApplication.getPendingInviteCode());
    }

    @Test
    public void onlyAWeChatAppIdOfTheRightFormReplacesTheOneInUse() {
        MyApplication.updateWechatAppId(" wx5b1c ");
        assertEquals("wx5b1c", MyApplication.getWechatAppId());
        // Both "wx" alone and a value without the wx prefix are refused, so the trimmed id set
        // above stays in use.
        MyApplication.updateWechatAppId("wx");
        MyApplication.updateWechatAppId("abc123");
        MyApplication.updateWechatAppId(null);
        assertEquals("wx5b1c", MyApplication.getWechatAppId());
    }

    @Test
    public void aSevenDigitDisplayIdWinsElseTheUserIdIsPadded() {
        assertEquals("1000042", UserDisplayUtils.formatDisplayId(1000042, 42));
        assertEquals("00042", UserDisplayUtils.formatDisplayId(42, 42));
        // 10000000 has eight digits, so it is not taken, and user id 42 is padded to "00042"
        // instead.
        assertEquals("00042", UserDisplayUtils.formatDisplayId(10000000, 42));
    }
}
