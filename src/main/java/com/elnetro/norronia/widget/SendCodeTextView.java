package com.elnetro.norronia.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.elnetro.norronia.R;

/**
 * "获取验证码" button. startCount disables it and counts down 60 seconds, then it reads "重新获取" and
 * can be tapped again. State only colours it: an UNREADY button (the number is not complete yet)
 * still takes taps, so the screen can tell the user what is wrong.
 */
public class SendCodeTextView extends AppCompatTextView {

    public enum State {
        READY, UNREADY
    }

    private static final int COUNT_SECONDS = 60;

    private State state = State.UNREADY;
    private CountDownTimer timer;

    public SendCodeTextView(Context context) {
        this(context, null);
    }

    public SendCodeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SendCodeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSendTextColor(state == State.UNREADY);
    }

    /**
     * Colours the text: true while a code is on its way (or the button waits), false ready to send.
     */
    public void setSendTextColor(boolean sending) {
        setTextColor(getResources().getColor(sending ? R.color.send_code_waiting : R.color.send_code_ready));
    }

    public void setState(State state) {
        this.state = state;
        if (timer == null) {
            setSendTextColor(state == State.UNREADY);
        }
    }

    /**
     * Stops any countdown and shows initText at once, on at most maxLines lines; with startCount
     * the countdown starts right away.
     */
    public void setInitTextNow(String initText, int maxLines, boolean startCount) {
        stopCount();
        setMaxLines(maxLines);
        setText(initText);
        setEnabled(true);
        setState(state);
        if (startCount) {
            startCount(null);
        }
    }

    /**
     * Counts down from 60 seconds; onFinished (may be null) runs when the button is ready again.
     */
    public void startCount(final Runnable onFinished) {
        stopCount();
        setEnabled(false);
        setSendTextColor(true);
        timer = new CountDownTimer(COUNT_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText("重新获取");
                setEnabled(true);
                setState(state);
                if (onFinished != null) {
                    onFinished.run();
                }
            }
        };
        timer.start();
    }

    private void stopCount() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Called by the screen's onDestroy, so no tick runs after the screen is gone.
     */
    public void onDestory() {
        stopCount();
    }
}
