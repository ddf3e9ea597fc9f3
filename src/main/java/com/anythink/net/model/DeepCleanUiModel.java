package com.anythink.net.model;

/**
 * A category of the WeChat/QQ scan: a sample image, the category label and its size in bytes.
 */
public class DeepCleanUiModel {

    private String imagePath;

    private String type;

    private long size;

    public DeepCleanUiModel(String imagePath, String type, long size) {
        this.imagePath = imagePath;
        this.type = type;
        this.size = size;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getType() {
        return type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
