package floatcallback;

import android.view.View;

/**
 * Binds the views of a float layer once its layout is inflated.
 */
public interface FloatViewListener {
    void bindView(View view);
}
