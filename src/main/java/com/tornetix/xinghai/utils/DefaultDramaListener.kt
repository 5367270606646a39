/*
 * Forwards custom detail view creation to an optional wrapped listener, keeping the base class
 * behavior otherwise.
 */
package com.tornetix.xinghai.utils

import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener

/**
 * 短剧桥接-详情页监听器默认实现
 **/
class DefaultDramaListener(
    private val listener: IDJXDramaListener? = null
) : IDJXDramaListener() {

    /**
     * A wrapped listener that returns null also falls back to the base implementation, the same as
     * having no wrapped listener.
     */
    override fun createCustomView(container: ViewGroup?, map: Map<String, Any>?): View? {
        // The wrapped listener's view wins; without one, the SDK default is used.
        DemoLog.d("createCustomView: $map")
        return listener?.createCustomView(container, map) ?: super.createCustomView(container, map)
    }

}
