// Stand-in for the novel SDK (com.bytedance.sdk.nov).
package com.bytedance.sdk.nov.api.iface;

import com.bytedance.sdk.nov.api.NovRewardAdResult;
import com.bytedance.sdk.nov.api.model.NovPage;
import com.bytedance.sdk.nov.api.model.NovStory;

public interface INovUnlockListener {
    class UnlockErrorStatus {
    }

    interface CustomAdCallback {
        void onShow(String adId);

        void onRewardVerify(NovRewardAdResult result);
    }

    void onUnlockStart(NovStory story, NovPage page);

    void onUnlockEnd(boolean success, UnlockErrorStatus status, NovStory story, NovPage page);

    void onShowCustomAd(CustomAdCallback callback);
}
