package com.tornetix.xinghai.dto;

public class Message {
    private int type; // 消息类型
    private String content;
    private String senderName;
    private String avatarUrl;
    private boolean isSelf; // 是否为自己发送
    private Object ttFeedAd;
    private int imageUrl;

    /**
     * imageUrl is an int, unlike avatarUrl. ttFeedAd is an untyped Object, so callers must cast it
     * back to whatever they stored.
     */
    public Message(int type, String content, String senderName, String avatarUrl, int imageUrl, Object ttFeedAd) {
        this.type = type;
        this.content = content;
        this.senderName = senderName;
        this.avatarUrl = avatarUrl;
        this.ttFeedAd = ttFeedAd;
        this.imageUrl = imageUrl;
        // isSelf is fixed here and has no setter. It is true only when senderName equals "我"
        // exactly; null or any other name gives false.
        this.isSelf = "我".equals(senderName);
    }

    public void setImageUrl(int imageUrl){
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Object getTtFeedAd() {
        return ttFeedAd;
    }

    public int getImageUrl() {
        return imageUrl;
    }

    public boolean isSelf() {
        return isSelf;
    }
}
