package event;

/** 开通会员成功 */
public class MemberOpenedEvent {
}
