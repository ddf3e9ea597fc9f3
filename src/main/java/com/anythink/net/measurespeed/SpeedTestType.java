package com.anythink.net.measurespeed;

/**
 * The three stages of a speed test; the id is what event 8003 and 8004 carry.
 */
public enum SpeedTestType {
    PING(1), DOWNLOAD(2), UPLOAD(3);

    private final int id;

    SpeedTestType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
