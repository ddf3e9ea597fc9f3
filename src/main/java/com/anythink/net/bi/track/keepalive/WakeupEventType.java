/*
 * Single-member enum supplying the wakeup_app event name through getEventName, apart from
 * EventType's list.
 */
package com.anythink.net.bi.track.keepalive;

public enum WakeupEventType {

    WAKEUP_APP("wakeup_app");

    private String eventName;

    private WakeupEventType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
