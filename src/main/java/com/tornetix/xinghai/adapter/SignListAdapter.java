/*
 * Renders a row of sign-in reward steps from SigninConfigDTO entries. A fixed signNumber is
 * compared with each step's times to pick one of two styles: a claimed style labelled "已签", or an
 * unclaimed style showing the coin amount. view1 is hidden on the first item and view2 on the
 * last, while middle items show both. Each step's day label comes from its times value, not from
 * its position.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.dto.SignListDto;

import java.util.List;

public class SignListAdapter extends RecyclerView.Adapter<SignListAdapter.SignListViewHolder> {
    private Context context;
    private List<SignListDto.DataDTO.SigninConfigDTO> list;
    private int signNumber;

    /**
     * signNumber is fixed here and has no setter, so a new sign count needs a new adapter.
     */
    public SignListAdapter(Context context, List<SignListDto.DataDTO.SigninConfigDTO> list, int signNumber) {
        this.context = context;

        this.list = list;
        this.signNumber = signNumber;
    }

    @Override
    public SignListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_sign_list_item, parent, false);
        return new SignListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SignListViewHolder holder, int position) {
        // A step counts as signed once signNumber reaches its getTimes(); e.g. with signNumber 3,
        // steps with times 1 to 3 show "已签" and step 4 shows its coin amount.
        if (signNumber >= list.get(position).getTimes()) {
            holder.sign_layout.setBackgroundResource(0);
            holder.sign_layout.setBackgroundResource(R.drawable.bg_sign_get_reward);
            holder.sign_image.setBackgroundResource(0);
            holder.sign_image.setBackgroundResource(R.mipmap.icon_sign_get_reward);
            holder.money.setText("已签");
        } else {
            holder.sign_layout.setBackgroundResource(0);
            holder.sign_layout.setBackgroundResource(R.drawable.bg_sign_not_get_reward);
            holder.sign_image.setBackgroundResource(0);
            holder.sign_image.setBackgroundResource(R.mipmap.icon_sign_not_get_reward);
            // Appending "" turns the coin number into a String. TextView.setText(int) would
            // instead treat the number as a string resource id.
            holder.money.setText(list.get(position).getCoin() + "");
        }
        // With a one-item list, position 0 takes this branch first, so that item hides view1 but
        // keeps view2 visible even though it is also the last item.
        if (position == 0) {
            holder.view1.setVisibility(View.GONE);
            holder.view2.setVisibility(View.VISIBLE);
        } else if (position == (list.size() - 1)) {
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.GONE);
        } else {
            holder.view1.setVisibility(View.VISIBLE);
            holder.view2.setVisibility(View.VISIBLE);
        }

        // For example, a step with times 7 shows "第7天", even if it is the third item in the list.
        holder.task_day.setText("第" + list.get(position).getTimes() + "天");
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, because it is read here with no
        // null check.
        return list.size();
    }


    public class SignListViewHolder extends RecyclerView.ViewHolder {
        View view1;
        View view2;
        LinearLayout sign_layout;
        TextView money;
        ImageView sign_image;
        TextView task_day;

        public SignListViewHolder(View view) {
            super(view);
            view1 = view.findViewById(R.id.view1);
            view2 = view.findViewById(R.id.view2);
            sign_layout = view.findViewById(R.id.sign_layout);
            money = view.findViewById(R.id.money);
            sign_image = view.findViewById(R.id.sign_image);
            task_day = view.findViewById(R.id.task_day);
        }
    }
}
