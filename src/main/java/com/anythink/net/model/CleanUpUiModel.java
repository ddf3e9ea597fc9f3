/*
 * Describes one file in a cleanup list: name, path, size, modification time and selection state,
 * and picks a placeholder icon resource from the path at construction. Most setters return this so
 * calls can be chained, but setDefaultDrawable returns nothing. Changing the path later with
 * setFilePath does not recompute the icon, so defaultDrawable always reflects the constructor's
 * path unless set directly.
 */
package com.anythink.net.model;

import com.anythink.net.R;
import com.anythink.net.utils.MediaFileUtil;

public class CleanUpUiModel {
    private String fileName;
    private String filePath;
    private long fileSize;
    private long lastModified;
    private int defaultDrawable;
    private boolean isSelected;

    public CleanUpUiModel(String fileName, String filePath, long fileSize, long lastModified, boolean isSelected) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.lastModified = lastModified;
        this.isSelected = isSelected;
        // Must run after filePath is assigned, since the icon is derived only from the path passed
        // here.
        setupDefaultDrawable(filePath);
    }

    public String getFileName() {
        return fileName;
    }

    public CleanUpUiModel setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public CleanUpUiModel setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public long getFileSize() {
        return fileSize;
    }

    public CleanUpUiModel setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public long getLastModified() {
        return lastModified;
    }

    public CleanUpUiModel setLastModified(long lastModified) {
        this.lastModified = lastModified;
        return this;
    }

    public int getDefaultDrawable() {
        return defaultDrawable;
    }

    public void setDefaultDrawable(int defaultDrawable) {
        this.defaultDrawable = defaultDrawable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public CleanUpUiModel setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }

    @Override
    public String toString() {
        return "WechatUiModel{" +
                "fileName='" + fileName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", lastModified=" + lastModified +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * Checks run in order and the first match wins: audio, then the EMOJ type string, then image,
     * then video. For example, a path that MediaFileUtil reports as both audio and image gets the
     * audio icon.
     */
    private void setupDefaultDrawable(String filePath) {
        String fileTypeStr = MediaFileUtil.getFileTypeStr(filePath);
        // Set before the checks so a path matching none of them still gets the download icon.
        defaultDrawable = R.drawable.ic_download;
        if (MediaFileUtil.isAudioFileType(filePath)) {
            defaultDrawable = R.drawable.ic_amr;
        } else if ("EMOJ".equals(fileTypeStr)) {
            defaultDrawable = R.drawable.ic_emoj;
        } else if (MediaFileUtil.isImageFileType(filePath)) {
            defaultDrawable = R.drawable.ic_image;
        } else if (MediaFileUtil.isVideoFileType(filePath)) {
            defaultDrawable = R.drawable.ic_video;
        }
    }
}
