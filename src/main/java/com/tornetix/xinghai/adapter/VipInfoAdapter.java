/*
 * Shows one row per VIP product with its price and a selected or unselected background, and passes
 * a tapped row's index to an OnVipInfoClick listener. The adapter keeps the caller's list
 * reference rather than copying it, and reads it on every bind. setList swaps that reference and
 * rebinds all rows, so a changed selection flag shows up on screen.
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
import com.tornetix.xinghai.dto.VipDetailInfoDto;

import java.util.List;

/**
 * VIP products by price; the product marked selected gets the selected background.
 */
public class VipInfoAdapter extends RecyclerView.Adapter<VipInfoAdapter.VipInfoViewHolder> {
    private Context context;
    private List<VipDetailInfoDto.DataDTO.ProInfo> list;
    /**
     * Null until setOnVipInfoClick is called; taps before then are ignored.
     */
    private OnVipInfoClick onVipInfoClick;

    public VipInfoAdapter(Context context, List<VipDetailInfoDto.DataDTO.ProInfo> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VipInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_vip_item, parent, false);
        return new VipInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VipInfoViewHolder holder, int position) {
        // position comes straight from this bind, so the click below reports the index this row
        // had when it was last bound; setList's full rebind refreshes it.
        VipDetailInfoDto.DataDTO.ProInfo proInfo = list.get(position);
        // E.g. a price of 19.9 shows "19.9元".
        holder.price.setText(proInfo.getPrice() + "元");
        // Both backgrounds are set, because a recycled row keeps the previous row's background.
        if (proInfo.isSelected()) {
            holder.itemView.setBackgroundResource(R.drawable.bg_cash_price_selected);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_cash_price_unselected);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller moves the selection and hands the list back through setList.
                if (onVipInfoClick != null) {
                    onVipInfoClick.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return list.size();
    }

    public void setList(List<VipDetailInfoDto.DataDTO.ProInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnVipInfoClick(OnVipInfoClick onVipInfoClick) {
        this.onVipInfoClick = onVipInfoClick;
    }

    class VipInfoViewHolder extends RecyclerView.ViewHolder {
        TextView price;

        public VipInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
        }
    }

    /**
     * Receives the adapter position of the tapped row, an index into the list last given to the
     * adapter.
     */
    public interface OnVipInfoClick {
        void onClick(int index);
    }
}
