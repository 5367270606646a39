// Stand-in for the short-drama SDK (com.bytedance.sdk.djx).
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON, MODE_SPECIFIC
}
