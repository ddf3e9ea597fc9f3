/*
 * Walks external storage on a new thread and adds each junk file to the RubbishUiModel at its
 * category index, posting a shared running byte total on EventBus. The FileRubbish.RUN value
 * captured at the start lets FileRubbish.stop() end the walk and suppress the callback.
 */
package com.anythink.net.utils.file;

import android.content.Context;
import android.os.Environment;

import androidx.core.util.Pair;

import com.anythink.net.R;
import com.anythink.net.model.RubbishUiModel;
import com.anythink.net.utils.bus.EventBusMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Measures the junk on external storage in a fixed order of categories: the apps' cache folders
 * (Android/data/<package>/cache), installation packages, log files and temporary files.
 */
public class FileMain {

    /**
     * Index 0 is empty since cache files are chosen by folder, not extension.
     */
    private static final String[][] EXTENSIONS = {{}, {".apk"}, {".log"}, {".tmp", ".temp"}};

    public interface CallBack {
        void result(ArrayList<RubbishUiModel> data);
    }

    /**
     * Walks the storage off the main thread, posting event 1008 with each junk file and the
     * running byte count, then calls back there unless FileRubbish.stop() came first.
     */
    public static void scanner(Context context, CallBack callBack) {
        // data.get(type) reaches index 3, so this array must hold at least four names, in
        // EXTENSIONS order.
        String[] names = context.getResources().getStringArray(R.array.rubbish_categories);
        // Taken before the thread starts, so a stop() right after this call already cancels.
        int run = FileRubbish.RUN.get();
        new Thread(() -> {
            ArrayList<RubbishUiModel> data = new ArrayList<>();
            for (String name : names) {
                data.add(new RubbishUiModel(name));
            }
            File root = Environment.getExternalStorageDirectory();
            walk(root, new File(root, "Android/data"), false, data, new long[1], run);
            if (FileRubbish.RUN.get() == run) {
                // Runs on the scanning thread, not the main thread.
                callBack.result(data);
            }
        }).start();
    }

    private static void walk(File dir, File appData, boolean cache, ArrayList<RubbishUiModel> data, long[] total, int run) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (FileRubbish.RUN.get() != run) {
                return;
            }
            if (file.isDirectory()) {
                // True only for a folder named cache directly inside Android/data/<package>: for
                // dir /sdcard/Android/data/com.x the parent is appData.
                boolean appCache = "cache".equals(file.getName()) && appData.equals(dir.getParentFile());
                walk(file, appData, cache || appCache, data, total, run);
                continue;
            }
            // Inside a cache folder every file goes to 0 whatever its extension; elsewhere type is
            // -1 when nothing matches and the file is skipped.
            int type = cache ? 0 : type(file.getName().toLowerCase(Locale.US));
            if (type > 0 || cache) {
                data.get(type).addFile(file);
                // total is a one-element array so every recursive call adds to the same count.
                total[0] += file.length();
                EventBus.getDefault().post(new EventBusMessage<>(1008, new Pair<>(file, total[0])));
            }
        }
    }

    private static int type(String name) {
        for (int type = 1; type < EXTENSIONS.length; type++) {
            for (String extension : EXTENSIONS[type]) {
                if (name.endsWith(extension)) {
                    return type;
                }
            }
        }
        return -1;
    }
}
