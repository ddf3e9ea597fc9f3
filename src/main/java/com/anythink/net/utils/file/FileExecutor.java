package com.anythink.net.utils.file;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One background thread for the file pages' work, in the order it is handed in.
 */
public class FileExecutor {

    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 1,
            30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "FileExecutor");
                thread.setDaemon(true);
                return thread;
            });

    static {
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /**
     * Drops the work that has not started yet.
     */
    public static void removeAll() {
        EXECUTOR.getQueue().clear();
    }
}
