/*
 * Binds a list of profit DataDTO coin records to rows inflated from item_coin_record. Each row
 * shows the remark, the creation time, a signed coin amount coloured by its sign, and a type
 * label.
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
import com.tornetix.xinghai.profit.DataDTO;

import java.util.List;

public class CoinRecordAdapter extends RecyclerView.Adapter<CoinRecordAdapter.ViewHolder> {
    private List<DataDTO> records;
    private Context context;

    public CoinRecordAdapter(List<DataDTO> records, Context context) {
        this.records = records;
        this.context = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_coin_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataDTO record = records.get(position);
        String description = record.getRemark();
        String type_name = record.getType_name();
        holder.tvDescription.setText(description);
        holder.tvTime.setText(record.getCreate_at());
        // Zero and positive amounts get an explicit plus sign, while negatives already carry their
        // minus. For example, 5 shows +5, 0 shows +0 in the positive colour, and -3 shows -3.
        String prefix = record.getNumber() >= 0 ? "+" : "";
        holder.tvAmount.setText(prefix + record.getNumber() + " 金币");
        // When the remark contains the fixed marker phrase checked in isTowerGameReward, a fixed
        // label replaces the server's type_name.
        holder.type.setText(isTowerGameReward(description) ? "小游戏奖励" : type_name);
        holder.tvAmount.setTextColor(holder.itemView.getContext().getResources()
                .getColor(record.getNumber() >= 0 ? R.color.color_positive : R.color.color_negative));
    }

    /**
     * A null remark never matches.
     */
    private boolean isTowerGameReward(String description) {
        return description != null && description.contains("塔楼小游戏");
    }

    /**
     * Only the reference is swapped; no notify call is made, so the caller must notify the adapter
     * for the rows to update.
     */
    public void setRecords(List<DataDTO> records) {
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDescription, tvTime, tvAmount,type;

        ViewHolder(View itemView) {
            super(itemView);
            tvDescription = itemView.findViewById(R.id.tv_description);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvAmount = itemView.findViewById(R.id.tv_amount);
            type = itemView.findViewById(R.id.type);
        }
    }
}
