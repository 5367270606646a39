/*
 * Shows NovStory items as rows inflated from layout_read_list_item, each with a rounded cover
 * loaded by Glide, a title, a description and a category name. A row click forwards the bound
 * position to OnItemClickListener, and the owner resolves the story from its own list.
 * setNovStories swaps in a new list and refreshes every row.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ReadHistoryAdapter extends RecyclerView.Adapter<ReadHistoryAdapter.ReadHistoryViewHolder>{
    private Context context;
    /**
     * This is the caller's list reference; getItemCount and every bind read it directly.
     */
    private List<NovStory> novStories;
    private OnItemClickListener onItemClickListener;
    public ReadHistoryAdapter(Context context, List<NovStory> novStories) {
        this.context = context;
        this.novStories = novStories;
    }
    @NonNull
    @Override
    public ReadHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_read_list_item, parent, false);
        return new ReadHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReadHistoryViewHolder holder, int position) {
        // The options are rebuilt on every bind. RoundedCorners takes its radius in pixels, so 16
        // is not scaled for screen density.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL))
                .transform(new CenterCrop(), new RoundedCorners(16));
        // Glide loads into the holder's ImageView, so a recycled row's earlier load is replaced by
        // this story's cover.
        Glide.with(context)
                .load(novStories.get(position).getCoverImage())
                .apply(options)
                .into(holder.icon);
        holder.title.setText(novStories.get(position).getTitle());
        holder.content.setText(novStories.get(position).getDesc());
        holder.category_name.setText(novStories.get(position).getCategoryName());

        // The listener receives the position captured when this row was bound.
        holder.father_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return novStories.size();
    }
    public void setNovStories(List<NovStory> novStories) {
        this.novStories = novStories;
        // All rows are redrawn; no diff between the old and new lists is computed.
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    class ReadHistoryViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView title;
        TextView content;
        TextView category_name;
        LinearLayout father_layout;
        public ReadHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.icon);
            title=itemView.findViewById(R.id.title);
            content=itemView.findViewById(R.id.content);
            category_name=itemView.findViewById(R.id.category_name);
            father_layout=itemView.findViewById(R.id.father_layout);
        }
    }
    /**
     * The index only has meaning against the list that was current when the row was bound.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
