package util.fusion;

/**
 * Combines the fusible queue contract with Disposable in a single type.
 */
public interface FusibleChannel<T> extends FusibleQueue<T>, io.reactivex.disposables.Disposable { }
