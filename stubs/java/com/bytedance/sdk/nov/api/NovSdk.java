// Stand-in for the novel SDK (com.bytedance.sdk.nov): no story service is present.
package com.bytedance.sdk.nov.api;

import android.app.Application;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.nov.api.model.NovCategory;
import com.bytedance.sdk.nov.api.model.NovStory;
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams;

import java.util.ArrayList;
import java.util.List;

public final class NovSdk {
    private static boolean inited;
    private static boolean started;

    public interface StartListener {
        void onStartComplete(boolean success, String message, DJXError error);
    }

    public static final class ReaderFactory {
        // No story can come from this stand-in, so there is never a reader to open.
        public void openReader(NovWidgetReaderParams params) {
        }
    }

    /**
     * Answers at once on the calling thread, with empty lists or an error for stories by category,
     * where the SDK's service fetches categories and stories from its server and answers later.
     */
    private static final INovService SERVICE = new INovService() {
        @Override
        public void requestCategoryList(INovCallback<List<NovCategory>> callback) {
            callback.onSuccess(new ArrayList<NovCategory>(), new DJXOthers());
        }

        @Override
        public void requestStoryByCategory(int categoryId, int order, int page, int count, INovCallback<List<NovStory>> callback) {
            callback.onError(new DJXError(-1, "no novel service present (stand-in SDK)"));
        }

        @Override
        public void getStoryFavorite(int page, int count, INovCallback<List<NovStory>> callback) {
            callback.onSuccess(new ArrayList<NovStory>(), new DJXOthers());
        }

        @Override
        public void getStoryHistory(int page, int count, INovCallback<List<NovStory>> callback) {
            callback.onSuccess(new ArrayList<NovStory>(), new DJXOthers());
        }
    };

    public static void init(Application application, String configFile, NovSdkConfig config) {
        inited = true;
    }

    public static void start(StartListener listener) {
        started = inited;
        if (started) {
            listener.onStartComplete(true, "success", null);
        } else {
            listener.onStartComplete(false, "NovSdk is not initialized", new DJXError(-1, "NovSdk is not initialized"));
        }
    }

    public static INovService service() {
        return started ? SERVICE : null;
    }

    public static ReaderFactory factory() {
        return new ReaderFactory();
    }
}
