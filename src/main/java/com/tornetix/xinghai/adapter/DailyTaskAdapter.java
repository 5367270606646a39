/*
 * Renders daily tasks as rows with a name, reward, icon, description and action button. Icons,
 * action labels and step progress are chosen by keyword matches on task_name and condition.
 * onBindViewHolder clamps the server counts into a limit of at least 1 and a finished count no
 * greater than it, and gives both to the description, progress bar and stage chips so they agree.
 * A task_status of "2" shows a disabled done state, and any other status shows an enabled action
 * button. Button taps report the holder's current adapter position, which getTask turns back into
 * a task.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornetix.xinghai.R;
import com.tornetix.xinghai.dto.DailyTaskDto.DataDTO;

import java.util.List;

public class DailyTaskAdapter extends RecyclerView.Adapter<DailyTaskAdapter.DailyTaskViewHolder> {

    private Context context;
    private List<DataDTO> taskList;
    private OnFinishClickListener onFinishClickListener;

    public interface OnFinishClickListener {
        void onFinishClick(int position);
    }

    public void setOnFinishClickListener(OnFinishClickListener listener) {
        this.onFinishClickListener = listener;
    }

    public DailyTaskAdapter(Context context, List<DataDTO> taskList) {
        this.context = context;
        this.taskList = taskList;
    }

    @NonNull
    @Override
    public DailyTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_dailytask_item, parent, false);
        return new DailyTaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DailyTaskViewHolder holder, int position) {
        DataDTO dataDTO = taskList.get(position);
        // A condition_count of 0 becomes a limit of 1, and finished is capped at limit. For
        // example, condition 3 with finish 5 gives 3 of 3.
        int limit = Math.max(dataDTO.getCondition_count(), 1);
        int finished = Math.min(dataDTO.getFinish_count(), limit);
        holder.task_name.setText(dataDTO.getTask_name());
        holder.coin_text.setText(formatRewardCoin(dataDTO.getCoin()));
        holder.task_icon.setImageResource(getTaskIcon(dataDTO));
        holder.task_descr.setText(getTaskDescription(dataDTO, finished, limit));
        // Only the last row hides its divider.
        holder.divider.setVisibility(position == taskList.size() - 1 ? View.GONE : View.VISIBLE);

        // Step progress appears only for multi-count tasks whose name has the keyword checked in
        // shouldShowStepProgress. For example, limit 3 and finished 1 sets max 3 and progress 1,
        // and draws three chips with the first marked done.
        if (shouldShowStepProgress(dataDTO, limit)) {
            holder.progress_layout.setVisibility(View.VISIBLE);
            holder.task_progress.setVisibility(View.VISIBLE);
            holder.task_progress.setMax(limit);
            holder.task_progress.setProgress(finished);
            renderStages(holder.stage_layout, finished, limit);
        } else {
            holder.progress_layout.setVisibility(View.GONE);
        }

        // Each branch sets the same text, alpha, colour, clickable, enabled and focusable
        // properties, so a recycled holder never keeps the previous row's state.
        switch (dataDTO.getTask_status()) {
            case "2":
                holder.finish_text.setText("\u5df2\u5b8c\u6210");
                holder.finish_text.setAlpha(0.5f);
                holder.finish_text.setTextColor(0xFF999999);
                holder.finish_text.setClickable(false);
                holder.finish_text.setEnabled(false);
                holder.finish_text.setFocusable(false);
                break;
            default:
                holder.finish_text.setText(getActionText(dataDTO));
                holder.finish_text.setAlpha(1f);
                holder.finish_text.setTextColor(0xFFFF6D36);
                holder.finish_text.setClickable(true);
                holder.finish_text.setEnabled(true);
                holder.finish_text.setFocusable(true);
                break;
        }
        // getAdapterPosition is read at click time rather than using the bound position, so later
        // inserts or removals still report the current index. NO_POSITION, a holder being removed,
        // is ignored.
        holder.finish_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (onFinishClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onFinishClickListener.onFinishClick(adapterPosition);
                }
            }
        });
    }

    /**
     * Checks run in order and the first match wins, so a name that matches several keywords gets
     * the earliest icon. A null name or condition is treated as empty, and no match falls back to
     * task_avatar_red_packet.
     */
    private int getTaskIcon(DataDTO item) {
        String taskName = item.getTask_name() == null ? "" : item.getTask_name();
        String condition = item.getCondition() == null ? "" : item.getCondition();
        if (condition.contains("novel") || taskName.contains("小说") || taskName.contains("阅读")) {
            return R.drawable.task_avatar_book;
        }
        if (condition.contains("video") || taskName.contains("短剧") || taskName.contains("视频")) {
            return R.drawable.task_avatar_video;
        }
        if (taskName.contains("广告")) {
            return R.drawable.task_avatar_red_packet_coin;
        }
        if (taskName.contains("邀请")) {
            return R.drawable.task_avatar_invite;
        }
        if (taskName.contains("提现")) {
            return R.drawable.task_avatar_withdraw;
        }
        if (taskName.contains("网站") || taskName.contains("访问")) {
            return R.drawable.task_avatar_website;
        }
        if (taskName.contains("VIP") || taskName.contains("会员")) {
            return R.drawable.task_avatar_vip;
        }
        if (taskName.contains("金币")) {
            return R.drawable.task_avatar_coin;
        }
        return R.drawable.task_avatar_red_packet;
    }

    /**
     * When task_descr is null or empty, a generated text with the coin reward is used instead. A
     * single-count task returns that text alone. Otherwise the remaining count is appended, e.g.
     * limit 5 and finished 2 gives 3 remaining, and a completion suffix is appended once remaining
     * reaches 0.
     */
    private String getTaskDescription(DataDTO item, int finished, int limit) {
        String description = item.getTask_descr();
        if (description == null || description.length() == 0) {
            description = "\u5b8c\u6210\u540e\u9886\u53d6" + formatRewardCoin(item.getCoin());
        }
        if (limit <= 1) {
            return description;
        }
        int remaining = Math.max(limit - finished, 0);
        if (remaining > 0) {
            return description + "\uff0c\u8fd8\u5dee" + remaining + "\u6b21\u53ef\u9886" + formatRewardCoin(item.getCoin());
        }
        return description + "\uff0c\u4eca\u65e5\u5956\u52b1\u5df2\u8fbe\u6210";
    }

    private String formatRewardCoin(int coin) {
        return coin + "\u91d1\u5e01";
    }

    private boolean shouldShowStepProgress(DataDTO item, int limit) {
        String taskName = item.getTask_name() == null ? "" : item.getTask_name();
        return limit > 1 && taskName.contains("广告");
    }

    /**
     * Uses the same first-match order as getTaskIcon, except that the keyword from
     * shouldShowStepProgress is tested first here. So a name holding both that keyword and a
     * reading keyword gets that keyword's label but the book icon.
     */
    private String getActionText(DataDTO item) {
        String taskName = item.getTask_name() == null ? "" : item.getTask_name();
        String condition = item.getCondition() == null ? "" : item.getCondition();
        if (taskName.contains("广告")) {
            return "\u770b\u5e7f\u544a";
        }
        if (condition.contains("novel") || taskName.contains("小说") || taskName.contains("阅读")) {
            return "\u53bb\u9605\u8bfb";
        }
        if (condition.contains("video") || taskName.contains("短剧") || taskName.contains("视频")) {
            return "\u53bb\u89c2\u770b";
        }
        if (taskName.contains("邀请")) {
            return "\u53bb\u9080\u8bf7";
        }
        if (taskName.contains("提现")) {
            return "\u53bb\u63d0\u73b0";
        }
        if (taskName.contains("网站")) {
            return "\u53bb\u6d4f\u89c8";
        }
        return "\u53bb\u5b8c\u6210";
    }

    /**
     * The chips are rebuilt from scratch on each bind because the holder may be recycled. At most
     * 5 are drawn even when limit is larger, so limit 8 with finished 6 shows all five done while
     * the bar shows 6 of 8. Weight 1 shares the width equally, with a 6 dp gap between chips.
     */
    private void renderStages(LinearLayout stageLayout, int finished, int limit) {
        stageLayout.removeAllViews();
        int count = Math.min(limit, 5);
        for (int i = 1; i <= count; i++) {
            TextView stage = new TextView(context);
            stage.setText(i + "\u6b21");
            stage.setTextSize(11);
            stage.setGravity(Gravity.CENTER);
            stage.setSingleLine(true);
            stage.setTextColor(i <= finished ? 0xFFFF8A2A : 0xFFB0B0B0);
            stage.setBackgroundResource(i <= finished
                    ? R.drawable.bg_daily_task_stage_done
                    : R.drawable.bg_daily_task_stage_wait);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    dp(22),
                    1
            );
            if (i > 1) {
                params.leftMargin = dp(6);
            }
            stageLayout.addView(stage, params);
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel. For example, 22 dp at density 2.75
     * gives 60.5 plus 0.5, which is 61 px.
     */
    private int dp(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setTaskList(List<DataDTO> taskList) {
        this.taskList = taskList;
        notifyDataSetChanged();
    }

    /**
     * Returns null for a null list or an out-of-range position instead of throwing, so callers
     * must handle null.
     */
    public DataDTO getTask(int position) {
        if (taskList == null || position < 0 || position >= taskList.size()) {
            return null;
        }
        return taskList.get(position);
    }

    @Override
    public int getItemCount() {
        return taskList.size();
    }

    public static class DailyTaskViewHolder extends RecyclerView.ViewHolder {

        TextView task_name;
        TextView task_descr;
        TextView coin_text;
        TextView finish_text;
        ImageView task_icon;
        ProgressBar task_progress;
        LinearLayout progress_layout;
        LinearLayout stage_layout;
        View divider;

        public DailyTaskViewHolder(@NonNull View itemView) {
            super(itemView);

            task_name = itemView.findViewById(R.id.task_name);
            task_descr = itemView.findViewById(R.id.task_descr);
            coin_text = itemView.findViewById(R.id.coin_text);
            finish_text = itemView.findViewById(R.id.finish_text);
            task_icon = itemView.findViewById(R.id.task_icon);
            task_progress = itemView.findViewById(R.id.task_progress);
            progress_layout = itemView.findViewById(R.id.progress_layout);
            stage_layout = itemView.findViewById(R.id.stage_layout);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
