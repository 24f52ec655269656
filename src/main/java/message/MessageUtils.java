/*
 * Shows message as a short Toast in the given context.
 */
package message;

import android.content.Context;
import android.widget.Toast;

/**
 * 给用户的简短提示
 */
public class MessageUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
