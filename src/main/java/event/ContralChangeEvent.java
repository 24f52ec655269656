package event;

/** 开关配置（getControl）已更新 */
public class ContralChangeEvent {
}
