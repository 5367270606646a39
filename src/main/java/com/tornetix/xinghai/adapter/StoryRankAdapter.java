/*
 * Shows a ranked list of at most eight novels. Each row has a rank number taken from its position,
 * a title, a heat count with "热度" and a rounded, center-cropped cover loaded through Glide. The
 * first three ranks use a different color. A row click passes the story to an optional listener,
 * and setStories replaces the list and redraws.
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
import com.bytedance.sdk.nov.api.model.NovStory;
import com.tornetix.xinghai.R;

import java.util.List;

public class StoryRankAdapter extends RecyclerView.Adapter<StoryRankAdapter.ViewHolder> {

    private final Context context;
    private List<NovStory> stories;
    private OnStoryClickListener listener;

    public StoryRankAdapter(Context context, List<NovStory> stories) {
        this.context = context;
        this.stories = stories;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_story_rank_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NovStory story = stories.get(position);
        // The rank comes from the position alone, so the caller's list order defines the ranking;
        // position 0 shows "1".
        holder.rank.setText(String.valueOf(position + 1));
        // 前三名橙色，其余深灰色
        holder.rank.setTextColor(position < 3 ? 0xFFB68A42 : 0xFF222222);
        holder.title.setText(story.getTitle());
        holder.heat.setText(formatHeat(story.getStatsCount()) + "热度");

        // Converts 6 dp to pixels; at density 2.0 the radius is 12 px.
        int radius = (int) (6 * context.getResources().getDisplayMetrics().density);
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(context)
                .load(story.getCoverImage())
                .apply(options)
                .into(holder.cover);

        // The lambda captures this bind's story, so a recycled row reports the story it currently
        // displays.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onStoryClick(story);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the list at eight rows. A list of 20 stories shows ranks 1 to 8, and a list of 5
        // shows all five. Items past index 7 are never bound.
        return stories == null ? 0 : Math.min(8, stories.size());
    }

    public void setStories(List<NovStory> stories) {
        this.stories = stories;
        notifyDataSetChanged();
    }

    public void setOnStoryClickListener(OnStoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Any count of zero or less shows as "0"; positive counts are shown unchanged.
     */
    private String formatHeat(int heat) {
        return heat > 0 ? String.valueOf(heat) : "0";
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView rank;
        TextView title;
        TextView heat;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.story_cover);
            rank = itemView.findViewById(R.id.story_rank);
            title = itemView.findViewById(R.id.story_title);
            heat = itemView.findViewById(R.id.story_heat);
        }
    }

    public interface OnStoryClickListener {
        void onStoryClick(NovStory story);
    }
}
