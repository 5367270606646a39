// Stand-in for the short-video SDK (com.bytedance.sdk.dp): its draw widget is an empty Fragment.
package com.bytedance.sdk.dp;

import android.app.Application;

import androidx.fragment.app.Fragment;

public final class DPSdk {
    private static boolean inited;
    private static boolean started;

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }

    public static final class WidgetFactory {
        public IDPWidget createDraw(DPWidgetDrawParams params) {
            // Gives an empty Fragment and a destroy that does nothing, where the SDK's draw widget
            // holds its playing video feed.
            Fragment fragment = new Fragment();
            return new IDPWidget() {
                @Override
                public Fragment getFragment() {
                    return fragment;
                }

                @Override
                public void destroy() {
                }
            };
        }
    }

    public static void init(Application application, String settingJson) {
        inited = true;
    }

    public static void start(StartListener listener) {
        started = inited;
        listener.onStartComplete(started, started ? "success" : "DPSdk is not initialized");
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static WidgetFactory factory() {
        return new WidgetFactory();
    }
}
