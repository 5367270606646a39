/*
 * Wraps the content SDK's init, start and draw widget factory; init and start catch every
 * throwable and report it through logs or the callback.
 */
package com.tornetix.xinghai.utils

import android.app.Application
import android.util.Log
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget

object DPHolder {
    private const val TAG = "DPHolder"

    /**
     * adJson is the ad setting JSON itself, not a file name. Any init failure is only logged.
     */
    fun init(application: Application, adJson: String) {
        try {
            DPSdk.init(application, adJson)
        } catch (t: Throwable) {
            Log.e(TAG, "init fail", t)
        }
    }

    /**
     * The callback may be null. It gets false both when start reports failure and when
     * DPSdk.start throws.
     */
    fun start(callback: ((Boolean) -> Unit)?) {
        try {
            DPSdk.start { success, message ->
                Log.d(TAG, "start: $success, $message")
                // Only the success flag reaches the caller; the SDK's message is just logged.
                callback?.invoke(success)
            }
        } catch (t: Throwable) {
            Log.e(TAG, "start fail", t)
            callback?.invoke(false)
        }
    }

    fun buildDrawWidget(params: DPWidgetDrawParams): IDPWidget {
        // Unlike init and start, this call is not guarded, so SDK errors reach the caller.
        return DPSdk.factory().createDraw(params)
    }
}
