// Stand-in for the novel SDK (com.bytedance.sdk.nov).
package com.bytedance.sdk.nov.api.params;

import com.bytedance.sdk.nov.api.iface.INovLockerInterceptor;
import com.bytedance.sdk.nov.api.iface.INovReaderListener;
import com.bytedance.sdk.nov.api.iface.INovUnlockListener;

public class NovReaderConfig {
    public enum NovRewardAdMode {
        MODE_CUSTOM
    }

    public void setRewardCodeId(String codeId) {
    }

    public void setRewardAdMode(NovRewardAdMode mode) {
    }

    public void setLockerInterceptor(INovLockerInterceptor interceptor) {
    }

    public void setReaderListener(INovReaderListener listener) {
    }

    public void setUnlockListener(INovUnlockListener listener) {
    }
}
