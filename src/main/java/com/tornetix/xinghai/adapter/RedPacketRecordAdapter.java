/*
 * Binds one receiver record per row from the list given to the constructor. onCreateViewHolder
 * inflates item_red_packet_record, and the holder looks up its views once. onBindViewHolder then
 * fills those views from the record at that position.
 */
package com.tornetix.xinghai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.dto.RedPacketRecord;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Receivers of a red packet: avatar, name, time and amount, with the best-luck tag on the largest
 * share. The caller fills the list it passed in and calls notifyDataSetChanged.
 */
public class RedPacketRecordAdapter extends RecyclerView.Adapter<RedPacketRecordAdapter.RedPacketRecordViewHolder> {
    /**
     * Kept by reference; getItemCount and onBindViewHolder read it at the time they run.
     */
    private List<RedPacketRecord> records;
    /**
     * Always two decimals and at least one whole digit: 0.5 shows "0.50" and 12 shows "12.00".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public RedPacketRecordAdapter(List<RedPacketRecord> records) {
        this.records = records;
    }

    @NonNull
    @Override
    public RedPacketRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the view itself; parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet_record, parent, false);
        return new RedPacketRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RedPacketRecordViewHolder holder, int position) {
        RedPacketRecord record = records.get(position);
        // Glide is tied to the avatar view's context. The default avatar covers loading and failed
        // loads, and circleCrop makes the image round.
        Glide.with(holder.avatar.getContext())
                .load(record.getAvatarUrl())
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .circleCrop()
                .into(holder.avatar);
        holder.name.setText(record.getName());
        holder.time.setText(record.getTime());
        // E.g. an amount of 2.5 shows "2.50元".
        holder.amount.setText(decimalFormat.format(record.getAmount()) + "元");
        // Set both ways, because a recycled row keeps the previous record's visibility.
        holder.best_luck_tag.setVisibility(record.isBestLuck() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    class RedPacketRecordViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        TextView time;
        TextView amount;
        View best_luck_tag;

        /**
         * Looked up once per inflated row, so binding a recycled row needs no searches.
         */
        public RedPacketRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            amount = itemView.findViewById(R.id.amount);
            best_luck_tag = itemView.findViewById(R.id.best_luck_tag);
        }
    }
}
