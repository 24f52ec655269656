package dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.elnetro.norronia.R;

import app.common.ImageLoader;

/**
 * 首页浮窗弹窗: one image in the middle of the screen and a close icon under it. Tapping the image
 * confirms; the close icon dismisses and cancels.
 */
public class FloatDialog extends Dialog {

    public interface FloatDialogListener {
        void onConfirm();

        void cancel();
    }

    private final ImageView image;
    private FloatDialogListener listener;

    public FloatDialog(Context context) {
        super(context, R.style.market_window);
        setContentView(R.layout.dialog_float);
        image = findViewById(R.id.iv_float_image);
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        findViewById(R.id.iv_float_close).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
    }

    public void setImage(String url) {
        image.setImageResource(R.drawable.default_img);
        ImageLoader.loadImageSimple(getContext(), url, image);
    }

    public void setListener(FloatDialogListener listener) {
        this.listener = listener;
    }
}
