/*
 * Lists the user's drama watch history from the DJX SDK and opens a tapped entry in
 * DramaDetailActivity. History is fetched again on every onResume, so returning from the detail
 * screen rebuilds the list with a new adapter. A tap takes the drama id from the loaded list, asks
 * the SDK for the full drama by that id, hands the first result to DramaDetailActivity through its
 * companion setters, then starts it. Each SDK call is skipped when DJXSdk.service() returns null.
 */
package com.tornetix.xinghai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.adapter.NavigationBarAdapter;
import com.tornetix.xinghai.adapter.WatchHistoryAdapter2;

import java.util.ArrayList;
import java.util.List;

public class WatchHistoryActivity extends BaseActivity {
    private ImageView back;
    private RecyclerView history_list;

    private WatchHistoryAdapter2 videoListAdapter;
    private LinearLayout main;
    private NavigationBarAdapter navigationBarAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_history);
        main = findViewById(R.id.main);
        navigationBarAdapter = new NavigationBarAdapter(this, main, null, null, main);
        navigationBarAdapter.adaptNavigationBar();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        history_list = findViewById(R.id.history_list);
        // Vertical list, one history entry per row.
        history_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the list each time the screen returns to
        // the foreground.
        getHistory();
    }

    private void getHistory() {
        if (DJXSdk.service() != null) {
            // Requests page 1 with size 20, so at most the first 20 history entries appear.
            DJXSdk.service().getDramaHistory(1, 20, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onSuccess(List<? extends DJXDrama> djxDramas, DJXOthers djxOthers) {
                    Log.e("hhy","historySize="+djxDramas.size());
                    // A fresh adapter replaces any earlier one on each resume, over this call's
                    // list.
                    videoListAdapter=new WatchHistoryAdapter2(WatchHistoryActivity.this,djxDramas);
                    history_list.setAdapter(videoListAdapter);
                    videoListAdapter.setOnVideoClickListener(new WatchHistoryAdapter2.OnVideoClickListener() {
                        @Override
                        public void onVideoClick(int index) {
                            // The index refers to the same list the adapter was built from, so it
                            // maps straight to a drama id.
                            requestVideoInfo(djxDramas.get(index).id);
                        }
                    });
                }

                // An error leaves whatever adapter was already attached, so the previous list
                // stays on screen.
                @Override
                public void onError(DJXError djxError) {

                }
            });
        }
    }
    private void requestVideoInfo(Long dramaId) {
        // requestDrama takes a list of ids, so the single id is wrapped in a one-element list.
        List<Long> ids = new ArrayList<>();
        ids.add(dramaId);
        if (DJXSdk.service() != null) {
            DJXSdk.service().requestDrama(ids, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onSuccess(List<? extends DJXDrama> djxDramas, DJXOthers djxOthers) {
                    // A drama that is gone (e.g. removed) comes back as an empty list and opens
                    // nothing.
                    if (djxDramas.isEmpty()) return;
                    Log.e("hhy","videoInfo："+djxDramas.get(0).toString());
                    // The Intent carries no extras; the drama and the entry source reach the
                    // detail screen only through these setters, so they must be set before
                    // startActivity.
                    DramaDetailActivity.Companion.setOuterDrama(djxDramas.get(0));
                    DramaDetailActivity.Companion.setEnterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT);
                    startActivity(new Intent(WatchHistoryActivity.this, DramaDetailActivity.class));
                }

                @Override
                public void onError(DJXError djxError) {
                    // Shows the SDK's own error message.
                    Toast.makeText(WatchHistoryActivity.this, djxError.msg, Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
