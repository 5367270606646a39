/*
 * Shows the user's favourite dramas from the short-drama SDK in a three-column grid and opens the
 * detail screen for a tapped item. getFavor loads the list once in onCreate. A tap looks the drama
 * up again by id through requestVideoInfo and passes the first result to DramaDetailActivity
 * through its companion setters. Both calls return silently when the SDK service is null, and SDK
 * errors are ignored.
 */
package com.tornetix.xinghai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.tornetix.xinghai.adapter.WatchHistoryAdapter2;

import java.util.ArrayList;
import java.util.List;

public class MyFavorActivity extends BaseActivity {
    private LinearLayout main;
    private NavigationBarAdapter navigationBarAdapter;
    private ImageView back;
    private RecyclerView favor_list;
    private WatchHistoryAdapter2 videoListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_favor);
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
        favor_list = findViewById(R.id.favor_list);
        // Three columns, scrolling vertically, not reversed.
        favor_list.setLayoutManager(new GridLayoutManager(this, 3,RecyclerView.VERTICAL,false));

        getFavor();
    }

    /**
     * Makes a single request with paging arguments 1 and 20; nothing loads more, so only what this
     * call returns is shown. Each success builds a fresh adapter.
     */
    private void getFavor(){
        if(null == DJXSdk.service()){
            return;
        }
        DJXSdk.service().getFavorList(1, 20, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> djxDramas, DJXOthers djxOthers) {
                Log.e("hhy","favorListSize=" + djxDramas.size());
                videoListAdapter = new WatchHistoryAdapter2(MyFavorActivity.this, djxDramas);
                favor_list.setAdapter(videoListAdapter);
                videoListAdapter.setOnVideoClickListener(new WatchHistoryAdapter2.OnVideoClickListener() {
                    @Override
                    public void onVideoClick(int position) {
                        // The adapter position indexes the list captured in this callback, the
                        // same list the adapter was built from.
                        requestVideoInfo(djxDramas.get(position).id);
                    }
                });
            }

            @Override
            public void onError(DJXError djxError) {

            }
        });
    }

    /**
     * Wraps the single id in a list because requestDrama takes a batch.
     */
    private void requestVideoInfo(Long dramaId){
        List<Long> mList = new ArrayList<>();
        mList.add(dramaId);
        if(null == DJXSdk.service()){
            return;
        }
        DJXSdk.service().requestDrama(mList, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> djxDramas, DJXOthers others) {
                if (djxDramas == null || djxDramas.isEmpty()) {
                    return;
                }
                Log.e("hhy","videoInfo：" + djxDramas.get(0).toString());
                // The drama and entry source go on DramaDetailActivity's companion before
                // startActivity, since the intent carries no extras.
                DramaDetailActivity.Companion.setOuterDrama(djxDramas.get(0));
                DramaDetailActivity.Companion.setEnterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT);

                Intent intent = new Intent(MyFavorActivity.this, DramaDetailActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(DJXError djxError) {

            }
        });
    }
}
