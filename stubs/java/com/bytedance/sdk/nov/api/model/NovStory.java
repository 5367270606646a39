// Stand-in for the novel SDK (com.bytedance.sdk.nov): the stand-in never delivers a story.
package com.bytedance.sdk.nov.api.model;

public class NovStory {
    private String title;
    private int statsCount;
    private String coverImage;
    private String desc;
    private String categoryName;
    private int total;

    public String getTitle() { return title; }

    public int getStatsCount() { return statsCount; }

    public String getCoverImage() { return coverImage; }

    public String getDesc() { return desc; }

    public String getCategoryName() { return categoryName; }

    public int getTotal() { return total; }
}
