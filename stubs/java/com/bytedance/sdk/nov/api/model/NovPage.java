// Stand-in for the novel SDK (com.bytedance.sdk.nov): the stand-in never opens a page.
package com.bytedance.sdk.nov.api.model;

public class NovPage {
    private String chapterId;
    private int pageIndex;

    public String getChapterId() { return chapterId; }

    public int getPageIndex() { return pageIndex; }
}
