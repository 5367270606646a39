/*
 * Confirms each drama unlock at once: on every unlock start it builds an ad-method unlock for the
 * drama with the fixed lockSet and confirms it. It then passes the same start and end events to an
 * optional wrapped listener.
 */
package com.tornetix.xinghai.utils

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod

class DefaultDramaUnlockListener(
    private val lockSet: Int,
    private val listener: IDJXDramaUnlockListener? = null
) : IDJXDramaUnlockListener() {
    override fun unlockFlowStart(
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback,
        map: Map<String, Any>?
    ) {
        val info = DJXDramaUnlockInfo(
            drama.id,
            lockSet,
            DJXDramaUnlockMethod.METHOD_AD,
            false
        )
        // Confirmation happens before the delegate is called, so the wrapped listener gets a
        // callback that this class has already confirmed.
        callback.onConfirm(info)
        DemoLog.d("unlockFlowStart: $drama")
        listener?.unlockFlowStart(drama, callback, map)
    }

    override fun unlockFlowEnd(
        drama: DJXDrama,
        errCode: IDJXDramaUnlockListener.UnlockErrorStatus?,
        map: Map<String, Any>?
    ) {
        DemoLog.d("unlockFlowEnd: $drama")
        listener?.unlockFlowEnd(drama, errCode, map)
    }

}
