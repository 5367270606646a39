// Stand-in for the short-drama SDK (com.bytedance.sdk.djx).
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;

import java.util.List;

public interface IDJXService {
    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);

        void onError(DJXError error);
    }

    void searchDrama(String query, boolean isFuzzy, int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    void requestDrama(List<Long> ids, IDJXCallback<List<? extends DJXDrama>> callback);

    void getFavorList(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    void getDramaHistory(int page, int count, IDJXCallback<List<? extends DJXDrama>> callback);

    void requestAllDrama(int page, int count, boolean order, IDJXCallback<List<? extends DJXDrama>> callback);

    void requestDramaByCategory(String category, int page, int count, int order, IDJXCallback<List<? extends DJXDrama>> callback);

    void requestDramaCategoryList(IDJXCallback<List<String>> callback);
}
