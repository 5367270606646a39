/*
 * Renders coupons in a RecyclerView list. Each row shows the expiry date, name, price and minimum
 * spend inside fixed Chinese phrases, then is styled by the coupon's state string. State "1" shows
 * a go-use button on the unused background, "2" shows a used button, and "3" grays all the text
 * and switches the card to the expired background. The list is kept by reference, and setList
 * replaces it and redraws every row.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.discount.DataDTO;

import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<DiscountAdapter.DiscountViewHolder>{
    private Context context;
    private List<DataDTO> list;

    //1-未使用  2-已使用  3-已过期


    public DiscountAdapter(Context context, List<DataDTO> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public DiscountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_discount_item, parent, false);
        return new DiscountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscountViewHolder holder, int position) {
        // Expiry and limit are concatenated into fixed phrases, so a limit of 100 reads as 满100可用.
        holder.time.setText("有效期至"+list.get(position).getEnddate());
        holder.name.setText(list.get(position).getName());
        holder.money.setText(list.get(position).getPrice());
        holder.mark.setText("满"+list.get(position).getLimit()+"可用");
        // The state is compared as a string, not a number, so it must be exactly "1", "2" or "3".
        // getState() must not return null, since equals is called on it.
        String state = list.get(position).getState();
        if (state.equals("1")){
            //1-未使用
            holder.time.setTextColor( Color.parseColor("#999999"));
            holder.name.setTextColor( Color.parseColor("#111111"));
            holder.money.setTextColor( Color.parseColor("#EB5938"));
            holder.mark.setTextColor( Color.parseColor("#EB5938"));
            holder.unit_text.setTextColor( Color.parseColor("#EB5938"));
            holder.state_text.setText("去使用");
            // The background is cleared with 0 before the drawable is set, which resets any
            // background a recycled row carried over from another state.
            holder.state_text.setBackgroundResource(0);
            holder.state_text.setBackgroundResource(R.drawable.bg_discount_unused);
            holder.layout.setBackgroundResource(0);
            holder.layout.setBackgroundResource(R.mipmap.bg_discount);
        }else if (state.equals("2")){
            holder.time.setTextColor( Color.parseColor("#999999"));
            holder.name.setTextColor( Color.parseColor("#111111"));
            holder.money.setTextColor( Color.parseColor("#EB5938"));
            holder.mark.setTextColor( Color.parseColor("#EB5938"));
            holder.unit_text.setTextColor( Color.parseColor("#EB5938"));
            holder.state_text.setText("已使用");
            holder.state_text.setBackgroundResource(0);
            holder.state_text.setBackgroundResource(R.drawable.bg_discount_used);
            holder.layout.setBackgroundResource(R.mipmap.bg_discount);
        } else if (state.equals("3")) {
            holder.time.setTextColor( Color.parseColor("#999999"));
            holder.name.setTextColor( Color.parseColor("#999999"));
            holder.money.setTextColor( Color.parseColor("#999999"));
            holder.mark.setTextColor( Color.parseColor("#999999"));
            holder.unit_text.setTextColor( Color.parseColor("#999999"));
            holder.state_text.setText("已过期");
            holder.state_text.setBackgroundResource(0);
            holder.state_text.setBackgroundResource(R.drawable.bg_discount_used);
            holder.layout.setBackgroundResource(R.mipmap.bg_discount_timeout);
        }
    }

    /**
     * Keeps the given list by reference and rebinds every row through notifyDataSetChanged.
     */
    public void setList(List<DataDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The fields are package-private so onBindViewHolder can set them directly. unit_text is only
     * recolored here and never given text.
     */
    class DiscountViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView name;
        TextView money;
        TextView mark;
        TextView state_text;
        TextView unit_text;
        RelativeLayout layout;

        public DiscountViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            money = view.findViewById(R.id.money);
            name = view.findViewById(R.id.name);
            mark = view.findViewById(R.id.mark);
            state_text = view.findViewById(R.id.state_text);
            unit_text = view.findViewById(R.id.unit_text);
            layout = view.findViewById(R.id.layout);
        }
    }
}
