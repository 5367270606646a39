/*
 * Lists completed ad tasks with the same item layout as the pending task list. Each row gets a
 * position-based name and the status "已完成". Only the list's size is used; its elements are never
 * read.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.dto.TaskDto;

import java.util.List;

public class TaskFinishedAdapter extends RecyclerView.Adapter<TaskFinishedAdapter.TaskViewHolder> {
    private List<TaskDto.DataDTO.TaskDataFinishDTO> list;
    private Context context;

    public TaskFinishedAdapter(List<TaskDto.DataDTO.TaskDataFinishDTO> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_task_item, parent, false);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, final int position) {
        // The 1-based name gives position 0 the label "广告任务1". Pending tasks continue from
        // finished count + 1, so the two lists share one sequence.
        holder.task_name.setText("广告任务" + (position + 1));
        // Only the name and status are set here; the time text, icon and backgrounds keep whatever
        // the item layout defines.
        holder.status.setText("已完成");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list and redraws all rows; the new list must be non-null because getItemCount
     * reads its size.
     */
    public void setList(List<TaskDto.DataDTO.TaskDataFinishDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {
        TextView status;
        TextView task_name;
        TextView task_time;

        public TaskViewHolder(View itemView) {
            super(itemView);
            status = itemView.findViewById(R.id.status);
            task_name = itemView.findViewById(R.id.task_name);
            task_time = itemView.findViewById(R.id.task_time);
        }
    }

}
