// Stand-in for the novel SDK (com.bytedance.sdk.nov).
package com.bytedance.sdk.nov.api.iface;

import android.app.Activity;

import com.bytedance.sdk.nov.api.model.NovStory;

import java.util.Map;

import kotlin.Pair;

public interface INovReaderListener {
    interface INovBackCallback {
    }

    void onEnter(Map<String, ?> map);

    Pair<Boolean, String> onChapterSelected(Map<String, ?> map);

    boolean isDelegateBackPressed();

    void onBackPressed(Activity activity, NovStory story, INovBackCallback callback);

    void onPageSelected(Map<String, ?> map);

    void onBookEnd(Map<String, ?> map);

    void onExit(Map<String, ?> map);
}
