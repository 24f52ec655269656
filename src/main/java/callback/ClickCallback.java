/*
 * Overriding one method in this chain cuts off the later ones unless the override calls super.
 */
package callback;

/**
 * 需要登录的操作：登录完成后执行。调用方覆写其中一个方法，
 * onLoggedIn → call → execute → onCallback 依次转交。
 */
public abstract class ClickCallback {

    public void onLoggedIn() {
        call();
    }

    public void call() {
        execute();
    }

    public void execute() {
        onCallback();
    }

    public void onCallback() {
    }
}
