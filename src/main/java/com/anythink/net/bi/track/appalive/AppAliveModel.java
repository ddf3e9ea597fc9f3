/*
 * Sends an app-alive analytics event: track builds a new payload with the foreground flag and a
 * step label, names it EventType.APP_ALIVE and passes it to Bi.track.
 */
package com.anythink.net.bi.track.appalive;

import com.anythink.net.bi.track.EventType;
import com.library.bi.Bi;
import com.library.bi.BiEventModel;

public class AppAliveModel {

    private boolean isForeground;

    private String step;

    public boolean isForeground() {
        return isForeground;
    }

    public void setForeground(boolean foreground) {
        isForeground = foreground;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    /**
     * Any exception while building or sending is caught and discarded, so a failed report neither
     * reaches the caller nor leaves a log.
     */
    public static void track(boolean isForeground, String step) {
        try {
            BiEventModel<AppAliveModel> eventModel = new BiEventModel<>();
            AppAliveModel appAliveModel = new AppAliveModel();
            appAliveModel.setForeground(isForeground);
            appAliveModel.setStep(step);
            eventModel.setEventName(EventType.APP_ALIVE.getEventName());
            eventModel.setPropertiesObject(appAliveModel);
            Bi.track(eventModel);
        } catch (Exception e){

        }
    }
}
