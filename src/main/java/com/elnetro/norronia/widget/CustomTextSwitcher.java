/*
 * Cycles through a list of search tips in a TextSwitcher: the next runnable moves index one step,
 * shows that tip, then posts itself again after INTERVAL. Lifecycle events switch the running flag
 * and the timer. setTextList replaces the tips, resets to the first one and restarts the timer
 * only while running.
 */
package com.elnetro.norronia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elnetro.norronia.R;
import com.elnetro.norronia.model.bean.local.SearchTip;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索框轮播提示: shows the search tips one after another, a new one every few seconds while its
 * page is resumed (it follows the lifecycle it observes).
 */
public class CustomTextSwitcher extends TextSwitcher implements LifecycleEventObserver {
    private static final long INTERVAL = 3000L;

    private final List<SearchTip> tips = new ArrayList<>();
    private int index;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With three tips, index 2 wraps to (2 + 1) % 3 = 0. With zero or one tip nothing
            // changes, but the runnable still posts itself again, so the loop keeps going until
            // pause or destroy.
            if (tips.size() > 1) {
                index = (index + 1) % tips.size();
                setText(tips.get(index).getTipText());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public CustomTextSwitcher(Context context) {
        this(context, null);
    }

    public CustomTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory must be set before setCurrentText, which needs the views it creates for the
        // switcher to flip between.
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(getResources().getColor(R.color.color_868686));
            return textView;
        });
        setCurrentText(getResources().getString(R.string.home_search_hint));
    }

    public void setTextList(List<SearchTip> list) {
        tips.clear();
        if (list != null) {
            tips.addAll(list);
        }
        index = 0;
        if (!tips.isEmpty()) {
            setCurrentText(tips.get(0).getTipText());
        }
        // Restarting from here gives the first tip a full interval; while paused no timer is
        // posted, and ON_RESUME starts it.
        if (running) {
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        }
    }

    /**
     * The tip shown now, or "" before any tip arrived.
     */
    public String getNowText() {
        // The hint set in the constructor is shown on screen but is not returned here.
        if (tips.isEmpty()) {
            return "";
        }
        return tips.get(index).getTipText();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            running = true;
            removeCallbacks(next);
            postDelayed(next, INTERVAL);
        } else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) {
            running = false;
            removeCallbacks(next);
        }
    }
}
