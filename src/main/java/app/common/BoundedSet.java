/*
 * Keeps unique items in insertion order. After each add, it removes the oldest items until the
 * size is within maxSize.
 */
package app.common;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 最多保存maxSize个元素的集合，超出时丢弃最早加入的。
 */
public class BoundedSet<T> {
    private final int maxSize;
    private final LinkedHashSet<T> set = new LinkedHashSet<>();

    public BoundedSet(int maxSize) {
        this.maxSize = maxSize;
    }

    public void add(T item) {
        // Re-adding an existing item keeps its original position. Example with maxSize 2: adding
        // a, b, c leaves b, c.
        set.add(item);
        Iterator<T> it = set.iterator();
        while (set.size() > maxSize && it.hasNext()) {
            it.next();
            it.remove();
        }
    }

    public Set<T> getSet() {
        return set;
    }
}
