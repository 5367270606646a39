// Stand-in for the novel SDK (com.bytedance.sdk.nov).
package com.bytedance.sdk.nov.api;

import com.bytedance.sdk.nov.api.model.NovCategory;
import com.bytedance.sdk.nov.api.model.NovStory;

import java.util.List;

public interface INovService {
    void requestCategoryList(INovCallback<List<NovCategory>> callback);

    void requestStoryByCategory(int categoryId, int order, int page, int count, INovCallback<List<NovStory>> callback);

    void getStoryFavorite(int page, int count, INovCallback<List<NovStory>> callback);

    void getStoryHistory(int page, int count, INovCallback<List<NovStory>> callback);
}
