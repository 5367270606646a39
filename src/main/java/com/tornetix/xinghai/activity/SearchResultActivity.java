/*
 * Searches short dramas through DJXSdk using the text in the search box and shows the matches in a
 * three-column grid. Tapping a match loads that drama's details and opens DramaDetailActivity. A
 * tap on search_text drives searchVideo, and its callback builds a fresh VideoListAdapter for each
 * non-empty result. Tapping a grid item passes the drama id to requestVideoInfo. That method
 * stores the fetched drama and the entry source in DramaDetailActivity's companion fields and then
 * starts the activity with a plain intent.
 */
package com.tornetix.xinghai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.adapter.VideoListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {

    private LinearLayout main;
    private NavigationBarAdapter navigationBarAdapter;

    private ImageView back;

    private EditText name_text;

    private TextView search_text;

    private RecyclerView video_list;

    private VideoListAdapter videoListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_result);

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

        name_text = findViewById(R.id.name_text);

        video_list = findViewById(R.id.video_list);
        // Three columns, scrolling vertically. Nothing is shown until the first search succeeds.
        video_list.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));

        search_text = findViewById(R.id.search_text);
        search_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is searched exactly as typed, including an empty string. There is
                // no trimming or length check here.
                searchVideo(name_text.getText().toString());
            }
        });
    }

    private void searchVideo(String keyword) {
        // When the SDK service is not available, the tap does nothing and shows no message.
        if (DJXSdk.service() != null) {
            // Requests one page, using the arguments 1 and 100, with the flag set to true. No
            // further pages are fetched.
            DJXSdk.service().searchDrama(keyword, true, 1,
                    100, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                        @Override
                        public void onSuccess(List<? extends DJXDrama> djxDramas, DJXOthers djxOthers) {
                            // An empty result only shows a toast, and the grid keeps whatever the
                            // previous search displayed.
                            if (djxDramas.isEmpty()) {
                                Toast.makeText(SearchResultActivity.this,"没有搜索到对应的短剧，请更换搜索信息",Toast.LENGTH_LONG).show();
                            } else {
                                // Each successful search replaces the adapter outright, and the
                                // count passed is the full size of the result list.
                                videoListAdapter = new VideoListAdapter(SearchResultActivity.this, djxDramas, djxDramas.size());
                                video_list.setAdapter(videoListAdapter);

                                videoListAdapter.setOnVideoClickListener(new VideoListAdapter.OnVideoClickListener() {
                                    @Override
                                    public void onVideoClick(int position) {
                                        // position indexes the djxDramas list captured by this
                                        // listener. The id is boxed into a Long so it can go into
                                        // requestDrama's list.
                                        Long seriesId = djxDramas.get(position).id;
                                        requestVideoInfo(seriesId);
                                    }
                                });


                            }
                        }

                        @Override
                        public void onError(DJXError djxError) {
                            Toast.makeText(SearchResultActivity.this, djxError.msg, Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    private void requestVideoInfo(Long seriesId) {
        List<Long> list = new ArrayList<>();
        // requestDrama takes a list of ids, and here that list always holds exactly one.
        list.add(seriesId);
        DJXSdk.service().requestDrama(list, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> djxDramas, DJXOthers djxOthers) {
                // Only the first drama returned is used; an empty list (e.g. the drama was taken
                // down) opens nothing.
                if (djxDramas.isEmpty()) return;
                Log.e("hhy", "videoInfo：" + djxDramas.get(0).toString());
// 开始播放
                DramaDetailActivity.Companion.setOuterDrama(djxDramas.get(0));
                DramaDetailActivity.Companion.setEnterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT);
                Intent intent = new Intent(SearchResultActivity.this, DramaDetailActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(DJXError djxError) {
                // The SDK's error message is shown as a long toast, and the search results stay on
                // screen.
                Toast.makeText(SearchResultActivity.this, djxError.msg, Toast.LENGTH_LONG).show();
            }
        });
    }
}
