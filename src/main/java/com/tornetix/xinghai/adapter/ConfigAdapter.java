/*
 * Shows withdrawal options as a single-choice list. Each row displays money and coin values, with
 * a chosen or unchosen background taken from the item's selected flag. When a listener is set, a
 * tap clears every flag, marks the tapped item, redraws the whole list and then reports the
 * position. The selection is stored in the item objects themselves, so the caller's list holds the
 * choice.
 */
package com.tornetix.xinghai.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.dto.ConfigBean;

import java.util.List;

public class ConfigAdapter extends RecyclerView.Adapter<ConfigAdapter.ConfigViewHolder> {
    private Context context;
    private List<ConfigBean.DataDTO.WithdrawListDTO> listDTOS;
    private OnItemClick onItemClick;

    public ConfigAdapter(List<ConfigBean.DataDTO.WithdrawListDTO> listDTOS, Context context) {
        this.listDTOS = listDTOS;
        this.context = context;
    }

    @NonNull
    @Override
    public ConfigViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_config_item,parent,false);
        return new ConfigViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return listDTOS.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ConfigViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        // The background is read from the model flag on every bind, so recycled views match the
        // current selection.
        if(listDTOS.get(position).isSelected()){
            holder.config_layout.setBackgroundResource(R.drawable.bg_cash_item_choice);
        }else {
            holder.config_layout.setBackgroundResource(R.drawable.bg_cash_item_unchoice);
        }
        holder.money_text.setText(""+listDTOS.get(position).getMoney());
        holder.coin_text.setText(""+listDTOS.get(position).getCoin());
        holder.config_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing and does not even change the selection.
                if(onItemClick != null){
                    changeState(position);
                    // changeState runs first, so the listener sees the new selection already
                    // applied to the items.
                    onItemClick.onClick(position);
                }
            }
        });
    }

    /**
     * @description : 改变状态
     */
    private void changeState(int index){
        // Every flag is cleared before the one at index is set, which keeps at most one item
        // selected. notifyDataSetChanged then rebinds all rows so the old choice loses its
        // background.
        for (int i=0;i<listDTOS.size();i++){
            listDTOS.get(i).setSelected(false);
        }
        listDTOS.get(index).setSelected(true);
        notifyDataSetChanged();
    }

    class ConfigViewHolder extends RecyclerView.ViewHolder{
        TextView money_text;
        TextView coin_text;
        RelativeLayout config_layout;
        public ConfigViewHolder(@NonNull View itemView) {
            super(itemView);
            money_text = itemView.findViewById(R.id.money_text);
            coin_text = itemView.findViewById(R.id.coin_text);
            config_layout = itemView.findViewById(R.id.config_layout);
        }
    }

    /**
     * 设置监听
     * @param onItemClick
     */
    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
    /**
     * 声明接口内容
     */
    public interface OnItemClick{
        /**
         * 点击事件
         */
        void onClick(int pos);
    }
}
