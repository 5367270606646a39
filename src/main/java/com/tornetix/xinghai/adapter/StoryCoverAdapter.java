/*
 * Shows novel cover cards, each with a title, a heat count suffixed with "热度" and a cover image.
 * The image is loaded through Glide, center-cropped and given rounded corners. A click on a card
 * passes its NovStory to an optional listener. setStories swaps the list reference and redraws.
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

public class StoryCoverAdapter extends RecyclerView.Adapter<StoryCoverAdapter.ViewHolder> {

    private final Context context;
    private List<NovStory> stories;
    private OnStoryClickListener listener;

    public StoryCoverAdapter(Context context, List<NovStory> stories) {
        this.context = context;
        this.stories = stories;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_story_cover_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NovStory story = stories.get(position);
        holder.title.setText(story.getTitle());
        holder.heat.setText(formatHeat(story.getStatsCount()) + "热度");

        // Converts 8 dp to pixels; at density 3.0 this is 24 px, and the int cast truncates any
        // fraction.
        int radius = (int) (8 * context.getResources().getDisplayMetrics().density);
        // Cropping runs before rounding, so the corners are cut on the image already fitted to the
        // view.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(radius));
        Glide.with(context)
                .load(story.getCoverImage())
                .apply(options)
                .into(holder.cover);

        // The lambda captures this bind's story; rebinding installs a new lambda, so a recycled
        // card reports the story it currently shows.
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at click time, so it may be set after items are already bound.
            if (listener != null) {
                listener.onStoryClick(story);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stories == null ? 0 : stories.size();
    }

    public void setStories(List<NovStory> stories) {
        this.stories = stories;
        notifyDataSetChanged();
    }

    public void setOnStoryClickListener(OnStoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Zero and negative counts both become "0", and positive counts are shown in full without
     * abbreviation. For example, -5 gives "0" and 12000 gives "12000".
     */
    private String formatHeat(int heat) {
        return heat > 0 ? String.valueOf(heat) : "0";
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView heat;
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.story_cover);
            heat = itemView.findViewById(R.id.story_heat);
            title = itemView.findViewById(R.id.story_title);
        }
    }

    public interface OnStoryClickListener {
        void onStoryClick(NovStory story);
    }
}
