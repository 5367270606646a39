// Stand-in for the GroMore mediation part of the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk.mediation).
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot implements IMediationAdSlot {
    public static class Builder {
        public Builder setExtraObject(String key, Object value) { return this; }

        public MediationAdSlot build() { return new MediationAdSlot(); }
    }
}
