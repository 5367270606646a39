// Stand-in for the short-drama SDK (com.bytedance.sdk.djx).
package com.bytedance.sdk.djx;

public class DJXSdkConfig {
    public static class Builder {
        public Builder debug(boolean debug) { return this; }

        public Builder newUser(boolean newUser) { return this; }

        /**
         * The chosen settings are discarded here.
         */
        public DJXSdkConfig build() { return new DJXSdkConfig(); }
    }

    public void setPrivacyController(IDJXPrivacyController controller) {
    }
}
