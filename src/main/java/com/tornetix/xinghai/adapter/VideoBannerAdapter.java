/*
 * Feeds the banner library with DJXDrama pages. onCreateHolder inflates the banner item layout,
 * and onBindView loads the cover with rounded corners and sets the title. Taps go to the listener
 * set through setListener.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.tornetix.xinghai.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner of dramas; each page is the cover with the title, and a tap reports the page's position
 * in the list the adapter was built from.
 */
public class VideoBannerAdapter extends BannerAdapter<DJXDrama, VideoBannerAdapter.BannerViewHolder> {
    /**
     * Used to inflate pages, load covers and read the screen density.
     */
    private Context context;
    /**
     * Null until setListener is called; taps are ignored until then.
     */
    private OnBannerListener listener;

    public VideoBannerAdapter(Context context, List<DJXDrama> mDatas) {
        super(mDatas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_video_banner_item, parent, false);
        return new BannerViewHolder(v);
    }

    /**
     * position is the real position: the base class maps the looping pages back onto the list.
     */
    @Override
    public void onBindView(BannerViewHolder holder, DJXDrama data, int position, int size) {
        // 8dp in pixels, truncated: density 2.75 gives 22 and density 1.5 gives 12.
        int radius = (int) (8 * context.getResources().getDisplayMetrics().density);
        // The cover is centre-cropped first and then rounded, so the corners fall on the cropped
        // image.
        Glide.with(context)
                .load(data.coverImage)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius)))
                .into(holder.imageView);
        holder.title.setText(data.title);
        // A new listener is set on every bind, so a recycled page reports the position of the
        // drama it now shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBannerClick(position);
                }
            }
        });
    }

    /**
     * Replaces any listener set before; null turns taps off.
     */
    public void setListener(OnBannerListener listener) {
        this.listener = listener;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView title;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
        }
    }

    public interface OnBannerListener {
        void onBannerClick(int position);
    }
}
