package controller;

/**
 * The main screen's work that is not about its views: opening messages, and what runs when it
 * resumes or once its message queue first goes idle.
 */
public interface MainController {
    /** 打开消息中心，需要登录 */
    void openMessage();

    void onResume();

    /** 主线程空闲后执行一次 */
    void initIdleTasks();

    /** 主线程空闲后预加载数据 */
    void preloadData();
}
