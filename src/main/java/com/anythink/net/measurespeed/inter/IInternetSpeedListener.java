/*
 * Receives speed-test events: download and upload progress, ping delay, and success per test type,
 * each with an InternetSpeedModel, or failure with a message.
 */
package com.anythink.net.measurespeed.inter;

import com.anythink.net.measurespeed.InternetSpeedModel;

public interface IInternetSpeedListener {

    void onDownloadProgress(int progress, InternetSpeedModel model);

    void onUploadProgress(int progress, InternetSpeedModel model);

    void onSpeedTestSuccess(int testType, InternetSpeedModel model);

    void onSpeedTestFail(int testType, String msg);

    void onPingDelay(int delay, InternetSpeedModel model);
}
