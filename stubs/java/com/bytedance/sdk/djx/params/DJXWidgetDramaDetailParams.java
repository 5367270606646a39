// Stand-in for the short-drama SDK (com.bytedance.sdk.djx).
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {
    public enum DJXDramaEnterFrom {
        DEFAULT
    }

    /**
     * Here every argument is dropped; the real params keep them.
     */
    public static DJXWidgetDramaDetailParams obtain(long dramaId, int index, DJXDramaDetailConfig config) {
        return new DJXWidgetDramaDetailParams();
    }

    public DJXWidgetDramaDetailParams currentDuration(int duration) { return this; }

    public DJXWidgetDramaDetailParams fromGid(String gid) { return this; }

    public DJXWidgetDramaDetailParams from(DJXDramaEnterFrom from) { return this; }
}
