/*
 * Single-method callback that receives events as the base BusEvent type, such as DJXStartEvent.
 */
package com.tornetix.xinghai;

import com.tornetix.xinghai.utils.BusEvent;

/**
 * 事件总线事件接收监听
 */
public interface IBusListener {
    void onBusEvent(BusEvent busEvent);
}
