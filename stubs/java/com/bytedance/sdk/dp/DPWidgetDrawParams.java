// Stand-in for the short-video SDK (com.bytedance.sdk.dp).
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDrawParams {
    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    /**
     * Setters ignore arguments and return this; the SDK's params keep each value.
     */
    public DPWidgetDrawParams adOffset(int offset) { return this; }

    public DPWidgetDrawParams drawContentType(int type) { return this; }

    public DPWidgetDrawParams drawChannelType(int type) { return this; }

    public DPWidgetDrawParams enableRefresh(boolean enable) { return this; }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) { return this; }

    public DPWidgetDrawParams hideChannelName(boolean hide) { return this; }

    public DPWidgetDrawParams listener(IDPDrawListener listener) { return this; }
}
