/*
 * Passes posting and registration to greenrobot's default EventBus, so all callers share one bus.
 */
package app.common;

/**
 * 应用内事件总线，转交给 org.greenrobot.eventbus.EventBus 的默认实例。
 */
public class EventBus {

    public static void post(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
    }

    /** 重复注册时忽略 */
    public static void register(Object subscriber) {
        // greenrobot rejects a second registration of the same object, so this check makes
        // repeated register calls harmless.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }
}
