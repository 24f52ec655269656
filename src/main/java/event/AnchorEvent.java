/*
 * Has no constructor, so modelCode stays null until assigned.
 */
package event;

/** 首页滚动到某个楼层 */
public class AnchorEvent {
    public String modelCode;
}
