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
 * Watch history and favourites pages: cover, title, the episode reached and the episode count.
 */
public class WatchHistoryAdapter2 extends RecyclerView.Adapter<WatchHistoryAdapter2.WatchHistoryViewHolder> {
    private Context context;
    private List<? extends DJXDrama> list;
    private OnVideoClickListener onVideoClickListener;

    public WatchHistoryAdapter2(Context context, List<? extends DJXDrama> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public WatchHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_watch_history_item2, parent, false);
        return new WatchHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WatchHistoryViewHolder holder, int position) {
        DJXDrama drama = list.get(position);
        int radius = (int) (8 * context.getResources().getDisplayMetrics().density);
        Glide.with(context)
                .load(drama.coverImage)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(holder.coverImage);
        holder.title.setText(drama.title);
        // E.g. index 3 of 80 shows "看到第3集" and "共80集".
        holder.watch_number.setText("看到第" + drama.index + "集");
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

    public void setOnVideoClickListener(OnVideoClickListener onVideoClickListener) {
        this.onVideoClickListener = onVideoClickListener;
    }

    class WatchHistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView title;
        TextView watch_number;
        TextView video_number;

        public WatchHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
            title = itemView.findViewById(R.id.title);
            watch_number = itemView.findViewById(R.id.watch_number);
            video_number = itemView.findViewById(R.id.video_number);
        }
    }

    public interface OnVideoClickListener {
        void onVideoClick(int position);
    }
}
