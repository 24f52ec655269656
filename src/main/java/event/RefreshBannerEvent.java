package event;

/** 首页需要刷新 */
public class RefreshBannerEvent {
}
