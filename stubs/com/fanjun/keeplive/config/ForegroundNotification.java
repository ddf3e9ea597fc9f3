// Part of the keep-alive stand-in (see com.fanjun.keeplive.KeepLive): what the keep-alive
// notification shows and who hears its tap.
package com.fanjun.keeplive.config;

public class ForegroundNotification {

    private final String mTitle;
    private final String mDescription;
    private final int mIconRes;
    private final ForegroundNotificationClickListener mClickListener;

    public ForegroundNotification(String title, String description, int iconRes,
                                  ForegroundNotificationClickListener clickListener) {
        mTitle = title;
        mDescription = description;
        mIconRes = iconRes;
        mClickListener = clickListener;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getIconRes() {
        return mIconRes;
    }

    public ForegroundNotificationClickListener getClickListener() {
        return mClickListener;
    }
}
