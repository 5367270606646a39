/*
 * Wraps an optional home listener so that every item click runs the base handling, logs, and then
 * reaches the wrapped listener if there is one.
 */
package com.tornetix.xinghai.utils

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.model.DJXDrama

/**
 * 短剧桥接-首页监听器默认实现
 **/
class DefaultDramaHomeListener(
    private val listener: IDJXDramaHomeListener? = null
) : IDJXDramaHomeListener() {

    /**
     * The base handling and the log always run, and a null listener only skips the forwarding
     * step.
     */
    override fun onItemClick(data: DJXDrama?, extraMap: Map<String, Any>?) {
        super.onItemClick(data, extraMap)
        DemoLog.d("onItemClick: $data, $extraMap")
        listener?.onItemClick(data, extraMap)
    }

}
