package com.tornetix.xinghai.utils

import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener

/**
 * 短剧桥接-Draw 流监听器默认实现
 * The app overrides no draw callback, so nothing reaches the wrapped listener.
 **/
class DefaultDrawListener(
    private val listener: IDJXDrawListener? = null
) : IDJXDrawListener()
