// Stand-in for the short-drama SDK (com.bytedance.sdk.djx).
package com.bytedance.sdk.djx;

public class DJXRewardAdResult {
    public DJXRewardAdResult(boolean verified) {
    }
}
