package com.anythink.net.utils.file;

import android.os.Handler;
import android.os.Looper;

import com.anythink.net.model.RubbishUiModel;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Deletes the files of the junk categories off the main thread.
 */
public class FileRubbish {

    /**
     * Moves on with each stop(); a scan or clean started under another value ends.
     */
    static final AtomicInteger RUN = new AtomicInteger();

    /**
     * Called on the main thread.
     */
    public interface CallBack {
        void progress(long cleaned);

        void result(long cleaned);
    }

    /**
     * Deletes the categories' files one category after the other, reporting the bytes freed after
     * each one, then the whole.
     */
    public static void clean(List<RubbishUiModel> list, CallBack callBack) {
        int run = RUN.get();
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            long cleaned = 0;
            for (RubbishUiModel model : list) {
                for (File file : model.getFiles()) {
                    if (RUN.get() != run) {
                        return;
                    }
                    long length = file.length();
                    if (file.delete()) {
                        cleaned += length;
                    }
                }
                long progress = cleaned;
                handler.post(() -> callBack.progress(progress));
            }
            long result = cleaned;
            handler.post(() -> callBack.result(result));
        }).start();
    }

    /**
     * Stops a scan or a clean in progress.
     */
    public static void stop() {
        RUN.incrementAndGet();
    }
}
