package event;

/** 银行卡列表需要刷新 */
public class RefreshBankEvent {
}
