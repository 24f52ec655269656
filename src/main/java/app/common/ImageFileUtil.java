/*
 * Decodes an image file at reduced size and can save the result as a JPEG in the cache directory
 * for upload.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 读取相册图片并缩到长边不超过MAX_SIDE，用于上传。
 */
public class ImageFileUtil {
    private static final int MAX_SIDE = 1280;

    /** 按长边缩小后的图片，读不出时为null */
    public static Bitmap load(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        // Doubling keeps the factor a power of two. Example: a 4000 px long side gives 2000, then
        // 1000, so sample ends at 4.
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 压缩后的JPEG临时文件，读不出时为null */
    public static File compress(Context context, String path) {
        Bitmap bitmap = load(context, path);
        if (bitmap == null) {
            return null;
        }
        // nanoTime in the name keeps successive temp files apart.
        File file = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        return FileUtil.save(bitmap, file.getPath()) ? file : null;
    }
}
