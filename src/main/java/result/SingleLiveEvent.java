/*
 * LiveData that hands each set value to at most one observer call. setValue raises the shared
 * pending flag, and each wrapped observer delivers only if its compare-and-set clears that flag,
 * so with several observers only the first one dispatched gets the value.
 */
package result;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    private void notifyIfPending( Observer observer,  T value) {
        if (pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }

    @Override
    public void observe( LifecycleOwner owner,  Observer observer) {
        if (hasObservers()) {
            LogUtil.e("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        // 観察者を直接登録しない代わりに、ラッパー関数を登録して、値が設定された後に一度だけ通知する。
        super.observe(owner, (Observer<T>) value -> notifyIfPending(observer, value));
    }

    @Override
    public void setValue( T value) {
        // The flag must be raised before super.setValue, because that call dispatches to the
        // active observers.
        pending.set(true);
        super.setValue(value);
    }

}
