/*
 * Feeds banner items to the Banner library's adapter base class. It inflates one item layout per
 * page and loads each item's image with Glide, rounding all four corners.
 */
package com.tornetix.xinghai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.dto.BannerDto;
import com.tornetix.xinghai.utils.UrlUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeBannerAdapter extends BannerAdapter<BannerDto.DataDTO, HomeBannerAdapter.BannerViewHolder> {
    private Context context;
    private List<BannerDto.DataDTO> datas;

    public HomeBannerAdapter( Context context,List<BannerDto.DataDTO> mDatas) {
        // The base class keeps the list and passes one item per page to onBindView. datas is a
        // second reference to the same list.
        super(mDatas);
        this.context=context;
        this.datas=mDatas;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_banner_item, parent, false);
        // 返回自定义的ViewHolder
        return new BannerViewHolder(v);
    }

    /**
     * RoundedCornersTransformation receives radius 40 and margin 0. It is applied as a bitmap
     * transform, so the rounding is part of the loaded image.
     */
    @Override
    public void onBindView(BannerViewHolder holder, BannerDto.DataDTO data, int position, int size) {
        // 绑定从适配器基类传过来的数据
        Glide.with(context)
                .load(UrlUtils.normalizeLocalUrl(data.getImage()))
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(40, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Looks up the image view and a title view by id. Only the image is used when binding.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title= view.findViewById(R.id.title);
        }
    }
}
