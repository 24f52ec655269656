package event;

/**
 * Posted when the user leaves the "trade password set" screen.
 */
public class SetPwdDoneEvent {
}
