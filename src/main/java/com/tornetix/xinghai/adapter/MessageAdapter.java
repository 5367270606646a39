/*
 * Drives a chat list in a RecyclerView with two row layouts. Messages from the current user use
 * the right layout and show text only. All other messages use the left layout, which switches on
 * the message type between plain text (0), a red packet card (1) and a feed ad (2). Red packets
 * are sized from the screen width, and tapping an unopened one reports the sender through
 * OnImageClick and marks the message as opened. Feed ads are driven through reflection on the ad
 * SDK, and only when MyApplication.enableContentSdk is set. Both row kinds share loadAvatar.
 */
package com.tornetix.xinghai.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tornetix.xinghai.MyApplication;
import com.tornetix.xinghai.R;
import com.tornetix.xinghai.dto.Message;
import com.tornetix.xinghai.utils.AvatarGenerator;
import com.tornetix.xinghai.utils.UIUtils;
import com.tornetix.xinghai.utils.UrlUtils;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

import kotlin.Pair;

public  class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns these values, and onCreateViewHolder checks them to pick which
     * layout to inflate.
     */
    private static final int TYPE_LEFT = 0;  // 左边消息
    private static final int TYPE_RIGHT = 1; // 右边消息
    /**
     * Held by reference. Row positions index straight into it.
     */
    private ArrayList<Message> messages;

    public void setOnImageClick(OnImageClick onImageClick) {
        this.onImageClick = onImageClick;
    }

    /**
     * Optional. When it is null, tapping an unopened red packet does nothing and the packet stays
     * unopened.
     */
    private OnImageClick onImageClick;

    public interface OnImageClick{
        void onClick(String senderName);
    }

    private Activity context;
    /**
     * A red packet's width is 68% of the screen width, clamped between 220dp and 286dp. Its height
     * is that width divided by the card ratio.
     */
    private static final float RED_PACKET_SCREEN_WIDTH_RATIO = 0.68f;
    private static final float RED_PACKET_CARD_RATIO = 2.9435897f;
    private static final int RED_PACKET_MIN_WIDTH_DP = 220;
    private static final int RED_PACKET_MAX_WIDTH_DP = 286;

    public MessageAdapter(ArrayList<Message> messages,Activity context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Own messages get the right layout and everyone else's the left. This value comes back as
        // viewType in onCreateViewHolder.
        return messages.get(position).isSelf() ? TYPE_RIGHT : TYPE_LEFT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据消息类型加载不同的布局
        if (viewType == TYPE_LEFT) {
            View leftView = LayoutInflater.from(context).inflate(R.layout.item_message_left, parent, false);
            return new LeftMessageViewHolder(leftView);
        } else {
            View rightView = LayoutInflater.from(context).inflate(R.layout.item_message_right, parent, false);
            return new RightMessageViewHolder(rightView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 绑定数据到视图
        Message message = messages.get(position);
        // The holder class matches the view type chosen in getItemViewType, so the instanceof
        // checks route each message to the matching bind.
        if (holder instanceof LeftMessageViewHolder) {
            ((LeftMessageViewHolder) holder).bind(message);
        } else if (holder instanceof RightMessageViewHolder) {
            ((RightMessageViewHolder) holder).bind(message);
        }
    }

    public class LeftMessageViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView senderName;
        TextView messageContent;
        ImageView message_image;

        FrameLayout fl_content;

        LeftMessageViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            senderName = itemView.findViewById(R.id.sender_name);
            messageContent = itemView.findViewById(R.id.message_content);
            message_image = itemView.findViewById(R.id.message_image);
            fl_content = itemView.findViewById(R.id.fl_content);
        }

        /**
         * Holds the ad object for the message currently bound to this holder. It is kept as Object
         * so that no ad SDK type is named at compile time, and the render callback reads it when
         * it fires.
         */
        Object ttFeedAd;

        void bind(Message message) {
            senderName.setText(message.getSenderName());
            // The avatar is reloaded on every bind, so a recycled holder never keeps the previous
            // sender's image.
            loadAvatar(message.getAvatarUrl(), message.getSenderName(), avatar);
            switch (message.getType()) {
                case 0:
                    messageContent.setText(message.getContent());
                    messageContent.setVisibility(View.VISIBLE);
                    message_image.setVisibility(View.GONE);
                    fl_content.setVisibility(View.GONE);
                    break;
                case 2:
                    messageContent.setVisibility(View.GONE);
                    message_image.setVisibility(View.GONE);
                    // The ad slot is emptied first, because a recycled container may still hold an
                    // earlier red packet or ad view. With the content SDK off, it is hidden and no
                    // render is attempted.
                    fl_content.setVisibility(MyApplication.enableContentSdk ? View.VISIBLE : View.GONE);
                    fl_content.removeAllViews();
                    if (!MyApplication.enableContentSdk) {
                        break;
                    }
                    // The ad is stored on the holder before rendering, because renderFeedAd and
                    // its callback read this field rather than a parameter.
                    ttFeedAd = message.getTtFeedAd();
                    renderFeedAd();
                    break;
                case 1:
                    messageContent.setVisibility(View.GONE);
                    message_image.setVisibility(View.GONE);
                    fl_content.setVisibility(View.VISIBLE);
                    fl_content.removeAllViews();
                    // The card is inflated against fl_content without being attached, so its
                    // layout params suit the container. It is added only at the end of this case,
                    // after its size and state are set.
                    View redPacketView = LayoutInflater.from(context).inflate(R.layout.item_message_red_packet, fl_content, false);
                    ImageView imgUnused = redPacketView.findViewById(R.id.img_unused);
                    ImageView imgUsed = redPacketView.findViewById(R.id.img_used);
                    applyRedPacketSize(imgUnused, imgUsed);
                    // With the content SDK off, both states use the review images instead of the
                    // ones in the layout.
                    if (!MyApplication.enableContentSdk) {
                        imgUnused.setImageResource(R.drawable.red_packet_unused_chat_review);
                        imgUsed.setImageResource(R.drawable.red_packet_used_chat_review);
                    }
                    // The used state is carried as the drawable id stored in imageRes. The click
                    // writes that id back, so later rebinds show the opened packet.
                    boolean isUsed = message.getImageRes() == R.mipmap.red_packet_used;
                    imgUnused.setVisibility(isUsed ? View.GONE : View.VISIBLE);
                    imgUsed.setVisibility(isUsed ? View.VISIBLE : View.GONE);

                    if (isUsed) {
                        redPacketView.setOnClickListener(v -> Toast.makeText(context, "红包已领取", Toast.LENGTH_SHORT).show());
                    } else {
                        redPacketView.setOnClickListener(v -> {
                            // The message is marked opened only after the listener has been told,
                            // and only when a listener is set. The two images are flipped directly
                            // because this click does not rebind the row.
                            if (onImageClick != null) {
                                onImageClick.onClick(message.getSenderName());
                                message.setImageRes(R.mipmap.red_packet_used);
                                imgUnused.setVisibility(View.GONE);
                                imgUsed.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    fl_content.addView(redPacketView);
                    break;
            }
        }

        /**
         * Starts rendering the current ttFeedAd. The ad view is added later, from the
         * onRenderSuccess callback, so the slot stays empty until then.
         */
        private void renderFeedAd() {
            if (ttFeedAd == null) {
                fl_content.removeAllViews();
                return;
            }
            try {
                // The listener interface is loaded by name and implemented with a dynamic proxy.
                // If the SDK class or either method is missing, the exception is caught and the
                // slot is emptied.
                Class<?> listenerClass = Class.forName("com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener");
                Object listener = Proxy.newProxyInstance(
                        listenerClass.getClassLoader(),
                        new Class<?>[]{listenerClass},
                        (proxy, method, args) -> {
                            // Only onRenderSuccess triggers any action. Every other listener call
                            // does nothing and returns null.
                            if ("onRenderSuccess".equals(method.getName())) {
                                showFeedAdView();
                            }
                            return null;
                        });
                // The listener is attached before render() is called, so it is already in place
                // for the success callback.
                ttFeedAd.getClass()
                        .getMethod("setExpressRenderListener", listenerClass)
                        .invoke(ttFeedAd, listener);
                ttFeedAd.getClass().getMethod("render").invoke(ttFeedAd);
            } catch (Exception e) {
                fl_content.removeAllViews();
            }
        }

        /**
         * Reads ttFeedAd at callback time, so it shows the ad of whatever message the holder is
         * bound to at that moment.
         */
        private void showFeedAdView() {
            if (ttFeedAd == null) {
                return;
            }
            try {
                View view = (View) ttFeedAd.getClass().getMethod("getAdView").invoke(ttFeedAd);
                // A view can have only one parent, so the ad view is detached from any earlier
                // container before it is added here. Otherwise addView would throw.
                UIUtils.removeFromParent(view);
                fl_content.removeAllViews();
                fl_content.addView(view);
            } catch (Exception e) {
                fl_content.removeAllViews();
            }
        }

        /**
         * Example at a width of 1080px and density 3: the minimum is 660, the ratio width is 734
         * (1080 x 0.68) and the maximum is 858. That gives a width of 734 and a height of
         * round(734 / 2.9435897) = 249. Both images get the same size, so the card does not jump
         * when it flips to opened.
         */
        private void applyRedPacketSize(ImageView imgUnused, ImageView imgUsed) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            float density = context.getResources().getDisplayMetrics().density;
            int minWidth = (int) (RED_PACKET_MIN_WIDTH_DP * density);
            int ratioWidth = (int) (screenWidth * RED_PACKET_SCREEN_WIDTH_RATIO);
            int maxWidth = (int) (RED_PACKET_MAX_WIDTH_DP * density);
            int width = Math.max(minWidth, Math.min(ratioWidth, maxWidth));
            int height = Math.round(width / RED_PACKET_CARD_RATIO);

            ViewGroup.LayoutParams unusedParams = imgUnused.getLayoutParams();
            unusedParams.width = width;
            unusedParams.height = height;
            imgUnused.setLayoutParams(unusedParams);

            ViewGroup.LayoutParams usedParams = imgUsed.getLayoutParams();
            usedParams.width = width;
            usedParams.height = height;
            imgUsed.setLayoutParams(usedParams);
        }
    }

    /**
     * Own messages show only the name, text and avatar. The message type is not checked here.
     */
    static class RightMessageViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView senderName;
        TextView messageContent;

        RightMessageViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            senderName = itemView.findViewById(R.id.sender_name);
            messageContent = itemView.findViewById(R.id.message_content);
        }

        void bind(Message message) {
            senderName.setText(message.getSenderName());
            messageContent.setText(message.getContent());
            loadAvatar(message.getAvatarUrl(), message.getSenderName(), avatar);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Static and driven only by its parameters, so both holder types can share it.
     */
    private static void loadAvatar(String avatarUrl, String senderName, ImageView imageView) {
        // Clearing first cancels any pending Glide load on this recycled view. Otherwise that load
        // could overwrite a generated avatar when it finished.
        Glide.with(imageView.getContext()).clear(imageView);
        String finalUrl = avatarUrl;
        if (TextUtils.isEmpty(finalUrl)) {
            // When there is no URL, a theme index is derived from the sender name and turned into
            // a local avatar URL. The next branch then handles that URL.
            int themeIndex = AvatarGenerator.INSTANCE.indexFromName(senderName);
            finalUrl = AvatarGenerator.INSTANCE.makeLocalAvatarUrl(themeIndex, senderName);
        }
        if (finalUrl != null && finalUrl.startsWith(AvatarGenerator.LOCAL_AVATAR_PREFIX)) {
            // A local avatar URL carries a theme index and a name. An empty name falls back to
            // senderName, and the drawable is generated on the spot at size 48 without Glide.
            Pair<Integer, String> parsed = AvatarGenerator.INSTANCE.parseLocalAvatarUrl(finalUrl);
            int themeIndex = parsed.getFirst();
            String name = parsed.getSecond().isEmpty() ? senderName : parsed.getSecond();
            Drawable avatar = AvatarGenerator.INSTANCE.generate(imageView.getResources(), themeIndex, name, 48);
            imageView.setImageDrawable(avatar);
            return;
        }
        // Any other URL is treated as a remote image and cropped to a circle. The default avatar
        // shows while it loads and if loading fails.
        Glide.with(imageView.getContext())
                .load(UrlUtils.normalizeLocalUrl(finalUrl))
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .circleCrop()
                .into(imageView);
    }
}
