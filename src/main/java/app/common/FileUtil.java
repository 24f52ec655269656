/*
 * Provides the app's cache subfolders for images and photos, plus copy and JPEG save helpers. Both
 * helpers create the target's parent folder first. On failure they log through SafeRunner and
 * return false.
 */
package app.common;

import android.graphics.Bitmap;

import com.elnetro.norronia.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用自己的图片目录与文件复制、保存。失败时记日志，调用方按文件是否存在处理。
 */
public class FileUtil {
    /** 待上传图片的目录 */
    public static String imageDir = new File(BaseApplication.getInstance().getCacheDir(), "images").getPath();

    /** 拍照、裁剪用的目录 */
    public static File getPhotoDir() {
        // The folder is created on each call, so it exists even after the cache was cleared.
        File dir = new File(BaseApplication.getInstance().getCacheDir(), "photo");
        mkdirs(dir.getPath());
        return dir;
    }

    public static boolean mkdirs(String dir) {
        File file = new File(dir);
        // Returns true when the folder already exists or was just created.
        return file.isDirectory() || file.mkdirs();
    }

    public static boolean createDir(String dir) {
        return mkdirs(dir);
    }

    public static boolean copyFile(File src, String dest) {
        if (src == null || !src.isFile()) {
            return false;
        }
        mkdirs(new File(dest).getParent());
        // An existing destination is overwritten, and both streams are closed even when an error
        // occurs.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of file, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            SafeRunner.logThrowable(e);
            return false;
        }
    }

    /** 存为JPEG */
    public static boolean save(Bitmap bitmap, String dest) {
        if (bitmap == null) {
            return false;
        }
        mkdirs(new File(dest).getParent());
        try (OutputStream out = new FileOutputStream(dest)) {
            // Quality is 90; the result is compress's own success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            SafeRunner.logThrowable(e);
            return false;
        }
    }
}
