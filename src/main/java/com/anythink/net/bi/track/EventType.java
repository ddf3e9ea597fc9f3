/*
 * Lists the analytics event kinds, each with the fixed wire name that getEventName returns and
 * that the trackers set on BiEventModel.
 */
package com.anythink.net.bi.track;

public enum EventType {
    APP_ALIVE("app_alive"),

    KEEP_ALIVE("keep_alive"),

    PAGE_BROWSE("page_browse"),

    BUGLY_UPGRADE("bugly_upgrade"),

    PUSH_ALI("push_ali"),

    FUNCTION("function"),

    // 页面中要上报的元素点击，都用该事件
    CLICK_ACTION("app_click"),

    SUB_CHANNEL("ab_channel");

    private String eventName;

    private EventType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
