/*
 * Reports function-usage analytics events under EventType.FUNCTION. Each track overload builds a
 * new payload and sets function_source either to the runtime class name of the given Activity or
 * to a string the caller supplies. It then fills either the numeric value or the step text and
 * passes the payload to Bi.track. Fields left unset keep their Java defaults: 0 for function_value
 * and null for function_step.
 */
package com.anythink.net.bi.track.function;

import android.app.Activity;

import com.anythink.net.bi.track.EventType;
import com.library.bi.Bi;
import com.library.bi.BiEventModel;

public class FunctionEventModel {

    private String function_source;

    /**
     * Stays 0 in payloads from the step overloads, so a zero here does not by itself show that a
     * value was reported.
     */
    private int function_value;

    private String function_step;

    public String getFunction_source() {
        return function_source;
    }

    public void setFunction_source(String function_source) {
        this.function_source = function_source;
    }

    public int getFunction_value() {
        return function_value;
    }

    public void setFunction_value(int function_value) {
        this.function_value = function_value;
    }

    public String getFunction_step() {
        return function_step;
    }

    public void setFunction_step(String function_step) {
        this.function_step = function_step;
    }

    /**
     * The source is the fully qualified class name, for example com.example.ui.MainActivity. A
     * null activity, like any other failure, throws inside the try, and the event is dropped
     * without notice.
     */
    public static void track(Activity activity, int value) {
        try {
            BiEventModel<FunctionEventModel> eventModel = new BiEventModel<>();
            FunctionEventModel model = new FunctionEventModel();
            model.setFunction_source(activity.getClass().getName());
            model.setFunction_value(value);
            eventModel.setEventName(EventType.FUNCTION.getEventName());
            eventModel.setPropertiesObject(model);
            Bi.track(eventModel);
        } catch (Exception e){

        }
    }

    public static void track(Activity activity, String step) {
        try {
            BiEventModel<FunctionEventModel> eventModel = new BiEventModel<>();
            FunctionEventModel model = new FunctionEventModel();
            model.setFunction_source(activity.getClass().getName());
            model.setFunction_step(step);
            eventModel.setEventName(EventType.FUNCTION.getEventName());
            eventModel.setPropertiesObject(model);
            Bi.track(eventModel);
        } catch (Exception e){

        }
    }


    /**
     * For callers without an Activity; the source string is used exactly as given.
     */
    public static void track(String activityName, String step) {
        try {
            BiEventModel<FunctionEventModel> eventModel = new BiEventModel<>();
            FunctionEventModel model = new FunctionEventModel();
            model.setFunction_source(activityName);
            model.setFunction_step(step);
            eventModel.setEventName(EventType.FUNCTION.getEventName());
            eventModel.setPropertiesObject(model);
            Bi.track(eventModel);
        } catch (Exception e){

        }
    }
}
