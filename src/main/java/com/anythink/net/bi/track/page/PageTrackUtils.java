/*
 * Sends one click event under EventType.CLICK_ACTION, using the Activity's fully qualified class
 * name as source plus the given element name and detail.
 */
package com.anythink.net.bi.track.page;

import android.app.Activity;

import com.anythink.net.bi.track.EventType;
import com.library.bi.Bi;
import com.library.bi.BiEventModel;

public class PageTrackUtils {

    /**
     * Nothing catches exceptions: a null activity or a failing Bi.track reaches the caller.
     */
    public static void trackElement(Activity activity, String name, String detail) {
       BiEventModel<PageBrowseEventModel> eventModel = new BiEventModel<>();
       eventModel.setEventName(EventType.CLICK_ACTION.getEventName());
       PageBrowseEventModel model = new PageBrowseEventModel();
       model.setElementSource(activity.getClass().getName());
       model.setElementName(name);
       model.setElementDetail(detail);
       eventModel.setPropertiesObject(model);
       Bi.track(eventModel);
    }
}
