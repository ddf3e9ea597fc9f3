package com.anythink.net.manager;

import android.os.Environment;

import com.anythink.net.utils.MediaFileUtil;

import java.io.File;
import java.util.LinkedList;
import java.util.Locale;

/**
 * 图片专清：finds the thumbnail caches (DCIM/.thumbnails), the pictures in app data folders
 * (Android/data) and the screenshots under DCIM and Pictures.
 */
public class PictureManager {

    private static final PictureManager INSTANCE = new PictureManager();

    private final LinkedList<File> mThumbnailPics = new LinkedList<>();
    private final LinkedList<File> mDataPics = new LinkedList<>();
    private final LinkedList<File> mDcimScreens = new LinkedList<>();
    private final LinkedList<File> mPicturesScreens = new LinkedList<>();
    private int mCount;

    public interface ScanListener {
        void onProgress(File file, int count);
    }

    public static PictureManager getInstance() {
        return INSTANCE;
    }

    /**
     * Walks the four places on the calling thread, reporting each picture found.
     */
    public void scan(ScanListener listener) {
        mThumbnailPics.clear();
        mDataPics.clear();
        mDcimScreens.clear();
        mPicturesScreens.clear();
        mCount = 0;
        File storage = Environment.getExternalStorageDirectory();
        walk(new File(storage, Environment.DIRECTORY_DCIM + "/.thumbnails"), mThumbnailPics, false, listener);
        walk(new File(storage, "Android/data"), mDataPics, false, listener);
        walk(new File(storage, Environment.DIRECTORY_DCIM), mDcimScreens, true, listener);
        walk(new File(storage, Environment.DIRECTORY_PICTURES), mPicturesScreens, true, listener);
    }

    private void walk(File dir, LinkedList<File> target, boolean screenshotsOnly, ScanListener listener) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // A screenshot folder is searched whole; thumbnails are their own list.
                boolean screenshots = child.getName().toLowerCase(Locale.ROOT).contains("screenshot");
                if (!(screenshotsOnly && child.getName().equals(".thumbnails"))) {
                    walk(child, target, screenshotsOnly && !screenshots, listener);
                }
            } else if (!screenshotsOnly && MediaFileUtil.isImageFileType(child.getAbsolutePath())) {
                target.add(child);
                listener.onProgress(child, ++mCount);
            }
        }
    }

    public LinkedList<File> getThumbnailPics() {
        return new LinkedList<>(mThumbnailPics);
    }

    public LinkedList<File> getDataPics() {
        return new LinkedList<>(mDataPics);
    }

    public LinkedList<File> getDcimScreens() {
        return new LinkedList<>(mDcimScreens);
    }

    public LinkedList<File> getPicturesScreens() {
        return new LinkedList<>(mPicturesScreens);
    }
}
