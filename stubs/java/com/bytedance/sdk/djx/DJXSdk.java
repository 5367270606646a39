// Stand-in for the short-drama SDK (com.bytedance.sdk.djx): no drama service is present.
package com.bytedance.sdk.djx;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.ArrayList;
import java.util.List;

public final class DJXSdk {
    private static final String NO_SERVICE = "no short-drama service present (stand-in SDK)";
    private static boolean inited;
    private static boolean started;

    public interface StartListener {
        void onStartComplete(boolean success, String message, DJXError error);
    }

    public static final class WidgetFactory {
        public IDJXWidget createDraw(DJXWidgetDrawParams params) {
            return emptyWidget();
        }

        public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
            return emptyWidget();
        }
    }

    /**
     * Unlike the real SDK, which fetches dramas from its server, every query here answers at once
     * with an empty list or a -1 error.
     */
    private static final IDJXService SERVICE = new IDJXService() {
        @Override
        public void searchDrama(String query, boolean isFuzzy, int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
            callback.onSuccess(new ArrayList<DJXDrama>(), new DJXOthers());
        }

        @Override
        public void requestDrama(List<Long> ids, IDJXCallback<List<? extends DJXDrama>> callback) {
            callback.onError(new DJXError(-1, NO_SERVICE));
        }

        @Override
        public void getFavorList(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
            callback.onSuccess(new ArrayList<DJXDrama>(), new DJXOthers());
        }

        @Override
        public void getDramaHistory(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback) {
            callback.onSuccess(new ArrayList<DJXDrama>(), new DJXOthers());
        }

        @Override
        public void requestAllDrama(int page, int count, boolean order, IDJXCallback<List<? extends DJXDrama>> callback) {
            callback.onError(new DJXError(-1, NO_SERVICE));
        }

        @Override
        public void requestDramaByCategory(String category, int page, int count, int order, IDJXCallback<List<? extends DJXDrama>> callback) {
            callback.onError(new DJXError(-1, NO_SERVICE));
        }

        @Override
        public void requestDramaCategoryList(IDJXCallback<List<String>> callback) {
            callback.onSuccess(new ArrayList<String>(), new DJXOthers());
        }
    };

    public static void init(Application application, String configFile, DJXSdkConfig config) {
        inited = true;
    }

    public static void start(StartListener listener) {
        started = inited;
        if (started) {
            listener.onStartComplete(true, "success", null);
        } else {
            listener.onStartComplete(false, "DJXSdk is not initialized", new DJXError(-1, "DJXSdk is not initialized"));
        }
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXService service() {
        return started ? SERVICE : null;
    }

    public static WidgetFactory factory() {
        return new WidgetFactory();
    }

    /**
     * The widget's fragment here is a blank Fragment, where the real SDK's widget plays the drama.
     */
    private static IDJXWidget emptyWidget() {
        Fragment fragment = new Fragment();
        return new IDJXWidget() {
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
