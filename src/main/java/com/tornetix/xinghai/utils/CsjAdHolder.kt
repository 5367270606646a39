/*
 * Wraps the ad SDK's init and start calls so that no exception from them escapes to the caller.
 */
package com.tornetix.xinghai.utils

import android.app.Application
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdSdk

object CsjAdHolder {
    private const val TAG = "CsjAdHolder"

    /**
     * Any init failure is only logged, never rethrown, so the caller's startup continues.
     */
    fun init(appId: String, application: Application) {
        try {
            TTAdSdk.init(application, appId)
            Log.e(TAG, "TTAdSdk init finish appId=$appId")
        } catch (t: Throwable) {
            Log.e(TAG, "init fail", t)
        }
    }

    /**
     * The callback gets fail if TTAdSdk.start throws, otherwise whatever the SDK reports.
     */
    fun start(callback: TTAdSdk.Callback) {
        try {
            TTAdSdk.start(callback)
        } catch (t: Throwable) {
            Log.e(TAG, "start fail", t)
            // A thrown error becomes fail with code -1 and the error's message, or "start fail"
            // when it has none.
            callback.fail(-1, t.message ?: "start fail")
        }
    }
}
