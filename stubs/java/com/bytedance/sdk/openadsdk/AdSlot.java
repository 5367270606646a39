// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the slot carries nothing, since no ad is served.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;

public class AdSlot {
    public static class Builder {
        public Builder setCodeId(String codeId) { return this; }

        public Builder setUserID(String userId) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public Builder setAdCount(int count) { return this; }

        public Builder setAdLoadType(TTAdLoadType type) { return this; }

        public Builder setMediationAdSlot(IMediationAdSlot slot) { return this; }

        public AdSlot build() { return new AdSlot(); }
    }
}
