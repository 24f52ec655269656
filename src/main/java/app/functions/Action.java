/*
 * Single-method callback whose invoke takes no arguments and returns nothing.
 */
package app.functions;

/**
 * 一个无参数的操作（如验证码发出后要做的事）。
 */
public interface Action<T> {
    void invoke();
}
