// Stand-in for the short-drama SDK (com.bytedance.sdk.djx): no ad is shown, so nothing is reported.
package com.bytedance.sdk.djx.interfaces.listener;

public abstract class IDJXAdListener {
}
