/*
 * Initializes and starts the short-drama SDK (DJXSdk) with a fixed config file and a privacy
 * controller that reports teenager mode off. init and start both run doInitTask inside a catch of
 * any Throwable, so SDK errors are logged instead of thrown. start then calls DJXSdk.start and
 * passes only the success flag to the optional callback. loadDramaDraw wraps the caller's
 * listeners in the Default* wrappers and builds a draw widget with FREE_SET and LOCK_SET in its
 * detail config.
 */
package com.tornetix.xinghai.utils

import android.app.Application
import android.util.Log
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXPrivacyController
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams

object DJXHolder {
    private const val TAG = "DJXHolder"
    private const val CONFIG_FILE_NAME = "SDK_Setting_5873804.json"
    /**
     * Passed to DJXDramaDetailConfig.obtain together with the common unlock ad mode.
     */
    const val FREE_SET = 5
    /**
     * Passed to DefaultDramaUnlockListener in loadDramaDraw.
     */
    const val LOCK_SET = 2

    fun init(application: Application) {
        try {
            doInitTask(application)
        } catch (t: Throwable) {
            Log.e(TAG, "init fail", t)
        }
    }

    private fun doInitTask(application: Application) {
        if (CONFIG_FILE_NAME.isBlank()) {
            Log.e(TAG, "skip DJX init because sdk config file is empty")
            return
        }
        val config = DJXSdkConfig.Builder()
            .debug(false)
            .newUser(false)
            .build()
        // The controller always reports that teenager mode is off.
        config.setPrivacyController(object : IDJXPrivacyController() {
            override fun isTeenagerMode() = false
        })
        DJXSdk.init(application, CONFIG_FILE_NAME, config)
        Log.e(TAG, "DJXSDK init finish configFile=$CONFIG_FILE_NAME")
    }

    fun start(application: Application, callback: ((Boolean) -> Unit)?) {
        try {
            // start runs the init itself, so it does not depend on init having been called first.
            doInitTask(application)
            DJXSdk.start { success, message, error ->
                Log.d(TAG, "doInitTask: $success, $message, $error")
                // The message and the error are only logged, and the callback receives just the
                // success flag.
                callback?.invoke(success)
            }
        } catch (t: Throwable) {
            Log.e(TAG, "start fail", t)
            // A failure before or during DJXSdk.start is reported as false, so a caller waiting on
            // the callback still gets an answer.
            callback?.invoke(false)
        }
    }

    fun loadDramaDraw(
        dramaListener: IDJXDramaListener?,
        drawListener: IDJXDrawListener?,
        adListener: IDJXAdListener?,
    ): IDJXWidget {
        // The detail config gets adListener unwrapped, while the draw params below wrap it in
        // DefaultAdListener.
        val detailConfig = DJXDramaDetailConfig
            .obtain(DJXDramaUnlockAdMode.MODE_COMMON, FREE_SET, DefaultDramaUnlockListener(LOCK_SET, null))
            .listener(DefaultDramaListener(dramaListener))
            .adListener(adListener)
        return DJXSdk.factory().createDraw(
            DJXWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(1)
                .drawChannelType(1)
                .hideClose(true, null)
                .hideChannelName(true)
                .detailConfig(detailConfig)
                .listener(DefaultDrawListener(drawListener))
                .adListener(DefaultAdListener(adListener))
        )
    }
}
