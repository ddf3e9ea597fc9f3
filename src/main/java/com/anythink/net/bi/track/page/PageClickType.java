/*
 * Two click-related event names exposed by getEventName; APP_CLICK's wire name differs from that
 * of EventType.CLICK_ACTION.
 */
package com.anythink.net.bi.track.page;

public enum PageClickType {
    APP_WARNING("app_warning"), APP_CLICK("app_click_name");

    private final String mEventName;

    PageClickType(String eventName) {
        this.mEventName = eventName;
    }

    public String getEventName() {
        return mEventName;
    }
}
