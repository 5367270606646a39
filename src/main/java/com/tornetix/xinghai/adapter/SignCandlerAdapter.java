/*
 * Renders a sign-in calendar in which each SigninDataDTO becomes one cell. The cell's look depends
 * on how its date text compares with today's date from DateUtils. Past days show a check or a
 * cross from is_signin, today shows "今天" with the state label hidden, and future days show the
 * plain date in grey. setList swaps the backing list and redraws every cell, and the list must be
 * non-null because getItemCount reads its size.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.dto.SignListDto;
import com.tornetix.xinghai.utils.DateUtils;

import java.util.List;

public class SignCandlerAdapter extends RecyclerView.Adapter<SignCandlerAdapter.SignCandlerViewHolder> {
    private Context context;
    private List<SignListDto.DataDTO.SigninDataDTO> list;

    public SignCandlerAdapter(Context context, List<SignListDto.DataDTO.SigninDataDTO> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public SignCandlerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sign_candler_item, parent, false);
        return new SignCandlerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignCandlerViewHolder holder, int position) {
        // The dates are compared as plain strings, so past, today and future match calendar order
        // only when both sides use the same fixed-width, zero-padded format with the year first.
        String currentDate = DateUtils.getCurrentDate();
        // A negative result means an earlier date. The state label is made visible again because
        // the today and future branches set it GONE, and holders are recycled between positions.
        if (list.get(position).getCreate_date_text().compareTo(currentDate) < 0) {
            holder.state.setVisibility(View.VISIBLE);
            // Only 0 (missed) and 1 (signed) are handled here; any other value leaves the cell
            // showing whatever the recycled holder was last bound with.
            switch (list.get(position).getIs_signin()) {
                case 0:
                    holder.item_layout.setBackgroundResource(0);
                    holder.item_layout.setBackgroundResource(R.drawable.bg_not_sign_item);
                    holder.tv_sign_date.setText(list.get(position).getCreate_date_text());
                    holder.tv_sign_date.setTextColor(Color.parseColor("#333333"));
                    holder.state.setText("×");
                    holder.state.setTextColor(Color.parseColor("#333333"));
                    break;
                case 1:
                    holder.item_layout.setBackgroundResource(0);
                    holder.item_layout.setBackgroundResource(R.drawable.bg_signed_item);
                    holder.tv_sign_date.setText(list.get(position).getCreate_date_text());
                    holder.tv_sign_date.setTextColor(Color.parseColor("#FF4D00"));
                    holder.state.setText("√");
                    holder.state.setTextColor(Color.parseColor("#FF4D00"));
                    break;
            }
        } else if (list.get(position).getCreate_date_text().compareTo(currentDate) == 0) {
            holder.item_layout.setBackgroundResource(0);
            holder.item_layout.setBackgroundResource(R.drawable.bg_sign_today);
            holder.tv_sign_date.setText("今天");
            holder.tv_sign_date.setTextColor(Color.parseColor("#111111"));
            holder.state.setVisibility(View.GONE);
        } else {
            holder.item_layout.setBackgroundResource(0);
            holder.item_layout.setBackgroundResource(R.drawable.bg_sign_not_arrived);
            holder.tv_sign_date.setText(list.get(position).getCreate_date_text());
            holder.tv_sign_date.setTextColor(Color.parseColor("#666666"));
            holder.state.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the list reference rather than copying it, then redraws all cells, because any
     * cell's style may change with the new data.
     */
    public void setList(List<SignListDto.DataDTO.SigninDataDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class SignCandlerViewHolder extends RecyclerView.ViewHolder {
        LinearLayout item_layout;
        TextView tv_sign_date;
        TextView state;

        public SignCandlerViewHolder(View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            tv_sign_date = itemView.findViewById(R.id.tv_sign_date);
            state = itemView.findViewById(R.id.state);
        }
    }
}
