/*
 * Lists the stories the user has read recently, fetched from NovSdk, in a two-column grid, and
 * opens the SDK reader for a tapped story. onCreate wires the layout, the navigation bar, the back
 * button and the grid, then calls getHistory a single time. A successful, non-empty result either
 * creates the adapter and its click listener or replaces the adapter's stories. Taps go through
 * openStory, which pairs the story with the settings from ReadConfig and asks the SDK factory to
 * open the reader.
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

public class ReadHistoryActivity extends BaseActivity {

    private LinearLayout main;
    private NavigationBarAdapter navigationBarAdapter;

    private ImageView back;

    private RecyclerView history_list;

    /**
     * Created lazily from the first non-empty history list. After that, later results go through
     * setNovStories.
     */
    private ReadHistoryAdapter readHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_read_history);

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
        // When the service is not available, no request is made and the grid never receives an
        // adapter.
        if (NovSdk.service() == null) return;
        // Only the first page is requested, using the arguments 1 and 20. Older history beyond it
        // is not loaded by this screen.
        NovSdk.service().getStoryHistory(1, 20, new INovCallback<List<NovStory>>() {
            @Override
            public void onSuccess(List<NovStory> novStories, DJXOthers djxOthers) {
                Log.e("hhy", "阅读历史=" + novStories.size());
                // An empty history leaves the grid untouched, so no adapter is set and nothing is
                // shown.
                if (!novStories.isEmpty()) {
                    if (readHistoryAdapter == null) {
                        readHistoryAdapter = new ReadHistoryAdapter(ReadHistoryActivity.this, novStories);
                        readHistoryAdapter.setOnItemClickListener(new ReadHistoryAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The click uses the list captured from this callback, so position
                                // maps directly onto those stories.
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
        // Reader settings are read fresh for each opened story, with this activity as the context.
        NovWidgetReaderParams params = new NovWidgetReaderParams(novStory, config.getReadConfig(this));
        NovSdk.factory().openReader(params);
    }
}
