// Stand-in for the short-drama SDK (com.bytedance.sdk.djx): no draw feed plays, so nothing is reported.
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXDrawListener {
}
