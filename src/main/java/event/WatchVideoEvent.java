/*
 * Has no constructor, so result starts at 0 until assigned.
 */
package event;

/** 看视频任务的结果 */
public class WatchVideoEvent {
    public int result;
}
