// Stand-in for the short-drama SDK (com.bytedance.sdk.djx).
package com.bytedance.sdk.djx.model;

public class DJXDramaUnlockInfo {
    /**
     * These constructors drop their arguments, unlike the real class.
     */
    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean isCancelled) {
    }

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean isCancelled, Object extra, boolean escaped) {
    }

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean isCancelled, Object extra, boolean escaped,
                              DJXUnlockModeType modeType) {
    }
}
