package com.anythink.net.model;

/**
 * An intercepted notification: the posting app's package, its title, its text and when it came.
 */
public class NotificationUIModel {

    private String pkg;

    private String title;

    private String text;

    private long time;

    public NotificationUIModel(String pkg, String title, String text, long time) {
        this.pkg = pkg;
        this.title = title;
        this.text = text;
        this.time = time;
    }

    public String getPkg() {
        return pkg;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }
}
