/*
 * Shows red-package entries as rows, each with a name, a description and an image rounded to 9 dp.
 * A description beginning with "红包助手：" has that prefix colored red. Rows fall back to the default
 * avatar drawable when there is no image URL or when a load fails. A row click forwards the bound
 * position to OnItemClickListener. The list is fixed at construction because no setter replaces
 * it.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.dto.RedPackageListDto;
import com.tornetix.xinghai.utils.UrlUtils;

import java.util.List;

/**
 * 红包助手列表适配器
 */
public class RedPackageAdapter extends RecyclerView.Adapter<RedPackageAdapter.RedPackageViewHolder> {

    private Context context;
    /**
     * This is the caller's list reference, read directly by getItemCount and onBindViewHolder.
     */
    private List<RedPackageListDto.DataDTO> list;
    private OnItemClickListener onItemClickListener;

    public RedPackageAdapter(Context context, List<RedPackageListDto.DataDTO> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RedPackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_red_package_item, parent, false);
        return new RedPackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RedPackageViewHolder holder, int position) {
        RedPackageListDto.DataDTO dto = list.get(position);
        holder.name.setText(dto.getName());
        // A null or empty description empties the content view, which may be a recycled row's.
        if (dto.getDescription() != null && !dto.getDescription().isEmpty()) {
            holder.content.setText(formatDescription(dto.getDescription()));
        } else {
            holder.content.setText("");
        }

        String imageUrl = UrlUtils.normalizePublicAssetUrl(dto.getImage());
        // When the normalized URL is null or empty, the drawable itself is loaded, so no network
        // request is made. The cast to Object lets both branches share a single load call.
        Glide.with(context)
                .load(TextUtils.isEmpty(imageUrl) ? (Object) R.drawable.ic_default_avatar : imageUrl)
                .apply(new RequestOptions().transform(new RoundedCorners((int) (9 * context.getResources().getDisplayMetrics().density))))
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .into(holder.iv_red_package);

        // The lambda captures the position at bind time, and that index is what the listener
        // receives.
        holder.father_layout.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Only the leading five-character prefix "红包助手：" is colored. For example, "红包助手：今日可领" gets a
     * red span over indices 0 to 5, while text without the prefix is returned as the plain String.
     */
    private CharSequence formatDescription(String text) {
        String prefix = "红包助手：";
        if (!text.startsWith(prefix)) {
            return text;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#D83A2E")),
                0,
                prefix.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return spannable;
    }

    class RedPackageViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_red_package;
        TextView name;
        TextView content;
        /**
         * Declared as a plain View, so the row's clickable container can be any view type.
         */
        View father_layout;

        public RedPackageViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_red_package = itemView.findViewById(R.id.iv_red_package);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
            father_layout = itemView.findViewById(R.id.father_layout);
        }
    }
}
