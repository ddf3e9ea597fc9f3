package com.anythink.net.measurespeed;

/**
 * One speed test run: the mean ping in ms, the speeds in bytes per second and the progress of the
 * transfers (0 to 100).
 */
public class InternetSpeedModel {

    private Double pingProgress = 0d;
    private Double downloadSpeed = 0d;
    private Double uploadSpeed = 0d;
    private Integer downloadProgress = 0;
    private Integer uploadProgress = 0;

    public Double getPingProgress() {
        return pingProgress;
    }

    public void setPingProgress(Double pingProgress) {
        this.pingProgress = pingProgress;
    }

    public Double getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(Double downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public Double getUploadSpeed() {
        return uploadSpeed;
    }

    public void setUploadSpeed(Double uploadSpeed) {
        this.uploadSpeed = uploadSpeed;
    }

    public Integer getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(Integer downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public Integer getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(Integer uploadProgress) {
        this.uploadProgress = uploadProgress;
    }
}
