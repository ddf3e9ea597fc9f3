/*
 * A VolumeUiModel row that suggests a volume preset: an icon resource, a title, a suggested volume
 * level and a type from the VOLUME_ constants. All four values are set through the constructor,
 * and each has a plain getter and setter.
 */
package com.anythink.net.model.volume;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class VolumeSuggestUiModel implements VolumeUiModel {
    private int iconRes;

    private String suggestTitle;

    private int suggestVolume;
    /**
     * Only this field carries the marker; the constructor and setVolumeType parameters do not, so
     * any int can reach it.
     */
    @VolumeSuggestType
    private int volumeType;

    public static final int VOLUME_SONG = 0;
    public static final int VOLUME_VIDEO = 1;
    public static final int VOLUME_WORK = 2;
    public static final int VOLUME_REST = 3;

    /**
     * Source-only marker with no values listed, so it shows intent to readers but restricts
     * nothing.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
    public @interface VolumeSuggestType {
    }

    public VolumeSuggestUiModel(int iconRes, String suggestTitle, int suggestVolume, int volumeType) {
        this.iconRes = iconRes;
        this.suggestTitle = suggestTitle;
        this.suggestVolume = suggestVolume;
        this.volumeType = volumeType;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getSuggestTitle() {
        return suggestTitle;
    }

    public void setSuggestTitle(String suggestTitle) {
        this.suggestTitle = suggestTitle;
    }

    public int getSuggestVolume() {
        return suggestVolume;
    }

    public void setSuggestVolume(int suggestVolume) {
        this.suggestVolume = suggestVolume;
    }

    public int getVolumeType() {
        return volumeType;
    }

    public void setVolumeType(int volumeType) {
        this.volumeType = volumeType;
    }

    @Override
    public String toString() {
        return "VolumeSuggestUiModel{" +
                "iconRes=" + iconRes +
                ", suggestTitle='" + suggestTitle + '\'' +
                ", suggestVolume=" + suggestVolume +
                ", volumeType=" + volumeType +
                '}';
    }
}
