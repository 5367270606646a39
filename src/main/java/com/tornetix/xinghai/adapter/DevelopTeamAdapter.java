/*
 * Shows team members in a RecyclerView list. Each row gets a name chosen by a fallback chain, the
 * login time text, the commission text and a circular avatar loaded through Glide. The adapter
 * keeps the list it was given, and setList swaps in a new list and redraws every row.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.dto.UserCodeDto;
import com.tornetix.xinghai.utils.UrlUtils;

import java.util.List;

public class DevelopTeamAdapter extends RecyclerView.Adapter<DevelopTeamAdapter.DevelopTeamViewHolder>{
    private Context context;
    /**
     * Held by reference, not copied. getItemCount calls size() on it, so it must not be null.
     */
    private List<UserCodeDto.DataDTO.MyTeamListDTO.Data> list;

    public DevelopTeamAdapter(Context context, List<UserCodeDto.DataDTO.MyTeamListDTO.Data> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public DevelopTeamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_develop_team_item, parent, false);
        return new DevelopTeamViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DevelopTeamViewHolder holder, int position) {
        // The name falls through four sources in order: display_name, then the masked mobile, then
        // nickname, then username. Each later source is used only if every earlier result is null
        // or empty.
        UserCodeDto.DataDTO.MyTeamListDTO.Data data = list.get(position);
        String displayName = data.getDisplay_name();
        if (displayName == null || displayName.isEmpty()) {
            displayName = maskMobile(data.getMobile());
        }
        if (displayName == null || displayName.isEmpty()) {
            displayName = data.getNickname();
        }
        if (displayName == null || displayName.isEmpty()) {
            displayName = data.getUsername();
        }
        holder.userName.setText(displayName);
        holder.register_time.setText(data.getLogintime_text());
        holder.getMoney.setText(data.getSid_comm());
        // The default avatar shows while the image loads and again if loading fails. The loaded
        // image is cropped to a circle.
        Glide.with(context).load(UrlUtils.normalizeLocalUrl(data.getAvatar()))
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .into(holder.userIcon);
    }

    /**
     * Hides the middle four digits of an 11-character number, so "12345678901" becomes
     * "123****8901". Any other length is returned unchanged, and null stays null, so the caller
     * moves on to nickname.
     */
    private String maskMobile(String mobile) {
        if (mobile != null && mobile.length() == 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return mobile;
    }

    /**
     * notifyDataSetChanged rebinds all rows, because no per-item change is tracked.
     */
    public void setList(List<UserCodeDto.DataDTO.MyTeamListDTO.Data> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class DevelopTeamViewHolder extends RecyclerView.ViewHolder {

        private TextView userName;
        private TextView register_time;
        private TextView getMoney;
        private ImageView userIcon;

        public DevelopTeamViewHolder(View itemView) {
            super(itemView);

            userName = itemView.findViewById(R.id.userName);
            register_time = itemView.findViewById(R.id.register_time);
            getMoney = itemView.findViewById(R.id.getMoney);
            userIcon = itemView.findViewById(R.id.userIcon);
        }
    }
}
