package com.anythink.net.utils.file;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * FileTikTok's scan and clear for the Watermelon video app, posting its progress as event 1018.
 */
public class FileWaterMelon {

    private static final String PACKAGE = "com.ss.android.article.video";

    /**
     * True while no scan runs, so progress events that arrive late are dropped.
     */
    public static volatile boolean idle = true;

    private static final AtomicInteger sRun = new AtomicInteger();

    public interface CallBack extends FileTikTok.CallBack {
    }

    public static void scanner(CallBack callBack) {
        idle = false;
        FileTikTok.scan(PACKAGE, 1018, sRun, sizes -> {
            idle = true;
            callBack.result(sizes);
        });
    }

    public static void clearFolder(int type, CallBack callBack) {
        FileTikTok.clear(PACKAGE, type, callBack);
    }

    public static void stop() {
        idle = true;
        sRun.incrementAndGet();
    }
}
