/*
 * Shows the user's favorite stories from NovSdk in a two-column grid and opens the SDK reader when
 * one is tapped. onCreate sets up the layout, the navigation-bar adjustment, the back button and
 * the grid, then calls getHistory once. getHistory fetches one page. On success it either builds
 * the adapter with its click listener or passes the new list to the adapter that already exists. A
 * tap hands the story at that position to openStory, which builds reader params from ReadConfig.
 */
package com.tornetix.xinghai.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.nov.api.INovCallback;
import com.bytedance.sdk.nov.api.NovSdk;
import com.bytedance.sdk.nov.api.model.NovStory;
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.adapter.ReadHistoryAdapter;
import com.tornetix.xinghai.utils.ReadConfig;

import java.util.List;

public class MyReadFavorActivity extends BaseActivity {

    private LinearLayout main;
    private NavigationBarAdapter navigationBarAdapter;

    private ImageView back;

    private RecyclerView history_list;

    /**
     * Stays null until the first non-empty result arrives, and that result decides whether the
     * adapter is created or updated.
     */
    private ReadHistoryAdapter readHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_read_favor);

        main = findViewById(R.id.main);
        navigationBarAdapter = new NavigationBarAdapter(this, main, null,null, main);
        navigationBarAdapter.adaptNavigationBar();

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 初始化RecyclerView
        history_list = findViewById(R.id.history_list);
        history_list.setLayoutManager(new GridLayoutManager(this, 2,RecyclerView.VERTICAL,false));

        getHistory();

    }

    private void getHistory() {
        // When the SDK service is not available, the grid is left with no adapter and nothing
        // retries the request.
        if (NovSdk.service() == null) return;
        // Requests a single page, using the arguments 1 and 20. No other page is ever requested
        // here.
        NovSdk.service().getStoryFavorite(1, 20, new INovCallback<List<NovStory>>() {
            @Override
            public void onSuccess(List<NovStory> novStories, DJXOthers djxOthers) {
                Log.e("hhy", "阅读历史=" + novStories.size());
                // An empty result changes nothing, so on the first load the grid stays blank.
                if (!novStories.isEmpty()) {
                    if (readHistoryAdapter == null) {
                        readHistoryAdapter = new ReadHistoryAdapter(MyReadFavorActivity.this, novStories);
                        readHistoryAdapter.setOnItemClickListener(new ReadHistoryAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // position indexes the novStories list delivered to this callback,
                                // which the listener captured when it was created.
                                openStory(novStories.get(position));
                            }
                        });
                        history_list.setAdapter(readHistoryAdapter);
                    } else {
                        readHistoryAdapter.setNovStories(novStories);
                    }
                }
            }

            @Override
            public void onError(DJXError djxError) {

            }
        });
    }

    private void openStory(NovStory novStory) {
        ReadConfig config = new ReadConfig();
        // A new ReadConfig is built on every tap, and the reader settings come from getReadConfig
        // with this activity as the context.
        NovWidgetReaderParams params = new NovWidgetReaderParams(novStory, config.getReadConfig(this));
        NovSdk.factory().openReader(params);
    }
}
