package events;

/** 登录（通知网页） */
public class LoginEvent {
}
