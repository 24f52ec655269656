/*
 * Every method is static; the first two ask URLConnection.guessContentTypeFromName, which judges
 * only by the name's extension.
 */
package fileutil;

import com.securesandbox.R;
import com.securesandbox.fm.FileType;

import java.io.File;
import java.net.URLConnection;

/**
 * 文件类型：按文件名的扩展名判断 MIME 类型，图片归为 IMG，其余为 OTHER
 */
public class FileUtils {

    public static String getMimeType(File file) {
        String mimeType = URLConnection.guessContentTypeFromName(file.getName());
        return mimeType == null ? "*/*" : mimeType;
    }

    public static FileType getFileType(String fileName) {
        String mimeType = URLConnection.guessContentTypeFromName(fileName);
        // For example, photo.jpg maps to image/jpeg and so to IMG; a null type counts as OTHER.
        return mimeType != null && mimeType.startsWith("image/") ? FileType.IMG : FileType.OTHER;
    }

    public static int getIconRes(FileType fileType) {
        return fileType == FileType.IMG ? R.drawable.ss_ic_file_img : R.drawable.ss_ic_file_other;
    }
}
