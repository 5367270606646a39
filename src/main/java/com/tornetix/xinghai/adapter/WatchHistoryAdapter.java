/*
 * Supplies VideoListAdapter with the layout_watch_history_item row and Integer.MAX_VALUE as its
 * third argument, and adds no behaviour of its own.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.tornetix.xinghai.R;

import java.util.List;

/**
 * Watch history row of the mine page: cover, title and the episode reached.
 */
public class WatchHistoryAdapter extends VideoListAdapter {

    public WatchHistoryAdapter(Context context, List<? extends DJXDrama> list) {
        super(context, list, Integer.MAX_VALUE, R.layout.layout_watch_history_item);
    }
}
