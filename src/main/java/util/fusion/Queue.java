package util.fusion;

/**
 * poll may throw a checked exception, so every caller must handle it.
 */
public interface Queue<T> {

    /**
     * 向队列添加一个对象
     * @param obj 要添加的对象
     */
    boolean offer(T obj);

    /**
     * 从队列中取出一个对象
     */
    T poll() throws Exception;

    /**
     * 判断队列是否为空
     */
    boolean isEmpty();

    /**
     * 清空队列
     */
    void clear();
}
