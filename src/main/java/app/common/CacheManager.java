/*
 * Sums and deletes the files under the app's internal and external cache directories. Both
 * operations walk the trees recursively and accept a null entry from cacheDirs.
 */
package app.common;

import android.content.Context;

import com.elnetro.norronia.base.BaseApplication;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存目录（内部与外部）的大小与清除。
 */
public class CacheManager {

    private static File[] cacheDirs() {
        Context context = BaseApplication.getInstance();
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    /** 如 "1.25MB"；没有缓存时为 "0.00MB" */
    public static String getCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        // Bytes are shown in MiB with two decimals, so 1310720 bytes gives "1.25MB". Locale.US
        // keeps the dot as the decimal separator.
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearCache() {
        // Only the contents are removed; the cache directories themselves stay.
        for (File dir : cacheDirs()) {
            File[] children = dir == null ? null : dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory. For a
        // plain file, listFiles is null and only the file itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
