package floatlayer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import floatcallback.FloatViewListener;

/**
 * 悬浮层: a layout laid over an activity's content at a gravity and offset, found again by its tag
 * to be shown or hidden. Showing a tag again replaces that activity's earlier layer of that tag.
 */
public class FloatLayerManager {
    private static final Map<Activity, Map<String, WeakReference<View>>> layers = new WeakHashMap<>();

    private final Activity activity;
    private int layoutId;
    private FloatViewListener listener;
    private String tag = "";
    private int gravity;
    private int offsetX;
    private int offsetY;

    private FloatLayerManager(Activity activity) {
        this.activity = activity;
    }

    public static FloatLayerManager with(Activity activity) {
        return new FloatLayerManager(activity);
    }

    public FloatLayerManager setLayout(int layoutId, FloatViewListener listener) {
        this.layoutId = layoutId;
        this.listener = listener;
        return this;
    }

    public FloatLayerManager setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * @param gravity a Gravity value within the content area
     * @param x       horizontal offset in px from that edge
     * @param y       vertical offset in px from that edge
     */
    public FloatLayerManager setPosition(int gravity, int x, int y) {
        this.gravity = gravity;
        this.offsetX = x;
        this.offsetY = y;
        return this;
    }

    public void show() {
        Map<String, WeakReference<View>> own = layers.get(activity);
        if (own == null) {
            own = new HashMap<>();
            layers.put(activity, own);
        }
        remove(own.remove(tag));
        ViewGroup content = activity.findViewById(android.R.id.content);
        View layer = LayoutInflater.from(activity).inflate(layoutId, content, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins(offsetX, offsetY, offsetX, 0);
        content.addView(layer, params);
        if (listener != null) {
            listener.bindView(layer);
        }
        own.put(tag, new WeakReference<>(layer));
    }

    public static void show(String tag) {
        setVisibility(tag, View.VISIBLE);
    }

    public static void hide(String tag) {
        setVisibility(tag, View.GONE);
    }

    private static void setVisibility(String tag, int visibility) {
        for (Map<String, WeakReference<View>> own : layers.values()) {
            WeakReference<View> ref = own.get(tag);
            View layer = ref == null ? null : ref.get();
            if (layer != null) {
                layer.setVisibility(visibility);
            }
        }
    }

    private static void remove(WeakReference<View> ref) {
        View layer = ref == null ? null : ref.get();
        if (layer != null && layer.getParent() instanceof ViewGroup) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
    }
}
