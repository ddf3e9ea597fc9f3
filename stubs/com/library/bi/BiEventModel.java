// Part of the analytics stand-in (see Bi): one event, its name and its properties object.
package com.library.bi;

public class BiEventModel<T> {

    private String mEventName;
    private T mPropertiesObject;

    public String getEventName() {
        return mEventName;
    }

    public void setEventName(String eventName) {
        mEventName = eventName;
    }

    public T getPropertiesObject() {
        return mPropertiesObject;
    }

    public void setPropertiesObject(T propertiesObject) {
        mPropertiesObject = propertiesObject;
    }
}
