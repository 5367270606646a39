// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): every load answers through its error callback.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public final class TTAdNative {
    private static final int NO_SERVICE = -1;
    private static final String NO_SERVICE_MSG = "no ad service present (stand-in SDK)";

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    /**
     * The error comes before the load returns, whereas the SDK answers once its request ends; slot
     * and timeout go unused.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        listener.onError(NO_SERVICE, NO_SERVICE_MSG);
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        listener.onError(NO_SERVICE, NO_SERVICE_MSG);
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs) {
        listener.onSplashLoadFail(new CSJAdError(NO_SERVICE, NO_SERVICE_MSG));
    }
}
