// Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk.mediation).
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface IMediationAdSlot {
}
