/*
 * Records two kinds of file events, opening and sharing, as debug log lines through Logger under
 * the tag "FileEvent". Each method builds one line from its arguments. String concatenation prints
 * null arguments as "null", and a File prints as its path.
 */
package report;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import app.common.Logger;

/**
 * 文件预览的事件记录：打开（内置预览、其他应用、失败）和分享
 */
public class FileEventReporter {

    private static final String TAG = "FileEvent";

    public static void reportOpen(Context context, String daId, File file, String mimeType, String fileName, String openWay, int result) {
        Logger.log(TAG, "open daId=" + daId + " file=" + file + " name=" + fileName + " type=" + mimeType + " way=" + openWay + " result=" + result);
    }

    public static void reportShare(Context context, String daId, File file, String mimeType, Uri uri) {
        Logger.log(TAG, "share daId=" + daId + " file=" + file + " type=" + mimeType + " uri=" + uri);
    }
}
