package com.elnetro.norronia.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Counts a rest time (milliseconds) down to zero once a second, showing it in the format pattern:
 * %1$d hours, %2$d minutes, %3$d seconds.
 */
public class CountDownTextView extends AppCompatTextView {

    public static final String DEFAULT_FORMAT_PATTERN = "剩余支付时间 %1$02d:%2$02d:%3$02d";

    /** Called when the count reaches zero. */
    public interface OnCountDownFinishListener {
        void onFinish();
    }

    private String formatPattern = DEFAULT_FORMAT_PATTERN;
    private long restTime;
    private CountDownTimer timer;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormatPattern(String formatPattern) {
        this.formatPattern = formatPattern;
    }

    public void setRestTime(long restTime) {
        this.restTime = restTime;
        show(restTime);
    }

    public void startCount(final OnCountDownFinishListener listener) {
        stopCount();
        timer = new CountDownTimer(restTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public void stopCount() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Stops the count; the view can be started again. */
    public void onDestory() {
        stopCount();
    }

    private void show(long millis) {
        long seconds = millis / 1000;
        setText(String.format(formatPattern, seconds / 3600, seconds % 3600 / 60, seconds % 60));
    }
}
