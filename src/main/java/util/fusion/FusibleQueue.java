/*
 * Queue that also answers fusion requests through requestFusion(weight).
 */
package util.fusion;

public interface FusibleQueue<T> extends Queue<T> {

    public int requestFusion(int weight);

}
