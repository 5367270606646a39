/*
 * Bus event that carries a single success flag.
 */
package com.tornetix.xinghai.utils;

public class DPStartEvent extends BusEvent{
    public DPStartEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
    public boolean isSuccess;
}
