// Stand-in for the Alipay SDK's AuthTask (com.alipay.sdk.app): Alipay's sign-in service is not to be had here.
// authV2 gives the answer that the Alipay app would give for the user: the one a test set with answerNext(), used
// once, or else an authorization that did not go through.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class AuthTask {
    private static final AtomicReference<Map<String, String>> next = new AtomicReference<>();

    public AuthTask(Activity activity) {
    }

    /** The answer for the next authV2: resultStatus, result (key=value pairs joined by '&') and memo. */
    public static void answerNext(Map<String, String> answer) {
        next.set(answer);
    }

    /**
     * In this stub authInfo and isShowLoading are ignored and Alipay is never contacted, unlike
     * the real authV2.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> answer = next.getAndSet(null);
        if (answer != null) return new HashMap<>(answer);
        Map<String, String> failed = new HashMap<>();
        failed.put("resultStatus", "4000");
        failed.put("result", "");
        failed.put("memo", "支付宝授权服务不可用");
        return failed;
    }
}
