/*
 * Binds DJXDrama items into a RecyclerView from a list plus a cap on how many to show. The public
 * constructor uses the grid item layout; subclasses in the package pick another layout, and the
 * holder finds whichever optional text views that layout has. Taps report the position to the
 * listener set through setOnVideoClickListener. setList swaps in a new list and redraws every row.
 */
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
 * Drama grid showing at most the first count dramas of its list: cover, title and episode count.
 * The drama rows and the watch history lists are the same list on their own item layouts, which
 * show the episode count (video_number) and/or the episode reached (watch_number).
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoListViewHolder> {
    private Context context;
    /**
     * Read only: the wildcard lets lists of any DJXDrama subtype be shown.
     */
    private List<? extends DJXDrama> list;
    /**
     * Upper bound on the rows shown, applied in getItemCount.
     */
    private int count;
    private final int layout;
    /**
     * Null until setOnVideoClickListener is called.
     */
    private OnVideoClickListener onVideoClickListener;

    public VideoListAdapter(Context context, List<? extends DJXDrama> list, int count) {
        this(context, list, count, R.layout.layout_video_list_item);
    }

    /**
     * Package-private, for subclasses such as VideoListAdapter2 that bring their own item layout.
     */
    VideoListAdapter(Context context, List<? extends DJXDrama> list, int count, int layout) {
        this.context = context;
        this.list = list;
        this.count = count;
        this.layout = layout;
    }

    @NonNull
    @Override
    public VideoListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the one layout chosen at construction.
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new VideoListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoListViewHolder holder, int position) {
        DJXDrama drama = list.get(position);
        // 8dp in pixels, truncated: density 3 gives 24.
        int radius = (int) (8 * context.getResources().getDisplayMetrics().density);
        Glide.with(context)
                .load(drama.coverImage)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(holder.coverImage);
        holder.title.setText(drama.title);
        // E.g. index 3 of 80 shows "看到第3集" and "共80集".
        if (holder.watch_number != null) {
            holder.watch_number.setText("看到第" + drama.index + "集");
        }
        if (holder.video_number != null) {
            holder.video_number.setText("共" + drama.total + "集");
        }
        // Rebound on every bind, so a recycled row reports its current position; with a null
        // listener the tap is ignored.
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
        // A list of 26 with a count of 6 shows 6; a list of 4 shows 4.
        return Math.min(count, list.size());
    }

    /**
     * Takes the new reference and redraws all rows; count still caps them.
     */
    public void setList(List<? extends DJXDrama> list) {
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
        TextView watch_number;

        public VideoListViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.coverImage);
            title = itemView.findViewById(R.id.title);
            // Either of these two is null when the item layout lacks that view, which is why
            // onBindViewHolder checks them.
            video_number = itemView.findViewById(R.id.video_number);
            watch_number = itemView.findViewById(R.id.watch_number);
        }
    }

    public interface OnVideoClickListener {
        void onVideoClick(int position);
    }
}
