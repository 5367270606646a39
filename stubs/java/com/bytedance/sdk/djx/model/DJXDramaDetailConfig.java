// Stand-in for the short-drama SDK (com.bytedance.sdk.djx): the settings are taken and unused, since no drama plays.
package com.bytedance.sdk.djx.model;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

public class DJXDramaDetailConfig {
    public interface CustomReport {
        void onEnterCustomReport(Context context, long gid);
    }

    /**
     * In this stub obtain ignores its arguments and every setter below just returns this, so no
     * setting takes effect; the real config keeps them for the drama player.
     */
    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener listener) {
        return new DJXDramaDetailConfig();
    }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) { return this; }

    public DJXDramaDetailConfig adListener(IDJXAdListener listener) { return this; }

    public DJXDramaDetailConfig infiniteScrollEnabled(boolean enabled) { return this; }

    public DJXDramaDetailConfig hideLikeButton(boolean hide) { return this; }

    public DJXDramaDetailConfig hideFavorButton(boolean hide) { return this; }

    public DJXDramaDetailConfig hideRewardDialog(boolean hide) { return this; }

    public DJXDramaDetailConfig hideBack(boolean hide, View.OnClickListener listener) { return this; }

    public DJXDramaDetailConfig hideTopInfo(boolean hide) { return this; }

    public DJXDramaDetailConfig hideBottomInfo(boolean hide) { return this; }

    public DJXDramaDetailConfig hideMore(boolean hide) { return this; }

    public DJXDramaDetailConfig hideCellularToast(boolean hide) { return this; }

    public DJXDramaDetailConfig setScriptTipsTopMargin(int margin) { return this; }

    public DJXDramaDetailConfig setIcpTipsBottomMargin(int margin) { return this; }

    public DJXDramaDetailConfig setTopOffset(int offset) { return this; }

    public DJXDramaDetailConfig setBottomOffset(int offset) { return this; }

    public DJXDramaDetailConfig setCustomReport(CustomReport report) { return this; }

    public DJXDramaDetailConfig adCustomProvider(IDJXDramaAdCustomProvider provider) { return this; }
}
