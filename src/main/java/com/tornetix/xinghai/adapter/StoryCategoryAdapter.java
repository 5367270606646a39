/*
 * Shows novel categories as selectable tabs, with one selected index kept in the adapter. Binding
 * styles the tab at that index with darker, larger, bold text and a visible indicator, and styles
 * all others plainly. A click stores the holder's current position as the selection and redraws
 * every tab so the old highlight is cleared. It then reports the category and index to the
 * listener. setCategories replaces the list and the selection together.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.nov.api.model.NovCategory;
import com.tornetix.xinghai.R;

import java.util.List;

/**
 * 小说分类Tab适配器
 */
public class StoryCategoryAdapter extends RecyclerView.Adapter<StoryCategoryAdapter.ViewHolder> {

    private final Context context;
    private List<NovCategory> categories;
    private OnCategoryClickListener listener;
    /**
     * This index is not range-checked; a value outside the list, such as -1, simply leaves no tab
     * highlighted.
     */
    private int selectedPosition;

    public StoryCategoryAdapter(Context context, List<NovCategory> categories, int defaultSelect) {
        this.context = context;
        this.categories = categories;
        this.selectedPosition = defaultSelect;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_story_category_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 1. 分类名称绑定
        NovCategory category = categories.get(position);
        holder.name.setText(category.getName());

        // 2. 选中状态样式绑定
        boolean isSelected = position == selectedPosition;
        holder.name.setTextColor(isSelected ? 0xFF111111 : 0xFF999999);
        // The float overload of setTextSize takes sp units, so the selected tab is one sp larger.
        holder.name.setTextSize(isSelected ? 17 : 16);
        holder.name.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        holder.indicator.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        // 3. 分类点击事件
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens rather than captured at bind time, so it
            // stays correct after items move. It is NO_POSITION (-1) when the holder is no longer
            // bound, which clears the highlight.
            selectedPosition = holder.getAdapterPosition();
            // A full refresh is needed because the previously selected tab, not only this one,
            // must be restyled.
            notifyDataSetChanged();

            // The >= 0 check keeps a NO_POSITION click from indexing the list.
            if (listener != null && selectedPosition >= 0) {
                NovCategory clickedCategory = categories.get(selectedPosition);
                listener.onCategoryClick(clickedCategory, selectedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder never dereferences it.
        return categories == null ? 0 : categories.size();
    }

    public void setCategories(List<NovCategory> categories, int defaultSelect) {
        this.categories = categories;
        this.selectedPosition = defaultSelect;
        notifyDataSetChanged();
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        View indicator;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.category_name);
            indicator = itemView.findViewById(R.id.category_indicator);
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(NovCategory category, int position);
    }
}
