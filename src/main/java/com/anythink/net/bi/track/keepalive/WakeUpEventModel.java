/*
 * Payload bean for wake-up events holding a channel and a step, which Gson writes as
 * wakeup_channel and wakeup_step.
 */
package com.anythink.net.bi.track.keepalive;

import com.google.gson.annotations.SerializedName;

public class WakeUpEventModel {

    @SerializedName("wakeup_channel")
    private String wakeupChannel;


    @SerializedName("wakeup_step")
    private String wakeupStep;


    public String getWakeupChannel() {
        return wakeupChannel;
    }

    public void setWakeupChannel(String wakeupChannel) {
        this.wakeupChannel = wakeupChannel;
    }

    public String getWakeupStep() {
        return wakeupStep;
    }

    public void setWakeupStep(String wakeupStep) {
        this.wakeupStep = wakeupStep;
    }

    /**
     * Prints only the channel; the step is left out, so log output alone cannot tell steps apart.
     */
    @Override
    public String toString() {
        return "WakeUpEventModel{" +
                "wakeupChannel='" + wakeupChannel + '\'' +
                '}';
    }
}
