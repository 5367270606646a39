package com.tornetix.xinghai.utils;

import static org.junit.Assert.assertEquals;

import com.tornetix.xinghai.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image and page addresses the screens load: the server's own paths are rebased onto IPString's host. */
@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

    @Test
    public void localAndRelativeAddressesGoToTheServerPublicOnesStay() {
        MyApplication.IPString = "http://127.0.0.1:8080/index.php?s=";
        assertEquals("http://127.0.0.1:8080/uploads/a.png", UrlUtils.normalizeLocalUrl("/uploads/a.png"));
        assertEquals("http://127.0.0.1:8080/img/a.png", UrlUtils.normalizeLocalUrl("img/a.png"));
        assertEquals("http://127.0.0.1:8080/a.png?w=2", UrlUtils.normalizeLocalUrl("http://192.168.1.9:81/a.png?w=2"));
        assertEquals("http://127.0.0.1:8080/a.png", UrlUtils.normalizeLocalUrl("http://172.20.0.3/a.png"));
        assertEquals("https://img.example.com/a.png", UrlUtils.normalizeLocalUrl("https://img.example.com/a.png"));
        assertEquals("http://172.32.0.3/a.png", UrlUtils.normalizeLocalUrl("http://172.32.0.3/a.png"));
        assertEquals("android.resource://x/1", UrlUtils.normalizePublicAssetUrl(" android.resource://x/1 "));
        assertEquals("", UrlUtils.normalizeLocalUrl(""));
    }
}
