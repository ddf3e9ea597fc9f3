/*
 * Sends the sub-channel analytics event: track wraps the given name in a SubChannel payload under
 * EventType.SUB_CHANNEL and passes it to Bi.track.
 */
package com.anythink.net.bi.track.channel;

import com.anythink.net.bi.track.EventType;
import com.google.gson.annotations.SerializedName;
import com.library.bi.Bi;
import com.library.bi.BiEventModel;

public class SubChannel {

    /**
     * Gson writes this field as ab_channel_name.
     */
    @SerializedName("ab_channel_name")
    private String subChannel;

    public String getSubChannel() {
        return subChannel;
    }

    public void setSubChannel(String subChannel) {
        this.subChannel = subChannel;
    }

    /**
     * There is no try/catch here, so anything Bi.track throws reaches the caller.
     */
    public static void track(String subChannel) {
        BiEventModel<SubChannel> eventModel = new BiEventModel<>();
        SubChannel model = new SubChannel();
        model.setSubChannel(subChannel);
        eventModel.setEventName(EventType.SUB_CHANNEL.getEventName());
        eventModel.setPropertiesObject(model);
        Bi.track(eventModel);
    }
}
