package com.netease.nepreload.util.storage;

import android.content.Context;

import java.io.File;

/**
 * Where the preload SDK keeps its files: a cache directory set by init, with one folder per
 * StorageType.
 */
public class StorageUtils {
    private static String cacheDir;

    /**
     * The app's own files directory, which needs no storage permission.
     */
    public static String getBaseDir(Context context) {
        return context.getFilesDir().getAbsolutePath() + File.separator + "nepreload";
    }

    public static synchronized void init(Context context, String dir) {
        cacheDir = dir;
        new File(dir).mkdirs();
    }

    /**
     * The folder of the given type, created if missing; null before init.
     */
    public static synchronized String getDirectory(StorageType type) {
        if (cacheDir == null) {
            return null;
        }
        File dir = new File(cacheDir, type.folder);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
