/*
 * Gives empty bodies for all three TextWatcher callbacks, so a subclass overrides only the ones it
 * needs; although the class is abstract, it declares no abstract method.
 */
package watcher;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 只关心部分回调的TextWatcher，其余回调为空。
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
