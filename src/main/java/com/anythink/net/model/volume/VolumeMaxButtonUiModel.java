/*
 * One VolumeUiModel row variant that holds only a button status string, which is null until
 * setButtonStatus is called.
 */
package com.anythink.net.model.volume;

public class VolumeMaxButtonUiModel implements VolumeUiModel {

    private String buttonStatus;

    public String getButtonStatus() {
        return buttonStatus;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    @Override
    public String toString() {
        return "VolumeMaxButtonUiModel{" +
                "buttonStatus='" + buttonStatus + '\'' +
                '}';
    }
}
