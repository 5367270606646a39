// Stand-in for the novel SDK (com.bytedance.sdk.nov).
package com.bytedance.sdk.nov.api;

import com.bytedance.sdk.djx.IDJXPrivacyController;

public class NovSdkConfig {
    public static class Builder {
        public Builder debug(boolean debug) { return this; }

        public Builder newUser(boolean newUser) { return this; }

        public NovSdkConfig build() { return new NovSdkConfig(); }
    }

    public void setPrivacyController(IDJXPrivacyController controller) {
    }
}
