package com.tornetix.xinghai.dto;

public class Message {
    private int type; // 消息类型
    private String content;
    private String senderName;
    private String avatarUrl;
    private boolean isSelf; // 是否为自己发送
    private Object ttFeedAd;
    private int imageRes;

    /**
     * imageRes is a drawable id, unlike avatarUrl. ttFeedAd is an untyped Object, so callers must cast it
     * back to whatever they stored.
     */
    public Message(int type, String content, String senderName, String avatarUrl, int imageRes, Object ttFeedAd) {
        this.type = type;
        this.content = content;
        this.senderName = senderName;
        this.avatarUrl = avatarUrl;
        this.ttFeedAd = ttFeedAd;
        this.imageRes = imageRes;
        // isSelf is fixed here and has no setter. It is true only when senderName equals "我"
        // exactly; null or any other name gives false.
        this.isSelf = "我".equals(senderName);
    }

    public void setImageRes(int imageRes){
        this.imageRes = imageRes;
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

    public int getImageRes() {
        return imageRes;
    }

    public boolean isSelf() {
        return isSelf;
    }
}
