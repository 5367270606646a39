/*
 * Shows recharge records (DataDTO) as rows inflated from layout_recharge_record_item, each with
 * the amount, goods name and creation-time text. Rows have no click handling. setList replaces the
 * list and redraws every row.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.recharge.DataDTO;

import java.util.List;

public class RechargeRecordAdapter extends RecyclerView.Adapter<RechargeRecordAdapter.RechargeRecordViewHolder>{
    private Context context;
    /**
     * This is the caller's list reference; getItemCount reads its size directly.
     */
    private List<DataDTO> list;
    public RechargeRecordAdapter(Context context, List<DataDTO> list) {
        this.context=context;
        this.list=list;
    }
    @NonNull
    @Override
    public RechargeRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_recharge_record_item, parent, false);
        return new RechargeRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeRecordViewHolder holder, int position) {
        // All three fields are set on every bind so that a recycled row shows only the current
        // record's values.
        holder.money.setText(list.get(position).getAmount());
        holder.title.setText(list.get(position).getGoods_name());
        holder.time.setText(list.get(position).getCreatetime_text());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public void setList(List<DataDTO> list) {
        this.list = list;
        // Redraws all rows, since no item-level change is reported.
        notifyDataSetChanged();
    }

    class RechargeRecordViewHolder extends RecyclerView.ViewHolder{
        TextView title;
        TextView time;
        TextView money;
        public RechargeRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.title);
            time=itemView.findViewById(R.id.time);
            money=itemView.findViewById(R.id.money);
        }
    }
}
