package events;

/** 选好了配送时间 */
public class SelectTimeEvent {
}
