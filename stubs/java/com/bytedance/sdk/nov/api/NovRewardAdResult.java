// Stand-in for the novel SDK (com.bytedance.sdk.nov).
package com.bytedance.sdk.nov.api;

public class NovRewardAdResult {
    public NovRewardAdResult(boolean verified, Object extra) {
    }
}
