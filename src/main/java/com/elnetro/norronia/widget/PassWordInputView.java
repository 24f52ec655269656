/*
 * A numeric, masked edit text capped at PASSWORD_LENGTH characters by a length filter. A text
 * watcher hands the full text to the callback each time the length reaches that limit.
 */
package com.elnetro.norronia.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import watcher.SimpleTextWatcher;

/**
 * Six-digit password field. The digits are masked; when the sixth is typed the whole entry goes
 * to the InputCallBack.
 */
public class PassWordInputView extends AppCompatEditText {

    public static final int PASSWORD_LENGTH = 6;

    public interface InputCallBack {
        void onInputFinish(String result);
    }

    private InputCallBack inputCallBack;

    public PassWordInputView(Context context) {
        this(context, null);
    }

    public PassWordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PassWordInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The filter drops input past six characters, so the text never grows beyond the length at
        // which the callback fires.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The callback is read at each change, so it can be set after construction;
                // deleting one digit and typing another fires it again.
                if (s.length() == PASSWORD_LENGTH && inputCallBack != null) {
                    inputCallBack.onInputFinish(s.toString());
                }
            }
        });
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        this.inputCallBack = inputCallBack;
    }

    public void clearResult() {
        // Empty text has length 0, so clearing never fires the callback.
        setText("");
    }
}
