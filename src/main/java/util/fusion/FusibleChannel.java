package util.fusion;

/**
 * Combines the fusible queue contract with j8.c_2 in a single type.
 */
public interface FusibleChannel<T> extends FusibleQueue<T>, j8.c_2 { }
