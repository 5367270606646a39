// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): no ad service is present.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Init only sets a flag and ignores its arguments; start succeeds once init has run.
 */
public final class TTAdSdk {
    private static boolean inited;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, String appId) {
        inited = true;
    }

    public static void start(Callback callback) {
        if (inited) {
            callback.success();
        } else {
            callback.fail(-1, "TTAdSdk is not initialized");
        }
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
