/*
 * Binds a list of NoteCatchTileDto into tiles inflated from a layout the caller supplies, each
 * showing icon text and a name. Blank tiles are drawn faded as a "+" placeholder and cannot be
 * clicked. Clicks on non-blank tiles report the bound position to OnTileClickListener. setTileList
 * swaps in a new list and redraws every row.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.dto.NoteCatchTileDto;

import java.util.List;

public class NoteCatchTileAdapter extends RecyclerView.Adapter<NoteCatchTileAdapter.NoteCatchViewHolder>{
    private Context context;
    private List<NoteCatchTileDto> tileList;
    /**
     * The inflated layout must contain the father_layout, note_icon and note_name ids that the
     * view holder looks up.
     */
    private int layoutResId;
    private OnTileClickListener onTileClickListener;

    public NoteCatchTileAdapter(Context context, List<NoteCatchTileDto> tileList, int layoutResId) {
        this.context = context;
        this.tileList = tileList;
        this.layoutResId = layoutResId;
    }

    @NonNull
    @Override
    public NoteCatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new NoteCatchViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull NoteCatchViewHolder viewHolder, int position) {
        final NoteCatchTileDto tile = tileList.get(position);
        viewHolder.icon.setText(tile.getIcon());
        viewHolder.name.setText(tile.getName());
        // Alpha and enabled state are set on every bind because a recycled holder keeps the
        // previous tile's state.
        viewHolder.fatherLayout.setAlpha(tile.isBlank() ? 0.18f : 1f);
        viewHolder.fatherLayout.setEnabled(!tile.isBlank());
        viewHolder.fatherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blank check is repeated at click time in addition to disabling the view. The
                // index sent is the position captured when the row was bound.
                if (onTileClickListener != null && !tile.isBlank()) {
                    onTileClickListener.onClick(position);
                }
            }
        });
        // A blank tile overrides the icon and name set above. Text color is set in both branches
        // so that a recycled view does not keep the other state's color.
        if (tile.isBlank()) {
            viewHolder.icon.setText("+");
            viewHolder.name.setText("");
            viewHolder.icon.setTextColor(Color.parseColor("#66FFFFFF"));
        } else {
            viewHolder.icon.setTextColor(Color.parseColor("#B9822F"));
        }
    }

    @Override
    public int getItemCount() {

        return tileList.size();
    }

    public void setTileList(List<NoteCatchTileDto> tileList) {
        this.tileList = tileList;
        // The adapter keeps the caller's list reference and redraws all rows instead of computing
        // a diff.
        notifyDataSetChanged();
    }

    public void setOnTileClickListener(OnTileClickListener onTileClickListener) {
        this.onTileClickListener = onTileClickListener;
    }

    static class NoteCatchViewHolder extends RecyclerView.ViewHolder{
        TextView icon;
        LinearLayout fatherLayout;
        TextView name;
        public NoteCatchViewHolder(@NonNull View itemView) {
            super(itemView);
            fatherLayout=itemView.findViewById(R.id.father_layout);
            icon=itemView.findViewById(R.id.note_icon);
            name=itemView.findViewById(R.id.note_name);
        }
    }
    public interface OnTileClickListener{
        void onClick(int position);
    }
}
