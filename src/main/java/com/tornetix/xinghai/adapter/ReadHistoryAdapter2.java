/*
 * Lists NovStory items as rows inflated from layout_read_history_item, each with a rounded Glide
 * cover, a title and a chapter-count line in place of a description. A row click forwards the
 * bound position to OnItemClickListener. setNovStories replaces the list and redraws every row.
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

public class ReadHistoryAdapter2 extends RecyclerView.Adapter<ReadHistoryAdapter2.ReadHistoryViewHolder>{
    private Context context;
    /**
     * This is the caller's list reference, read directly by getItemCount and every bind.
     */
    private List<NovStory> novStories;
    private OnItemClickListener onItemClickListener;
    public ReadHistoryAdapter2(Context context, List<NovStory> novStories) {
        this.context = context;
        this.novStories = novStories;
    }
    @NonNull
    @Override
    public ReadHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_read_history_item, parent, false);
        return new ReadHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReadHistoryViewHolder holder, int position) {
        // The options are rebuilt on each bind, and the corner radius of 16 is in pixels, not dp.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornersTransformation(16, 0, RoundedCornersTransformation.CornerType.ALL))
                .transform(new CenterCrop(), new RoundedCorners(16));
        Glide.with(context)
                .load(novStories.get(position).getCoverImage())
                .apply(options)
                .into(holder.icon);
        holder.title.setText(novStories.get(position).getTitle());
        // The chapter count is built by string concatenation; for example, a total of 120 shows
        // "共120章", and 0 shows "共0章".
        holder.content.setText("共"+novStories.get(position).getTotal()+"章");
        // The listener gets the position captured at bind time, not one looked up at click time.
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
        // The whole list is redrawn, with no per-item change events.
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * The holder needs the icon, title, content and father_layout ids in the inflated layout.
     */
    class ReadHistoryViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView title;
        TextView content;
        LinearLayout father_layout;
        public ReadHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.icon);
            title=itemView.findViewById(R.id.title);
            content=itemView.findViewById(R.id.content);
            father_layout=itemView.findViewById(R.id.father_layout);
        }
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
