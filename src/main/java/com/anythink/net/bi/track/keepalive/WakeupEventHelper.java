package com.anythink.net.bi.track.keepalive;

import com.library.bi.Bi;
import com.library.bi.BiEventModel;

public class WakeupEventHelper {

    public static void trackWakeupEvent(String channel, String step) {
        try {
            BiEventModel<WakeUpEventModel> eventModel = new BiEventModel<>();
            WakeUpEventModel wakeUpEventModel = new WakeUpEventModel();
            wakeUpEventModel.setWakeupChannel(channel);
            wakeUpEventModel.setWakeupStep(step);
            eventModel.setEventName(WakeupEventType.WAKEUP_APP.getEventName());
            eventModel.setPropertiesObject(wakeUpEventModel);
            Bi.track(eventModel);
        } catch (Exception e) {

        }
    }
}
