package callback;

/**
 * A result handed back from an asynchronous step; OrderAfterInfoActivity imports it and calls no member.
 */
public interface ResultCallback {
}
