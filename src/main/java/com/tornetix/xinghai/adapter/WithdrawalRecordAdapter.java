/*
 * Lists withdrawal records, writing each DataDTO's money and createtime_text strings into the
 * row's money and time views, and passes a tapped row's index to an OnItemClick listener. The
 * constructor takes the list before the context, the reverse of VipInfoAdapter. setList replaces
 * the list reference and rebinds every row.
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
import com.tornetix.xinghai.withdrawalrecord.DataDTO;

import java.util.List;

/**
 * Withdrawal history rows: amount and time. A tap reports the row, and the caller confirms the
 * transfer in WeChat.
 */
public class WithdrawalRecordAdapter extends RecyclerView.Adapter<WithdrawalRecordAdapter.WithdrawalRecordViewHolder> {
    private Context context;
    private List<DataDTO> list;
    /**
     * Null until setOnItemClick is called; taps before then do nothing.
     */
    private OnItemClick onItemClick;

    public WithdrawalRecordAdapter(List<DataDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public WithdrawalRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_withdrawal_info_item, parent, false);
        return new WithdrawalRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawalRecordViewHolder holder, int position) {
        // Both values are set exactly as received, so the record's strings must already be
        // formatted for display; a null string shows as empty text.
        holder.money.setText(list.get(position).getMoney());
        holder.time.setText(list.get(position).getCreatetime_text());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setList(List<DataDTO> list) {
        this.list = list;
        // Redraws all rows, since no per-item change is known.
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    class WithdrawalRecordViewHolder extends RecyclerView.ViewHolder {
        TextView money;
        TextView time;

        public WithdrawalRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            money = itemView.findViewById(R.id.money);
            time = itemView.findViewById(R.id.time);
        }
    }

    public interface OnItemClick {
        /**
         * pos is the adapter position at bind time, an index into the list currently held.
         */
        void onClick(int pos);
    }
}
