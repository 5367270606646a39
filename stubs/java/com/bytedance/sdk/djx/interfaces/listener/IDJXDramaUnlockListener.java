// Stand-in for the short-drama SDK (com.bytedance.sdk.djx).
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public abstract class IDJXDramaUnlockListener {
    public interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    public static class UnlockErrorStatus {
    }

    public interface CustomAdCallback {
        void onShow(String adId);

        void onRewardVerify(DJXRewardAdResult result);

        void onError();
    }

    public abstract void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> map);

    public abstract void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus status, Map<String, Object> map);

    public void showCustomAd(DJXDrama drama, CustomAdCallback callback) {
    }
}
