// Stand-in for the short-drama SDK (com.bytedance.sdk.djx).
package com.bytedance.sdk.djx.model;

public class DJXOthers {
    public int total;
    public boolean hasMore;
    public String requestId;
}
