/*
 * Measures and empties the app's two cache directories: the internal one always, and the external
 * one only when external storage is mounted. Both paths walk the directory tree recursively. The
 * total size is turned into a readable string, using 1024 as the step between units.
 */
package com.wellebex.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存管理：统计并清除应用的缓存目录（内部 cache 和外部存储上的 cache）
 */
public class CacheDataManager {

    /**
     * 缓存总大小，格式如 "0B"、"12.50KB"、"3.20MB"；没有缓存时以 "0" 开头
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除缓存目录里的全部内容，目录本身保留
     */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteChildren(context.getExternalCacheDir());
        }
    }

    private static void deleteChildren(File dir) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are deleted first because File.delete fails on a non-empty directory; the
            // top directory itself is never deleted.
            deleteChildren(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        // Example: 1536 bytes is 1.5 KB and prints as "1.50KB", while 1023 bytes stays "1023B".
        double kb = size / 1024d;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double mb = kb / 1024d;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024d);
    }
}
