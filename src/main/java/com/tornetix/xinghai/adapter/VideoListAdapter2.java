/*
 * Uses the grid adapter with the row layout and a cap of Integer.MAX_VALUE, so Math.min in
 * getItemCount always gives the whole list size.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.tornetix.xinghai.R;

import java.util.List;

/**
 * Drama rows below the grid: cover, title and episode count of every drama in its list.
 */
public class VideoListAdapter2 extends VideoListAdapter {

    public VideoListAdapter2(Context context, List<DJXDrama> list) {
        super(context, list, Integer.MAX_VALUE, R.layout.layout_video_list_item2);
    }
}
