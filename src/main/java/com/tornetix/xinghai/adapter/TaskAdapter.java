/*
 * Lists the pending ad tasks that follow the finished ones. Task names continue numbering from the
 * finished count. Only the first pending row is active: it shows "去观看" and forwards clicks to
 * OnWatchAdClick. Every later row shows a waiting state with its click listener removed. setList
 * replaces both lists at once because the name numbering depends on the size of finishDTOS.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.dto.TaskDto;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {
    private List<TaskDto.DataDTO.TaskDataDTO> list;
    private Context context;
    private List<TaskDto.DataDTO.TaskDataFinishDTO> finishDTOS; //会变化
    private OnWatchAdClick onWatchAdClick;

    public void setOnWatchAdClick(OnWatchAdClick onWatchAdClick) {
        this.onWatchAdClick = onWatchAdClick;
    }

    public TaskAdapter(List<TaskDto.DataDTO.TaskDataDTO> list, Context context, List<TaskDto.DataDTO.TaskDataFinishDTO> finishDTOS) {
        this.list = list;
        this.context = context;
        this.finishDTOS = finishDTOS;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_task_item, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, final int position) {
        // Numbering continues after the finished tasks. With 3 finished, position 0 is "广告任务4" and
        // position 2 is "广告任务6". finishDTOS must be non-null.
        holder.task_name.setText("广告任务" + (finishDTOS.size() + 1 + position));
        // Only the first row is active, whatever the task data holds; each row opens only after
        // the one above it.
        if (position == 0) {
            Log.e("hhy", "大于五分钟");
            holder.task_time.setText("任务已开启");
            holder.task_time.setTextColor(Color.parseColor("#EC6F48"));
            holder.status.setText("去观看");
            holder.status.setTextColor(context.getResources().getColor(R.color.white));
            holder.status.setBackgroundResource(0);
            holder.status.setBackgroundResource(R.drawable.bg_watch_ad);
            holder.time_icon.setBackgroundResource(0);
            holder.time_icon.setBackgroundResource(R.mipmap.icon_time_start);

            holder.background.setBackgroundResource(0);
            holder.background.setBackgroundResource(R.drawable.bg_task_time_start_layout);
            // The position passed is the bind-time value, which is always 0 in this branch.
            // onWatchAdClick is read at click time, so it can be set after binding.
            holder.status.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onWatchAdClick != null) {
                        onWatchAdClick.onClick(position);
                    }
                }
            });
        } else {
            holder.time_icon.setBackgroundResource(0);
            holder.time_icon.setBackgroundResource(R.mipmap.icon_time_end);
            holder.status.setText("等待中");
            holder.status.setTextColor(Color.parseColor("#999999"));
            holder.status.setBackgroundResource(R.drawable.bg_task_wait);
            holder.task_time.setText("完成上条任务后开启");
            holder.task_time.setTextColor(Color.parseColor("#999999"));
            // The listener must be cleared because a recycled holder last bound at position 0
            // would otherwise keep its active click handler.
            holder.status.setOnClickListener(null);

            holder.background.setBackgroundResource(0);
            holder.background.setBackgroundResource(R.drawable.bg_task_time_end_layout);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Both lists are replaced together so that the name offset and the row count come from the
     * same data before the redraw.
     */
    public void setList(List<TaskDto.DataDTO.TaskDataDTO> list, List<TaskDto.DataDTO.TaskDataFinishDTO> finishDTOS) {
        this.list = list;
        this.finishDTOS = finishDTOS;
        notifyDataSetChanged();
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView status;
        TextView task_name;
        TextView task_time;
        ImageView time_icon;
        LinearLayout background;

        public TaskViewHolder(View itemView) {
            super(itemView);
            status = itemView.findViewById(R.id.status);
            task_name = itemView.findViewById(R.id.task_name);
            task_time = itemView.findViewById(R.id.task_time);
            time_icon = itemView.findViewById(R.id.time_icon);
            background = itemView.findViewById(R.id.background);
        }
    }

    public interface OnWatchAdClick {
        void onClick(int position);
    }


}
