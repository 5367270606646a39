/*
 * Bus event reporting whether a start attempt succeeded, via a public flag.
 */
package com.tornetix.xinghai;

import com.tornetix.xinghai.utils.BusEvent;

public class DJXStartEvent extends BusEvent {
    public boolean isSuccess;
    public DJXStartEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
