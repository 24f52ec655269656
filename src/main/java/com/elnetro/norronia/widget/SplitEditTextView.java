package com.elnetro.norronia.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Six-digit SMS code field of the payment verification screen: shown in clear, the full entry goes
 * to its OnInputListener.
 */
public class SplitEditTextView extends PassWordInputView {

    public interface OnInputListener {
        void onInputFinished(String content);
    }

    public SplitEditTextView(Context context) {
        this(context, null);
    }

    public SplitEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTransformationMethod(null);
    }

    public void setOnInputListener(final OnInputListener listener) {
        setInputCallBack(new InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                listener.onInputFinished(result);
            }
        });
    }
}
