/*
 * Carries the novel SDK's start result over Bus to listening screens.
 */
package com.tornetix.xinghai;

import com.tornetix.xinghai.utils.BusEvent;

public class NovStartEvent extends BusEvent {
    public boolean isSuccess ;
    public NovStartEvent(boolean isSuccess){
        this.isSuccess = isSuccess;
    }
}
