/*
 * Same as WatchHistoryAdapter except for the row layout, layout_watch_history_item2; all binding
 * comes from VideoListAdapter, which also gets Integer.MAX_VALUE as its third argument.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.tornetix.xinghai.R;

import java.util.List;

/**
 * Watch history and favourites pages: cover, title, the episode reached and the episode count.
 */
public class WatchHistoryAdapter2 extends VideoListAdapter {

    public WatchHistoryAdapter2(Context context, List<? extends DJXDrama> list) {
        super(context, list, Integer.MAX_VALUE, R.layout.layout_watch_history_item2);
    }
}
