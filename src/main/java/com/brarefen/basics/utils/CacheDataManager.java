package com.brarefen.basics.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/** 缓存：the cache folder and, where external storage is mounted, the external one. */
public class CacheDataManager {

    /** Their size in megabytes with one decimal, e.g. "1.5M". */
    public static String getTotalCacheSize(Context context) throws Exception {
        return String.format(Locale.US, "%.1fM", walk(context, false) / 1024.0 / 1024.0);
    }

    /** Deletes what they hold; the folders stay. */
    public static void clearAllCache(Context context) {
        walk(context, true);
    }

    private static long walk(Context context, boolean delete) {
        long size = walk(context.getCacheDir(), delete);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += walk(context.getExternalCacheDir(), delete);
        }
        return size;
    }

    private static long walk(File dir, boolean delete) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        for (File file : files == null ? new File[0] : files) {
            size += file.isDirectory() ? walk(file, delete) : file.length();
            if (delete) {
                file.delete();
            }
        }
        return size;
    }
}
