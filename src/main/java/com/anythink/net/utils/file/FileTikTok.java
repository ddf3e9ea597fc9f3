package com.anythink.net.utils.file;

import android.os.Environment;

import androidx.core.util.Pair;

import com.anythink.net.utils.MediaFileUtil;
import com.anythink.net.utils.bus.EventBusMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * Measures and clears a short-video app's folders on external storage, Android/data/<package>:
 * category 1 is its cache, 2 the videos in its cache, 3 its other folders.
 */
public class FileTikTok {

    public static final String TIK_TOK = "com.ss.android.ugc.aweme";
    public static final String KS = "com.smile.gifmaker";

    /**
     * The app that is scanned and cleared: TikTok, or Kuaishou when KSActivity is started.
     */
    public static String sPackage = TIK_TOK;

    /**
     * True while no scan runs, so progress events that arrive late are dropped.
     */
    public static volatile boolean idle = true;

    private static final AtomicInteger sRun = new AtomicInteger();

    public interface CallBack {
        void result(long... values);
    }

    public static void scanner(CallBack callBack) {
        idle = false;
        scan(sPackage, 1010, sRun, sizes -> {
            idle = true;
            callBack.result(sizes);
        });
    }

    /**
     * Deletes the files of category type - 3000 (3001, 3002 or 3003) and reports the bytes freed.
     */
    public static void clearFolder(int type, CallBack callBack) {
        clear(sPackage, type, callBack);
    }

    /**
     * Stops a scan in progress; a clear the user asked for runs to its end.
     */
    public static void stop() {
        idle = true;
        sRun.incrementAndGet();
    }

    /**
     * Off the main thread, sums pkg's files by category (index 0 the total), posting event with
     * each file and the running total, then calls back unless run has moved on.
     */
    static void scan(String pkg, int event, AtomicInteger run, CallBack callBack) {
        int id = run.incrementAndGet();
        new Thread(() -> {
            long[] sizes = new long[4];
            File root = root(pkg);
            for (File file : list(root, new ArrayList<>())) {
                if (run.get() != id) {
                    return;
                }
                sizes[category(root, file)] += file.length();
                sizes[0] += file.length();
                EventBus.getDefault().post(new EventBusMessage<>(event, new Pair<>(file, sizes[0])));
            }
            if (run.get() == id) {
                callBack.result(sizes);
            }
        }).start();
    }

    static void clear(String pkg, int type, CallBack callBack) {
        new Thread(() -> {
            long freed = 0;
            File root = root(pkg);
            for (File file : list(root, new ArrayList<>())) {
                long length = file.length();
                if (category(root, file) == type - 3000 && file.delete()) {
                    freed += length;
                }
            }
            callBack.result(freed);
        }).start();
    }

    private static File root(String pkg) {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + pkg);
    }

    private static int category(File root, File file) {
        if (!file.getPath().startsWith(new File(root, "cache").getPath() + File.separator)) {
            return 3;
        }
        return MediaFileUtil.isVideoFileType(file.getPath()) ? 2 : 1;
    }

    private static List<File> list(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    list(file, out);
                } else {
                    out.add(file);
                }
            }
        }
        return out;
    }
}
