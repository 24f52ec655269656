package event;

/** 定金支付流程结束 */
public class DepositFinishEvent {
}
