package com.anythink.net.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.util.Pair;

import com.anythink.net.R;
import com.anythink.net.measurespeed.InternetSpeedModel;
import com.anythink.net.measurespeed.SpeedTestType;
import com.anythink.net.measurespeed.inter.IInternetSpeedListener;
import com.anythink.net.utils.SharePreferenceUtil;
import com.anythink.net.utils.bus.EventBusMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

/**
 * Measures the connection against the speed-test server whose address the preferences hold
 * (SP_SPEED_TEST_SERVER, by default R.string.speed_test_server): the ping (a few timed requests),
 * the download speed (reading a payload) and the upload speed (sending one). Its listener
 * callbacks post events 8001 to 8005 for WifiSpeedScannerActivity.
 */
public class SpeedTestService extends Service implements IInternetSpeedListener {

    public static final String SP_SPEED_TEST_SERVER = "SP_SPEED_TEST_SERVER";
    private static final int PING_COUNT = 4;
    private static final int PAYLOAD_BYTES = 4 * 1024 * 1024;
    private static final int TIMEOUT_MILLIS = 5000;
    /** A transfer stops after this time and is rated on what it moved. */
    private static final long STAGE_NANOS = 20_000_000_000L;

    public static void start(Context context) {
        context.startService(new Intent(context, SpeedTestService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String server = (String) SharePreferenceUtil.get(this, SP_SPEED_TEST_SERVER, getString(R.string.speed_test_server));
        new Thread(() -> {
            measure(server);
            stopSelf(startId);
        }, "SpeedTest").start();
        return START_NOT_STICKY;
    }

    private void measure(String server) {
        InternetSpeedModel model = new InternetSpeedModel();
        SpeedTestType stage = SpeedTestType.PING;
        try {
            double total = 0;
            for (int i = 1; i <= PING_COUNT; i++) {
                long begin = System.nanoTime();
                transfer(server + "ping", 0, null);
                total += (System.nanoTime() - begin) / 1e6;
                model.setPingProgress(total / i);
                onPingDelay(i, model);
            }
            onSpeedTestSuccess(stage.getId(), model);
            stage = SpeedTestType.DOWNLOAD;
            model.setDownloadSpeed(transfer(server + "download?size=" + PAYLOAD_BYTES, 0, model));
            onSpeedTestSuccess(stage.getId(), model);
            stage = SpeedTestType.UPLOAD;
            model.setUploadSpeed(transfer(server + "upload", PAYLOAD_BYTES, model));
            onSpeedTestSuccess(stage.getId(), model);
        } catch (IOException e) {
            onSpeedTestFail(stage.getId(), e.toString());
        }
    }

    /**
     * Sends {@code upload} bytes (none: a GET), reads the reply and returns the bytes per second of
     * the payload; with a model, reports its progress.
     */
    private double transfer(String url, int upload, InternetSpeedModel model) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        byte[] buffer = new byte[64 * 1024];
        long begin = System.nanoTime();
        long done = 0;
        int percent = 0;
        try {
            if (upload > 0) {
                connection.setDoOutput(true);
                connection.setChunkedStreamingMode(buffer.length);
                try (OutputStream out = connection.getOutputStream()) {
                    while (done < upload && System.nanoTime() - begin < STAGE_NANOS) {
                        out.write(buffer);
                        done += buffer.length;
                        percent = report(model, true, (int) (done * 100 / upload), percent);
                    }
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + ": HTTP " + connection.getResponseCode());
            }
            int length = connection.getContentLength();
            try (InputStream in = connection.getInputStream()) {
                for (int n; (n = in.read(buffer)) > 0 && System.nanoTime() - begin < STAGE_NANOS; ) {
                    if (upload == 0 && length > 0) {
                        done += n;
                        percent = report(model, false, (int) (done * 100 / length), percent);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
        return done * 1e9 / (System.nanoTime() - begin);
    }

    private int report(InternetSpeedModel model, boolean upload, int percent, int last) {
        if (model == null || percent == last) {
            return last;
        }
        if (upload) {
            model.setUploadProgress(percent);
            onUploadProgress(percent, model);
        } else {
            model.setDownloadProgress(percent);
            onDownloadProgress(percent, model);
        }
        return percent;
    }

    @Override
    public void onPingDelay(int pingCount, InternetSpeedModel model) {
        post(8001, pingCount, model);
    }

    @Override
    public void onDownloadProgress(int progress, InternetSpeedModel model) {
        post(8002, progress, model);
    }

    @Override
    public void onUploadProgress(int progress, InternetSpeedModel model) {
        post(8005, progress, model);
    }

    @Override
    public void onSpeedTestSuccess(int testType, InternetSpeedModel model) {
        post(8003, testType, model);
    }

    @Override
    public void onSpeedTestFail(int testType, String msg) {
        post(8004, testType, msg);
    }

    private static <S> void post(int type, int first, S second) {
        EventBus.getDefault().post(new EventBusMessage<>(type, new Pair<>(first, second)));
    }
}
