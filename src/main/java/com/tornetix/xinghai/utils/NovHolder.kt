/*
 * Brings up the novel SDK in two calls. init configures it from a bundled settings file with debug
 * off, newUser off and teenager mode reported off. start reports through an optional callback
 * whether the SDK started. Both calls catch every Throwable, so an SDK failure is logged instead
 * of reaching the caller.
 */
package com.tornetix.xinghai.utils

import android.app.Application
import android.util.Log
import com.bytedance.sdk.djx.IDJXPrivacyController
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.NovSdkConfig

object NovHolder {
    private const val TAG = "NovHolder"

    fun init(application: Application) {
        try {
            doInitTask(application)
        } catch (throwable: Throwable) {
            Log.e(TAG, "init fail", throwable)
        }
    }

    private fun doInitTask(application: Application) {
        if ("SDK_Setting_5873804.json".isBlank()) {
            Log.e(TAG, "skip Nov init because sdk config file is empty")
            return
        }

        val config = NovSdkConfig.Builder()
            .debug(false)
            .newUser(false)
            .build()
        // The privacy controller answers false for teenager mode on every query.
        config.setPrivacyController(object : IDJXPrivacyController() {
            override fun isTeenagerMode(): Boolean {
                return false
            }
        })
        NovSdk.init(application, "SDK_Setting_5873804.json", config)
    }

    fun start(callback: ((Boolean) -> Unit)?) {
        try {
            NovSdk.start(object : NovSdk.StartListener {
                override fun onStartComplete(
                    isSuccess: Boolean,
                    message: String?,
                    error: DJXError?
                ) {
                    Log.d(TAG, "doInitTask: $isSuccess, $message, $error")
                    callback?.invoke(isSuccess)
                }

            })
        } catch (throwable: Throwable) {
            Log.e(TAG, "start fail", throwable)
            // If the start call itself throws, the callback still gets false, so the caller hears
            // an outcome.
            callback?.invoke(false)
        }
    }
}
