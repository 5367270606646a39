/*
 * Binds one tab per VideoTypeDto, styled from its selected flag. Taps only report the position to
 * the listener. The caller changes which entry is selected and hands the list back through
 * setTypeNameList, which redraws every tab so both the old and the new selection restyle.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.dto.VideoTypeDto;

import java.util.List;

/**
 * Drama category tabs; the selected one is dark and bold, the others grey.
 */
public class VideoTypeAdapter extends RecyclerView.Adapter<VideoTypeAdapter.VideoTypeViewHolder> {
    private Context context;
    /**
     * The current list of tabs, replaced whole by setTypeNameList.
     */
    private List<VideoTypeDto> typeNameList;
    /**
     * Null until set; taps do nothing until then.
     */
    private OnVideoTypeClickListener onVideoTypeClickListener;

    public VideoTypeAdapter(Context context, List<VideoTypeDto> typeNameList) {
        this.context = context;
        this.typeNameList = typeNameList;
    }

    @NonNull
    @Override
    public VideoTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_type, parent, false);
        return new VideoTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoTypeViewHolder holder, int position) {
        VideoTypeDto type = typeNameList.get(position);
        holder.type_name.setText(type.getName());
        // Both states are set, because a recycled tab keeps the previous tab's styling.
        if (type.isSelected()) {
            holder.type_name.setTextColor(Color.parseColor("#111111"));
            holder.type_name.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.type_name.setTextColor(Color.parseColor("#999999"));
            holder.type_name.setTypeface(Typeface.DEFAULT);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller moves the selection and hands the list back through setTypeNameList.
                if (onVideoTypeClickListener != null) {
                    // position is the index in typeNameList at bind time.
                    onVideoTypeClickListener.onTypeClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Every tab is shown; there is no cap.
        return typeNameList.size();
    }

    public void setTypeNameList(List<VideoTypeDto> typeNameList) {
        this.typeNameList = typeNameList;
        notifyDataSetChanged();
    }

    public void setOnVideoTypeClickListener(OnVideoTypeClickListener onVideoTypeClickListener) {
        this.onVideoTypeClickListener = onVideoTypeClickListener;
    }

    class VideoTypeViewHolder extends RecyclerView.ViewHolder {
        TextView type_name;

        public VideoTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            type_name = itemView.findViewById(R.id.type_name);
        }
    }

    public interface OnVideoTypeClickListener {
        void onTypeClick(int index);
    }
}
