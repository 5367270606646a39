package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.tornetix.xinghai.R;

import java.util.List;

/**
 * Drama rows below the grid: cover, title and episode count of every drama in its list.
 */
public class VideoListAdapter2 extends RecyclerView.Adapter<VideoListAdapter2.VideoListViewHolder> {
    private Context context;
    private List<DJXDrama> list;
    private OnVideoClickListener onVideoClickListener;

    public VideoListAdapter2(Context context, List<DJXDrama> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VideoListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_list_item2, parent, false);
        return new VideoListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoListViewHolder holder, int position) {
        DJXDrama drama = list.get(position);
        int radius = (int) (8 * context.getResources().getDisplayMetrics().density);
        Glide.with(context)
                .load(drama.coverImage)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(holder.coverImage);
        holder.title.setText(drama.title);
        // E.g. a total of 80 shows "共80集".
        holder.video_number.setText("共" + drama.total + "集");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onVideoClickListener != null) {
                    onVideoClickListener.onVideoClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<DJXDrama> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    class VideoListViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView title;
        TextView video_number;

        public VideoListViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
            title = itemView.findViewById(R.id.title);
            video_number = itemView.findViewById(R.id.video_number);
        }
    }

    public interface OnVideoClickListener {
        void onVideoClick(int position);
    }
}
