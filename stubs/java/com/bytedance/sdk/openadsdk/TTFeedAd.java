// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the app only stores feed ads.
package com.bytedance.sdk.openadsdk;

public interface TTFeedAd {
}
