package com.anythink.net.model;

/**
 * A row of the short-video clean lists: its label, its formatted size and its state
 * (0 scanning, 1 done).
 */
public class TikTokUIModel {

    private String text;

    private String size;

    private int status;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
