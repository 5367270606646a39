package com.tornetix.xinghai.utils

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener

/**
 * 短剧桥接-广告监听器默认实现
 * The app overrides no ad callback, so nothing reaches the wrapped listener.
 **/
class DefaultAdListener(
    private val listener: IDJXAdListener? = null
) : IDJXAdListener()
