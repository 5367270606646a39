/*
 * Lists group chats in a RecyclerView. Each row shows the group name, the last message, a red dot
 * with a fixed "99+" badge when the group has new messages, and an avatar chosen by row position.
 * Tapping a row clears the group's new-message flag, redraws the list and opens GetPackageActivity
 * with the group name. The list is shared with the caller and is changed in place by the click.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.activity.GetPackageActivity;
import com.tornetix.xinghai.dto.GroupChat;

import java.util.List;

public class GroupChatAdapter extends RecyclerView.Adapter<GroupChatAdapter.ViewHolder> {

    /**
     * Shared with the caller. The click handler writes into it with set(), so it must be a mutable
     * list that supports set.
     */
    private List<GroupChat> groupChats;
    private Context context;

    public GroupChatAdapter(List<GroupChat> groupChats, Context context) {
        this.groupChats = groupChats;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_chat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GroupChat groupChat = groupChats.get(position);
        holder.groupName.setText(groupChat.getGroupName());
        holder.lastMessage.setText(groupChat.getLastMessage());
        // The badge text is always "99+", whatever the count. Both views are hidden again for rows
        // without new messages, since a recycled row may still show them.
        if (groupChat.isHasNewMessage()) {
            holder.messageCount.setText("99+");
            holder.messageCount.setVisibility(View.VISIBLE);
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.messageCount.setVisibility(View.GONE);
            holder.redDot.setVisibility(View.GONE);
        }
        // Each bind replaces the previous listener with one that captures this row's GroupChat and
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), GetPackageActivity.class);
                // The group name is passed under the key "group_name".
                intent.putExtra("group_name", groupChat.getGroupName());
                // The flag is cleared and the list redrawn before the activity starts. As a
                // result, the badge and dot are already gone when the user comes back.
                groupChat.setHasNewMessage(false);
                groupChats.set(position, groupChat);
                notifyDataSetChanged();
                v.getContext().startActivity(intent);
            }
        });
        // The avatar follows row position, not the group: rows 0 to 3 each get a fixed image, and
        // later rows have theirs cleared, since a recycled row may still show one.
        switch (position){
            case 0:
                holder.groupAvatar.setBackgroundResource(R.mipmap.group1);
                break;
            case 1:
                holder.groupAvatar.setBackgroundResource(R.mipmap.group2);
                break;
            case 2:
                holder.groupAvatar.setBackgroundResource(R.mipmap.group3);
                break;
            case 3:
                holder.groupAvatar.setBackgroundResource(R.mipmap.group4);
                break;
            default:
                holder.groupAvatar.setBackgroundResource(0);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return groupChats.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView groupAvatar;
        View redDot;
        TextView groupName;
        TextView lastMessage;
        TextView messageCount;

        ViewHolder(View itemView) {
            super(itemView);
            groupAvatar = itemView.findViewById(R.id.group_avatar);
            redDot = itemView.findViewById(R.id.red_dot);
            groupName = itemView.findViewById(R.id.group_name);
            lastMessage = itemView.findViewById(R.id.last_message);
            messageCount = itemView.findViewById(R.id.message_count);
        }
    }
}
